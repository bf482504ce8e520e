/*
 * Renames a device and reports the new name back to the caller. initData picks the device either
 * from DeviceUtils or as the manager's current device, depending on a boolean intent flag. It then
 * records the present name before the base class fills the field. complete() checks only that the
 * name is not empty, sends MODIFY_NAME and on success sends refresh broadcasts and returns
 * RESULT_OK with the new name.
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ModifyDeviceNameActivity extends BaseCreateOrModifyNameActivity {

    /**
     * Used twice: as the boolean intent extra that selects the device source, and as the result
     * extra that carries the new name.
     */
    public static final String MODIFYDEVICE = "modifyname";
    private String preDeviceName;
    private BaseControlDevice device;
    /**
     * Taken from the "from" extra; "device_search_result" adds a search result refresh on success.
     */
    private String from=null;


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    public void initData() {
        from = getIntent().getStringExtra("from");
        // true selects the device kept by DeviceUtils for renaming; false or absent selects the
        // manager's current device.
        if (getIntent().getBooleanExtra(MODIFYDEVICE,false)){
            device = DeviceUtils.getCurrentModifyNameDevice();
        }else {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
        // Set before super.initData because editText() and editHint() return it.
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
    protected void complete() {
        final String name = getName();
        // Only emptiness is checked here; no list of existing device names is consulted.
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.fill_in_the_device_name_tip));
            return;
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                device.MODIFY_NAME(name, callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> retFromDataList) {
                sendDataChangeBroadcast(BroadTag.DEVICE_NAME_REFRESH,null);
                sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH,null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH,null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH,null);
                // TextUtils.equals accepts a null from, so a missing extra just skips this
                // broadcast.
                if (TextUtils.equals(from,"device_search_result")){
                    sendDataChangeBroadcast(BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH,null);
                }
                // The caller receives the new name under MODIFYDEVICE together with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra(ModifyDeviceNameActivity.MODIFYDEVICE,name);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

            @Override
            public void fail(int code, String msg, List<?> retFromDataList) {
                cmdFailDialog(code);
            }
        }, R.string.tip_modify_name);
    }

}
