package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.util.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/** Identity: role choice, e-mail code login, project list. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobTest extends ScreensTestSupport {

    @Test
    public void installerLogsInWithMailedCodeAndReachesProjectList() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(PermissionsUtils.permissions);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectCharacterActivity select = Robolectric.buildActivity(SelectCharacterActivity.class).setup().get();
        click(select, R.id.select_character_installer_or_manager_layout);
        LoginActivity login = next(select, LoginActivity.class);

        click(login, R.id.login_send_ver_btn);
        assertEquals(app.getString(R.string.toast_eamil_not_input), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_email_edt, "installer@example");
        click(login, R.id.login_send_ver_btn);
        assertEquals(app.getString(R.string.toast_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(CloudServer.sentCode("installer@example"));

        type(login, R.id.login_email_edt, "installer@example.com");
        click(login, R.id.login_send_ver_btn);
        waitUntil(() -> CloudServer.sentCode("installer@example.com") != null);
        type(login, R.id.login_vcode_edt, CloudServer.sentCode("installer@example.com"));
        click(login, R.id.login_login_btn);

        ChoseProjectActivity projects = next(login, ChoseProjectActivity.class);
        assertTrue(login.isFinishing());
        TextView empty = projects.findViewById(R.id.recyclerview_no_data_txt);
        waitUntil(() -> app.getString(R.string.no_project).contentEquals(empty.getText()));
    }
}
