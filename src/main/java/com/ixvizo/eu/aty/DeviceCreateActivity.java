/*
 * Shows a single screen whose button opens the device search screen and closes this one.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;

public class DeviceCreateActivity extends BaseEuActivity {
    private Button nextBtn;
    public static DeviceSearchActivity deviceSearchActivity;

    @Override
    public void initTitleBar() {
        //标题栏
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_device);
        nextBtn=findViewById(R.id.create_device_btn);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initEvent() {
        //进入设备搜索页面
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward(DeviceSearchActivity.class);
                // Finishing here removes this screen from the back stack, so pressing back in the
                // search screen does not return to it.
                finish();
            }
        });
    }

}
