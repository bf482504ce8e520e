/*
 * Builds the scene screen for the current room and sends whole-room group commands from it.
 * initView reads the room, then picks a layout: with scene panels it shows a paged panel area and
 * a 4-column button grid; without them it inflates a stub with a 2-column grid. Both grids take
 * their buttons from the first app-panel device, and both paths end by filling the group-control
 * area. That area's buttons reach onClick, which sends on/off, brightness-step or
 * colour-temperature-step commands for the room's group number. initTitleBar reads curRoom, so it
 * depends on initView having run first.
 */
package com.ixvizo.eu.aty.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.UserAppSceneAdapter;
import com.ixvizo.eu.adapter.scene.UserNotPanelAppSceneAdapter;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.fragment.UserScenePanelFragment;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class UserSceneActivity extends BaseEuActivity {
	private LinearLayout mPanelSceneLayout;
	private LinearLayout panelSceneLayout;
	private Button noPanelSceneImg;
	/**
	 * Scene-panel devices of the room, set in initView; TabPageIndicatorAdapter uses its size as
	 * the page count.
	 */
	private List<BaseControlDevice> panels;
	private RecyclerView recyclerView;
	private Room curRoom;
	private List<BaseControlDevice> appPanels;
	/**
	 * True when the room has at least one scene panel; chooses between the two grid layouts in
	 * initView.
	 */
	private boolean isHasPanel;
	private FrameLayout fl_container;
	private UserAppSceneAdapter adapter;

	@Override
	public void initTitleBar() {
		setLeftButtonDefaultClick();
		// curRoom is assigned only in initView, so calling this earlier would throw a
		// NullPointerException.
		setTitle(String.format(getString(R.string.room_title), curRoom.getAreaName()));

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_user_scene);
		panelSceneLayout = (LinearLayout) findViewById(R.id.user_scene_layout);
		noPanelSceneImg = (Button) findViewById(R.id.user_scene_no_panel_img);
		fl_container = (FrameLayout) findViewById(R.id.fl_container);
		mPanelSceneLayout = (LinearLayout) findViewById(R.id.panel_scene_layout);
		curRoom = new PublicManager().GET_CURRENT_ROOM();
		panels = curRoom.REFRESH_DATA(PanelEuScene.class);
		// The panel layout is shown only for a non-empty list; it is hidden for a null or empty
		// result.
		if (ListUtil.isNotEmpty(panels)) {
			isHasPanel = true;
			panelSceneLayout.setVisibility(View.VISIBLE);
			noPanelSceneImg.setVisibility(View.GONE);
			// Shared before the pager is set, so any page fragment created by the adapter can find
			// the device list.
			UserOperation.setUserDevices(panels);
			ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
			CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
			viewPager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
			// The indicator is bound after the adapter is set, so it draws one dot per page.
			indicator.setViewPager(viewPager);
		} else {
			panelSceneLayout.setVisibility(View.GONE);
		}


		appPanels = curRoom.REFRESH_DATA(false, (short) 6, (short) 6);

		// Each branch calls initGroupControlButton exactly once: either before its early return or
		// at the end of the method.
		if (isHasPanel) {
			recyclerView = (RecyclerView) findViewById(R.id.user_scene_recycleview);
			GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
			recyclerView.setLayoutManager(mLayoutManager);
			// The group control area is still filled when the room has no app panel.
			if (ListUtil.isEmpty(appPanels)) {
				initGroupControlButton();
				// Returning here keeps the call on the last line from inflating the group layout
				// into fl_container a second time.
				return;
			}
			// Only the first app-panel device is used, and its buttons are shown only if it is a
			// PanelVirtualAPP; any other type leaves the grid without an adapter.
			BaseControlDevice mDevice = appPanels.get(0);
			if (mDevice instanceof PanelVirtualAPP) {
				PanelVirtualAPP mEuApp = (PanelVirtualAPP) mDevice;
				adapter = new UserAppSceneAdapter(this, mEuApp.getButtons());
				recyclerView.setAdapter(adapter);
			}

		} else {
			// With no scene panel, the panel area is hidden and the app grid comes from the stub
			// instead; a ViewStub can be inflated only once, so this branch runs once per
			// initView.
			mPanelSceneLayout.setVisibility(View.GONE);
			ViewStub viewStub = (ViewStub) findViewById(R.id.app_scene_viewStub);
			View view = viewStub.inflate();
			// The RecyclerView is looked up inside the inflated stub view rather than in the
			// activity layout.
			recyclerView = (RecyclerView) view.findViewById(R.id.user_scene_recycleview);
			recyclerView.setHasFixedSize(true);
			GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
			recyclerView.setLayoutManager(mLayoutManager);
			if (ListUtil.isEmpty(appPanels)) {
				initGroupControlButton();
				return;
			}
			BaseControlDevice mDevice = appPanels.get(0);
			if (mDevice instanceof PanelVirtualAPP) {
				PanelVirtualAPP mEuApp = (PanelVirtualAPP) mDevice;
				UserNotPanelAppSceneAdapter adapter = new UserNotPanelAppSceneAdapter(this, mEuApp.getButtons());
				recyclerView.setAdapter(adapter);
			}
		}
		initGroupControlButton();
	}


	/**
	 * Fills fl_container with the group-control buttons. Rooms whose devices support colour
	 * temperature get the variant that adds warm and cool buttons plus pressed-state icon swaps.
	 * Both layouts must define the on, off, add and reduce ids, because the click listeners at the
	 * end are bound either way.
	 */
	private void initGroupControlButton() {
		fl_container.setVisibility(View.VISIBLE);
		LayoutInflater inflater = LayoutInflater.from(UserSceneActivity.this);
		List<BaseControlDevice> devices = curRoom.REFRESH_DATA(true, (short) 0, (short) 0);
		if (DeviceUtils.isSupportCct(devices)) {
			inflater.inflate(R.layout.merge_scene_dim_cct, fl_container);
			findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
			findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
			final ImageView add_img = (ImageView) findViewById(R.id.add_img);
			final ImageView reduce_img = (ImageView) findViewById(R.id.reduce_img);
			// The touch listener only swaps the icon and returns false, so the event is not
			// consumed and the click listener set below still fires.
			findViewById(R.id.easily_control_add_bright_btn).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:

							add_img.setImageResource(R.drawable.add_dim);
							break;
						// While the finger is held, the icon follows the pressed state: dragging
						// off the button restores the blue icon, and moving back shows the pressed
						// one.
						case MotionEvent.ACTION_MOVE:
							if(!v.isPressed()) {
								add_img.setImageResource(R.drawable.add_dim_blue);
							}else{
								add_img.setImageResource(R.drawable.add_dim);
							}
							break;
						// Any other action, such as UP or CANCEL, restores the blue icon.
						default:
							add_img.setImageResource(R.drawable.add_dim_blue);
							break;
					}
					return false;
				}
			});
			findViewById(R.id.easily_control_reduce_bright_btn).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Unlike the add button, only UP and CANCEL restore the blue icon here; other
					// actions leave it unchanged.
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							reduce_img.setImageResource(R.drawable.reduce_dim);
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							reduce_img.setImageResource(R.drawable.reduce_dim_blue);
							break;
						case MotionEvent.ACTION_MOVE:
							if(!v.isPressed()) {
								reduce_img.setImageResource(R.drawable.reduce_dim_blue);
							}else{
								reduce_img.setImageResource(R.drawable.reduce_dim);
							}

							break;
					}
					return false;
				}
			});
		} else {
			inflater.inflate(R.layout.merge_easily_control_scence, fl_container);
		}
		findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
		findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
		findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
		findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each id maps to a group command and a direction: on/off, brightness down/up, and colour
		// temperature warm (false) or cool (true).
		switch (v.getId()) {
			case R.id.easily_control_all_off_btn:
				sendGroupOnOrOff(false);
				break;
			case R.id.easily_control_all_on_btn:
				sendGroupOnOrOff(true);
				break;
			case R.id.easily_control_reduce_bright_btn:
				sendGroupDim(false);
				break;
			case R.id.easily_control_add_bright_btn:
				sendGroupDim(true);
				break;
			case R.id.easily_control_all_warm:
				sendGroupCct(false);
				break;
			case R.id.easily_control_all_cool:
				sendGroupCct(true);
				break;
		}
	}

	/**
	 * 发送调光group消息值
	 */
	private void sendGroupDim(final boolean isUp) {
		// The RunAction is given the CmdMsgCallback that carries the SDK result back, so it must
		// pass mCmdMsgCB to the SDK call. Success needs no UI change, while failure shows the
		// failure dialog for its code.
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback mCmdMsgCB) throws Exception {
				// The target is the current room's group number, and isUp selects the step
				// direction.
				new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(curRoom.getGpNo(), isUp, mCmdMsgCB);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> obj) {
			}

			@Override
			public void fail(int failCode, String content, List<?> obj) {
				cmdFailDialog(failCode);
			}
		});
	}

	/**
	 * 发送group 开关消息值
	 */
	private void sendGroupOnOrOff(final boolean isOn) {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback mCmdMsgCB) throws Exception {
				// Switches every device in the room's group on or off in one command; as with the
				// other group commands, failure shows the failure dialog for its code.
				new PublicManager().SEND_GROUP_ON_OFF(curRoom.getGpNo(), isOn, mCmdMsgCB);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> obj) {
			}

			@Override
			public void fail(int failCode, String content, List<?> obj) {
				cmdFailDialog(failCode);
			}
		});
	}

	/**
	 * 发送group cct消息
	 */
	private void sendGroupCct(final boolean isCool) {
		sendCmd(new RunAction() {
			@Override
			public void run(CmdMsgCallback mCmdMsgCB) throws Exception {
				// isCool true steps toward cool and false toward warm, matching the warm and cool
				// buttons in onClick.
				new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(curRoom.getGpNo(), isCool, mCmdMsgCB);
			}
		}, new AppCmdCallback.Callback() {
			@Override
			public void success(int successCode, String content, List<?> obj) {

			}

			@Override
			public void fail(int failCode, String content, List<?> obj) {
				cmdFailDialog(failCode);
			}
		});
	}

	/**
	 * One pager page per scene-panel device. Each page is a new UserScenePanelFragment told its
	 * index through the "position" argument; FragmentPagerAdapter calls getItem only for pages it
	 * has not created yet.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = new UserScenePanelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position", i);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return panels.size();
		}
	}
}
