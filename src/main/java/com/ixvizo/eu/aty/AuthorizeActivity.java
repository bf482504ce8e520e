/*
 * Authorization statement screen where the agree button is enabled only while the read checkbox is
 * ticked. Agreeing records consent through PublicManager, forwards to SelectCharacterActivity and
 * finishes, so Back does not return here.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.sdk.manger.PublicManager;

/**
 * 授权声明
 */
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
                new PublicManager().SET_AGREE_AUTHORIZE();
                AuthorizeActivity.this.forward(SelectCharacterActivity.class);
                finish();
            }
        });

        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The agree button follows every tick and untick, so consent cannot be sent
                // without the box checked.
                agreeBtn.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void initData() {
        contentTv.setText(R.string.label_authorize_content);
        // Matches the button to the checkbox's starting state, because the listener fires only on
        // later changes.
        agreeBtn.setEnabled(readCheckBox.isChecked());
    }
}
