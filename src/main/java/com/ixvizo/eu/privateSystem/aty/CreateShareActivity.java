/*
 * Builds a share from rooms that contain devices, using the share name passed in the intent.
 * initData fills shareLists once, adding one unticked entry for each room whose REFRESH_DATA
 * result is not empty. Row taps toggle an entry's flag. createShare collects the ticked rooms
 * together with every device from GET_ALL_DEVICES and calls ISHARE. On success it broadcasts
 * SHARE_LIST_REFRESH and closes the screen.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.adapter.ChoseAreaAdapter;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateShareActivity extends BaseRecyclerViewActivity {
    /**
     * One entry per listed room, holding its tick state; the adapter is built with this list and
     * redrawn after each change.
     */
    private List<ShareList> shareLists = new ArrayList<>();
    /**
     * Read from the intent extra shareName in initData; it stays null if that extra is absent.
     */
    private String shareName = null;
    private Button doneBtn;
    private ChoseAreaAdapter adapter;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.chose_area));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        doneBtn = findViewById(R.id.recycler_left_btn);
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
        List<Room> roomList = new PublicManager().GET_ROOMLIST();
        for (Room readOneRoom : roomList) {
            // Rooms whose device query returns no entries are left out and cannot be ticked. The
            // stored count is the size of that same query, e.g. a room returning 3 entries is
            // listed with deviceCount 3.
            int roomDeviceTotal = readOneRoom.REFRESH_DATA(true, (short) 0, (short) 0).size();
            if (readOneRoom.REFRESH_DATA(true, (short) 0, (short) 0).size() > 0) {
                ShareList shareList = new ShareList();
                // The explicit false is needed: isChose is a Boolean object, and unboxing it in
                // the tap handler or in createShare would throw a NullPointerException if it were
                // still null.
                shareList.setChose(false);
                shareList.setRoom(readOneRoom);
                shareList.setDeviceCount(roomDeviceTotal);
                shareLists.add(shareList);
            }

        }
        refreshData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new ChoseAreaAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Toggles the flag on the entry in place, then redraws the whole list so the tick
                // shows.
                ShareList shareList = shareLists.get(position);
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
        final List<Room> shareRooms = new ArrayList<>();
        final List<BaseControlDevice> shareDevices = new ArrayList<>();
        for (ShareList shareList : shareLists) {
            if (shareList.getChose()) {
                shareRooms.add(shareList.getRoom());
            }
        }


        // Every device from GET_ALL_DEVICES is copied into shareDevices whichever rooms are
        // ticked; the tick state only decides shareRooms.
        List<BaseControlDevice> controlDevices = new PublicManager().GET_ALL_DEVICES();
        for (int i = 0; i < controlDevices.size(); i++) {
            shareDevices.add(controlDevices.get(i));
        }

        // With nothing ticked, a dialog is shown and no request is sent, even though the device
        // list has already been built.
        if (shareRooms.size() <= 0) {
            new CommonDialog(CreateShareActivity.this, R.string.dialog_share_no_chose_area, R.string.ok).createDialog().show();
            return;
        }

        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ISHARE(shareName, shareRooms, shareDevices, 1, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject object, String msg) {
                sendDataChangeBroadcast(BroadTag.SHARE_LIST_REFRESH, null);
                finish();
            }

            @Override
            public void fail(int errorCode, String msg) {
                // Error code 128 gets the duplicate share name dialog; every other code goes to
                // the generic failure dialog.
                if (errorCode == 128) {
                    new CommonDialog(CreateShareActivity.this, R.string.dialog_input_same_share_name, R.string.ok).createDialog().show();
                } else {
                    httpFailDialog(errorCode);
                }
            }

        }, true);
    }

    /**
     * Shows the no-room message when no room qualified, then redraws and stops the spinner.
     * Pull-to-refresh calls this too, without reloading rooms.
     */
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
        refreshData();
    }

    /**
     * Row model for one room: the Room itself, whether it is ticked, and the device count computed
     * in initData.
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
