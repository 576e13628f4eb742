/*
 * End-to-end Robolectric tests of the agent collection and remittance flows. Each test drives real
 * activities from the dashboard that Phone.signIn returns and switches connectivity with
 * Phone.wifi. It then checks three places: toasts and views on screen, rows in the local
 * DatabaseHandler store, and JSON files read back from the backend with backend() and located with
 * find(). Private helpers pick spinner items by text, confirm the latest dialog, set dates in date
 * pickers and lay out RecyclerViews so their rows exist. Waits go through Phone.idleUntil with a
 * 20000 limit.
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.fragments.AgentCollectionReportFragment;
import com.evdemex.host.Phone;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.ui.CommonDashboardActivity;
import com.evdemex.ui.circulation.SyncMasterDataActivity;
import com.evdemex.ui.circulation.ViewAgentCollectionReportsActivity;
import com.evdemex.ui.circulation.ViewRemittanceReportsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CollectionRemittanceTest {

    @After
    public void noRequestWentOverPlainHttp() {
        // clearProperty returns the previous value, so this fails if anything set "backend.plain"
        // during the test. It also leaves the property unset for the next test.
        assertNull(System.clearProperty("backend.plain"));
    }

    @Test
    public void onlineCollectionIsCheckedThenReachesTheBackEndAndIsMarkedUploaded() throws Exception {
        Activity add = Phone.openMenu(Phone.signIn("1001", "cir123"), "Agent Collection", R.id.tvMenuAdd);
        add.findViewById(R.id.btnOPT).performClick();
        // Requesting the OTP before choosing an agent is refused with a toast.
        assertEquals("Please select Agent.", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.search_spinner_agent, "A1003");
        // Agent A1003 is expected to mark etPreBalance with bg_red_line; A1002 below is expected
        // to switch it back to bg_editbox.
        assertEquals(R.drawable.bg_red_line, shadowOf(add.findViewById(R.id.etPreBalance).getBackground()).getCreatedFromResId());
        add.findViewById(R.id.btnSubmit).performClick();
        // A missing amount is reported as an error on the field itself, not as a toast.
        assertEquals("Please enter Amount.", ((EditText) add.findViewById(R.id.etAmount)).getError().toString());
        pick(add, R.id.search_spinner_agent, "A1002");
        assertEquals(R.drawable.bg_editbox, shadowOf(add.findViewById(R.id.etPreBalance).getBackground()).getCreatedFromResId());
        assertTrue(text(add, R.id.etNetBalance).startsWith(add.getString(R.string.rs_symbol)));
        ((EditText) add.findViewById(R.id.etAmount)).setText("317");
        add.findViewById(R.id.btnOPT).performClick();
        // Waits for the OTP request's progress dialog to close before going on.
        assertTrue(Phone.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        pick(add, R.id.spCollectionType, "Current Bill");
        pick(add, R.id.spPaymentMode, "Cheque");
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select Payment Date.", ShadowToast.getTextOfLatestToast());
        // A cheque without a payment date is stopped before the confirmation dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick(add, R.id.spPaymentMode, "Cash");
        ((EditText) add.findViewById(R.id.etRemarks)).setText("j8 online");
        add.findViewById(R.id.btnSubmit).performClick();
        yes();
        // An online submission finishes only after the request completes, so the test waits
        // instead of asserting at once.
        assertTrue(Phone.idleUntil(add::isFinishing, 20000));

        JSONObject sent = find(backend("Jsons/Collection/final/1001.json"), "remarks", "j8 online");
        assertEquals("A1002", sent.getString("agent_code"));
        assertEquals("317", sent.getString("collected_amount"));
        // The OTP stored with the collection is expected to be exactly four digits.
        assertTrue(sent.getString("opt_sent").matches("\\d{4}"));
        // Nothing is left in the offline list, and the collection can already be read from the
        // uploaded data for A1002.
        assertTrue(db().getAllAgentCollection("no").isEmpty());
        assertEquals("317", db().getAllAgentCollectionByAgentId2("A1002").get(0).getAmount());
    }

    @Test
    public void offlineCollectionIsSavedThenUploadedFromTheHubAfterTheOtp() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Phone.wifi(false);
        // While offline, the screen finishes as soon as the save is confirmed, so no wait is
        // needed.
        assertTrue(collect(dash, "A1001", "211", "Cash", "j8 offline").isFinishing());
        assertTrue(collect(dash, "A1002", "212", "Cheque", "j8 offline 2").isFinishing());
        ArrayList<AgentCollection> pending = db().getAllAgentCollection("no");
        assertEquals(2, pending.size());
        // A new offline collection is queued as "insert", whereas the offline edit test expects
        // "update".
        assertEquals("insert", pending.get(0).getOffline_type());

        Phone.wifi(true);
        Activity hub = Phone.follow(Robolectric.buildActivity(CommonDashboardActivity.class).setup().get(), 2000);
        TextView count = hub.findViewById(R.id.tvACOfflineCount);
        // The hub counts both pending collections; clicking the count's parent row opens the
        // upload screen.
        assertEquals("2", count.getText().toString());
        ((View) count.getParent()).performClick();
        Activity upload = Phone.follow(hub, 1000);
        ListView lv = upload.findViewById(R.id.lv);
        // populateItems makes the ListView create its child rows, so getChildAt can reach the
        // first one.
        shadowOf(lv).populateItems();
        View row = lv.getChildAt(0);
        row.findViewById(R.id.btnSubmit).performClick();
        // Submitting with an empty OTP is refused.
        assertEquals("OTP should not be empty.", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btnOPT).performClick();
        // The OTP sent for the row is read by reflection from the upload activity's
        // agentCollections field, so the test can type the expected value.
        AgentCollection first = ReflectionHelpers.<List<AgentCollection>>getField(upload, "agentCollections").get(0);
        assertTrue(Phone.idleUntil(() -> first.getSent_opt().matches("\\d{4}"), 20000));
        ((EditText) row.findViewById(R.id.etOPT)).setText(first.getSent_opt());
        row.findViewById(R.id.btnSubmit).performClick();
        // Only the first row is uploaded, which leaves the second collection pending and the total
        // at 1.
        assertTrue(Phone.idleUntil(() -> db().getAllAgentCollection("no").size() == 1, 20000));
        assertEquals("Total Offline Messages : 1", text(upload, R.id.tvTotal));
        JSONObject sent = find(backend("Jsons/Collection/final/1001.json"), "remarks", "j8 offline");
        assertEquals("211", sent.getString("collected_amount"));
        assertEquals(first.getSent_opt(), sent.getString("opt"));
        // The backend record is expected to hold the typed OTP and the sent OTP with the same
        // value.
        assertEquals(first.getSent_opt(), sent.getString("opt_sent"));
    }

    @Test
    public void viewSyncsTheSubmittedCollectionsSortsThemAndAnEditReachesTheBackEnd() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity add = collect(dash, "A1003", "133", "Cheque", "j8 to edit");
        assertTrue(Phone.idleUntil(add::isFinishing, 20000));
        Activity view = Phone.openMenu(dash, "Agent Collection", R.id.tvMenuView);
        view.findViewById(R.id.tvSync).performClick();
        assertTrue(Phone.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        pick(view, R.id.spSort, "Payment Mode");
        List<View> rows = rows(view.findViewById(R.id.rvAgentCollection));
        // After sorting by payment mode, the first row's mode is not greater than the last row's.
        assertTrue(text(rows.get(0), R.id.tvPaymentMode).compareTo(text(rows.get(rows.size() - 1), R.id.tvPaymentMode)) <= 0);
        // Finds the row just submitted by its amount, 133.
        View mine = row(rows, R.id.tvAmount, "133");
        assertEquals("Cheque", text(mine, R.id.tvPaymentMode));

        mine.findViewById(R.id.tvEdit).performClick();
        Activity edit = Phone.follow(view, 1000);
        ((EditText) edit.findViewById(R.id.etRemarks)).setText("j8 edited");
        edit.findViewById(R.id.btnSubmit).performClick();
        yes();
        assertTrue(Phone.idleUntil(edit::isFinishing, 20000));
        // The edit is found on the backend by its new remarks and still belongs to A1003.
        assertEquals("A1003", find(backend("Jsons/Collection/final/1001.json"), "remarks", "j8 edited").getString("agent_code"));
    }

    @Test
    public void anOfflineEditIsUploadedAsAnUpdate() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity add = collect(dash, "A1001", "144", "Cash", "j8 before");
        assertTrue(Phone.idleUntil(add::isFinishing, 20000));
        Phone.wifi(false);
        Activity view = Phone.openMenu(dash, "Agent Collection", R.id.tvMenuView);
        // The edit is made with Wi-Fi off, so it is stored locally as a pending change.
        row(rows(view.findViewById(R.id.rvAgentCollection)), R.id.tvAmount, "144").findViewById(R.id.tvEdit).performClick();
        Activity edit = Phone.follow(view, 1000);
        ((EditText) edit.findViewById(R.id.etRemarks)).setText("j8 after");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertTrue(edit.isFinishing());
        ArrayList<AgentCollection> pending = db().getAllAgentCollection("no");
        // An edit of an uploaded collection is queued as "update".
        assertEquals("update", pending.get(0).getOffline_type());

        Phone.wifi(true);
        view = Phone.openMenu(dash, "Agent Collection", R.id.tvMenuView);
        view.findViewById(R.id.tvSync).performClick(); // a sync would drop the edit: the user is sent to upload it
        Activity upload = Phone.follow(view, 1000);
        ListView lv = upload.findViewById(R.id.lv);
        shadowOf(lv).populateItems();
        ((EditText) lv.getChildAt(0).findViewById(R.id.etOPT)).setText("1");
        // This row is submitted with ivSubmit after typing 1 into etOPT, and the test then expects
        // the pending list to empty.
        lv.getChildAt(0).findViewById(R.id.ivSubmit).performClick();
        assertTrue(Phone.idleUntil(() -> db().getAllAgentCollection("no").isEmpty(), 20000));
        JSONObject sent = find(backend("Jsons/Collection/final/1001.json"), "remarks", "j8 after");
        assertEquals("144", sent.getString("collected_amount"));
    }

    @Test
    public void collectionsSyncedFromMasterDataAreRemittedAndTheRemittanceSyncedAndEdited() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        // Online Transfer is not Cash, so collect also fills in a payment date, an instrument
        // number and a bank.
        assertTrue(Phone.idleUntil(collect(dash, "A1001", "401", "Online Transfer", "j8 remit 1")::isFinishing, 20000));
        assertTrue(Phone.idleUntil(collect(dash, "A1002", "402", "Online Transfer", "j8 remit 2")::isFinishing, 20000));
        Activity sync = Robolectric.buildActivity(SyncMasterDataActivity.class).setup().get();
        ((View) sync.findViewById(R.id.tvAgentCollectionDetails).getParent()).performClick();
        // The parent row of tvAgentCollectionDetails starts the collection sync, and the test
        // waits for its dialog to close.
        assertTrue(Phone.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));

        Activity add = Phone.openMenu(dash, "Agent Remittance", R.id.tvMenuAdd);
        pick(add, R.id.spPaymentMode, "Online Transfer");
        // The amount is expected to be the two collections together: 401 + 402 = 803.
        assertEquals("803", text(add, R.id.etAmount));
        assertEquals(2, ((Spinner) add.findViewById(R.id.spBalance)).getCount());
        pick(add, R.id.spPaymentBank, "Remittance Bank Two");
        ((EditText) add.findViewById(R.id.etRemarks)).setText("j8 remitted");
        add.findViewById(R.id.btnSubmit).performClick();
        yes();
        assertTrue(Phone.idleUntil(add::isFinishing, 20000));
        JSONArray remittances = backend("Jsons/Remittence/final/1001.json");
        assertEquals("803", find(remittances, "remarks", "j8 remitted").getString("amount"));
        // After remitting, the second collection is expected on the backend with remittance_status
        // "3".
        assertEquals("3", find(backend("Jsons/Collection/final/1001.json"), "remarks", "j8 remit 2").getString("remittance_status"));

        Activity view = Phone.openMenu(dash, "Agent Remittance", R.id.tvMenuView);
        view.findViewById(R.id.tvSync).performClick();
        assertTrue(Phone.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        // After a sync, the list shows as many remittances as the backend file holds.
        assertEquals(remittances.length(), ((RecyclerView) view.findViewById(R.id.rvRemittance)).getAdapter().getItemCount());
        row(rows(view.findViewById(R.id.rvRemittance)), R.id.tvAmount, "803").findViewById(R.id.tvEdit).performClick();
        Activity edit = Phone.follow(view, 1000);
        // The edit screen is expected to preselect the bank chosen at creation.
        assertEquals("Remittance Bank Two", ((Spinner) edit.findViewById(R.id.spPaymentBank)).getSelectedItem());
        ((EditText) edit.findViewById(R.id.etRemarks)).setText("j8 remit edited");
        edit.findViewById(R.id.btnSubmit).performClick();
        yes();
        assertTrue(Phone.idleUntil(edit::isFinishing, 20000));
        assertEquals("803", find(backend("Jsons/Remittence/final/1001.json"), "remarks", "j8 remit edited").getString("amount"));
        Remittence edited = db().getRemittencesById(edit.getIntent().getStringExtra("id"));
        // The edited row's updated_on is today's date in yyyy-MM-dd with Locale.US.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), edited.getUpdated_on());
        // No remittance is left pending after the online edit.
        assertTrue(db().getAllRemittence().isEmpty());
    }

    @Test
    public void anOfflineRemittanceIsUploadedFromTheHubAndReportedWithItsCollections() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        assertTrue(Phone.idleUntil(collect(dash, "A1001", "150", "Cash", "j8 report 1")::isFinishing, 20000));
        assertTrue(Phone.idleUntil(collect(dash, "A1002", "250", "Cash", "j8 report 2")::isFinishing, 20000));
        Phone.wifi(false);
        Activity add = Phone.openMenu(dash, "Agent Remittance", R.id.tvMenuAdd);
        pick(add, R.id.spPaymentMode, "Cash");
        pick(add, R.id.spPaymentBank, "Remittance Bank Two");
        ((EditText) add.findViewById(R.id.etRemarks)).setText("j8 offline remit");
        add.findViewById(R.id.btnSubmit).performClick();
        yes();
        assertTrue(add.isFinishing());
        // The offline remittance amount is expected to be 150 + 250 = 400.
        assertEquals("400", db().getAllRemittence().get(0).getAmount());

        Phone.wifi(true);
        Activity hub = Phone.follow(Robolectric.buildActivity(CommonDashboardActivity.class).setup().get(), 2000);
        TextView count = hub.findViewById(R.id.tvRTOfflineCount);
        assertEquals("1", count.getText().toString());
        ((View) count.getParent()).performClick();
        Activity upload = Phone.follow(hub, 1000);
        ListView lv = upload.findViewById(R.id.lv);
        shadowOf(lv).populateItems();
        // Clicking textView2 on the first row is what uploads this remittance.
        lv.getChildAt(0).findViewById(R.id.textView2).performClick();
        assertTrue(Phone.idleUntil(() -> db().getAllRemittence().isEmpty(), 20000));
        assertEquals("Cash", find(backend("Jsons/Remittence/final/1001.json"), "remarks", "j8 offline remit").getString("payment_mode_name"));

        Activity report = Robolectric.buildActivity(ViewRemittanceReportsActivity.class).setup().get();
        // The remittance report shows the amount with one decimal, "400.0", while the collection
        // reports below use two, "400.00".
        assertEquals(report.getString(R.string.rs_symbol) + "400.0", text(report, R.id.tvAmount));
        report = Robolectric.buildActivity(ViewAgentCollectionReportsActivity.class).setup().get();
        double balance = 0;
        for (BalanceInfo b : db().getAllBalaceInfo()) {
            balance += Double.parseDouble(b.getTot_balance());
        }
        // The expected total is the sum of every balance row's tot_balance, formatted with two
        // decimals in the default locale; for example, 120.5 + 30 gives "150.50".
        assertEquals(report.getString(R.string.rs_symbol) + String.format("%.2f", balance), text(report, R.id.tvTotalBalance));
        assertEquals(report.getString(R.string.rs_symbol) + "400.00", text(report, R.id.tvCollectedAmount));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a bare FragmentActivity, and commitNow creates its views
        // synchronously so the next line can read them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AgentCollectionReportFragment()).commitNow();
        assertEquals(report.getString(R.string.rs_symbol) + "400.00", text(host, R.id.tvCollectedAmount));
    }

    @Test
    public void agentBalancesSyncFilterByDateAndWaitForPendingCollections() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity view = Phone.openMenu(dash, "Agent Balance", R.id.tvMenuView);
        RecyclerView list = view.findViewById(R.id.rvAgentCollection);
        view.findViewById(R.id.tvSync).performClick();
        assertTrue(Phone.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));
        pick(view, R.id.spSort, "Agent Name");
        // The sync is expected to yield three agent balances, with A1001 first when sorted by
        // agent name.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(text(rows(list).get(0), R.id.tvAgent).startsWith("A1001 - "));
        view.findViewById(R.id.tvApply).performClick();
        // Applying a filter without a from date is refused.
        assertEquals("Select From Date.", ShadowToast.getTextOfLatestToast());
        String balanceDate = db().getAllBalaceInfo().get(0).getBal_date();
        date(view, R.id.tvFromDate, balanceDate);
        date(view, R.id.tvToDate, balanceDate);
        view.findViewById(R.id.tvApply).performClick();
        // With from and to both set to the balance date, all three rows remain.
        assertEquals(3, list.getAdapter().getItemCount());
        date(view, R.id.tvFromDate, LocalDate.parse(balanceDate).plusDays(1).toString());
        view.findViewById(R.id.tvApply).performClick();
        // Moving the from date to one day past the balance date, with to unchanged, leaves no
        // rows.
        assertEquals(0, list.getAdapter().getItemCount());

        Activity add = Phone.openMenu(dash, "Agent Collection", R.id.tvMenuAdd);
        pick(add, R.id.search_spinner_agent, "A1002");
        assertTrue(text(add, R.id.etTotalBalance).startsWith(add.getString(R.string.rs_symbol)));
        add.finish();
        Phone.wifi(false);
        // A collection saved offline for A1003 is left pending.
        assertTrue(collect(dash, "A1003", "55", "Cash", "j8 pending").isFinishing());
        Phone.wifi(true);
        view.findViewById(R.id.tvSync).performClick();
        // While that collection is pending, a balance sync is refused and the user is asked to
        // upload first.
        assertEquals("Please upload offline data.", ShadowToast.getTextOfLatestToast());
    }

    /** Fills the Add Agent Collection screen from the dashboard and confirms it. */
    private static Activity collect(Activity dash, String agent, String amount, String mode, String remarks) {
        // Opens a new Add Agent Collection screen from dash on each call, so one dashboard can
        // make several collections.
        Activity add = Phone.openMenu(dash, "Agent Collection", R.id.tvMenuAdd);
        pick(add, R.id.search_spinner_agent, agent);
        ((EditText) add.findViewById(R.id.etAmount)).setText(amount);
        pick(add, R.id.spCollectionType, "Current Bill");
        pick(add, R.id.spPaymentMode, mode);
        // Modes other than Cash also need a payment date, an instrument number and a bank. yes()
        // accepts the date picker's current date, and amount 211 gives the instrument number
        // "CHQ211".
        if (!mode.equals("Cash")) {
            add.findViewById(R.id.tvPamentDate).performClick();
            yes();
            ((EditText) add.findViewById(R.id.etInstrumentNo)).setText("CHQ" + amount);
            pick(add, R.id.spPaymentBank, "First");
        }
        ((EditText) add.findViewById(R.id.etRemarks)).setText(remarks);
        add.findViewById(R.id.btnSubmit).performClick();
        // Returns without waiting. An online submission is still running, so callers wait on
        // isFinishing, while an offline one is already finishing.
        yes();
        return add;
    }

    private static void date(Activity screen, int id, String ymd) {
        screen.findViewById(id).performClick();
        // DatePickerDialog months count from 0, so a parsed month value of 3 is passed as 2; yes()
        // then accepts the dialog.
        LocalDate d = LocalDate.parse(ymd);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        yes();
    }

    private static List<View> rows(RecyclerView rv) {
        // Measures and lays out the view at 1000 by 20000 pixels so the RecyclerView binds its
        // rows; only rows that fit in that height are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the first row whose view with that id shows exactly the value, or fails the test.
     */
    private static View row(List<View> rows, int id, String value) {
        for (View row : rows) {
            if (text(row, id).equals(value)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + value);
    }

    private static void pick(Activity screen, int spinner, String item) {
        Spinner sp = screen.findViewById(spinner);
        for (int i = 0; i < sp.getCount(); i++) {
            // Matches by substring and takes the first hit, so "A1002" selects any item whose text
            // contains it.
            if (sp.getItemAtPosition(i).toString().contains(item)) {
                sp.setSelection(i);
                // Idling the main looper lets the selection listener run before the caller reads
                // the screen.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static String text(Activity screen, int id) {
        // Looks the view up from the window's decor view and delegates to the View overload.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void yes() {
        // Clicks the positive button of the latest dialog, which may be an androidx or a framework
        // AlertDialog. A DatePickerDialog is a framework AlertDialog, so date() can use this too.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Idles the main looper so the button's click handling has run when yes() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DatabaseHandler db() {
        // Creates a fresh handler on the application context on each call, which reads what the
        // app code wrote.
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    private static JSONArray backend(String path) throws Exception {
        // The path is resolved against the backend's base URL, and the whole response body is read
        // as UTF-8 and parsed as one JSON array.
        try (InputStream in = new URL("https://apps.example/field_apps/" + path).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            // optString gives an empty string for a missing key, so rows without the key never
            // match a non-empty value.
            if (value.equals(rows.getJSONObject(i).optString(key))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + key + "=" + value + " in " + rows);
    }
}
