/*
 * Creates a new area (a Room) from the entered name. complete() refuses an empty name or one that
 * matches an existing room name ignoring case, then sends a create command for the Room while a
 * loading indicator is shown. On success the room list is read again on the application executor
 * into the static roomList, and an AREA_LIST_REFRESH_ASYN broadcast is sent; dataChangeHander
 * reacts to that tag by hiding the loading indicator and closing the screen. A second path fetches
 * area types, lets the user pick one in a dialog and creates the room with that type, passing the
 * choice through the SharedPreferences key "areatype".
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.entity.AreaTypeEntity;
import com.ixvizo.eu.privateSystem.entity.AreaTypeEntityData;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAreaActivity extends BaseCreateOrModifyNameActivity {

    /**
     * Gives other screens the room list read after the latest successful create; it is static, so
     * every instance shares it.
     */
    public static List<Room> getRoomList() {
        return roomList;
    }

    /**
     * Replaced with a new list after each successful create rather than changed in place.
     */
    private static List<Room> roomList = new ArrayList<>();
    /**
     * Keeps the last name accepted by complete() so the area type dialog can create the room with
     * it later.
     */
    private String name = "";

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.create_area));
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected String editHint() {
        return getString(R.string.area_name);
    }

    @Override
    protected String editText() {
        // Returning null makes the base class show the area name hint on an empty field.
        return null;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void complete() {
        // Stored in the field as well as used here, because the area type dialog path reads it
        // later.
        name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_area_name_not_input));
            return;
        }
        // This local list hides the static field and is a fresh read, so "kitchen" is refused when
        // a room named "Kitchen" exists.
        List<Room> roomList = new PublicManager().GET_ROOMLIST();
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getAreaName().equalsIgnoreCase(name)) {
                MyToast.showShort(getString(R.string.toast_area_name_already_exists));
                return;
            }
        }
        onSaveRoom(name);
    }

    @Override
    public void dataChangeHander(int type, Bundle args) {
        super.dataChangeHander(type, args);
        switch (type){
            // Reached after a successful create has refreshed the list, so the loading indicator
            // shown by onSaveRoom is hidden and the screen closes.
            case BroadTag.AREA_LIST_REFRESH_ASYN:
                hideLoading();
                finish();
                break;
        }
    }

    @Deprecated
    private void getAreasDatas() {
        new PublicManager().igetAreas(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                List<AreaTypeEntity> areaTypeEntityList;
                try {
                    areaTypeEntityList = JsonUtils.parseToList(data.getString("Result"), AreaTypeEntity.class);
                    if (ListUtil.isEmpty(areaTypeEntityList)){ // 区域信息为空，不需要选择
                        return;
                    }
                    final List<AreaTypeEntityData> areaTypeEntityDataList = new ArrayList<>();
                    for (AreaTypeEntity areaTypeEntity : areaTypeEntityList){
                        areaTypeEntityDataList.add(new AreaTypeEntityData(false, areaTypeEntity));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onShowChooseAreaDialog(areaTypeEntityDataList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void onShowChooseAreaDialog(final List<AreaTypeEntityData> datas){
        // Cleared first because the confirm button reads the chosen code back from this key, so a
        // code left from an earlier dialog must not be picked up.
        SharedPreferencesUtils.setParam(this, "areatype", "");
        Dialog chooseAreaDialog = new CommonDialog(this, getString(R.string.choose_areatype_title), R.string.cancel, R.string.ok, datas)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                        LogUtils.d("jas", "取消");
                        // Cancelling clears the stored code again, so nothing stays selected.
                        SharedPreferencesUtils.setParam(CreateAreaActivity.this, "areatype", "");
                    }
                })
                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String content, DialogInterface dialog, int which) {
                        // Every entry whose label code equals the stored code is saved with the
                        // name; if none matches, no room is created.
                        String areaTypeCode = (String) SharedPreferencesUtils.getParam(CreateAreaActivity.this, "areatype", "");
                        LogUtils.d("jas", "确定:" + areaTypeCode);
                        for (AreaTypeEntityData areaTypeEntityData : datas){
                            AreaTypeEntity areaTypeEntity = areaTypeEntityData.getAreaTypeEntity();
                            if (areaTypeEntity.getLabelCode().equals(areaTypeCode)){
                                onSaveRoom(name, areaTypeEntity);
                            }
                        }
                    }
                }).createChooseAreaTypeDialog();
        chooseAreaDialog.show();
    }

    /**
     * Like the plain create below, but copies the type id, language and type name from the chosen
     * entity onto the Room before CREATE.
     */
    private void onSaveRoom(final String name, final AreaTypeEntity areaTypeEntity) {
        showLoading(R.string.create_areaing);
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                Room room = new Room(name);
                room.setAreaTypeId(areaTypeEntity.getLabelCode());
                room.setAreaTypeLang(areaTypeEntity.getLang());
                room.setAreaTypeName(areaTypeEntity.getLabelName());
                room.CREATE(callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> retFromDataList) {
                // The list is read again on the application executor, and the broadcast is sent
                // only after the static list has been updated.
                MyApplication.getInstance().exec(new Runnable() {
                    @Override
                    public void run() {
                        roomList = new PublicManager().GET_ROOMLIST();
                        sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH_ASYN, null);
                    }
                });
            }

            @Override
            public void fail(int code, String msg, List<?> retFromDataList) {

            }
        }, false);
    }

    /**
     * Creates a room with only a name; on failure it hides the loading indicator and shows the
     * failure dialog for the command's code.
     */
    private void onSaveRoom(final String name) {
        showLoading(R.string.create_areaing);
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                Room room = new Room(name);
                room.CREATE(callBack);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> retFromDataList) {
                MyApplication.getInstance().exec(new Runnable() {
                    @Override
                    public void run() {
                        roomList = new PublicManager().GET_ROOMLIST();
                        sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH_ASYN, null);
                    }
                });
            }

            @Override
            public void fail(int code, String msg, List<?> retFromDataList) {
                hideLoading();
                cmdFailDialog(code);
            }
        }, false);
    }
}
