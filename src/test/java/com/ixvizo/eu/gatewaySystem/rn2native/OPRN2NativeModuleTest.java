/*
 * Exercises OPRN2NativeModule, created as the RN host creates it, from a started plain activity.
 * The tests cover entering a private project or a shared user area, permission answers, the update
 * offer, page jumps and the new-cloud-data prompt. Each test gets its own CloudServer and module.
 * installerWithProject logs in with the mailed code, registers "Office" and loads the project
 * list. uploadedLightInHall builds on that by adding a room and a light and uploading them. The
 * callbacks store their arguments in fields, where null means the callback has not run.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.ixvizo.eu.R;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.common.login.OPGen2LaunchActivity;
import com.ixvizo.eu.common.login.OPGen2LoginActivity;
import com.ixvizo.eu.common.login.OPGen2SelectProjectActivity;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.UserInfoDetailActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserAreaActivity;
import com.ixvizo.eu.privateSystem.view.dialog.DialogCustom;
import com.ixvizo.questionfeedback.QuestionFeedbackActivity;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.ProjectManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.manger.VersionManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import cloud.CloudServer;

/**
 * JS enters projects and opens native pages through OPRN2NativeModule, created as the RN host
 * creates it (IxvizoEuApp.getPackages()).
 */
@RunWith(RobolectricTestRunner.class)
public class OPRN2NativeModuleTest {

    private final PublicManager pm = new PublicManager();
    private Activity current;
    private OPRN2NativeModule module;
    /**
     * These fields are volatile because the callbacks may run on another thread while waitFor
     * polls them from the test thread.
     */
    private volatile Object[] success;
    private volatile Object[] fail;
    private final Callback onSuccess = args -> success = args;
    private final Callback onFail = args -> fail = args;

    @Before
    public void setUp() throws Exception {
        CloudServer.start();
        current = Robolectric.buildActivity(Activity.class).setup().get();
        module = ShellTestSupport.module(ShellTestSupport.reactContext(current), OPRN2NativeModule.class);
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    /**
     * Logs the installer in with the code CloudServer recorded, registers "Office" and returns the
     * first project from the loaded list.
     */
    private Project installerWithProject() throws Exception {
        ShellTestSupport.cloud(h -> pm.ISEND_VARIENT_CODE("installer@ixvizo.test", h));
        ShellTestSupport.cloud(h -> pm.ILOGIN("installer@ixvizo.test", CloudServer.sentCode("installer@ixvizo.test"), h));
        Project project = new Project();
        project.setOpName("Office");
        ShellTestSupport.cloud(h -> pm.IREGESITER_PROJECT(project, h));
        ShellTestSupport.cloud(pm::IGET_ALL_OPCODE);
        return ProjectManager.getInstance().getProjectList().get(0);
    }

    /**
     * Returns the next screen queued on current, the activity the module was built against.
     */
    private Intent next() throws InterruptedException {
        return ShellTestSupport.nextStarted(current);
    }

    @Test
    public void selectingAPrivateProjectOpensProjectActivity() throws Exception {
        Project project = installerWithProject();
        // Clearing "opcode" first means the later check proves that the select stored the code.
        SPUtils.put("opcode", "");

        module.selectProjectWithProjectCode(project.getOpCode(), false, "1", project.getOpName(), project.getOpPwd(),
                false, false, false, false, onSuccess, onFail);

        Intent intent = next();
        assertEquals(ProjectActivity.class.getName(), intent.getComponent().getClassName());
        // Exact equality requires the new and clear task flags and no others, so the project
        // screen replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        ShellTestSupport.waitFor(() -> success != null, "the success callback");
        assertEquals(project.getOpCode(), SPUtils.get("opcode", ""));
        assertEquals(1, SPUtils.get("opcode_gen", 0));
        assertEquals(null, fail);
    }

    @Test
    public void unknownProjectFailsAndForgetsTheChoice() throws Exception {
        installerWithProject();

        module.selectProjectWithProjectCode("NOSUCHCODE", false, "1", "Nowhere", "1234",
                false, false, false, false, onSuccess, onFail);

        ShellTestSupport.waitFor(() -> fail != null, "the failure callback");
        // The default "x" shows that an empty code was written, meaning the failed choice was
        // forgotten and not merely left unset.
        assertEquals("", SPUtils.get("opcode", "x"));
        assertEquals(null, success);
        // A failed select starts no screen.
        assertEquals(null, shadowOf(current).peekNextStartedActivity());
    }

    /** The installer's project, chosen, with a light in a room, uploaded to the cloud. */
    private BaseControlDevice uploadedLightInHall() throws Exception {
        // The project is chosen before the room and light are created, and the light also gets
        // short id 5 before the whole set is uploaded.
        installerWithProject().CHOOSE();
        Room room = new Room("Hall");
        room.CREATE(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
            }
        });
        BaseControlDevice light = DeviceFactory.getInstance().getDevice((short) 0, (short) 1);
        light.setMac("A1B2C3D4E5F6");
        light.setShortID((short) 5);
        light.setRoom(room);
        DataBaseUtil.saveBleDevice(light, true, null);
        DeviceManager.getInstance().addBleDeviceToList(light);
        ShellTestSupport.cloud(pm::IUPDATE_ALL_DATAS);
        return light;
    }

    @Test
    public void shareUserEntersTheUserArea() throws Exception {
        BaseControlDevice light = uploadedLightInHall();
        // cloud() returns the response object, and its "Result" field holds the share code that
        // the select below uses.
        String code = ShellTestSupport.cloud(h -> pm.ISHARE("Guests", Collections.singletonList(light.getRoom()),
                Collections.singletonList(light), 0, h)).getString("Result");

        module.selectUserProjectWithCode(code, onSuccess, onFail);

        assertEquals(UserAreaActivity.class.getName(), next().getComponent().getClassName());
        ShellTestSupport.waitFor(() -> success != null, "the success callback");
        assertEquals(code, SPUtils.get("now_share", ""));
        // current finishes once the user area starts, so Back does not return to it.
        assertTrue(current.isFinishing());
    }

    @Test
    public void appPermissionsAreReportedOnceCameraAndStorageAreGranted() throws Exception {
        // Either callback may answer, so the test waits for whichever comes first and then
        // requires that it was not the failure.
        shadowOf(current.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        module.hasAppPermissions(onSuccess, onFail);

        ShellTestSupport.waitFor(() -> success != null || fail != null, "the permission answer");
        assertEquals(null, fail);
    }

    @Test
    public void newVersionIsOfferedOnceThenLaterGoesOnToTheLaunchPage() throws Exception {
        // The minimum version stays "0" while a newer "9.0" is offered with "Faster scenes" as its
        // notes, shown in tv_detail.
        CloudServer.setAppVersions("0", "9.0", "Faster scenes");

        module.checkUpdate(false);

        ShellTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogCustom, "the new version dialog");
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Faster scenes", ((TextView) offer.findViewById(R.id.tv_detail)).getText().toString());
        // The center button declines for now and moves on to the launch page.
        offer.findViewById(R.id.dialog_center_btn).performClick();
        assertEquals(OPGen2LaunchActivity.class.getName(), next().getComponent().getClassName());

        // A second check goes straight to the launch page, and the latest dialog is still the
        // first offer, so no second offer was shown.
        module.checkUpdate(false);
        assertEquals(OPGen2LaunchActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pageJumpsOpenTheirScreens() throws Exception {
        // The stored "oppid" must reach the feedback screen as its OPPLEID extra.
        SPUtils.put("oppid", "42");
        module.to2PageShowLoginVC();
        assertEquals(OPGen2LoginActivity.class.getName(), next().getComponent().getClassName());
        module.to2PageShowSelectProjectVC();
        assertEquals(OPGen2SelectProjectActivity.class.getName(), next().getComponent().getClassName());
        module.to2PageShowLaunchVC();
        assertEquals(OPGen2LaunchActivity.class.getName(), next().getComponent().getClassName());
        module.to1PageUserInfoDetail("2");
        Intent info = next();
        assertEquals(UserInfoDetailActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("2", info.getBundleExtra("params").getString("code"));
        module.to1PageQuestionFeedback();
        Intent feedback = next();
        assertEquals(QuestionFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("42", feedback.getStringExtra(QuestionFeedbackActivity.OPPLEID));
        assertNotNull(module.getName());
    }

    @Test
    public void newerCloudDataIsOfferedWhenTheAppBecomesActive() throws Exception {
        BaseControlDevice light = uploadedLightInHall();
        Project project = ProjectManager.getInstance().getProjectList().get(0);
        module.selectProjectWithProjectCode(project.getOpCode(), false, "1", project.getOpName(), project.getOpPwd(),
                false, false, false, false, onSuccess, onFail);
        assertEquals(ProjectActivity.class.getName(), next().getComponent().getClassName());
        ShellTestSupport.waitFor(() -> success != null, "the project's download");
        // Another phone of the installer renames the light and uploads; this phone keeps the version it downloaded.
        int downloaded = VersionManager.getInstance().getServerDeviceDbVersion();
        light.setDeviceName("Desk");
        DataBaseUtil.saveBleDevice(light, true, null);
        ShellTestSupport.cloud(pm::IUPDATE_ALL_DATAS);
        SPUtils.put("version_device_server", downloaded);

        // Becoming active starts the comparison that must end in the tip_cloud_has_new_data
        // dialog.
        module.appDidBecomeActive();

        ShellTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                "the new data dialog");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(current.getString(R.string.tip_cloud_has_new_data),
                ((TextView) dialog.findViewById(R.id.dialog_desc_txt)).getText().toString());
        // The left button of the new-data dialog leads to ChoseProjectActivity.
        dialog.findViewById(R.id.dialog_left_btn).performClick();
        assertEquals(ChoseProjectActivity.class.getName(), next().getComponent().getClassName());
    }
}
