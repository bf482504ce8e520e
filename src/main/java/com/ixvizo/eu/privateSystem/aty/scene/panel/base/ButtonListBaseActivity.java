/*
 * Shows the current panel's four buttons as a list, where each row has the button's name and a dot
 * that turns blue once the button is set. initView binds the views and keeps each dot's layout
 * image. initBtn refetches the panel and redraws every row on each onResume, so changes made on
 * other screens appear on return. Subclasses read the protected panel field.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class ButtonListBaseActivity extends BaseEuActivity {
    @BindView(R.id.tv_scene1)
    protected TextView tvScene1;
    @BindView(R.id.iv_dot1)
    protected ImageView ivDot1;
    @BindView(R.id.iv_dot2)
    protected ImageView ivDot2;
    @BindView(R.id.tv_scene2)
    protected TextView tvScene2;
    @BindView(R.id.iv_dot3)
    protected ImageView ivDot3;
    @BindView(R.id.iv_dot4)
    protected ImageView ivDot4;
    @BindView(R.id.tv_scene3)
    protected TextView tvScene3;
    @BindView(R.id.tv_scene4)
    protected TextView tvScene4;
    @BindView(R.id.tv_tap_to_edit1)
    protected TextView tvTapToEdit1;
    @BindView(R.id.tv_tap_to_edit2)
    protected TextView tvTapToEdit2;
    @BindView(R.id.tv_tap_to_edit3)
    protected TextView tvTapToEdit3;
    @BindView(R.id.tv_tap_to_edit4)
    protected TextView tvTapToEdit4;
    protected Panel panel;
    /**
     * The dots' images from the layout, kept so that a button that is not set, or is no longer
     * set, goes back to its original look after having been shown blue.
     */
    private Drawable dotUnset1, dotUnset2, dotUnset3, dotUnset4;

    @Override
    public void initView() {
        setContentView(R.layout.activity_button_list);
        ButterKnife.bind(this);
        // These are taken right after binding, before initBtn has swapped any image, so they hold
        // the layout's own drawables.
        dotUnset1 = ivDot1.getDrawable();
        dotUnset2 = ivDot2.getDrawable();
        dotUnset3 = ivDot3.getDrawable();
        dotUnset4 = ivDot4.getDrawable();
    }

    @Override
    public void initData() {
        super.initData();
        panel = (Panel) new PublicManager().GET_CURRENT_DEVICE();
    }

    /**
     * Expects the current device to be a Panel with at least four buttons; buttons.get(3) throws
     * for a shorter list.
     */
    private void initBtn(){
        panel = (Panel) new PublicManager().GET_CURRENT_DEVICE();
        setTitle(panel.getDeviceName());
        List<Button> buttons = panel.getButtons();
        // Dots are switched to blue for set buttons and back to the layout's image otherwise.
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(0))){
            ivDot1.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot1.setImageDrawable(dotUnset1);
        }
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(1))){
            ivDot2.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot2.setImageDrawable(dotUnset2);
        }
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(2))){
            ivDot3.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot3.setImageDrawable(dotUnset3);
        }
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(3))){
            ivDot4.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot4.setImageDrawable(dotUnset4);
        }
        // Names are written whether or not the button is set.
        tvScene1.setText(buttons.get(0).getName());
        tvScene2.setText(buttons.get(1).getName());
        tvScene3.setText(buttons.get(2).getName());
        tvScene4.setText(buttons.get(3).getName());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, and on first start it runs after initData.
        initBtn();

    }
}
