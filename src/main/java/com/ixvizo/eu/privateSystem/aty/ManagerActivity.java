/*
 * Shows the managers held by PublicManager in a list and lets the user add, rename, delete or
 * transfer authority from one. The list is read from PublicManager's stored copy with
 * GET_MANAGER_LIST, both at start and after every refresh. Each refresh assigns the new list to
 * the managers field and to the adapter together, so positions from adapter clicks index the same
 * data. A delete re-reads the stored list, closing the screen when it is empty and otherwise
 * refetching from the server; a MANAGER_LIST_REFRESH broadcast also triggers that refetch. Rename
 * and transfer receive only the clicked position.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.os.Bundle;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.ManagerAdapter;
import com.ixvizo.eu.privateSystem.aty.name.ModifyMangerNameActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ManagerActivity extends BaseRecyclerViewActivity {

    private ManagerAdapter adapter;
    /**
     * Reassigned rather than modified on each refresh; delete looks up the clicked manager by
     * position here, so it must match what the adapter shows.
     */
    private List<Manager> managers = new ArrayList<>();

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.manager));
        setRightButtonClick(R.drawable.add_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(CreateManagerActivity.class);
            }
        });
    }

    /**
     * Left empty because pull-to-refresh is turned off in initView.
     */
    @Override
    protected void recyclerViewRefresh() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        setIsRefresh(false);
        // recyclerView is used only after super.initView() returns.
        super.initView();

        // The first list comes from the stored copy without a network call.
        managers = new PublicManager().GET_MANAGER_LIST();
        adapter = new ManagerAdapter(this, managers);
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
                // Only the index is sent, so it refers to the manager's position in the list as
                // currently shown.
                bundle.putInt("position", position);
                forward(ModifyMangerNameActivity.class, bundle);
            }

            @Override
            public void setOnDelClickListener(View view, int position) {
                // Reads the field, which each refresh updates together with the adapter.
                delManager(managers.get(position));
            }

            @Override
            public void setOnTransferListener(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                forward(TransferAuthorityActivity.class, bundle);
            }
        });

    }

    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        super.dataChangeHander(tag, bundle);
        // Any broadcast with this tag starts a server refetch of all managers.
        if (tag == BroadTag.MANAGER_LIST_REFRESH) {
            getManagers();
        }
    }

    private void delManager(final Manager manager) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback runCmdCallback) throws Exception {
                new PublicManager().IDELETE_MANAGER(manager, runCmdCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String retCode) {

                // This local list shadows the field; if the delete left no managers, the screen
                // closes instead of showing an empty list.
                List<Manager> managers = new PublicManager().GET_MANAGER_LIST();
                if (ListUtil.isEmpty(managers)) {
                    finish();
                } else {
                    getManagers();
                }
            }

            @Override
            public void fail(int errorCode, String retCode) {
                if (isCommonHttpFailDialog(errorCode)) return;
                if (IsNetErrorNormalDialog(errorCode)) return;
                // Reached only when neither helper above returns true.
                MyToast.showShort(getString(R.string.toast_delete_manager_faild));
            }
        }, R.string.tip_deleting_manager);
    }

    private void getManagers() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback runCmdCallback) throws Exception {
                new PublicManager().IGET_ALL_MANAGERS(runCmdCallback, false);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String retCode) {
                managers = new PublicManager().GET_MANAGER_LIST();
                adapter.setData(managers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int errorCode, String retCode) {
                // Even on failure the stored list is re-read and shown, so the screen matches
                // whatever PublicManager currently holds.
                managers = new PublicManager().GET_MANAGER_LIST();
                adapter.setData(managers);
                adapter.notifyDataSetChanged();
            }
        }, false);
    }
}
