/*
 * Authorization consent screen. The agree button is enabled only while the "read" checkbox is
 * checked. Pressing it records consent through PublicManager, opens SelectCharacterActivity and
 * closes this screen.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.sdk.manger.PublicManager;

public class AuthorizeActivity extends BaseEuActivity {

    private Button agreeBtn;
    private TextView contentTv;
    private CheckBox readCheckBox;

    @Override
    public void initView() {
        setContentView(R.layout.activity_authorize);
        agreeBtn = (Button) findViewById(R.id.authorize_agree_btn);
        contentTv = (TextView) findViewById(R.id.authorize_content_tv);
        readCheckBox = (CheckBox) findViewById(R.id.authorize_read_checkbox);
    }

    @Override
    public void initEvent() {
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is recorded before moving on. finish() removes this screen from the back
                // stack, so going back does not return to it.
                PublicManager manager = new PublicManager();
                manager.SET_AGREE_AUTHORIZE();
                forward(SelectCharacterActivity.class);
                finish();
            }
        });
        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeBtn.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void initData() {
        contentTv.setText(R.string.label_authorize_content);
        // Sets the starting enabled state from the checkbox, because the listener fires only on
        // later changes.
        agreeBtn.setEnabled(readCheckBox.isChecked());
    }
}
