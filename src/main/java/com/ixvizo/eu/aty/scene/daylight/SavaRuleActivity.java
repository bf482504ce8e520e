/*
 * Lets the user name a rule for the current daylight panel and push the prepared trigger-action
 * rule to the device. initView binds views, fetches the device and the rule from PublicManager,
 * and registers a receiver that forwards progress_detail broadcasts to resetPgsTxt.
 * onCompleteClicked checks the name and sends the rule through sendCmd. On success it renames the
 * rule's button and moves to DayLightScenesActivity; on failure it either hands failed devices to
 * QuitFailedActivity or shows an error dialog and possibly a GPS hint. onDestroy unregisters the
 * receiver.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.QuitFailedActivity;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class SavaRuleActivity extends BaseEuActivity {

	@Bind(R.id.create_or_modify_name_edt)
	EditText etName;
	private PanelVirtualDaylight device;
	private TriggerActionIfttt triggerActionIfttt;

	private MyBroadCastReceiver receiver;
	

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_create_or_modify_name);
		ButterKnife.bind(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The cast throws ClassCastException if the current device is not a PanelVirtualDaylight.
		device = (PanelVirtualDaylight) (new PublicManager().GET_CURRENT_DEVICE());
		etName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) }); // 名字最多 30 个字符
		etName.setHint(getString(R.string.scene_name));
		etName.requestFocus();
		Drawable mRightDrawable = getResources().getDrawable(R.drawable.name_icon);
		// setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
		// size first.
		mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
		etName.setCompoundDrawables(mRightDrawable, null, null, null);

		receiver = new MyBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("progress_detail");
		// The receiver registered here is unregistered in onDestroy, which checks for null in case
		// initView never ran.
		registerReceiver(receiver, filter);

		// Both the send and the success handler use this rule, so it must be set before Complete
		// is clicked.
		triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();

	}

	@Override
	public void initTitleBar() {
		setTitle(getString(R.string.save_rule));
		setLeftButtonDefaultClick();
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@OnClick(R.id.create_or_modify_complete_edt)
	public void onCompleteClicked() {
		final String name = etName.getText().toString().trim();
		// Trimming makes a name of only spaces count as empty, so it shows a toast and sends
		// nothing.
		if (TextUtils.isEmpty(name)) {
			MyToast.showShort(getString(R.string.please_input_name_of_rule));
		} else {

			// The send is wrapped in a RunAction so that sendCmd runs it and routes the result to
			// the callback below.
			RunAction runAction = new RunAction() {

				@Override
				public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
					new PublicManager().SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt, cmdMsgCallback);
				}
			};

			sendCmd(runAction, new AppCmdCallback.Callback() {

				@Override
				public void success(int successCode, String content, List<?> objects) {
					LogUtils.d("Jas恒照度", "下发恒照度成功");
					triggerActionIfttt.getButton().REFRESH_NAME(
							(PanelVirtualDaylight) (new PublicManager().GET_CURRENT_DEVICE()),
							etName.getText().toString(), null);
					forward(DayLightScenesActivity.class);
				}

				@Override
				public void fail(int errorCmd, String errorCode, List<?> devList) {
					LogUtils.d("Jas恒照度", "下发恒照度失败");
					// A 901 failure with a non-empty device list records the current device and
					// the failed devices in DeviceOperation. It then passes the type and name to
					// QuitFailedActivity and returns without an error dialog.
					if (errorCmd == 901
							&& devList != null && devList.size() > 0) {
						DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
						DeviceOperation.setDelOrQuitOrAddFailDevice(devList);
						Bundle b = new Bundle();
						b.putString("typeString", "savescenedaylight");
						b.putString("nameString", etName.getText().toString());
						forward(QuitFailedActivity.class, b);
						return;
					}
					// Each remaining code selects a message template that is formatted with the
					// code. 919 uses the same text as 902 but also increments count.
					String error = "";
					if (errorCmd == 910) {
						error = String.format(getString(R.string.tip_turn_on_all_select_light), errorCmd);
					} else if (errorCmd == 902) {
						error = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCmd);
					} else if(errorCmd == 919) {
						count++;
						error = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCmd);
					} else if (errorCmd == 903) {
						error = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCmd);
					} else {
						error = String.format(getString(R.string.tip_cmd_normal_failed), errorCmd);
					}
					new CommonDialog(SavaRuleActivity.this, error, R.string.ok).createDialog().show();
					Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(SavaRuleActivity.this,
							"isshowhint", false);
					// The GPS hint appears only when GPS is off, the user has not opted out, and
					// count is at least 2, for example after two 919 failures. Resetting count to
					// 0 means two more are needed before it shows again.
					if (!PhoneUtil.isOPenGPS() && !isShowHint && count>=2) {
						
						new CommonDialog(SavaRuleActivity.this, R.string.tip_opengps,
								R.string.ok, R.string.cancel, R.string.nomorehints)
						.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
							
							@Override
							public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
								Intent goIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  
								startActivity(goIntent);
									
							}
						}).setDialogHintListener(new CommonDialog.DialogHintListener() {
							@Override
							public void dialogHintBtnListener(String btnType, DialogInterface dialog,
									boolean isChanged) {
								// The stored isChanged value is read back as isShowHint, and true
								// suppresses later hints.
								SharedPreferencesUtils.setParam(SavaRuleActivity.this, "isshowhint", isChanged);
							}
						}).createDialog().show();
						count = 0;
					
						
					}
				}
			}, R.string.setting_scene);

		}
	}

	public class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The null check comes first because getAction can return null; the match ignores
			// case.
			if (null != action && action.equalsIgnoreCase("progress_detail")) {
				resetPgsTxt(intent.getStringExtra("key_progress_detail"));
			}
		}
	}

}
