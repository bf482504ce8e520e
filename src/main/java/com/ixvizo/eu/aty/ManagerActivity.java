/*
 * Lists the managers held by PublicManager in a recycler view and lets the user add, rename,
 * delete or transfer authority for them. The list starts from the locally stored manager list.
 * Rename and transfer open another screen with the item position in a bundle, and delete goes
 * through delManager. After a delete, and whenever data change tag 11 arrives, getManagers
 * requests all managers over HTTP and then rebinds the adapter from the stored list, even on
 * failure. Deleting the last manager closes the screen.
 */
package com.ixvizo.eu.aty;

import android.os.Bundle;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ManagerAdapter;
import com.ixvizo.eu.aty.name.ModifyMangerNameActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 管理员列表
 *
 */
public class ManagerActivity extends BaseRecyclerViewActivity {
    private ManagerAdapter adapter;
    private List<Manager> managers = new ArrayList<>();
    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.manager));
        setRightButtonClick(R.drawable.add_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward(CreateManagerActivity.class);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        // The layout and the refresh flag are set before super.initView, and recyclerView is used
        // only after that call.
        setIsRefresh(false);
        super.initView();
        // The adapter has to exist here because initEvent attaches its listener to it.
        managers = new PublicManager().GET_MANAGER_LIST();
        adapter = new ManagerAdapter(this,managers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new ManagerAdapter.OnItemClickListener() {
            @Override
            public void setOnEdtNameClickListener(View view, int position) {
                Bundle bundle = new Bundle();
                // Only the position is passed on, not the Manager object.
                bundle.putInt("position",position);
                forward(ModifyMangerNameActivity.class,bundle);
            }

            @Override
            public void setOnDelClickListener(View view, int position) {
                // position indexes this activity's managers list, and getManagers replaces that
                // list together with the adapter data so the two stay in step.
                delManager(managers.get(position));
            }

            @Override
            public void setOnTransferListener(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                forward(TransferAuthorityActivity.class,bundle);
            }
        });
    }

    /**
     * This is empty; refreshing is switched off in initView.
     */
    @Override
    protected void recyclerViewRefresh() {

    }

    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        super.dataChangeHander(tag, bundle);
        switch (tag){
            case 11:{
                getManagers();
                break;
            }
        }
    }

    private void delManager(final Manager manager){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().IDELETE_MANAGER(manager,cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String s) {
                // After a successful delete the stored list is checked: an empty list finishes the
                // screen, otherwise the managers are fetched again.
                List<Manager> managerList = new PublicManager().GET_MANAGER_LIST();
                if (ListUtil.isEmpty(managerList)){
                    finish();
                }else{
                    getManagers();
                }
            }

            @Override
            public void fail(int i, String s) {
                boolean isCommonFail = isCommonHttpFailDialog(i);
                // Common and network failures have already shown their own dialogs, so only other
                // codes get the delete-failed toast.
                if (isCommonFail || IsNetErrorNormalDialog(i)){

                }else{
                    MyToast.showShort(getString(R.string.toast_delete_manager_faild));
                }
            }
        },R.string.tip_deleting_manager);
    }

    private void getManagers(){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                // false is passed to IGET_ALL_MANAGERS here and also to sendHttp as its last
                // argument.
                new PublicManager().IGET_ALL_MANAGERS(cmdMsgCallback,false);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String s) {
                managers = new PublicManager().GET_MANAGER_LIST();
                adapter.setData(managers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int i, String s) {
                // The failure path rebinds from the stored list as well, so the screen shows
                // whatever is held locally.
                managers = new PublicManager().GET_MANAGER_LIST();
                adapter.setData(managers);
                adapter.notifyDataSetChanged();
            }
        },false);
    }
}
