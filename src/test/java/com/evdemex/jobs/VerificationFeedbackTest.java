/*
 * Drives the app's circulation screens end to end under Robolectric through the Phone helper: it
 * signs in against the local back end, opens dashboard menu rows, fills forms, confirms dialogs
 * and checks the toasts, the local database rows and the lists on screen. With Wi-Fi on, a submit
 * goes straight to the back end. With Wi-Fi off, it is kept as a pending "no" row, later uploaded
 * from the offline screen and then synced back as a "yes" row. The tests share static Robolectric
 * state, the latest dialog and the latest toast, so each check reads them right after the step
 * that produced them.
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.evdemex.R;
import com.evdemex.backend.Backend;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.host.Phone;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.models.circulation.StallVerification;
import com.evdemex.ui.circulation.OfflinePointVerificationActivity;
import com.evdemex.ui.circulation.OfflineStallVerificationActivity;
import com.evdemex.ui.circulation.PointVerificationActivity;
import com.evdemex.ui.circulation.StallVerificationActivity;
import com.evdemex.ui.circulation.ViewStallVerificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerificationFeedbackTest {

    /**
     * After each test, clearProperty both removes "backend.plain" and returns its old value, so
     * the test fails if anything set it, and the property cannot carry over into the next test.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    /**
     * The order must match the values array in fillStall, which fills field i with value i; both
     * hold 12 entries.
     */
    private static final int[] STALL_FIELDS = {R.id.etStallName, R.id.etLocation, R.id.etOwnerName, R.id.etMobileNo, R.id.etSakshiSupply,
            R.id.etSakshiSales, R.id.etEenaduSupply, R.id.etEenaduSales, R.id.etAndraJyothiSupply, R.id.etAndraJyothiSales, R.id.etNTSupply, R.id.etNTSales};

    @Test
    public void stallVerificationOnlineAndOfflineIsUploadedAndSyncedBackWithItsPhoto() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        DatabaseHandler db = new DatabaseHandler(dash);

        // Agent position 1 with a five-digit mobile number, so the first submit must stop at
        // validation.
        Activity stall = fillStall(Phone.openMenu(dash, "Stall Verification", R.id.tvMenuAdd), 1, "J10 Stall One", "98765");
        stall.findViewById(R.id.ivImage).performClick();
        // The photo tap starts an activity for result, and the test answers it the way a camera
        // would, with an 8x8 bitmap in the "data" extra.
        Intent camera = shadowOf(stall).getNextStartedActivityForResult().intent;
        shadowOf(stall).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        ((StallVerificationActivity) stall).submitDataToServer(null);
        // "98765" has five digits, so only a toast appears and no confirm dialog opens.
        assertEquals("MobileNo. should be 10 digits.", ShadowToast.getTextOfLatestToast());
        ((EditText) stall.findViewById(R.id.etMobileNo)).setText("9876543210");
        ((StallVerificationActivity) stall).submitDataToServer(null);
        yes();
        // The screen closes only after the back end answers, so the test runs the looper for up to
        // 20 seconds.
        assertTrue(Phone.idleUntil(stall::isFinishing, 20000));
        assertEquals("Data is submitted successfully.", ShadowToast.getTextOfLatestToast());

        // With Wi-Fi off, the confirmed submit is stored locally and the screen finishes at once,
        // which leaves exactly one pending "no" row.
        Phone.wifi(false);
        stall = fillStall(Phone.openMenu(dash, "Stall Verification", R.id.tvMenuAdd), 2, "J10 Stall Two", "9876543211");
        ((StallVerificationActivity) stall).submitDataToServer(null);
        yes();
        assertTrue(stall.isFinishing());
        assertEquals(1, db.getOfflineCount(DatabaseHandler.TB_STALL_VERIFICATION, "no"));
        Phone.wifi(true);

        Activity view = Phone.openMenu(dash, "Stall Verification", R.id.tvMenuView);
        // With a pending row, Sync leads on to the offline screen; follow waits 500 ms for each
        // screen it moves through.
        view.findViewById(R.id.tvSync).performClick();
        Activity offline = Phone.follow(view, 500);
        assertTrue(offline instanceof OfflineStallVerificationActivity);
        upload(offline);
        assertEquals(0, db.getOfflineCount(DatabaseHandler.TB_STALL_VERIFICATION, "no"));

        // A second Sync, now with nothing pending, pulls the uploaded rows back into the database
        // as "yes" rows.
        view = Phone.openMenu(dash, "Stall Verification", R.id.tvMenuView);
        view.findViewById(R.id.tvSync).performClick();
        // This screen's own load must end, or it replaces the rows, and the photo loading into a dropped row never comes.
        Dialog loading = ReflectionHelpers.getField(view, "progressDialog");
        // Each entry reads name|agent code|whether the image path has the server's folder prefix,
        // for example "J10 Stall One|A1001|true" for agent position 1.
        List<String> names = new ArrayList<>();
        assertTrue(Phone.idleUntil(() -> {
            names.clear();
            for (StallVerification s : db.getStallVerification("yes")) {
                names.add(s.getStall_name() + "|" + s.getAgent_code() + "|" + s.getImage_path().startsWith("Images/stall_verification/"));
            }
            return !loading.isShowing() && names.contains("J10 Stall One|A1001|true") && names.contains("J10 Stall Two|A1002|true");
        }, 20000));
        // One more idle pass lets the RecyclerView lay out its rows from the final data before a
        // child is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) view.findViewById(R.id.rvStallVerification)).getChildAt(0);
        // The row at position 0 is expected to be the second stall, not the first.
        assertTrue(Phone.screenText(row).contains("J10 Stall Two"));
        // tvMore opens the row's details, and that starts the photo load checked below.
        row.findViewById(R.id.tvMore).performClick();
        ImageView photo = row.findViewById(R.id.ivImagePreview);
        // Glide cross-fades the photo in when it comes before its thumbnail, and sets it as it is when it comes after.
        assertTrue("the stored photo, not the error image", Phone.idleUntil(() -> photo.getDrawable() instanceof TransitionDrawable
                || photo.getDrawable() instanceof GlideDrawable, 20000));
    }

    @Test
    public void pointVerificationWithBoysOnlineAndOfflineIsUploadedAndSyncedBack() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        DatabaseHandler db = new DatabaseHandler(dash);
        // Agent position 1, and fillPoint adds two boys, Ravi and Sita.
        Activity point = fillPoint(Phone.openMenu(dash, "Point Verification", R.id.tvMenuAdd), 1, "J10 Boy One");
        ((EditText) point.findViewById(R.id.etLastBoyName)).setText("");
        ((PointVerificationActivity) point).submitDataToServer(null);
        assertEquals("Please enter Last Boy Name.", ShadowToast.getTextOfLatestToast());
        ((EditText) point.findViewById(R.id.etLastBoyName)).setText("J10 Last");
        // Deleting the boys makes this row's boysinfo empty, which the "||" in the synced-row
        // check below relies on.
        point.findViewById(R.id.tvBoysInfoDelete).performClick();
        ((PointVerificationActivity) point).submitDataToServer(null);
        yes();
        assertTrue(Phone.idleUntil(point::isFinishing, 20000));

        Phone.wifi(false);
        // Agent position 3 gives A1003, and this time the two boys are kept.
        point = fillPoint(Phone.openMenu(dash, "Point Verification", R.id.tvMenuAdd), 3, "J10 Boy Two");
        ((PointVerificationActivity) point).submitDataToServer(null);
        yes();
        // Offline, the confirmed point becomes one pending "no" row.
        assertEquals(1, db.getPointVerification("no").size());
        Phone.wifi(true);

        Activity view = Phone.openMenu(dash, "Point Verification", R.id.tvMenuView);
        view.findViewById(R.id.tvSync).performClick();
        Activity offline = Phone.follow(view, 500);
        assertTrue(offline instanceof OfflinePointVerificationActivity);
        upload(offline);

        view = Phone.openMenu(dash, "Point Verification", R.id.tvMenuView);
        view.findViewById(R.id.tvSync).performClick();
        // Each entry reads first boy|agent code|boys|vehicle reach time.
        List<String> got = new ArrayList<>();
        assertTrue(Phone.idleUntil(() -> {
            got.clear();
            for (PointVerification p : db.getPointVerification("yes")) {
                got.add(p.getFirst_boy_name() + "|" + p.getAgent_code() + "|" + p.getBoysinfo() + "|" + p.getVehicle_reach_time());
            }
            // The date was picked as 2025, month 2, day 4, and the month is zero-based, so it is
            // stored as "2025-3-4". The first time is 5:00 with unpadded minutes, hence "5:0".
            return got.contains("J10 Boy One|A1001||2025-3-4 5:0") && got.contains("J10 Boy Two|A1003|Ravi,10,20|Sita,5,7||2025-3-4 5:0");
        }, 20000));
        // The view lists the agent as "code - name".
        assertTrue(Phone.screenText(view.getWindow().getDecorView()).contains("A1003 - Station Book Stall"));
    }

    @Test
    public void addedFeedbackShowsInTheViewWithItsRemarks() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        // Makes two feedbacks; for each n, both spinners are set to position n.
        for (int n = 1; n <= 2; n++) {
            Activity add = Phone.openMenu(dash, "Feedback", R.id.tvMenuAdd);
            ((Spinner) add.findViewById(R.id.spFeedbackType)).setSelection(n);
            ((Spinner) add.findViewById(R.id.spAgent)).setSelection(n);
            ((EditText) add.findViewById(R.id.etRemarks)).setText("J10 remark " + n);
            // The first tap has no description, so it must stop at the toast.
            add.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Please enter Description.", ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(R.id.etDescription)).setText("J10 feedback " + n);
            add.findViewById(R.id.btnSubmit).performClick();
            assertTrue(Phone.idleUntil(add::isFinishing, 20000));
        }
        Activity view = Phone.openMenu(dash, "Feedback", R.id.tvMenuView);
        RecyclerView list = view.findViewById(R.id.rvFeedback);
        // The adapter appears only once the list has loaded, so the test waits for it before
        // filtering.
        assertTrue(Phone.idleUntil(() -> list.getAdapter() != null, 20000));
        ((EditText) view.findViewById(R.id.etSearch)).setText("J10 remark");
        // Both remarks contain "J10 remark", so the search must leave exactly two items.
        assertTrue(Phone.idleUntil(() -> list.getAdapter().getItemCount() == 2, 20000));
        String shown = Phone.screenText(list);
        // screenText puts one text per line, so each item reads description, then the "Remarks"
        // label, then the remark.
        assertTrue(shown, shown.contains("J10 feedback 1\nRemarks\nJ10 remark 1") && shown.contains("J10 feedback 2"));
    }

    @Test
    public void storedVerificationsAreSearchedSortedAndFilteredByDate() {
        // These screens are built directly without a sign-in, so empid is put into shared
        // preferences first.
        prefs();
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        ArrayList<StallVerification> rows = new ArrayList<>();
        // Three rows dated January, February and March 2025, in no sorted agent order.
        String[][] data = {{"A1003", "Station Book Stall", "2025-01-10"}, {"A1001", "Lakshmi News Agency", "2025-02-11"}, {"A1002", "Gopal Paper Point", "2025-03-12"}};
        for (String[] d : data) {
            StallVerification s = new StallVerification();
            s.setAgent_code(d[0]);
            s.setAgent_name(d[1]);
            s.setCreatedon(d[2]);
            s.setStall_name("Stall " + d[0]);
            s.setStall_location("Loc " + d[0]);
            rows.add(s);
        }
        // Stores the rows locally as synced rows, which the view screen then lists.
        db.syncStallVerification(rows);
        ViewStallVerificationActivity view = Robolectric.buildActivity(ViewStallVerificationActivity.class).setup().get();
        RecyclerView list = view.findViewById(R.id.rvStallVerification);

        ((Spinner) view.findViewById(R.id.spSort)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // With sort position 2, the first row is expected to be A1002 - Gopal.
        assertTrue(agentAt(list, 0).startsWith("A1002 - Gopal"));

        ((EditText) view.findViewById(R.id.etSearch)).setText("lakshmi");
        // The lower-case query must match "Lakshmi News Agency", leaving one row.
        assertTrue(Phone.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(agentAt(list, 0).startsWith("A1001"));

        view.findViewById(R.id.tvFilter).performClick();
        view.findViewById(R.id.tvApply).performClick();
        // Apply with no From date only shows a toast.
        assertEquals("Select From Date.", ShadowToast.getTextOfLatestToast());
        // The date picker's months are zero-based, so this range runs from 1 February to 31 March
        // 2025. It covers the 2025-02-11 and 2025-03-12 rows, which gives the count of 2 below.
        pickDate(view, R.id.tvFromDate, 2025, 1, 1);
        pickDate(view, R.id.tvToDate, 2025, 2, 31);
        view.findViewById(R.id.tvApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // A successful Apply hides the filter panel.
        assertEquals(View.GONE, view.findViewById(R.id.llFilterView).getVisibility());
    }

    @Test
    public void pendingVerificationsWaitForTheNetworkAndAPointNeedsNoAgentToBeKept() throws Exception {
        prefs();
        // No sign-in happens here, so the back end is started directly and Wi-Fi is then turned
        // off.
        Backend.start();
        Phone.wifi(false);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // One agent is stored, but the spinner is never set, so the point is saved with an empty
        // agent name.
        AgentInfo agent = new AgentInfo();
        agent.setAgent_name("A1001");
        agent.setAgentCodeAgentName("A1001 - Lakshmi News Agency");
        db.addAgentInfo(agent);
        PointVerificationActivity point = Robolectric.buildActivity(PointVerificationActivity.class).setup().get();
        // Only the five fields that validation checks are filled; no date, time or boy is set.
        String[] values = {"5", "7", "2", "J10 Noagent", "J10 Late"};
        int[] ids = {R.id.etStallCopies, R.id.etLineCopies, R.id.etTotalNoOfBoysPresent, R.id.etFirstBoyName, R.id.etLastBoyName};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) point.findViewById(ids[i])).setText(values[i]);
        }
        point.submitDataToServer(null);
        yes();
        assertTrue(point.isFinishing());
        assertEquals("", db.getPointVerification("no").get(0).getAgent_name());

        OfflinePointVerificationActivity offline = Robolectric.buildActivity(OfflinePointVerificationActivity.class).setup().get();
        ListView lv = offline.findViewById(R.id.lv);
        // populateItems makes the ListView create its row views, so getChildAt returns a row.
        shadowOf(lv).populateItems();
        lv.getChildAt(0).findViewById(R.id.ivSubmit).performClick();
        // While offline, the row's own submit only shows a toast and the row stays pending.
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getPointVerification("no").size());
        Phone.wifi(true);
        upload(offline);
        assertEquals(0, db.getPointVerification("no").size());
        // A point without a photo is synced back with image "0".
        assertEquals("0", db.getPointVerification("yes").get(0).getImage());
    }

    /**
     * Sets the agent spinner to the given position and fills the 12 fields in STALL_FIELDS order,
     * then returns the same activity so the call can be chained.
     */
    private static Activity fillStall(Activity stall, int agent, String name, String mobile) {
        ((Spinner) stall.findViewById(R.id.search_spinner_agent)).setSelection(agent);
        String[] values = {name, "Bus Stand " + agent, "Ravi", mobile, "10", "8", "5", "4", "3", "2", "1", "1"};
        for (int i = 0; i < STALL_FIELDS.length; i++) {
            ((EditText) stall.findViewById(STALL_FIELDS[i])).setText(values[i]);
        }
        return stall;
    }

    /**
     * Sets the agent and the date 2025-3-4, sets four reach times, fills eight text fields and
     * adds two boys through the add-boy dialog.
     */
    private static Activity fillPoint(Activity point, int agent, String firstBoy) {
        ((Spinner) point.findViewById(R.id.search_spinner_agent)).setSelection(agent);
        pickDate(point, R.id.tvPointVerifyDate, 2025, 2, 4);
        int[] times = {R.id.tvVehicleReachTime, R.id.tvAgentReachTime, R.id.tvFirstBoyReachTime, R.id.tvLastBoyReachTime};
        for (int i = 0; i < times.length; i++) {
            point.findViewById(times[i]).performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // The minutes step by ten, so the four times are 5:00, 5:10, 5:20 and 5:30.
            time.updateTime(5, 10 * i);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] ids = {R.id.etStallCopies, R.id.etLineCopies, R.id.etTotalNoOfBoysPresent, R.id.etFirstBoyName, R.id.etLastBoyName,
                R.id.etStartPlace, R.id.etEndPlace, R.id.etTotalKMTravelled};
        String[] values = {"40", "60", "3", firstBoy, "J10 Last", "Depot", "Market", "12"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) point.findViewById(ids[i])).setText(values[i]);
        }
        for (String[] boy : new String[][]{{"Ravi", "10", "20"}, {"Sita", "5", "7"}}) {
            point.findViewById(R.id.tvAddBoys).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.etBoyName)).setText(boy[0]);
            ((EditText) d.findViewById(R.id.etBoyStall)).setText(boy[1]);
            ((EditText) d.findViewById(R.id.etBoyLine)).setText(boy[2]);
            // Each boy takes two confirmations; each yes presses the dialog that is latest at that
            // moment.
            yes();
            yes();
        }
        // Each boy is shown as name,stall,line followed by "|".
        assertEquals("Ravi,10,20|Sita,5,7|", ((TextView) point.findViewById(R.id.tvBoysInfo)).getText().toString());
        return point;
    }

    /** Taps the row's submit on the offline screen until its list is empty. */
    private static void upload(Activity offline) {
        ListView lv = offline.findViewById(R.id.lv);
        TextView total = offline.findViewById(R.id.tvTotal);
        shadowOf(lv).populateItems();
        // Presses btnSubmit on the first row once, then waits up to 20 seconds for the total to
        // read "No Data found.".
        lv.getChildAt(0).findViewById(R.id.btnSubmit).performClick();
        assertTrue(Phone.idleUntil(() -> total.getText().toString().equals("No Data found."), 20000));
    }

    private static String agentAt(RecyclerView list, int i) {
        // Idles first so the child views reflect the adapter's latest data.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(i).findViewById(R.id.tvAgent)).getText().toString();
    }

    /**
     * Opens the field's date dialog, sets a zero-based month and confirms it, then idles so the
     * field updates.
     */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void prefs() {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the value is there before
        // any screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.evdemex", 0).edit().putString("empid", "1001").commit();
    }

    /**
     * Fails if no dialog is showing, presses the positive button, then idles so that button's work
     * runs before the next check.
     */
    static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
