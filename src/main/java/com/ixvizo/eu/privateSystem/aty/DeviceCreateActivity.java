/*
 * Shows the create-device screen, whose button moves on to device search.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;

public class DeviceCreateActivity extends BaseEuActivity {
    private Button nextBtn;

    public static DeviceSearchActivity deviceSearchActivity;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_device);

        nextBtn = findViewById(R.id.create_device_btn);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() drops this screen after forwarding to DeviceSearchActivity, so going
                // back from the search screen does not return here.
                forward(DeviceSearchActivity.class);
                finish();
            }
        });
    }

}
