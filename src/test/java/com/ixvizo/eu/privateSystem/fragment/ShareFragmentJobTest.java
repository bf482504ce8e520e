package com.ixvizo.eu.privateSystem.fragment;

import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.addLightToCurrentRoom;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.click;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.clickDialog;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.next;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.nextIntent;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.openNewArea;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.openNewProject;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.row;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.type;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.waitForVirtualPanels;
import static com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.CreateShareActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.SelectCharacterActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateShareNameActivity;
import com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share tab: a share of an area made in the cloud, its QR code, the codes by e-mail, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentJobTest extends ScenesTestSupport {

    /** Makes a share of the project's area on the share tab and waits for the tab to list it. */
    private static RecyclerView makeShare(ProjectActivity project, String shareName, int listed) throws Exception {
        boolean upload = new PublicManager().GET_IS_DATA_NEED_UPDATE();
        click(project, R.id.share_add_share_btn);
        if (upload) {
            // Local changes are uploaded first, when the user agrees.
            clickDialog(R.id.dialog_left_btn);
        }
        CreateShareNameActivity name = next(project, CreateShareNameActivity.class);
        type(name, R.id.create_or_modify_name_edt, shareName);
        click(name, R.id.create_or_modify_complete_edt);
        CreateShareActivity areas = next(name, CreateShareActivity.class);
        RecyclerView rows = areas.findViewById(R.id.recyclerview);
        click(row(rows, 0).itemView);
        click(areas, R.id.recycler_left_btn);
        waitUntil(areas::isFinishing);

        // The share tab reloads its list from the cloud when the share is made.
        View tab = project.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.project_share)).getView();
        RecyclerView shares = tab.findViewById(R.id.recyclerview);
        waitUntil(() -> shares.getAdapter().getItemCount() == listed);
        return shares;
    }

    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** The message of the dialog shown last, or null while that is another kind (the loading dialog). */
    private static String dialogText() {
        View desc = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt);
        return desc == null ? null : text(desc);
    }

    @Test
    public void shareIsMadeShownMailedAndDeletedAndCloudRefusalsLeadBack() throws Exception {
        ProjectActivity project = openNewProject("sharer@example.com", "Depot");
        openNewArea(project, "Store");
        addLightToCurrentRoom("C0FFEE0000B1");
        waitForVirtualPanels();
        click(project, R.id.project_share);
        waitUntil(() -> project.findViewById(R.id.share_add_share_btn) != null);

        RecyclerView shares = makeShare(project, "Guests", 1);
        View share = row(shares, 0).itemView;
        assertEquals("Guests", text(share.findViewById(R.id.item_share_name_txt)));

        click(share.findViewById(R.id.item_share_qrcode_btn));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qr.findViewById(R.id.share_dialog_qrcode)).getDrawable());
        qr.dismiss();

        click(project, R.id.share_add_send_email_btn);
        clickDialog(R.id.dialog_left_btn);
        waitUntil(() -> project.getString(R.string.toast_vcode_send_success).equals(dialogText()));

        click(row(shares, 0).itemView.findViewById(R.id.item_share_del_btn));
        clickDialog(R.id.dialog_left_btn);
        waitUntil(() -> shares.getAdapter().getItemCount() == 0);

        // A project the cloud does not give this user sends the user back to the project list.
        makeShare(project, "Visitors", 1);
        String opcode = (String) SPUtils.get("opcode", "");
        SPUtils.put("opcode", "NOTMINE");
        click(row(shares, 0).itemView.findViewById(R.id.item_share_del_btn));
        clickDialog(R.id.dialog_left_btn);
        waitUntil(() -> String.format(project.getString(R.string.tip_http_normal_fail_opcode_not_belong_user), 131).equals(dialogText()));
        clickDialog(R.id.dialog_left_btn);
        assertEquals(ChoseProjectActivity.class.getName(), nextIntent(project).getComponent().getClassName());

        // With the login expired in the cloud, a delete asks to log in again and logs out.
        SPUtils.put("opcode", opcode);
        SPUtils.put("token", "expired");
        click(row(shares, 0).itemView.findViewById(R.id.item_share_del_btn));
        clickDialog(R.id.dialog_left_btn);
        waitUntil(() -> String.format(project.getString(R.string.tip_http_normal_fail_token), 104).equals(dialogText()));
        clickDialog(R.id.dialog_left_btn);
        assertEquals(SelectCharacterActivity.class.getName(), nextIntent(project).getComponent().getClassName());
        assertEquals(1, shares.getAdapter().getItemCount());
    }
}
