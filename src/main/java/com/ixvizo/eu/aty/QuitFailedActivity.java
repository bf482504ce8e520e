/*
 * Shows the retry screen after a device command has failed, and repeats that command when the user
 * taps the right button. The inherited typeString picks the mode: saving a scene, deleting a
 * daylight scene, the 909 pairing search, the 921 relation cleanup, replace_scene, or, by default,
 * adding a device to or removing it from a group. initData sets the description text and prepares
 * triggerActionIfttt. right() runs the retry for the mode, and left() or the back button returns
 * with RESULT_OK. Every failure handler maps a fail code to a dialog and counts 919 failures
 * toward a hint to turn on location.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.app.IxvizoEuApp;
import com.ixvizo.eu.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.eu.aty.scene.daylight.DayLightScenesActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.eu.view.dialog.LoadingDialog;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class QuitFailedActivity extends BaseFailActivity {
    /**
     * Static, so it is shared by every instance and survives between launches. It stays null until
     * SetDeleleFailButton is called, and redeleteScence sends it as the button whose rule is
     * deleted.
     */
    private static Button deleteFailButton = null;
	/**
	 * Read from the "isAdd" extra, defaulting to true when the extra is absent. It picks between
	 * joining and quitting the group in deviceQuitOrAdd, and also picks the progress text.
	 */
	private boolean isAdd;
	/**
	 * Created lazily by dialogShow and reused after that; only deleteRemoveActions shows and hides
	 * it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Call this before starting the screen in "deletescenedaylight" mode, because redeleteScence
	 * reads the button from here rather than from the intent.
	 */
	public static void SetDeleleFailButton(Button button){
	    deleteFailButton = button;
    }
	@Override
	public void initTitleBar() {
		// The back arrow takes the same path as the left button, so both return a result rather
		// than only finishing.
		setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackAndSetResult();
			}
		});
	}

	@Override
	public void initView() {
		super.initView();
	}

	/**
	 * The current trigger/action rule, fetched in initData and possibly replaced by
	 * updateFailActions. The scene retries and the 921 cleanup read its button.
	 */
	TriggerActionIfttt triggerActionIfttt;

	@Override
	public void initData() {
		// Read before super.initData runs; a missing extra means add.
		isAdd = getIntent().getBooleanExtra("isAdd", true);
		super.initData();
		// Fetched fresh each time the screen initialises; the branches below may overwrite it or
		// set it to null.
		triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
		// The four save/replace modes share one text and identify setting. Unlike the branches
		// further down, this one calls updateFailActions with the failed devices without first
		// checking the fetched rule for null.
		if ("savescene".equalsIgnoreCase(typeString) || "savescenepanel".equalsIgnoreCase(typeString) || "savescenedaylight".equalsIgnoreCase(typeString) || "replace_scene".equalsIgnoreCase(typeString)) {
			descTxt.setText(getString(R.string.tip_turn_on_all_select_device));
			adapter.setIdentify(true, true);
			triggerActionIfttt = new PublicManager().updateFailActions(triggerActionIfttt, devices);
			LogUtils.d("Jas", "type String:" + typeString);
		} else if (("deletescenedaylight").equalsIgnoreCase(typeString)) {
			descTxt.setText(getString(R.string.delete_scene_failed));
			adapter.setIdentify(true, true);

			// The rule is updated only when it exists and has both its ifttt list and its action
			// devices. Otherwise it keeps whatever was fetched, which may be null.
			if (triggerActionIfttt != null) {
				if (triggerActionIfttt.getIfttts() != null && triggerActionIfttt.getActionDevices() != null) {
					LogUtils.d("Jas", "triggerActionIfttt ！ null");
					triggerActionIfttt = new PublicManager().updateFailActions(triggerActionIfttt, devices);
				}

			}

		} else if ("search909".equalsIgnoreCase(typeString)) {
			// Pairing mode has no rule to retry, so the field is cleared. right() and
			// goBackAndSetResult handle this mode without touching it.
			triggerActionIfttt = null;
			// The string resource receives the number 909 as its format argument.
			descTxt.setText(String.format(getString(R.string.tip_cmd_scan_over_pair_window_devices), 909));
			adapter.setIdentify(true, true);
		} else if ("setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString)) {   // 编辑成功保存失败，待删除的设备删除失败的提示
			descTxt.setText(String.format(getString(R.string.edit_scene_delete_relation_failed), 921));
			// The only mode that passes false as the second identify flag.
			adapter.setIdentify(true, false);

		} else {
			// The default mode covers adding or removing smart switches and sensors from a group.
			// The rule is updated under the same null checks as the daylight-delete branch.
			descTxt.setText(getString(R.string.add_or_remove_smart_switch_or_sensor_failed));
			if (triggerActionIfttt != null) {
				if (triggerActionIfttt.getIfttts() != null && triggerActionIfttt.getActionDevices() != null) {
					triggerActionIfttt = new PublicManager().updateFailActions(triggerActionIfttt, devices);
				}
			}
		}
	}

	@Override
	protected void broadCastReceiveNotify(Intent intent) {
	}

	@Override
	protected void left() {
		// The left button takes the same return path as the back arrow.
		goBackAndSetResult();
	}

	@Override
	protected void right() {
		// Each typeString maps to exactly one retry. "savescenedaylight" goes to savePanelScene
		// even though initData groups it with "savescene".
		if ("savescene".equalsIgnoreCase(typeString)) {
			saveAppScene();
		} else if ("savescenepanel".equalsIgnoreCase(typeString) || "savescenedaylight".equalsIgnoreCase(typeString)) {
			savePanelScene();
		} else if ("deletescenedaylight".equalsIgnoreCase(typeString)) {
			redeleteScence();
		} else if ("search909".equalsIgnoreCase(typeString)) {
			// Pairing retry: scanning stops, the GATT link is broken, and the user is sent back to
			// the search screen. This screen is then finished so it does not stay on the back
			// stack.
			new PublicManager().SEND_STOP_SCAN();
			gattbreack();
			forward(DeviceSearchActivity.class);
			finish();
		}else if ("setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString)) {
			deleteRemoveActions();
		}else if ("replace_scene".equalsIgnoreCase(typeString)) {      // 用于Replace scene功能
			Intent intent = new Intent();
			intent.putExtra("retry",true);
			setResult(RESULT_OK,intent);
			finish();
		} else {
			// Any other type, including an unknown one, is treated as a group add/quit retry.
			deviceQuitOrAdd();
		}
	}

	/**
	 * 编辑成功，保存失败，删除之前失败的ifttt关联
	 */
	private void deleteRemoveActions() {
	    // The loading dialog is shown first and stays up until a callback dismisses it. The loop
	    // collects the rule instance IDs of every DeviceIfttt row for the rule's button whose
	    // device short ID matches one of the failed devices. The query is repeated once per
	    // device. Example: with devices 5 and 7, and rows (5, rule 12), (7, rule 13), (9, rule
	    // 14), the result is [12, 13]. An empty device list leaves the ID list empty, and
	    // deleteIfttt is still sent.
	    dialogShow();
		List<Integer> needDelIftttRuleIds = new ArrayList<>();
		for (BaseControlDevice moveAction : devices) {

			List<DeviceIfttt> deviceIfttt = DataBaseUtil.getBaseControlDeviceIftttByButton(triggerActionIfttt.getButton());
			for (DeviceIfttt ifttt : deviceIfttt) {
				if(ifttt.getDeviceShortId() == moveAction.getShortID()){
					int ruleid = ifttt.getRuleInstID();
					needDelIftttRuleIds.add(ruleid);
				}
			}
		}

		// The current room's group number is narrowed to short, which keeps only its low 16 bits.
		BusinessManager.getInstance().deleteIfttt(devices, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), needDelIftttRuleIds, new IMsgCallBack() {
			@Override
			public void onSuccess(int succode, String content, List<?> objects) {
				//成功
				LogUtils.d("Jas", "成功,删除本地存储的数据");
				// Local cleanup runs only after the devices confirm the deletion. Because of the
				// nesting, every collected rule ID is deleted once for each device, and then the
				// device-to-button link of that device is removed.
				for (BaseControlDevice moveAction : devices) {
					for (Integer needDelIftttRuleId : needDelIftttRuleIds) {
						LogUtils.d("Jas", "移除设备删除ifttt：" + moveAction.getClass().getSimpleName() + "    ruleid:" + needDelIftttRuleId);
						DataBaseUtil.deleteIftttByRuleInstId(needDelIftttRuleId);
					}
					LogUtils.d("Jas", "移除设备删除deviceifttt：" + moveAction.getClass().getSimpleName());
					DataBaseUtil.deleteDeviceIftttByButtonAndDevice(moveAction, triggerActionIfttt.getButton());
				}
				// The thread that runs this callback is blocked for five seconds, and the loading
				// dialog stays visible during that time.
				try {
					//线程等待5秒后刷新
					Thread.sleep(5000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("canlongclick", true);
				// The next screen depends on the device stored by DeviceOperation. A device type
				// not listed here opens nothing, but the screen still finishes.
				BaseControlDevice device = DeviceOperation.getDelOrAddOrQuitDevice();
				if(device instanceof PanelEuScene){
					// The button-list setting sets rightimagestate to 2; otherwise the extras are
					// from=device with rightimagestate 1.
					if (IxvizoEuApp.getInstance().isButtonList()) {
						bundle.putInt("rightimagestate", 2);
					} else {
						bundle.putString("from", "device");
						bundle.putInt("rightimagestate", 1);
					}
					forward(PanelActivity.class, bundle);

				}else if(device instanceof PanelVirtualAuto){
					// A data-change broadcast with code 17 is sent before the auto scenes list
					// opens.
					sendDataChangeBroadcast(17, null);
					forward(AutoScenesActivity.class);
				}else if(device instanceof PanelVirtualAPP){
					forward(AppScenesActivity.class);
				}
				dialogDismiss();
				finish();
			}

			@Override
			public void onFail(int failcode, String content, List<?> objects) {
				// The loading dialog is dismissed before any message appears. Codes 902 and 919
				// share a message, but only 919 increments the inherited count.
				dialogDismiss();
				LogUtils.d("Jas", "编辑ifttt的时候，删除差异的deviceifttt 和ifttt失效");
				String dialogDesc;
				if (failcode == 910) {
					dialogDesc = String.format(getString(R.string.tip_turn_on_all_select_light), failcode);
				} else if (failcode == 902) {
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
				} else if (failcode == 919) {
					count++;
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
				} else if (failcode == 903) {
					dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failcode);
				} else {
					dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failcode);
				}
				new CommonDialog(QuitFailedActivity.this, dialogDesc, R.string.ok).createDialog().show();

				// The location hint appears only when location is off, the user has not chosen to
				// stop hints, and count has reached 2. After it is shown, count is reset. Example:
				// two 919 failures with location off show the hint on the second failure and set
				// count back to 0.
				Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
				if (!PhoneUtil.isOPenGPS() && !noShowLater) {
					if (count >= 2) {
						new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
								.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
									@Override
									public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
										// The confirm button opens the system location settings.
										Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivity(intent);
									}
								}).setDialogHintListener(new CommonDialog.DialogHintListener() {
							@Override
							public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
								// The "no more hints" checkbox state is stored under isshowhint;
								// true suppresses every later location hint.
								SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", ischeck);
							}
						}).createDialog().show();
						count = 0;
					}

				}
			}
		});
	}

	/**
	 * Resends the rule to the devices. On success the button name is refreshed, and the next
	 * screen depends on the type of the inherited device; this screen is not finished on that
	 * path.
	 */
	private void savePanelScene() {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				new PublicManager().SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				// The current device is cast to Panel, so a different device type here throws
				// ClassCastException.
				triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(),nameString,null);
				Bundle bundle = new Bundle();
				bundle.putBoolean("canlongclick", true);
				if (device instanceof PanelEuScene) {
					if (IxvizoEuApp.getInstance().isButtonList()) {
						bundle.putInt("rightimagestate", 2);
					} else {
						bundle.putString("from", "device");
						bundle.putInt("rightimagestate", 1);
					}
					forward(PanelActivity.class, bundle);
				} else if (device instanceof PanelVirtualDaylight) {
					forward(DayLightScenesActivity.class);
				}else if(device instanceof  PanelVirtualAPP){
					forward(AppScenesActivity.class);
				}
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				// The device list is refreshed before the 901 check, so code 901 updates the list
				// but shows no dialog.
				retryFailToRefresh(objects);
				if (failCode == 901) {
					return;
				}
				String dialogDesc;
				if (failCode == 910) {
					// In the scene-save handlers, code 910 asks the user to turn on the whole
					// room, not only the selected lights.
					dialogDesc = String.format(getString(R.string.tip_turn_on_all_room), failCode);
				} else if (failCode == 902) {
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 919) {
					count++;
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 903) {
					dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
				} else {
					dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
				}
				new CommonDialog(QuitFailedActivity.this, dialogDesc, R.string.ok).createDialog().show();

				Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
				if (!PhoneUtil.isOPenGPS() && !noShowLater) {
					if (count >= 2) {
						new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
								.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
									@Override
									public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
										Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivity(intent);
									}
								}).setDialogHintListener(new CommonDialog.DialogHintListener() {
							@Override
							public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
								SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", ischeck);
							}
						}).createDialog().show();
						count = 0;
					}

				}
			}
		}, R.string.setting_scene);
	}

	/**
	 * Repeats the group save-scene command, taking the group number and scene from the last saved
	 * parameters; those parameters are fetched twice.
	 */
	private void saveAppScene() {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				new PublicManager().SEND_GROUP_DEVICE_SAVE_SCENE(
						new PublicManager().GET_LAST_SAVE_SCENE_PARAM().getGpNo(),
						new PublicManager().GET_LAST_SAVE_SCENE_PARAM().getScene(), callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				// On success the button name is refreshed and the app scenes list opens, without
				// finishing this screen.
				triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(),nameString,null);
				// 跳转到appScenes
				forward(AppScenesActivity.class);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {

				retryFailToRefresh(objects);
				// The name is also refreshed on failure, before the 901 early return, so the
				// button shows nameString whatever the outcome.
				triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(),nameString,null);
				if (failCode == 901) {
					return;
				}
				String dialogDesc;
				if (failCode == 910) {
					dialogDesc = String.format(getString(R.string.tip_turn_on_all_room), failCode);
				} else if (failCode == 902) {
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 919) {
					count++;
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 903) {
					dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
				} else {
					dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
				}
				new CommonDialog(QuitFailedActivity.this, dialogDesc, R.string.ok).createDialog().show();

				Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
				if (!PhoneUtil.isOPenGPS() && !noShowLater) {
					if (count >= 2) {
						new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
								.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
									@Override
									public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
										Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivity(intent);
									}
								}).setDialogHintListener(new CommonDialog.DialogHintListener() {
							@Override
							public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
								SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", ischeck);
							}
						}).createDialog().show();
						count = 0;
					}

				}
			}
		}, R.string.setting_scene);
	}

	/**
	 * Sends the group add or quit for the inherited device, using the current room's group number.
	 * A success goes back with RESULT_OK.
	 */
	private void deviceQuitOrAdd() {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				new PublicManager().SEND_ADD_QUIT_GROUP(device, isAdd,
						new PublicManager().GET_CURRENT_ROOM().getGpNo(), callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				goBackAndSetResult();
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {

				retryFailToRefresh(objects);
				if (failCode == 901) {
					return;
				}
				String dialogDesc;
				// Code 908 means the group number clashes with another device; code 910 means not
				// every device is online.
				if (failCode == 908) {
					dialogDesc = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failCode);
				} else if (failCode == 910) {
					dialogDesc = String.format(getString(R.string.tip_cmd_not_all_device_online), failCode);
				} else if (failCode == 901) {
					dialogDesc = String.format(getString(R.string.tip_remove_light_failed), failCode);
				} else if (failCode == 902) {
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 919) {
					count++;
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 903) {
					dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
				} else {
					dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
				}
				new CommonDialog(QuitFailedActivity.this, dialogDesc, R.string.ok).createDialog().show();

				Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
				if (!PhoneUtil.isOPenGPS() && !noShowLater) {
					if (count >= 2) {
						new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
								.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
									@Override
									public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
										Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivity(intent);
									}
								}).setDialogHintListener(new CommonDialog.DialogHintListener() {
							@Override
							public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
								SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", ischeck);
							}
						}).createDialog().show();
						count = 0;
					}

				}
			}
		}, isAdd ? R.string.tip_adding_device : R.string.tip_removing_device);
	}

	@Override
	protected void broadCastReceiveProgress(String progress) {
		resetPgsTxt(progress);
	}

	/**
	 * Pairing mode opens the search results screen. Every other mode returns RESULT_OK with an
	 * empty intent, whether or not a retry succeeded.
	 */
	private void goBackAndSetResult() {
		//设备配网的时候中断点灯
		if ("search909".equalsIgnoreCase(typeString)) {
			gattbreack();
			forward(DeviceSearchResultActivity.class);
			finish();
		}else{
			if ("savescene".equalsIgnoreCase(typeString) || "savescenepanel".equalsIgnoreCase(typeString)) {
			} else if ("savescenedaylight".equalsIgnoreCase(typeString)) {
			}
			// The caller receives no extras on this path, unlike the retry=true result sent for
			// replace_scene.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void deleteDevice(final int position) {
		if ("search909".equalsIgnoreCase(typeString)) {
			sendCmd(new RunAction() {
				@Override
				public void run(CmdMsgCallback callback) throws Exception {
					new PublicManager().SEND_IDENTIFY_FOR_ORI(((BridgeDevice) baseBLEDevices.get(position)), 2, callback);
				}
			}, new AppCmdCallback.Callback() {
				@Override
				public void success(int successCode, String content, List<?> objects) {
				}

				@Override
				public void fail(int failCode, String content, List<?> objects) {
					cmdFailDialog(failCode);
				}
			});
		}else if ("savescenepanel".equalsIgnoreCase(typeString) || ("savescene".equalsIgnoreCase(typeString) | "savescenedaylight".equalsIgnoreCase(typeString)) ||
                ("deletescenedaylight").equalsIgnoreCase(typeString) ||
				"setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString) ||
				("replace_scene").equalsIgnoreCase(typeString)) {
			final BaseControlDevice device = devices.get(position);
			// Because && binds tighter than ||, this is true for a Panel that is not a
			// PanelDimmingModuleEight, or for a SensorSomato. Those devices get an on-screen
			// instruction with their image and prompt instead of a command.
			if (device instanceof Panel && !(device instanceof PanelDimmingModuleEight) || device instanceof SensorSomato) {
				int image;
				if (device instanceof Panel) {
					image = DeviceUtils.getPanelImage(device);
				} else {
					image = R.drawable.identify_sensorsomato;
				}
				int i;
				if (device instanceof Panel) {
					i = R.string.panel_notify_desc;
				} else {
					i = R.string.identify_somatosensor_prompt;
				}
				InstructionDialog instructionDialog = new InstructionDialog(this,
						image,
						i, R.string.ok)
						.setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
							@Override
							public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
							}
						});
				// The dialog's only button just dismisses it.
				instructionDialog.createDialog().show();
			} else {
				// All other devices in the scene modes get a regular identify command with value
				// 1; only failures are reported.
				sendCmd(new RunAction() {
					@Override
					public void run(CmdMsgCallback callback) throws Exception {
						new PublicManager().SEND_IDENTIFY(device, 1, callback);
					}
				}, new AppCmdCallback.Callback() {
					@Override
					public void success(int successCode, String content, List<?> objects) {
					}

					@Override
					public void fail(int failCode, String content, List<?> objects) {
						cmdFailDialog(failCode);
					}
				});
			}
		} else {
			// Modes not listed above keep the base class's delete behaviour.
			super.deleteDevice(position);
		}
	}

	@Override
	protected void onRestartDevice(final int position) {
		if ("search909".equalsIgnoreCase(typeString)) {
			sendCmd(new RunAction() {
				@Override
				public void run(CmdMsgCallback callback) throws Exception {
					new PublicManager().sendRestartDeviceForOri((BridgeDevice) baseBLEDevices.get(position), callback);
				}
			}, new AppCmdCallback.Callback() {
				@Override
				public void success(int successCode, String content, List<?> objects) {

				}

				@Override
				public void fail(int failCode, String content, List<?> objects) {
					cmdFailDialog(failCode);
				}
			});
		}
	}

	/**
	 * Resends the rule deletion for the static button in the current room. A success returns
	 * through goBackAndSetResult, so the caller receives RESULT_OK.
	 */
	protected void redeleteScence() {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				new PublicManager().SEND_DELETE_IFTTT(QuitFailedActivity.deleteFailButton, AreaManager.getInstance().getCurrentRoom(), callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {

				goBackAndSetResult();

			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {

				retryFailToRefresh(objects);

				if (failCode == 901) {
					return;
				}
				String dialogDesc;
				if (failCode == 910) {
					// In the deletion paths, code 910 asks for the selected lights to be turned
					// on.
					dialogDesc = String.format(getString(R.string.tip_turn_on_all_select_light), failCode);
				} else if (failCode == 902) {
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 919) {
					count++;
					dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				} else if (failCode == 903) {
					dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
				} else {
					dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
				}
				new CommonDialog(QuitFailedActivity.this, dialogDesc, R.string.ok).createDialog().show();

				Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
				if (!PhoneUtil.isOPenGPS() && !noShowLater) {
					if (count >= 2) {
						new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
								.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
									@Override
									public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
										Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivity(intent);
									}
								}).setDialogHintListener(new CommonDialog.DialogHintListener() {
							@Override
							public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
								SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", ischeck);
							}
						}).createDialog().show();
						count = 0;
					}

				}
			}
		}, R.string.delect_ifttt_dialog);

	}

	/**
	 * The connect-state type is set to 2 before the adapter disconnects. If a connected bridge
	 * device exists, its GATT link is also broken, and the outcome of that call is ignored.
	 */
	private void gattbreack(){
		OPGATTAdapter.getInstance().setGattConnectStateType(2);
		OPGATTAdapter.getInstance().disConnect();
		BridgeDevice bleGattDevice = DeviceManager.getInstance().getConnectDevice();
		if (bleGattDevice != null) {	
			bleGattDevice.gattBreak(new IMsgCallBack() {
				@Override
				public void onSuccess(int succode, String content, List<?> objects) {

				}

				@Override
				public void onFail(int failcode, String content, List<?> objects) {

				}
			});
		}
	}
	/**
	 * The dialog is created once with the deleting-devices message, and later calls show the same
	 * instance again.
	 */
	private void dialogShow(){
	    if(loadingDialog==null){
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.tip_deleting_devices);

        }
        loadingDialog.show();
    }
    /**
     * Does nothing when the dialog was never created or is already hidden, so both callbacks can
     * call it without checking first.
     */
    private void dialogDismiss(){
	    if(loadingDialog!=null){
	        if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }

    }
}
