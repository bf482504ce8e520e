/*
 * Lists the buttons of the current daylight panel device and lets the user set up, delete, enable
 * or disable each one. The activity sets things up in three steps: initView registers a receiver
 * for progress broadcasts, initData takes the button list from PublicManager's current device and
 * gives it to the adapter, and initEvent wires the adapter's item callbacks. Each callback first
 * stores the tapped entry in the shared button field, so the dialogs and command callbacks that
 * follow act on that entry. Device work goes through sendCmd: a RunAction talks to the device, and
 * an AppCmdCallback updates the screen or shows a failure dialog.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.scene.DayLightScenesAdapter;
import com.ixvizo.eu.privateSystem.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class DayLightScenesActivity extends BaseRecyclerViewActivity {

	/**
	 * Holds the entry last touched in the list; dialog listeners and command callbacks read it
	 * after the click that set it, so another tap before they run replaces it.
	 */
	private Button button;
	private DayLightScenesAdapter adapter;
	/**
	 * The same list the device returned and the adapter was given, so positions from adapter
	 * clicks index straight into it.
	 */
	private List<com.ixvizo.sdk.model.Button> buttons;
	private PanelVirtualDaylight panelVirtualDaylight;
	private MyBroadCastReceiver receiver;

	@Override
	public void initTitleBar() {
		setLeftButtonDefaultClick();
		setTitle(getString(R.string.daylight_scenes));
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_daylight_scenes);
		ButterKnife.bind(this);
		setIsRefresh(false);
		super.initView();
		// Registration here is paired with unregisterReceiver in onDestroy; the receiver reacts
		// only to the "progress_detail" action.
		receiver = new MyBroadCastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("progress_detail");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	public void initData() {
		super.initData();
		// The cast requires the current device to be a PanelVirtualDaylight; any other type throws
		// ClassCastException here.
		panelVirtualDaylight = (PanelVirtualDaylight) new PublicManager().GET_CURRENT_DEVICE();
		buttons = panelVirtualDaylight.getButtons();
		// The adapter is created here, and initEvent calls setAdapterListener on it, so initEvent
		// relies on initData having run first.
		adapter = new DayLightScenesAdapter(this, buttons);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		adapter.setAdapterListener(new DayLightScenesAdapter.OnItemClickListener() {
			@Override
			public void setOnItemClickListener(View view, final int position) {
				button = buttons.get(position);
				// Only entries that IS_BUTTON_HAS_SETED reports as not set open the setup dialog;
				// tapping an entry that is already set does nothing.
				if (!new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(position))) {
					CommonDialog dialogHint = new CommonDialog(DayLightScenesActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel);
					dialogHint.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
						@Override
						public void dialogLeftBtnListener(String string, DialogInterface dialog, int whitch) {
							// Confirming calls SET_SCENE on the stored entry and then moves to
							// ChooseLuminairesActivity.
							button.SET_SCENE();
							forward(ChooseLuminairesActivity.class);
						}
					}).createDialog().show();
				}
			}

			@Override
			public void onDeleteClick(View view, final int position) {
				button = buttons.get(position);
				CommonDialog commonDialogText = new CommonDialog(DayLightScenesActivity.this, R.string.delete_rule_dialog, R.string.ok, R.string.cancel);
				commonDialogText.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
					@Override
					public void dialogLeftBtnListener(String string, final DialogInterface dialog, int whitch) {
						// The delete reaches the device only after the confirm dialog's left
						// button is pressed; the cast requires every entry in this list to be a
						// ButtonCanEnable.
						sendCmd(new RunAction() {
							@Override
							public void run(CmdMsgCallback callback) throws Exception {
								((ButtonCanEnable) button).deleteItem(callback);
							}
						}, new AppCmdCallback.Callback() {
							@Override
							public void success(int retcode, String msg, List<?> list) {
								// This method does not change buttons; it only redraws from the
								// list as deleteItem left it.
								adapter.notifyDataSetChanged();
							}

							@Override
							public void fail(int retcode, String msg, List<?> list) {
								// Code 901 with a non-empty list goes to QuitFailedActivity with
								// the current device, the list and the button, tagged
								// "deletescenedaylight", and skips the hint dialogs.
								if (retcode == 901 && list != null && list.size() > 0) {
									DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
									DeviceOperation.setDelOrQuitOrAddFailDevice(list);
									QuitFailedActivity.SetDeleleFailButton(button);
									Bundle bundle = new Bundle();
									bundle.putString("typeString", "deletescenedaylight");
									bundle.putString("nameString", "");
									forward(QuitFailedActivity.class, bundle);
									return;
								}
								// Every other code picks a message and formats the code into it;
								// 902 and 919 share one text, but only 919 raises count.
								String hintText = "";
								if (retcode == 910) {
									hintText = String.format(DayLightScenesActivity.this.getString(R.string.tip_turn_on_all_select_light), retcode);
								} else if (retcode == 902) {
									hintText = String.format(DayLightScenesActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), retcode);
								} else if (retcode == 919) {
									count++;
									hintText = String.format(DayLightScenesActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), retcode);
								} else if (retcode == 903) {
									hintText = String.format(DayLightScenesActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), retcode);
								} else {
									hintText = String.format(DayLightScenesActivity.this.getString(R.string.tip_cmd_normal_failed), retcode);
								}

								CommonDialog commonDialogText = new CommonDialog(DayLightScenesActivity.this, hintText, R.string.ok);
								commonDialogText.createDialog().show();
								// "isshowhint" defaults to false, so the GPS prompt can appear
								// until the user ticks the no-more-hints box.
								Boolean isShowHintDialog = (Boolean) SharedPreferencesUtils.getParam(DayLightScenesActivity.this, "isshowhint", false);
								// The prompt needs location off, hints not suppressed, and count
								// at least 2. For example, two 919 failures with GPS off take
								// count from 0 to 1 to 2, the prompt shows, and count drops back
								// to 0.
								if (!PhoneUtil.isOPenGPS() && !isShowHintDialog && count >= 2) {
									CommonDialog dialog1 = new CommonDialog(DayLightScenesActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);
									dialog1.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
										@Override
										public void dialogLeftBtnListener(String string, DialogInterface dialog, int whitch) {
											Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											startActivity(intent);
										}
									}).setDialogHintListener(new CommonDialog.DialogHintListener() {
										@Override
										public void dialogHintBtnListener(String string, DialogInterface dialog, boolean hintBtnChecked) {
											// Stores the box's checked state under the same key
											// that SavaRuleActivity reads, so ticking it silences
											// the prompt on both screens.
											SharedPreferencesUtils.setParam(DayLightScenesActivity.this, "isshowhint", hintBtnChecked);
										}
									}).createDialog().show();
									count = 0;
								}
							}
						}, R.string.delect_ifttt_dialog);
					}
				}).createDialog().show();
			}


			@Override
			public void onEnableClick(View view, int position) {
				button = buttons.get(position);
				showLoadingByIsGatt(R.string.enable_ifttt_dialog);
				sendCmd(new RunAction() {
					@Override
					public void run(CmdMsgCallback callback) throws Exception {
						((ButtonCanEnable) button).enablediaableItem(true, callback);
					}
				}, new AppCmdCallback.Callback() {
					@Override
					public void success(int i, String s, List<?> list) {
						// Success only hides the loading view; the list is redrawn on the next
						// onStart.
						hideLoading();
					}

					@Override
					public void fail(int i, String s, List<?> list) {
						hideLoading();
						// Enable and disable failures go to cmdFailDialog with the code, while
						// delete builds its own dialogs above.
						cmdFailDialog(i);
					}
				}, false);
			}

			@Override
			public void onDisableClick(View view, int position) {
				button = buttons.get(position);
				showLoadingByIsGatt(R.string.disable_ifttt_dialog);
				sendCmd(new RunAction() {
					@Override
					public void run(CmdMsgCallback callback) throws Exception {
						((ButtonCanEnable) button).enablediaableItem(false, callback);
					}
				}, new AppCmdCallback.Callback() {
					@Override
					public void success(int i, String s, List<?> list) {
						hideLoading();
					}

					@Override
					public void fail(int i, String s, List<?> list) {
						hideLoading();
						cmdFailDialog(i);
					}
				}, false);
			}
		});
	}

	/**
	 * Shows loading text only while no GATT connection is up; with a live connection, commands run
	 * without it.
	 */
	private void showLoadingByIsGatt(int stringId) {
		if (!new PublicManager().GET_IS_GATT_CONNECTED()) {
			showLoading(stringId);
		}
	}

	/**
	 * Left empty; initView calls setIsRefresh(false).
	 */
	@Override
	protected void recyclerViewRefresh() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The adapter is null until initData runs, hence the check; returning to this screen
		// redraws any changes made to the shared list while another screen was on top.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// hideLoading runs first so no loading view outlives the activity, and the receiver is
		// unregistered before the super call.
		hideLoading();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	public class MyBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			// Matches the action ignoring case and passes the "key_progress_detail" extra, null if
			// absent, to resetPgsTxt.
			if (action.equalsIgnoreCase("progress_detail")) {
				resetPgsTxt(intent.getStringExtra("key_progress_detail"));
			}
		}

	}

}
