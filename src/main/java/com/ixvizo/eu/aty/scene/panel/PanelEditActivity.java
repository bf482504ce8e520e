/*
 * Runs PanelActivity's panel screen in an edit mode. Clicking a layout cell or a pie segment picks
 * a button index; a cell click marks that button for scene setup and then opens SetButtonActivity.
 * initData runs the parent setup and then reveals the edit labels that match the panel's key
 * layout. The panel, the num field, getCurrentNum, setLongClick and the label views are inherited.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.PanelActivity;
import com.ixvizo.eu.view.PieView;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.util.LogUtils;

public class PanelEditActivity extends PanelActivity {

    @Override
    public void initData() {
        super.initData();
        initEditTextview();
    }

    @Override
    public void initTitleBar() {
        super.setTitle(getString(R.string.edit_mode));
        super.setLeftButtonDefaultClick();
    }

    /**
     * Each cell id maps to a column value passed to getCurrentNum, which turns it into an index
     * into panel.getButtons(). Unknown ids set num to -1, and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_four_three:
                int width_column_four=2;
                num = getCurrentNum(width_column_four);
                break;
            case R.id.rl_four_four:
                int width_column_four_four=3;
                num = getCurrentNum(width_column_four_four);
                break;
            case R.id.rl_six_three:
                int width_column_six=2;
                num = getCurrentNum(width_column_six);
                break;
            case R.id.rl_six_four:
                int width_column_six_four=3;
                num = getCurrentNum(width_column_six_four);
                break;
            case R.id.rl_six_five:
                int width_column_six_five=4;
                num = getCurrentNum(width_column_six_five);
                break;
            case R.id.rl_six_six:
                int width_column_six_six=5;
                num = getCurrentNum(width_column_six_six);
                break;
            default:
                num = -1;
        }
        if (num != -1) {
            ((Button) panel.getButtons().get(num)).SET_SCENE();
            forward(SetButtonActivity.class);
        }
    }

    @Override
    public void selectPosition(int position, PieView setpieView, boolean isview, boolean islongclick) {
        // Local num hides the inherited field. It encodes the slot plus two offsets: a long click
        // adds 8 and a false isview adds 4. For position 2 the slot is 3, giving 3 for a short
        // click on the view, 7 without the view, 11 for a long click on the view and 15 for a long
        // click without it.
        int num = 0;
        // Any position below -1 gives a negative remainder and hits default, leaving num at 0.
        switch ((position+1) % 4) {
            case 0:
                if (islongclick) {
                    if (isview) {
                        num = 8;
                    } else {
                        num = 12;
                    }

                } else {
                    if (isview) {
                        num = 0;
                    } else {
                        num = 4;
                    }

                }

                break;
            case 1:
                if (islongclick) {
                    if (isview) {
                        num = 9;
                    } else {
                        num = 13;
                    }

                } else {
                    if (isview) {
                        num = 1;
                    } else {
                        num = 5;
                    }

                }

                break;
            case 2:
                if (islongclick) {
                    if (isview) {
                        num = 10;
                    } else {
                        num = 14;
                    }

                } else {
                    if (isview) {
                        num = 2;
                    } else {
                        num = 6;
                    }

                }

                break;
            case 3:
                if (islongclick) {
                    if (isview) {
                        num = 11;
                    } else {
                        num = 15;
                    }

                } else {
                    if (isview) {
                        num = 3;
                    } else {
                        num = 7;
                    }

                }

                break;
            default:
                break;
        }
        // setLongClick is reached only when isview is true. num 0 to 3 passes unchanged, since
        // num+8-8 equals num, and 8 to 11 has 8 subtracted, so short and long clicks on one slot
        // pass the same slot number. num 4 to 7 and 12 to 15 make no call.
        if(num<4){
            setLongClick(num+8-8);
        }else if(num>=8&&num<12){
            setLongClick(num-8);
        }
        LogUtils.d("Dbg", "PanelEditActivity编辑========num:" +"      ====isview "+isview+"   =====isLongClick: "+ islongclick);
    }



    /**
     * 设置编辑模式
     */
    public void initEditTextview() {
        // 2-key panels show no edit labels. The 4-key and 6-key types are tested before
        // PanelEuScene so they get their own labels; any other PanelEuScene shows the four Eight
        // labels.
        if (!(panel instanceof PanelEuScene2Keys)) {
            if (panel instanceof PanelEuScene4Keys) {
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
}
