/*
 * Collects a user's email, cloud id and permission level together with a project's code, name,
 * installer and device count. Every accessor reads or writes its field directly with no
 * validation. A null string or a negative count therefore passes through unchanged.
 */
package com.ixvizo.sdk.vo;

/**
 * 项目详情
 */
public class ProjectInfoVO {

    /**
     * UserEmail and UserCloudID are separate strings. Nothing here links one to the other or
     * checks their format.
     */
    private String  UserEmail;
    private String  UserCloudID;
    private int UserLevel;//用户权限
    private String ProjectCode;//工程代码
    private String ProjectName;//工程名称
    private String ProjectInstaller;//工程安装人员
    private int DeviceCount;//工程 包含的 Ble Mesh Bridge 的数量

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getUserCloudID() {
        return UserCloudID;
    }

    public void setUserCloudID(String userCloudID) {
        UserCloudID = userCloudID;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getProjectCode() {
        return ProjectCode;
    }
    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }
    public String getProjectName() {
        return ProjectName;
    }
    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
    public String getProjectInstaller() {
        return ProjectInstaller;
    }
    public void setProjectInstaller(String projectInstaller) {
        ProjectInstaller = projectInstaller;
    }
    public int getDeviceCount() {
        return DeviceCount;
    }


    public void setDeviceCount(int deviceCount) {
        DeviceCount = deviceCount;
    }




}
