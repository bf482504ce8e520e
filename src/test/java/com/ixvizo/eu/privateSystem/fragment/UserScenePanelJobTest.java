/*
 * Runs one end-to-end flow on Robolectric. The test puts a trigger table for the four-key panel in
 * the fake cloud, then uploads and shares an installer project that holds the panel. After the app
 * downloads its basic data, a user enters the share code and opens the area's scene page. Tapping
 * the third key must write a packet to the linked bridge that carries that key's group and scene.
 * Each step waits for the state the step before it leaves, so the calls must stay in this order.
 */
package com.ixvizo.eu.privateSystem.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.SelectCharacterActivity;
import com.ixvizo.eu.privateSystem.aty.scene.ScenesTestSupport;
import com.ixvizo.eu.privateSystem.aty.user.UserAreaActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserSceneActivity;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cloud.CloudServer;

/**
 * A share user's panel page: the four-key scene panel's buttons come from the cloud's trigger
 * table, and a tap on one sends its scene call to the panel key's group.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScenePanelJobTest extends ScenesTestSupport {

    @Test
    public void panelButtonTapSendsItsSceneCall() throws Exception {
        // The catalogue: keys 1 and 2 of the four-key panel (class 512, SKU 775) switch off and on
        // (message 785), keys 3 and 4 call scenes 1 and 2 (message 781).
        List<Map<String, Object>> keys = new ArrayList<>();
        for (int key = 1; key <= 4; key++) {
            Map<String, Object> trigger = new LinkedHashMap<>();
            // The message ids are the hex forms of the numbers above: 0x0311 is 785 and 0x030D is
            // 781.
            trigger.put("msgID", key <= 2 ? "0x0311" : "0x030D");
            trigger.put("commandType", 1);
            // Key 1 gets 0x00 and key 2 gets 0x01; key 3 gets 0x00000001 and key 4 gets
            // 0x00000002, so key - 2 is the scene number.
            trigger.put("commandDetail", key <= 2 ? "0x0" + (key - 1) : "0x0000000" + (key - 2));
            trigger.put("phyPosition", key);
            trigger.put("keyID", key);
            keys.add(trigger);
        }
        CloudServer.addTriggerAbility("0x02000307", 1, keys);

        // The installer shares an area that holds the panel.
        ProjectActivity project = openNewProject("panelhost@example.com", "Villa");
        openNewArea(project, "Lounge");
        Room lounge = new PublicManager().GET_CURRENT_ROOM();
        PanelEuScene4Keys panel = addToCurrentRoom(new PanelEuScene4Keys(), "C0FFEE0000D1", 775);
        Outcome uploaded = new Outcome();
        // The project is uploaded before it is shared, and the test waits until the upload's
        // outcome is set.
        new PublicManager().IUPDATE_ALL_DATAS(uploaded);
        waitUntil(() -> uploaded.result != null);
        // A one-element array lets the callback hand back the share code, because an anonymous
        // class can only capture final locals.
        final String[] code = new String[1];
        new PublicManager().ISHARE("Guests", Collections.singletonList(lounge),
                Collections.<BaseControlDevice>singletonList(panel), 1, new Outcome() {
                    @Override
                    public void onSuccess(org.json.JSONObject obj, String msg) {
                        code[0] = obj.optString("Result");
                    }
                });
        waitUntil(() -> code[0] != null);

        // At start the app downloads its basic data, the trigger table among it.
        new PublicManager().IDOWNLOAD_ALL_BASIC_DATA(new Outcome());
        // Polls the local database until the download has stored the trigger row for the panel's
        // SKU.
        waitUntil(() -> DataBaseUtil.getSkuTrigger(new PanelEuScene4Keys()) != null);

        // The user scans the share code, opens the area and its scene page.
        SelectCharacterActivity select = Robolectric.buildActivity(SelectCharacterActivity.class).setup().get();
        click(select, R.id.select_character_user_layout);
        Intent scan = shadowOf(select).getNextStartedActivityForResult().intent;
        // The scan screen was started for a result; this also takes that start off the plain
        // started queue, so the next screen looked for is the one the result leads to.
        shadowOf(select).getNextStartedActivity();
        // Hands the share code back under the "deviceinfo" extra, as if the scanner had read it.
        shadowOf(select).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("deviceinfo", code[0]));
        UserAreaActivity areas = nextOf(select, UserAreaActivity.class, 30);
        RecyclerView list = areas.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).itemView);
        BluetoothGatt gatt = linkBridge("C0FFEE0000D9");
        UserSceneActivity scenes = next(areas, UserSceneActivity.class);

        View decor = scenes.getWindow().getDecorView();
        // Each poll forces a measure and layout at a fixed 480 by 1600 size, so views that are
        // only built during layout can appear; the wait ends once the first key's view exists.
        waitUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 1600);
            return scenes.findViewById(R.id.rl_four_one) != null;
        });
        TextView third = scenes.findViewById(R.id.tv_four_three);
        // Key 3 calls scene 1, so its label is the button string followed by 1.
        assertEquals(scenes.getString(R.string.button) + 1, String.valueOf(third.getText()));
        click(scenes.findViewById(R.id.rl_four_three));
        byte[] call = sentPacket(gatt, (short) 781);
        long keyGroup = panel.getButtonGpNo(panel.getMac(), 3);
        // The packet's group number field must hold key 3's group; the group is cast to short
        // because the field is read back as two bytes.
        assertEquals((short) keyGroup, ByteUtil.byteToShort(call, BLEProtocal.POS_GP_NO));
        // The fourth parameter byte must be 1, the low byte of key 3's commandDetail 0x00000001.
        assertEquals(1, call[BLEProtocal.POS_PARAMETERS + 3]);
    }
}
