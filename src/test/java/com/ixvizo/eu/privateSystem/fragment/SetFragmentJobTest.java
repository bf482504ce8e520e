package com.ixvizo.eu.privateSystem.fragment;

import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.addLightToCurrentRoom;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.click;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.clickDialog;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.nextIntent;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.openNewArea;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.openNewProject;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.waitForUpload;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvizo.eu.R;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.privateSystem.aty.ChangeEmailActivity;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.CreateManagerActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectSwitchActivity;
import com.ixvizo.eu.privateSystem.aty.SelectCharacterActivity;
import com.ixvizo.eu.privateSystem.aty.UpgradeListActivity;
import com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport;
import com.ixvizo.eu.privateSystem.util.UploadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab of a project: each entry opens its screen; newer cloud data shows a red dot. */
@RunWith(RobolectricTestRunner.class)
public class SetFragmentJobTest extends ScenesTestSupport {

    /**
     * Each call takes the next queued intent, so the queue must hold only the intent started by
     * this click.
     */
    private static String opened(ProjectActivity project, int entry) throws Exception {
        click(project, entry);
        return nextIntent(project).getComponent().getClassName();
    }

    @Test
    public void installerEntriesOpenTheirScreens() throws Exception {
        ProjectActivity project = openNewProject("installer@example.com", "Hall");
        click(project, R.id.project_set_layout);
        // Local changes are uploaded to the cloud before the tab changes.
        waitUntil(() -> project.findViewById(R.id.set_manager_txt) != null);

        // No managers yet: the first one is created.
        assertEquals(CreateManagerActivity.class.getName(), opened(project, R.id.set_manager_txt));
        // Reached only after the manager entry's intent has been taken from the queue by the call
        // above.
        assertEquals(ChangeEmailActivity.class.getName(), opened(project, R.id.set_change_email_txt));
        assertEquals(UpgradeListActivity.class.getName(), opened(project, R.id.set_upgrade_txt));

        // The view is fetched once so that the same dot can be checked before and after the
        // download entry.
        View redDot = project.findViewById(R.id.set_download_red_img);
        // Forces the dot on directly, with no cloud data involved; the test then checks only that
        // opening the download entry hides it.
        project.isShowSetRedImg(true);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        assertEquals(ChoseProjectActivity.class.getName(), opened(project, R.id.set_download_data_layout));
        assertEquals(View.GONE, redDot.getVisibility());

        assertEquals(SelectCharacterActivity.class.getName(), opened(project, R.id.set_logout_btn));
    }

    /** The user leaves the project and comes back more than ten seconds later: it asks the cloud for newer data. */
    private static void comeBack(ProjectActivity project) {
        // Subtracting 11000 ms puts the last check one second past the ten-second window, so the
        // next resume asks the cloud without the test having to wait.
        UploadData.connectIsCheckDataDownloadTimeStamp -= 11000;
        // Pause and then resume on the same instance replays leaving and coming back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(project);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(project);
    }

    @Test
    public void redDotShowsWhileAnotherPhoneHoldsNewerData() throws Exception {
        ProjectActivity project = openNewProject("owner@example.com", "Loft");
        openNewArea(project, "Kitchen");
        addLightToCurrentRoom("C0FFEE000021");
        click(project, R.id.project_set_layout);
        // The owner's data must be in the cloud before the other phone saves, or the cloud copy
        // would not be the newer one.
        waitForUpload();
        // This is the dot on the project screen's tab, not the in-tab download dot from the first
        // test.
        View redDot = project.findViewById(R.id.project_set_read_circle_img);

        // After another login saves areas, the cloud copy is newer than this phone's, so the late
        // resume should show the dot.
        ShellTestSupport.anotherPhoneSavesAreas("deputy@example.com");
        comeBack(project);
        waitUntil(() -> redDot.getVisibility() == View.VISIBLE);

        // A second light is a new local change, so leaving the tab uploads again and this phone's
        // data becomes the newest.
        addLightToCurrentRoom("C0FFEE000022");
        click(project, R.id.project_area);
        waitForUpload();
        comeBack(project);
        waitUntil(() -> redDot.getVisibility() == View.GONE);
    }

    /** Waits for the dialog shown last to offer this text on its right button, and taps it. */
    private static void tapRight(ProjectActivity project, int text) throws Exception {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Before any dialog exists, or once the last one is dismissed, there is no button to
            // match, so the wait keeps looping.
            View right = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_right_btn);
            // Matching the text tells apart dialogs that share the right-button id, such as the
            // failure prompt and the switch prompts.
            return right != null && project.getString(text).equals(String.valueOf(((TextView) right).getText()));
        });
        clickDialog(R.id.dialog_right_btn);
    }

    @Test
    public void failedUploadStillOpensTheTabAndTheProjectSwitch() throws Exception {
        // The light is already in another project's cloud data, so this project's upload fails (303).
        ProjectActivity shop = openNewProject("shop@example.com", "Shop");
        openNewArea(shop, "Till");
        addLightToCurrentRoom("C0FFEE000031");
        click(shop, R.id.project_set_layout);
        waitForUpload();
        // The second login stores the same MAC in another project, which is what makes this
        // project's upload fail.
        ProjectActivity mall = openNewProject("mall@example.com", "Mall");
        openNewArea(mall, "Hall");
        addLightToCurrentRoom("C0FFEE000031");

        click(mall, R.id.project_set_layout);
        // The failed upload shows a dialog; tapping "next time" lets the tab open all the same.
        tapRight(mall, R.string.next_time);
        waitUntil(() -> mall.findViewById(R.id.set_project_switch_txt) != null);
        click(mall, R.id.set_project_switch_txt);
        // Switching asks twice with the same button text, so each tap waits for a dialog showing
        // it.
        tapRight(mall, R.string.btn_switch_project_anyway);
        tapRight(mall, R.string.btn_switch_project_anyway);
        assertEquals(ProjectSwitchActivity.class.getName(), nextIntent(mall).getComponent().getClassName());
        // "Next time" put the next upload off for ten minutes; the other tests upload at once.
        UploadData.timeStamp = 0;
    }
}
