/*
 * Drives the circulation screens of a signed-in employee through their views under Robolectric,
 * reading toasts and dialogs through the shadows. The daily indent test fills three agent rows and
 * submits them. It then checks the refusal when stall plus line differs from the total, the totals
 * echoed in the confirm dialog, the three rows saved for the day and the list on the view screen.
 * A second test shows that submitting is blocked while the sync message stands. The SR report test
 * checks last month's targets and the balances derived from the completed figures, then reads the
 * request that the screen posts.
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.host.Phone;
import com.evdemex.ui.circulation.AddDailyIntentActivity;
import com.evdemex.ui.circulation.AddEmpWTargetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IndentSrTest {

    /**
     * clearProperty both removes the property and returns its old value, so this fails when
     * anything set "backend.plain" during the test and still leaves it unset for the next one.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    @Test
    public void dailyIndentIsRefusedUntilTotalsMatchThenSavedSentAndShown() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity add = Phone.openMenu(dash, "Daily Indent", R.id.tvMenuAdd);
        RecyclerView rows = add.findViewById(R.id.rvDailyIntents);
        assertEquals(3, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.etLine)).setText("");
        rows.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        assertEquals("Please enter valid numbers.", ShadowToast.getTextOfLatestToast());
        // Each triple is total, stall, line; row two is off by one (5 + 21 = 26, not 25), so the
        // submit below must be refused.
        int[][] copies = {{30, 10, 20}, {25, 5, 21}, {12, 12, 0}};
        for (int i = 0; i < copies.length; i++) {
            setRow(rows.getChildAt(i), copies[i]);
        }
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Total copies and (Stall + line) does not mathch, please check again", ShadowToast.getTextOfLatestToast());

        setRow(rows.getChildAt(1), new int[]{25, 5, 20});
        add.findViewById(R.id.btnSubmit).performClick();
        String question = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertEquals("Total Intends Copies: 67\nTotal Stall Copies: 27\nTotal Line Copies: 40\n", question);
        VerificationFeedbackTest.yes();
        // The screen must be finishing within 20 s of idling, and only then is the success toast
        // checked.
        assertTrue(Phone.idleUntil(add::isFinishing, 20000));
        assertEquals("Data is submitted successfully.", ShadowToast.getTextOfLatestToast());
        // The date is read from the screen itself so the database lookup uses exactly the string
        // the screen saved under.
        String today = ((TextView) add.findViewById(R.id.tvDate)).getText().toString();
        assertEquals(3, new DatabaseHandler(add).viewDailyIntent(today).size());

        Activity view = Phone.openMenu(dash, "Daily Indent", R.id.tvMenuView);
        String shown = Phone.screenText(view.getWindow().getDecorView());
        // Only the header line and the first agent's block plus the start of the second are
        // checked, in the order the screen lays them out.
        assertTrue(shown, shown.contains(today + "\nTotal: 67   Stall: 27   Line: 40\nA1001\nTotal\n30\nStall\n10\nLine\n20\nA1002\nTotal\n25"));
    }

    @Test
    public void dailyIndentWithoutAgentsEndsInItsMessage() {
        // Employee 1005 is stored straight into preferences without signing in, and creating the
        // screen must already raise the sync toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.evdemex", 0).edit().putString("empid", "1005").commit();
        AddDailyIntentActivity add = Robolectric.buildActivity(AddDailyIntentActivity.class).setup().get();
        assertEquals("Please sync. Agent Information.", ShadowToast.getTextOfLatestToast());
        // Resetting the toast proves that the submit click raises the message again rather than
        // leaving the one from setup.
        ShadowToast.reset();
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please sync. Agent Information.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void srReportShowsLastMonthsTargetsAndPostsTheActualFigures() throws Exception {
        Activity dash = Phone.signIn("1001", "cir123");
        Activity sr = Phone.openMenu(dash, "SR Report", R.id.tvMenuView);
        assertTrue(sr instanceof AddEmpWTargetActivity);
        String rs = sr.getString(R.string.rs_symbol);
        assertEquals(rs + "6400.00", text(sr, R.id.etCurrentBillTarget));
        assertEquals(rs + "2300.00", text(sr, R.id.etOldDueTarget));
        // Completed figures depend on what was collected, so they are read back and the balances
        // are derived from them, e.g. 1500 completed gives 6400 - 1500 = 4900.00.
        int currentBill = completed(sr, R.id.etCurrentBillCompleted);
        int oldDue = completed(sr, R.id.etOldDueCompleted);
        assertEquals(rs + String.format("%.2f", 6400.0 - currentBill), text(sr, R.id.etCurrentBillBalance));
        assertEquals(rs + String.format("%.2f", 2300.0 - oldDue), text(sr, R.id.etOldDueBalance));

        ShadowToast.reset();
        final String[] sent = new String[1];
        ((AddEmpWTargetActivity) sr).submitDataToServer(null);
        // The listener is added after the submit call; it still sees the request because the queue
        // only runs it while the test idles below.
        RequestQueue queue = ReflectionHelpers.getField(AppController.getInstance(), "mRequestQueue");
        queue.addRequestFinishedListener(request -> {
            try {
                // The URL and the form body are joined with "?" so that one string holds both for
                // the contains checks below.
                sent[0] = request.getUrl() + "?" + new String(request.getBody(), "UTF-8");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("\\d+"));
        assertTrue(sent[0], sent[0].contains("/mobile/mobile_sr_target_data_insert?"));
        // The body must carry the completed figures as the whole numbers that completed()
        // truncated them to, along with the employee.
        assertTrue(sent[0], sent[0].contains("current_bill=" + currentBill) && sent[0].contains("old_due=" + oldDue) && sent[0].contains("empid=1001"));
    }

    /**
     * Fills total, stall and line in that order from the first three entries, then presses the
     * row's add button, whose validation applies straight away.
     */
    private static void setRow(View row, int[] copies) {
        int[] ids = {R.id.etTotalIndent, R.id.etStall, R.id.etLine};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) row.findViewById(ids[i])).setText("" + copies[i]);
        }
        row.findViewById(R.id.btnAdd).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A completed figure as shown: blank when nothing was collected this month. */
    private static int completed(Activity activity, int id) {
        // Removes the currency prefix and truncates the rest, e.g. "1500.00" gives 1500, while a
        // blank field gives 0.
        String shown = text(activity, id).replace(activity.getString(R.string.rs_symbol), "");
        return shown.isEmpty() ? 0 : (int) Double.parseDouble(shown);
    }
}
