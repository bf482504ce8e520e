package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyAreaNameActivity;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Areas: create, open, rename and choose the type in the area settings, and switch the area on over the mesh link. */
@RunWith(RobolectricTestRunner.class)
public class AreasJobTest extends ScreensTestSupport {

    @Test
    public void areaIsCreatedRenamedAndSwitchedOnThroughTheBridge() throws Exception {
        new PublicManager().SET_AGREE_AUTHORIZE();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ProjectActivity project = openNewProject("areas@example.com", "Hotel");

        click(project, R.id.area_add_area_btn);
        CreateAreaActivity create = next(project, CreateAreaActivity.class);
        type(create, R.id.create_or_modify_name_edt, "Lobby");
        click(create, R.id.create_or_modify_complete_edt);
        waitUntil(create::isFinishing);
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        assertEquals("Lobby", new PublicManager().GET_CURRENT_ROOM().getAreaName());

        rename(area, "Foyer");
        waitUntil(() -> text(area, R.id.title_text).contains("Foyer"));

        clickTitleRight(area);
        AreaSetActivity types = next(area, AreaSetActivity.class);
        click(types, R.id.ll_areatype);
        assertEquals(types.getString(R.string.choose_areatype_title), dialogText());
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        waitUntil(() -> choices.findViewHolderForAdapterPosition(1) != null);
        choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl).performClick();
        clickDialog(R.id.dialog_right_btn);
        waitUntil(types::isFinishing);
        clickTitleRight(area);
        assertEquals("Meeting room", text(next(area, AreaSetActivity.class), R.id.tv_areatype));

        BluetoothGatt gatt = linkBridge("C0FFEE000001");
        click(area, R.id.control_all_on_btn);
        byte[] packet = sentPacket(gatt, (short) 785);
        assertEquals(new PublicManager().GET_CURRENT_ROOM().getGpNo(),
                ByteUtil.byteToShort(packet, BLEProtocal.POS_GP_NO) & 0xFFFF);
        assertEquals(1, packet[BLEProtocal.POS_PARAMETERS]);
    }

    /** Renames the area from its settings and waits for the rename screen to close. */
    private static void rename(AreaActivity area, String name) throws Exception {
        clickTitleRight(area);
        AreaSetActivity settings = next(area, AreaSetActivity.class);
        click(settings, R.id.area_set_modify_name_btn);
        ModifyAreaNameActivity rename = next(settings, ModifyAreaNameActivity.class);
        type(rename, R.id.create_or_modify_name_edt, name);
        click(rename, R.id.create_or_modify_complete_edt);
        waitUntil(rename::isFinishing);
    }

    @Test
    public void areaNameTakesANewCaseOfItself() throws Exception {
        ProjectActivity project = openNewProjectWithArea("case@example.com", "Hotel", "Lobby");
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        rename(area, "LOBBY");
        assertEquals("LOBBY", new PublicManager().GET_CURRENT_ROOM().getAreaName());
    }
}
