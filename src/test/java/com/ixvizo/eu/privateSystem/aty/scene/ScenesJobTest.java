package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.NamedButtonActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.SetButtonActivity;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.db.DataBaseUtil;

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

    /** Adds an area on the project's area tab and opens it. */
    static AreaActivity openNewArea(ProjectActivity project, String name) throws Exception {
        waitUntil(() -> project.findViewById(R.id.area_add_area_btn) != null);
        click(project, R.id.area_add_area_btn);
        CreateAreaActivity create = next(project, CreateAreaActivity.class);
        type(create, R.id.create_or_modify_name_edt, name);
        click(create, R.id.create_or_modify_complete_edt);
        waitUntil(create::isFinishing);
        RecyclerView areas = project.findViewById(R.id.recyclerview);
        waitUntil(() -> areas.getAdapter().getItemCount() == 1);
        row(areas, 0).itemView.performClick();
        return next(project, AreaActivity.class);
    }

    /** A spot light placed in the current area and stored, as the device search leaves it. */
    static LightBleSpot addLightToCurrentRoom(String mac) throws Exception {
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

    @Test
    public void customAppSceneIsChosenNamedAndSent() throws Exception {
        ProjectActivity project = openNewProject("scenes@example.com", "Plant");
        AreaActivity area = openNewArea(project, "Office");

        click(area, R.id.area_scene_btn);
        ScenesActivity menu = next(area, ScenesActivity.class);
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
        row(scenes, add).itemView.findViewById(R.id.rl_app_scene).performClick();

        SetButtonActivity setButton = next(appScenes, SetButtonActivity.class);
        addLightToCurrentRoom("C0FFEE0000A1");
        click(setButton, R.id.btn_set);
        CustomSceneActivity custom = next(setButton, CustomSceneActivity.class);
        click(custom, R.id.btn_next);
        assertEquals(custom.getString(R.string.ifttt_no_action_devices), ShadowToast.getTextOfLatestToast());

        RecyclerView lights = custom.findViewById(R.id.custom_scene_recycleview);
        System.out.println("DEBUG count=" + lights.getAdapter().getItemCount() + " lm=" + lights.getLayoutManager()
                + " room=" + new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0));
        CheckBox choose = row(lights, 0).itemView.findViewById(R.id.ck_device);
        choose.performClick();
        click(custom, R.id.btn_next);
        NamedButtonActivity named = next(custom, NamedButtonActivity.class);
        type(named, R.id.create_or_modify_name_edt, "Meeting");
        click(named, R.id.create_or_modify_complete_edt);

        // No bridge is in reach, so sending the rule ends in the connection-failed dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt) != null);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt);
        assertEquals(String.format(named.getString(R.string.tip_cmd_gatt_connection_failed), 903), String.valueOf(tip.getText()));
    }
}
