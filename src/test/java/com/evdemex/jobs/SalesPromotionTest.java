/*
 * Tests the sales-promotion flow end to end under Robolectric, using the form and list helpers
 * from `DropPromotionTest`. `book` fills the add form, and the single test then chains its steps
 * on shared backend state. First a field user books a reader and confirms the RR code. Next a
 * duplicate mobile is refused and a promotion detail is saved offline. Finally a team lead
 * verifies one booking, and the tabs, search and filters are checked. The steps must run in this
 * order, because each step relies on the records the earlier ones created.
 */
package com.evdemex.jobs;

import static com.evdemex.jobs.DropPromotionTest.addPromotion;
import static com.evdemex.jobs.DropPromotionTest.offlineScreen;
import static com.evdemex.jobs.DropPromotionTest.pick;
import static com.evdemex.jobs.DropPromotionTest.row;
import static com.evdemex.jobs.DropPromotionTest.rows;
import static com.evdemex.jobs.DropPromotionTest.screen;
import static com.evdemex.jobs.DropPromotionTest.tap;
import static com.evdemex.jobs.DropPromotionTest.toastAfter;
import static com.evdemex.jobs.DropPromotionTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdemex.R;
import com.evdemex.host.Phone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SalesPromotionTest {

    /**
     * Fails if "backend.plain" was set during the test, and clears it for the next one.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    /**
     * A rule built by `DropPromotionTest.realSpinners`; JUnit applies it around each test in this
     * class.
     */
    @Rule
    public final TestRule realSpinners = DropPromotionTest.realSpinners();

    /** Opens Add Sales Promotion and fills a booking (Yes or No) for this reader, after the mobile check has answered. */
    static Activity book(Activity dash, String reader, String mobile, boolean booked) {
        // Opens the add screen under the Sales Promotion menu.
        Activity add = Phone.openMenu(dash, "Sales Promotion", R.id.tvMenuAdd);
        pick(screen(add), R.id.search_spinner_agent, 1);
        // Booking status index 1 for a booked reader and 2 otherwise.
        pick(screen(add), R.id.spBookingStatus, booked ? 1 : 2);
        type(add, R.id.etSubName, reader);
        // Typing the mobile number starts the mobile check, which answers with a toast, so
        // `toastAfter` waits for it; callers then read "New user." or the duplicate message.
        toastAfter(() -> type(add, R.id.etMobileNo, mobile));
        type(add, R.id.autoCompleteTextView, "Market Street");
        type(add, R.id.etCity, "Central Town");
        ((CheckBox) add.findViewById(R.id.cbSakshi)).setChecked(true);
        // The publications spinner's drop-down row at position 1 is built through its adapter and
        // its checkbox is ticked; the test later expects "Daily Edition" as the selection.
        Spinner publications = add.findViewById(R.id.spPublications);
        ((CheckBox) publications.getAdapter().getDropDownView(1, null, publications).findViewById(R.id.checkbox)).setChecked(true);
        return add;
    }

    @Test
    public void aBookingIsCheckedSentAndVerifiedByTheTeamLead() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity add = book(dash, "Sales Reader One", "9300000001", true);
        assertEquals("New user.", ShadowToast.getTextOfLatestToast());
        // The ticked publication is listed under "Selected".
        assertEquals("Selected\nDaily Edition, \n", Phone.screenText(add.findViewById(R.id.trPubDets)));
        // The RR the reader gets by SMS is the one the phone was sent.
        add.findViewById(R.id.btnOPT).performClick();
        // Waits until the activity's private field `sent_otp_server` is no longer empty, that is,
        // until the server has issued the code. The field is read by reflection.
        Phone.idleUntil(() -> !"".equals(ReflectionHelpers.getField(add, "sent_otp_server")), 20000);
        // A wrong code must be refused with a toast, and the form stays open.
        type(add, R.id.etConfirmOTP, "0000");
        assertEquals("RR is not matched.", toastAfter(() -> tap(screen(add), "Submit")));
        // The code the server issued is typed back, so the submit succeeds and the screen
        // finishes.
        type(add, R.id.etConfirmOTP, ReflectionHelpers.getField(add, "sent_otp_server"));
        assertEquals("Data is submitted successfully.", toastAfter(() -> tap(screen(add), "Submit")));
        assertTrue(add.isFinishing());

        // The same mobile again: the check answers that it exists and the booking is refused.
        Activity again = book(dash, "Sales Reader Again", "9300000001", false);
        // The second booking reuses the first mobile, so the check toasts that it exists. Submit
        // then shows an alert instead of sending, and the screen stays open.
        assertEquals("Mobile No is already exist.", ShadowToast.getTextOfLatestToast());
        tap(screen(again), "Submit");
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Phone.screenText(refusal.getWindow().getDecorView()).contains("Mobile number is already exist!"));
        assertFalse(again.isFinishing());
        Activity second = book(dash, "Sales Reader Two", "9300000002", false);
        assertEquals("Data is submitted successfully.", toastAfter(() -> tap(screen(second), "Submit")));
        // With wifi off, "Pending Promo" is saved only on the phone; the offline list later shows
        // a count of "1" for it.
        Phone.wifi(false);
        addPromotion(Phone.openMenu(dash, "Promotion Details", R.id.tvMenuAdd), "Pending Promo", "9300000009", "Far Town", 0);
        Phone.wifi(true);

        Activity mine = Phone.openMenu(dash, "Sales Promotion", R.id.tvMenuView);
        // Waits for both online bookings to appear in the user's own list.
        assertTrue(Phone.idleUntil(() -> row(screen(mine), R.id.rvSalesPromotionDetails, "Sales Reader Two") != null
                && row(screen(mine), R.id.rvSalesPromotionDetails, "Sales Reader One") != null, 20000));
        // With the pending row present, each tab lists its rows; the pending row counts as not marked 2.
        mine.findViewById(R.id.tvSVerified).performClick();
        // The rows of each tab are joined into one string so that `contains` can check which
        // readers it holds.
        String marked = String.join("", rows(screen(mine), R.id.rvSalesPromotionDetails));
        mine.findViewById(R.id.tvSNotVerified).performClick();
        String unmarked = String.join("", rows(screen(mine), R.id.rvSalesPromotionDetails));
        assertTrue(marked.contains("Pending Promo") && !marked.contains("Sales Reader"));
        assertTrue(unmarked.contains("Sales Reader One") && unmarked.contains("Sales Reader Two") && !unmarked.contains("Pending Promo"));
        // The promotion detail saved offline outlives the list's sync and is then uploaded.
        ListView pending = offlineScreen(dash, R.id.tvPromotionDetsOfflineCount, "1").findViewById(R.id.lv);
        // The adapter builds row 0's view, and tapping its submit button uploads the pending
        // promotion detail.
        assertEquals("Data is submitted successfully.", toastAfter(() -> pending.getAdapter().getView(0, null, pending).findViewById(R.id.btnSubmit).performClick()));

        // The team lead sees the team's bookings, verifies one, and the tabs split them.
        Activity lead = Phone.signIn("1005", "lead123");
        Activity team = Phone.openMenu(lead, "Sales Promotion", R.id.tvMenuView);
        assertTrue(Phone.idleUntil(() -> row(screen(team), R.id.rvSalesPromotionDetails, "Sales Reader One") != null, 20000));
        // Expands the lead's row, sets its status to index 0 with remarks, and submits through the
        // edit label.
        View row = row(screen(team), R.id.rvSalesPromotionDetails, "Sales Reader One");
        row.findViewById(R.id.tvMore).performClick();
        pick(row, R.id.spSptlStatus, 0);
        ((TextView) row.findViewById(R.id.etSptlRemarks)).setText("Checked by phone");
        assertEquals("Data is submitted successfully.", toastAfter(() -> row.findViewById(R.id.tvEdit).performClick()));
        team.findViewById(R.id.tvSync).performClick();
        // Clicks the Verified tab on each poll, because the list refreshes only after the sync tap
        // has finished.
        assertTrue(Phone.idleUntil(() -> {
            team.findViewById(R.id.tvSVerified).performClick();
            return String.join("", rows(screen(team), R.id.rvSalesPromotionDetails)).contains("Sales Reader One");
        }, 20000));
        assertFalse(String.join("", rows(screen(team), R.id.rvSalesPromotionDetails)).contains("Sales Reader Two"));
        team.findViewById(R.id.tvSNotVerified).performClick();
        String notVerified = String.join("", rows(screen(team), R.id.rvSalesPromotionDetails));
        assertTrue(notVerified.contains("Sales Reader Two") && !notVerified.contains("Sales Reader One"));

        // Search by reader, and the date and constituency filter.
        team.findViewById(R.id.tvSAll).performClick();
        type(team, R.id.etSearch, "reader two");
        // The condition is never true, so this just runs the looper for the full 200 limit while
        // the search filter applies.
        Phone.idleUntil(() -> false, 200);
        for (String r : rows(screen(team), R.id.rvSalesPromotionDetails)) {
            assertTrue(r.contains("Sales Reader Two"));
        }
        // The date range spans every booking, so only the constituency choice decides what the
        // filter returns.
        type(team, R.id.tvFromDate, "2000-01-01");
        type(team, R.id.tvToDate, "2099-12-31");
        team.findViewById(R.id.tvFilter).performClick();
        pick(screen(team), R.id.spConstituency, 2);
        // Constituency index 2 has no bookings and only toasts; index 1 holds both of this lead's
        // readers.
        assertEquals("Sorry no data found", toastAfter(() -> team.findViewById(R.id.tvApply).performClick()));
        pick(screen(team), R.id.spConstituency, 1);
        team.findViewById(R.id.tvApply).performClick();
        String filtered = String.join("", rows(screen(team), R.id.rvSalesPromotionDetails));
        assertTrue(filtered.contains("Sales Reader One") && filtered.contains("Sales Reader Two"));
    }
}
