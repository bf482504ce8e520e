/*
 * Gives a generic rename screen that saves nothing and hands the entered name back to its caller.
 * The caller passes the present name as KEY_HINT and an optional int as KEY_EXTRA_INT. A non-empty
 * name returns with RESULT_OK, the name under KEY_NAME and the same int echoed back.
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.renvinix.znlib.common.MyToast;

public class ModifyNameActivity extends BaseCreateOrModifyNameActivity {

    /**
     * Filled from KEY_HINT and used as both the hint and the prefilled text; an empty value leaves
     * the field blank.
     */
    private String name="";
    private int extra;
    public static final String KEY_NAME = "name";
    public static final String KEY_EXTRA_INT = "extra";
    public static final String KEY_HINT = "hint";

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected String editHint() {
        return name;
    }

    @Override
    protected String editText() {
        return name;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null){
            String hint = intent.getStringExtra(KEY_HINT);
            // Defaults to -1 when absent and is returned unchanged, so the caller can tell which
            // item was renamed.
            extra = intent.getIntExtra(KEY_EXTRA_INT,-1);
            if (!TextUtils.isEmpty(hint)){
                name = hint;
            }
        }
        super.initData();

    }

    @Override
    protected void complete() {
        // This local trimmed input hides the field, which still holds the original hint.
        String name = getName();
        if (TextUtils.isEmpty(name)){
            MyToast.showShort(getString(R.string.tip_input_rightstring));
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_NAME,name);
        data.putExtra(KEY_EXTRA_INT, extra);
        setResult(Activity.RESULT_OK,data);
        finish();
    }

}
