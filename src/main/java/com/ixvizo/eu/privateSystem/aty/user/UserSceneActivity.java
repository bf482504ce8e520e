/*
 * Shows the current room's scene controls and sends group lighting commands for it. initView reads
 * the current room and builds a paged view of scene panels when the room has any. It then fills a
 * grid of app-panel scene buttons and builds the group control area in flContainer. Buttons in
 * that area go through onClick to sendGroupOnOrOff, sendGroupDim or sendGroupCct, and each hands
 * sendCmd a RunAction that calls PublicManager with the room's group number. Only failures are
 * reported, through cmdFailDialog, while curRoom and panels are shared by the title, the pager
 * adapter and the send methods.
 */
package com.ixvizo.eu.privateSystem.aty.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.UserAppSceneAdapter;
import com.ixvizo.eu.privateSystem.adapter.scene.UserNotPanelAppSceneAdapter;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.fragment.UserScenePanelFragment;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class UserSceneActivity extends BaseEuActivity {
    /**
     * Assigned only in initView; the title and every group command read its area name or group
     * number from it.
     */
    private Room curRoom;
    /**
     * Scene panels of the room; its size is the pager's page count.
     */
    private List<BaseControlDevice> panels;
    private LinearLayout panelSceneLayout;
    /**
     * Set to true only when panels is non-empty, and stays false otherwise; it picks the 4-column
     * in-page grid over the 2-column stub grid.
     */
    private boolean isHasPanel;
    private Button noPanelSceneImg;
    private LinearLayout mPanelSceneLayout;
    private RecyclerView recyclerView;
    private UserAppSceneAdapter adapter;
    /**
     * Only the first element is used, and only when it is a PanelVirtualAPP.
     */
    private List<BaseControlDevice> appPanels;
    /**
     * Receives one of two control layouts inflated in initGroupControlButton.
     */
    private FrameLayout flContainer;


    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();

        // curRoom is only assigned in initView, so initView has to run before this method or
        // curRoom is still null here.
        setTitle(String.format(getString(R.string.room_title), curRoom.getAreaName()));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_scene);
        panelSceneLayout = (LinearLayout) findViewById(R.id.user_scene_layout);
        noPanelSceneImg = (Button) findViewById(R.id.user_scene_no_panel_img);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        mPanelSceneLayout = (LinearLayout) findViewById(R.id.panel_scene_layout);
        // Every later step, including the three send methods, works on this one room object.
        curRoom = new PublicManager().GET_CURRENT_ROOM();
        // A non-empty result selects the pager branch; an empty one hides the whole panel scene
        // section.
        panels = curRoom.REFRESH_DATA(PanelEuScene.class);
        if (ListUtil.isNotEmpty(panels)) {
            isHasPanel = true;
            panelSceneLayout.setVisibility(View.VISIBLE);
            noPanelSceneImg.setVisibility(View.GONE);
            // The panels are stored in UserOperation before any page is built, since each page
            // fragment receives only its index.
            UserOperation.setUserDevices(panels);
            final ViewPager viewPager = (ViewPager) this.findViewById(R.id.view_pager);
            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
            TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // The indicator is bound after the adapter is set, so it shows one dot per panel, for
            // example three dots for three panels.
            indicator.setViewPager(viewPager);
        } else {
            // noPanelSceneImg keeps its layout visibility here, because only the panel branch
            // changes it.
            panelSceneLayout.setVisibility(View.GONE);
        }
        // App panels are loaded for both branches; isHasPanel decides which adapter shows their
        // buttons.
        appPanels = curRoom.REFRESH_DATA(false, (short) 6, (short) 6);
        if (isHasPanel) {
            recyclerView = (RecyclerView) this.findViewById(R.id.user_scene_recycleview);
            // Four columns in the panel layout, against two in the stub layout below.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The group control area is still filled when the room has no app panel.
            if (ListUtil.isEmpty(appPanels)) {
                initGroupControlButton();
                return;
            }
            // If the first app panel is not a PanelVirtualAPP, no adapter is set and the grid
            // stays empty, while the group controls are still built at the end.
            BaseControlDevice baseControlAppDevice = appPanels.get(0);
            if (baseControlAppDevice instanceof PanelVirtualAPP) {
                PanelVirtualAPP panelVirtualApp = (PanelVirtualAPP) baseControlAppDevice;
                adapter = new UserAppSceneAdapter(this, panelVirtualApp.getButtons());
                recyclerView.setAdapter(adapter);
            }

        } else {
            mPanelSceneLayout.setVisibility(View.GONE);
            // The stub is inflated only in this branch, so the RecyclerView is looked up in the
            // view it returns.
            ViewStub viewStub = (ViewStub) findViewById(R.id.app_scene_viewStub);
            View view = viewStub.inflate();
            recyclerView = (RecyclerView) view.findViewById(R.id.user_scene_recycleview);
            recyclerView.setHasFixedSize(true);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Same early return as the panel branch, after the group controls are filled.
            if (ListUtil.isEmpty(appPanels)) {
                initGroupControlButton();
                return;
            }
            BaseControlDevice baseControlAppDevice = appPanels.get(0);
            if (baseControlAppDevice instanceof PanelVirtualAPP) {
                PanelVirtualAPP panelVirtualApp = (PanelVirtualAPP) baseControlAppDevice;
                UserNotPanelAppSceneAdapter buttonADapter = new UserNotPanelAppSceneAdapter(this, panelVirtualApp.getButtons());
                recyclerView.setAdapter(buttonADapter);
            }
        }
        // Reached only when app panels exist; the empty cases above call this before returning, so
        // the control area is built once per initView.
        initGroupControlButton();
    }


    /**
     * Inflates a group control layout into flContainer and wires its buttons to onClick. When
     * DeviceUtils.isSupportCct accepts the devices from REFRESH_DATA(true, 0, 0), the
     * colour-temperature layout is used, with warm and cool buttons and pressed-icon feedback on
     * the brightness buttons; otherwise the plain layout is used. Both layouts must contain the
     * four ids wired at the end, or findViewById returns null there.
     */
    private void initGroupControlButton() {
        flContainer.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        if (DeviceUtils.isSupportCct(curRoom.REFRESH_DATA(true, (short) 0, (short) 0))) {
            layoutInflater.inflate(R.layout.merge_scene_dim_cct, flContainer);
            findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
            findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
            // The icons are swapped by the touch listeners below, while clicks on the same buttons
            // still reach onClick.
            ImageView add_img = findViewById(R.id.add_img);
            ImageView reduce_img = findViewById(R.id.reduce_img);
            findViewById(R.id.easily_control_add_bright_btn).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false below leaves the event unconsumed, so the view keeps its own
                    // press handling and its click listener still fires on release.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            add_img.setImageResource(R.drawable.add_dim);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // During a drag the pressed icon stays only while the view still
                            // counts as pressed; sliding off restores the blue icon.
                            if (view.isPressed()) {
                                add_img.setImageResource(R.drawable.add_dim);
                            } else {
                                add_img.setImageResource(R.drawable.add_dim_blue);
                            }
                            break;
                        // Every other action, including ACTION_UP and ACTION_CANCEL, restores the
                        // blue icon.
                        default:
                            add_img.setImageResource(R.drawable.add_dim_blue);
                            break;
                    }
                    return false;
                }
            });
            findViewById(R.id.easily_control_reduce_bright_btn).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            reduce_img.setImageResource(R.drawable.reduce_dim);
                            break;
                        case MotionEvent.ACTION_MOVE:

                            if (view.isPressed()) {
                                reduce_img.setImageResource(R.drawable.reduce_dim);
                            } else {
                                reduce_img.setImageResource(R.drawable.reduce_dim_blue);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            reduce_img.setImageResource(R.drawable.reduce_dim_blue);
                            break;
                        // Unlike the add button, any other action here leaves the icon as it is.
                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            layoutInflater.inflate(R.layout.merge_easily_control_scence, flContainer);
        }
        // Wired for both layouts; on the CCT layout the two brightness buttons carry both a touch
        // and a click listener.
        findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Warm maps to sendGroupCct(false) and cool to sendGroupCct(true); add and reduce
        // brightness map to sendGroupDim(true) and sendGroupDim(false).
        switch (v.getId()) {
            case R.id.easily_control_all_on_btn: {
                sendGroupOnOrOff(true);
            }
            break;
            case R.id.easily_control_all_off_btn: {
                sendGroupOnOrOff(false);
            }
            break;
            case R.id.easily_control_add_bright_btn: {
                sendGroupDim(true);
            }
            break;
            case R.id.easily_control_reduce_bright_btn: {
                sendGroupDim(false);
            }
            break;
            case R.id.easily_control_all_warm: {
                sendGroupCct(false);
            }
            break;
            case R.id.easily_control_all_cool: {
                sendGroupCct(true);
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Steps the room group's brightness through sendCmd, up for true and down for false; success
     * is ignored and a failure shows its code through cmdFailDialog.
     */
    private void sendGroupDim(final boolean isUp) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                // The cmdCallback passed in is handed to the SDK as the callback for this
                // command's result.
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(curRoom.getGpNo(), isUp, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String req, List<?> address) {
            }


            @Override
            public void fail(int code, String req, List<?> address) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Switches the whole room group on for true or off for false, reporting only failures.
     */
    private void sendGroupOnOrOff(final boolean isOn) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(curRoom.getGpNo(), isOn, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String req, List<?> address) {
            }


            @Override
            public void fail(int code, String req, List<?> address) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Steps the group colour temperature; onClick passes true for cool and false for warm.
     */
    private void sendGroupCct(final boolean isUp) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(curRoom.getGpNo(), isUp, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String req, List<?> address) {
            }


            @Override
            public void fail(int code, String req, List<?> address) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * One page per scene panel; each page is told only its index, through the "position" argument.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //按位置显示碎片，一次只显示一个碎片
            Fragment userScenePanelFragment = new UserScenePanelFragment();
            // The index goes into the arguments Bundle so the FragmentManager can rebuild the page
            // with it after recreation.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            userScenePanelFragment.setArguments(bundle);
            return userScenePanelFragment;
        }

        /**
         * panels is non-empty whenever this adapter exists, because it is only attached in the
         * panel branch of initView.
         */
        @Override
        public int getCount() {
            //返回值表明要在导航条上显示几个选项卡
            return panels.size();
        }
    }
}
