package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务类，各种业务入口
 */
public class BusinessManager {
	private int netType;// 网络类型，0 旧网，1 新网
	/**
	 * These are walk cursors shared by every joinQuitLight call on this instance. A walk resumes
	 * from whatever values they hold.
	 */
	private int currentPanelNum = 0;
	private int currentButtonNo = 0;
	/**
	 * startBleScan uses this as the old-network password.
	 */
	public static String PSD_DEFAULT = "0G4V";
	
	/**
	 * This counter is shared by both join branches and reset after each successful add-group.
	 */
	private int lightJoinQuitGroupRetryTimes;

	//灯加入或退出房间组，加入时同时加入房间内各面板的按键组
	private void joinQuitLight(final boolean join,
							   final BaseControlDevice device, final int groupType,final int gpNo,
							   final IMsgCallBack callBack) {
		if (join) {
			//reset device,before join its new room group
			if (BleApplication.mode != 1 && device.isForgetDevice()) {
				LogUtils.d("Orv", "遗漏设备，需要先复位");
				device.sendReset(3, new IMsgCallBack() {
					// This counter is a field of this anonymous callback. Passing this to
					// sendReset keeps one count across the retries of a single reset.
					public int setResetRetryTimes;
					@Override
					public void onSuccess(int code, String data, List<?> resultBodys) {
						setResetRetryTimes = 0;
						LogUtils.d("Orv", "设置复位成功，开始加入新组 短地址："+device.getShortID());

						final List allRoomPanelList = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(PanelEuScene.class);
						// Progress broadcasts are skipped while the current target is 24. On
						// completion or failure the target is then also left unchanged rather than
						// set to -1.
						if(getInstance().getCurrentTarget() != 24) {
							Intent intent = new Intent("progress_detail");
							intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, allRoomPanelList.size() * 1 + 1));
							LogUtils.d("Orv", "(step " + 1 + " of " + (allRoomPanelList.size() * 1 + 1) + ")");
							BroadCastManager.getInstance().sendBroadCast(intent);
						}
						lightJoinQuitGroupRetryTimes = 0;
						device.sendAddGroup(gpNo, groupType, new IMsgCallBack() {
							@Override
							public void onSuccess(int code, String data, List<?> resultBodys) {
								lightJoinQuitGroupRetryTimes = 0;//设置完成后重置重试次数

								try {
									// This blocks the callback thread for 320 ms between group
									// commands. An interrupt is only printed and the walk goes on.
									Thread.sleep(320);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// currentPanelNum and currentButtonNo drive a walk over the room's
								// panels. Each sendAddGroup passes this same callback back, so
								// every success moves the walk one step. Only command button 0 of
								// each panel is added, because currentButtonNo < 1 allows one pass
								// per panel.
								if (currentPanelNum < allRoomPanelList.size()) {

									Panel currentPanel = (Panel) allRoomPanelList.get(currentPanelNum);
									List<Button> buttonList = currentPanel.getCommandButtons();
									if (currentButtonNo < 1) {	//循环一次
										final Button currentButton = buttonList.get(currentButtonNo);
										if(getInstance().getCurrentTarget() != 24) {
											Intent intent = new Intent("progress_detail");
											// Step 1 is the room group, so panel p shows step p+2
											// of panels+1. With 3 panels the total is 4, and panel
											// 0 shows step 2 while panel 2 shows step 4.
											intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentButtonNo + 1) + currentPanelNum * 1 + 1, allRoomPanelList.size() * 1 + 1));
											BroadCastManager.getInstance().sendBroadCast(intent);
											LogUtils.d("Orv", "(step " + ((currentButtonNo + 1) + currentPanelNum * 1 + 1) + " of " + (allRoomPanelList.size() * 1 + 1) + ")");
										}
										device.sendAddGroup(currentButton.getGpNo(),groupType,this);
										if (currentButtonNo > 0) {
											final Button buttonLast = buttonList.get(currentButtonNo - 1);
											// The link row is written on the OP thread pool, so
											// the database write does not hold up the device
											// callback.
											BleApplication.getOPThreadPool().execute(new Runnable() {
												@Override
												public void run() {
													// 保存灯与按键组的ifttt关系
													DeviceIfttt deviceIfttt = new DeviceIfttt();
													deviceIfttt.setDeviceShortId(device.getShortID());
													deviceIfttt.setGpNo(buttonLast.getGpNo());
													LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
													DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
												}
											});

										}
										currentButtonNo ++;
									}else{
										// Here currentButtonNo is 1, so index 0 is the button just
										// added. Its link is saved, the cursors move to the next
										// panel, and onSuccess is called directly to go on without
										// waiting for a device reply.
										final Button buttonLast = buttonList.get(currentButtonNo - 1);
										//除第一次循环外，都走到这里进行保存ifttt
										BleApplication.getOPThreadPool().execute(new Runnable() {
											@Override
											public void run() {
												// 保存灯与按键组的ifttt关系
												DeviceIfttt deviceIfttt = new DeviceIfttt();
												deviceIfttt.setDeviceShortId(device.getShortID());
												deviceIfttt.setGpNo(buttonLast.getGpNo());
												LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
												DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
											}
										});
										// 本面板保存完毕，重置按键Index进行遍历下一面板
										currentButtonNo = 0;
										currentPanelNum ++;
										// This direct call sleeps again before the next panel.
										// Each panel therefore costs two 320 ms pauses.
										onSuccess(200,null,null);
									}

								}else{
									// JOIN_ROOM is sent only after every panel has been walked,
									// that is, once currentPanelNum reaches the panel count.
									device.JOIN_ROOM(new IMsgCallBack() {
										@Override
										public void onSuccess(int code, String data, List<?> resultBodys) {

											if(getInstance().getCurrentTarget() != 24){
												setCurrentTarget(-1);
											}
											callBack.onSuccess(200,null,null);

										}

										@Override
										public void onFail(int code, String data, List<?> resultBodys) {
										}
									});

								}
							}

							@Override
							public void onFail(int code, String data, List<?> resultBodys) {
								lightJoinQuitGroupRetryTimes++;
								// The counter was reset to 0 before the first send. Failures 1 and
								// 2 resend and failure 3 reports to callBack, so there are three
								// sends at most.
								if(lightJoinQuitGroupRetryTimes < 3){
									// A retry sends the room group gpNo, whichever add-group call
									// failed.
									device.sendAddGroup(gpNo,groupType,this);
								}else{
									if(getInstance().getCurrentTarget() != 24){
										setCurrentTarget(-1);
									}
									callBack.onFail(code,data,resultBodys);
								}
							}
						});
					}
					@Override
					public void onFail(int code, String data, List<?> resultBodys) {
						setResetRetryTimes ++;
						// The first reset plus two retries, then the failure is passed to callBack
						// and the count is cleared.
						if(setResetRetryTimes < 3){
							device.sendReset(3,this,true);
						}else{
							setResetRetryTimes = 0;
							if(getInstance().getCurrentTarget() != 24){
								setCurrentTarget(-1);
							}
							callBack.onFail(code,data,resultBodys);
						}
					}
				}, true);
			} else {//old device ,the group without reset,connect directly
				LogUtils.d("Orv", "老设备，直接加入房间");
				final List allRoomPanels = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(PanelEuScene.class);
				if(getInstance().getCurrentTarget() != 24) {
					Intent intent = new Intent("progress_detail");
					intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), 1, allRoomPanels.size() * 1 + 1));
					BroadCastManager.getInstance().sendBroadCast(intent);
					LogUtils.d("Orv", "(step " + 1 + " of " + (allRoomPanels.size() * 1 + 1) + ")");
				}
				device.sendAddGroup(gpNo,groupType,new IMsgCallBack() {
					@Override
					public void onSuccess(int code, String data, List<?> resultBodys) {
						lightJoinQuitGroupRetryTimes = 0;//设置完成后重置重试次数
						try {
							Thread.sleep(320);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (currentPanelNum < allRoomPanels.size()) {

							Panel currentPanel = (Panel) allRoomPanels.get(currentPanelNum);
							List<Button> buttonList = currentPanel.getCommandButtons();
							if (currentButtonNo < 1) {
								final Button currentButton = buttonList.get(currentButtonNo);
								if(getInstance().getCurrentTarget() != 24) {
									Intent intent = new Intent("progress_detail");
									intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), (currentButtonNo + 1) + currentPanelNum * 1 + 1, allRoomPanels.size() * 1 + 1));
									BroadCastManager.getInstance().sendBroadCast(intent);
									LogUtils.d("Orv", "(step " + ((currentButtonNo + 1) + currentPanelNum * 1 + 1) + " of " + (allRoomPanels.size() * 1 + 1) + ")");
								}
								device.sendAddGroup(currentButton.getGpNo(),groupType,this);
								if (currentButtonNo > 0) {
									final Button buttonLast = buttonList.get(currentButtonNo - 1);
									BleApplication.getOPThreadPool().execute(new Runnable() {
										@Override
										public void run() {
											// 保存灯与按键组的ifttt关系
											DeviceIfttt deviceIfttt = new DeviceIfttt();
											deviceIfttt.setDeviceShortId(device.getShortID());
											deviceIfttt.setGpNo(buttonLast.getGpNo());
											LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
											DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
										}
									});

								}
								currentButtonNo ++;
							}else{
								final Button buttonLast = buttonList.get(currentButtonNo - 1);
								//除第一次循环外，都走到这里进行保存ifttt
								BleApplication.getOPThreadPool().execute(new Runnable() {
									@Override
									public void run() {
										// 保存灯与按键组的ifttt关系
										DeviceIfttt deviceIfttt = new DeviceIfttt();
										deviceIfttt.setDeviceShortId(device.getShortID());
										deviceIfttt.setGpNo(buttonLast.getGpNo());
										LogUtils.d("Orv", "保存灯和ifttt关系 设备短地址："+device.getShortID()+" 按键组："+buttonLast.getGpNo());
										DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
									}
								});
								// 本面板保存完毕，重置按键Index进行遍历下一面板
								currentButtonNo = 0;
								currentPanelNum ++;
								onSuccess(200,null,null);
							}

						}else{
							device.JOIN_ROOM(new IMsgCallBack() {
								@Override
								public void onSuccess(int code, String data, List<?> resultBodys) {
									if (getInstance().getCurrentTarget() != 24) {
										setCurrentTarget(-1);
									}
									callBack.onSuccess(200, null, null);
								}

								@Override
								public void onFail(int code, String data, List<?> resultBodys) {
								}
							});
						}
					}
					@Override
					public void onFail(int code, String data, List<?> resultBodys) {
						lightJoinQuitGroupRetryTimes++;
						if (lightJoinQuitGroupRetryTimes < 3) {
							device.sendAddGroup(gpNo, groupType, this);
						} else {
							lightJoinQuitGroupRetryTimes = 0;//设置完成后重置重试次数
							if(getInstance().getCurrentTarget() != 24){
								setCurrentTarget(-1);
							}
							callBack.onFail(code,data,resultBodys);
						}
					}
				});
			}

		} else {
			//reset device,before quit its old room group
			device.sendReset(1, new IMsgCallBack() {
				public int setResetRetryTimes;
				@Override
				public void onSuccess(int code, String data, List<?> resultBodys) {
					setResetRetryTimes = 0;
					LogUtils.d("Orv", "设置复位成功，删除设备所有的ifttt 短地址："+device.getShortID());

					// The link rows are deleted once the reset succeeds and before QUIT_ROOM is
					// sent. They are gone even if QUIT_ROOM does not answer.
					DataBaseUtil.deleteDeviceIftttByDevice(device);

					device.QUIT_ROOM(new IMsgCallBack() {
						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {

							if(getInstance().getCurrentTarget() != 24){
								setCurrentTarget(-1);
							}
							callBack.onSuccess(200,null,null);

						}
						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
						}
					});

				}
				@Override
				public void onFail(int code, String data, List<?> resultBodys) {
					setResetRetryTimes ++;
					if(setResetRetryTimes < 3){
						device.sendReset(1,this,true);
					}else{
						setResetRetryTimes = 0;
						if(getInstance().getCurrentTarget() != 24){
							setCurrentTarget(-1);
						}
						callBack.onFail(code,data,resultBodys);
					}
				}
			}, true);

		}

	}

	//未指定网络状态，可以连老网
	public void startBleScan(final IMsgCallBack topCallBack,boolean brief){
		OPGATTAdapter.getInstance().setConnectState(0);
		// The top callback is registered only in brief mode. Otherwise topCallBack goes straight
		// to the scanner.
		if(brief){
			OPGATTAdapter.getInstance().setTopCallBack(2, topCallBack);
		}
		netType = 0;
		getInstance().setCurrentTarget(2);
		// The password is masked in the log.
		LogUtils.d("Orv", "老网密码：****");
		BusinessManager.getInstance().setPsd(PSD_DEFAULT);
		OPGATTAdapter.getInstance().setGattConnectStateType(2);
		// The current link is dropped before scanning, so the scan starts with no connection.
		OPGATTAdapter.getInstance().disConnect();
		if(brief) {


			OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
				@Override
				public void onSuccess(int code, String data, List<?> resultBodys) {
					LogUtils.d("Orv", "扫描后登录成功，开始概要搜索");
					Intent i = new Intent("LOG_GET");
					i.putExtra("log","扫描后登录成功，开始概要搜索");
					BroadCastManager.getInstance().sendBroadCast(i);
					LogUtils.d("orv", "设备配网-1广播搜索设备数目："+DeviceManager.getInstance().getScanList().size());
					DeviceManager.getInstance().getConnectDevice().briefSearch(topCallBack);
				}

				@Override
				public void onFail(int code, String data, List<?> resultBodys) {
					// A failed scan clears both target and business to -1 before the caller hears
					// of it.
					getInstance().setCurrentTarget(-1);
					getInstance().setCurrentBusiness(-1);
					topCallBack.onFail(code, data, resultBodys);
				}
			}, 10000, 3);
		}else {
			OPScanAdapter.getInstance().beginScanAndConnect(true, topCallBack, 10000, 3);
		}
	}

	//新网新设备，打开某个区域下的某个按键组
	public void groupCommandDirectly(final int gpNo, final byte[] msgTypeByte, final byte[] commandByte, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(12, callBack);
		netType = 1;
		getInstance().setCurrentTarget(12);
		// While a scan is in progress (state 1) the request fails with 903 and nothing is sent.
		if(OPScanAdapter.getInstance().getScanState() == 1){
			if(callBack != null) {
				callBack.onFail(903, null, null);
			}
		}else {
			getInstance().setPsd((String) SPUtils.get("newpwd", ""));
			// Connect state 0 fails with 903 and state 1 sends at once. Any other state scans and
			// connects first, then sends.
			if (OPGATTAdapter.getInstance().getConnectState() != 0) {
				if (OPGATTAdapter.getInstance().getConnectState() != 1) {
					OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {
							if(DeviceManager.getInstance().getConnectDevice() == null){
								callBack.onFail(903, null, null);
								return;
							}
							DeviceManager.getInstance().getConnectDevice().commandDirectly(gpNo, msgTypeByte, commandByte);
							if(callBack != null) {
								callBack.onSuccess(code, data, resultBodys);
							}
						}

						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
							if(callBack != null) {
								callBack.onFail(code, data, resultBodys);
							}
						}
					}, 10000, 3);
				} else {
					if(DeviceManager.getInstance().getConnectDevice() == null){
						callBack.onFail(903, null, null);
						return;
					}
					DeviceManager.getInstance().getConnectDevice().commandDirectly(gpNo, msgTypeByte, commandByte);
					if(callBack != null) {
						callBack.onSuccess(200, null, null);
					}
				}
			}else{
				if(callBack != null) {
					callBack.onFail(903, null, null);
				}
			}
		}
	}

	private void setSceneAndSetIfttt(Room currentRoom, int buttonScene, int gpNo,int cmd,IMsgCallBack callBack)
	{
			// Only Light instances of the room get the scene, addressed by the room's gpNo cast to
			// short.
			List<BaseControlDevice> targetDevices = new ArrayList<>();
			List<BaseControlDevice> allDevices = currentRoom.REFRESH_DATA(true, (short) 0, (short) 0);
			for (int i = 0; i < allDevices.size(); i++) {
				BaseControlDevice device = allDevices.get(i);
				if (device instanceof Light) {
					targetDevices.add(device);
				}
			}
			new ArrayList<BaseControlDevice>().addAll(targetDevices);
			//setScene
			DeviceManager.getInstance().getConnectDevice().addUpdateScene(targetDevices , (short)currentRoom.getGpNo() ,cmd , new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String data, List<?> resultBodys) {
                }
                @Override
                public void onFail(int code, String data, List<?> resultBodys) {
                }
			});

		}

	public void deviceOpenClose(final boolean open, final BaseControlDevice device, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(14, callBack);
		netType = 1;
		getInstance().setCurrentTarget(14);
		getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if(OPScanAdapter.getInstance().getScanState() == 1){
			if(callBack != null) {
				callBack.onFail(903, null, null);
			}
		}else {
			if (OPGATTAdapter.getInstance().getConnectState() != 0) {
				if (OPGATTAdapter.getInstance().getConnectState() != 1) {
					OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {
							// The open flag maps to 1 and close to 0. sendDeviceOpenClose gets no
							// callback, so success is reported as soon as the command is sent.
							if (open) {
								device.sendDeviceOpenClose(1,null);
							} else {
								device.sendDeviceOpenClose(0, null);
							}
							callBack.onSuccess(code, data, resultBodys);
						}

						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
							callBack.onFail(code, data, resultBodys);
						}
					}, 10000, 3);
				} else {

					if (open) {
						device.sendDeviceOpenClose(1,null);
					} else {
						device.sendDeviceOpenClose(0, null);
					}
					callBack.onSuccess(200, null, null);
				}
			}else{
				if(callBack != null) {
					callBack.onFail(903, null, null);
				}
			}
		}
	}

	public void deviceReboot(final BaseControlDevice device, final IMsgCallBack callBack) {
		OPGATTAdapter.getInstance().setTopCallBack(62, callBack);
		netType = 1;
		getInstance().setCurrentTarget(62);
		getInstance().setPsd((String) SPUtils.get("newpwd", ""));
		if(OPScanAdapter.getInstance().getScanState() == 1){
			if(callBack != null) {
				callBack.onFail(903, null, null);
			}
		}else {
			if (OPGATTAdapter.getInstance().getConnectState() != 0) {
				if (OPGATTAdapter.getInstance().getConnectState() != 1) {
					OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {

						@Override
						public void onSuccess(int code, String data, List<?> resultBodys) {
							// Success is reported right after sendReboot returns, with no reply
							// from the device awaited.
							device.sendReboot();
							callBack.onSuccess(code, data, resultBodys);
						}

						@Override
						public void onFail(int code, String data, List<?> resultBodys) {
							callBack.onFail(code, data, resultBodys);
						}
					}, 10000, 3);
				} else {
					device.sendReboot();
					callBack.onSuccess(200, null, null);
				}
			}else{
				if(callBack != null) {
					callBack.onFail(903, null, null);
				}
			}
		}
	}

}
