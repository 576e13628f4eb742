/*
 * Tests push-message handling and several small screens under Robolectric. `deliver` builds an FCM
 * data map and hands it to a freshly set-up `FirebaseMessagingService`. The tests then read the
 * posted notifications from the shadow `NotificationManager` and the launched intents from the
 * shadow application. `Backend.start` and the `Phone` helpers supply the backend and device
 * controls that the screens need, such as wifi, sign-in and waiting for the looper.
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.evdemex.FcmImageTest;
import com.evdemex.R;
import com.evdemex.RetrofitDemo;
import com.evdemex.TestButton;
import com.evdemex.TestFragment2;
import com.evdemex.TestVolleySingletop;
import com.evdemex.backend.Backend;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.fcm.FirebaseMessagingService;
import com.evdemex.host.Phone;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.ui.LoginActivity;
import com.evdemex.ui.circulation.AppUpdateActivity;
import com.evdemex.ui.circulation.ImagePreviewActivity;
import com.evdemex.ui.circulation.OfflineDataSubmitDashboardActivity;
import com.evdemex.ui.circulation.RequestNewFCMIdActicity;
import com.evdemex.ui.circulation.ViewDropCopiesActivity;
import com.evdemex.ui.circulation.ViewNotificationActivity;
import com.evdemex.ui.circulation.ViewPromotionDetailsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationDemoTest {

    /**
     * `clearProperty` removes "backend.plain" and returns its old value, so this fails if anything
     * in the test set it, and the next test starts without it.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    /**
     * JUnit makes a new instance for each test, so these fields belong to that test's application
     * and notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void eachMessageTypeNotifiesWithItsScreen() throws Exception {
        // Each pair holds a message type and the screen its notification must open; "Circular" is
        // expected to open the login screen.
        Object[][] types = {{"AppUpdate", AppUpdateActivity.class}, {"CirViewDropCopies", ViewDropCopiesActivity.class},
                {"CirViewPromotions", ViewPromotionDetailsActivity.class}, {"Circular", LoginActivity.class}};
        for (Object[] type : types) {
            // Clearing first means `size() == 1` and `get(0)` refer only to this type's
            // notification.
            notifications.cancelAll();
            // Version "5" is a version the next test shows is accepted.
            deliver((String) type[0], "5");
            assertEquals(1, shadowOf(notifications).size());
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Title " + type[0], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Message " + type[0], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Firing the content intent is recorded by the shadow application, and
            // `getNextStartedActivity` takes that intent off its queue.
            notification.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("fcm", opened.getStringExtra("from"));
            assertEquals(((Class<?>) type[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void onlyANewerVersionAndAGivenTypeNotify() {
        // These four must stay silent: versions 4 and 4.1, a missing version, and a message with
        // no type (so, per `deliver`, no title or text either).
        String[][] silent = {{"AppUpdate", "4"}, {"AppUpdate", "4.1"}, {"AppUpdate", null}, {null, "5"}};
        for (String[] message : silent) {
            deliver(message[0], message[1]);
        }
        // Checked once after all four, so any single one notifying fails the test.
        assertEquals(0, shadowOf(notifications).size());
        // A lower-case type with version 10 still notifies.
        deliver("appupdate", "10");
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void appUpdateWaitsForOfflineRecordsElseRefusesAPackageNotSignedLikeTheApp() throws Exception {
        Backend.start();
        // Opened as a notification tap would open it, with from=fcm.
        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, fromFcm(AppUpdateActivity.class)).setup().get();
        // The latest dialog is taken to be the download progress dialog that the screen shows on
        // start.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits until the dialog is dismissed, giving up after the 20000 limit.
        assertTrue(Phone.idleUntil(() -> !progress.isShowing(), 20000));
        assertEquals(100, progress.getProgress());
        // The download reached 100, yet no app-update.apk remains in Downloads, no install screen
        // is started and the screen stays open.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-update.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(update.isFinishing());

        // Once one drop-copy row is stored locally, opening the screen finishes it at once and
        // passes the user to the offline submit dashboard, tagged from=AppUpdate.
        new DatabaseHandler(app).addDropCopies(new DropCopies());
        update = Robolectric.buildActivity(AppUpdateActivity.class, fromFcm(AppUpdateActivity.class)).setup().get();
        assertTrue(update.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineDataSubmitDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AppUpdate", next.getStringExtra("from"));
    }

    @Test
    public void aNewNotificationIdIsStoredAndSent() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        ((NavigationView) dash.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.Notification, 0);
        // `Phone.follow` returns the screen that the Notification menu item opened.
        Activity screen = Phone.follow(dash, 500);
        assertEquals(RequestNewFCMIdActicity.class, screen.getClass());
        // With wifi off, the tap only toasts and must not store any "fcmid".
        Phone.wifi(false);
        screen.findViewById(R.id.btnGetNewID).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(app.getSharedPreferences("com.evdemex", 0).getString("fcmid", null));
        Phone.wifi(true);
        screen.findViewById(R.id.btnGetNewID).performClick();
        // With wifi back, the screen finishes after saving, and the stored token is the one shown
        // in its fcmid text view.
        assertTrue(Phone.idleUntil(screen::isFinishing, 10000));
        assertEquals("Notification id saved.", ShadowToast.getTextOfLatestToast());
        String token = app.getSharedPreferences("com.evdemex", 0).getString("fcmid", null);
        assertEquals(token, ((TextView) screen.findViewById(R.id.fcmid)).getText().toString());

        // The notification viewer opens without extras, and its close label finishes it.
        Activity notification = Robolectric.buildActivity(ViewNotificationActivity.class).setup().get();
        notification.findViewById(R.id.tvClose).performClick();
        assertTrue(notification.isFinishing());
    }

    @Test
    public void demoScreensOpenAndShowWhatTheyFetch() throws Exception {
        Backend.start();
        Phone.wifi(true);
        Robolectric.buildActivity(RetrofitDemo.class).setup();
        // RetrofitDemo reports what it fetched as a toast; the test waits for that exact text.
        assertTrue(Phone.idleUntil(() -> "Blue Comet --".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(Robolectric.buildActivity(TestVolleySingletop.class).setup().get().isFinishing());

        // The adapter must list nine images, and each one has to show a fetched image.
        RecyclerView images = Robolectric.buildActivity(FcmImageTest.class).setup().get().findViewById(R.id.rv);
        assertEquals(9, images.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            // A copy of `i`, because the lambda below may only capture an effectively final
            // variable.
            int at = i;
            // Scrolling makes the RecyclerView bind a holder for that position, so
            // `findViewHolderForAdapterPosition` can stop returning null.
            images.scrollToPosition(at);
            assertTrue("image " + at, Phone.idleUntil(() -> images.findViewHolderForAdapterPosition(at) != null
                    && fetched(((ImageView) images.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.imageView2)).getDrawable()), 10000));
        }

        TestButton button = Robolectric.buildActivity(TestButton.class).setup().get();
        assertTrue(button.getSupportFragmentManager().findFragmentById(R.id.fl2) instanceof TestFragment2);

        // A 40 by 20 bitmap is passed as the "BitmapImage" extra; the width of 40 is read back
        // from the ImageView to show the same image arrived.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent(app, ImagePreviewActivity.class).putExtra("BitmapImage", bitmap)).setup().get();
        Drawable shown = ((ImageView) preview.findViewById(R.id.ivImagePreview)).getDrawable();
        assertEquals(40, ((BitmapDrawable) shown).getBitmap().getWidth());
        preview.findViewById(R.id.tvClose).performClick();
        assertTrue(preview.isFinishing());
    }

    /**
     * A null type leaves out the type, title and message keys, and a null version leaves out the
     * version key; "sendby" is always set. The service is set up through its lifecycle before the
     * message is passed straight to `onMessageReceived`.
     */
    private void deliver(String msgtype, String version) {
        Map<String, String> data = new HashMap<>();
        if (msgtype != null) {
            data.put("msgtype", msgtype);
            data.put("payload_title", "Title " + msgtype);
            data.put("payload_message", "Message " + msgtype);
        }
        if (version != null) {
            data.put("version", version);
        }
        data.put("sendby", "Circulation head office");
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Builds the intent a notification tap would carry, with "from" set to "fcm".
     */
    private Intent fromFcm(Class<?> screen) {
        return new Intent(app, screen).putExtra("from", "fcm");
    }

    /** Glide shows a fetched image (cross-faded in, or straight from its cache); a failed one shows no_image. */
    private static boolean fetched(Drawable drawable) {
        // `&&` binds tighter than `||`, so the cast runs only for a `TransitionDrawable`. Layer 1
        // of that drawable is the image being faded in.
        return drawable instanceof GlideBitmapDrawable
                || drawable instanceof TransitionDrawable && ((TransitionDrawable) drawable).getDrawable(1) instanceof GlideBitmapDrawable;
    }
}
