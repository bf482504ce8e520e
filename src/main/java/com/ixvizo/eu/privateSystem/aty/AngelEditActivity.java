/*
 * Edits one angle as a whole number and returns it to the calling activity. A caller starts it
 * with startForResult, which passes the orientation and an optional maximum. onCreate reads those
 * extras, and initView and initTitleBar use them to choose the input filter, hint and title. The
 * confirm click parses the text and hands it back under ANGEL_RESULT with RESULT_OK, then closes
 * the screen.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.privateSystem.util.InputFilterMinMax;

public class AngelEditActivity extends BaseAnimationActivity {

    /**
     * The caller reads the chosen angle from onActivityResult under this key, as an int extra.
     */
    public static final String ANGEL_RESULT = "angel";
    public static final String TAG_ORIENTATION = "orientation";
    public static final String TAG_MAX_ANGEL = "max";

    @BindView(R.id.et_angel_input)
    EditText mEtAngel;

    /**
     * Both fields keep these defaults when the launching intent lacks the extras: horizontal mode,
     * and a vertical maximum of 90.
     */
    private boolean vertical = false;
    private int verticalMax = 90;


    /**
     * Sends no maximum, so a vertical edit launched this way is bounded by the default of 90.
     */
    public static void startForResult(Activity context, int req, boolean vertical) {
        Intent intent = new Intent(context, AngelEditActivity.class);
        intent.putExtra(TAG_ORIENTATION, vertical);
        context.startActivityForResult(intent, req);
    }

    /**
     * max is used only when vertical is true; horizontal input is always bounded by 0 and 360.
     */
    public static void startForResult(Activity context, int req, boolean vertical, int max) {
        Intent intent = new Intent(context, AngelEditActivity.class);
        intent.putExtra(TAG_ORIENTATION, vertical);
        intent.putExtra(TAG_MAX_ANGEL, max);
        context.startActivityForResult(intent, req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so vertical and verticalMax are already set
        // if the base class builds the view or title bar during its own onCreate.
        Intent intent = getIntent();
        if (intent != null) {
            vertical = intent.getBooleanExtra(TAG_ORIENTATION, false);
            verticalMax = intent.getIntExtra(TAG_MAX_ANGEL, 90);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_angel_edit);
        ButterKnife.bind(this);

        // For example, startForResult(a, req, true, 45) installs InputFilterMinMax(0, 45), while
        // any horizontal launch gets InputFilterMinMax(0, 360).
        if (vertical) {
            mEtAngel.setFilters(new InputFilter[]{new InputFilterMinMax(0, verticalMax)});
            mEtAngel.setHint(R.string.vertical_angle);
        } else {
            mEtAngel.setFilters(new InputFilter[]{new InputFilterMinMax(0, 360)});
            mEtAngel.setHint(R.string.horizontal_angle);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setLeftButtonDefaultClick();
        setTitle(vertical ? R.string.vertical_angle : R.string.horizontal_angle);
    }

    @OnClick(R.id.bt_angel_set_confirm)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_angel_set_confirm: {
                // Empty text does nothing: no result is set and the screen stays open. Otherwise
                // the text is converted with Integer.valueOf, so the input filter decides which
                // strings reach this point.
                String angel = mEtAngel.getText().toString();
                if (!TextUtils.isEmpty(angel)) {
                    Intent data = new Intent();
                    data.putExtra(ANGEL_RESULT, Integer.valueOf(angel));
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            }
        }
    }

}
