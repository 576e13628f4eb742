/*
 * Robolectric tests that drive the Drop Copies and Promotion Details screens through their add
 * forms, list screens, notification entry and offline-upload screens, then check both what the
 * phone shows and what the back end reports. Static helpers type into fields, pick spinner
 * positions, tap buttons by label and wait for the toast or confirm dialog an action raises.
 * served() reads the back end's JSON view so a test can check which fields reached it. Each test
 * signs in as employee 1001 first; the offline tests turn wifi off to queue records locally, then
 * on again before uploading them. Two system properties are shared across tests: the rule sets the
 * spinner property around each test, and every test must finish with "backend.plain" never set.
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.fcm.FirebaseMessagingService;
import com.evdemex.host.Phone;
import com.evdemex.ui.CommonDashboardActivity;
import com.evdemex.ui.circulation.OfflineDataDialog;
import com.evdemex.ui.circulation.ViewDropCopiesActivity;
import com.evdemex.ui.circulation.ViewPromotionDetailsActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs each test on a simulated device, so activities, dialogs, toasts and
 * notifications can be inspected through its shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class DropPromotionTest {

    /**
     * Runs after every test. clearProperty returns the previous value, so the assertion fails if
     * anything set "backend.plain" during the test, and clearing it keeps it from reaching the
     * next test.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    /** Spinners report a selection on layout, as on a phone, not at once with whatever position is set. */
    static TestRule realSpinners() {
        // ExternalResource calls before() ahead of each test and after() once it ends, even when
        // it fails, so the property never outlives the test that set it.
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("robolectric.useRealSpinnerSelection", "true");
            }

            @Override
            protected void after() {
                System.clearProperty("robolectric.useRealSpinnerSelection");
            }
        };
    }

    /**
     * JUnit 4 applies a rule only from a public, non-static field, and builds a fresh one for each
     * test method.
     */
    @Rule
    public final TestRule realSpinners = realSpinners();

    /**
     * Writes straight into the view with setText instead of typing keys. A wrong id gives a
     * NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Searches under any view, not just an activity, so it works inside a list row as well as on a
     * whole screen.
     */
    static void pick(View v, int id, int position) {
        ((Spinner) v.findViewById(id)).setSelection(position);
        // With real spinner selection the choice is reported only after layout. The condition
        // never holds, so this acts as a fixed pause of 50 that lets the layout pass and the
        // selection listener run.
        Phone.idleUntil(() -> false, 50);
    }

    /** Taps the button with this label, as the layout's onClick would be reached. */
    static boolean tap(View v, String label) {
        // A button matches only if its text equals the label and it is shown. A hidden button with
        // the same label, such as one in a collapsed row, is skipped.
        if (v instanceof Button && label.contentEquals(((Button) v).getText()) && v.isShown()) {
            return v.performClick();
        }
        // Depth-first search through the children in order. The first shown match is clicked, and
        // its true result passes back up and stops the search.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        // False when no shown button carries the label; most callers here ignore the result.
        return false;
    }

    /**
     * Confirms the most recent dialog. The cast fails if that dialog is not an androidx
     * AlertDialog.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The toast that the action brings, or null when it brings a new dialog instead. */
    static String toastAfter(Runnable action) {
        // Clears earlier toasts so one left over from a previous step cannot pass as this action's
        // answer.
        ShadowToast.reset();
        // Remembers the dialog already on screen, so that only a different, newly raised
        // AlertDialog ends the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // Waits up to 20000 for either a toast or a new confirm dialog, whichever comes first.
        Phone.idleUntil(() -> ShadowToast.getLatestToast() != null
                || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
        // Because the toasts were reset, this is null when the action raised only a dialog.
        // addPromotion relies on that null to decide it must confirm.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows of a list, all laid out at once on a tall screen. */
    static List<View> children(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        // Measuring and laying out at 1000 by 40000 pixels lets the RecyclerView bind every row at
        // once, not just the few a normal screen holds, so rows further down can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 40000);
        List<View> rows = new ArrayList<>();
        // Only rows attached after that layout are collected; a list taller than 40000 pixels
        // would lose its last rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The texts of a list's rows. */
    static List<String> rows(View root, int list) {
        List<String> rows = new ArrayList<>();
        for (View row : children(root, list)) {
            // Each entry is the row's full screen text as Phone.screenText gives it, in layout
            // order.
            rows.add(Phone.screenText(row));
        }
        return rows;
    }

    /** The row of a list whose text holds this value. */
    static View row(View root, int list, String text) {
        for (View row : children(root, list)) {
            // A substring match, and the first row that matches wins.
            if (Phone.screenText(row).contains(text)) {
                return row;
            }
        }
        // Null when no row matches yet. Callers wrap this in idleUntil to wait until a sync has
        // filled the list.
        return null;
    }

    static View screen(Activity a) {
        // The decor view is the root of the activity's own window, so id searches from it reach
        // the toolbar as well as the content.
        return a.getWindow().getDecorView();
    }

    /** Fills the Add Drop Copies form for this agent (position in its list) and taps Submit. */
    static String addDrop(Activity add, int agent, String subscriber, String endDate) {
        // The agent is a position in the agent spinner. The user type (3) and reason (1) positions
        // are fixed for every drop.
        pick(screen(add), R.id.dpnr_country, agent);
        type(add, R.id.etSubscriberName, subscriber);
        type(add, R.id.etStreet, "Main Road");
        type(add, R.id.etMobileNo, "9100000001");
        pick(screen(add), R.id.spUserType, 3);
        type(add, R.id.tvStartDate, "2024-02-01");
        type(add, R.id.tvEndDate, endDate);
        pick(screen(add), R.id.spReason, 1);
        // Returns the validation toast. It is null when Submit passed validation and raised the
        // confirm dialog instead, in which case the caller still has to call yes().
        return toastAfter(() -> tap(screen(add), "Submit"));
    }

    /** Fills the Add Promotion Details form and taps Submit; the answer is the toast or the confirm dialog's. */
    static String addPromotion(Activity add, String subscriber, String mobile, String village, int constituency) {
        // The constituency is picked first, before the text fields are filled.
        pick(screen(add), R.id.spConstituency, constituency);
        type(add, R.id.etSubscriberName, subscriber);
        type(add, R.id.etMobileNo, mobile);
        type(add, R.id.etHouseNo, "12");
        type(add, R.id.etStreet, "Lake Road");
        type(add, R.id.etSubVillageTown, village);
        pick(screen(add), R.id.spNewConverted, 1);
        pick(screen(add), R.id.spUserType, 3);
        type(add, R.id.etNoofCopies, "2");
        // Submit gives a toast only when validation fails. For example, a nine-digit mobile number
        // comes back here at once as the 10-digit message.
        String toast = toastAfter(() -> add.findViewById(R.id.btnSubmit).performClick());
        // With no toast, the confirm dialog is showing, so yes() accepts it and the toast that
        // follows is returned.
        return toast != null ? toast : toastAfter(DropPromotionTest::yes);
    }

    @Test
    public void dropsAddedOnlineAreListedAndARowsFinalStatusIsSent() throws Exception {
        // Signs in as employee 1001; every drop and promotion below is recorded under that code.
        Activity dash = Phone.signIn("1001", "cir123");
        // The list screen is opened before any drop exists, so its counts tab first loads with
        // nothing to count. That is checked later.
        Activity view = Phone.openMenu(dash, "Drop Copies", R.id.tvMenuView);

        Activity add = Phone.openMenu(dash, "Drop Copies", R.id.tvMenuAdd);
        // Copies are 0 and the subscriber name is empty, and the name message comes back. This
        // shows the name is checked before the copies.
        type(add, R.id.etCopies, "0");
        assertEquals("Subscriber Name should not be empty", addDrop(add, 1, "", "2024-03-09"));
        // The second try fixes the name but keeps 0 copies, so the copies check is now the one
        // that fails.
        String toast = toastAfter(() -> {
            pick(screen(add), R.id.spUserType, 3);
            type(add, R.id.etCopies, "0");
            type(add, R.id.etSubscriberName, "Online Drop One");
            tap(screen(add), "Submit");
        });
        assertEquals("Please enter valid Drop Copies.", toast);
        // With 2 copies validation passes. The tap raises the confirm dialog, whose result is
        // ignored, and yes() brings the success toast.
        type(add, R.id.etCopies, "2");
        toastAfter(() -> tap(screen(add), "Submit"));
        toast = toastAfter(DropPromotionTest::yes);
        assertEquals("Data is submitted successfully.", toast);
        // A successful submit closes the add form, so the next drop needs a freshly opened one.
        assertTrue(add.isFinishing());
        Activity add2 = Phone.openMenu(dash, "Drop Copies", R.id.tvMenuAdd);
        // The second drop's end date is the only one inside the date filter applied at the end of
        // this test.
        addDrop(add2, 3, "Online Drop Two", "2024-03-20");
        assertEquals("Data is submitted successfully.", toastAfter(DropPromotionTest::yes));

        // The agency-name look-up lists the matching agents; the agent-info look-up fills the picked agent's fields,
        // and the drop sent for that agent carries its code and its place's codes.
        Activity lookup = Phone.openMenu(dash, "Drop Copies", R.id.tvMenuAdd);
        // Typing a partial agency name and refreshing fills the agent spinner with the matching
        // agents.
        type(lookup, R.id.etAgencyName, "al");
        lookup.findViewById(R.id.ibRefreshAgencyName).performClick();
        // Waits until the spinner holds 3 entries. Each entry reads code : name : street :
        // village.
        assertTrue(Phone.idleUntil(() -> ((Spinner) lookup.findViewById(R.id.dpnr_country)).getCount() == 3, 20000));
        assertEquals("A1003 : Station Book Stall : Temple Street : Village Two", ((Spinner) lookup.findViewById(R.id.dpnr_country)).getItemAtPosition(2));
        pick(screen(lookup), R.id.dpnr_country, 2);
        // The agent-info refresh fills the form from the picked agent; the Central area arriving
        // in the field shows that it finished.
        lookup.findViewById(R.id.ibRefresh).performClick();
        assertTrue(Phone.idleUntil(() -> "Central".contentEquals(((TextView) lookup.findViewById(R.id.etArea)).getText()), 20000));
        assertEquals("A1003|Station Book Stall|Village Two", ((TextView) lookup.findViewById(R.id.etAgentCode)).getText() + "|"
                + ((TextView) lookup.findViewById(R.id.etAgentName)).getText() + "|" + ((TextView) lookup.findViewById(R.id.etCityVillage)).getText());
        // Position 2 is the same agent looked up above, so the back end record must carry that
        // agent's code and its habitation and village codes.
        addDrop(lookup, 2, "Looked-up Drop", "2024-04-10");
        assertEquals("Data is submitted successfully.", toastAfter(DropPromotionTest::yes));
        // Reads the drops the back end now holds for employee 1001 and takes the looked-up drop's
        // record.
        JSONObject sent = served("Drops/final/1001.json", "Looked-up Drop");
        assertEquals("A1003|H002|V02", sent.getString("agentcode") + "|" + sent.getString("habitationcode") + "|" + sent.getString("villageid"));

        // Sync reloads the list from the back end, bringing in the drops added since the screen
        // opened.
        view.findViewById(R.id.tvSync).performClick();
        assertTrue(Phone.idleUntil(() -> row(screen(view), R.id.rvDropCopies, "Online Drop Two") != null, 20000));
        View row = row(screen(view), R.id.rvDropCopies, "Online Drop Two");
        // tvMore expands the row, which shows the final-status spinner and the row's own Submit.
        row.findViewById(R.id.tvMore).performClick();
        pick(row, R.id.spFinalStatus, 2);
        assertEquals("Data is updated successfully.", toastAfter(() -> row.findViewById(R.id.btnSubmit).performClick()));

        // A second sync shows the chosen status came back from the back end, not only from the
        // row's local state.
        view.findViewById(R.id.tvSync).performClick();
        assertTrue(Phone.idleUntil(() -> Phone.screenText(row(screen(view), R.id.rvDropCopies, "Online Drop Two"))
                .contains("Final Status\nSubscribed - Verified"), 20000));
        // The counts tab, first loaded before any drop was here, reloads with the drop counts.
        ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A short pause while the counts tab reloads.
        Phone.idleUntil(() -> false, 200);
        String counts = Phone.screenText(view.findViewById(R.id.rvPromotionDetails));
        // Passing the counts text as the message shows what was on screen if the confirmed count
        // is missing.
        assertTrue(counts, counts.contains("Confirmed:\n1\n"));

        // Search by agent name, sort by agent id, and the end-date filter.
        ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Row texts with no search or filter applied, kept to check that the search narrows them.
        List<String> all = rows(screen(view), R.id.rvDropCopies);
        assertTrue(all.get(0).contains("Looked-up Drop"));
        // Searching by part of an agent's name must leave some rows but fewer than all, and each
        // of them for agent A1001.
        type(view, R.id.etSearch, "Lakshmi");
        Phone.idleUntil(() -> false, 200);
        List<String> found = rows(screen(view), R.id.rvDropCopies);
        assertTrue(found.size() > 0 && found.size() < all.size());
        for (String r : found) {
            assertTrue(r.contains("A1001 - Lakshmi News Agency"));
        }
        // Clearing the search restores every row before the sort and filter are tried.
        type(view, R.id.etSearch, "");
        view.findViewById(R.id.tvFilter).performClick();
        // Sort position 1 orders by agent id, so agent A1001 comes first.
        pick(screen(view), R.id.spSort, 1);
        assertTrue(rows(screen(view), R.id.rvDropCopies).get(0).contains("A1001 - Lakshmi News Agency"));
        // Of the three drops' end dates, only the second online drop's falls inside this range:
        // the first ends before it and the looked-up drop after it. So exactly one row is left.
        type(view, R.id.tvFromDate, "2024-03-15");
        type(view, R.id.tvToDate, "2024-03-31");
        view.findViewById(R.id.tvApply).performClick();
        found = rows(screen(view), R.id.rvDropCopies);
        assertEquals(1, found.size());
        assertTrue(found.get(0).contains("Online Drop Two"));
    }

    @Test
    public void dropsSavedOfflineOutliveTheListsSyncAndAreUploaded() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        // A drop submitted online first, so the list also holds a record from the back end.
        addDrop(Phone.openMenu(dash, "Drop Copies", R.id.tvMenuAdd), 2, "Synced Drop", "2024-04-01");
        toastAfter(DropPromotionTest::yes);
        // With wifi off, submitting saves the drop on the phone, shows the offline toast and still
        // closes the form.
        Phone.wifi(false);
        for (String subscriber : new String[]{"Offline Drop One", "Offline Drop Two"}) {
            Activity add = Phone.openMenu(dash, "Drop Copies", R.id.tvMenuAdd);
            assertEquals("There is no internet connection. So data is saved in offline.", addDrop(add, 2, subscriber, "2024-04-02"));
            assertTrue(add.isFinishing());
        }
        // Wifi is back on before the notification opens the list, so its sync and the uploads can
        // reach the back end.
        Phone.wifi(true);

        // The drop-copies notification opens the list, which first sends pending drops to the upload screen.
        Intent fromFcm = notified(dash, "CirViewDropCopies");
        // The notification's Intent opens the drop list. Because local drops are pending, it moves
        // on to the upload screen, which follow() returns.
        Activity drops = Phone.follow(Robolectric.buildActivity(ViewDropCopiesActivity.class, fromFcm).setup().get(), 2000);
        // synced() waits for the list's progress dialog to close before the local table is read.
        assertTrue(synced());
        DatabaseHandler db = new DatabaseHandler(dash);
        // Both offline drops are still in the local table under "no", so opening the list did not
        // upload them by itself.
        assertEquals(2, db.getDropCopies("no").size());
        assertEquals("Total Offline Messages : 2", ((TextView) drops.findViewById(R.id.tvTotal)).getText().toString());
        ListView lv = drops.findViewById(R.id.lv);
        // Submitting the first row uploads one drop, and the upload screen closes afterwards.
        assertEquals("Data is submitted successfully.", toastAfter(() ->
                lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnSubmit).performClick()));
        assertTrue(drops.isFinishing());

        // The pending-drops dialog, opened by its own Intent, lists what is left and submits it all.
        Activity dialog = Robolectric.buildActivity(OfflineDataDialog.class).setup().get();
        // Only the second offline drop is left, shown under its agent's name.
        ListView left = dialog.findViewById(R.id.lv);
        assertEquals(1, left.getAdapter().getCount());
        View only = left.getAdapter().getView(0, null, left);
        assertEquals("Agent Name : Gopal Paper Point", ((TextView) only.findViewById(R.id.textView1)).getText().toString());
        // textView2 submits everything left, after which the dialog closes and the local table is
        // empty.
        toastAfter(() -> only.findViewById(R.id.textView2).performClick());
        assertTrue(dialog.isFinishing());
        assertEquals(0, db.getAllDropCopies().size());

        // The offline drop's creation time on the back end starts with today's date in yyyy-MM-dd
        // form.
        String made = served("Drops/final/1001.json", "Offline Drop Two").getString("createdon");
        assertTrue(made, made.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Reopening with the same notification Intent, now with nothing pending, stays on the
        // list, which must show both offline drops from the back end.
        Activity list = Robolectric.buildActivity(ViewDropCopiesActivity.class, fromFcm).setup().get();
        assertTrue(Phone.idleUntil(() -> row(screen(list), R.id.rvDropCopies, "Offline Drop One") != null
                && row(screen(list), R.id.rvDropCopies, "Offline Drop Two") != null, 20000));
        // The toolbar's home button leads back to the dashboard.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(CommonDashboardActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The record of this subscriber that the back end serves in this view. */
    static JSONObject served(String view, String subscriber) throws Exception {
        // Fetches the view's JSON array from the back end and scans for the first record whose
        // subname matches exactly.
        JSONArray rows = new JSONArray(LoginDashboardTest.http("https://circulation.example/apps/Jsons/" + view, null));
        for (int i = 0; i < rows.length(); i++) {
            if (subscriber.equals(rows.getJSONObject(i).getString("subname"))) {
                return rows.getJSONObject(i);
            }
        }
        // A missing record fails the test with the subscriber and view named.
        throw new AssertionError("no " + subscriber + " in " + view);
    }

    /** Waits until the list's sync has answered and put its progress dialog away. */
    static boolean synced() {
        // Done once the newest dialog is no longer showing, waiting up to 20000. The newest dialog
        // is taken to be the list's progress dialog.
        return Phone.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
    }

    /** The Intent of the notification that a push message of this type raises. */
    static Intent notified(Activity a, String type) {
        // Clearing all notifications first makes sure the one read at index 0 is raised by this
        // message, not an earlier one.
        NotificationManager manager = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // msgtype chooses which screen the notification opens; the other keys fill its title, text
        // and sender.
        RemoteMessage message = new RemoteMessage(Map.of("msgtype", type, "payload_title", "Check",
                "payload_message", "Records to verify", "sendby", "1005", "version", "4"));
        // The service is built and handed the message directly, so no push delivery is involved.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(message);
        // The saved Intent inside the notification's PendingIntent is what tapping it would start.
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void promotionsAddedOnlineAreListedAndARowsDeliveryIsSent() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity add = Phone.openMenu(dash, "Promotion Details", R.id.tvMenuAdd);
        // "920000001" has only nine digits, so validation rejects it and the form stays open for
        // the corrected try on the next line.
        assertEquals("MobileNo should be 10 digit.", addPromotion(add, "Promo Reader One", "920000001", "Old Town", 0));
        assertEquals("Data is submitted successfully.", addPromotion(add, "Promo Reader One", "9200000001", "Old Town", 0));
        assertTrue(add.isFinishing());
        // The second promotion uses constituency position 1 and the New Town village, which the
        // search and filter below rely on.
        assertEquals("Data is submitted successfully.",
                addPromotion(Phone.openMenu(dash, "Promotion Details", R.id.tvMenuAdd), "Promo Reader Two", "9200000002", "New Town", 1));

        Activity view = Phone.openMenu(dash, "Promotion Details", R.id.tvMenuView);
        assertTrue(Phone.idleUntil(() -> row(screen(view), R.id.rvPromotionDetails, "Promo Reader Two") != null, 20000));
        View row = row(screen(view), R.id.rvPromotionDetails, "Promo Reader Two");
        // Expanding the row shows the delivery date, reason and remarks fields that tvEdit
        // submits.
        row.findViewById(R.id.tvMore).performClick();
        ((TextView) row.findViewById(R.id.tvDeliveryDate)).setText("2024-06-30");
        pick(row, R.id.spImplementReason, 1);
        ((TextView) row.findViewById(R.id.etImpRemarks)).setText("Paper delivered");
        assertEquals("Data is submitted successfully.", toastAfter(() -> row.findViewById(R.id.tvEdit).performClick()));
        view.findViewById(R.id.tvSync).performClick();
        // The wait succeeds only once a sync brings the delivery date and remarks back from the
        // back end, proving they were stored there.
        assertTrue(Phone.idleUntil(() -> {
            View synced = row(screen(view), R.id.rvPromotionDetails, "Promo Reader Two");
            return synced != null && "2024-06-30".contentEquals(((TextView) synced.findViewById(R.id.tvDeliveryDate)).getText())
                    && "Paper delivered".contentEquals(((TextView) synced.findViewById(R.id.etImpRemarks)).getText());
        }, 20000));
        assertTrue(Phone.screenText(row(screen(view), R.id.rvPromotionDetails, "Promo Reader Two")).contains("Status\nSubscribed\n"));

        ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(1);
        // tvSyncCount reloads the counts page.
        view.findViewById(R.id.tvSyncCount).performClick();
        Phone.idleUntil(() -> false, 200);
        // Fragment index 1 is the counts page of the view pager.
        String counts = Phone.screenText(((FragmentActivity) view).getSupportFragmentManager().getFragments().get(1).getView());
        // The counts must carry today's date as month and day, a Promotions heading, and a
        // Subscribed count other than zero.
        assertTrue(counts, counts.contains(new SimpleDateFormat("MMM,dd").format(new Date()) + "\n")
                && counts.contains("Promotions\n") && !counts.contains("Subscribed\n0\n"));
        ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Searching by village must leave only New Town rows.
        type(view, R.id.etSearch, "New Town");
        Phone.idleUntil(() -> false, 200);
        for (String r : rows(screen(view), R.id.rvPromotionDetails)) {
            assertTrue(r.contains("New Town"));
        }
        type(view, R.id.etSearch, "");
        // A date range wide enough for every promotion, so only constituency position 2 narrows
        // the list to the second reader.
        type(view, R.id.tvFromDate, "2000-01-01");
        type(view, R.id.tvToDate, "2099-12-31");
        pick(screen(view), R.id.spConstituency, 2);
        view.findViewById(R.id.tvApply).performClick();
        List<String> found = rows(screen(view), R.id.rvPromotionDetails);
        assertEquals(1, found.size());
        assertTrue(found.get(0).contains("Promo Reader Two"));

        // Department 2 edits a row's RC remarks only.
        dash.getSharedPreferences("com.evdemex", 0).edit().putString("deptid", "2").commit();
        // Reopened with department id 2 in the shared preferences, the list offers the RC remarks
        // field for editing.
        Activity rc = Phone.openMenu(dash, "Promotion Details", R.id.tvMenuView);
        assertTrue(Phone.idleUntil(() -> row(screen(rc), R.id.rvPromotionDetails, "Promo Reader Two") != null, 20000));
        View rcRow = row(screen(rc), R.id.rvPromotionDetails, "Promo Reader Two");
        ((TextView) rcRow.findViewById(R.id.etRCRemarks)).setText("Reader called back");
        assertEquals("Data is submitted successfully.", toastAfter(() -> rcRow.findViewById(R.id.tvEdit).performClick()));
        // The RC remarks are checked on the back end under its remarks field.
        assertEquals("Reader called back", served("Promotion/final/1001.json", "Promo Reader Two").getString("remarks"));
    }

    @Test
    public void promotionsSavedOfflineOutliveTheListsSyncAndAreUploaded() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        // An online promotion first, so the list has a back end record when the offline one is
        // queued.
        addPromotion(Phone.openMenu(dash, "Promotion Details", R.id.tvMenuAdd), "Synced Promo", "9200000008", "Far Town", 0);
        Phone.wifi(false);
        Activity offline = Phone.openMenu(dash, "Promotion Details", R.id.tvMenuAdd);
        // An increase reason is picked here because addPromotion does not set it; its text is
        // checked on the back end later.
        pick(screen(offline), R.id.spIncReason, 1);
        assertEquals("There is no internet connection. So data is saved in offline.", addPromotion(offline, "Offline Promo", "9200000009", "Far Town", 0));
        // The division is the text after the first colon of the chosen constituency, trimmed, so
        // an item "X : Y" gives "Y". It must equal the constcode sent.
        String division = ((Spinner) offline.findViewById(R.id.spConstituency)).getSelectedItem().toString().split(":")[1].trim();
        String reason = ((Spinner) offline.findViewById(R.id.spIncReason)).getSelectedItem().toString();
        Phone.wifi(true);

        // Opening promotions from a notification runs a sync, but the offline record stays pending
        // locally.
        Activity view = Robolectric.buildActivity(ViewPromotionDetailsActivity.class, notified(dash, "CirViewPromotions")).setup().get();
        assertTrue(synced());
        DatabaseHandler db = new DatabaseHandler(dash);
        assertEquals(1, db.getAllPromotionDetails("no").size());
        shadowOf(view).clickMenuItem(android.R.id.home);
        assertEquals(CommonDashboardActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());

        // The offline hub must show 1 pending promotion before its row is opened.
        Activity pending = offlineScreen(dash, R.id.tvPromotionDetsOfflineCount, "1");
        ListView lv = pending.findViewById(R.id.lv);
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("Offline Promo", ((TextView) first.findViewById(R.id.tvAgent)).getText().toString());
        assertEquals("Data is submitted successfully.", toastAfter(() -> first.findViewById(R.id.btnSubmit).performClick()));
        // After the only record is uploaded, the screen reports no data and the local table holds
        // nothing under "no".
        assertEquals("No Data found.", ((TextView) pending.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals(0, db.getAllPromotionDetails("no").size());
        JSONObject sent = served("Promotion/final/1001.json", "Offline Promo");
        assertEquals(division + "|" + reason, sent.getString("constcode") + "|" + sent.getString("increasing_reason_name"));

        // A promotion changed on the phone after its upload goes to the promotion update endpoint.
        ContentValues changed = new ContentValues();
        // Marks the uploaded row as changed on the phone, so the hub lists it again as a pending
        // update.
        changed.put("remarks", "Changed offline");
        changed.put("offline_type", "update");
        changed.put("is_rec_modify", "yes");
        db.getWritableDatabase().update(DatabaseHandler.TB_PROMOTION_DET, changed, "subname=?", new String[]{"Offline Promo"});
        Activity update = offlineScreen(dash, R.id.tvPromotionDetsOfflineCount, "1");
        ListView ulv = update.findViewById(R.id.lv);
        // Submitting it sends the change; afterwards the local table again holds nothing under
        // "no".
        toastAfter(() -> ulv.getAdapter().getView(0, null, ulv).findViewById(R.id.btnSubmit).performClick());
        assertEquals(0, db.getAllPromotionDetails("no").size());
        Activity synced = Phone.openMenu(dash, "Promotion Details", R.id.tvMenuView);
        // The back end list must show the changed remarks in the RC remarks field of that row.
        assertTrue(Phone.idleUntil(() -> {
            View row = row(screen(synced), R.id.rvPromotionDetails, "Offline Promo");
            return row != null && "Changed offline".contentEquals(((TextView) row.findViewById(R.id.etRCRemarks)).getText());
        }, 20000));
    }

    /** Opens the drawer's offline-data hub, checks a record count and taps that row. */
    static Activity offlineScreen(Activity dash, int count, String expected) {
        ((NavigationView) dash.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.offline_data, 0);
        // The drawer item starts the hub, which follow() returns from the dashboard.
        Activity hub = Phone.follow(dash, 2000);
        assertEquals(expected, ((TextView) hub.findViewById(count)).getText().toString());
        ((View) hub.findViewById(count).getParent()).performClick();
        // Tapping the count's parent row starts the matching pending-data screen, which follow()
        // returns.
        return Phone.follow(hub, 2000);
    }
}
