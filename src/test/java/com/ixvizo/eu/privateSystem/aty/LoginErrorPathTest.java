package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.util.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

/**
 * Login error path: a code other than the mailed one is refused with its own message.
 * (A class of its own: the app's executor does not outlive one test in a JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorPathTest extends ScreensTestSupport {

    @Test
    public void wrongMailedCodeIsRefusedAndLoginStays() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(PermissionsUtils.permissions);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email_edt, "someone@example.com");
        click(login, R.id.login_send_ver_btn);
        waitUntil(() -> CloudServer.sentCode("someone@example.com") != null);
        String wrong = CloudServer.sentCode("someone@example.com").equals("000000") ? "111111" : "000000";
        type(login, R.id.login_vcode_edt, wrong);
        click(login, R.id.login_login_btn);
        assertEquals(String.format(login.getString(R.string.tip_http_fail_login_code_wrong), 302), dialogText());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
