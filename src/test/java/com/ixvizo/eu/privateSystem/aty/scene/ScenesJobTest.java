package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.NamedButtonActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.SetButtonActivity;
import com.ixvizo.sdk.manger.PublicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Scenes of an area: the menu (AreaActivity → ScenesActivity), and an app scene made on the
 * custom-scene screens, named and sent to the lights.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesJobTest extends ScenesTestSupport {

    @Test
    public void customAppSceneIsChosenNamedAndSent() throws Exception {
        ProjectActivity project = openNewProject("scenes@example.com", "Plant");
        AreaActivity area = openNewArea(project, "Office");

        click(area, R.id.area_scene_btn);
        ScenesActivity menu = next(area, ScenesActivity.class);
        // The menu uploads the new area first, behind its loading dialog.
        waitUntil(() -> !new PublicManager().GET_IS_DATA_NEED_UPDATE());
        waitForVirtualPanels();
        // No panel, no sensor: the panel row is off and the auto row only explains why.
        assertFalse(menu.findViewById(R.id.rl_panel).isEnabled());
        click(menu, R.id.rl_auto);
        assertEquals(menu.getString(R.string.please_hav_a_sensor_first), ShadowToast.getTextOfLatestToast());

        click(menu, R.id.rl_app);
        AppScenesActivity appScenes = next(menu, AppScenesActivity.class);
        RecyclerView scenes = appScenes.findViewById(R.id.app_scene_recycleview);
        // The app panel's buttons, then the add entry last.
        int add = scenes.getAdapter().getItemCount() - 1;
        TextView addName = row(scenes, add).itemView.findViewById(R.id.tv_app_scene_name);
        assertEquals("+" + appScenes.getString(R.string.scene), String.valueOf(addName.getText()));
        click(row(scenes, add).itemView.findViewById(R.id.rl_app_scene));

        SetButtonActivity setButton = next(appScenes, SetButtonActivity.class);
        addLightToCurrentRoom("C0FFEE0000A1");
        click(setButton, R.id.btn_set);
        CustomSceneActivity custom = next(setButton, CustomSceneActivity.class);
        // Every light that can take a rule starts chosen; with none chosen there is nothing to send.
        RecyclerView lights = custom.findViewById(R.id.custom_scene_recycleview);
        CheckBox choose = row(lights, 0).itemView.findViewById(R.id.ck_device);
        assertTrue(choose.isChecked());
        click(choose);
        int toasts = ShadowToast.shownToastCount();
        click(custom, R.id.btn_next);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(custom).peekNextStartedActivity());
        click(choose);
        click(custom, R.id.btn_next);
        NamedButtonActivity named = next(custom, NamedButtonActivity.class);
        type(named, R.id.create_or_modify_name_edt, "Meeting");
        waitForVirtualPanels();
        click(named, R.id.create_or_modify_complete_edt);

        // No bridge is in reach, so sending the rule ends in the connection-failed dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt) != null);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt);
        assertEquals(String.format(named.getString(R.string.tip_cmd_gatt_connection_failed), 903), String.valueOf(tip.getText()));
    }
}
