/*
 * Edit-mode version of the four-button list. It shows every tap-to-edit label. On a tap it calls
 * SET_SCENE on the matching panel button and opens SetButtonActivity.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;

import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.panel.base.ButtonListBaseActivity;
import com.ixvizo.sdk.model.Button;

public class ButtonListEditActivity extends ButtonListBaseActivity {

    @Override
    public void initView() {
        super.initView();
        tvTapToEdit1.setVisibility(View.VISIBLE);
        tvTapToEdit2.setVisibility(View.VISIBLE);
        tvTapToEdit3.setVisibility(View.VISIBLE);
        tvTapToEdit4.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.edit_mode));
        setLeftButtonDefaultClick();
    }


    @OnClick({R.id.v_button_list1, R.id.v_button_list2, R.id.v_button_list4, R.id.v_button_list3})
    public void onViewClicked(View view) {
        // Views map to indices by number, list1 to 0 up to list4 to 3. The annotation lists list4
        // before list3, which has no effect because the switch matches by id.
        int num=0;
        switch (view.getId()) {
            case R.id.v_button_list1:
                num=0;
                break;
            case R.id.v_button_list2:
                num=1;
                break;
            case R.id.v_button_list4:
                num=3;
                break;
            case R.id.v_button_list3:
                num=2;
                break;
        }
        // SET_SCENE runs before forward, so the button is already marked when SetButtonActivity
        // starts.
        panel.getButtons().get(num).SET_SCENE();
        forward(SetButtonActivity.class);
    }
}
