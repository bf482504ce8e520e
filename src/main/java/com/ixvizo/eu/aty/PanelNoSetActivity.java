/*
 * A panel screen whose button taps are sent to the device as click commands, but only when the SDK
 * reports the panel's device version as latest. Otherwise the user gets a dialog that leads to the
 * upgrade list. After the base handling runs, the screen also closes itself when the data-change
 * handler receives tag 13.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;

import java.util.List;

public class PanelNoSetActivity extends PanelActivity {

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            // Tag 13 finishes the screen; other tags get only the base handling.
            case 13:
                finish();
                break;
        }
    }

    @Override
    protected void setClick(final int num) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            // The action sends a click for the button at num. The second callback does nothing on
            // success and shows the failure dialog with the returned error code.
            sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback wb) throws Exception {
                            new PublicManager().SEND_PANEL_BUTTON_CLICK(panel.getButtons().get(num), wb);
                        }
                    },
                    new AppCmdCallback.Callback() {
                        @Override
                        public void success(int i, String s, List<?> list) {
                        }

                        @Override
                        public void fail(int errCode, String s, List<?> list) {
                            cmdFailDialog(errCode);
                        }
                    });
        } else {
            // Only the left button gets a listener here, and it opens UpgradeListActivity.
            new CommonDialog(PanelNoSetActivity.this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String s, DialogInterface dialogInterface, int i) {
                            forward(UpgradeListActivity.class);
                        }
                    }).createDialog().show();
        }
    }
}
