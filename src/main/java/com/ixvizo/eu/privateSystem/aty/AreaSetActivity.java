/*
 * Settings screen for the current room, here called an area: rename it, delete it, or change its
 * area type. initData loads the room from PublicManager, and every later action works on that
 * curRoom. Delete and type change both go through sendCmd, which takes a RunAction that issues the
 * room command and a callback that handles success or failure. The type list is fetched over HTTP,
 * shown in a choice dialog, and the choice is read back from the "areatype" shared preference.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyAreaNameActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.entity.AreaTypeEntity;
import com.ixvizo.eu.privateSystem.entity.AreaTypeEntityData;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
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

public class AreaSetActivity extends BaseEuActivity {
    private LinearLayout mllareatype;
    private TextView mtvareatype;
    private Button modifyNameBtn, delAreaBtn;
    /**
     * Set once in initData and used by every click handler; it is not refreshed while the screen
     * is open.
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
        PublicManager manager = new PublicManager();
        curRoom = manager.GET_CURRENT_ROOM();

        // Users for whom UserOperation.isManager() is true never see the delete button.
        if (UserOperation.isManager()) {
            delAreaBtn.setVisibility(View.GONE);
        }

        String areaTypeName = curRoom.getAreaTypeName();
        mtvareatype.setText(areaTypeName);
    }

    @Override
    public void initEvent() {
        // 设置修改名称按钮点击事件
        modifyNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is finished before the rename screen is opened, so going back from
                // the rename screen does not return here.
                finish();
                // 修改区域名称
                Bundle bundle = new Bundle();
                bundle.putString("areaName", curRoom.getAreaName());
                forward(ModifyAreaNameActivity.class, bundle);
            }
        });
        // 设置删除按钮点击事件
        delAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String areaTitle = String.format(getString(R.string.area_n), curRoom.getAreaName());
                String message = String.format(getString(R.string.sure_warn), String.format(getString(R.string.del_remind), areaTitle));
                new CommonDialog(AreaSetActivity.this, areaTitle, message, R.string.yes, R.string.no)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String num, DialogInterface d, int which) {
                                // The area is deleted only when this REFRESH_DATA call returns
                                // null or an empty device list; if the area still has devices, a
                                // failure toast is shown and no command is sent.
                                List<BaseControlDevice> l = curRoom.REFRESH_DATA(true, (short) 0, (short) 0);
                                if (l != null && l.size() > 0) {
                                    MyToast.showShort(getString(R.string.toast_delete_area_failed));
                                } else {
                                    delArea();
                                }
                            }
                        }).createDialog().show();
            }
        });
        // 设置编辑按钮点击事件
        mllareatype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改区域类型
                getAreasDatas();
            }
        });
    }

    /**
     * 删除区域操作
     */
    private void delArea() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // The callback passed in by sendCmd reports the outcome to the success or fail
                // method below.
                curRoom.DELETE(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String cmdSuccessMessage, List<?> details) {
                //删除区域成功
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
                sendDataChangeBroadcast(BroadTag.FINISH_AREA, null);
                finish();
            }

            @Override
            public void fail(int cmd, String cmdFailedMessage, List<?> details) {
                cmdFailDialog(cmd);
            }
        }, R.string.tip_deleting);
    }

    /**
     * 获取区域类型数据
     */
    private void getAreasDatas() {
        PublicManager manager = new PublicManager();
        manager.igetAreas(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    // The area types arrive as JSON under the "Result" key. A parse error is only
                    // printed, and an empty list returns without showing a dialog.
                    String result = obj.getString("Result");
                    List<AreaTypeEntity> areaTypeEntities = JsonUtils.parseToList(result, AreaTypeEntity.class);
                    if (ListUtil.isEmpty(areaTypeEntities)) {
                        return;
                    }
                    final List<AreaTypeEntityData> areaDatas = new ArrayList<>();
                    for (AreaTypeEntity areaTypeEntity : areaTypeEntities) {
                        // 判断初始选中的
                        AreaTypeEntityData entity = new AreaTypeEntityData(areaTypeEntity.getLabelCode().equals(curRoom.getAreaTypeId()), areaTypeEntity);
                        areaDatas.add(entity);
                    }
                    // The dialog is posted to the UI thread, because this callback is not assumed
                    // to run on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //弹出区域类型修改弹窗
                            onShowChooseAreaDialog(areaDatas);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {

            }
        });
    }

    /**
     * 弹出区域类型修改弹窗
     *
     * @param areaTypeEntities 弹窗列表数据
     */
    private void onShowChooseAreaDialog(final List<AreaTypeEntityData> areaTypeEntities) {
        // 初始化SharedPreference
        SharedPreferencesUtils.setParam(this, "areatype", "");
        new CommonDialog(this, getString(R.string.choose_areatype_title), R.string.cancel, R.string.ok, areaTypeEntities)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String num, DialogInterface d, int which) {
                        // 清除存储的值
                        LogUtils.d("dev", "取消");
                        SharedPreferencesUtils.setParam(AreaSetActivity.this, "areatype", "");
                    }
                })
                .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String num, DialogInterface d, int which) {
                        // 拿到选中的值
                        String areatype = (String) SharedPreferencesUtils.getParam(AreaSetActivity.this, "areatype", "");
                        LogUtils.d("dev", "确定:" + areatype);
                        // Every entry whose label code matches the stored value sends its own
                        // modify command, so duplicate codes in the list would send more than one.
                        for (AreaTypeEntityData data : areaTypeEntities) {
                            AreaTypeEntity areaTypeEntity = data.getAreaTypeEntity();
                            if (areaTypeEntity.getLabelCode().equals(areatype))
                                onModifyAreaType(areaTypeEntity);
                        }
                    }
                }).createChooseAreaTypeDialog().show();
    }

    /**
     * 设置区域类型修改
     *
     * @param areaTypeEntity 修改的实体
     */
    private void onModifyAreaType(final AreaTypeEntity areaTypeEntity) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // The room type is changed using the language, label code and label name of the
                // chosen entity. On success the screen simply closes.
                curRoom.MODIFY_TYPE(areaTypeEntity.getLang(), areaTypeEntity.getLabelCode(), areaTypeEntity.getLabelName(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String cmdSuccessMessage, List<?> details) {
                // 修改成功则返回
                finish();
            }

            @Override
            public void fail(int cmd, String cmdFailedMessage, List<?> details) {
                cmdFailDialog(cmd);
            }
        }, R.string.tip_modify_areatype);
    }
}
