/*
 * Drives the project screens end to end under Robolectric against the CloudServer that
 * ScreensTestSupport starts for the class. Each next screen is built from the intent the previous
 * one started. Login and waiting come from the shared helpers. The tests cover the cloud's project
 * list, duplicate names, a refused deletion, opening, renaming and deleting a project, a cloud
 * address that leads nowhere, the back-key prompt, and an update check answered late. Any test
 * that changes the cloud's shared settings (the system property, the app versions) puts them back
 * in a finally block.
 */
package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyProjectNameActivity;
import com.ixvizo.sdk.manger.PublicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/** Projects: list from the cloud, create (duplicate refused), open with its data, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsJobTest extends ScreensTestSupport {

    @Test
    public void installerCreatesOpensRenamesAndDeletesAProject() throws Exception {
        // loginAs grants the permissions, logs in with the code the cloud recorded for this
        // address, and returns the project list built from the intent the login screen started.
        ChoseProjectActivity list = loginAs("owner@example.com");
        RecyclerView rows = list.findViewById(R.id.recyclerview);

        click(list, R.id.recycler_left_btn);
        CreateProjectActivity create = next(list, CreateProjectActivity.class);
        type(create, R.id.create_or_modify_name_edt, "Office");
        click(create, R.id.create_or_modify_complete_edt);
        // The creation screen finishes first and the list reloads from the cloud afterwards, so
        // both are waited for in turn.
        waitUntil(create::isFinishing);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        click(list, R.id.recycler_left_btn);
        CreateProjectActivity again = next(list, CreateProjectActivity.class);
        // The same name in lower case must be refused just like an exact repeat, and the screen
        // stays open so the user can pick another name.
        type(again, R.id.create_or_modify_name_edt, "office");
        click(again, R.id.create_or_modify_complete_edt);
        assertEquals(again.getString(R.string.toast_project_name_already_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        click(list, R.id.recycler_right_btn);
        clickDialog(R.id.dialog_right_btn);
        // The test expects the confirmed deletion to fail here, with the code 137 formatted into
        // the failure message.
        assertEquals(String.format(list.getString(R.string.tip_http_delete_project_failed), 137), dialogText());
        // Closing the failure dialog leaves the project in place, so row 0 can still be opened
        // below.
        clickDialog(R.id.dialog_left_btn);

        // An id of 0 clicks the whole row rather than a view inside it.
        clickRow(list, R.id.recyclerview, 0, 0);
        ProjectActivity project = next(list, ProjectActivity.class);
        assertEquals("Office", new PublicManager().GET_CURRENT_PROJECT_NAME());
        // On a first start the project screen shows this version's changes once; OK closes them.
        assertEquals(project.getString(R.string.new_version_prompt), dialogText());
        clickDialog(R.id.dialog_left_btn);

        // Back asks before quitting; "no" leaves the project open.
        project.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full press is sent, down then up, as a real key sends it.
        project.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(project.getString(R.string.dialog_quit_app_warn), dialogText());
        clickDialog(R.id.dialog_right_btn);
        assertFalse(project.isFinishing());

        click(project, R.id.project_set_layout);
        click(project, R.id.set_project_info_txt);
        UserInfoDetailActivity info = next(project, UserInfoDetailActivity.class);
        // The info screen fills in the project name only after it loads, so the test waits for the
        // text instead of reading it at once.
        waitUntil(() -> "Office".equals(text(info, R.id.tv_projectname)));
        click(info, R.id.layout_project_info);
        ModifyProjectNameActivity rename = next(info, ModifyProjectNameActivity.class);
        type(rename, R.id.create_or_modify_name_edt, "Head office");
        click(rename, R.id.create_or_modify_complete_edt);
        waitUntil(rename::isFinishing);
        // The project screen's title changes only after the rename finishes, which proves the new
        // name reached the screen still open underneath.
        waitUntil(() -> "Head office".equals(text(project, R.id.title_text)));

        click(project, R.id.set_project_switch_txt);
        ProjectSwitchActivity switcher = next(project, ProjectSwitchActivity.class);
        clickRow(switcher, R.id.recyclerview, 0, R.id.item_project_switch_delete_btn);
        // Two dialogs follow one another, each confirmed with its left button, and the test
        // expects to land on the project list.
        clickDialog(R.id.dialog_left_btn);
        clickDialog(R.id.dialog_left_btn);
        ChoseProjectActivity after = next(switcher, ChoseProjectActivity.class);
        // With its only project gone, the list shows the no-project text in place of rows.
        waitUntil(() -> after.getString(R.string.no_project).equals(text(after, R.id.recyclerview_no_data_txt)));
    }

    @Test
    public void unreadableProjectListShowsItsFailureInsteadOfAskingAgain() throws Exception {
        ChoseProjectActivity list = loginAs("lost@example.com");
        // The app's cloud setting now leads where the cloud keeps no service: 404 and an empty body.
        String cloud = System.getProperty(CloudServer.PROPERTY);
        // `cloud` holds the address from before the change, and the finally block restores it so
        // later tests reach the service again.
        System.setProperty(CloudServer.PROPERTY, cloud + "firmware/");
        try {
            // The broadcast makes the list ask for its projects again, and the test expects a
            // single failure dialog with code 12 formatted in.
            list.sendDataChangeBroadcast(1, null);
            assertEquals(String.format(list.getString(R.string.tip_http_normal_failed), 12), dialogText());
        } finally {
            System.setProperty(CloudServer.PROPERTY, cloud);
        }
    }

    @Test
    public void backOnTheProjectListAsksBeforeLeaving() throws Exception {
        ChoseProjectActivity list = loginAs("stay@example.com");
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(list.getString(R.string.dialog_quit_app_warn), dialogText());
        // The back key only raises the warning; the screen keeps running until the dialog is
        // answered.
        assertFalse(list.isFinishing());
    }

    @Test
    public void updateCheckAnsweringAfterTheUserLeftTheProjectShowsNothing() throws Exception {
        ChoseProjectActivity list = loginAs("left@example.com");
        click(list, R.id.recycler_left_btn);
        CreateProjectActivity create = next(list, CreateProjectActivity.class);
        type(create, R.id.create_or_modify_name_edt, "Office");
        click(create, R.id.create_or_modify_complete_edt);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(list, R.id.recyclerview, 0, 0);
        // A one-slot array lets the lambda store the intent, since the lambda may only capture
        // effectively final locals.
        Intent[] open = new Intent[1];
        waitUntil(() -> (open[0] = shadowOf(list).getNextStartedActivity()) != null);
        try {
            // An update to offer, then none (the first run's note of changes).
            for (String latest : new String[] {"99.0", "0"}) {
                CloudServer.setAppVersions("0", latest, "Faster scenes");
                // The cloud answers the project's update check only once the user has left the project.
                synchronized (CloudServer.class) {
                    // Each pass builds a new project screen from the same intent, so the
                    // first-start path runs both times.
                    ActivityController<ProjectActivity> project = Robolectric.buildActivity(ProjectActivity.class, open[0]).setup();
                    project.pause().stop().destroy();
                    // Dialogs recorded during creation are cleared, so any dialog found below came
                    // after the screen was destroyed.
                    ShadowDialog.reset();
                }
                // The looper runs for a fixed three seconds rather than until a condition, because
                // the test asserts that nothing appears.
                long end = System.currentTimeMillis() + 3000;
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                // The version is the failure message, which shows which pass showed a dialog.
                assertNull(latest, ShadowDialog.getLatestDialog());
            }
        } finally {
            // The versions are reset even when an assertion fails, so other tests see the cloud as
            // it was.
            CloudServer.setAppVersions("0", "0", "");
        }
    }
}
