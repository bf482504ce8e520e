package com.ixvizo.sdk.manger.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class IxvizoWifiManager {

	/**
	 * Static, so the target set by getIxvizoAp applies to every instance, including the receiver
	 * built by getWifiTryConnecting.
	 */
	private static String AP_SSID = "Hi-OPAP";
	public static final int MSG_CONNECT_AP_SUCCESS = 801;
	public static final int MSG_GET_IP_SUCCESS = 802;
	public static final int MSG_CONNECT_WRONG_AP = 803;

	public static final int MSG_RECHECK_SSID = 804;
	public static final int MSG_REMOVE_CONFIG_FAIL = 805;


	public static final int FAIL_CONNECT_TIME_OUT = 901;
	public static final int FAIL_IP_GET_WORNG = 902;
	public static final int FAIL_CONNECT_OTHER_SSID = 903;
	public static final int FAIL_AP_PWD_WRONG = 904;



	/**
	 * Seconds CheckAPThread sleeps before it decides the search has failed.
	 */
	private static final int TIME_SECOND_MAX_WAIT_WIFI_SCAN = 20;

	private WifiManager mWifiManager;

	private CheckAPThread checkAPThread;

	private int retry;
	/**
	 * Shared by the receiver callbacks and CheckAPThread, so each search reports to its callback
	 * only once they see it set.
	 */
	private boolean iscallback = false;
	/**
	 * Set when any receiver callback fires; CheckAPThread reads it to tell "no scan result ever
	 * arrived" from a plain timeout.
	 */
	private boolean hasWifiList=false;
	public IxvizoWifiManager() {

		mWifiManager = (WifiManager) BleApplication.getInstance().getContext()
				.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	private WifiDiscoveryReceiver getTryWifiInfoReceiver;

	/**
	 * Unregisters the receiver from the last getWifiTryConnecting call, if it is still registered.
	 */
	public void stopGetWifiTryConnecting() {
		if (getTryWifiInfoReceiver != null) {
			BleApplication.getInstance().getContext()
					.unregisterReceiver(getTryWifiInfoReceiver);
			getTryWifiInfoReceiver = null;
		}
	}

	public interface OpApCallback {

		public void needPermission();

		public void needGPS();

		public void success(String ssid);

		public void fail();
	}

	public interface OpConnectCallback {

		public void success();

		public void fail(int status, String sstas);

		public void msg(int msg, String sstas);

	}

	/**
	 * latest wifi scan results, or null without a WifiManager
	 */
	public List<ScanResult> getWifiScanList() {

		if (mWifiManager != null) {

			return mWifiManager.getScanResults();
		}

		return null;
	}

	/**
	 * reports the ssid the phone is connecting to
	 * 
	 * @param callback
	 */
	public void getWifiTryConnecting( final OpApCallback callback) {
		// The previous receiver is unregistered first, so an early return on a missing WifiManager
		// leaves nothing for stopGetWifiTryConnecting to unregister.
		stopGetWifiTryConnecting();
		iscallback = false;
		if (mWifiManager == null) {
			return;
		}
		getTryWifiInfoReceiver = new WifiDiscoveryReceiver(mWifiManager,
				AP_SSID) {

			@Override
			public void needGPS(WifiDiscoveryReceiver sender) {

			}

			

			@Override
			public void needLocationPermission(WifiDiscoveryReceiver sender) {

			}

			@Override
			public void onSuccess(WifiDiscoveryReceiver sender, String ssid) {

			}

			@Override
			public void onFail(WifiDiscoveryReceiver sender) {

			}

			// Only this callback acts: the first SSID seen unregisters the receiver and is
			// reported, and later state changes are ignored.
			@Override
			public void onWifiConnecting(String ssid) {
				hasWifiList=true;
				if (iscallback == false) {
					stopGetWifiTryConnecting();
					iscallback = true;
					callback.success(ssid);
				}
			}
		};
		// The same receiver is registered for supplicant and network state changes, and both lead
		// to getTryInfo.
		BleApplication
				.getInstance()
				.getContext()
				.registerReceiver(
						getTryWifiInfoReceiver,
						new IntentFilter(
								"android.net.wifi.supplicant.STATE_CHANGE"));
		BleApplication.getInstance().getContext()
				.registerReceiver(getTryWifiInfoReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
		// start the scan
		mWifiManager.startScan();

	}

	/**
	 * scans for the AP with the given ssid
	 * 
	 * @param callback
	 * @param targetSSID
	 */
	public void getIxvizoAp(final OpApCallback callback, String targetSSID) {
		// A search that has not reported yet ends quietly: its receiver is unregistered here, and
		// its watchdog, no longer the current one, reports nothing.
		if (checkAPThread != null && iscallback == false) {
			BleApplication.getInstance().getContext().unregisterReceiver(checkAPThread.receiver);
			checkAPThread = null;
		}
		iscallback = false;
		hasWifiList = false;
		if (mWifiManager == null) {
			return;
		}
		// Updates the shared static target before the receiver is built.
		AP_SSID = targetSSID;
		WifiDiscoveryReceiver receiver = new WifiDiscoveryReceiver(
				mWifiManager, targetSSID) {

			@Override
			public void onSuccess(WifiDiscoveryReceiver sender, String ssid) {


				hasWifiList=true;
				if (iscallback == false) {
					BleApplication.getInstance().getContext()
							.unregisterReceiver(sender);
					iscallback = true;
					callback.success(ssid);

					// The interrupt wakes the watchdog early. It then finds hasWifiList and
					// iscallback set and returns without reporting.
					if(checkAPThread!=null){
						checkAPThread.interrupt();
					}
				}


			}


			@Override
			public void needGPS(WifiDiscoveryReceiver sender) {


				hasWifiList=true;
				if (iscallback == false) {
					BleApplication.getInstance().getContext()
							.unregisterReceiver(sender);
					iscallback = true;
					callback.needGPS();

					if(checkAPThread!=null){
						checkAPThread.interrupt();
					}
				}

			}

			@Override
			public void needLocationPermission(WifiDiscoveryReceiver sender) {

				hasWifiList=true;
				if (iscallback == false) {
					BleApplication.getInstance().getContext()
							.unregisterReceiver(sender);
					iscallback = true;
					callback.needPermission();
					if(checkAPThread!=null){
						checkAPThread.interrupt();
					}

				}


			}

			@Override
			public void onWifiConnecting(String ssid) {
			}

			// Rescans until something is reported; retry only counts attempts. The loop ends
			// through CheckAPThread's timeout or another callback.
			@Override
			public void onFail(WifiDiscoveryReceiver sender) {
				hasWifiList=true;
				if (iscallback == false) {
					retry++;

					LogUtils.d("Jas", "重试" + retry + "次");
					mWifiManager.startScan();
				}
			}
		};


		// The watchdog is created before registration and started after the first scan, so its
		// 20-second window covers the whole search.
		checkAPThread=new CheckAPThread(receiver,callback);
		BleApplication
				.getInstance()
				.getContext()
				.registerReceiver(receiver,
						new IntentFilter("android.net.wifi.SCAN_RESULTS"));

		// start the scan
		mWifiManager.startScan();
		checkAPThread.start();
		LogUtils.d("Jas", "开始找设备");




	}

	class CheckAPThread extends Thread{



		private WifiDiscoveryReceiver receiver;

		private OpApCallback callback;


		public CheckAPThread(WifiDiscoveryReceiver receiver,OpApCallback callback) {
			super();
			this.receiver = receiver;
			this.callback=callback;
		}

		/**
		 * After 20 s or an interrupt, reports needGPS if no receiver callback ever fired and GPS
		 * is off, otherwise fail if nothing was reported yet; nothing once a newer search began.
		 */
		public void run() {
			try {
				sleep(TIME_SECOND_MAX_WAIT_WIFI_SCAN * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (checkAPThread != this) {
				return;
			}
			LogUtils.d("Jas","hasWifiList "+hasWifiList);
			if (!hasWifiList && !getGPS()) {

				LogUtils.d("Jas","!getGPS()");
				BleApplication.getInstance().getContext()
						.unregisterReceiver(receiver);
				callback.needGPS();
				iscallback = true;
				return;

			}

				if (iscallback == false) {
					LogUtils.d("Jas", "搜索超时");
					BleApplication.getInstance().getContext()
							.unregisterReceiver(receiver);
					iscallback = true;
					callback.fail();
				}

		}


	}



	/**
	 * connect op wifi ap
	 * 
	 * @param ssid
	 * @param callback
	 */
	public void connectOpAp(String ssid, OpConnectCallback callback) {

		WifiConfigurationHelper helper = new WifiConfigurationHelper(
				mWifiManager, callback);

		helper.connectWifi(ssid, "", 15000, 0);

	}

	/**
	 * connect a exist wifi by ssid
	 * 
	 * @param ssidSamePwd
	 */
	public void connectExistWifiBySSID(String ssidSamePwd) {

		WifiConfigurationHelper helper = new WifiConfigurationHelper(
				mWifiManager, null);

		helper.connectExistWifi(ssidSamePwd);

	}

	/**
	 * 
	 * 断开当前WiFi连接
	 */
	public boolean disconnectWifi() {

		WifiConfigurationHelper helper = new WifiConfigurationHelper(
				mWifiManager, null);
		return helper.disconnectWifi();

	}

	/**
	 * 
	 * 删除WiFiConfig
	 */
	public boolean deleteWifiConfig(String ssidSamePwd) {
		WifiConfigurationHelper helper = new WifiConfigurationHelper(
				mWifiManager, null);
		return WifiConfigurationHelper.deleteWifiConfig(ssidSamePwd);

	}

	/**
	 * Does not stop quietly. The interrupted watchdog unregisters the receiver and reports needGPS
	 * or fail, unless a result was already reported.
	 */
	public void stopAPSearch() {

		if (checkAPThread != null) {
			checkAPThread.interrupt();
		}
	}

	private boolean getGPS() {
		LocationManager alm = (LocationManager) BleApplication.getInstance()
				.getContext().getSystemService(Context.LOCATION_SERVICE);
		if (alm
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {

			return true;
		}
		return false;

	}

	/***
	 * @param sSSID
	 *            搜索到要判断的wifi
	 * @return true 正确的 Soft AP SSID
	 */
	public static boolean isSoftAPSSIDCorrect(String sSSID,String targetSSID) {

		LogUtils.d("Jasap", "scanSSID:"+sSSID+" APSSID:"+targetSSID);

		boolean bSSIDCorrect = sSSID.equalsIgnoreCase(targetSSID);

		return bSSIDCorrect;
	}


	private void testWifiConnect(String ssid,String pwd,int timeout,final OpConnectCallback callback) {


	}
}
