/*
 * Shows the rooms (areas) in a RecyclerView with pull-to-refresh, all-on and all-off buttons and,
 * for installers only, an add-area button. The fragment owns areaList and hands it once to
 * AreaAdapter, so refreshList clears and refills that same list, then notifies the adapter. Rooms
 * come from PublicManager sorted by ListUtil, or from CreateAreaActivity on the async refresh tag.
 * On/off commands go through sendCmd and show a dialog on failure. initData checks for an app
 * update to show an upgrade or release-notes dialog, and pending data is uploaded on resume or
 * before an area is created.
 */
package com.ixvizo.eu.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.AreaAdapter;
import com.ixvizo.eu.aty.AreaActivity;
import com.ixvizo.eu.aty.base.BaseEuFragment;
import com.ixvizo.eu.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.aty.name.CreateAreaActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.constant.BroadTag;
import com.ixvizo.eu.entity.ChannelEntity;
import com.ixvizo.eu.mode.PublicOperation;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.AppMarketUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.RecyclerViewAndRefresh;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.util.UploadData;
import com.ixvizo.eu.view.dialog.CommonDialog;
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
    private Button allOnBtn;
    private Button allOffBtn;
    private Button addAreaBtn;
    private TextView noDataTxt;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**区域列表*/
    private List<Room> areaList = new ArrayList<>();
    private AreaAdapter adapter;
    private Context context;
    /**
     * Holds the latest version from the update check, so that the no-more-hints checkbox can store
     * which version it was ticked for.
     */
    private String newVersion = "";
    @Override
    protected View initFragmentView() {
        // The layout is inflated without a parent, and the views found here are used by initEvent
        // and refreshList.
        View view = getInflater().inflate(R.layout.fragment_area, null);
        context = getContext();
        allOnBtn = (Button) view.findViewById(R.id.control_all_on_btn);
        allOffBtn = (Button) view.findViewById(R.id.control_all_off_btn);
        noDataTxt = (TextView) view.findViewById(R.id.recyclerview_no_data_txt);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview);
        addAreaBtn=(Button) view.findViewById(R.id.area_add_area_btn);
        // The add-area button is made visible only for installers; for other users it keeps the
        // visibility set in the layout.
        if (UserOperation.isInstaller()) {
            addAreaBtn.setVisibility(View.VISIBLE);
        }
        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(context,recyclerView,swipeRefreshLayout,false,false);
        LogUtils.d("jas","区域页面的数据areaList："+areaList.size());
        // If areaList is empty when the view is built, both bulk buttons start disabled.
        // refreshList later sets them from the BLE device list, not from the room count.
        if (areaList.size() == 0) {
            allOffBtn.setEnabled(false);
            allOnBtn.setEnabled(false);
        }
        // areaList is passed in here once and never reassigned; refreshList only clears and
        // refills it before calling notifyDataSetChanged.
        adapter=new AreaAdapter(context,areaList);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        PublicManager publicManager = new PublicManager();
        publicManager.iCheckAPPCanUpdate(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                LogUtils.d("jas","需要升级");

                // Posted to the main thread's Looper so the dialog is created there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {//升级更新
                    @Override
                    public void run() {
                        // The user left the screen before the check answered.
                        if (getContext() == null) return;
                        try {
                            // The body is parsed from msg, not from json; a missing latestVersion
                            // or msg field throws JSONException, which is only printed, so no
                            // dialog appears.
                            JSONObject jsonObject=new JSONObject(msg);
                            newVersion = jsonObject.getString("latestVersion");
                            // This local msg shadows the callback's msg from here on, so below it
                            // means the server's message text and not the raw body.
                            String msg=jsonObject.getString("msg");
                            Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(getContext(),"isshowupdate" ,false);//是否不再提示
                            // When nothing is stored, the cached version defaults to newVersion,
                            // so a first run takes the equal-versions branch and shows the dialog
                            // because the no-more-hints flag defaults to false.
                            String cache_version=(String) SharedPreferencesUtils.getParam(getContext(),"isshowupdate_version" ,newVersion);
                            // The dialog shows when the cached version is empty, when it differs
                            // from the latest one, or when it matches and the user never ticked
                            // no-more-hints. For example, with cached A and latest B, a hint
                            // ticked for A no longer suppresses the dialog.
                            if (cache_version.equals("")){
                                initUpgradeDialog(918,msg);
                            }else {
                                if (newVersion.equals(cache_version)) {
                                    if (!noShowLater) {
                                        initUpgradeDialog(918,msg);
                                    }
                                }else {
                                    initUpgradeDialog(918,msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onFail(int code, String msg) {
                // The user left the screen before the check answered.
                if (getContext() == null) return;
                // The running app version is compared with the last version the release notes were
                // shown for; an empty stored value means they were never shown.
                String currentversion = PhoneUtil.getVersion();
                String cachenewversion=(String)SharedPreferencesUtils.getParam(getContext(),"newversion" ,"");
                LogUtils.d("jas","不需要升级currentversion:"+currentversion+" cachenewversion："+cachenewversion);
                // Example: if the stored value is "" or differs from the running version, isShow
                // becomes true, the running version is stored and the notes appear; on the next
                // start the two are equal and nothing is shown.
                boolean isShow=false;
                if ("".equals(cachenewversion)){
                    isShow = true;
                }else {
                    if (!currentversion.equals(cachenewversion)){
                        isShow=true;
                    }
                }
                if (isShow){
                    // The version is stored before the dialog is posted, so the notes count as
                    // shown even if the fragment detaches before the post runs.
                    SharedPreferencesUtils.setParam(getContext(),"newversion" ,currentversion);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The context is checked again because the posted Runnable runs later,
                            // when the fragment may already be gone.
                            if (getContext() == null) return;
                            String title = getContext().getString(R.string.new_version_prompt);
                            String str=getContext().getString(R.string.changes_of_1_12);
                            new CommonDialog(getContext(),title,R.string.ok,str).createNewVersionDialog().show();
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
        LogUtils.d("jas"," AreaFragment onresume  1:"+!(new PublicManager().GET_IS_GATT_CONNECTED())+"  2:"+!(isHidden()));
        // The list is refreshed only when PublicManager has at least one room and the fragment is
        // not hidden; otherwise it keeps what it showed before.
        if (new PublicManager().GET_ROOMLIST().size() > 0&&!isHidden()) {
            refreshList(false);
        }

        if (new PublicManager().GET_IS_DATA_NEED_UPDATE()) {
            // With false, no screen is opened after the upload, whatever its result.
            upLoadData(false);
        }
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull-to-refresh uses the synchronous, sorted PublicManager list, and
                // refreshList stops the spinner at the end.
                refreshList(false);
            }
        });

        allOnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOnOrOff(true);

            }
        });

        allOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOnOrOff(false);
            }
        });

        addAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 100 or more listed rooms, a notice is shown instead of the create screen;
                // the count comes from the last refresh of areaList. If UploadData.isUpload
                // returns true for the current time, data is uploaded first and CreateAreaActivity
                // opens afterwards on success or failure; otherwise it opens directly.
                if (areaList.size() >= 100) {
                    CommonDialog commonDialog = new CommonDialog(getActivity(), R.string.tip_area_more_than_20, R.string.ok);
                    commonDialog.createDialog().show();
                } else if (UploadData.isUpload(System.currentTimeMillis())) {
                    upLoadData(true);
                } else {
                    forward(CreateAreaActivity.class);
                }
            }
        });

        adapter.setAdapterListener(new AreaAdapter.OnItemClickListener(){
            @Override
            public void setOnItemClickListener(View view, int position) {
                ///////////////// 进入当前区域 /////////////////
                Room chooseRoom=areaList.get(position);
                // The room is marked with CHOOSE before forwarding, because AreaActivity is
                // started without any extras.
                chooseRoom.CHOOSE();
                forward(AreaActivity.class);
            }

            @Override
            public void setOnOnClickListener(View view, int position) {
                // The single-room on/off command addresses the room by its group number gpNo, read
                // from areaList at the clicked position.
                int gpNo = areaList.get(position).getGpNo();
                itemOnOrOff(gpNo, true);

            }

            @Override
            public void setOnOffClickListener(View view, int position) {
                int gpNo = areaList.get(position).getGpNo();
                itemOnOrOff(gpNo, false);
            }
        });
    }

     @Override
     public void dataChangeHander(int enventTag, Bundle bundle) {
         super.dataChangeHander(enventTag, bundle);
         switch (enventTag){
             case BroadTag.AREA_LIST_REFRESH:
                 refreshList(false);
                 break;
             case BroadTag.AREA_LIST_REFRESH_ASYN:
                 refreshList(true);
                 break;
         }
     }

     /**
      * Sends one mesh-wide on or off command through sendCmd; success does nothing here, and
      * failure shows cmdFailDialog with the failure code. isOn is final so the anonymous RunAction
      * can capture it.
      */
     private void allOnOrOff(final boolean isOn) {
         sendCmd(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback callback)throws Exception {
                         new PublicManager().SEND_OPEN_CLOSE_MESH_LIGHT(isOn, callback);
                     }
                 },
                 new AppCmdCallback.Callback() {
                     @Override
                     public void success(int successCode, String content, List<?> successObjects) {
                     }

                     @Override
                     public void fail(int failCode, String content, List<?> failDevice) {
                         cmdFailDialog(failCode);
                     }
                 });
     }
     /**
      * Works like allOnOrOff but for one group number. No list refresh follows a success, so the
      * screen changes only when a later refresh arrives.
      */
     private void itemOnOrOff(final int gpNo, final boolean isOn) {
         sendCmd(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback callback) throws Exception {
                         new PublicManager().SEND_GROUP_ON_OFF(gpNo, isOn, callback);
                     }
                 },
                 new AppCmdCallback.Callback() {
                     @Override
                     public void success(int successCode, String content, List<?> successObjects) {

                     }
                     @Override
                     public void fail(int failCode, String content, List<?> failDevice) {
                         cmdFailDialog(failCode);
                     }
                 });
     }
     /**
      * Rebuilds areaList in place from one of two sources, updates the empty-list text, enables or
      * disables the bulk buttons and stops the pull-to-refresh spinner.
      */
     private void refreshList(boolean isAsync) {
         LogUtils.d("jas", "  刷新区域页面AreaFrament " + isAsync);
         //////// 刷新区域列表数据 ////////
         if (areaList != null && areaList.size() > 0) {
             areaList.clear();
         }
         List<Room> rooms;
         if (isAsync) {
             // The async path takes the rooms from CreateAreaActivity in the order that method
             // returns them, with no sorting here.
             rooms=CreateAreaActivity.getRoomList();

         } else {
             // The default path sorts PublicManager's room list by room id before showing it.
             rooms=ListUtil.sortListByRoomId(new PublicManager().GET_ROOMLIST());
         }
         for (Room room:rooms){
             // REFRESH_DATA(true, 0, 0) is called for each room on every refresh, and its result
             // is used only for this log line.
             LogUtils.d("jas","room  刷新后房间name:"+room.getAreaName()+"    设备的数目："+room.REFRESH_DATA(true, (short) 0, (short) 0).size());
         }
         areaList.addAll(rooms);
         LogUtils.d("jas","区域页面的数据areaList22："+areaList.size());
         /////////////// 检查列表是否为空 ///////////////
         if (areaList.size() > 0) {
             noDataTxt.setVisibility(View.GONE);
         } else {
             noDataTxt.setVisibility(View.VISIBLE);
             noDataTxt.setText(getString(R.string.no_room));

         }

         /////////////// 设备列表为空时 全开、全关按钮不可点击 ///////////////
         if (new PublicManager().GET_BLE_LIST().size() > 0) {
             allOffBtn.setEnabled(true);
             allOnBtn.setEnabled(true);
         } else {
             allOffBtn.setEnabled(false);
             allOnBtn.setEnabled(false);
         }

         // This has to run after the list is refilled, because the adapter draws from areaList.
         adapter.notifyDataSetChanged();
         // 停止刷新
         if (swipeRefreshLayout.isRefreshing()) {
             swipeRefreshLayout.setRefreshing(false);
         }
     }

     private void initUpgradeDialog(int failcode,String detail) {
         // The right button opens the market for the channel detected here, while the left button
         // always uses a fixed Google Play channel.
         ChannelEntity channel=AppMarketUtils.getChannel(context);
         String dialogDesc=getString(R.string.dialog_upgrade);
         new CommonDialog(getContext(), dialogDesc, -1, -1, R.string.cancel, R.string.nomorehints,detail,channel).
                 setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                     @Override
                     public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                         ChannelEntity channel=new ChannelEntity("7","Google Play", "com.android.vending",
                                 "com.android.vending.AssetBrowserActivity");
                         AppMarketUtils.gotoMarket(context,channel);
                     }
                 }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
             @Override
             public void dialogRightBtnListener(String content, DialogInterface dialog, int which) {
                 AppMarketUtils.gotoMarket(context,channel);
             }
         }).setDialogHintListener(new CommonDialog.DialogHintListener() {
             @Override
             public void dialogHintBtnListener(String content, DialogInterface dialog, boolean isChecked) {

                 // The checkbox state is stored together with newVersion, so ticking it suppresses
                 // the dialog only while the server reports this same latest version (see
                 // initData).
                 SharedPreferencesUtils.setParam(getContext(), "isshowupdate", isChecked);
                 SharedPreferencesUtils.setParam(getContext(), "isshowupdate_version", newVersion);
             }
         }).setOnCenterClickListener(new CommonDialog.DialogCenterListener() {
             @Override
             public void dialogCenterBtnListener(String content, DialogInterface dialog, int which) {

             }
         }).createUpgradeDialog().show();
     }
     private void upLoadData(final boolean isAddarea) {
         // Uploads through PublicOperation with the default type; when isAddarea is true,
         // CreateAreaActivity opens after either success or failure.
         new PublicOperation().upLoadData((BaseEuFragmentActivity) getActivity(), PublicOperation.UPLOAD_DATA_TYPE_DEFAULT, new PublicOperation.UploadDataCallback() {
             @Override
             public void onSuccess() {
                 if (isAddarea) {
                     forward(CreateAreaActivity.class);
                 }
             }

             @Override
             public void onFail() {
                 // A failed upload records the current time in UploadData.timeStamp, while the
                 // success path leaves it unchanged here.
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
