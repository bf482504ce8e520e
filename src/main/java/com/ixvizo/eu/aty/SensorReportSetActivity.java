/*
 * Shows and changes how often a daylight sensor reports each of its readings, with four choices
 * per reading: slow (1), medium (2), fast (3) and filter (4). The current device decides which
 * groups are inflated: CO2 and VOC for a SensorDaylightCO2, PM2.5 otherwise, and
 * temperature/humidity and lux in every case. initData queries the device and fills each group
 * from the reply, or from rule 2 if the query fails. Within each group the boxes act as radio
 * buttons, and a user tap sends the new rule to the device. The staus map holds the last box the
 * device confirmed for each reading, so a failed send can roll the group back to it.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The four boxes of a group are plain CheckBoxes kept mutually exclusive by hand. The selected box
 * is checked and made non-clickable, so tapping it again cannot clear the selection.
 */
public class SensorReportSetActivity extends BaseEuActivity implements
		CompoundButton.OnCheckedChangeListener {
	private static final String PM25_KEY = "pm25";
	private static final String CO2_KEY = "co2";
	private static final String VOC_KEY = "voc";
	private static final String TEMP_HUM_KEY = "temp_hum";
	private static final String LUX_KEY = "lux";
	/**
	 * Keyed by the *_KEY constants, each value is the box whose rule the device last confirmed. It
	 * is filled by the set*CheckBoxStatus methods after the query and updated by each successful
	 * send. Failed sends read it to restore the group.
	 */
	private HashMap<String, CompoundButton> staus = new HashMap<String, CompoundButton>();
	/**
	 * Typed as SensorDaylightPM25 and cast to SensorDaylightCO2 only after an instanceof check, or
	 * inside the CO2/VOC paths, which can only run when those views were inflated.
	 */
	private SensorDaylightPM25 device;

	// PM2.5
	private CheckBox mPm25SlowCb;
	private TextView mPm25Txt;
	private CheckBox mPm25MinCb;
	private CheckBox mPm25FastCb;
	private CheckBox mPm25FilterCb;

	// CO2
	private CheckBox mCo2SlowCb;
	private TextView mCo2Txt;
	private CheckBox mCo2MinCb;
	private CheckBox mCo2FastCb;
	private CheckBox mCo2FilterCb;

	// VOC
	private TextView mVocTxt;
	private CheckBox mVocSlowCb;
	private CheckBox mVocMinCb;
	private CheckBox mVocFastCb;
	private CheckBox mVocFilterCb;

	// TEMP&HUM
	private TextView mTempHumTxt;
	private CheckBox mTempHumSlowCb;
	private CheckBox mTempHumMinCb;
	private CheckBox mTempHumFastCb;
	private CheckBox mTempHumFilterCb;

	// LUX
	private TextView mLuxTxt;
	private CheckBox mLuxSlowCb;
	private CheckBox mLuxMinCb;
	private CheckBox mLuxFastCb;
	private CheckBox mLuxFilterCb;

	// 说明
	private TextView mHintTxt;

	@Override
	public void initTitleBar() {
		setLeftButtonDefaultClick();
		setTitle(R.string.label_device_report);
	}

	@Override
	public void initView() {
		// The four group ViewStubs are in this layout. Each stub is inflated at most once here,
		// and a group's fields stay null if its stub is not inflated, which initEvent relies on.
		setContentView(R.layout.activity_sensor_report_setting);

		// 说明
		mHintTxt = (TextView) findViewById(R.id.hint_content);
		// The three numbers fill the slow, medium and fast slots of the hint text, in that order,
		// each wrapped by label_pre first.
		mHintTxt.setText(String.format(
				getString(R.string.label_slow_min_fast_content),
				String.format(getString(R.string.label_pre), String.valueOf(10)),// 慢
				String.format(getString(R.string.label_pre), String.valueOf(5)),
				String.format(getString(R.string.label_pre), String.valueOf(3))));// 快

		// The cast assumes the current device is a SensorDaylightPM25 or a type assignable to it;
		// any other device fails here with a ClassCastException before any view is bound.
		device = (SensorDaylightPM25) new PublicManager().GET_CURRENT_DEVICE();

		// A CO2 sensor gets the CO2 and VOC groups instead of PM2.5, so on this path the mPm25*
		// fields stay null. On the other path the mCo2* and mVoc* fields stay null.
		if (device instanceof SensorDaylightCO2) {

			ViewStub mCO2ViewStub = (ViewStub) findViewById(R.id.co2_viewstub);
			View view = mCO2ViewStub.inflate();

			mCo2SlowCb = (CheckBox) view.findViewById(R.id.sensor_co2_slow);
			mCo2MinCb = (CheckBox) view.findViewById(R.id.sensor_co2_medium);
			mCo2FastCb = (CheckBox) view.findViewById(R.id.sensor_co2_fast);
			mCo2FilterCb = (CheckBox) view.findViewById(R.id.sensor_co2_filter);
			mCo2Txt = (TextView) view.findViewById(R.id.sensor_report_co2_txt);
			mCo2Txt.setText(getString(R.string.label_device_co2) + " :");

			ViewStub mVocViewStub = (ViewStub) findViewById(R.id.voc_viewstub);
			View viewVoc = mVocViewStub.inflate();
			mVocSlowCb = (CheckBox) viewVoc.findViewById(R.id.sensor_voc_slow);
			mVocMinCb = (CheckBox) viewVoc
					.findViewById(R.id.sensor_voc_medium);
			mVocFastCb = (CheckBox) viewVoc.findViewById(R.id.sensor_voc_fast);
			mVocFilterCb = (CheckBox) viewVoc
					.findViewById(R.id.sensor_voc_filter);
			mVocTxt = (TextView) viewVoc.findViewById(R.id.sensor_report_voc_txt);
			mVocTxt.setText(getString(R.string.label_device_voc) + " :");
		} else {
			// Only the PM2.5 group is inflated for a non-CO2 device; the CO2 and VOC stubs stay
			// uninflated.
			ViewStub mPM25ViewStub = (ViewStub) findViewById(R.id.pm25_viewstub);
			View view = mPM25ViewStub.inflate();

			mPm25SlowCb=(CheckBox)view.findViewById(R.id.sensor_pm25_slow);
			mPm25MinCb=(CheckBox)view.findViewById(R.id.sensor_pm25_medium);
			mPm25FastCb=(CheckBox)view.findViewById(R.id.sensor_pm25_fast);
			mPm25FilterCb=(CheckBox)view.findViewById(R.id.sensor_pm25_filter);
			mPm25Txt=(TextView)view.findViewById(R.id.sensor_report_pm25_txt); 
			mPm25Txt.setText(getString(R.string.label_device_pm25)+" :");
		}

		// The temperature/humidity and lux groups are inflated for every device type, so their
		// fields are never null after initView.
		ViewStub mTempHumViewStub = (ViewStub) findViewById(R.id.temp_hum_viewstub);
		View viewTempHum = mTempHumViewStub.inflate();
		mTempHumSlowCb = (CheckBox) viewTempHum
				.findViewById(R.id.sensor_temp_hum_slow);
		mTempHumMinCb = (CheckBox) viewTempHum
				.findViewById(R.id.sensor_temp_hum_medium);
		mTempHumFastCb = (CheckBox) viewTempHum
				.findViewById(R.id.sensor_temp_hum_fast);
		mTempHumFilterCb = (CheckBox) viewTempHum
				.findViewById(R.id.sensor_temp_hum_filter);
		mTempHumTxt = (TextView) viewTempHum
				.findViewById(R.id.sensor_report_temp_hum_txt);
		mTempHumTxt.setText(getString(R.string.label_temp_hum) + " :");

		ViewStub mLuxViewStub = (ViewStub) findViewById(R.id.lux_viewstub);
		View viewLux = mLuxViewStub.inflate();
		mLuxSlowCb = (CheckBox) viewLux
				.findViewById(R.id.sensor_lux_slow);
		mLuxMinCb = (CheckBox) viewLux
				.findViewById(R.id.sensor_lux_medium);
		mLuxFastCb = (CheckBox) viewLux
				.findViewById(R.id.sensor_lux_fast);
		mLuxFilterCb = (CheckBox) viewLux
				.findViewById(R.id.sensor_lux_filter);
		mLuxTxt = (TextView) viewLux
				.findViewById(R.id.sensor_report_lux_txt);
		mLuxTxt.setText(getString(R.string.label_device_lux) + " :");
		if (device instanceof SensorDaylightCO2) {
		} 

	}

	/**
	 * Sends a parameter query for the given keys through sendCmd. Both outcomes call
	 * initReportRule, so the boxes and the staus map are filled even when the device cannot be
	 * reached.
	 */
	private void querySmartParam(final byte[] parms) {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				PublicManager manager = new PublicManager();
				manager.querySmartDeviceParam(device, parms, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				 // On success the device object is assumed to hold the rules just read, and
				 // initReportRule pulls them from its getters.
				 initReportRule(true);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				// On failure every group falls back to medium (rule 2), so the screen never stays
				// with no box selected.
				initReportRule(false);
				String dialogDesc = "";
				// Maps the failure code to a message, and each message is formatted with the code
				// itself. 917 gets the smart-parameter message and 901 the query-failed message.
				// 902 and 919 share the no-BLE-device message, 903 gets the GATT-connection
				// message, and any other code gets the generic one.
				if (failCode == 917) {
					dialogDesc = String.format(
							getString(R.string.dialog_smart_param_fail),
							failCode);
				} else if (failCode == 901)
					dialogDesc = String.format(
							getString(R.string.tip_cmd_query_failed), failCode);
				else if (failCode == 902)
					dialogDesc = String.format(
							getString(R.string.tip_cmd_no_available_ble_devices),
							failCode);
				else if (failCode == 919)
				{
					// Only code 919 advances count, which decides below whether to suggest turning
					// on GPS. The same rule is applied in showErrorDialog.
					count++;
					dialogDesc =String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
				}

				else if (failCode == 903)
					dialogDesc = String.format(
							getString(R.string.tip_cmd_gatt_connection_failed),
							failCode);
				else
					dialogDesc = String.format(
							getString(R.string.tip_cmd_normal_failed),
							failCode);
				new CommonDialog(SensorReportSetActivity.this, dialogDesc,R.string.ok).createDialog().show();;
				// The "isshowhint" preference defaults to false, so the GPS prompt can appear
				// until the user ticks the no-more-hints option.
				Boolean noShowLater=(Boolean) SharedPreferencesUtils.getParam(SensorReportSetActivity.this, "isshowhint",false);

				// The GPS prompt appears only when location is off, the user has not opted out,
				// and count has reached 2. For example, two 919 failures in a row with GPS off
				// give count 2, and the prompt shows.
				if(!PhoneUtil.isOPenGPS()&&!noShowLater && count>=2){
					new CommonDialog(SensorReportSetActivity.this, R.string.tip_opengps, R.string.ok,R.string.cancel,R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

						@Override
						public void dialogLeftBtnListener(String btnType,
								DialogInterface dialog, int which) {
							// 直接跳转到GPS设置的 Intent
							Intent intent = new Intent(
									android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivity(intent);
						}
					}).setDialogHintListener(new CommonDialog.DialogHintListener() {
						
						@Override
						public void dialogHintBtnListener(String btnType,
								DialogInterface dialog, boolean ischeck) {
							SharedPreferencesUtils.setParam(SensorReportSetActivity.this, "isshowhint", ischeck);
						}
					}).createDialog().show();
					// Resetting count means another two 919 failures are needed before the prompt
					// appears again.
					count=0;
				
					
				}
			}
		}, R.string.tip_querying);
	}

	/**
	 * When isCallback is true, each group takes the rule stored on the device; when it is false,
	 * each group uses 2 (medium). The device list item is refreshed only in the true case, because
	 * only then were new values read.
	 */
	private void initReportRule(boolean isCallback) {
		if (device instanceof SensorDaylightCO2) {
			setCo2CheckBoxStatus(isCallback ? ((SensorDaylightCO2) device)
					.getCo2ReportRule() : 2);
			setVocCheckBoxStatus(isCallback ? ((SensorDaylightCO2) device).getVocReportRule() : 2);
		} else {
			setPm25CheckBoxStatus(isCallback ? device.getPm25ReportRule() : 2);
		}
		setTempHumCheckBoxStatus(isCallback ? device.getTempHumiReportRule()
				: 2);
		setLuxCheckBoxStatus(isCallback ? device.getLuxReportRule()
				: 2);
		if (isCallback)
			DeviceManager.getInstance().updateBleListItem(device);
	}

	/**
	 * 设置co2上报规则值到控件
	 * 
	 * @param rule
	 */
	private void setCo2CheckBoxStatus(int rule) {
		CheckBox checkBox;
		
		// Only the box that matches the rule is checked and locked; the other boxes keep their
		// state. This works because the method runs once, on freshly inflated views, after the
		// query completes. Example: rule 3 checks mCo2FastCb, makes it non-clickable, and records
		// it under CO2_KEY.
		switch (rule) {
		case 1:
			checkBox = mCo2SlowCb;
			mCo2SlowCb.setChecked(true);
			mCo2SlowCb.setClickable(false);
			break;
		case 2:
			checkBox = mCo2MinCb;
			mCo2MinCb.setChecked(true);
			mCo2MinCb.setClickable(false);
			break;
		case 3:
			checkBox = mCo2FastCb;
			mCo2FastCb.setChecked(true);
			mCo2FastCb.setClickable(false);
			break;
		case 4:
			checkBox = mCo2FilterCb;
			mCo2FilterCb.setChecked(true);
			mCo2FilterCb.setClickable(false);
			break;
			
		// An unknown rule selects no box on screen, but the medium box is still recorded in staus,
		// so a later failed send rolls back to medium.
		default:
			checkBox = mCo2MinCb;
			break;
		}
		staus.put(CO2_KEY, checkBox);
	}
	/**
	 * Same mapping as setCo2CheckBoxStatus, applied to the VOC group and recorded under VOC_KEY.
	 * The mVoc* fields are set only for a SensorDaylightCO2, and initReportRule calls this only in
	 * that case.
	 */
	private void setVocCheckBoxStatus(int rule) {
		CheckBox checkBox;
		
		switch (rule) {
		case 1:
			checkBox = mVocSlowCb;
			mVocSlowCb.setChecked(true);
			mVocSlowCb.setClickable(false);
			break;
		case 2:
			checkBox = mVocMinCb;
			mVocMinCb.setChecked(true);
			mVocMinCb.setClickable(false);
			break;
		case 3:
			checkBox = mVocFastCb;
			mVocFastCb.setChecked(true);
			mVocFastCb.setClickable(false);
			break;
		case 4:
			checkBox = mVocFilterCb;
			mVocFilterCb.setChecked(true);
			mVocFilterCb.setClickable(false);
			break;
			
		default:
			checkBox = mVocMinCb;
			break;
		}
		staus.put(VOC_KEY, checkBox);
	}
	/**
	 * Same mapping for the PM2.5 group, recorded under PM25_KEY. initReportRule calls it only when
	 * the device is not a SensorDaylightCO2, matching the branch in initView that inflates these
	 * boxes.
	 */
	private void setPm25CheckBoxStatus(int rule) {
		CheckBox checkBox;
		
		switch (rule) {
		case 1:
			checkBox = mPm25SlowCb;
			mPm25SlowCb.setChecked(true);
			mPm25SlowCb.setClickable(false);
			break;
		case 2:
			checkBox = mPm25MinCb;
			mPm25MinCb.setChecked(true);
			mPm25MinCb.setClickable(false);
			break;
		case 3:
			checkBox = mPm25FastCb;
			mPm25FastCb.setChecked(true);
			mPm25FastCb.setClickable(false);
			break;
		case 4:
			checkBox = mPm25FilterCb;
			mPm25FilterCb.setChecked(true);
			mPm25FilterCb.setClickable(false);
			break;

		default:
			checkBox = mPm25MinCb;
			break;
		}
		staus.put(PM25_KEY, checkBox);
	}

	/**
	 * Same mapping for the temperature/humidity group, recorded under TEMP_HUM_KEY. This group is
	 * always inflated, so it runs for every device type.
	 */
	private void setTempHumCheckBoxStatus(int rule) {
		CheckBox checkBox;
		switch (rule) {
		case 1:
			checkBox = mTempHumSlowCb;
			mTempHumSlowCb.setChecked(true);
			mTempHumSlowCb.setClickable(false);
			break;
		case 2:
			checkBox = mTempHumMinCb;
			mTempHumMinCb.setChecked(true);
			mTempHumMinCb.setClickable(false);
			break;
		case 3:
			checkBox = mTempHumFastCb;
			mTempHumFastCb.setChecked(true);
			mTempHumFastCb.setClickable(false);
			break;
		case 4:
			checkBox = mTempHumFilterCb;
			mTempHumFilterCb.setChecked(true);
			mTempHumFilterCb.setClickable(false);
			break;

		default:
			checkBox = mTempHumMinCb;
			break;
		}
		staus.put(TEMP_HUM_KEY, checkBox);
	}
	
	/**
	 * Same mapping for the lux group, recorded under LUX_KEY, for every device type.
	 */
	private void setLuxCheckBoxStatus(int rule) {
		CheckBox checkBox;
		switch (rule) {
		case 1:
			checkBox = mLuxSlowCb;
			mLuxSlowCb.setChecked(true);
			mLuxSlowCb.setClickable(false);
			break;
		case 2:
			checkBox = mLuxMinCb;
			mLuxMinCb.setChecked(true);
			mLuxMinCb.setClickable(false);
			break;
		case 3:
			checkBox = mLuxFastCb;
			mLuxFastCb.setChecked(true);
			mLuxFastCb.setClickable(false);
			break;
		case 4:
			checkBox = mLuxFilterCb;
			mLuxFilterCb.setChecked(true);
			mLuxFilterCb.setClickable(false);
			break;

		default:
			checkBox = mLuxMinCb;
			break;
		}
		staus.put(LUX_KEY, checkBox);
	}

	@Override
	public void initData() {
		super.initData();
		// The device's own SUPPORT_SMART_PARAM_KEYS is passed as the query bytes, so what gets
		// asked for depends on the device class.
		querySmartParam(device.SUPPORT_SMART_PARAM_KEYS);
	}

	@Override
	public void initEvent() {
		// Each null check skips a group whose stub was not inflated, because its fields were never
		// bound.
		if (mCo2SlowCb != null) {
			mCo2SlowCb.setOnCheckedChangeListener(this);
			mCo2MinCb.setOnCheckedChangeListener(this);
			mCo2FastCb.setOnCheckedChangeListener(this);
			mCo2FilterCb.setOnCheckedChangeListener(this);
		}
		if (mVocSlowCb != null) {
			mVocSlowCb.setOnCheckedChangeListener(this);
			mVocMinCb.setOnCheckedChangeListener(this);
			mVocFastCb.setOnCheckedChangeListener(this);
			mVocFilterCb.setOnCheckedChangeListener(this);
		}
		if (mPm25SlowCb != null) {
			mPm25SlowCb.setOnCheckedChangeListener(this);
			mPm25MinCb.setOnCheckedChangeListener(this);
			mPm25FastCb.setOnCheckedChangeListener(this);
			mPm25FilterCb.setOnCheckedChangeListener(this);
		}

		if (mTempHumSlowCb != null) {
			mTempHumSlowCb.setOnCheckedChangeListener(this);
			mTempHumMinCb.setOnCheckedChangeListener(this);
			mTempHumFastCb.setOnCheckedChangeListener(this);
			mTempHumFilterCb.setOnCheckedChangeListener(this);
		}
		
		if (mTempHumSlowCb != null) {
			mLuxSlowCb.setOnCheckedChangeListener(this);
			mLuxMinCb.setOnCheckedChangeListener(this);
			mLuxFastCb.setOnCheckedChangeListener(this);
			mLuxFilterCb.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * Sends a PM2.5 rule to the device. By the time this runs, onCheckedChanged has already moved
	 * the group to buttonView. On success the device object, the device list item and staus are
	 * brought in line with the new rule. On failure initPm25 restores the previously confirmed
	 * box. If staus has no PM2.5 entry, every box is unchecked and clickable.
	 */
	private void sendPm25ReportRule(final int rule,final CompoundButton buttonView) {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				device.sendPM25ReportRules(rule, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				device.setPm25ReportRule(rule);
				DeviceManager.getInstance().updateBleListItem(device);
				// staus is updated only after the device accepts the rule, so it always reflects
				// what the device last confirmed, not the last tap.
				staus.put(PM25_KEY, buttonView);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				showErrorDialog(failCode);
				// Rollback example: the confirmed box is fast and the user taps slow.
				// initPm25(slow) has already run, so the failed send calls initPm25(fast), which
				// makes fast checked and locked again and slow unchecked and clickable.
				initPm25(staus.get( PM25_KEY));
			}
		}, R.string.saving);
	}
	
	/**
	 * Same send, update and rollback flow as sendPm25ReportRule, for the CO2 rule. The casts hold
	 * because the CO2 boxes exist only for a SensorDaylightCO2.
	 */
	private void sendCo2ReportRule(final int rule,final CompoundButton buttonView) {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				((SensorDaylightCO2) device).sendCO2ReportRules(rule, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				((SensorDaylightCO2) device).setCo2ReportRule(rule);
				DeviceManager.getInstance().updateBleListItem((SensorDaylightCO2) device);
				staus.put(CO2_KEY, buttonView);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				showErrorDialog(failCode);
				initCo2(staus.get(CO2_KEY));
			}
		}, R.string.saving);
	}

	/**
	 * Same flow for the VOC rule, with the same cast reasoning as for CO2.
	 */
	private void sendVocReportRule(final int rule,final CompoundButton buttonView) {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback callback) throws Exception {
				((SensorDaylightCO2) device).sendVOCReportRules(rule, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				((SensorDaylightCO2) device).setVocReportRule(rule);
				DeviceManager.getInstance().updateBleListItem((SensorDaylightCO2) device);
				staus.put(VOC_KEY, buttonView);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				showErrorDialog(failCode);
				initVoc(staus.get(VOC_KEY));
			}
		}, R.string.saving);
	}
	
	/**
	 * Same flow for the temperature/humidity rule, using the methods available on the
	 * SensorDaylightPM25 type.
	 */
	private void sendTempHumReportRule(final int rule,final CompoundButton buttonView) {
		sendCmd(new RunAction() {
			@Override
		public void run(CmdMsgCallback callback) throws Exception {
				device.sendTempHumiReportRules(rule, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				device.setTempHumiReportRule(rule);
				DeviceManager.getInstance().updateBleListItem(device);
				staus.put( TEMP_HUM_KEY, buttonView);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				showErrorDialog(failCode);
				initTempHum(staus.get(TEMP_HUM_KEY));
			}
		}, R.string.saving);
	}
	
	/**
	 * Same flow for the lux rule.
	 */
	private void sendLuxReportRule(final int rule,final CompoundButton buttonView) {
		sendCmd(new RunAction() {
			@Override
		public void run(CmdMsgCallback callback) throws Exception {
				device.sendLuxReportRules(rule, callback);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> objects) {
				device.setLuxReportRule(rule);
				DeviceManager.getInstance().updateBleListItem(device);
				staus.put( LUX_KEY, buttonView);
			}

			@Override
			public void fail(int failCode, String content, List<?> objects) {
				showErrorDialog(failCode);
				initLux(staus.get(LUX_KEY));
			}
		}, R.string.saving);
	}
	
	/**
	 * Shows the failure dialog for a send that failed. Unlike the query path, 901 uses the
	 * setting-failed message and 917 has no case of its own, so it falls to the generic message.
	 * The 919 counting and the GPS prompt follow the same rules as in querySmartParam, and both
	 * share count.
	 */
	private void showErrorDialog(int failcode) {
		String dialogDesc = "";
		if (failcode == 901){
			dialogDesc = String.format(getString(R.string.tip_cmd_setting_failed),failcode);
			}else if (failcode == 902){
				dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices),failcode);
			}
		else if (failcode == 919)
			{
				count ++;
				dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices),failcode);
				}
			else if (failcode == 903){
					dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed),failcode);
					}else dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed),failcode);
		new CommonDialog(SensorReportSetActivity.this, dialogDesc,R.string.ok).createDialog().show();;
		Boolean noShowLater=((Boolean) SharedPreferencesUtils.getParam(SensorReportSetActivity.this, "isshowhint",false));

		// Same condition as in the query path: GPS off, no opt-out, and at least two counted 919
		// failures.
		if(!PhoneUtil.isOPenGPS()&&!noShowLater && count>=2){
			
			new CommonDialog(SensorReportSetActivity.this, R.string.tip_opengps, R.string.ok,R.string.cancel,R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

				@Override
				public void dialogLeftBtnListener(String btnType,
						DialogInterface dialog, int which) {
					// 直接跳转到GPS设置的 Intent
					Intent intent = new Intent(
							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
				}).setDialogHintListener(new CommonDialog.DialogHintListener() {
				
				@Override
				public void dialogHintBtnListener(String btnType,
						DialogInterface dialog, boolean ischeck) {
					SharedPreferencesUtils.setParam(SensorReportSetActivity.this, "isshowhint", ischeck);
				}
			}).createDialog().show();
			// Resetting count here also affects the query path, because both read the same
			// counter.
			count=0;
			}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setChecked calls from the init* and set*CheckBoxStatus methods also fire this listener,
		// but isPressed is false for them. Only a real touch reaches the switch, so restoring a
		// group never sends a rule by itself.
		if (buttonView.isPressed()) {
			// Each press first moves the group to the pressed box, then sends that box's rule:
			// slow 1, medium 2, fast 3, filter 4. Note that the case order lists filter (4) before
			// fast (3).
			switch (buttonView.getId()) {
			case R.id.sensor_co2_slow:
				initCo2(buttonView);
				sendCo2ReportRule(1,buttonView);
				break;
			case R.id.sensor_co2_medium:
				initCo2(buttonView);
				sendCo2ReportRule(2,buttonView);
				break;
			case R.id.sensor_co2_filter:
				initCo2(buttonView);
				sendCo2ReportRule(4,buttonView);
				break;
			case R.id.sensor_co2_fast:
				initCo2(buttonView);
				sendCo2ReportRule(3,buttonView);
				break;
			// A default placed in the middle does not change matching in Java. An id that is not
			// listed, which includes every id in the hint and text views, does nothing.
			default:
				break;
			case R.id.sensor_voc_slow:
				initVoc(buttonView);
				sendVocReportRule(1,buttonView);
				break;
			case R.id.sensor_voc_medium:
				initVoc(buttonView);
				sendVocReportRule(2,buttonView);
				break;
			case R.id.sensor_voc_filter:
				initVoc(buttonView);
				sendVocReportRule(4,buttonView);
				break;
			case R.id.sensor_voc_fast:
				initVoc(buttonView);
				sendVocReportRule(3,buttonView);
				break;
			case R.id.sensor_pm25_slow:
				initPm25(buttonView);
				sendPm25ReportRule(1,buttonView);
				break;
			case R.id.sensor_pm25_medium:
				initPm25(buttonView);
				sendPm25ReportRule(2,buttonView);
				break;
			case R.id.sensor_pm25_filter:
				initPm25(buttonView);
				sendPm25ReportRule(4,buttonView);
				break;
			case R.id.sensor_pm25_fast:
				initPm25(buttonView);
				sendPm25ReportRule(3,buttonView);
				break;
			case R.id.sensor_temp_hum_slow:
				initTempHum(buttonView);
				sendTempHumReportRule(1,buttonView);
				break;
			case R.id.sensor_temp_hum_medium:
				initTempHum(buttonView);
				sendTempHumReportRule(2,buttonView);
				break;
			case R.id.sensor_temp_hum_filter:
				initTempHum(buttonView);
				sendTempHumReportRule(4,buttonView);
				break;
			case R.id.sensor_temp_hum_fast:
				initTempHum(buttonView);
				sendTempHumReportRule(3,buttonView);
				break;
			case R.id.sensor_lux_slow:
				initLux(buttonView);
				sendLuxReportRule(1,buttonView);
				break;
			case R.id.sensor_lux_medium:
				initLux(buttonView);
				sendLuxReportRule(2,buttonView);
				break;
			case R.id.sensor_lux_filter:
				initLux(buttonView);
				sendLuxReportRule(4,buttonView);
				break;
			case R.id.sensor_lux_fast:
				initLux(buttonView);
				sendLuxReportRule(3,buttonView);
				break;
			}
		}
		
	}

	/**
	 * Makes checkBox the only checked box in the CO2 group and the only one that cannot be
	 * clicked; the others become unchecked and clickable. The comparison is by reference, so a
	 * null argument, or a view from another group, clears and unlocks all four boxes.
	 */
	private void initCo2(View checkBox) {
		mCo2SlowCb.setClickable(mCo2SlowCb != checkBox);
		mCo2MinCb.setClickable(mCo2MinCb != checkBox);
		mCo2FastCb.setClickable(mCo2FastCb != checkBox);	
		mCo2FilterCb.setClickable(mCo2FilterCb!= checkBox);
		// Clickability is set before the checked states are changed. The listener fired by each
		// setChecked call ignores them anyway, because none of these changes is pressed.
		mCo2SlowCb.setChecked(mCo2SlowCb == checkBox);
		mCo2FastCb.setChecked(mCo2FastCb == checkBox);
		mCo2MinCb.setChecked(mCo2MinCb == checkBox);
		mCo2FilterCb.setChecked(mCo2FilterCb == checkBox);
	}
	
	/**
	 * The same exclusive selection as initCo2, applied to the four VOC boxes.
	 */
	private void initVoc(View checkBox) {
		mVocSlowCb.setClickable(mVocSlowCb != checkBox);
		mVocMinCb.setClickable(mVocMinCb != checkBox);
		mVocFastCb.setClickable(mVocFastCb != checkBox);	
		mVocFilterCb.setClickable(mVocFilterCb!= checkBox);
		mVocSlowCb.setChecked(mVocSlowCb == checkBox);
		mVocFastCb.setChecked(mVocFastCb == checkBox);
		mVocMinCb.setChecked(mVocMinCb == checkBox);
		mVocFilterCb.setChecked(mVocFilterCb == checkBox);
	}

	/**
	 * The same exclusive selection as initCo2, applied to the four PM2.5 boxes.
	 */
	private void initPm25(View checkBox) {
		mPm25SlowCb.setClickable(mPm25SlowCb != checkBox);
		mPm25MinCb.setClickable(mPm25MinCb != checkBox);
		mPm25FastCb.setClickable(mPm25FastCb != checkBox);	
		mPm25FilterCb.setClickable(mPm25FilterCb!= checkBox);
		mPm25SlowCb.setChecked(mPm25SlowCb == checkBox);
		mPm25FastCb.setChecked(mPm25FastCb == checkBox);
		mPm25MinCb.setChecked(mPm25MinCb == checkBox);
		mPm25FilterCb.setChecked(mPm25FilterCb == checkBox);
	}
	/**
	 * The same exclusive selection as initCo2, applied to the four temperature/humidity boxes.
	 */
	private void initTempHum(View checkBox) {
		mTempHumSlowCb.setClickable(mTempHumSlowCb != checkBox);
		mTempHumMinCb.setClickable(mTempHumMinCb != checkBox);
		mTempHumFastCb.setClickable(mTempHumFastCb != checkBox);	
		mTempHumFilterCb.setClickable(mTempHumFilterCb!= checkBox);
		mTempHumSlowCb.setChecked(mTempHumSlowCb == checkBox);
		mTempHumFastCb.setChecked(mTempHumFastCb == checkBox);
		mTempHumMinCb.setChecked(mTempHumMinCb == checkBox);
		mTempHumFilterCb.setChecked(mTempHumFilterCb == checkBox);
	}
	
	/**
	 * The same exclusive selection as initCo2, applied to the four lux boxes.
	 */
	private void initLux(View checkBox) {
		mLuxSlowCb.setClickable(mLuxSlowCb != checkBox);
		mLuxMinCb.setClickable(mLuxMinCb != checkBox);
		mLuxFastCb.setClickable(mLuxFastCb != checkBox);	
		mLuxFilterCb.setClickable(mLuxFilterCb!= checkBox);
		mLuxSlowCb.setChecked(mLuxSlowCb == checkBox);
		mLuxFastCb.setChecked(mLuxFastCb == checkBox);
		mLuxMinCb.setChecked(mLuxMinCb == checkBox);
		mLuxFilterCb.setChecked(mLuxFilterCb == checkBox);
	}
}
