/*
 * Abstract broadcast receiver that turns Wi-Fi broadcasts into callbacks. A scan-results broadcast
 * reports needGPS for an empty list with GPS off, onSuccess for the first network whose SSID
 * equals the target ignoring case and differs from the phone's current SSID, and otherwise onFail
 * three seconds later on a new thread. Network and supplicant state changes report the SSID being
 * joined through onWifiConnecting.
 */
package com.ixvizo.sdk.manger.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public abstract class WifiDiscoveryReceiver extends BroadcastReceiver {

	private WifiManager wifiManager;
	private String AP_SSID;
	/**
	 * 记录开始时间
	 */
	private final long startTime;
	private int scanTimes;


	public WifiDiscoveryReceiver(WifiManager wifiManager, String targetSSID) {
		super();
		this.wifiManager = wifiManager;
		this.AP_SSID = targetSSID;
		// Start of the 500 ms window in which getTryInfo ignores a COMPLETED state.
		startTime = System.currentTimeMillis();

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(
				"android.net.wifi.SCAN_RESULTS")) {
			try {
				scanTimes++;

				List<ScanResult> wifiList = wifiManager.getScanResults();
				// A null list skips the search and falls through to the delayed onFail.
				if (wifiList != null) {

					// empty results with GPS off
					if (wifiList.size() == 0 && !getGPS()) {
						needGPS(WifiDiscoveryReceiver.this);

						return;
					}

					// find AP_SSID
					for (ScanResult result : wifiList) {
						LogUtils.d("Jasap", "scan ssid:"+ result.SSID);

						if (TextUtils.isEmpty(result.SSID)) {
							continue;
						}
						String chanceSSID = PhoneUtil.getSsid();
						// skip the network the phone is already on
						if (new IxvizoWifiManager().isSoftAPSSIDCorrect(
								result.SSID, AP_SSID)
								&& !TextUtils.equals(chanceSSID, result.SSID)) {

							LogUtils.d("Jas", "找到欧普设备");
							// Returning here also skips the delayed onFail.
							onSuccess(WifiDiscoveryReceiver.this, result.SSID);
							return;
						}

					}

				}
				final WifiDiscoveryReceiver callBack = WifiDiscoveryReceiver.this;

				// onFail then runs on this worker thread, not the thread that delivered the
				// broadcast, and still runs if the sleep is interrupted.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						onFail(callBack);
					}
				}).start();

			} catch (Exception e) {

				// Any exception reports onFail at once, without the three-second delay.
				onFail(WifiDiscoveryReceiver.this);

				LogUtils.d("Jas", "e e.printStackTrace()" + e.getMessage());
			}
		}
		if (intent.getAction().equalsIgnoreCase(
				"android.net.wifi.STATE_CHANGE")) {

			LogUtils.d("Jas", "NETWORK_STATE_CHANGED_ACTION");
			getTryInfo();

		}

		if (intent.getAction().equalsIgnoreCase(
				"android.net.wifi.supplicant.STATE_CHANGE")) {

			LogUtils.d("Jas", "SUPPLICANT_STATE_CHANGED_ACTION");
			getTryInfo();
		}

	}

	private void getTryInfo() {
		WifiInfo curwifi = wifiManager.getConnectionInfo();
		if(curwifi!=null){
		SupplicantState s = curwifi.getSupplicantState();
		// Only states from association through completion count; disconnected, scanning and other
		// states report nothing.
		if (s == SupplicantState.ASSOCIATING
				|| s == SupplicantState.ASSOCIATED
				|| s == SupplicantState.AUTHENTICATING
				|| s == SupplicantState.FOUR_WAY_HANDSHAKE
				|| s == SupplicantState.GROUP_HANDSHAKE
				|| s == SupplicantState.COMPLETED
		) {
			// ignore COMPLETED reported within 500ms of start
			if(s==SupplicantState.COMPLETED&&System.currentTimeMillis()-startTime<500){
				LogUtils.d("Jas", "获取Complete<500ms");
				return;
			}

			LogUtils.d("Jas", "state = " + s);
			LogUtils.d("Jas", "ssid == " + curwifi.getSSID());
			String ssid = curwifi.getSSID();
			// WifiInfo.getSSID may return a placeholder containing unknown, which is filtered
			// here, and a known name may be wrapped in double quotes.
			if(ssid!=null&&!ssid.contains("unknow")){
				onWifiConnecting(ssid);
			}
		}
		}
	}

	/**
	 * Checks only the GPS provider; other location providers are not considered.
	 */
	private boolean getGPS() {
		LocationManager alm = (LocationManager) BleApplication.getInstance()
				.getContext().getSystemService(Context.LOCATION_SERVICE);
		if (alm
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			return true;
		}
		return false;

	}

	/**
	 * Subclasses receive the SSID as WifiInfo.getSSID returned it.
	 */
	public abstract void onWifiConnecting(String supplicant);

	public abstract void onSuccess(WifiDiscoveryReceiver sender,
			String targetSSID);

	public abstract void onFail(WifiDiscoveryReceiver sender);

	public abstract void needGPS(WifiDiscoveryReceiver sender);

	public abstract void needLocationPermission(WifiDiscoveryReceiver sender);

}
