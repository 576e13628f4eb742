package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.models.circulation.CirSubcribes;
import com.evdemex.models.circulation.CollectionType;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.PaymentBanks;
import com.evdemex.models.circulation.Publications;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Database SQLite Database Handler
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    public static String TB_BANK_INFO = "tb_bank_info";
    public static String TB_RE_BANK_INFO = "tb_re_bank_info";
    public static String TB_COLLECTION_TYPE = "tb_collection_type";
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";
    public static String TB_PAYMENT_MODE = "tb_payment_mode";
    public static String TB_GEO_INFO = "tb_geoinfo";
    public static String TB_SUBSCRIBE = "tb_subscribe";
    public static String TB_SCHEMES = "tb_schemes";
    public static String TB_PUBLICATION = "tb_publication";
    public static String TB_CIR_FEEDBACK = "tb_cir_feedback";
    public static String TB_USER_TYPE = "tb_user_type";
    public static String TB_BALANCE_INFO = "tb_balance_info";
    public static String TB_BOOKING_REJ_REASON = "tb_booking_reject_reason";
    public static String TB_INC_REASON = "tb_increasing_reason";
    public static String TB_CIR_REASON = "tb_cir_reason";
    public static String TB_APPROVED_STATUS = "tb_approved_status";
    public static String TB_NON_REDUCED_REASON = "tb_non_reduced_reason";
    public static String rid = "rid";
    public static String reason = "reason";
    public static String sid = "sid";
    public static String scheme = "scheme";
    public static String asid = "asid";
    public static String asname = "asname";
    public static String created_date = "created_date";
    public static String agent_code = "agent_code";
    public static String amount = "amount";
    public static String id = "id";
    public static String bank_name = "bank_name";
    public static String bank_id = "bank_id";
    public static String collection_id = "collection_id";
    public static String collection_type = "collection_type";
    public static String mode = "mode";
    public static String mode_id = "mode_id";
    public static String subcription_id = "subcription_id";
    public static String subcription_name = "subcription_name";
    public static String publication_id = "publication_id";
    public static String publication_name = "publication_name";
    public static String feedback_type = "feedback_type";
    public static String pre_balance = "pre_balance";
    public static String current_bill = "current_bill";
    public static String bal_date = "bal_date";
    public static String user_type = "user_type";
    public static String moduleinfo = "moduleinfo";
    public static String habitationname = "habitationname";
    public static String habitationcode = "habitationcode";
    public static String villagename = "villagename";
    public static String type = "type";
    ArrayList<GeoInfo> alGeo;

    /**
     * Values are read by column name. The rows appear in whatever order SQLite returns them, since
     * the query has no ORDER BY.
     */
    public ArrayList<CirSubcribes> getPromotionalSubscribeDet() {
        ArrayList<CirSubcribes> CirSubcribes = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * from tb_subscribe;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                CirSubcribes m = new CirSubcribes();
                m.setId(c.getString(c.getColumnIndex(subcription_id)));
                m.setName(c.getString(c.getColumnIndex(subcription_name)));
                CirSubcribes.add(m);
            } while (c.moveToNext());
        }
        return CirSubcribes;
    }

    /**
     * Same shape as getPromotionalSubscribeDet: publication id and name are read by column name,
     * in the order SQLite returns them.
     */
    public ArrayList<Publications> getPromotionalPublicationDet() {
        ArrayList<Publications> circulationPublications = new ArrayList<>();
        String selectQuery = "SELECT * from tb_publication;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Publications cp = new Publications();
                cp.setId(c.getString(c.getColumnIndex(publication_id)));
                cp.setName(c.getString(c.getColumnIndex(publication_name)));
                circulationPublications.add(cp);
            } while (c.moveToNext());
        }
        return circulationPublications;
    }

    public ArrayList<BalanceInfo> getCurrentBillTarget() {
        // Takes the previous calendar month as a 1-based number, to compare with the month part of
        // bal_date. In January the roll-back moves into December of the prior year: MONTH becomes
        // 11, so month is 12. The year is never compared, so a row from month 12 of any year
        // passes.
        Calendar now = Calendar.getInstance(); // Gets the current date and time
        now.add(Calendar.MONTH, -1);
        int month = now.get(Calendar.MONTH) + 1;
        ArrayList<BalanceInfo> balanceList = new ArrayList<>();
        String selectQuery = "SELECT current_bill,bal_date FROM " + TB_BALANCE_INFO + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                BalanceInfo cp = new BalanceInfo();
                cp.setCurrent_bill(c.getString(c.getColumnIndex(current_bill)));
                try {
                    String billDate = c.getString(c.getColumnIndex(bal_date));
                    // Assumes bal_date is shaped year-month-day with '-' separators. The middle
                    // part is read as the month, so "03" parses to 3.
                    String billdateArray[] = billDate.split("-");
                    int billdate = Integer.parseInt(billdateArray[1]);
                    if (month == billdate) {
                        balanceList.add(cp);
                    }
                } catch (Exception e) {

                }
            } while (c.moveToNext());
        }
        return balanceList;
    }

    public ArrayList<BalanceInfo> getOldBillTarget() {
        // Same previous-month rule as getCurrentBillTarget: January is matched against 12, and the
        // year is ignored.
        Calendar now = Calendar.getInstance(); // Gets the current date and time
        now.add(Calendar.MONTH, -1);
        int month = now.get(Calendar.MONTH) + 1;
        ArrayList<BalanceInfo> balanceList = new ArrayList<>();
        String selectQuery = "SELECT pre_balance,bal_date FROM " + TB_BALANCE_INFO + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                BalanceInfo cp = new BalanceInfo();
                cp.setPre_balance(c.getString(c.getColumnIndex(pre_balance)));
                try {
                    String billDate = c.getString(c.getColumnIndex(bal_date));
                    // Same parsing and skipping as getCurrentBillTarget. Only the middle
                    // '-'-separated part is compared.
                    String billdateArray[] = billDate.split("-");
                    int billdate = Integer.parseInt(billdateArray[1]);
                    if (month == billdate) {
                        balanceList.add(cp);
                    }
                } catch (Exception e) {

                }

            } while (c.moveToNext());
        }
        return balanceList;
    }

    public ArrayList<AgentCollection> getAgentsByCollectionType(String collecttype) {
        // Unlike the bill-target methods, this compares against the current month, not the
        // previous one.
        Calendar now = Calendar.getInstance(); // Gets the current date and time
        int month = now.get(Calendar.MONTH) + 1;
        ArrayList<AgentCollection> listCollection = new ArrayList<>();
        // Filters on collection_type_dname, not on the collection_type column held in
        // tb_collection_type.
        String selectQuery = "SELECT  * FROM " + TB_AGENT_COLLECTION + " where collection_type_dname=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null argument into the text "null", so a null collecttype matches
        // only rows whose collection_type_dname is literally "null".
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(collecttype)});
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentCollection agentCollection = new AgentCollection();
                // Positional read: column 23 is taken as the amount and column 7 as the date. Both
                // depend on the column order of tb_agent_collection, so adding or reordering its
                // columns shifts them.
                agentCollection.setAmount(c.getString(23));
                try {
                    String billDate = c.getString(7);
                    String billdateArray[] = billDate.split("-");
                    int billdate = Integer.parseInt(billdateArray[1]);
                    // Rows whose date part has no month field, or a non-numeric one, fall into the
                    // catch and are left out.
                    if (month == billdate)
                        listCollection.add(agentCollection);

                } catch (Exception e) {

                }
            } while (c.moveToNext());
        }
        return listCollection;

    }

    public String[] getPaymentModes() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_PAYMENT_MODE + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        String[] list = new String[c.getCount()];
        int i = 0;
        if (c.moveToFirst()) {
            do {
                // Reads the second column by position. This relies on the column order of
                // tb_payment_mode.
                list[i] = c.getString(1);
                i++;
            } while (c.moveToNext());
        }
        return list;

    }


    public ArrayList<HashMap<String, String>> getPaymentModesIds() {
        ArrayList<HashMap<String, String>> paymentModesIdsList = new ArrayList<>();
        paymentModesIdsList.clear();


        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_PAYMENT_MODE + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Column 1 is stored as the mode text and column 2 as its id. Both are positional
                // reads.
                map.put(mode, cursor.getString(1));
                map.put(mode_id, cursor.getString(2));
                paymentModesIdsList.add(map);
            } while (cursor.moveToNext());
        }
        return paymentModesIdsList;

    }

    /**
     * Builds the same maps as getPaymentModesIds. The literal keys "mode" and "mode_id" equal the
     * mode and mode_id constants.
     */
    public ArrayList<HashMap<String, String>> getPaymentModes1() {
        ArrayList<HashMap<String, String>> paymentModes = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_PAYMENT_MODE + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("mode", cursor.getString(1));
                map.put("mode_id", cursor.getString(2));
                paymentModes.add(map);
            } while (cursor.moveToNext());
        }
        return paymentModes;

    }

    public ArrayList<HashMap<String, String>> getAmountDetails(String mode) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // The subquery picks prior_to_bill from tb_agent_details where agent_name equals this
        // row's agent_code. record_id is selected twice, so the "id" and "record_id" entries
        // always hold the same value. Only rows with remittence_status 'NotPaid' are returned.
        String selectQuery = "SELECT  a.record_id,a.agent_code,a.amount,(select prior_to_bill from tb_agent_details" +
                " where agent_name=a.agent_code) as agentname,a.record_id" +
                " FROM " + TB_AGENT_COLLECTION + " a where remittence_status='NotPaid' and payment_mode=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        // A null mode becomes the bound text "null" through String.valueOf.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(mode)});

        Log.i("selectQuery", selectQuery);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", c.getString(0));
                map.put("agent_code", c.getString(1));
                map.put("amount", c.getString(2));
                // A missing agent match gives a null subquery result, which is stored as an empty
                // string so display_name is never null.
                map.put("display_name", c.getString(3) != null ? c.getString(3) : "");
                map.put("record_id", c.getString(4));
                list.add(map);
            } while (c.moveToNext());
        }
        return list;
    }

    public long addCollectionType(String name, String collectionid) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(collection_type, name); // Collection type
        values.put(collection_id, collectionid);
        // Inserting Row
        long i = db.insert(TB_COLLECTION_TYPE, null, values);
        db.close(); //Closing Database connection
        return i;
    }

    public String[] getCollectionType() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_COLLECTION_TYPE + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        String[] list = new String[c.getCount()];
        int i = 0;
        if (c.moveToFirst()) {
            do {
                // Positional read of the second column of tb_collection_type.
                list[i] = c.getString(1);
                i++;
            } while (c.moveToNext());
        }
        return list;

    }

    public ArrayList<HashMap<String, String>> getCollectionTypeIds() {
        ArrayList<HashMap<String, String>> collectionTypesIds = new ArrayList<>();
        collectionTypesIds.clear();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_COLLECTION_TYPE + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Map keys are the column-name constants. Callers look entries up with
                // collection_type and collection_id.
                map.put(collection_type, c.getString(1));
                map.put(collection_id, c.getString(2));
                collectionTypesIds.add(map);
            } while (c.moveToNext());
        }
        return collectionTypesIds;

    }

    /**
     * where must contain exactly one '?' per element of ids. For 3 ids it is "?,?,?", giving
     * "record_id in (?,?,?)".
     */
    public ArrayList<HashMap<String, String>> addAmountDetailsByCollectionIds(String[] ids, String where) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> collectionItems = new ArrayList<>();
        collectionItems.clear();
        Cursor cursor = db.query(TB_AGENT_COLLECTION, null, "record_id in (" + where + ")", ids,
                null, null, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Positional reads: column 1 is the agent code, 7 the created date, 23 the amount.
                // These match the indices used in getAgentsByCollectionType.
                map.put(agent_code, cursor.getString(1));
                map.put(created_date, cursor.getString(7));
                map.put(amount, cursor.getString(23));
                collectionItems.add(map);
            } while (cursor.moveToNext());
        }
        return collectionItems;
    }

    public long addBankInfo(String name, String bankid) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(bank_name, name); // Bank Name
        values.put(bank_id, bankid);
        // Inserting Row
        long i = db.insert(TB_BANK_INFO, null, values);
        db.close(); // Closing database connection

        return i;
    }

    /**
     * Rows are only appended; nothing already in tb_bank_info is removed here. The return value is
     * always 0, whatever was inserted.
     */
    public long syncBankInfo(ArrayList<PaymentBanks> paymentBanks) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row. Each pass overwrites both keys, so no value
        // carries over from the previous bank.
        ContentValues values = new ContentValues();
        // Wrapping the loop in one transaction commits all inserts together rather than one per
        // row.
        db.beginTransaction();
        for (PaymentBanks bank : paymentBanks) {
            values.put(bank_name, bank.getBank()); // Bank Name
            values.put(bank_id, bank.getId());
            // Inserting Row
            db.insert(TB_BANK_INFO, null, values);
        }
        // The transaction must be marked successful before endTransaction, or endTransaction rolls
        // every insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection

        return 0;
    }

    /**
     * Same append-only, single-transaction pattern as syncBankInfo, writing to tb_re_bank_info.
     * Always returns 0.
     */
    public long syncReBankInfo(ArrayList<PaymentBanks> paymentReBanks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (PaymentBanks bank : paymentReBanks) {
            values.put(bank_name, bank.getBank()); // Bank Name
            values.put(bank_id, bank.getId());
            // Inserting Row
            db.insert(TB_RE_BANK_INFO, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection

        return 0;
    }

    /**
     * Append-only bulk insert into tb_collection_type inside one transaction. Always returns 0.
     */
    public long syncCollectionType(ArrayList<CollectionType> collectionTypes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (CollectionType type : collectionTypes) {
            values.put(collection_type, type.getCollectiontype()); // Collection type
            values.put(collection_id, type.getId());
            // Inserting Row
            db.insert(TB_COLLECTION_TYPE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
        return 0;

    }

    /**
     * Append-only bulk insert of subscription id and name pairs. Always returns 0.
     */
    public long syncSubScribes(ArrayList<CirSubcribes> mArrCirScubcribes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (CirSubcribes cirSubcribes : mArrCirScubcribes) {
            values.put(subcription_id, cirSubcribes.getId());
            values.put(subcription_name, cirSubcribes.getName());
            db.insert(TB_SUBSCRIBE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    /**
     * Append-only bulk insert of publication id and name pairs. Always returns 0.
     */
    public long syncPublications(ArrayList<Publications> PublicationsList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (Publications Publications : PublicationsList) {
            values.put(publication_id, Publications.getId());
            values.put(publication_name, Publications.getName());
            db.insert(TB_PUBLICATION, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    /**
     * Feedback types are written to the id and feedback_type columns of tb_cir_feedback. Always
     * returns 0.
     */
    public long syncFeedbackTypes(ArrayList<FeedbackTypes> FeedbackTypesList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (FeedbackTypes FeedbackType : FeedbackTypesList) {
            values.put(id, FeedbackType.getId());
            values.put(feedback_type, FeedbackType.getName());
            db.insert(TB_CIR_FEEDBACK, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    /**
     * Reuses the FeedbackTypes model for user types: getName() is stored in the user_type column.
     * Always returns 0.
     */
    public long syncUserTypes(ArrayList<FeedbackTypes> UserTypesList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (FeedbackTypes FeedbackType : UserTypesList) {
            values.put(id, FeedbackType.getId());
            values.put(user_type, FeedbackType.getName());
            db.insert(TB_USER_TYPE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    /**
     * Returns only the second column of each bank row, as a positional read. The result is an
     * empty array when the table has no rows.
     */
    public String[] getBankInfo() {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_BANK_INFO + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        String[] list = new String[c.getCount()];
        int i = 0;
        if (c.moveToFirst()) {
            do {
                list[i] = c.getString(1);
                i++;
            } while (c.moveToNext());
        }
        return list;

    }

    public ArrayList<GeoInfo> getAreas() {
        // The result is also kept in the alGeo field, which is replaced on every call.
        alGeo = new ArrayList<>();
        String selectQuery = "SELECT  habitationname,habitationcode,villagename FROM " + TB_GEO_INFO + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                GeoInfo m = new GeoInfo();
                m.setHabitationname(c.getString(c.getColumnIndex(habitationname)));
                m.setHabitationcode(c.getString(c.getColumnIndex(habitationcode)));
                m.setVillagename(c.getString(c.getColumnIndex(villagename)));
                alGeo.add(m);
            } while (c.moveToNext());
        }
        return alGeo;

    }

    public ArrayList<HashMap<String, String>> getUserTypes() {
        ArrayList<HashMap<String, String>> userTypes = new ArrayList<>();
        userTypes.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_USER_TYPE + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Columns are looked up by name here. getColumnIndex gives -1 for a missing
                // column, and getString(-1) then throws.
                map.put("id", cursor.getString(cursor.getColumnIndex(id)));
                map.put("user_type", cursor.getString(cursor.getColumnIndex(user_type)));
                userTypes.add(map);
            } while (cursor.moveToNext());
        }
        return userTypes;
    }

    public ArrayList<HashMap<String, String>> getIncReasons() {
        ArrayList<HashMap<String, String>> incReasons = new ArrayList<>();
        incReasons.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_INC_REASON + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", cursor.getString(cursor.getColumnIndex(rid)));
                map.put("reason", cursor.getString(cursor.getColumnIndex(reason)));
                incReasons.add(map);
            } while (cursor.moveToNext());
        }
        return incReasons;
    }

    public ArrayList<HashMap<String, String>> getBookingRejReasons() {
        ArrayList<HashMap<String, String>> VacReasons = new ArrayList<>();
        VacReasons.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_BOOKING_REJ_REASON + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", cursor.getString(cursor.getColumnIndex(rid)));
                map.put("reason", cursor.getString(cursor.getColumnIndex(reason)));
                // Booking rejection reasons carry a third value, moduleinfo, which the other
                // reason tables do not read.
                map.put("moduleinfo", cursor.getString(cursor.getColumnIndex(moduleinfo)));

                VacReasons.add(map);
            } while (cursor.moveToNext());
        }
        return VacReasons;
    }

    public ArrayList<HashMap<String, String>> getSchemes() {
        ArrayList<HashMap<String, String>> schemes = new ArrayList<>();
        schemes.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_SCHEMES + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", cursor.getString(cursor.getColumnIndex(sid)));
                map.put("scheme", cursor.getString(cursor.getColumnIndex(scheme)));
                schemes.add(map);
            } while (cursor.moveToNext());
        }
        return schemes;
    }

    public ArrayList<HashMap<String, String>> getCirReason() {
        ArrayList<HashMap<String, String>> cirReason = new ArrayList<>();
        cirReason.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_CIR_REASON + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", cursor.getString(cursor.getColumnIndex(rid)));
                map.put("reason", cursor.getString(cursor.getColumnIndex(reason)));
                cirReason.add(map);
            } while (cursor.moveToNext());
        }
        return cirReason;
    }

    public ArrayList<HashMap<String, String>> getApprovedStatus() {
        ArrayList<HashMap<String, String>> approvedStatus = new ArrayList<>();
        approvedStatus.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_APPROVED_STATUS + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("asid", cursor.getString(cursor.getColumnIndex(asid)));
                map.put("asname", cursor.getString(cursor.getColumnIndex(asname)));
                approvedStatus.add(map);
            } while (cursor.moveToNext());
        }
        return approvedStatus;
    }

    public ArrayList<HashMap<String, String>> getNonReducedReason() {
        ArrayList<HashMap<String, String>> VacReasons = new ArrayList<>();
        VacReasons.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_NON_REDUCED_REASON + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", cursor.getString(cursor.getColumnIndex(rid)));
                map.put("reason", cursor.getString(cursor.getColumnIndex(reason)));
                VacReasons.add(map);
            } while (cursor.moveToNext());
        }
        return VacReasons;
    }

    public ArrayList<HashMap<String, String>> getSubscribes() {
        ArrayList<HashMap<String, String>> subscribes = new ArrayList<>();
        subscribes.clear();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_SUBSCRIBE + ";";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Keys are the subcription_id and subcription_name constants, spelled as the
                // columns are.
                map.put(subcription_id, cursor.getString(cursor.getColumnIndex(subcription_id)));
                map.put(subcription_name, cursor.getString(cursor.getColumnIndex(subcription_name)));
                subscribes.add(map);
            } while (cursor.moveToNext());
        }
        return subscribes;
    }

    public String getUserTypesByID(String userId) {
        // " - " is returned when no row matches userId.
        String name = " - ";
        String selectQuery = "SELECT  * FROM " + TB_USER_TYPE + " where id=" + userId;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            // Only the first matching row is used, and its name is taken from column 1 by
            // position.
            name = cursor.getString(1);
            database.close();
            return name;
        }
        return name;
    }

}
