/*
 * Logs out through the SDK manager, then starts SelectCharacterActivity as the root of a new task,
 * which clears the back stack, with a slide-from-right transition.
 */
package com.ixvizo.eu.privateSystem.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.SelectCharacterActivity;
import com.ixvizo.sdk.manger.PublicManager;

public class LogoutUtil {

    public LogoutUtil(){

    }

    public void logout(Activity activity){
        new PublicManager().LOGOUT();
        Intent intent = new Intent(activity, SelectCharacterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
