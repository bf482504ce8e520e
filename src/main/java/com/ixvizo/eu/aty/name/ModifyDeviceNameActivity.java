/*
 * Renames a device, taken either from DeviceUtils or from the SDK's current device depending on a
 * boolean extra. The current name prefills the box. On submit only emptiness is checked, then
 * MODIFY_NAME is sent through sendCmd. Success broadcasts several data-change codes, adds code 4
 * when the caller tagged itself as the device search result, and returns the new name with
 * RESULT_OK.
 */
package com.ixvizo.eu.aty.name;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

/**
 * 修改设备名称aty
 */

public class ModifyDeviceNameActivity extends BaseCreateOrModifyNameActivity {
    private BaseControlDevice device;
    private String preDeviceName;
    /**
     * Used both as the boolean extra key that picks the device source and as the result-extra key
     * that carries the new name.
     */
    public final static String MODIFYDEVICE = "modifyname";
    /**
     * Caller tag from the "from" extra; null when absent, which skips the extra code-4 broadcast.
     */
    private String from = null;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    public void initData() {
        from = getIntent().getStringExtra("from");
        boolean isCustomModify = getIntent().getBooleanExtra(MODIFYDEVICE, false);
        if (isCustomModify) {
            device = DeviceUtils.getCurrentModifyNameDevice();
        } else {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
        // Read before super.initData() because the base uses it through editHint() and editText().
        preDeviceName = device.getDeviceName();

        super.initData();
    }

    @Override
    protected String editHint() {
        return preDeviceName;
    }

    @Override
    protected String editText() {
        return preDeviceName;
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected void complete() {
        final String name = getName();
        // Unlike the area screen, no duplicate-name check is made against other devices.
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.fill_in_the_device_name_tip));
            return;
        }
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        device.MODIFY_NAME(name, cmdMsgCallback);
                    }
                }
                , new AppCmdCallback.Callback() {
                    @Override
                    public void success(int i, String s, List<?> list) {
                        sendDataChangeBroadcast(7, null);
                        sendDataChangeBroadcast(3, null);
                        sendDataChangeBroadcast(2, null);
                        sendDataChangeBroadcast(2, null);

                        if (TextUtils.equals(from, "device_search_result")) {
                            sendDataChangeBroadcast(4, null);
                        }

                        // The new name is returned under MODIFYDEVICE, so a caller that started
                        // this screen for a result receives it in onActivityResult.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(MODIFYDEVICE, name);
                        setResult(RESULT_OK, resultIntent);

                        finish();
                    }

                    @Override
                    public void fail(int i, String s, List<?> list) {
                        cmdFailDialog(i);
                    }
                }, R.string.tip_modify_name);
    }
}
