/*
 * Stores a share record keyed by its share code. DELETE sends the delete through InterFaceManager.
 * Only after it succeeds does it remove the share from ShareManager and the local database and
 * pass the response to the caller. A failure is forwarded with its code and message, and nothing
 * local changes.
 */
package com.ixvizo.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.ShareManager;

import org.json.JSONObject;

@DatabaseTable
public class Share {

    @DatabaseField(id = true)
    String sharecode;
    @DatabaseField
    String sharename;

    public String getSharecode() {
        return sharecode;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public String getSharename() {
        return sharename;
    }

    public void setSharename(String sharename) {
        this.sharename = sharename;
    }

    public void DELETE(final IHttpCallBack callBack) {
        InterFaceManager interFaceManager = new InterFaceManager();
        interFaceManager.deleteShare(Share.this, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String message) {
                // Local removal waits for the remote call to succeed, so a failed request leaves
                // both the memory and database copies in place.
                ShareManager.getInstance().deleteShare(Share.this);
                DataBaseUtil.deleteShare(Share.this);
                callBack.onSuccess(object, message);
            }

            @Override
            public void onFail(int code, String message) {
                callBack.onFail(code, message);
            }
        });
    }
}
