/*
 * Base activity that registers each instance with ActivityManager when it is created and removes
 * it when it is destroyed, and holds a flag that lets subclasses make the back key do nothing.
 */
package com.ixvizo.oprnbase.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvizo.oprnbase.activityManager.ActivityManager;

/**
 * 原生 Activity
 */
public class BaseNativeActivity extends AppCompatActivity {

    /**
     * True by default; while false, onKeyUp consumes every back-key release.
     */
    private boolean backEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        ActivityManager.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //是否禁用返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackEnable()) {
                return super.onKeyUp(keyCode, event);
            } else {
                // Returning true marks the release as handled, so it never reaches
                // Activity.onKeyUp, where a back release is normally turned into onBackPressed.
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    public boolean isBackEnable() {
        return backEnable;
    }

    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
    }

}
