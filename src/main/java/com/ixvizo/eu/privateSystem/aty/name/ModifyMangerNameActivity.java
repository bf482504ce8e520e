package com.ixvizo.eu.privateSystem.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

/**
 * Renames a manager chosen by its position in the manager list. initData reads the "position"
 * extra, takes that manager and its name, then lets the base class prefill the field. complete()
 * refuses an empty name, writes the new name onto the manager object and sends it through
 * sendHttp. Success broadcasts MANAGER_LIST_REFRESH and closes; failure goes to the shared HTTP
 * and network dialogs, otherwise a toast.
 */
public class ModifyMangerNameActivity extends BaseCreateOrModifyNameActivity {
    private String needModifyName;
    private Manager manager;
    private int position;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    public void initData() {
        // Defaults to 0, the first manager; a position outside the list makes get() throw
        // IndexOutOfBoundsException.
        position = getIntent().getIntExtra("position",0);
        manager = new PublicManager().GET_MANAGER_LIST().get(position);
        needModifyName = manager.getName();
        super.initData();
    }

    @Override
    protected String editHint() {
        return needModifyName;
    }

    @Override
    protected String editText() {
        return needModifyName;
    }

    @Override
    protected void complete() {
        String name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_manager_name_not_input));
        } else {
            // The manager object is changed before the request is sent, so it holds the new name
            // whatever the request returns.
            manager.setName(name);
            modifyName();
        }
    }

    private void modifyName(){
       sendHttp(new RunAction() {
           @Override
           public void run(CmdMsgCallback callBack) throws Exception {
               new PublicManager().IMODIFY_MANAGER_NAME(manager,callBack);
           }
       }, new AppCmdCallback.CallHttp() {
           @Override
           public void success(JSONObject data, String msg) {
               sendDataChangeBroadcast(BroadTag.MANAGER_LIST_REFRESH,null);
               finish();
           }

           @Override
           public void fail(int code, String msg) {
               // Checked in order: the common HTTP failure dialog, then the network error dialog,
               // and only if neither returns true does the specific toast appear.
               if (isCommonHttpFailDialog(code))return;
               if (IsNetErrorNormalDialog(code)) return;
               MyToast.showShort(getString(R.string.toast_modify_manager_name_fail));
           }
       }, R.string.tip_modifying_manager_name);
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }
}
