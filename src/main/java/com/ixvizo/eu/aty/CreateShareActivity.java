/*
 * Offers the rooms that hold devices as a tick list and sends a share named by the "shareName"
 * intent extra. initData builds one ShareList row per room whose REFRESH_DATA(true, 0, 0) result
 * is not empty, with the row unticked. The Done button gathers the ticked rooms plus every device
 * from GET_ALL_DEVICES and sends ISHARE with the value 1. On success, broadcast tag 5 is sent and
 * the screen closes.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ChoseAreaAdapter;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateShareActivity extends BaseRecyclerViewActivity {

    /**
     * Filled once in initData. The adapter holds this same list, so toggling a row only needs
     * notifyDataSetChanged.
     */
    private List<ShareList> shareLists = new ArrayList<>();
    private ChoseAreaAdapter adapter;
    private Button doneBtn;
    /**
     * Taken from the "shareName" extra, or null if the Intent lacks it.
     */
    private String shareName = null;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.chose_area));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        doneBtn = (Button) findViewById(R.id.recycler_left_btn);
        doneBtn.setVisibility(View.VISIBLE);
        doneBtn.setText(getString(R.string.done));
        super.initView();
        adapter = new ChoseAreaAdapter(this, shareLists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        shareName = getIntent().getStringExtra("shareName");
        List<Room> allRooms = new PublicManager().GET_ROOMLIST();
        for (Room room : allRooms) {
            // The size of the room's REFRESH_DATA result is shown as its device count. Rooms where
            // it is 0 get no row.
            int total = room.REFRESH_DATA(true, (short) 0, (short) 0).size();
            if (room.REFRESH_DATA(true, (short) 0, (short) 0).size() > 0) {
                ShareList shareList = new ShareList();
                shareList.setChose(false);
                shareList.setRoom(room);
                shareList.setDeviceCount(total);
                shareLists.add(shareList);
            }
        }
        // Shows the no-room state when no room qualified.
        refreshData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new ChoseAreaAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                ShareList shareList = shareLists.get(position);
                // Each tap flips the row's flag, which starts as false.
                shareList.setChose(!shareList.getChose());
                adapter.notifyDataSetChanged();
            }
        });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShare();
            }
        });
    }

    private void createShare() {
        List<Room> shareRooms = new ArrayList<>();
        List<BaseControlDevice> shareDevices = new ArrayList<>();
        for (ShareList shareList : shareLists) {
            // Only ticked rooms go into the request.
            if (shareList.getChose()) {
                shareRooms.add(shareList.getRoom());
            }
        }
        // shareDevices holds every device returned by GET_ALL_DEVICES, whatever rooms are ticked.
        List<BaseControlDevice> allDevices = new PublicManager().GET_ALL_DEVICES();
        for (int i = 0; i < allDevices.size(); i++) {
            shareDevices.add(allDevices.get(i));
        }
        // With no room ticked, a dialog is shown and no request is sent.
        if (shareRooms.size() <= 0) {
            new CommonDialog(this, R.string.dialog_share_no_chose_area, R.string.ok)
                    .createDialog().show();
        } else {
            sendHttp(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().ISHARE(shareName, shareRooms, shareDevices, 1, callback);
                }
            }, new AppCmdCallback.CallHttp() {
                @Override
                public void success(JSONObject jsonData, String msg) {
                    // Broadcast tag 5 goes out before the screen closes.
                    sendDataChangeBroadcast(5, null);
                    finish();
                }

                @Override
                public void fail(int cmd, String explain) {
                    // Code 128 gets the same-share-name dialog. Other codes go to httpFailDialog.
                    if (cmd == 128) {
                        new CommonDialog(CreateShareActivity.this,
                                R.string.dialog_input_same_share_name, R.string.ok)
                                .createDialog().show();
                    } else {
                        httpFailDialog(cmd);
                    }
                }
            }, true);
        }
    }

    private void refreshData() {
        if (shareLists.size() > 0) {
            isNoData(false);
        } else {
            isNoData(true, getString(R.string.no_room));
        }
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    @Override
    protected void recyclerViewRefresh() {
        // Pull-to-refresh does not reload the rooms. It only reapplies the empty state to the rows
        // built in initData and stops the refresh.
        refreshData();
    }

    /**
     * One row of the room list, pairing a Room with its ticked flag and its device count.
     */
    public class ShareList {
        private Room room;
        private Boolean isChose;
        private int deviceCount;

        public Room getRoom() {
            return room;
        }

        public void setRoom(Room room) {
            this.room = room;
        }

        public Boolean getChose() {
            return isChose;
        }

        public void setChose(Boolean chose) {
            isChose = chose;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }
    }
}
