/*
 * Runs the QR scanner screen under Robolectric. scanPicture opens it with its extras, clicks the
 * album button, answers the ACTION_GET_CONTENT request with a PNG saved in the cache directory,
 * and returns the finished activity. A picture carrying a QR code yields RESULT_OK with the
 * decoded text in the deviceinfo extra. A blank picture or a denied camera permission ends the
 * screen with result code 120.
 */
package com.renvinix.znlib.view_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvinix.znlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Opens the scanner as the private screens do, picks the picture through "album", returns the activity. */
    private CaptureActivity scanPicture(Bitmap picture) throws Exception {
        // The picture goes to a real file so that its Uri can be returned as the picked content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // scanDesc is a string resource ID, while title and album are plain text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("scanDesc", R.string.net_failure_mes).putExtra("title", "Scan").putExtra("album", "Album");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        activity.findViewById(R.id.album_btn).performClick();
        // The album click must have started a pick request for a result; its intent is answered
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back the file Uri with RESULT_OK as the picker's result; the scanner decodes it
        // and finishes.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void albumPictureWithQrCodeReturnsItsTextAsDeviceInfo() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("share-code-42", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the encoded matrix into the 200 by 200 bitmap pixel by pixel, black where the
        // matrix bit is set and white elsewhere.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ShadowActivity result = shadowOf(scanPicture(picture));
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("share-code-42", result.getResultIntent().getStringExtra("deviceinfo"));
    }

    @Test
    public void albumPictureWithoutQrCodeIsAScanProblem() throws Exception {
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A white picture has no code to read, so the scanner finishes with 120 rather than
        // RESULT_OK.
        assertEquals(120, shadowOf(scanPicture(blank)).getResultCode());
    }

    @Test
    public void deniedCameraPermissionIsAScanProblem() {
        // No extras this time; setup alone makes the screen ask for the camera permission.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Denies the request, passing back the request code and permissions it was made with.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        // The same code 120 as for a picture without a code.
        assertEquals(120, shadowOf(activity).getResultCode());
    }
}
