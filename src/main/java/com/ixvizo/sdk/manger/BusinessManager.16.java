package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMethod_Sensor;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each entry point registers its callback under a target code, sets the password, then branches on
 * state. Scan state 1 or connect state 0 fails with 903, connect state 1 sends at once, and any
 * other state scans and connects first, then sends.
 */
public class BusinessManager {

	/**
	 * Password used by sendReboot whenever netType is not 1.
	 */
	public static String PSD_DEFAULT = "0G4V";
	/**
	 * Holds the network type of the last request. Every method stores 1 except sendReboot, which
	 * stores the caller's value.
	 */
	private int netType;
	/**
	 * Index into the sensor list during a one-by-one run, reset to 0 when a run starts.
	 */
	private int curDeviceNum = 0;
	private int curFailTimes;

	// 41
	public void curtainShutterAngleOneByOne(final List<LightCurtainMotorShutter> listLightCurtainMotor,
			final int persent, final IMsgCallBack callBack) {
		// Clear any earlier stop request first, or the loop would break after the first device.
		OPGATTAdapter.getInstance().setStopSendCommandOneByOne(false);
		OPGATTAdapter.getInstance().setTopCallBack(41, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(41);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		// While scan state is 1, no second scan is started and the request fails with 903.
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			// Only 0 and 1 are tested, so every other connect state takes the scan-and-connect
			// branch.
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				for (int i = 0; i < listLightCurtainMotor.size(); i++) {
					final LightCurtainMotorShutter light = listLightCurtainMotor.get(i);
					// With a null callback, per-device results are never seen, and success is
					// reported whatever each shutter did.
					light.sendShutterAngle(persent, null);
					// Progress text is the step string filled with the 1-based position and the
					// total, e.g. 2 and 5 for the second of five shutters.
					Intent intent = new Intent("progress_detail");
					intent.putExtra("key_progress_detail",
							String.format(BleApplication.getInstance().getContext().getString(R.string.step), (i + 1),
									listLightCurtainMotor.size()));
					BroadCastManager.getInstance().sendBroadCast(intent);

					// The stop flag is read only after the current device has been sent and
					// announced. Breaking out still reaches onSuccess below, so a stopped run
					// reports 200.
					if (OPGATTAdapter.getInstance().isStopSendCommandOneByOne())
						break;
					try {
						// Blocks the calling thread for 500 ms after every device, including the
						// last, so four shutters take about 2 s before success is reported.
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (callBack != null)
					callBack.onSuccess(200, null, null);

			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						for (int i = 0; i < listLightCurtainMotor.size(); i++) {
							final LightCurtainMotorShutter light = listLightCurtainMotor.get(i);
							light.sendShutterAngle(persent, null);
							Intent intent = new Intent("progress_detail");
							intent.putExtra("key_progress_detail",
									String.format(BleApplication.getInstance().getContext().getString(R.string.step),
											(i + 1), listLightCurtainMotor.size()));
							BroadCastManager.getInstance().sendBroadCast(intent);

							if (OPGATTAdapter.getInstance().isStopSendCommandOneByOne())
								break;
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// Forwards the scan-and-connect result code instead of 200.
						if (callBack != null)
							callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						// Unlike the other paths, callBack is not null-checked here, so it must be
						// non-null whenever a scan is needed.
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	/**************** other ***********/
	// 42
	public void sendGradualChangeEnable(final BaseControlDevice temp, final boolean enable,
			final IMsgCallBack callBack) {
		// The cast happens before the callback is registered, so a device without
		// IMethod_GradualChange throws ClassCastException and no callback fires.
		final IMethod_GradualChange gradualChange = (IMethod_GradualChange) temp;
		OPGATTAdapter.getInstance().setTopCallBack(42, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(42);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				gradualChange.sendGradualChangeEnable(enable, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						// The device's own failure code and details are replaced by 901.
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						gradualChange.sendGradualChangeEnable(enable, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});

					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 43
	public void sendGradualChangeTime(final BaseControlDevice temp, final int time, final IMsgCallBack callBack) {
		final IMethod_GradualChange gradualChange = (IMethod_GradualChange) temp;
		OPGATTAdapter.getInstance().setTopCallBack(43, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(43);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				gradualChange.sendGradualChangeTime(time, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						gradualChange.sendGradualChangeTime(time, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 45
	public void sendReboot(final int netType, final BaseBLEDevice device, final IMsgCallBack callBack) {
		// The target must be set before it is read back for the callback registration.
		getInstance().setCurrentTarget(45);
		OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), callBack);
		// The parameter shadows the field, so this. is needed to store it.
		this.netType = netType;
		// Type 1 uses the stored "newpwd" value, with "" if none is saved; any other type uses
		// PSD_DEFAULT.
		if (netType == 1) {
			getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		} else {
			getInstance().setPsd(PSD_DEFAULT);
		}

		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				// Reboot is sent without waiting for a reply, and success follows at once. A
				// device of neither type gets nothing sent but is still reported as a success.
				if (device instanceof BaseControlDevice)
					((BaseControlDevice) device).sendReboot();
				else if (device instanceof BridgeDevice)
					((BridgeDevice) device).sendRebootOneDevice();
				callBack.onSuccess(200, null, null);
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						if (device instanceof BaseControlDevice)
							((BaseControlDevice) device).sendReboot();
						else if (device instanceof BridgeDevice)
							((BridgeDevice) device).sendRebootOneDevice();

						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 46
	public void sendSensorDelayTimeChangeOneByOne(final List<Sensor> listSensor, final int timeSecond,
			final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(46, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(46);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			// The one-by-one methods reset the target to -1 on every early failure; the
			// single-device methods leave it set.
			setCurrentTarget(-1);
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				setCurrentTarget(-1);
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				doSensorDelayTimeChangeOneByOne(listSensor, timeSecond, callBack);
			} else {
				// scan connect
				OPGATTAdapter.getInstance().setGattConnectStateType(2);
				OPGATTAdapter.getInstance().disConnect();

				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						doSensorDelayTimeChangeOneByOne(listSensor, timeSecond, callBack);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						BusinessManager.this.setCurrentTarget(-1);
						if (callBack != null)
							callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	private void doSensorDelayTimeChangeOneByOne(final List<Sensor> listSensor, final int timeSecond,
			final IMsgCallBack callBack) {
		// The connect state alone is not enough here; if no device is recorded as connected, the
		// run ends with 903.
		if (DeviceManager.getInstance().getConnectDevice() == null) {
			setCurrentTarget(-1);
			callBack.onFail(903, null, null);
			return;
		}
		// A null or empty list reports 200 at once and leaves the current target at the value the
		// caller set.
		if (listSensor == null || listSensor.size() == 0) {
			callBack.onSuccess(200, null, null);
			return;
		}

		// Collects the sensors that used up their attempts; passed to onFail at the end.
		final List failLightList = new ArrayList();
		curFailTimes = 0;
		curDeviceNum = 0;

		// Progress for the first sensor is broadcast before its command is sent.
		Intent intent = new Intent("progress_detail");
		intent.putExtra("key_progress_detail", String
				.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
		BroadCastManager.getInstance()
				.sendBroadCast(intent);
		LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
		// The first sensor is reached through an IMethod_Sensor cast, while later sensors and
		// retries are called as Sensor directly. Every list element must satisfy both.
		final IMethod_Sensor sensorMethod = (IMethod_Sensor) listSensor.get(curDeviceNum);
		sensorMethod.sendPirSensorDelayTime(0, timeSecond, new IMsgCallBack() {

			@Override
			public void onSuccess(int resultCode, String str, List<?> listFail) {
				nextTest();
			}

			// Advances to the next sensor. Past the end it reports 200 if nothing failed,
			// otherwise 901 with the sensors that used up their attempts.
			private void nextTest() {
				curDeviceNum++;
				if (curDeviceNum < listSensor.size()) {
					Intent intent = new Intent("progress_detail");
					intent.putExtra("key_progress_detail",
							String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
					LogUtils.d("Jas", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curDeviceNum + 1, listSensor.size()));
					BroadCastManager.getInstance().sendBroadCast(intent);

					try {
						// The same 320 ms pause separates sensors and retries, and it runs on
						// whatever thread delivers the reply.
						Thread.sleep(320);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					Sensor sensor = listSensor.get(curDeviceNum);
					// Passing this means one callback object handles every sensor's reply, so
					// curDeviceNum alone decides which sensor a reply or retry refers to. Only one
					// run can be in progress at a time.
					sensor.sendPirSensorDelayTime(0, timeSecond, this);
				} else {
					BusinessManager.this.setCurrentTarget(-1);
					if (failLightList.size() == 0)
						callBack.onSuccess(200, null, null);
					else
						callBack.onFail(901, null, failLightList);
				}
			}

			@Override
			public void onFail(int resultCode, String str, List<?> listFail) {

				// curFailTimes counts failures over the whole run and is reset only when a run
				// starts. If the first sensor fails twice and then succeeds, the next sensor's
				// first failure brings the count to 3, and that sensor is added to the fail list
				// without a retry.
				curFailTimes++;
				// A sensor is retried while the run-wide count stays below 3.
				if (curFailTimes < 3) {
					try {
						Thread.sleep(320);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					((Sensor) listSensor.get(curDeviceNum)).sendPirSensorDelayTime(0, timeSecond, this);
				} else {
					// The target is cleared here, yet nextTest still sends to the remaining
					// sensors.
					BusinessManager.this.setCurrentTarget(-1);

					Sensor light = (Sensor) listSensor.get(curDeviceNum);
					failLightList.add(light);
					nextTest();
				}

			}
		});
	}

	// 63
	public void sendResetMode(final Light light, final int resetMode, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(63, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(63);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				light.sendResetMode(resetMode, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						// The cached reset mode changes only after the device confirms.
						light.setResetMode(resetMode);
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						light.sendResetMode(resetMode, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								light.setResetMode(resetMode);
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 64
	public void sendResetModeOneByOne(final List<Light> listLight, final int resetMode, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(64, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(64);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			setCurrentTarget(-1);
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				setCurrentTarget(-1);
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				// Same sequence as the sensor run: a list of lights handled one at a time.
				doResetModeSetOneByOne(listLight, resetMode, callBack);
			} else {
				// scan connect
				OPGATTAdapter.getInstance().setGattConnectStateType(2);
				OPGATTAdapter.getInstance().disConnect();

				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						doResetModeSetOneByOne(listLight, resetMode, callBack);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						BusinessManager.this.setCurrentTarget(-1);
						if (callBack != null)
							callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 47
	public void setStartUpLevelForLight(final Light light, final int type, final int level, final int temp,
			final int switchstate, final int angelhorizontal, final int vernierposition, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(47, callBack);
		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(47);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				light.sendStartUp(type, level, temp, switchstate, angelhorizontal, vernierposition, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						// Local light values are updated only after the device confirms the
						// start-up setting. On failure they keep their old values.
						setLightValue(light, type, level, temp, switchstate, angelhorizontal, vernierposition);

						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						light.sendStartUp(type, level, temp, switchstate, angelhorizontal, vernierposition,
								new IMsgCallBack() {

									@Override
									public void onSuccess(int resultCode, String str, List<?> listFail) {
										setLightValue(light, type, level, temp, switchstate, angelhorizontal,
												vernierposition);
										callBack.onSuccess(resultCode, str, listFail);
									}

									@Override
									public void onFail(int resultCode, String str, List<?> listFail) {
										callBack.onFail(901, null, null);
									}
								});
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

	// 48
	public void sendCO2ReportRules(final SensorDaylightCO2 sensorDaylightCO2, final int reportRules,
			final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(48, callBack);

		netType = 1;
		BusinessManager.getInstance().setCurrentTarget(48);
		BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if (OPScanAdapter.getInstance().getScanState() == 1) {
			if (callBack != null)
				callBack.onFail(903, null, null);
		} else {
			if (OPGATTAdapter.getInstance().getConnectState() == 0) {
				if (callBack != null)
					callBack.onFail(903, null, null);
			}

			else if (OPGATTAdapter.getInstance().getConnectState() == 1) {
				// The device's failure code is replaced by 901 on this path as well.
				sensorDaylightCO2.sendCO2ReportRules(reportRules, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {
						callBack.onSuccess(resultCode, str, listFail);
					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(901, null, null);
					}
				});
			} else {
				// scan connect
				OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

					@Override
					public void onSuccess(int resultCode, String str, List<?> listFail) {

						sensorDaylightCO2.sendCO2ReportRules(reportRules, new IMsgCallBack() {

							@Override
							public void onSuccess(int resultCode, String str, List<?> listFail) {
								callBack.onSuccess(resultCode, str, listFail);
							}

							@Override
							public void onFail(int resultCode, String str, List<?> listFail) {
								callBack.onFail(901, null, null);
							}
						});

					}

					@Override
					public void onFail(int resultCode, String str, List<?> listFail) {
						callBack.onFail(resultCode, str, listFail);
					}
				}, 10000, 3);
			}
		}
	}

}
