/*
 * Checks the share-user path from start to finish. It makes a share code for one room through the
 * SDK's ISHARE call and hands that code to the role-selection screen as the result of its scan. It
 * then checks that the shared-area list shows the one room, and that tapping the room opens its
 * scenes and makes it the current room. Last, it checks that back asks before quitting and that
 * the title's right action returns to the login screen. Control passes from select to scan result
 * to areas to scenes, and the code travels in the "deviceinfo" extra.
 */
package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.login.OPGen2LoginActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserAreaActivity;
import com.ixvizo.eu.privateSystem.aty.user.UserSceneActivity;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.renvinix.znlib.view_activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** Share user: the scanned share code opens the shared areas, an area its scenes; logout. */
@RunWith(RobolectricTestRunner.class)
public class ShareUserJobTest extends ScreensTestSupport {

    @Test
    public void scannedShareCodeShowsSharedAreasAndLogsOut() throws Exception {
        // The host's project is opened before anything is shared.
        openNewProject("host@example.com", "Home");
        Room kitchen = new Room();
        kitchen.setRoomId("1");
        kitchen.setGpNo(0x8001);
        kitchen.setAreaName("Kitchen");
        // A one-element array lets the anonymous callback store its answer, since the callback can
        // only capture effectively final locals. The value stays null until either branch runs,
        // and the wait below polls for that.
        final String[] code = new String[1];
        new PublicManager().ISHARE("Family", Collections.singletonList(kitchen), new ArrayList<BaseControlDevice>(), 1,
                new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj, String msg) {
                        // optString gives an empty string when "Result" is absent, so the wait
                        // still ends, and the later steps scan that empty code.
                        code[0] = obj.optString("Result");
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failure also writes text, so the wait ends at once instead of timing
                        // out, and the scan then carries this failure text.
                        code[0] = "failed " + errorCode;
                    }
                });
        waitUntil(() -> code[0] != null);

        Application app = ApplicationProvider.getApplicationContext();
        // Every permission in PermissionsUtils.permissions is granted up front, so the select
        // screen's checks find them granted.
        shadowOf(app).grantPermissions(PermissionsUtils.permissions);
        SelectCharacterActivity select = Robolectric.buildActivity(SelectCharacterActivity.class).setup().get();
        click(select, R.id.select_character_user_layout);
        // The capture screen's start is recorded both as a for-result start and as a plain start.
        // Popping it from the plain queue too keeps next() from finding it instead of the area
        // screen.
        Intent scan = shadowOf(select).getNextStartedActivityForResult().intent;
        shadowOf(select).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The share code comes back under "deviceinfo" with RESULT_OK, as a successful scan would
        // return it.
        shadowOf(select).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("deviceinfo", code[0]));

        UserAreaActivity areas = next(select, UserAreaActivity.class);
        // The area list fills after the screen opens, so the test waits until it holds exactly the
        // one shared room.
        waitUntil(() -> areas.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recyclerview)
                .getAdapter().getItemCount() == 1);
        clickRow(areas, R.id.recyclerview, 0, 0);
        next(areas, UserSceneActivity.class);
        // Tapping the area makes it the SDK's current room, which the scene screen relies on.
        assertEquals("Kitchen", new PublicManager().GET_CURRENT_ROOM().getAreaName());

        // Back asks before quitting; "no" leaves the areas open.
        areas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both DOWN and UP are sent because a real key press delivers both.
        areas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(areas.getString(R.string.dialog_quit_app_warn), dialogText());
        clickDialog(R.id.dialog_right_btn);
        assertFalse(areas.isFinishing());

        // The title's right action asks to log out, and the dialog's left button confirms it.
        clickTitleRight(areas);
        clickDialog(R.id.dialog_left_btn);
        assertEquals(OPGen2LoginActivity.class.getName(),
                shadowOf(areas).getNextStartedActivity().getComponent().getClassName());
    }
}
