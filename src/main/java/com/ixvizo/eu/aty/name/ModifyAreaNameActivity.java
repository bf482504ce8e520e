/*
 * Renames the current room from the SDK. initData loads the room and its name before the base
 * setup reads them as both prefill and hint. complete() rejects empty or clashing names, then
 * sends MODIFY_NAME on that room; on success it broadcasts data-change codes 6 and 2 and closes.
 */
package com.ixvizo.eu.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

/**
 * 修改房间名称
 */
public class ModifyAreaNameActivity extends BaseCreateOrModifyNameActivity {
    /**
     * The room being renamed; its original name is kept separately in areaName for the duplicate
     * check.
     */
    private Room curRoom;
    private String areaName = "";

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    protected String editHint() {
        return areaName;
    }

    @Override
    protected String editText() {
        return areaName;
    }

    @Override
    public void initData() {
        // Must run before super.initData(), which calls editHint() and editText(); otherwise both
        // would return the empty default.
        curRoom = new PublicManager().GET_CURRENT_ROOM();
        areaName = curRoom.getAreaName();
        super.initData();
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected void complete() {
        final String name = getName();
        if (!TextUtils.isEmpty(name)) {
            List<Room> areaList = new PublicManager().GET_ROOMLIST();
            // For example, renaming "Kitchen" to "KITCHEN" passes because the only
            // case-insensitive match is the room itself, while "bedroom" is rejected when another
            // room named "Bedroom" exists.
            for (int i = 0; i < areaList.size(); i++) {
                // Every other room is checked, ignoring case, so the current name may be
                // resubmitted or only its case changed.
                if (!areaList.get(i).getAreaName().equals(areaName)
                        && areaList.get(i).getAreaName().equalsIgnoreCase(name)) {
                    MyToast.showShort(getString(R.string.toast_area_name_already_exists));
                    return;
                }
            }
            sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                            curRoom.MODIFY_NAME(name, cmdMsgCallback);
                        }
                    }
                    , new AppCmdCallback.Callback() {

                        @Override
                        public void success(int i, String s, List<?> list) {
                            sendDataChangeBroadcast(6, null);
                            sendDataChangeBroadcast(2, null);
                            finish();
                        }

                        @Override
                        public void fail(int i, String s, List<?> list) {
                            // Failure keeps the screen open and lets cmdFailDialog describe the
                            // command code.
                            cmdFailDialog(i);
                        }
                    }, R.string.tip_modify_name);
        } else {
            MyToast.showShort(getString(R.string.toast_area_name_not_input));
        }
    }
}
