/*
 * Asks for a rule name and sends the current trigger-action rule to the daylight panel. initView
 * binds the name field, limits it to 30 characters, reads the current device and the
 * TriggerActionIfttt from PublicManager, and registers a progress receiver. Tapping the complete
 * view sends the rule with SEND_SET_IFTTT_TO_DEVICE. On success, the typed name is written to the
 * rule's button and DayLightScenesActivity is opened. On failure, the same code-to-message
 * handling as the scene list runs, with "savescenedaylight" as the failure type.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class SavaRuleActivity extends BaseEuActivity {

	/**
	 * Filled by SavaRuleActivity_ViewBinding when ButterKnife.bind runs.
	 */
	@BindView(R.id.create_or_modify_name_edt)
	EditText etName;
	private MyBroadCastReceiver receiver;
	private PanelVirtualDaylight device;
	/**
	 * Taken from PublicManager when the screen opens; the send and the success handler both use
	 * this same object.
	 */
	private TriggerActionIfttt triggerActionIfttt;

	@Override
	public void initView() {
		super.initView();
		// setContentView must come before ButterKnife.bind, since binding looks up views that only
		// exist once the layout is set.
		setContentView(R.layout.activity_create_or_modify_name);
		ButterKnife.bind(this);
		// Keeps the screen on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		device = (PanelVirtualDaylight) new PublicManager().GET_CURRENT_DEVICE();
		// LengthFilter caps the name at 30 characters; longer typed or pasted text is cut.
		etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		etName.setHint(getString(R.string.scene_name));
		etName.requestFocus();
		Drawable icon = getResources().getDrawable(R.drawable.name_icon);
		// Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws nothing without them.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		etName.setCompoundDrawables(icon, null, null, null);
		receiver = new MyBroadCastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("progress_detail");
		registerReceiver(receiver, intentFilter);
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
		// A name of only spaces counts as empty, but a valid name is saved and passed on
		// untrimmed.
		if (TextUtils.isEmpty(etName.getText().toString().trim())) {
			MyToast.showShort(getString(R.string.please_input_name_of_rule));
			return;
		}
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				new PublicManager().SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int retcode, String msg, List<?> list) {
				LogUtils.d("Dev恒照度", "下发恒照度成功");
				// Only after the device accepts the rule does REFRESH_NAME store the typed text on
				// the rule's button; then the list screen opens.
				triggerActionIfttt.getButton().REFRESH_NAME((PanelVirtualDaylight) new PublicManager().GET_CURRENT_DEVICE(), etName.getText().toString(), null);
				forward(DayLightScenesActivity.class);
			}

			@Override
			public void fail(int retcode, String msg, List<?> list) {
				LogUtils.d("Dev恒照度", "下发恒照度失败");
				// Same 901 handling as the delete flow in DayLightScenesActivity, but tagged
				// "savescenedaylight", carrying the typed name, and with no failed button set.
				if (retcode == 901 && list != null && list.size() > 0) {
					DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
					DeviceOperation.setDelOrQuitOrAddFailDevice(list);
					Bundle bundle = new Bundle();
					bundle.putString("typeString", "savescenedaylight");
					bundle.putString("nameString", etName.getText().toString());
					forward(QuitFailedActivity.class, bundle);
					return;
				}
				String hintText = "";
				if (retcode == 910) {
					hintText = String.format(SavaRuleActivity.this.getString(R.string.tip_turn_on_all_select_light), retcode);
				} else if (retcode == 902) {
					hintText = String.format(SavaRuleActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), retcode);
				} else if (retcode == 919) {
					// Only 919 raises count. With location off and "isshowhint" false, two such
					// failures take count from 0 to 1 to 2, which shows the GPS prompt and resets
					// count to 0.
					count++;
					hintText = String.format(SavaRuleActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), retcode);
				} else if (retcode == 903) {
					hintText = String.format(SavaRuleActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), retcode);
				} else {
					hintText = String.format(SavaRuleActivity.this.getString(R.string.tip_cmd_normal_failed), retcode);
				}
				CommonDialog commonDialogText = new CommonDialog(SavaRuleActivity.this, hintText, R.string.ok);
				commonDialogText.createDialog().show();
				Boolean isShowHintDialog = (Boolean) SharedPreferencesUtils.getParam(SavaRuleActivity.this, "isshowhint", false);
				if (!PhoneUtil.isOPenGPS() && !isShowHintDialog && count >= 2) {
					CommonDialog dialog1 = new CommonDialog(SavaRuleActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);
					dialog1.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
						@Override
						public void dialogLeftBtnListener(String string, DialogInterface dialog, int whitch) {
							Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivity(intent);
						}
					}).setDialogHintListener(new CommonDialog.DialogHintListener() {
						@Override
						public void dialogHintBtnListener(String string, DialogInterface dialog, boolean hintBtnChecked) {
							SharedPreferencesUtils.setParam(SavaRuleActivity.this, "isshowhint", hintBtnChecked);
						}
					}).createDialog().show();
					count = 0;
				}
			}
		}, R.string.setting_scene);
	}

	public class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) return;
			// Matches the action ignoring case and forwards the "key_progress_detail" extra, null
			// if absent, to resetPgsTxt.
			if (action.equalsIgnoreCase("progress_detail")) {
				resetPgsTxt(intent.getStringExtra("key_progress_detail"));
			}
		}

	}
}
