/*
 * Logs out by clearing data through PublicManager, then starts SelectCharacterActivity as the root
 * of a new task, clearing the old back stack, with a right-slide transition.
 */
package com.ixvizo.eu.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.SelectCharacterActivity;
import com.ixvizo.sdk.manger.PublicManager;

/**
 * 退出登录
 */
public class LogoutUtil {

    public void logout(Activity activity){
        //清除数据
        new PublicManager().LOGOUT();
        //跳转
        Intent intent = new Intent(activity, SelectCharacterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
