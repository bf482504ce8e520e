/*
 * Shows the areas (rooms) reported by PublicManager in a pull-to-refresh list and sends on/off
 * commands for one group or for the whole mesh. The same areaList instance is handed to
 * AreaAdapter and is only ever cleared and refilled in place by refreshList, so the adapter always
 * sees the current rows. refreshList runs on resume, on swipe and on the two area broadcast tags.
 * initData also checks for an app update and shows either an upgrade dialog or a what's-new
 * dialog. Adding an area may first run a data upload before CreateAreaActivity opens.
 */
package com.ixvizo.eu.privateSystem.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.AppMarketUtils;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.AreaAdapter;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragment;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.eu.privateSystem.mode.PublicOperation;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.util.RecyclerViewAndRefresh;
import com.ixvizo.eu.privateSystem.util.UploadData;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaFragment extends BaseEuFragment {

    private Context context;
    private RecyclerView recyclerView;
    private AreaAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; reassigning this field would detach it
     * from the adapter, so it is only mutated.
     */
    private List<Room> areaList = new ArrayList<>();
    private Button addAreaBtn, allOnBtn, allOffBtn;
    private TextView noDataTxt;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest version read from the update check; the "no more hints" checkbox stores it so later
     * checks can compare against it.
     */
    private String newVersion = "";

    @Override
    protected View initFragmentView() {
        View view = getInflater().inflate(R.layout.fragment_area, null);
        context = getContext();
        allOnBtn = (Button) view.findViewById(R.id.control_all_on_btn);
        allOffBtn = (Button) view.findViewById(R.id.control_all_off_btn);
        noDataTxt = (TextView) view.findViewById(R.id.recyclerview_no_data_txt);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        addAreaBtn = (Button) view.findViewById(R.id.area_add_area_btn);

        // Only installers get the add button made visible here; for anyone else it keeps the
        // visibility the layout gives it.
        if (UserOperation.isInstaller()) {
            addAreaBtn.setVisibility(View.VISIBLE);
        }

        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(context, recyclerView, swipeRefreshLayout, false, false);
        LogUtils.d("jas", "区域页面的数据areaList："+areaList.size());
        // The all on/off buttons start disabled on an empty list; refreshList later enables them
        // based on the BLE device list, not on the room count.
        if (areaList.size() == 0) {
            allOffBtn.setEnabled(false);
            allOnBtn.setEnabled(false);
        }


        // The adapter is built before initEvent runs, which relies on it to register the item
        // listeners.
        adapter = new AreaAdapter(context, areaList);
        recyclerView.setAdapter(adapter);

        return  view;
    }
    @Override
    public void initData() {
        super.initData();
        // onSuccess means an upgrade is available and carries its details in msg; onFail leads to
        // the local what's-new check instead.
        new PublicManager().iCheckAPPCanUpdate(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                LogUtils.d("jas", "需要升级");
                // Posted to the main thread's Looper so the dialog is created there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The user left the screen before the check answered.
                        if (getContext() == null) return;
                        try {

                            // This parses the msg string. The jsonObject parameter is shadowed
                            // here and never read. If "latestVersion" or "msg" is missing,
                            // JSONException skips the dialog.
                            JSONObject jsonObject = new JSONObject(msg);
                            newVersion = jsonObject.getString("latestVersion");
                            String updateMsg = jsonObject.getString("msg");
                            // isshowupdate is the "don't show again" flag. isshowupdate_version
                            // defaults to newVersion, so if nothing was ever stored the comparison
                            // below matches and only the flag decides.
                            Boolean isshowupdate = (Boolean) SharedPreferencesUtils.getParam(getContext(), "isshowupdate", false);
                            String versionname = (String) SharedPreferencesUtils.getParam(getContext(), "isshowupdate_version", newVersion);
                            // Example: stored version "2.0" with the flag true and latest "2.0"
                            // skips the dialog; latest "2.1" differs and shows it again despite
                            // the flag. A stored empty version always shows it.
                            if(versionname.equals("")){
                                initUpgradeDialog(918,updateMsg);
                            }else {
                                if(newVersion.equals(versionname)){
                                    if (!isshowupdate){
                                        initUpgradeDialog(918,updateMsg);
                                    }
                                }else {
                                    initUpgradeDialog(918,updateMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorcode, String msg) {
                String currentversion = PhoneUtil.getVersion();
                if (currentversion == null){
                    currentversion = "";
                }
                // cachenewversion is the app version for which the what's-new dialog was last
                // shown.
                String cachenewversion = (String)SharedPreferencesUtils.getParam(context, "newversion", "");
                LogUtils.d("jas", "不需要升级currentversion:" + currentversion + " cachenewversion："+cachenewversion);
                // Parsed as (cache non-empty && cache equals current) ? false : true. Example:
                // current "1.12", cache "" gives true; once "1.12" is cached, the next call gives
                // false.
                boolean needupdate = !"".equals(cachenewversion) && currentversion.equals(cachenewversion) ? false : true;
                if (needupdate) {
                    // The version is stored before the dialog is posted, so the dialog appears
                    // once per installed version even if the fragment is gone when the post runs.
                    SharedPreferencesUtils.setParam(context, "newversion", currentversion);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The user left the screen before the check answered.
                            if (getContext() == null) return;
                            String title = context.getString(R.string.new_version_prompt);
                            String changes = context.getString(R.string.changes_of_1_12);
                            new CommonDialog(context, title, R.string.ok, changes).createNewVersionDialog().show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("jas", " AreaFragment onresume  1:" + (!new PublicManager().GET_IS_GATT_CONNECTED()) + "  2:" + !isHidden());
        // Refreshes only when the manager holds rooms and this fragment is the visible one;
        // otherwise the list is left as it was.
        if (new PublicManager().GET_ROOMLIST().size() > 0 && !isHidden()){
            refreshList(false);
        }
        // Upload with false, so no screen is opened afterwards.
        if(new PublicManager().GET_IS_DATA_NEED_UPDATE()){
            upLoadData(false);
        }
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList(false);
            }
        });
        allOnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allOnOrOff( true);
            }
        });
        allOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allOnOrOff( false);
            }
        });
        addAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 100 or more areas the tip dialog is shown and nothing else happens.
                if (areaList.size() >= 100) {
                    new CommonDialog(getActivity(), R.string.tip_area_more_than_20, R.string.ok).createDialog().show();
                } else {
                    // When UploadData.isUpload says an upload is due, the create screen is opened
                    // from the upload callbacks instead of directly.
                    if (UploadData.isUpload(System.currentTimeMillis())) {
                        upLoadData(true);
                    } else {
                        forward(CreateAreaActivity.class);
                    }
                }
            }
        });
        adapter.setAdapterListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View itemView, int position) {
                // The position indexes areaList, the same list the adapter draws, so the chosen
                // room matches the tapped row.
                areaList.get(position).CHOOSE();
                forward(AreaActivity.class);
            }

            @Override
            public void setOnOnClickListener(View itemView, int position) {
                // Commands address the room by its group number, not by its list position.
                int groupId = areaList.get(position).getGpNo();
                itemOnOrOff(groupId, true);
            }

            @Override
            public void setOnOffClickListener(View itemView, int position) {
                int groupId = areaList.get(position).getGpNo();
                itemOnOrOff(groupId, false);
            }
        });
    }

    @Override
    public void dataChangeHander(int what, Bundle bundle) {
        super.dataChangeHander(what, bundle);
        switch (what) {
            // The regular refresh reloads the manager's room list sorted by room id.
            case BroadTag.AREA_LIST_REFRESH:
                refreshList(false);
                break;
            // The async tag takes the list kept by CreateAreaActivity, unsorted.
            case BroadTag.AREA_LIST_REFRESH_ASYN:
                refreshList(true);
                break;
        }
    }

    /**
     * Success needs no UI change; a failure shows the base class's dialog for the returned code.
     */
    private void allOnOrOff(final boolean isOn) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback generalCallback) throws Exception {
                new PublicManager().SEND_OPEN_CLOSE_MESH_LIGHT(isOn, generalCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> dataList) {

            }

            @Override
            public void fail(int code, String message, List<?> dataList) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Same command flow as allOnOrOff but limited to one group.
     */
    private void itemOnOrOff(final int gpNo, final boolean isOn) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback generalCallback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, isOn, generalCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> dataList) {

            }

            @Override
            public void fail(int code, String message, List<?> dataList) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Rebuilds areaList in place, updates the empty text and button states, then notifies the
     * adapter and stops any refresh spinner.
     */
    private void refreshList(boolean fromAddArea) {
        LogUtils.d("jas", "  刷新区域页面AreaFrament "+fromAddArea);
        // Cleared first, so a repeated call never appends duplicate rooms.
        if (areaList != null && areaList.size() > 0) {
            areaList.clear();
        }
        List<Room> roomList;
        if (fromAddArea) {
            roomList = CreateAreaActivity.getRoomList();
        } else {
            roomList = ListUtil.sortListByRoomId(new PublicManager().GET_ROOMLIST());
        }

        for(Room room : roomList){
            // REFRESH_DATA is called on every room while building this log text, so removing the
            // log line also removes those calls.
            LogUtils.d("jas", "room  刷新后房间name:"+room.getAreaName() +"    设备的数目："+room.REFRESH_DATA(true,(short) 0, (short) 0).size());
        }
        areaList.addAll(roomList);

        LogUtils.d("jas", "区域页面的数据areaList22："+areaList.size());
        if (areaList.size() > 0) {
            noDataTxt.setVisibility(View.GONE);
        } else {
            noDataTxt.setVisibility(View.VISIBLE);
            noDataTxt.setText(getString(R.string.no_room));
        }
        // Both group buttons follow the BLE device count: enabled when at least one device is
        // known, even if no room exists.
        if (new PublicManager().GET_BLE_LIST().size() > 0) {
            allOffBtn.setEnabled(true);
            allOnBtn.setEnabled(true);
        } else {
            allOffBtn.setEnabled(false);
            allOnBtn.setEnabled(false);
        }
        // Needed because the list was mutated directly; without it the adapter keeps showing the
        // old rows.
        adapter.notifyDataSetChanged();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }



    /**
     * The left button always opens Google Play, the right button opens the store of the channel
     * this build reports.
     */
    private void initUpgradeDialog(int selectRequestcode, String msg) {
        ChannelEntity cEntity = AppMarketUtils.getChannel(context);
        String title = getString(R.string.dialog_upgrade);
        new CommonDialog(getContext(), title, -1, -1, R.string.cancel, R.string.nomorehints, msg, cEntity)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                        //Google
                        ChannelEntity entity = new ChannelEntity("7", "Google Play", "com.android.vending", "com.android.vending.AssetBrowserActivity");
                        AppMarketUtils.gotoMarket(context, entity);

                    }
                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
            @Override
            public void dialogRightBtnListener(String message, DialogInterface dialog, int which) {
                AppMarketUtils.gotoMarket(context, cEntity);
            }
        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
            @Override
            public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isChecked) {
                // Saves the checkbox state together with the version it applies to; initData reads
                // both back to decide whether to show the dialog again.
                SharedPreferencesUtils.setParam(getContext(), "isshowupdate", isChecked);
                SharedPreferencesUtils.setParam(getContext(), "isshowupdate_version", newVersion);
            }
        }).setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
            @Override
            public void dialogCenterBtnListener(String message, DialogInterface dialog, int which) {
            }
        }).createUpgradeDialog().show();
    }

    /**
     * getActivity() must be a BaseEuFragmentActivity, or the cast throws ClassCastException.
     */
    private void upLoadData(boolean isAddarea) {
        new PublicOperation().upLoadData((BaseEuFragmentActivity) getActivity(), PublicOperation.UPLOAD_DATA_TYPE_DEFAULT, new PublicOperation.UploadDataCallback() {
            @Override
            public void onSuccess() {
                if (isAddarea) {
                    forward(CreateAreaActivity.class);
                }
            }

            @Override
            public void onFail() {
                // On failure the current time goes into UploadData.timeStamp. The create screen
                // opens in both callbacks when requested, so a failed upload does not block adding
                // an area.
                UploadData.timeStamp = System.currentTimeMillis();
                if (isAddarea) {
                    forward(CreateAreaActivity.class);
                }
            }

            @Override
            public void logoutAnyway() {

            }
        });
    }
}
