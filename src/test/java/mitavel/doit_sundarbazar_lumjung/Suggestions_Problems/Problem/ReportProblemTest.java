/*
 * Drives ReportProblemActivity under Robolectric against the StubWebService that WebServiceCase
 * starts for each test, filling the screen's package-visible views and clicking submit as a user
 * would. openWithWards idles the main looper until the ward spinner has an adapter and wardTitle
 * is set, so no test races the asynchronous ward load. Each test then checks what arrived in
 * server.problems (read through answer, which digs out submission.data.<key>.values.value), the
 * latest toast, and how many notifications the shadowed NotificationManager holds. PickedImages is
 * registered under the authority "picked" so that onActivityResult can be handed gallery results
 * pointing at files on disk.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import mitavel.doit_sundarbazar_lumjung.Authentication.Login.LoginActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportProblemTest extends WebServiceCase {

    private static final String IMAGE = new File("stubs/data/files/staff1.png").getAbsolutePath();

    private static ReportProblemActivity openWithWards() throws InterruptedException {
        ReportProblemActivity report = Robolectric.setupActivity(ReportProblemActivity.class);
        // await idles the main looper for up to 10 seconds and fails with "timed out" if the
        // condition never holds.
        await(() -> report.mWardSpinner.getAdapter() != null && report.wardTitle != null);
        return report;
    }

    /**
     * type is a spinner position; the tests treat position 0 as the placeholder that must be
     * refused.
     */
    private static void send(ReportProblemActivity report, int type, String details) {
        report.mUsername.setText("हरि");
        report.mProblemSpinner.setSelection(type);
        report.mDetailsEditText.setText(details);
        report.mSubmitBtn.performClick();
    }

    /**
     * Counts the notifications currently posted, so 1 after a successful submit and 0 after a
     * refused one.
     */
    private static int notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void aLoggedInReportReachesTheServerWithItsPhoto() throws Exception {
        // Puts a valid token in the "token" preferences; without it the server answers 401, as the
        // next test relies on.
        logIn("hari");
        allowDeviceId("356938035643809");
        // Registered before the result arrives, because the activity resolves the picked URI
        // through this provider.
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        ReportProblemActivity report = openWithWards();
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked" + IMAGE)));
        assertEquals(5, report.mWardSpinner.getAdapter().getCount());
        assertEquals(View.GONE, report.noteCardView.getVisibility());
        // The ward is left at its first entry, which is why the server sees "वडा नं. 1" without
        // any ward selection.
        send(report, 2, "धारा बिग्रियो");

        // Submissions are stored on the server's own threads, so the list is polled instead of
        // read once.
        await(() -> server.problems.size() == 1);
        JsonObject sent = server.problems.get(0);
        assertEquals("हरि", answer(sent, "one"));
        assertEquals("वडा नं. 1", answer(sent, "two"));
        assertEquals("खानेपानी", answer(sent, "three"));
        assertEquals("धारा बिग्रियो", answer(sent, "four"));
        assertEquals("356938035643809", answer(sent, "five"));
        // image_bytes is the length of the image part decoded as ISO-8859-1, one char per byte, so
        // it equals the file's size on disk.
        assertEquals(Files.size(new File(IMAGE).toPath()), sent.get("image_bytes").getAsLong());
        String submitted = app().getString(R.string.problem_submitted);
        await(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, notifications());
    }

    @Test
    public void aRefusedOrUnsentReportSaysSoAndKeepsItsDetails() throws Exception {
        allowDeviceId("356938035643809"); // not logged in: the server answers 401
        ReportProblemActivity report = openWithWards();
        String notSent = app().getString(R.string.not_submitted);
        send(report, 2, "धारा बिग्रियो");
        await(() -> notSent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("धारा बिग्रियो", report.mDetailsEditText.getText().toString());

        // Without the reset the await below would match the toast left by the first attempt and
        // prove nothing.
        ShadowToast.reset();
        // With the server gone the request fails to connect, the second failure path after the 401
        // above.
        server.close();
        report.mSubmitBtn.performClick();
        await(() -> notSent.equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog has to be dismissed on failure too, not just when the server
        // answers.
        assertEquals(false, report.mProgressDialog.isShowing());
        assertEquals("धारा बिग्रियो", report.mDetailsEditText.getText().toString());
        assertEquals(0, notifications());
    }

    @Test
    public void emptyDetailsAndThePlaceholderSendNothing() throws Exception {
        logIn("hari");
        allowDeviceId("356938035643809");
        ReportProblemActivity report = openWithWards();
        send(report, 2, "");
        // Checked right after the click with no await, so the empty-details refusal has to happen
        // synchronously.
        assertEquals("कृपया विवरण भर्नुहोस्", ShadowToast.getTextOfLatestToast());
        send(report, 0, "धारा बिग्रियो");
        assertEquals("कृपया छान्नुहोस्", ShadowToast.getTextOfLatestToast());
        // Idles the looper about 30 times 10 ms, so that a request sent in spite of the refusals
        // would have reached the server before the count.
        settle();
        assertEquals(0, server.problems.size());
    }

    /** The gallery's answer: the picked file's path in the media DATA column, none for a cloud item. */
    public static class PickedImages extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row in one column, the shape a media query for DATA returns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A path under /cloud/ gives a null DATA, like a gallery item with no local file, so
            // that case can be exercised.
            cursor.addRow(new Object[]{uri.getPath().startsWith("/cloud/") ? null : uri.getPath()});
            return cursor;
        }

        /**
         * Returning true marks the provider as created successfully.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void onlyAPickedFileWithAnImageExtensionIsShown() throws Exception {
        // No login or device id is set up, so this test exercises only picking and showing the
        // image.
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        ReportProblemActivity report = Robolectric.setupActivity(ReportProblemActivity.class);
        // Kept to compare by identity: a rejected pick must leave this exact Drawable in place.
        Drawable placeholder = report.mImageView.getDrawable();

        // The path ends in ".txt", so it must not be shown even though the provider returns a path
        // for it.
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked" + IMAGE + ".txt")));
        assertSame(placeholder, report.mImageView.getDrawable());
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/cloud/7")));
        assertSame(placeholder, report.mImageView.getDrawable());
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked" + IMAGE)));
        assertNotSame(placeholder, report.mImageView.getDrawable());
    }

    @Test
    public void eachLoginButtonOpensTheNoteWhoseLoginCarriesTheDetails() throws Exception {
        ReportProblemActivity report = Robolectric.setupActivity(ReportProblemActivity.class);
        report.mDetailsEditText.setText("खाल्डो");
        // Each of the three buttons must open a dialog; each is dismissed so the next one's dialog
        // is the latest.
        for (View button : new View[]{report.loginBtn, report.registerBtn, report.mLoginBtn}) {
            button.performClick();
            assertEquals(true, ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        report.mLoginBtn.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.dialog_suggestions_note_login_btn).performClick();

        // nextStarted waits until an activity start is recorded, then takes it off the queue.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // "1" identifies the problem module; the suggestions screen sends "2".
        assertEquals("1", login.getStringExtra("module_id"));
        assertEquals("खाल्डो", login.getStringExtra("problem_details"));
    }
}
