/*
 * Lets the user pick a number of minutes on a seek bar and shows the value as text while the bar
 * moves. On next, it stores the bar's progress through PublicManager and opens
 * NamedButtonActivity, where the naming and saving continue.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.sdk.manger.PublicManager;

public class CustomTimeActivity extends BaseEuActivity {

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_custom_time)
    TextView tvCustomTime;

    @Override
    public void initView() {
        setContentView(R.layout.activity_custom_time);
        // Binding must follow setContentView, or the required-view lookups find nothing and throw.
        ButterKnife.bind(this);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on user drags and on programmatic changes alike. For example, progress
                // 15 is passed as the string "15" into the percent_minute format.
                tvCustomTime.setText(String.format(getString(R.string.percent_minute), String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.custom));

        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @OnClick(R.id.btn_next)
    public void oNextClicked() {
        PublicManager publicManage = new PublicManager();
        // Progress is read at click time, so an untouched bar sends its initial value.
        publicManage.UPDATE_IFTTT_PARM(seekbar.getProgress());
        // Control moves on to the naming screen only after the value has been handed to
        // PublicManager.
        forward(NamedButtonActivity.class);
    }

}
