/*
 * Stand-in for the JPush client's JCommonService, the service JPush binds to keep its connection;
 * there is no JPush connection here, so it offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
