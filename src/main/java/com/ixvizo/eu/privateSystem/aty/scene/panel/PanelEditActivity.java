/*
 * Edit-mode screen for a scene panel, built on PanelActivity and reusing its panel, num and label
 * fields. It sets an edit-mode title and makes visible the edit labels that match the panel's
 * type. A tap on a key row picks a zero-based button index, calls SET_SCENE on that button of
 * panel and opens SetButtonActivity. Selections on a PieView are mapped to an index from 0 to 15,
 * and only some of those indexes reach setLongClick.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.PanelActivity;
import com.ixvizo.eu.privateSystem.view.PieView;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 自定义面板编辑
 */
public class PanelEditActivity extends PanelActivity {

    @Override
    public void initData() {
        super.initData();

        initEditTextview();
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.edit_mode));
        setLeftButtonDefaultClick();
    }

    /**
     * Each row id maps to a fixed argument for getCurrentNum, e.g. rl_six_five gives
     * getCurrentNum(4). The four-key rows reuse the six-key arguments 2 and 3. The result goes
     * into the inherited num field, so it stays there after this method returns.
     */
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.rl_four_four:
                num = getCurrentNum(3);
                break;
            case R.id.rl_four_three:
                num = getCurrentNum(2);
                break;
            case R.id.rl_six_five:
                num = getCurrentNum(4);
                break;
            case R.id.rl_six_four:
                num = getCurrentNum(3);
                break;
            case R.id.rl_six_six:
                num = getCurrentNum(5);
                break;
            case R.id.rl_six_three:
                num = getCurrentNum(2);
                break;
            // An id not listed here sets num to -1, and the method then returns without touching
            // any button or opening another screen.
            default:
                num = -1;
                break;
        }
        if (num == -1) {
            return;
        }

        // num is used as an index into panel.getButtons(), so the value from getCurrentNum must
        // fall within that list.
        panel.getButtons().get(num).SET_SCENE();
        forward(SetButtonActivity.class);
    }

    @Override
    public void selectPosition(int position, PieView pieView, boolean isView, boolean isLongClick) {
        int num = 0;
        // The position is shifted by one and wrapped to 0..3, e.g. position 2 gives 3 and position
        // 3 gives 0. A negative position such as -2 gives -1 and falls to the default, which sets
        // 0.
        num = (position + 1) % 4;
        // The final value is the remainder, plus 4 when isView is false, plus 8 when isLongClick
        // is true; e.g. remainder 1, long click, not a view gives 13.
        switch (num) {
            case 0:
                if(isLongClick){
                    if(isView){
                        num = 8;
                    }else {
                        num = 12;
                    }
                }else {
                    if(isView){
                        num = 0;
                    }else {
                        num = 4;
                    }
                }
                break;
            case 1:
                if(isLongClick){
                    if(isView){
                        num = 9;
                    }else {
                        num = 13;
                    }
                }else {
                    if(isView){
                        num = 1;
                    }else {
                        num = 5;
                    }
                }
                break;
            case 2:
                if(isLongClick){
                    if(isView){
                        num = 10;
                    }else {
                        num = 14;
                    }
                }else {
                    if(isView){
                        num = 2;
                    }else {
                        num = 6;
                    }
                }
                break;
            case 3:
                if(isLongClick){
                    if(isView){
                        num = 11;
                    }else {
                        num = 15;
                    }
                }else {
                    if(isView){
                        num = 3;
                    }else {
                        num = 7;
                    }
                }
                break;
            default:
                num = 0;
                break;
        }
        // Only 0..3 (short click on the view) and 8..11 (long click on the view) reach
        // setLongClick, both as 0..3, because num + (8 - 8) equals num. Values 4..7 and 12..15
        // make no call.
        if (num < 4) {
            setLongClick(num + (8 - 8));
        } else if (num >= 8 && num < 12) {
            setLongClick(num - 8);
        }

        LogUtils.d("Jas", "PanelEditActivity编辑========num: " + "     " + "====isview "+isView + "   =====isLongClick: "+isLongClick);
    }

    /**
     * A two-key panel shows no edit label. The PanelEuScene branch is tested last, so it only
     * handles panels that matched none of the three key-count checks, and any other panel shows
     * nothing.
     */
    public void initEditTextview() {
        if (panel instanceof PanelEuScene2Keys) {

        } else if (panel instanceof PanelEuScene4Keys) {
            mTvEditFourThree.setVisibility(View.VISIBLE);
            mTvEditFourFour.setVisibility(View.VISIBLE);
        } else if (panel instanceof PanelEuScene6Keys) {
            mTvEditSixThree.setVisibility(View.VISIBLE);
            mTvEditSixFour.setVisibility(View.VISIBLE);
            mTvEditSixFive.setVisibility(View.VISIBLE);
            mTvEditSixSix.setVisibility(View.VISIBLE);
        } else if (panel instanceof PanelEuScene) {
            mTvEditEightOne.setVisibility(View.VISIBLE);
            mTvEditEightTwo.setVisibility(View.VISIBLE);
            mTvEditEightThree.setVisibility(View.VISIBLE);
            mTvEditEightFour.setVisibility(View.VISIBLE);
        }
    }
}
