/*
 * Models the signed-in account, which ORMLite persists, and copies its identity into shared
 * preferences. CREATE_OR_UPDATE_USER writes the row through DataBaseUtil first, then updates the
 * preference keys according to the user's level.
 */
package com.ixvizo.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.util.SPUtils;

/**
 * ORMLite table keyed by IxvizoId, so saving a user with an existing id replaces that row.
 */
@DatabaseTable
public class User {
    public static final int TYPE_INSTALLER = 0;//安装师
    public static final int TYPE_MANAGER = 1;//管理员
    public static final int TYPE_USER = 2;//普通用户
    @DatabaseField
    private int Level;//用户等级0为安装师，1为房间管理员，2为普通用户
    @DatabaseField(id = true)
    private String IxvizoId;
    @DatabaseField
    private String IxvizoToken;
    @DatabaseField
    private boolean isNew;
    @DatabaseField
    private String email;
    /**
     * Has no DatabaseField annotation, so ORMLite does not store it; it is kept only through the
     * installer_oppid preference written for managers and installers.
     */
    private String InstallerId;//安装师id

    public String getIxvizoId() {
        return IxvizoId;
    }

    public void setIxvizoId(String ixvizoId) {
        IxvizoId = ixvizoId;
    }

    public String getIxvizoToken() {
        return IxvizoToken;
    }

    public void setIxvizoToken(String ixvizoToken) {
        IxvizoToken = ixvizoToken;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInstallerId() {
        return InstallerId;
    }

    public void setInstallerId(String installerId) {
        InstallerId = installerId;
    }

    /**
     * saves the user and stores its credentials in preferences
     */
    public void CREATE_OR_UPDATE_USER(){
        DataBaseUtil.saveUser(this);
        // Managers and installers get their id, token, level, email and installer id stored. Any
        // other level, such as TYPE_USER, blanks oppid, token and email but still records
        // user_type, and leaves installer_oppid as it was.
        if(getLevel() == User.TYPE_MANAGER || getLevel() == User.TYPE_INSTALLER){
            SPUtils.put("oppid",this.getIxvizoId());
            SPUtils.put("token",this.getIxvizoToken());
            SPUtils.put("user_type",this.getLevel());
            SPUtils.put("user_email",this.getEmail());
            SPUtils.put("installer_oppid",this.getInstallerId());
        }else{
            SPUtils.put("oppid","");
            SPUtils.put("token","");
            SPUtils.put("user_type",this.getLevel());
            SPUtils.put("user_email","");
        }
    }
}
