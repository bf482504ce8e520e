package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.LoginActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.renvinix.znlib.common.MyApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import androidx.recyclerview.widget.RecyclerView;
import cloud.CloudServer;

/**
 * Shared steps of the scene and project-home tests: the cloud stand-in runs for the class, the
 * user logs in and opens a new project as on the screens before, and each next screen is created
 * from the intent the screen before sent.
 */
public abstract class ScenesTestSupport {

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudServer.stop();
    }

    /** Starts the app's libraries as IxvizoEuApp.onCreate does, when the host application is another. */
    public static void startApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        if (!(app instanceof IxvizoEuApp)) {
            MyApplication.getInstance().onCreate(app);
            BleApplication.getInstance().onCreate(app);
            while (BleApplication.TransHandler == null) {
                Thread.sleep(10);
            }
        }
        shadowOf(app).grantPermissions(PermissionsUtils.permissions);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Waits for the screen to start the next one and creates it from that intent. */
    public static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        Intent started = nextIntent(from);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    public static Intent nextIntent(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in with the e-mail code, creates a project on the project list and opens it. */
    public static ProjectActivity openNewProject(String email, String name) throws Exception {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email_edt, email);
        click(login, R.id.login_send_ver_btn);
        waitUntil(() -> CloudServer.sentCode(email) != null);
        type(login, R.id.login_vcode_edt, CloudServer.sentCode(email));
        click(login, R.id.login_login_btn);
        ChoseProjectActivity list = next(login, ChoseProjectActivity.class);
        click(list, R.id.recycler_left_btn);
        CreateProjectActivity create = next(list, CreateProjectActivity.class);
        type(create, R.id.create_or_modify_name_edt, name);
        click(create, R.id.create_or_modify_complete_edt);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder holder = row(rows, 0);
        holder.itemView.performClick();
        return next(list, ProjectActivity.class);
    }

    /** The laid-out row at position of a list. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        waitUntil(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog shown last (CommonDialog and its kin). */
    public static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
