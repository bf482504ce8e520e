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
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.LoginActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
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
        final RecyclerView.ViewHolder[] made = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                android.widget.TextView label = row(rows, i).itemView.findViewById(R.id.item_chose_project_name_txt);
                if (name.equals(String.valueOf(label.getText()))) {
                    made[0] = row(rows, i);
                }
            }
            return made[0] != null;
        });
        click(made[0].itemView);
        return next(list, ProjectActivity.class);
    }

    /** Adds an area on the project's area tab and opens it. */
    public static AreaActivity openNewArea(ProjectActivity project, String name) throws Exception {
        waitUntil(() -> project.findViewById(R.id.area_add_area_btn) != null);
        click(project, R.id.area_add_area_btn);
        CreateAreaActivity create = next(project, CreateAreaActivity.class);
        type(create, R.id.create_or_modify_name_edt, name);
        click(create, R.id.create_or_modify_complete_edt);
        waitUntil(create::isFinishing);
        RecyclerView areas = project.findViewById(R.id.recyclerview);
        waitUntil(() -> areas.getAdapter().getItemCount() == 1);
        click(row(areas, 0).itemView);
        return next(project, AreaActivity.class);
    }

    /** A spot light placed in the current area and stored, as the device search leaves it. */
    public static LightBleSpot addLightToCurrentRoom(String mac) throws Exception {
        LightBleSpot light = new LightBleSpot();
        light.setMac(mac);
        light.setProductSku((short) 1295);
        light.setDeviceName("Spot " + mac.substring(mac.length() - 2));
        light.setRoom(new PublicManager().GET_CURRENT_ROOM());
        DataBaseUtil.saveBleDevice(light, true, null);
        DeviceManager.getInstance().addBleDeviceToList(light);
        for (Room room : AreaManager.getInstance().getAreaList()) {
            if (room.getRoomId().equals(light.getRoom().getRoomId())) {
                room.getDevices().add(light);
            }
        }
        return light;
    }

    /** The SDK reloads the areas from its database in the background; the area's virtual panels are back when it is done. */
    public static void waitForVirtualPanels() throws Exception {
        waitUntil(() -> {
            Room room = new PublicManager().GET_CURRENT_ROOM();
            return !room.REFRESH_DATA(false, (short) 6, (short) 6).isEmpty()
                    && !room.REFRESH_DATA(false, (short) 6, (short) 7).isEmpty()
                    && !room.REFRESH_DATA(false, (short) 0x3000, (short) 8).isEmpty();
        });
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

    /** Clicks a view and lets the main looper run (the bound views drop a click until it has). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog shown last (CommonDialog and its kin). */
    public static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
