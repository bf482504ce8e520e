/*
 * First step of creating a share: it collects a name, refuses an empty one or one already used by
 * a share, then closes itself and opens CreateShareActivity with the name in the "shareName"
 * extra. The button reads "next" because this screen saves nothing itself.
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.CreateShareActivity;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Share;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class CreateShareNameActivity extends BaseCreateOrModifyNameActivity {

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.create_share));
    }

    @Override
    protected String editHint() {
        return getString(R.string.create_share);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData so the base has already looked up completeBtn.
        completeBtn.setText(R.string.next);
    }

    @Override
    protected void complete() {
        String name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_share_name_not_input));
        } else {
            List<Share> list = new PublicManager().GET_SHARE_LIST();
            for (Share temp : list) {
                // Unlike the area and project checks, this comparison keeps case, so "Share" and
                // "share" count as different names.
                if (temp.getSharename().equals(name)) {
                    CommonDialog dialog = new CommonDialog(CreateShareNameActivity.this,
                            R.string.dialog_input_same_share_name, R.string.ok);
                    dialog.createDialog().show();
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("shareName", name);
            // Finishing before forwarding keeps this screen off the back stack.
            finish();
            forward(CreateShareActivity.class, bundle);
        }
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected String editText() {
        return null;
    }
}
