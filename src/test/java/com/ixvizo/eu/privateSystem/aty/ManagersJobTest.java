/*
 * Exercises manager administration from a project's settings tab, with each step checked in both
 * the screen and the SDK's stored manager list. The first test has the installer create a manager,
 * rename them, transfer the entry to another e-mail, delete it and then change the installer's own
 * e-mail, so each step depends on the state the previous one left. The second test has a manager
 * log in and hand their authority on, after which the new manager sees the project and the former
 * one sees none. Checks after cloud calls poll with waitUntil, because the list and the screen
 * update asynchronously.
 */
package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvizo.eu.R;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.privateSystem.aty.name.ModifyMangerNameActivity;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Managers and installer: create (mismatched e-mails refused), rename, transfer, delete, change installer e-mail; a manager hands their own authority on. */
@RunWith(RobolectricTestRunner.class)
public class ManagersJobTest extends ScreensTestSupport {

    @Test
    public void installerManagesManagersAndChangesOwnEmail() throws Exception {
        ProjectActivity project = openNewProject("boss@example.com", "Plant");
        click(project, R.id.project_set_layout);
        // With no managers, the settings tab's Manager entry creates the first one.
        click(project, R.id.set_manager_txt);
        CreateManagerActivity create = next(project, CreateManagerActivity.class);
        type(create, R.id.cre_tran_manager_email_edt, "ann@example.com");
        // The two e-mail fields differ by one letter, so creation is refused with a toast and the
        // screen stays open.
        type(create, R.id.cre_tran_manager_email_again_edt, "anne@example.com");
        type(create, R.id.cre_tran_manager_manager_name_edt, "Ann");
        click(create, R.id.cre_tran_manager_done_btn);
        assertEquals(create.getString(R.string.toast_two_times_input_of_manager_email_not_match),
                ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // The installer's own e-mail cannot be made a manager; this is refused with a dialog
        // rather than a toast.
        type(create, R.id.cre_tran_manager_email_edt, "boss@example.com");
        type(create, R.id.cre_tran_manager_email_again_edt, "boss@example.com");
        click(create, R.id.cre_tran_manager_done_btn);
        assertEquals(create.getString(R.string.tip_email_can_not_be_manager), dialogText());
        // Dismisses the dialog so the form can be filled again.
        clickDialog(R.id.dialog_left_btn);
        type(create, R.id.cre_tran_manager_email_edt, "ann@example.com");
        type(create, R.id.cre_tran_manager_email_again_edt, "ann@example.com");
        click(create, R.id.cre_tran_manager_done_btn);
        ManagerActivity managers = next(create, ManagerActivity.class);
        // The new manager is the only entry, so index 0 is theirs in both the stored list and the
        // recycler view.
        assertEquals("Ann", new PublicManager().GET_MANAGER_LIST().get(0).getName());

        clickRow(managers, R.id.recyclerview, 0, R.id.item_manager_name_txt);
        ModifyMangerNameActivity rename = next(managers, ModifyMangerNameActivity.class);
        type(rename, R.id.create_or_modify_name_edt, "Anna");
        click(rename, R.id.create_or_modify_complete_edt);
        // Finishing only shows that the rename screen closed, so the stored name and the row text
        // are each polled separately.
        waitUntil(rename::isFinishing);
        waitUntil(() -> "Anna".equals(new PublicManager().GET_MANAGER_LIST().get(0).getName()));
        waitUntil(() -> "Anna".equals(rowText(managers, R.id.recyclerview, 0, R.id.item_manager_name_txt)));

        // Transfer replaces the row's manager, so row 0 then shows the new e-mail rather than a
        // second row.
        clickRow(managers, R.id.recyclerview, 0, R.id.item_manager_transfer_btn);
        TransferAuthorityActivity transfer = next(managers, TransferAuthorityActivity.class);
        type(transfer, R.id.cre_tran_manager_email_edt, "carl@example.com");
        type(transfer, R.id.cre_tran_manager_email_again_edt, "carl@example.com");
        type(transfer, R.id.cre_tran_manager_manager_name_edt, "Carl");
        click(transfer, R.id.cre_tran_manager_done_btn);
        waitUntil(transfer::isFinishing);
        waitUntil(() -> "carl@example.com".equals(new PublicManager().GET_MANAGER_LIST().get(0).getEmail()));
        waitUntil(() -> "carl@example.com".equals(rowText(managers, R.id.recyclerview, 0, R.id.item_manager_email_txt)));

        // Deleting the only manager closes the manager screen and leaves the stored list empty.
        clickRow(managers, R.id.recyclerview, 0, R.id.item_manager_del_btn);
        waitUntil(managers::isFinishing);
        assertEquals(0, new PublicManager().GET_MANAGER_LIST().size());

        // The project activity is still open beneath the closed screens, so its settings entry is
        // reachable without navigating again.
        click(project, R.id.set_change_email_txt);
        ChangeEmailActivity change = next(project, ChangeEmailActivity.class);
        type(change, R.id.change_email_edt, "newboss@example.com");
        type(change, R.id.change_email_again_edt, "newbos@example.com");
        click(change, R.id.change_done_btn);
        // Mismatched entries are refused by toast, and only the matching retry below goes through.
        assertEquals(change.getString(R.string.email_not_equal_tip), ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_email_again_edt, "newboss@example.com");
        click(change, R.id.change_done_btn);
        // A changed installer e-mail leads back to the project list.
        next(change, ChoseProjectActivity.class);
    }

    @Test
    public void managerHandsOwnAuthorityOn() throws Exception {
        openNewProject("chief@example.com", "Depot");
        Manager dan = new Manager();
        dan.setEmail("dan@example.com");
        dan.setName("Dan");
        // Dan is made a manager of Depot through the SDK directly rather than through the screens,
        // which keeps this test on the manager's own path.
        ShellTestSupport.cloud(h -> new PublicManager().ICREATE_NEW_MANAGER(dan, h));

        ChoseProjectActivity list = loginAs("dan@example.com");
        clickRow(list, R.id.recyclerview, 0, 0);
        ProjectActivity project = next(list, ProjectActivity.class);
        click(project, R.id.project_set_layout);
        // For a logged-in manager, the same settings entry opens the transfer screen instead of
        // the create screen.
        click(project, R.id.set_manager_txt);
        TransferAuthorityActivity transfer = next(project, TransferAuthorityActivity.class);
        type(transfer, R.id.cre_tran_manager_email_edt, "eve@example.com");
        type(transfer, R.id.cre_tran_manager_email_again_edt, "eve@example.com");
        type(transfer, R.id.cre_tran_manager_manager_name_edt, "Eve");
        click(transfer, R.id.cre_tran_manager_done_btn);
        // Handing on their own authority returns the former manager to the role choice.
        next(transfer, SelectCharacterActivity.class);

        ChoseProjectActivity eve = loginAs("eve@example.com");
        // The new manager's list shows Depot once it has loaded from the cloud.
        waitUntil(() -> "Depot".equals(rowText(eve, R.id.recyclerview, 0, R.id.item_chose_project_name_txt)));
        ChoseProjectActivity formerManager = loginAs("dan@example.com");
        // After the hand-over, Dan no longer has the project, so his list shows the empty text.
        waitUntil(() -> formerManager.getString(R.string.no_project).equals(text(formerManager, R.id.recyclerview_no_data_txt)));
    }
}
