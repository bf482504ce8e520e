/*
 * Shows the current panel's first four buttons as name labels, each with a status dot, and redraws
 * them on every resume so changes made on other screens appear. The panel is read from
 * PublicManager when data is set up and again on each refresh. The first refresh saves the dots'
 * layout images, and each later refresh switches every dot between a blue circle and its saved
 * image.
 */
package com.ixvizo.eu.aty.scene.panel.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class ButtonListBaseActivity extends BaseEuActivity {

    protected Panel panel;

    /**
     * Holds the four dots' original layout images, in order, saved on the first refresh so that a
     * dot turned blue can be turned back later.
     */
    private Drawable[] defaultDots;

    @Bind(R.id.iv_dot1)
    protected ImageView ivDot1;
    @Bind(R.id.tv_scene1)
    protected TextView tvScene1;
    @Bind(R.id.iv_dot2)
    protected ImageView ivDot2;
    @Bind(R.id.tv_scene2)
    protected TextView tvScene2;
    @Bind(R.id.tv_scene3)
    protected TextView tvScene3;
    @Bind(R.id.iv_dot3)
    protected ImageView ivDot3;
    @Bind(R.id.iv_dot4)
    protected ImageView ivDot4;
    @Bind(R.id.tv_scene4)
    protected TextView tvScene4;

    @Bind(R.id.tv_tap_to_edit1)
    protected TextView tvTapToEdit1;
    @Bind(R.id.tv_tap_to_edit2)
    protected TextView tvTapToEdit2;
    @Bind(R.id.tv_tap_to_edit3)
    protected TextView tvTapToEdit3;
    @Bind(R.id.tv_tap_to_edit4)
    protected TextView tvTapToEdit4;


    @Override
    public void initView() {
        setContentView(R.layout.activity_button_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        panel = (Panel) new PublicManager().GET_CURRENT_DEVICE();
    }

    private void initBtn() {
        // The panel is reloaded here rather than taken from initData, so a device changed since
        // creation is shown; the current device must be a Panel or the cast fails.
        panel = (Panel) new PublicManager().GET_CURRENT_DEVICE();
        setTitle(panel.getDeviceName());
        // Indexes 0 to 3 are read below, so the panel must have at least four buttons; with fewer,
        // get throws IndexOutOfBoundsException.
        List<Button> buttons = panel.getButtons();

        // Only on the first call are the dots sure to show their layout images; on later calls
        // they may already be blue.
        if (defaultDots == null) {
            defaultDots = new Drawable[]{ivDot1.getDrawable(), ivDot2.getDrawable(),
                    ivDot3.getDrawable(), ivDot4.getDrawable()};
        }

        // Each dot turns blue for a set button and returns to its layout image otherwise.
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(0))) {
            ivDot1.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot1.setImageDrawable(defaultDots[0]);
        }
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(1))) {
            ivDot2.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot2.setImageDrawable(defaultDots[1]);
        }
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(2))) {
            ivDot3.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot3.setImageDrawable(defaultDots[2]);
        }
        if (new PublicManager().IS_BUTTON_HAS_SETED(buttons.get(3))) {
            ivDot4.setImageResource(R.drawable.circle_s_blue);
        } else {
            ivDot4.setImageDrawable(defaultDots[3]);
        }

        tvScene1.setText(buttons.get(0).getName());
        tvScene2.setText(buttons.get(1).getName());
        tvScene3.setText(buttons.get(2).getName());
        tvScene4.setText(buttons.get(3).getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBtn();
    }
}
