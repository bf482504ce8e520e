/*
 * Connects the phone to a named Wi-Fi network by reusing or adding a saved WifiConfiguration and
 * enabling it. A background thread then polls the connection every 500 ms until the phone is on
 * that SSID with a nonzero IP address, or the timeout passes. Progress and outcome go to the
 * OpConnectCallback. SSIDs are compared and stored wrapped in double quotes, the form WifiManager
 * uses for saved and current SSIDs. The constructor also records its WifiManager in a static
 * field, so the static deleteWifiConfig does nothing until at least one helper has been built.
 */
package com.ixvizo.sdk.manger.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

/**
 * Joins, leaves and forgets Wi-Fi networks through WifiManager's saved configurations (used to
 * join a device's access point for AP-OTA). secType: 0 open, 1 WEP, 2 WPA/WPA2.
 */
public class WifiConfigurationHelper {

	/**
	 * The WifiManager of the last helper created; deleteWifiConfig is static and uses it.
	 */
	private static WifiManager sWifiManager;
	private final WifiManager mWifiManager;
	private final IxvizoWifiManager.OpConnectCallback mCallback;

	public WifiConfigurationHelper(WifiManager wifiManager, IxvizoWifiManager.OpConnectCallback callback) {
		mWifiManager = wifiManager;
		mCallback = callback;
		sWifiManager = wifiManager;
	}

	/**
	 * Saves (or reuses) the network, enables it and waits up to timeoutMs for the phone to be on it
	 * with an address. Reports success, or fail(FAIL_CONNECT_TIME_OUT) / fail(FAIL_CONNECT_OTHER_SSID).
	 */
	public void connectWifi(final String ssid, String pwd, final int timeoutMs, int secType) {
		// A saved network with the same SSID is reused as it is, so pwd and secType only matter
		// when a new configuration has to be added.
		WifiConfiguration config = findConfig(ssid);
		int netId = config != null ? config.networkId : mWifiManager.addNetwork(createConfig(ssid, pwd, secType));
		LogUtils.d("Jasap", "connectWifi ssid:" + ssid + " netId:" + netId);
		// addNetwork returns -1 on failure. Either that or a refused enable ends the attempt at
		// once with FAIL_CONNECT_OTHER_SSID, and no poll thread is started.
		if (netId == -1 || !mWifiManager.enableNetwork(netId, true)) {
			if (mCallback != null) {
				mCallback.fail(IxvizoWifiManager.FAIL_CONNECT_OTHER_SSID, ssid);
			}
			return;
		}
		// Polling runs on its own thread, so msg, success and fail arrive off the caller's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long end = System.currentTimeMillis() + timeoutMs;
				boolean onAp = false;
				while (System.currentTimeMillis() < end) {
					WifiInfo info = mWifiManager.getConnectionInfo();
					// getSSID reports the name wrapped in quotes, so the bare ssid is quoted
					// before comparing.
					if (info != null && ("\"" + ssid + "\"").equals(info.getSSID())) {
						// onAp makes MSG_CONNECT_AP_SUCCESS fire once, on the first poll that
						// finds the SSID, even if later polls still lack an address.
						if (!onAp && mCallback != null) {
							mCallback.msg(IxvizoWifiManager.MSG_CONNECT_AP_SUCCESS, ssid);
						}
						onAp = true;
						// An address of 0 means none has been assigned yet, so polling continues.
						// Once it is nonzero, both messages and success are sent and the thread
						// ends.
						if (info.getIpAddress() != 0) {
							if (mCallback != null) {
								mCallback.msg(IxvizoWifiManager.MSG_GET_IP_SUCCESS, ssid);
								mCallback.success();
							}
							return;
						}
					}
					try {
						// With a 500 ms step, timeoutMs 10000 allows about 20 polls.
						Thread.sleep(500);
					} catch (InterruptedException e) {
						// An interrupt stops polling early and falls through to the failure report
						// below.
						break;
					}
				}
				if (mCallback != null) {
					// Being on the SSID without an address at the end reports FAIL_IP_GET_WORNG.
					// Never reaching the SSID reports FAIL_CONNECT_TIME_OUT.
					mCallback.fail(onAp ? IxvizoWifiManager.FAIL_IP_GET_WORNG : IxvizoWifiManager.FAIL_CONNECT_TIME_OUT, ssid);
				}
			}
		}).start();
	}

	/**
	 * Re-enables a network that is already saved on the phone.
	 */
	public void connectExistWifi(String ssid) {
		WifiConfiguration config = findConfig(ssid);
		if (config != null) {
			// The enableNetwork result is not checked and nothing is reported. An SSID that is not
			// saved does nothing at all.
			mWifiManager.enableNetwork(config.networkId, true);
		}
	}

	public boolean disconnectWifi() {
		return mWifiManager.disconnect();
	}

	/**
	 * Removes every saved configuration with the quoted SSID. Returns true if at least one removal
	 * succeeded, and false when none matched or when no helper has been created yet.
	 */
	public static boolean deleteWifiConfig(String ssid) {
		if (sWifiManager == null) {
			return false;
		}
		List<WifiConfiguration> configs = sWifiManager.getConfiguredNetworks();
		boolean removed = false;
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (("\"" + ssid + "\"").equals(config.SSID)) {
					// The |= keeps an earlier success, so a later failed removal does not turn the
					// result back to false.
					removed |= sWifiManager.removeNetwork(config.networkId);
				}
			}
		}
		return removed;
	}

	/**
	 * Returns the first saved configuration with the quoted SSID, or null when none matches or the
	 * list is unavailable.
	 */
	private WifiConfiguration findConfig(String ssid) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (("\"" + ssid + "\"").equals(config.SSID)) {
					return config;
				}
			}
		}
		return null;
	}

	/**
	 * secType 0 gives an open network. secType 1 gives WEP with the password as key 0 and
	 * shared-key authentication. Any other value gives WPA-PSK. Quoting the password marks it as
	 * ASCII text rather than hex.
	 */
	private static WifiConfiguration createConfig(String ssid, String pwd, int secType) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (secType == 0) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (secType == 1) {
			config.wepKeys[0] = "\"" + pwd + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		return config;
	}
}
