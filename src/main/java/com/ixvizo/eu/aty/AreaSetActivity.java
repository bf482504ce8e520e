/*
 * Settings screen for the current room, showing its area type with buttons to rename or delete it.
 * initData reads the room from PublicManager and hides deletion from managers, and initEvent wires
 * the three actions. Deleting asks for confirmation, refuses while the room still returns devices,
 * and otherwise sends a DELETE command that broadcasts change codes 2 and 14 on success. Changing
 * the type first fetches all area types and marks the room's current one. The user's pick then
 * passes through the "areatype" shared preference from the dialog to the OK handler, which sends
 * MODIFY_TYPE.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.name.ModifyAreaNameActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.entity.AreaTypeEntity;
import com.ixvizo.eu.entity.AreaTypeEntityData;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域设置参数
 */
public class AreaSetActivity extends BaseEuActivity {
    private LinearLayout mllareatype;
    private TextView mtvareatype;
    private Button modifyNameBtn;
    private Button delAreaBtn;
    /**
     * Read once in initData and used by every click handler and command on this screen.
     */
    private Room curRoom;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_area_set);
        mllareatype = (LinearLayout) findViewById(R.id.ll_areatype);
        mtvareatype = (TextView) findViewById(R.id.tv_areatype);
        modifyNameBtn = (Button) findViewById(R.id.area_set_modify_name_btn);
        delAreaBtn = (Button) findViewById(R.id.area_set_delete_area_btn);
    }

    @Override
    public void initData() {
        super.initData();
        curRoom = new PublicManager().GET_CURRENT_ROOM();
        // Only the delete button is hidden for managers; rename and type change stay available.
        if (UserOperation.isManager()) {
            delAreaBtn.setVisibility(View.GONE);
        }
        String roomType = curRoom.getAreaTypeName();
        mtvareatype.setText(roomType);
    }

    @Override
    public void initEvent() {
        modifyNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes before the rename screen opens, and the current name is passed
                // under the "areaName" key.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("areaName", curRoom.getAreaName());
                forward(ModifyAreaNameActivity.class, bundle);
            }
        });

        delAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // area_n filled with the room name gives the dialog title, which is nested into
                // del_remind and then into sure_warn to build the body.
                String areaName = String.format(AreaSetActivity.this.getString(R.string.area_n), curRoom.getAreaName());
                String dialogDesc = String.format(AreaSetActivity.this.getString(R.string.sure_warn), String.format(AreaSetActivity.this.getString(R.string.del_remind), areaName));
                new CommonDialog(AreaSetActivity.this, areaName, dialogDesc,
                        R.string.yes, R.string.no)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                // Any device still returned for the room blocks deletion with a
                                // toast, so a room must be emptied first; a null or empty list
                                // goes on to delArea.
                                List<BaseControlDevice> groupList = curRoom.REFRESH_DATA(true, (short) 0, (short) 0);
                                if (groupList != null && groupList.size() > 0) {
                                    MyToast.showShort(getString(R.string.toast_delete_area_failed));
                                } else {
                                    delArea();
                                }
                            }
                        })
                        .createDialog().show();

            }
        });
        mllareatype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAreasDatas();
            }
        });
    }

    /**
     * 删除区域
     */
    private void delArea() {
        // The DELETE runs through callbackSave, and tip_deleting is passed as the message for the
        // pending command.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callbackSave) throws Exception {
                curRoom.DELETE(callbackSave);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int type, String result, List<?> succe) {
                // Other screens are told through change codes 2 and 14 before this screen closes.
                sendDataChangeBroadcast(2, null);
                sendDataChangeBroadcast(14, null);
                AreaSetActivity.this.finish();
            }

            @Override
            public void fail(int type, String result, List<?> fail) {
                // On failure the screen stays open and cmdFailDialog reports the failure by its
                // type.
                cmdFailDialog(type);
            }
        }, R.string.tip_deleting);
    }

    private void getAreasDatas() {
        new PublicManager().igetAreas(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject, String s) {
                try {
                    // "Result" holds the area types as a JSON list, and an entry is marked chosen
                    // when its label code equals the room's area type id.
                    String result = jsonObject.getString("Result");
                    List<AreaTypeEntity> areaTypeEntities = JsonUtils.parseToList(result, AreaTypeEntity.class);
                    // An empty or unparsable list, a JSON error or an onFail call all leave the
                    // screen unchanged with no dialog.
                    if (!ListUtil.isEmpty(areaTypeEntities)) {
                        final List<AreaTypeEntityData> areaData = new ArrayList<>();
                        for (AreaTypeEntity areaTypeEntity : areaTypeEntities) {
                            boolean isChooseTemp = areaTypeEntity.getLabelCode().equals(curRoom.getAreaTypeId());
                            areaData.add(new AreaTypeEntityData(isChooseTemp, areaTypeEntity));
                        }
                        // The dialog is created on the UI thread because it builds and shows
                        // views.
                        runOnUiThread(new Runnable() {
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
            public void onFail(int i, String s) {

            }
        });
    }

    /**
     * 选择区域类型弹框
     */
    private void onShowChooseAreaDialog(final List<AreaTypeEntityData> areaData) {

        // The OK handler reads the chosen code back from this preference, so it is cleared before
        // the dialog opens, and again on cancel, to keep an earlier choice from being applied.
        SharedPreferencesUtils.setParam(this, "areatype", "");

        new CommonDialog(this, getString(R.string.choose_areatype_title),
                R.string.cancel,
                R.string.ok, areaData)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        LogUtils.d("jas", "取消");
                        SharedPreferencesUtils.setParam(AreaSetActivity.this, "areatype", "");
                    }
                })
                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String btnType, DialogInterface dialog, int which) {
                        // An empty code matches no entry, so OK with nothing chosen sends nothing;
                        // every entry whose label code matches is sent to onModifyAreaType.
                        String areaTypeCode = (String) SharedPreferencesUtils.getParam(AreaSetActivity.this, "areatype", "");
                        LogUtils.d("jas", "确定:" + areaTypeCode);
                        for (AreaTypeEntityData areaDatum : areaData) {
                            AreaTypeEntity areaTypeEntity = areaDatum.getAreaTypeEntity();
                            if (areaTypeEntity.getLabelCode().equals(areaTypeCode)) {
                                onModifyAreaType(areaTypeEntity);
                            }
                        }
                    }
                })
                .createChooseAreaTypeDialog().show();

    }

    private void onModifyAreaType(final AreaTypeEntity areaTypeEntity) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callbackSave) throws Exception {
                // Sends the chosen type's language, label code and label name; on success the
                // screen closes, and on failure a dialog shows.
                curRoom.MODIFY_TYPE(areaTypeEntity.getLang(), areaTypeEntity.getLabelCode(), areaTypeEntity.getLabelName(), callbackSave);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int type, String result, List<?> succe) {
                finish();
            }

            @Override
            public void fail(int type, String result, List<?> fail) {
                cmdFailDialog(type);
            }
        }, R.string.tip_modify_areatype);
    }
}
