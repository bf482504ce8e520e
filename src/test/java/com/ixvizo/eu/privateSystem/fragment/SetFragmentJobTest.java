package com.ixvizo.eu.privateSystem.fragment;

import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.click;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.nextIntent;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.openNewProject;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ChangeEmailActivity;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.CreateManagerActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.SelectCharacterActivity;
import com.ixvizo.eu.privateSystem.aty.UpgradeListActivity;
import com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings tab of a project: each entry opens its screen; newer cloud data shows a red dot. */
@RunWith(RobolectricTestRunner.class)
public class SetFragmentJobTest extends ScenesTestSupport {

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
        assertEquals(ChangeEmailActivity.class.getName(), opened(project, R.id.set_change_email_txt));
        assertEquals(UpgradeListActivity.class.getName(), opened(project, R.id.set_upgrade_txt));

        View redDot = project.findViewById(R.id.set_download_red_img);
        project.isShowSetRedImg(true);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        assertEquals(ChoseProjectActivity.class.getName(), opened(project, R.id.set_download_data_layout));
        assertEquals(View.GONE, redDot.getVisibility());

        assertEquals(SelectCharacterActivity.class.getName(), opened(project, R.id.set_logout_btn));
    }
}
