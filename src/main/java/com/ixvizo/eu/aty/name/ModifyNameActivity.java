/*
 * Edits a name for the calling screen without saving it anywhere. The starting value arrives in
 * the KEY_HINT extra. The trimmed result is returned with RESULT_OK under KEY_NAME, together with
 * the KEY_EXTRA_INT value that was passed in.
 */
package com.ixvizo.eu.aty.name;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.renvinix.znlib.common.MyToast;

/**
 * 修改名称Activity
 */
public class ModifyNameActivity extends BaseCreateOrModifyNameActivity {

    public static final String KEY_HINT = "hint";
    public static final String KEY_EXTRA_INT = "extra";
    public static final String KEY_NAME = "name";

    private String name = "";
    /**
     * Passed back unchanged with the result; -1 when the caller supplied none.
     */
    private int extra;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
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
        if (intent != null) {
            String tmp = intent.getStringExtra(KEY_HINT);
            extra = intent.getIntExtra(KEY_EXTRA_INT, -1);
            // An empty or absent hint extra keeps name as "", so the box starts blank and its hint
            // is empty too.
            if (!TextUtils.isEmpty(tmp)) {
                name = tmp;
            }
        }
        super.initData();
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected void complete() {
        final String name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.tip_input_rightstring));
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra(KEY_NAME, name);
        resultIntent.putExtra(KEY_EXTRA_INT, extra);
        setResult(RESULT_OK, resultIntent);

        finish();
    }
}
