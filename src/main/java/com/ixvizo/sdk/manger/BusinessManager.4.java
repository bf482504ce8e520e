package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessManager {
	private ArrayList<BaseControlDevice> singleRetrySuccessList = new ArrayList<>();//单播重试成功的设备
	private int singleRetryDeviceNum,currentPanelButtonNum,panelJoinQuitRoomFailTimes;

	/**
	 * Removes the panel from the current room. Each scene button that has device links is first
	 * removed from those devices' groups, one button at a time, and only then is QUIT_ROOM sent.
	 * Fails with 910 if a linked device is offline, and with 901 or 903 if the connected device is
	 * gone.
	 */
	private void quitPanelModuleEight(BaseControlDevice baseControlDevice,IMsgCallBack onListener) {
		// These are fields, so they carry over from the last call and must start at zero.
		// currentPanelButtonNum indexes hasSetIftttButtons.
		currentPanelButtonNum = 0;
		panelJoinQuitRoomFailTimes = 0;
		Panel panel;
		panel = (Panel) baseControlDevice;
		List<BaseControlDevice> baseControlDevices = AreaManager.getInstance().getCurrentRoom().REFRESH_DATA(true, (short) 0, (short) 0);
		List<DeviceIfttt> deviceIftttsTotal = new ArrayList<>();
		List<Button> buttons;
		buttons = panel.getSceneButtons();
		for (int i = 0; i < buttons.size(); i++) {
			List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttons.get(i).getGpNo());
			if (deviceIftttList != null && deviceIftttList.size() > 0) {
				deviceIftttsTotal.addAll(deviceIftttList);
			}
		}
		// A device is listed once even when several links share its short ID. Example: three links
		// to short IDs 5, 5 and 7 give two devices.
		List<BaseControlDevice> needAckDevices = new ArrayList<>();
		for (DeviceIfttt deviceIfttt : deviceIftttsTotal) {
			for (BaseControlDevice baseControlDevice1 : baseControlDevices) {
				if (baseControlDevice1.getShortID() == deviceIfttt.getDeviceShortId()) {
					if(!needAckDevices.contains(baseControlDevice1)){
						needAckDevices.add(baseControlDevice1);
					}
					break;
				}
			}
		}
		if (needAckDevices.size() > 0) {
			LogUtils.d("Jas","相关需要Ack的设备数量："+needAckDevices.size());
			for (BaseControlDevice baseControlDevice1:needAckDevices){
				LogUtils.d("Jas","相关需要Ack的设备 shortID:"+(int) baseControlDevice1.getShortID() +" name:"+baseControlDevice1.getDeviceName()+" mac:"+baseControlDevice1.getMac());
			}
			for(BaseControlDevice baseControlDevice1:needAckDevices){
				// Checked before anything is sent, so one offline device aborts the whole quit
				// with 910.
				if(!baseControlDevice1.isOnline()){
					if (BusinessManager.getInstance().getCurrentTarget() != 24) {
						setCurrentTarget(-1);
					}
					onListener.onFail(910, null,null);
					return;
				}
			}
			// Only buttons with at least one link are quit and counted for progress. Example: 4
			// scene buttons with 2 linked give "step 1 of 2", then "step 2 of 2".
			List<Button> hasSetIftttButtons = new ArrayList<>();
			List<Button> buttonScene = panel.getSceneButtons();
			for (int i = 0; i < buttonScene.size(); i++) {
				List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttonScene.get(i).getGpNo());
				if (deviceIftttList != null && deviceIftttList.size() > 0) {
					hasSetIftttButtons.add(buttonScene.get(i));
				}
			}
			if (hasSetIftttButtons.size() > 0) {
				if (BusinessManager.getInstance().getCurrentTarget() != 24) {
					Intent intentUpdateSceneProgress = new Intent("progress_detail");
					intentUpdateSceneProgress.putExtra("key_progress_detail",String.format(BleApplication.getInstance().getContext().getString(R.string.step),1,hasSetIftttButtons.size()));
					BroadCastManager.getInstance().sendBroadCast(intentUpdateSceneProgress);
					LogUtils.d("Jas","(step "+1+" of "+hasSetIftttButtons.size()+")");
				}
				LogUtils.d("Jas","需要退出"+hasSetIftttButtons.size()+"个场景按键");
				// currentPanelButtonNum is still 0 here, so this broadcast also carries step 1.
				if (BusinessManager.getInstance().getCurrentTarget() != 24) {
					Intent intentUpdateSceneProgress = new Intent("progress_detail");
					intentUpdateSceneProgress.putExtra("key_progress_detail",String.format(BleApplication.getInstance().getContext().getString(R.string.step),currentPanelButtonNum+1,hasSetIftttButtons.size()));
					BroadCastManager.getInstance().sendBroadCast(intentUpdateSceneProgress);
					LogUtils.d("Jas","(step "+(currentPanelButtonNum+1)+" of "+hasSetIftttButtons.size()+")");
				}
				DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(needAckDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), new IMsgCallBack() {
					// Set on every onSuccess and onFail, so panelQuitSceneButtonSuccess can hand
					// this same callback to the next button's request, including when the unicast
					// path calls it.
					public IMsgCallBack sceneTopSuccess;
					@Override
					public void onSuccess(int code,String errorMsg,List<?> successDevices) {
						sceneTopSuccess = this;
						panelQuitSceneButtonSuccess();
					}
					// Runs after one button's group quit is confirmed. It deletes that group's
					// stored links, deletes a link's rule only when RuleInstID is non-zero, and
					// then moves on to the next button.
					private void panelQuitSceneButtonSuccess() {
						panelJoinQuitRoomFailTimes = 0;
						List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
						for (int j = 0; j < deviceIfttts.size(); j++) {
							if (deviceIfttts.get(j).getGpNo() == hasSetIftttButtons.get(currentPanelButtonNum).getGpNo()) {
								LogUtils.d("Jas",currentPanelButtonNum+" 删除灯和ifttt的关系"+" 设备短地址："+(int) deviceIfttts.get(j).getDeviceShortId()+" 按键组："+ hasSetIftttButtons.get(currentPanelButtonNum).getGpNo());
								DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIfttts.get(j));
								if (deviceIfttts.get(j).getRuleInstID() != 0) {
									DataBaseUtil.deleteIftttByRuleInstId(deviceIfttts.get(j).getRuleInstID());
								}
							}
						}
						currentPanelButtonNum++;
						if (currentPanelButtonNum < hasSetIftttButtons.size()) {
							// Pauses 320 ms on the callback thread before the next group request.
							try {
								Thread.sleep(320);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Rebuilt because the unicast pass removes entries from this list. It
							// is rebuilt from the links of all scene buttons, not only the next
							// button's.
							needAckDevices.clear();
							for (DeviceIfttt deviceIfttt : deviceIftttsTotal) {
								for (BaseControlDevice baseControlDevice1 : baseControlDevices) {
									if (baseControlDevice1.getShortID() == deviceIfttt.getDeviceShortId()) {
										if(!needAckDevices.contains(baseControlDevice1)){
											needAckDevices.add(baseControlDevice1);
										}
										break;
									}
								}
							}
							LogUtils.d("Jas","相关需要Ack的设备数量："+needAckDevices.size());
							for (BaseControlDevice baseControlDevice1:needAckDevices){
								LogUtils.d("Jas","相关需要Ack的设备 shortID:"+(int) baseControlDevice1.getShortID() +" name:"+baseControlDevice1.getDeviceName()+" mac:"+baseControlDevice1.getMac());
							}
							if (DeviceManager.getInstance().getConnectDevice() == null) {
								if (BusinessManager.getInstance().getCurrentTarget() != 24) {
									setCurrentTarget(-1);
								}
								onListener.onFail(901,null,null);
							} else {
								if (BusinessManager.getInstance().getCurrentTarget() != 24) {
									Intent intentUpdateSceneProgress = new Intent("progress_detail");
									intentUpdateSceneProgress.putExtra("key_progress_detail",String.format(BleApplication.getInstance().getContext().getString(R.string.step),currentPanelButtonNum+1,hasSetIftttButtons.size()));
									BroadCastManager.getInstance().sendBroadCast(intentUpdateSceneProgress);
									LogUtils.d("Jas","(step "+(currentPanelButtonNum+1)+" of "+hasSetIftttButtons.size()+")");
								}
								DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(needAckDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), sceneTopSuccess);
							}
						} else {
							// The last button is done, so mesh stops and the panel itself quits
							// the room.
							if (DeviceManager.getInstance().getConnectDevice() != null) {
								DeviceManager.getInstance().getConnectDevice().stopMesh();
							}
							panelJoinQuitRoomFailTimes = 0;
							baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
								@Override
								public void onSuccess(int code,String errorMsg,List<?> successDevices) {
									if (BusinessManager.getInstance().getCurrentTarget() != 24) {
										setCurrentTarget(-1);
									}
									onListener.onSuccess(200,null,null);
								}

								@Override
								public void onFail(int code,String errorMsg,List<?> successDevices) {
									
								}
							});
						}
					}

					// Retry ladder: failures 1 and 2 resend the group quit after 320 ms. Failure 3
					// switches to unicast sendDelGroup, one device at a time, but only when 1 to
					// single_retry_num_retry (default 5) devices are involved. Any later failure
					// reports needAckDevices as the devices that gave no response.
					@Override
					public void onFail(int code,String errorMsg,List<?> failedDevices) {
						sceneTopSuccess = this;
						panelJoinQuitRoomFailTimes++;
						if (panelJoinQuitRoomFailTimes < 3) {
							try {
								Thread.sleep(320);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							LogUtils.d("Jas","面板退组重试" + panelJoinQuitRoomFailTimes + "次");
							if (DeviceManager.getInstance().getConnectDevice() == null) {
								if (BusinessManager.getInstance().getCurrentTarget() != 24) {
									setCurrentTarget(-1);
								}
								onListener.onFail(901,null,null);
							} else {
								DeviceManager.getInstance().getConnectDevice().allGroupQuitGroup(needAckDevices, AreaManager.getInstance().getCurrentRoom().getGpNo(), hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), this);
							}
						} else if (panelJoinQuitRoomFailTimes == 3) {
							if (needAckDevices.size() > 0&&needAckDevices.size()<=((int) SPUtils.get("single_retry_num_retry",5))) {//单播重试的设备数量不超过设定值
								singleRetryDeviceNum = 0;
								singleRetrySuccessList.clear();
								LogUtils.d("Jas","单播重试："+needAckDevices.get(singleRetryDeviceNum).getMac());
								needAckDevices.get(singleRetryDeviceNum).sendDelGroup(hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), singleListener);
							}
						} else {
							panelJoinQuitRoomFailTimes = 0;
							if (DeviceManager.getInstance().getConnectDevice() == null) {
								if (BusinessManager.getInstance().getCurrentTarget() != 24) {
									setCurrentTarget(-1);
								}
								onListener.onFail(901,null,null);
							} else {
								DeviceManager.getInstance().setNoResDevices(needAckDevices);
								if (BusinessManager.getInstance().getCurrentTarget() != 24) {
									setCurrentTarget(-1);
								}
								onListener.onFail(code,errorMsg,needAckDevices);
							}
						}
					}
					// Sends unicast requests in sequence. Each reply, success or failure, starts
					// the next device, and successes are collected in singleRetrySuccessList.
					IMsgCallBack singleListener = new IMsgCallBack() {
						@Override
						public void onSuccess(int code,String errorMsg,List<?> successDevices) {
							singleRetrySuccessList.add(needAckDevices.get(singleRetryDeviceNum));
							singleNext(errorMsg);
						}
						@Override
						public void onFail(int code,String errorMsg,List<?> failedDevices) {
							singleNext(errorMsg);
						}
						private void singleNext(String msg) {
							singleRetryDeviceNum++;
							if (singleRetryDeviceNum < needAckDevices.size()) {
								LogUtils.d("Jas","单播重试："+needAckDevices.get(singleRetryDeviceNum).getMac());
								needAckDevices.get(singleRetryDeviceNum).sendDelGroup(hasSetIftttButtons.get(currentPanelButtonNum).getGpNo(), singleListener);
							} else {
								// Drops devices whose MAC matches a unicast success, ignoring
								// case. j-- keeps the index on the element that shifted into the
								// removed slot.
								for (int j = 0; j < needAckDevices.size();j++){
									for(int k = 0;k < singleRetrySuccessList.size(); k++){
										if (singleRetrySuccessList.get(k).getMac().equalsIgnoreCase(needAckDevices.get(j).getMac())){
											LogUtils.d("Jas","设备单播重试成功："+needAckDevices.get(j).getMac());
											needAckDevices.remove(j);
											j--;
											break;
										}
									}
								}
								// Once every remaining device has confirmed by unicast, the button
								// counts as quit, the same as a group success.
								if (needAckDevices.size() == 0) {//如果全部都单播成功了
									panelQuitSceneButtonSuccess();
								} else{
									panelJoinQuitRoomFailTimes = 0;
									if (DeviceManager.getInstance().getConnectDevice() == null) {
										if (BusinessManager.getInstance().getCurrentTarget() != 24) {
											setCurrentTarget(-1);
										}
										// The connection was lost after the unicast pass, so this
										// reports 903 with no device list.
										onListener.onFail(903,null,null);
									} else {
										DeviceManager.getInstance().setNoResDevices(needAckDevices);
										if (BusinessManager.getInstance().getCurrentTarget() != 24) {
											setCurrentTarget(-1);
										}
										onListener.onFail(901,msg,needAckDevices);
									}
								}
							}
						}

					};
				});
			} else {
				if (DeviceManager.getInstance().getConnectDevice() != null) {
					DeviceManager.getInstance().getConnectDevice().stopMesh();
				}
				LogUtils.d("Jas","没有需要退出的干接点场景按键组");
				baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
					@Override
					public void onSuccess(int code,String errorMsg,List<?> successDevices) {
						if (BusinessManager.getInstance().getCurrentTarget() != 24) {
							setCurrentTarget(-1);
						}
						onListener.onSuccess(200,null,null);
					}
					@Override
					public void onFail(int code,String errorMsg,List<?> successDevices) {
					}
				});
			}
		} else {
			// No stored links point to devices in this room, so the panel quits directly without
			// stopping mesh.
			baseControlDevice.QUIT_ROOM(new IMsgCallBack() {
				@Override
				public void onSuccess(int code,String errorMsg,List<?> successDevices) {
					if (BusinessManager.getInstance().getCurrentTarget() != 24) {
						setCurrentTarget(-1);
					}
					onListener.onSuccess(200,null,null);
				}

				@Override
				public void onFail(int code,String errorMsg,List<?> successDevices) {
				}
			});
		}
	}

}
