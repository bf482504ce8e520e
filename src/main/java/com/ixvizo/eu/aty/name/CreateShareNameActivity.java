/*
 * Collects a share name as the first step of creating a share. It rejects an empty name or one
 * already used by an existing share, then closes itself and opens CreateShareActivity with the
 * name in the bundle under "shareName".
 */
package com.ixvizo.eu.aty.name;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.CreateShareActivity;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Share;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

/**
 * 创建分享Activity（名称）
 */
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
    protected String editText() {
        return null;
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    public void initData() {
        super.initData();
        // Relabels the button to Next after the base setup, since this screen continues to another
        // one instead of saving.
        completeBtn.setText(R.string.next);
    }

    @Override
    protected void complete() {
        final String name = getName();
        if (!TextUtils.isEmpty(name)) {
            List<Share> shareList = new PublicManager().GET_SHARE_LIST();
            for (final Share share : shareList) {
                // Unlike the area and project checks this match is case-sensitive, so "Trip" and
                // "trip" can coexist; a match opens an OK dialog rather than a toast.
                if (share.getSharename().equals(name)) {
                    new CommonDialog(
                            this,
                            R.string.dialog_input_same_share_name,
                            R.string.ok
                    ).createDialog().show();
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("shareName", name);
            // finish() comes before forward(), so going back from the next screen does not return
            // here.
            finish();
            forward(CreateShareActivity.class, bundle);
        } else {
            MyToast.showShort(getString(R.string.toast_share_name_not_input));
        }

    }
}
