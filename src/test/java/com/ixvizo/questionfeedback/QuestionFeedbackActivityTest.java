/*
 * Drives the question feedback form end to end against a local CloudServer, which each test starts
 * and stops. open() launches the screen with an id extra and waits until the categories fetched
 * from the server are shown. runUntil alternates real sleeps with main-looper time, so background
 * network work and the main-thread callbacks both move forward. submit() waits out the one-second
 * tap guard and clears toasts, so the text it returns comes from that tap. What the server
 * received is read back from its private static feedback list by reflection.
 */
package com.ixvizo.questionfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.questionfeedback.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionFeedbackActivityTest {

    private QuestionFeedbackActivity activity;

    @Before
    public void startCloud() throws Exception {
        // The server has to be up before open() fetches the categories. The FileUtils.init call
        // below sets pathBase, which the zip check later builds its file path from.
        CloudServer.start();
        // as the app's start does (IxvizoEuApp.onCreate)
        FileUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCloud() {
        CloudServer.stop();
    }

    /**
     * Runs at most 250 rounds of a 20 ms sleep plus 20 ms of looper time, about 5 s, then fails
     * the test if the condition still does not hold.
     */
    private static void runUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Taps "submit" and returns the toast it shows (taps less than a second apart are ignored). */
    private String submit() throws Exception {
        // 1050 ms is past the one-second guard, so each call counts even when submit() is called
        // twice in a row.
        Thread.sleep(1050);
        // After the reset, the latest toast is null unless this tap shows one.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_confirm).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Writes a 16×16 blue PNG into the cache directory and returns its file Uri, which stands in
     * for an image picked from the gallery.
     */
    private static Uri picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> postedFeedback() throws Exception {
        // The field is static, so it is read with a null receiver.
        Field field = CloudServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        return (List<Map<String, Object>>) field.get(null);
    }

    /** Opens the screen as OPAPPLoad.to1PageQuestionFeedback does and waits for the categories. */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionFeedbackActivity.class)
                .putExtra(QuestionFeedbackActivity.OPPLEID, "1234");
        activity = Robolectric.buildActivity(QuestionFeedbackActivity.class, intent).setup().get();
        // The first category changing to "Device" is the sign that the server's category list has
        // been bound to the form.
        runUntil(() -> "Device".equals(text(R.id.tv_classifyone)));
    }

    @Test
    public void formIsCheckedAndTheFeedbackWithImagesAndLogsReachesTheCloud() throws Exception {
        open();
        // After loading, the form shows the first category, its first sub-category and a default
        // job.
        assertEquals("Cannot connect", text(R.id.tv_classifytwo));
        assertEquals("Installer", text(R.id.tv_job));
        String start = text(R.id.tv_questiontimestart);
        assertTrue(start, start.startsWith("Start: "));

        // On an empty form, the missing detail description is the first thing reported.
        assertEquals(activity.getString(R.string.input_detail_description), submit());
        type(R.id.et_questiondetail, "The lamp in the hall does not answer");
        type(R.id.et_name, "Ann");
        type(R.id.et_phoneoremail, "ann@example");
        // "ann@example" has no domain ending, so it is rejected as a phone number or e-mail
        // address.
        assertEquals(activity.getString(R.string.input_right_phone_mail), submit());
        type(R.id.et_phoneoremail, "ann@example.com");

        RecyclerView images = activity.findViewById(R.id.rcv_picselect);
        // With no images picked, the list holds only the add slot, and tapping it launches the
        // picker.
        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        // The picker is limited to three images.
        assertEquals(3, pick.intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
        Intent picked = new Intent();
        // Two file Uris returned in ClipData simulate a multiple-selection result from the picker.
        ClipData clip = ClipData.newRawUri("images", picture("a.png"));
        clip.addItem(new ClipData.Item(picture("b.png")));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The two picked images plus the add slot that remains give three items.
        assertEquals(3, images.getAdapter().getItemCount());

        submit();
        // This submit passes every check; the thank-you toast comes only after the upload, so it
        // is read once the screen is finishing.
        runUntil(() -> activity.isFinishing());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());

        Map<String, Object> posted = postedFeedback().get(0);
        assertEquals("1234", posted.get("uid"));
        // The category, sub-category and job are posted as codes rather than as their labels.
        assertEquals("1", posted.get("qu_cls"));
        assertEquals("11", posted.get("qu_sub_cls"));
        assertEquals("The lamp in the hall does not answer", posted.get("qu_desc"));
        assertEquals("1", posted.get("job"));
        assertEquals("Ann", posted.get("name"));
        assertEquals("ann@example.com", posted.get("contact"));
        assertEquals("4", posted.get("platform"));
        // Characters 11 to 15 of the posted sdate must match the end of the start label shown on
        // the form.
        assertTrue(start.endsWith(((String) posted.get("sdate")).substring(11, 16)));
        // The logs value is an eight-digit name followed by logimages.zip and a byte count in
        // brackets; its first token is the file name under pathBase.
        assertTrue(((String) posted.get("logs")).matches("\\d{8}logimages\\.zip \\(\\d+ bytes\\)"));
        java.util.zip.ZipFile zip = new java.util.zip.ZipFile(FileUtils.pathBase + ((String) posted.get("logs")).split(" ")[0]);
        // The archive holds both picked images under pics/ and at least one entry with logs/ in
        // its name.
        assertTrue(zip.getEntry("pics/a.png") != null && zip.getEntry("pics/b.png") != null);
        assertTrue(java.util.Collections.list(zip.entries()).toString().contains("logs/"));
        zip.close();
    }

    @Test
    public void anotherCategoryAsksForItsSubCategoryBeforeSubmitting() throws Exception {
        open();
        type(R.id.et_questiondetail, "The app closes");
        type(R.id.et_name, "Ann");
        type(R.id.et_phoneoremail, "ann@example.com");
        // Opens the category picker popup, selects its second item and confirms it.
        activity.findViewById(R.id.rl_classifyone).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.ixvizo.questionfeedback.view.pickerview.PickerView) popup.findViewById(R.id.pickview)).setSelectedItemPosition(1);
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("App", text(R.id.tv_classifyone));
        // After switching to "App" no sub-category is chosen, so submitting stops at that prompt
        // and nothing is posted.
        assertEquals(activity.getString(R.string.select_problem_classify), submit());
        assertTrue(postedFeedback().isEmpty());
    }

    @Test
    public void failedPostKeepsTheFormOpenWithTheSystemErrorTip() throws Exception {
        open();
        type(R.id.et_questiondetail, "No light");
        type(R.id.et_name, "Ann");
        // The contact is given as a phone number this time, which passes the contact check.
        type(R.id.et_phoneoremail, "+4930123456");
        // The server is stopped after the form has loaded, so the post fails.
        CloudServer.stop();
        submit();
        // The failure tip is expected with -1 as its code.
        runUntil(() -> activity.getString(R.string.tip_http_normal_sys_wrong, -1).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
