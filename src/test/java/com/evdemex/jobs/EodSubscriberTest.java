/*
 * Robolectric tests for field-staff day plans and their EOD, office-staff EOD with reviewer
 * remarks, simple collections and promotions, subscribers, and the older home screen's tiles and
 * drawer. Tests sign in through Phone, set field text and click views, then check both what the
 * screens list and what the back end answers to plain form POSTs sent by post(). gps() sets which
 * location providers are on and the fix they report before a screen asks for one. row() waits for
 * a list's adapter and scrolls each position into view, because only bound rows can be read. As in
 * the other tests, every test must finish with "backend.plain" never set.
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.backend.Backend;
import com.evdemex.host.Phone;
import com.evdemex.ui.LoginActivity;
import com.evdemex.ui.circulation.AddCollectionActivity;
import com.evdemex.ui.circulation.AddEODActivity;
import com.evdemex.ui.circulation.AddFieldStaffEodActivity;
import com.evdemex.ui.circulation.AddPromotionActivity;
import com.evdemex.ui.circulation.AddSubscriberActivity;
import com.evdemex.ui.circulation.TestHomeActivity;
import com.evdemex.ui.circulation.ViewCollectionActivity;
import com.evdemex.ui.circulation.ViewEODActivity;
import com.evdemex.ui.circulation.ViewFieldStaffEodActivity;
import com.evdemex.ui.circulation.ViewPromotionActivity;
import com.evdemex.ui.circulation.ViewSubscribeActivity;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class EodSubscriberTest {

    /**
     * Fails a test that set "backend.plain", and clears it for the tests that follow.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    @Test
    public void dayPlanIsAddedThenItsTimesPlacesAndEodAreRecorded() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        // Two plans for agent A1002 in different areas. Only the west lane plan is started, so the
        // east lane one must keep a null start location.
        for (String area : new String[]{"J11 east lane", "J11 west lane"}) {
            Activity add = Phone.openMenu(dash, "Field Staff Eod", R.id.tvMenuAdd);
            // Waits until the 8 work types have loaded, so that position 1 below exists.
            Phone.idleUntil(() -> ((Spinner) add.findViewById(R.id.spWorkType)).getCount() == 8, 10000);
            // An empty submit must stop at the agent code check.
            add.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Please enter Agent Code.", ShadowToast.getTextOfLatestToast());
            text(add, R.id.etAgentCode, "A1002");
            text(add, R.id.etArea, area);
            ((Spinner) add.findViewById(R.id.spWorkType)).setSelection(1);
            add.findViewById(R.id.btnSubmit).performClick();
            assertTrue(Phone.idleUntil(add::isFinishing, 10000));
        }

        // With GPS off, Start raises the GPS settings dialog instead of recording anything.
        gps(false, 0, 0);
        row(Phone.openMenu(dash, "Field Staff Eod", R.id.tvMenuView), R.id.rvPlannings, R.id.tvArea, "J11 west lane").findViewById(R.id.btnStart).performClick();
        assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // A fix at 17.5, 78.25 is set before the list is reopened, so the start and agent
        // locations record it.
        gps(true, 17.5, 78.25);
        View row = row(Phone.openMenu(dash, "Field Staff Eod", R.id.tvMenuView), R.id.rvPlannings, R.id.tvArea, "J11 west lane");
        assertEquals("Promotion", ((TextView) row.findViewById(R.id.tvWorkType)).getText().toString());
        // Start, agent location and returned must run in this order on the same row, before the
        // description is submitted.
        row.findViewById(R.id.btnStart).performClick();
        row.findViewById(R.id.btnAgentLoc).performClick();
        row.findViewById(R.id.btnReturned).performClick();
        text(row, R.id.etExpDescription, "J11 met the agent");
        row.findViewById(R.id.btnSubmit).performClick();
        // org.json's optString gives "null" for a JSON null, so the wait ends only when the
        // description is stored and a reached location is set.
        assertTrue(Phone.idleUntil(() -> plan("J11 west lane").optString("description").equals("J11 met the agent")
                && !plan("J11 west lane").optString("reachedloc").equals("null"), 10000));
        JSONObject plan = plan("J11 west lane");
        // Locations are stored as latitude,longitude, here "17.5,78.25".
        assertEquals("17.5,78.25", plan.getString("startloc"));
        assertEquals("17.5,78.25", plan.getString("clientloc"));
        // The start time is stored as two-digit hours and minutes, while the list shows the
        // returned time in 12-hour form with AM or PM.
        assertTrue(plan.getString("starttime").matches("\\d\\d:\\d\\d"));
        assertEquals("null", plan("J11 east lane").getString("startloc"));
        row = row(Phone.openMenu(dash, "Field Staff Eod", R.id.tvMenuView), R.id.rvPlannings, R.id.tvArea, "J11 west lane");
        assertTrue(((TextView) row.findViewById(R.id.tvReturnedTime)).getText().toString().matches("\\d+:\\d\\d [AP]M"));

        // The EOD task lists ask for the signed-in employee's plans.
        ((NavigationView) dash.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.eod, 0);
        // The drawer's EOD item starts AddEODActivity, which follow() returns.
        Activity eod = Phone.follow(dash, 500);
        assertEquals(AddEODActivity.class, eod.getClass());
        View task = row(eod, R.id.rvPlannings, R.id.etDescription, "J11 met the agent");
        task.findViewById(R.id.tvEodDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 5 is June because DatePicker counts months from 0; the back end then stores
        // that date with a midnight time.
        picker.updateDate(2024, 5, 30);
        // The positive button applies the picked date to the task row before its Submit.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        task.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Phone.idleUntil(() -> plan("J11 west lane").optString("eoddate").equals("2024-06-30 00:00:00"), 10000));
        // The older home screen's View EOD tile must list the same task by its description.
        Activity home = Robolectric.buildActivity(TestHomeActivity.class).setup().get();
        withText(home.getWindow().getDecorView(), "View EOD").performClick();
        row(Phone.follow(home, 500), R.id.rvPlannings, R.id.tvExpDescription, "J11 met the agent");
    }

    @Test
    public void theTaskListStopsAskingForLocationOnceClosed() throws Exception {
        Phone.signIn("1001", "cir123");
        gps(true, 17.5, 78.25);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Listener count before the screen opens, since earlier code may already hold listeners.
        int before = shadowOf(manager).getLocationUpdateListeners().size();
        ActivityController<ViewFieldStaffEodActivity> plans = Robolectric.buildActivity(ViewFieldStaffEodActivity.class).setup();
        // The task list must register a location listener of its own.
        assertTrue(Phone.idleUntil(() -> shadowOf(manager).getLocationUpdateListeners().size() > before, 10000));
        plans.destroy();
        // Destroying the screen must remove exactly the listener it added.
        assertEquals(before, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void officeEodIsListedWithRemarksAndReadStatusByRole() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity add = Phone.openMenu(dash, "Office Staff Eod", R.id.tvMenuAdd);
        // The description holds HTML tags. The list shows it as plain text, so the row is found
        // without the tags.
        text(add, R.id.etWorkDescription, "J11 <i>ledger</i> check");
        add.findViewById(R.id.btnSubmit).performClick();
        // From Time is the first missing field once a description is given.
        assertEquals("Please select From Time.", ShadowToast.getTextOfLatestToast());
        text(add, R.id.tvFromTime, "10:00");
        text(add, R.id.tvToTime, "17:30");
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Phone.idleUntil(add::isFinishing, 10000));
        View row = row(Phone.openMenu(dash, "Office Staff Eod", R.id.tvMenuView), R.id.rvEod, R.id.tvWorkDescription, "J11 ledger check");
        // The author cannot edit the department remarks.
        assertFalse(row.findViewById(R.id.etDeptRemarks).isEnabled());

        // Employee 1005 sees the row with its author's code and can enable and fill the remarks,
        // but gets no read button.
        dash = Phone.signIn("1005", "lead123");
        row = row(Phone.openMenu(dash, "Office Staff Eod", R.id.tvMenuView), R.id.rvEod, R.id.tvWorkDescription, "J11 ledger check");
        assertEquals("1001", ((TextView) row.findViewById(R.id.tvEmpID)).getText().toString());
        row.findViewById(R.id.tvRemarks).performClick();
        assertTrue(row.findViewById(R.id.etDeptRemarks).isEnabled());
        assertEquals(View.GONE, row.findViewById(R.id.btnReadRemark).getVisibility());
        text(row, R.id.etDeptRemarks, "J11 please add the totals");
        row.findViewById(R.id.btnSubmit).performClick();
        // Waits for the update toast, since the remarks are sent in the background.
        assertTrue(Phone.idleUntil(() -> "Data is updated successfully.".equals(ShadowToast.getTextOfLatestToast()), 10000));

        dash = Phone.signIn("1001", "cir123");
        row = row(Phone.openMenu(dash, "Office Staff Eod", R.id.tvMenuView), R.id.rvEod, R.id.tvWorkDescription, "J11 ledger check");
        assertEquals("J11 please add the totals", ((TextView) row.findViewById(R.id.etDeptRemarks)).getText().toString());
        // Back as the author, the new remarks show and are labelled unread.
        assertTrue(((TextView) row.findViewById(R.id.tvRemarks)).getText().toString().contains("UnRead"));
        // Cleared so that only the toast from marking the remark read ends the wait below.
        ShadowToast.reset();
        row.findViewById(R.id.btnReadRemark).performClick();
        assertTrue(Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        row = row(Phone.openMenu(dash, "Office Staff Eod", R.id.tvMenuView), R.id.rvEod, R.id.tvWorkDescription, "J11 ledger check");
        // After marking it read, a reopened list drops the unread label and hides the read button.
        assertEquals("Remarks (+)", ((TextView) row.findViewById(R.id.tvRemarks)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btnReadRemark).getVisibility());
    }

    @Test
    public void simpleCollectionsAndPromotionsShowInTheirLists() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        // Keeps the payment mode text shown after picking position 1, to compare with the listed
        // rows.
        String mode = null;
        for (String amount : new String[]{"1101", "1102"}) {
            Activity add = Phone.openMenu(dash, "Collection", R.id.tvMenuAdd);
            text(add, R.id.etAgentCode, "A1003");
            add.findViewById(R.id.btnSubmit).performClick();
            // Amount is checked after the agent code, so it is the first missing field here.
            assertEquals("Please enter Amount.", ShadowToast.getTextOfLatestToast());
            text(add, R.id.etCollection, amount);
            text(add, R.id.etReqDeposit, "50");
            ((Spinner) add.findViewById(R.id.spMode)).setSelection(1);
            mode = ((Spinner) add.findViewById(R.id.spMode)).getSelectedItem().toString();
            add.findViewById(R.id.btnSubmit).performClick();
            assertTrue(Phone.idleUntil(add::isFinishing, 10000));

            // A simple promotion for the same agent, whose area is tagged with the amount so each
            // one can be found later.
            add = Phone.openMenu(dash, "Promotion", R.id.tvMenuAdd);
            text(add, R.id.etAgentCode, "A1003");
            text(add, R.id.etArea, "J11 stall " + amount);
            add.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Please enter Copies.", ShadowToast.getTextOfLatestToast());
            text(add, R.id.etCopies, "7");
            add.findViewById(R.id.btnSubmit).performClick();
            assertTrue(Phone.idleUntil(add::isFinishing, 10000));
        }
        for (String amount : new String[]{"1101", "1102"}) {
            // Each amount has its own collection row with the agent code and mode, and its own
            // promotion row showing 7 copies.
            View row = row(Phone.openMenu(dash, "Collection", R.id.tvMenuView), R.id.rvCollection, R.id.tvCollection, amount);
            assertEquals("A1003", ((TextView) row.findViewById(R.id.tvAgentcode)).getText().toString());
            assertEquals(mode, ((TextView) row.findViewById(R.id.tvMode)).getText().toString());
            row = row(Phone.openMenu(dash, "Promotion", R.id.tvMenuView), R.id.rvPlannings, R.id.tvArea, "J11 stall " + amount);
            assertEquals("7", ((TextView) row.findViewById(R.id.tvCopies)).getText().toString());
        }
    }

    @Test
    public void subscriberIsAddedWithTheAgentsPlaceAndListed() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        ((NavigationView) dash.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.subscriber, 0);
        // The drawer's subscriber item starts the add form, which follow() returns.
        Activity add = Phone.follow(dash, 500);
        text(add, R.id.etAgentCode, "A1002");
        // The refresh looks up the agent code and fills its name and village; the wait ends once
        // the name field has text.
        add.findViewById(R.id.ibRefresh).performClick();
        assertTrue(Phone.idleUntil(() -> ((TextView) add.findViewById(R.id.etAgentName)).length() > 0, 10000));
        assertEquals("Village Two", ((TextView) add.findViewById(R.id.etCityVillage)).getText().toString());
        // Values pair with ids by index, so both arrays must keep the same order and length of 10.
        String[] values = {"A1002", "J11 Reader", "12-3", "Temple Street", "500001", "9111100011", "P11", "Promoter Eleven", "S1101", "2024-03-01"};
        int[] ids = {R.id.etAgentCode, R.id.etSubscriberName, R.id.etHouseNo, R.id.etStreet, R.id.etPostalCode, R.id.etMobileNo,
                R.id.etPromoterCode, R.id.etPromoterName, R.id.etSubscriberCode, R.id.tvStartDate};
        for (int i = 0; i < ids.length; i++) {
            text(add, ids[i], values[i]);
        }
        // Submit is found by its text and reused for both clicks.
        View submit = withText(add.getWindow().getDecorView(), "Submit");
        submit.performClick();
        // Every other field is filled, so the booking date is the field left to report.
        assertEquals("Please select Booking Date.", ShadowToast.getTextOfLatestToast());
        text(add, R.id.tvBookingDate, "2024-02-25");
        submit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog saves the subscriber and closes the form.
        assertTrue(Phone.idleUntil(add::isFinishing, 10000));

        // The list row must show the agent's name and district, filled from the agent look-up.
        View row = row(Phone.openMenu(dash, "Subscriber", R.id.tvMenuView), R.id.rvSubscribe, R.id.tvName, "J11 Reader");
        assertEquals("Gopal Paper Point", ((TextView) row.findViewById(R.id.tvAgentName)).getText().toString());
        assertEquals("DT1", ((TextView) row.findViewById(R.id.tvDistrict)).getText().toString());
        // The back end's subscriber list for 1001, where the new subscriber must carry its
        // creator's name and the agent's habitation code.
        JSONArray subs = new JSONArray(post("https://apps.publisher.example/news_apps/mobile/mob_viewsubscribe", "empid=1001"));
        for (int i = 0; i < subs.length(); i++) {
            if (subs.getJSONObject(i).getString("subname").equals("J11 Reader")) {
                assertEquals("Anil Kumar", subs.getJSONObject(i).getString("createdby"));
                assertEquals("H002", subs.getJSONObject(i).getString("habitationcode"));
            }
        }
    }

    @Test
    public void oldHomeTilesAndDrawerOpenTheirScreens() throws Exception {
        // No sign-in here; the back end is started and wifi turned on directly before the home
        // screen opens.
        Backend.start();
        Phone.wifi(true);
        Activity home = Robolectric.buildActivity(TestHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestHomeActivity.class)).setup().get();
        // Each tile label is paired with the activity its click must start.
        Object[][] tiles = {{"Add EOD", AddEODActivity.class}, {"View EOD", ViewEODActivity.class}, {"Add Collection", AddCollectionActivity.class},
                {"View Collection", ViewCollectionActivity.class}, {"Add Promotion", AddPromotionActivity.class}, {"View Promotion", ViewPromotionActivity.class},
                {"Add Subscriber", AddSubscriberActivity.class}, {"View Subscriber", ViewSubscribeActivity.class},
                {"Add Planning", AddFieldStaffEodActivity.class}, {"View Planning", ViewFieldStaffEodActivity.class}};
        for (Object[] tile : tiles) {
            withText(home.getWindow().getDecorView(), (String) tile[0]).performClick();
            // follow() returns the started activity, so its class can be compared with the
            // expected one.
            assertEquals(tile[1], Phone.follow(home, 100).getClass());
        }
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // Logout comes last, since it leads to the login screen and must finish the home screen.
        Object[][] items = {{R.id.eod, AddEODActivity.class}, {R.id.collection, AddCollectionActivity.class}, {R.id.promotion, AddPromotionActivity.class},
                {R.id.subscriber, AddSubscriberActivity.class}, {R.id.logout, LoginActivity.class}};
        for (Object[] item : items) {
            drawer.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(item[1], Phone.follow(home, 100).getClass());
        }
        assertTrue(home.isFinishing());
        // Logging out stores "no" under islogin in the shared preferences.
        assertEquals("no", home.getSharedPreferences("com.evdemex", 0).getString("islogin", null));
    }

    private static void text(Object screen, int id, String value) {
        // Takes either an activity, searched from its decor view, or any view such as a list row.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        ((TextView) root.findViewById(id)).setText(value);
    }

    private static View withText(View view, String text) {
        // Matches on the exact full text, and the first match in depth-first order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof check in the condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = withText(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        // Null when no view shows the text; callers click the result directly.
        return null;
    }

    /** The row of a list whose view `id` shows `value`, scrolled into sight once the list has arrived. */
    private static View row(Activity screen, int list, int id, String value) {
        RecyclerView rv = screen.findViewById(list);
        // The adapter is set only once the list's data has arrived.
        assertTrue(Phone.idleUntil(() -> rv.getAdapter() != null, 10000));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            int at = i;
            // Only rows near the visible part have view holders, so each position is scrolled to
            // before it is read.
            rv.scrollToPosition(at);
            // Waits up to 2000 for that position's row to be bound.
            Phone.idleUntil(() -> rv.findViewHolderForAdapterPosition(at) != null, 2000);
            View row = rv.findViewHolderForAdapterPosition(at).itemView;
            if (((TextView) row.findViewById(id)).getText().toString().equals(value)) {
                return row;
            }
        }
        // Scanning every row without a match fails the test, naming the value.
        throw new AssertionError("no row showing " + value);
    }

    /** The phone's location setting, and where it is. */
    private static void gps(boolean on, double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The network provider is always off, so GPS alone decides whether the location is on.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        if (on) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            // The simulated fix goes to listeners already registered and becomes the provider's
            // last known location.
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** The plan of 1001 in the given area, as the stand-in lists it to ViewFieldStaffEodActivity. */
    private static JSONObject plan(String area) {
        try {
            // Posts empcode=1001 and returns the first plan whose area matches exactly.
            JSONArray plans = new JSONArray(post("https://apps.portal.example/portal_apps/mobile/mobile_viewPlanning", "empcode=1001"));
            for (int i = 0; i < plans.length(); i++) {
                if (plans.getJSONObject(i).getString("area").equals(area)) {
                    return plans.getJSONObject(i);
                }
            }
        } catch (Exception e) {
            // Parse and network failures become AssertionErrors, so callers can use plan() inside
            // lambdas that cannot throw checked exceptions.
            throw new AssertionError(e);
        }
        throw new AssertionError("no plan in " + area);
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST carrying the form
        // body.
        connection.setDoOutput(true);
        // The body stream is closed before the response is read, which completes the request.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole answer as UTF-8. For a status of 400 or above, getInputStream throws an
        // IOException instead.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
