/*
 * Creates a new area from the entered name after a case-insensitive duplicate check against the
 * SDK's room list. The create command goes through sendCmd with a loading indicator. On success,
 * the room list is re-read on a background executor into the static roomList, and data-change code
 * 20 is broadcast, which dataChangeHander handles by hiding the loading and closing the screen. A
 * second path, started from getAreasDatas, lets the user pick an area type in a dialog; the choice
 * is passed through the shared preference key "areatype" before the room is created with that
 * type.
 */
package com.ixvizo.eu.aty.name;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.entity.AreaTypeEntity;
import com.ixvizo.eu.entity.AreaTypeEntityData;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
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

/**
 * 创建空间Activity
 */
public class CreateAreaActivity extends BaseCreateOrModifyNameActivity {

    /**
     * Static, so the list fetched after the last successful create is shared across instances and
     * is readable through getRoomList() without an instance; it starts empty.
     */
    private static List<Room> roomList = new ArrayList<>();
    /**
     * Set in complete() and read again by the type dialog's confirm handler, which creates the
     * room under this name.
     */
    private String name = "";

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.create_area));
    }

    @Override
    protected String editHint() {
        return getString(R.string.area_name);
    }

    @Override
    protected String editText() {
        // Null makes the base show the area-name hint on an empty box.
        return null;
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void complete() {
        name = getName();
        if (!TextUtils.isEmpty(name)) {
            List<Room> areaList = new PublicManager().GET_ROOMLIST();
            // Case-insensitive: with an existing room named "Kitchen", entering "kitchen" shows
            // the already-exists toast, and nothing is sent.
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getAreaName().equalsIgnoreCase(name)) {
                    MyToast.showShort(getString(R.string.toast_area_name_already_exists));
                    return;
                }
            }
            onSaveRoom(name);
        } else {
            MyToast.showShort(getString(R.string.toast_area_name_not_input));
        }
    }

    @Override
    public void dataChangeHander(int which, Bundle b) {
        super.dataChangeHander(which, b);
        // Code 20 is the one both save callbacks broadcast after refreshing the room list, so the
        // loading shown by onSaveRoom is hidden here before finishing.
        if (which == 20) {
            hideLoading();
            finish();
        }
    }


    public static List<Room> getRoomList() {
        return roomList;
    }

    @Deprecated
    private void getAreasDatas() {
        // Fetches area types over HTTP; the choice dialog is posted through runOnUiThread instead
        // of being shown directly from the callback.
        new PublicManager().igetAreas(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject jo, String ms) {

                try {

                    // The "Result" field holds a JSON array parsed into AreaTypeEntity objects;
                    // when ListUtil reports the list empty no dialog appears, and a JSONException
                    // is only printed.
                    String Result = jo.getString("Result");
                    final List<AreaTypeEntity> areaTypeEntities = JsonUtils.parseToList(Result, AreaTypeEntity.class);
                    if (!ListUtil.isEmpty(areaTypeEntities)) {
                        final List<AreaTypeEntityData> areaData = new ArrayList<>();
                        for (AreaTypeEntity areaTypeEntity : areaTypeEntities) {
                            areaData.add(new AreaTypeEntityData(false, areaTypeEntity));
                        }

                        CreateAreaActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onShowChooseAreaDialog(areaData);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int err, String ms) {

            }
        });
    }

    private void onShowChooseAreaDialog(final List<AreaTypeEntityData> areaData) {
        // Clears the stored selection before the dialog opens, so a value left from an earlier
        // dialog is not reused.
        SharedPreferencesUtils.setParam(CreateAreaActivity.this, "areatype", "");
        new CommonDialog(this,
                getString(R.string.choose_areatype_title), R.string.cancel, R.string.ok, areaData)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String type, DialogInterface dialogInterface, int i) {

                        LogUtils.d("jas", "取消");
                        // Cancelling also clears the stored selection.
                        SharedPreferencesUtils.setParam(CreateAreaActivity.this, "areatype", "");

                    }
                })
                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String type, DialogInterface dialogInterface, int i) {
                        // The chosen type is read back from the "areatype" preference, not from
                        // the listener arguments.
                        String code = (String) SharedPreferencesUtils.getParam(CreateAreaActivity.this, "areatype", "");
                        LogUtils.d("jas", "确定:" + code);
                        for (AreaTypeEntityData areaDatum : areaData) {
                            AreaTypeEntity areaTypeEntity = areaDatum.getAreaTypeEntity();

                            // Every entry whose label code equals the stored code starts a create,
                            // using the name captured in complete().
                            if (areaTypeEntity.getLabelCode().equals(code)) {
                                onSaveRoom(name, areaTypeEntity);
                            }

                        }

                    }
                })
                .createChooseAreaTypeDialog()
                .show();
    }

    private void onSaveRoom(final String name, final AreaTypeEntity areaTypeEntity) {
        // Same flow as the name-only overload, except that the room also carries the chosen type's
        // label code, language and label name.
        showLoading(R.string.create_areaing);
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdCallback) throws Exception {
                        Room room = new Room(name);
                        room.setAreaTypeId(areaTypeEntity.getLabelCode());
                        room.setAreaTypeLang(areaTypeEntity.getLang());
                        room.setAreaTypeName(areaTypeEntity.getLabelName());
                        room.CREATE(cmdCallback);
                    }
                }
                , new AppCmdCallback.Callback() {
                    @Override
                    public void success(int cmd, final String ms, final List<?> data) {
                        //更新本地缓存
                        MyApplication.getInstance().exec(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on MyApplication's executor; after the list is re-read,
                                // code 20 is broadcast, which leads dataChangeHander to close the
                                // screen.
                                roomList = new PublicManager().GET_ROOMLIST();
                                sendDataChangeBroadcast(20, null);
                            }
                        });
                    }

                    @Override
                    public void fail(int cmd, String ms, List<?> data) {


                    }
                }, false);
    }

    /**
     * Creates a room with only a name; the loading indicator stays up until the code-20 broadcast
     * reaches dataChangeHander or the command fails.
     */
    private void onSaveRoom(final String name) {
        showLoading(R.string.create_areaing);
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdCallback) throws Exception {
                        Room room = new Room(name);
                        room.CREATE(cmdCallback);
                    }
                }
                , new AppCmdCallback.Callback() {
                    @Override
                    public void success(int cmd, final String ms, final List<?> data) {
                        //更新本地缓存
                        MyApplication.getInstance().exec(new Runnable() {
                            @Override
                            public void run() {
                                roomList = new PublicManager().GET_ROOMLIST();
                                sendDataChangeBroadcast(20, null);
                            }
                        });
                    }

                    @Override
                    public void fail(int cmd, String ms, List<?> data) {
                        // On failure the loading is hidden here and cmdFailDialog reports the
                        // command code, while the screen stays open for another try.
                        hideLoading();
                        cmdFailDialog(cmd);
                    }
                }, false);
    }
}
