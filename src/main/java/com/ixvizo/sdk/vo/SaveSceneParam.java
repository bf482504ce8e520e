/*
 * Bundles a group number and a scene number with an IMsgCallBack reference. The setter stores any
 * callback given to it, including null.
 */
package com.ixvizo.sdk.vo;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;

public class SaveSceneParam {

    private int gpNo;
    private int scene;

    private IMsgCallBack callBack;

    public int getGpNo() {
        return gpNo;
    }

    public void setGpNo(int gpNo) {
        this.gpNo = gpNo;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public IMsgCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IMsgCallBack callBack) {
        this.callBack = callBack;
    }

}
