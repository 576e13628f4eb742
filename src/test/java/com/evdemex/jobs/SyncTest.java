/*
 * Tests the sync screens under Robolectric by comparing local table counts with what the backend
 * serves. `seed` posts two records of each of six kinds for user 1011, and `served` fetches the
 * JSON the backend returns and counts its entries. The test checks that the first login sync
 * filled the master tables. It then taps each sync button after emptying its table and expects the
 * served count back. Finally it taps the transaction-section sync twice and checks that rows
 * marked as offline edits survive.
 */
package com.evdemex.jobs;

import static com.evdemex.jobs.LoginDashboardTest.drawer;
import static com.evdemex.jobs.LoginDashboardTest.http;
import static com.evdemex.jobs.LoginDashboardTest.login;
import static com.evdemex.jobs.LoginDashboardTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evdemex.R;
import com.evdemex.backend.Backend;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.host.Phone;
import com.evdemex.ui.CommonDashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Fails if "backend.plain" was set during the test, and clears it for the next one.
     */
    @After
    public void noRequestWentOverPlainHttp() {
        assertNull(System.clearProperty("backend.plain"));
    }

    /**
     * Base address under which the backend serves the JSON files that the sync reads.
     */
    private static final String JSONS = "https://circulation.example/apps/Jsons/";

    /** Two records of each kind that the sync user (1011, nobody else's) sent earlier, posted as the app posts them. */
    private static void seed() throws Exception {
        // The backend must be running before anything is posted to it.
        Backend.start();
        // Each template takes three numbers: the record number, the day, and the suffix of its
        // timestamp key. For example, mobile_collection with 1 gives collected_amount "110",
        // created_on 2024-03-01 and empid_timestamp "1011_j7c1".
        String[][] kinds = {
                {"mobile_collection", "{'agent_code':'A1101','collected_amount':'1%d0','collection_type':'1','payment_mode':'1','created_on':'2024-03-0%d 10:00:00','empid_timestamp':'1011_j7c%d'}"},
                {"mobile_remittence", "{'amount':'3%d0','payment_bank':'1','payment_mode':'1','created_on':'2024-03-0%d 11:00:00','empid_timestamp':'1011_j7r%d'}"},
                {"mobile_stall_verification_insert", "{'stall_name':'Stall %d','createdon':'2024-03-0%d 09:00:00','empid_timestamp':'1011_j7s%d','image_path':'s.jpg'}"},
                {"mobile_point_verification_insert", "{'agent_code':'A110%d','createdon':'2024-03-0%d 06:00:00','empid_timestamp':'1011_j7p%d','image_path':'p.jpg'}"},
                {"mobile_promotion_det", "{'subname':'Reader %d','agentcode':'A1101','createdon':'2024-03-0%d 12:00:00','emp_timestamp':'1011_j7m%d'}"},
                {"mobile_dropcopies", "{'subname':'Dropper %d','agentcode':'A1102','usertype':'1','createdon':'2024-03-0%d 12:00:00','emp_timestamp':'1011_j7d%d'}"}};
        for (String[] kind : kinds) {
            // Formats the template with 1 and then 2 to build a two-record array; the single
            // quotes become double quotes before posting, which makes it valid JSON.
            String rows = "[" + String.format(kind[1], 1, 1, 1) + "," + String.format(kind[1], 2, 2, 2) + "]";
            // Posted as a form body of empid and the URL-encoded JSON array.
            http("https://apps.example/field_apps/mobile/" + kind[0], "empid=1011&data=" + URLEncoder.encode(rows.replace('\'', '"'), "UTF-8"));
        }
    }

    /**
     * With no key, the body must be a top-level array; otherwise it must be an object whose key
     * holds the array. A body of the wrong shape throws `JSONException`.
     */
    private static int served(String path, String key) throws Exception {
        String body = http(JSONS + path, null);
        return (key == null ? new JSONArray(body) : new JSONObject(body).getJSONArray(key)).length();
    }

    @Test
    public void firstSyncFillsTheMasterTablesAndEachSyncButtonRefillsItsTable() throws Exception {
        Phone.wifi(true);
        seed();
        login("1011", "sync123", false);
        CommonDashboardActivity dash = reach(CommonDashboardActivity.class);
        DatabaseHandler db = new DatabaseHandler(dash);
        // The first sync after login has already filled the agent, geo and balance tables with
        // exactly the served counts.
        assertEquals(served("Employees/1011.json", "Agentinfo"), db.recordsCount(DatabaseHandler.TB_AGENT_DET));
        assertEquals(served("Employees/1011.json", "Geoinfo"), db.recordsCount(DatabaseHandler.TB_GEO_INFO));
        assertEquals(served("Balance/1011_balance.json", null), db.recordsCount(DatabaseHandler.TB_BALANCE_INFO));

        Activity sync = drawer(dash, R.id.sync_master_data);
        // The first sync has already written the agent collection date label.
        assertFalse(((TextView) sync.findViewById(R.id.tvAgentCollectionDataDate)).getText().toString().isEmpty());
        // Each row holds the tap target, the local table, the served file, its array key or null,
        // and the date label it updates (0 when there is none).
        Object[][] buttons = { // the payment-mode icon first, before any other sync on this screen
                {R.id.ivPaymentModeSync, DatabaseHandler.TB_PAYMENT_MODE, "mode_json.json", null, 0},
                {R.id.ivSyncData, DatabaseHandler.TB_AGENT_DET, "Employees/1011.json", "Agentinfo", R.id.tvAgentCollectionDataDate},
                {R.id.llAreaInfo, DatabaseHandler.TB_GEO_INFO, "Employees/1011.json", "Geoinfo", R.id.tvGeoInfoDataDate},
                {R.id.ivAgentInfoSync, DatabaseHandler.TB_AGENT_DET, "Employees/1011.json", "Agentinfo", 0},
                {R.id.llPaymentMode, DatabaseHandler.TB_PAYMENT_MODE, "BankDetails/BankDetails.json", "PaymentMode", R.id.tvPaymentModeDate},
                {R.id.llCollectionBanks, DatabaseHandler.TB_BANK_INFO, "BankDetails/BankDetails.json", "PaymentBanks", R.id.tvAgentBanksDate},
                {R.id.llRemittanceBanks, DatabaseHandler.TB_RE_BANK_INFO, "BankDetails/BankDetails.json", "ReBanks", R.id.tvRemittanceBanksDate},
                {R.id.llCollectionType, DatabaseHandler.TB_COLLECTION_TYPE, "BankDetails/BankDetails.json", "CollectionTypes", R.id.tvCollectionTypeDate},
                {R.id.llUserType, DatabaseHandler.TB_USER_TYPE, "BankDetails/BankDetails.json", "UserTypes", 0},
                {R.id.ivPaymentBankSync, DatabaseHandler.TB_BANK_INFO, "payment_bank.json", null, 0},
                {R.id.ivCollectionTypeSync, DatabaseHandler.TB_COLLECTION_TYPE, "collectiontype_json.json", null, 0},
                {R.id.llBalanceDetails, DatabaseHandler.TB_BALANCE_INFO, "Balance/1011_balance.json", null, R.id.tvBalanceDetailsDate},
                {R.id.ivBalanceInfoSync, DatabaseHandler.TB_BALANCE_INFO, "Balance/1011_balance.json", null, 0},
                {R.id.tvAgentCollectionDetails, DatabaseHandler.TB_AGENT_COLLECTION, "Collection/final/1011.json", null, R.id.tvAgentCollectionDetailsDate},
                {R.id.tvRemitaceDetails, DatabaseHandler.TB_AGENT_REMITTENCE, "Remittence/final/1011.json", null, R.id.tvRemitaceDetailsDate},
                {R.id.tvStallVerification, DatabaseHandler.TB_STALL_VERIFICATION, "StallVerification/final/1011.json", null, R.id.tvStallVerificationDate},
                {R.id.tvPointVerification, DatabaseHandler.TB_POINT_VERIFICATION, "PointVerification/final/1011.json", null, R.id.tvPointVerificationDate},
                {R.id.tvPromotionDetails, DatabaseHandler.TB_PROMOTION_DET, "Promotion/final/1011.json", null, R.id.tvPromotionDetailsDate},
                {R.id.tvHawkerDetails, DatabaseHandler.TB_HAWKER_DATA, "Hawker/1011.json", null, R.id.tvHawkerDetailsDate},
                {R.id.tvDropCopies, DatabaseHandler.TB_DROP_COPIES, "Drops/final/1011.json", null, R.id.tvDropCopiesDate}};
        for (Object[] b : buttons) {
            String table = (String) b[1];
            int expected = served((String) b[2], (String) b[3]);
            // At least two served records, so that the count after emptying the table and syncing
            // shows a real refill.
            assertTrue(table, expected >= 2);
            db.clearTable(table);
            if ((int) b[4] != 0) {
                ((TextView) sync.findViewById((int) b[4])).setText("");
            }
            View button = sync.findViewById((int) b[0]);
            (button.hasOnClickListeners() ? button : (View) button.getParent()).performClick();
            // The wait gives up after its limit; the assertion after it names the table if the
            // count never matched.
            Phone.idleUntil(() -> db.recordsCount(table) == expected, 10000);
            assertEquals(table, expected, db.recordsCount(table));
            if ((int) b[4] != 0) {
                Phone.idleUntil(() -> ((TextView) sync.findViewById((int) b[4])).length() > 0, 2000);
                assertTrue(table, ((TextView) sync.findViewById((int) b[4])).length() > 0);
            }
        }
        // The last seven rows, from agent collections to drop copies, form the transaction section
        // that one icon syncs together.
        Object[][] section = Arrays.copyOfRange(buttons, buttons.length - 7, buttons.length); // the "Transaction data" rows
        Arrays.stream(section).forEach(b -> db.clearTable((String) b[1]));
        // After the reset, `getShownDialogs` lists only the dialogs this tap opened, and none of
        // them may still be showing.
        ShadowDialog.reset(); // from here on, only the dialogs this tap shows
        sync.findViewById(R.id.ivSyncTransactionData).performClick();
        for (Object[] b : section) {
            int expected = served((String) b[2], (String) b[3]);
            assertTrue((String) b[1], Phone.idleUntil(() -> db.recordsCount((String) b[1]) == expected, 10000));
        }
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // one record of each kind saved offline (collections and remittances: edited offline) outlasts the same tap
        Object[][] kept = Arrays.stream(section).filter(b -> b[1] != DatabaseHandler.TB_HAWKER_DATA).toArray(Object[][]::new);
        for (Object[] b : kept) {
            // Compared by reference, which works because `b[1]` holds these same constant objects.
            boolean edited = b[1] == DatabaseHandler.TB_AGENT_COLLECTION || b[1] == DatabaseHandler.TB_AGENT_REMITTENCE;
            // Marks the lowest-id row of each table as an offline edit (collections, remittances)
            // or as not yet uploaded.
            db.getWritableDatabase().execSQL("UPDATE " + b[1] + " SET " + (edited ? "is_rec_modify" : "is_uploaded")
                    + "=? WHERE id=(SELECT min(id) FROM " + b[1] + ")", new Object[]{edited ? "yes" : "no"});
        }
        sync.findViewById(R.id.ivSyncTransactionData).performClick();
        // The served drops plus the one kept local row; with two served, the wait is for three.
        int drops = served("Drops/final/1011.json", null) + 1;
        Phone.idleUntil(() -> db.recordsCount(DatabaseHandler.TB_DROP_COPIES) == drops, 10000);
        for (Object[] b : kept) {
            // After the second tap, each kept table must report exactly one row from
            // `uploadedRecordsCount`.
            assertEquals((String) b[1], 1, db.uploadedRecordsCount((String) b[1]));
        }
    }
}
