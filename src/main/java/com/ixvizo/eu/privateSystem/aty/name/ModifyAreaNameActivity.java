/*
 * Renames the current room. initData loads the room and its name before the base class fills the
 * field, so the field opens with the present name. complete() refuses an empty name or one already
 * used by another room. Otherwise it sends MODIFY_NAME; success broadcasts AREA_NAME_REFRESH and
 * AREA_LIST_REFRESH and closes, failure shows the command failure dialog.
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ModifyAreaNameActivity extends BaseCreateOrModifyNameActivity {

    /**
     * Starts empty and is set in initData; it serves as both the prefilled text and the hint.
     */
    private String areaName="";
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
    protected String editHint() {
        return areaName;
    }

    private Room curRoom;
    @Override
    protected String editText() {
        return areaName;
    }

    @Override
    public void initData() {
        // Must come before super.initData, which calls editText() and editHint() and so needs
        // areaName already set.
        PublicManager publicManager = new PublicManager();
        curRoom = publicManager.GET_CURRENT_ROOM();
        areaName = curRoom.getAreaName();
        super.initData();
    }

    @Override
    protected void complete() {
        final String name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_area_name_not_input));
            return;
        }
        // Names are compared case-insensitively against every other room in the list.
        List<Room> roomList = new PublicManager().GET_ROOMLIST();
        // A room whose name exactly equals the current name is skipped, so keeping the name or
        // changing only its case ("Hall" to "HALL") passes.
        for (int i = 0; i < roomList.size(); i++) {
            if (!roomList.get(i).getAreaName().equals(areaName)
                    && roomList.get(i).getAreaName().equalsIgnoreCase(name)) {
                MyToast.showShort(getString(R.string.toast_area_name_already_exists));
                return;
            }
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                // Uses the room fetched in initData, so the rename goes to the room that was
                // current when the screen opened.
                curRoom.MODIFY_NAME(name, callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> retFromDataList) {
                sendDataChangeBroadcast(BroadTag.AREA_NAME_REFRESH,null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH,null);
                finish();
            }

            @Override
            public void fail(int code, String msg, List<?> retFromDataList) {
                cmdFailDialog(code);
            }
        }, R.string.tip_modify_name);
    }
}
