package com.evdemex.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.Remittence;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Reads the local circulation tables. Every method opens the database through getWritableDatabase
 * and maps columns mostly by position, so table layouts and these readers must change together.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * The table and column names are public, non-final statics. Reassigning one at run time
     * changes every query built from it afterwards.
     */
    public static String id = "id";
    public static String TB_REASON = "tb_reason";
    public static String TB_DROP_REASON = "tb_drop_reason";
    public static String TB_BANK_INFO = "tb_bank_info"; //payment bank table name
    public static String TB_RE_BANK_INFO = "tb_re_bank_info"; //recollection payment bank table name
    public static String TB_DROP_COPIES = "tb_drop_copies";
    public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";
    public static String TB_SPTLSTATUS = "tb_sptlstatus";
    public static String TB_USER_TYPE = "tb_user_type";

    /**
     * Column names used with getColumnIndex in the reason readers. They must match the tb_reason
     * and tb_drop_reason schemas.
     */
    public static String reason_id = "reason_id";
    public static String reason_name = "reason_name";
    public static String copies = "copies";

    /**
     * get tb_status
     **/
    public String getTLStatus(String billno) {
        // Looks up the row whose sid equals billno and returns its third column. " - " is returned
        // when no row matches.
        String selectQuery = "SELECT  * FROM " + TB_SPTLSTATUS + " where sid=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(billno)});
        if (cursor.moveToFirst()) {
            // Column 2 is read by position, so the column order of tb_sptlstatus must stay fixed.
            String ap = cursor.getString(2);
            db.close();
            return ap;
        }
        return " - ";
    }

    /**
     * get reason name from the drop reason table
     **/
    public String getProReasonID(String a) {
        // Returns the reason_name for the given reason_id, or an empty string when no row matches.
        String selectQuery = "SELECT  reason_name FROM " + TB_DROP_REASON + " where reason_id=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(a)});
        if (cursor.moveToFirst()) {
            String ap = cursor.getString(0);
            db.close();
            return ap;
        }
        return "";
    }

    /**
     * Returns the second column of the tb_user_type row with this id, or " - " when there is none.
     */
    public String getUserTypesByID1(String a) {

        String selectQuery = "SELECT  * FROM " + TB_USER_TYPE + " where id=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(a)});
        if (cursor.moveToFirst()) {
            String ut = cursor.getString(1);
            db.close();
            return ut;
        }
        return " - ";
    }

    public ArrayList<HashMap<String, String>> getReason() {
        ArrayList<HashMap<String, String>> arr = new ArrayList<>();
        arr.clear();
        String selectQuery = "SELECT  * FROM " + TB_REASON + ";";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // If either column is missing from the table, getColumnIndex gives -1 and the read
                // fails. An empty table yields an empty list.
                map.put("reason_id", cursor.getString(cursor.getColumnIndex(reason_id)));
                map.put("reason_name",
                        cursor.getString(cursor.getColumnIndex(reason_name)));
                arr.add(map);

            } while (cursor.moveToNext());
        }
        return arr;
    }

    public ArrayList<HashMap<String, String>> getDropReason() {
        ArrayList<HashMap<String, String>> arr = new ArrayList<>();
        arr.clear();
        String selectQuery = "SELECT  * FROM " + TB_DROP_REASON + ";";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Same keys as getReason, so callers can use either list with one adapter. An
                // empty tb_drop_reason yields an empty list.
                map.put("reason_id", cursor.getString(cursor.getColumnIndex(reason_id)));
                map.put("reason_name",
                        cursor.getString(cursor.getColumnIndex(reason_name)));
                arr.add(map);

            } while (cursor.moveToNext());
        }
        return arr;
    }

    /**
     * Column 1 holds the bank name and column 2 the bank id. Column 0 is skipped. An empty table
     * yields an empty list.
     */
    public ArrayList<HashMap<String, String>> getBankNameIds() {//Get Payment Bank Name and ID
        ArrayList<HashMap<String, String>> arr = new ArrayList<>();
        arr.clear();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_BANK_INFO + ";";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("bank_name", cursor.getString(1));
                map.put("bank_id", cursor.getString(2));
                arr.add(map);
            } while (cursor.moveToNext());
        }
        return arr;
    }

    /**
     * Same layout and keys as getBankNameIds, read from the recollection bank table.
     */
    public ArrayList<HashMap<String, String>> getReBankNameIds() {//Get recollection Payment Bank Name and ID
        ArrayList<HashMap<String, String>> arr = new ArrayList<>();
        arr.clear();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_RE_BANK_INFO + ";";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("bank_name", cursor.getString(1));
                map.put("bank_id", cursor.getString(2));
                arr.add(map);
            } while (cursor.moveToNext());
        }
        return arr;
    }

    // Get All DropCopies
    public ArrayList<DropCopies> getAllDropCopies() {
        ArrayList<DropCopies> dropCopiesList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_DROP_COPIES + " where is_uploaded='no';";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DropCopies dropCopies = new DropCopies();
                dropCopies.setAgency_name(cursor.getString(1));
                dropCopies.setAgent_code(cursor.getString(2));
                dropCopies.setAgent_name(cursor.getString(3));
                dropCopies.setCity_village(cursor.getString(4));
                dropCopies.setArea(cursor.getString(5));
                dropCopies.setSubname(cursor.getString(6));
                dropCopies.setEmpid(cursor.getString(7));
                dropCopies.setHouseno(cursor.getString(8));
                dropCopies.setStreet(cursor.getString(9));
                dropCopies.setPincode(cursor.getString(10));
                dropCopies.setMobileno(cursor.getString(11));
                dropCopies.setStartdate(cursor.getString(12));
                dropCopies.setEnddate(cursor.getString(13));
                dropCopies.setReason(cursor.getString(14));
                dropCopies.setRemarks(cursor.getString(15));
                dropCopies.setRecord_id(cursor.getString(16));
                dropCopies.setIs_uploaded(cursor.getString(17));
                dropCopiesList.add(dropCopies);
            } while (cursor.moveToNext());
        }
        return dropCopiesList;
    }

    // Get All Remittence
    public ArrayList<Remittence> getAllRemittence() {
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_REMITTENCE + " where is_uploaded='no' or is_rec_modify='yes';";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Remittence remittence = new Remittence();
                // Every read is by column position, so the column order of tb_agent_remittence
                // must not change. Positions 0, 11, 14, 15, 18, 19 and 22 are not read into the
                // object here.
                remittence.setReceipt_chequeno(cursor.getString(1));
                remittence.setAmount(cursor.getString(2));
                remittence.setPayment_bank(cursor.getString(3));
                remittence.setPayment_mode(cursor.getString(4));
                remittence.setCreated_date(cursor.getString(5));
                remittence.setRemarks(cursor.getString(6));
                remittence.setEmpid(cursor.getString(7));
                remittence.setRecord_id(cursor.getString(8));
                remittence.setImage_path(cursor.getString(9));
                remittence.setImg(cursor.getString(10));
                remittence.setCreated_by(cursor.getString(12));
                remittence.setCreated_on(cursor.getString(13));
                remittence.setLat(cursor.getString(16));
                remittence.setLng(cursor.getString(17));
                remittence.setComma_ids(cursor.getString(20));
                remittence.setDisplay_name(cursor.getString(21));
                remittence.setOffline_type(cursor.getString(23));
                remittence.setCollection_type_dname(cursor.getString(24));
                remittence.setPayment_mode_dname(cursor.getString(25));
                remittence.setBank_dname(cursor.getString(26));
                remittenceList.add(remittence);
            } while (cursor.moveToNext());
        }
        return remittenceList;
    }

    // Get All Remittence------
    public ArrayList<Remittence> getAllRemittences() {
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  ar.* FROM " + TB_AGENT_REMITTENCE + " ar where is_uploaded='yes' order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Remittence remittence = new Remittence();
                // The integer key is turned into text because the model stores the id as a String.
                remittence.setId(cursor.getInt(0) + "");
                remittence.setAmount(cursor.getString(2));
                remittence.setPayment_bank(cursor.getString(3));
                remittence.setPayment_mode(cursor.getString(4));
                remittence.setCreated_date(cursor.getString(5));
                remittence.setRemarks(cursor.getString(6));
                remittence.setRecord_id(cursor.getString(8));
                remittence.setImage_path(cursor.getString(9));
                remittence.setImg(cursor.getString(10));
                remittence.setCreated_by(cursor.getString(12));
                remittence.setCreated_on(cursor.getString(13));
                remittence.setUpdated_by(cursor.getString(14));
                remittence.setUpdated_on(cursor.getString(15));
                remittence.setLat(cursor.getString(16));
                remittence.setLng(cursor.getString(17));
                remittence.setUpdated_lat(cursor.getString(18));
                remittence.setUpdated_lng(cursor.getString(19));
                remittence.setComma_ids(cursor.getString(20));
                remittence.setCollection_type_dname(cursor.getString(24));
                remittence.setPayment_mode_dname(cursor.getString(25));
                remittence.setBank_dname(cursor.getString(26));
                remittenceList.add(remittence);
            } while (cursor.moveToNext());
        }
        return remittenceList;
    }

    public ArrayList<Remittence> getAllRemittences(String fromdate, String todate) {
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  ar.* FROM " + TB_AGENT_REMITTENCE + " ar where created_on BETWEEN ? AND ? AND is_uploaded='yes' order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();

        // A null fromdate or todate binds the text "null" rather than SQL NULL, because
        // String.valueOf is used.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromdate), String.valueOf(todate)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Remittence remittence = new Remittence();
                remittence.setId(cursor.getInt(0) + "");
                remittence.setAmount(cursor.getString(2));
                remittence.setPayment_bank(cursor.getString(3));
                remittence.setPayment_mode(cursor.getString(4));
                remittence.setCreated_date(cursor.getString(5));
                remittence.setRemarks(cursor.getString(6));
                remittence.setRecord_id(cursor.getString(8));
                remittence.setImage_path(cursor.getString(9));
                remittence.setImg(cursor.getString(10));
                remittence.setCreated_by(cursor.getString(12));
                remittence.setCreated_on(cursor.getString(13));
                remittence.setUpdated_by(cursor.getString(14));
                remittence.setUpdated_on(cursor.getString(15));
                remittence.setLat(cursor.getString(16));
                remittence.setLng(cursor.getString(17));
                remittence.setUpdated_lat(cursor.getString(18));
                remittence.setUpdated_lng(cursor.getString(19));
                remittence.setComma_ids(cursor.getString(20));
                remittence.setCollection_type_dname(cursor.getString(24));
                remittence.setPayment_mode_dname(cursor.getString(25));
                remittence.setBank_dname(cursor.getString(26));
                remittenceList.add(remittence);
            } while (cursor.moveToNext());
        }
        return remittenceList;
    }

    /**
     * Returns null when no row has this id.
     */
    public Remittence getRemittencesById(String id) {
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_REMITTENCE + " where id=?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows; the last row read is returned
        Remittence remittence = null;
        if (cursor.moveToFirst()) {
            do {
                remittence = new Remittence();
                remittence.setId(cursor.getInt(0) + "");
                remittence.setAmount(cursor.getString(2));
                remittence.setPayment_bank(cursor.getString(3));
                remittence.setPayment_mode(cursor.getString(4));
                remittence.setCreated_date(cursor.getString(5));
                remittence.setRemarks(cursor.getString(6));
                remittence.setRecord_id(cursor.getString(8));
                remittence.setImage_path(cursor.getString(9));
                remittence.setImg(cursor.getString(10));
                remittence.setCreated_by(cursor.getString(12));
                remittence.setCreated_on(cursor.getString(13));
                remittence.setUpdated_by(cursor.getString(14));
                remittence.setUpdated_on(cursor.getString(15));
                remittence.setLat(cursor.getString(16));
                remittence.setLng(cursor.getString(17));
                remittence.setUpdated_lat(cursor.getString(18));
                remittence.setUpdated_lng(cursor.getString(19));
                remittenceList.add(remittence);
            } while (cursor.moveToNext());
        }
        return remittence;
    }

    // Get Remittence  Payment Details.......
    public ArrayList<Remittence> getRemittencesDetByPaymentMode(String mode) {
        ArrayList<Remittence> remittenceList = new ArrayList<Remittence>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_REMITTENCE + " where id=" + id;
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Remittence remittence = new Remittence();
                remittence.setId(cursor.getInt(0) + "");
                remittence.setAmount(cursor.getString(2));
                remittence.setPayment_bank(cursor.getString(3));
                remittence.setPayment_mode(cursor.getString(4));
                remittence.setCreated_date(cursor.getString(5));
                remittence.setRemarks(cursor.getString(6));
                remittence.setRecord_id(cursor.getString(8));
                remittence.setImage_path(cursor.getString(9));
                remittence.setImg(cursor.getString(10));
                remittence.setCreated_by(cursor.getString(12));
                remittence.setCreated_on(cursor.getString(13));
                remittence.setUpdated_by(cursor.getString(14));
                remittence.setUpdated_on(cursor.getString(15));
                remittence.setLat(cursor.getString(16));
                remittence.setLng(cursor.getString(17));
                remittence.setUpdated_lat(cursor.getString(18));
                remittence.setUpdated_lng(cursor.getString(19));
                remittenceList.add(remittence);
            } while (cursor.moveToNext());
        }
        return remittenceList;
    }

    // Get All Agent Collection
    public ArrayList<AgentCollection> getAllAgentCollection(String b) {
        ArrayList<AgentCollection> agentCollectionList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_COLLECTION + " where is_uploaded=? or is_rec_modify='yes';";
        SQLiteDatabase db = this.getWritableDatabase();

        // String.valueOf on a null String gives the text "null", so a null b is matched against
        // that literal.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(b)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AgentCollection collection = new AgentCollection();
                // Every column is read by position. A reordered or inserted column in
                // tb_agent_collection shifts every later setter. Positions 18 and 24 are not read.
                collection.setId(cursor.getInt(0) + "");
                collection.setAgent_code(cursor.getString(1));
                collection.setPre_balance(cursor.getString(2));
                collection.setCurrent_bill(cursor.getString(3));
                collection.setTot_balance(cursor.getString(4));
                collection.setReq_sec_deposit(cursor.getString(5));
                collection.setAv_sec_deposit(cursor.getString(6));
                collection.setCreated_date(cursor.getString(7));
                collection.setAmount_collected(cursor.getString(8));
                collection.setCollection_type(cursor.getString(9));
                collection.setPayment_mode(cursor.getString(10));
                collection.setImage(cursor.getString(11));
                collection.setSent_opt(cursor.getString(12));
                collection.setOpt(cursor.getString(13));
                collection.setFollowup_date(cursor.getString(14));
                collection.setRemarks(cursor.getString(15));
                collection.setImage_path(cursor.getString(16));
                collection.setRecord_id(cursor.getString(17));
                collection.setInstrument_no(cursor.getString(19));
                collection.setPayment_bank(cursor.getString(20));
                collection.setPayment_date(cursor.getString(21));
                collection.setNet_balance(cursor.getString(22));
                collection.setAmount(cursor.getString(23));
                collection.setOffline_type(cursor.getString(25));
                collection.setUnit_code(cursor.getString(26));
                collection.setLat(cursor.getString(27));
                collection.setLng(cursor.getString(28));
                collection.setUpdated_lat(cursor.getString(29));
                collection.setUpdated_lng(cursor.getString(30));
                collection.setRemittacne_status(cursor.getString(31));
                collection.setAgentname_agentcode(cursor.getString(34));
                collection.setOTPMobileNo(cursor.getString(36));
                agentCollectionList.add(collection);
            } while (cursor.moveToNext());
        }
        return agentCollectionList;
    }

    public String[] getHabitationName() {
        ArrayList<String> strings = new ArrayList<>();
        String query = "SELECT habitationname FROM tb_geoinfo;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // The array is sized from the row count before reading, so its length always equals the
        // number of rows. An empty tb_geoinfo gives a zero-length array. Without ORDER BY, the
        // order is whatever SQLite returns.
        String[] plants = new String[cursor.getCount()];
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                plants[i] = cursor.getString(0);
                i++;
            } while (cursor.moveToNext());
        }
        return plants;
    }


    // Get All Agent Collection by Agent Code-------
    public ArrayList<AgentCollection> getAllAgentCollectionByAgentId(String b) {
        ArrayList<AgentCollection> agentCollectionList = new ArrayList<AgentCollection>();
        // Select All Query
        String selectQuery = "";
        String[] selectArgs = null;
        Calendar calendar = Calendar.getInstance();
        // Calendar months run from 0 to 11, so adding 1 puts cmonth on the same 1 to 12 scale as
        // the month text in created_date.
        int cmonth = calendar.get(Calendar.MONTH) + 1;
        // Only the exact text "All" removes the agent filter. In that branch selectArgs stays null
        // because the query has no placeholder. A null b throws before any query runs.
        if (b.equals("All")) {
            // Select All Query
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in (select habitationcode from tb_agent_details where agent_name = a.agent_code )) as hbname" +
                    " FROM tb_agent_collection a where is_uploaded='yes' order by id desc;";
        } else {
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in (select habitationcode from tb_agent_details where agent_name = a.agent_code )) as hbname FROM tb_agent_collection a where is_uploaded='yes' and agent_code=? order by id desc;";
            selectArgs = new String[]{b};
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AgentCollection collection = new AgentCollection();
                // Column positions follow tb_agent_collection first and the appended subquery
                // columns after it. Positions 18, 24, 31, 34, 37 are not read here.
                collection.setId(cursor.getInt(0) + "");
                collection.setAgent_code(cursor.getString(1));
                collection.setPre_balance(cursor.getString(2));
                collection.setCurrent_bill(cursor.getString(3));
                collection.setTot_balance(cursor.getString(4));
                collection.setReq_sec_deposit(cursor.getString(5));
                collection.setAv_sec_deposit(cursor.getString(6));
                collection.setCreated_date(cursor.getString(7));
                collection.setAmount_collected(cursor.getString(8));
                collection.setCollection_type(cursor.getString(9));
                collection.setPayment_mode(cursor.getString(10));
                collection.setImage(cursor.getString(11));
                collection.setSent_opt(cursor.getString(12));
                collection.setOpt(cursor.getString(13));
                collection.setFollowup_date(cursor.getString(14));
                collection.setRemarks(cursor.getString(15));
                collection.setImage_path(cursor.getString(16));
                collection.setRecord_id(cursor.getString(17));
                collection.setInstrument_no(cursor.getString(19));
                collection.setPayment_bank(cursor.getString(20));
                collection.setPayment_date(cursor.getString(21));
                collection.setNet_balance(cursor.getString(22));
                collection.setAmount(cursor.getString(23));
                collection.setOffline_type(cursor.getString(25));
                collection.setUnit_code(cursor.getString(26));
                collection.setLat(cursor.getString(27));
                collection.setLng(cursor.getString(28));
                collection.setUpdated_lat(cursor.getString(29));
                collection.setUpdated_lng(cursor.getString(30));
                collection.setCollection_type_dname(cursor.getString(32));
                collection.setPayment_mode_dname(cursor.getString(33));
                collection.setHabitationname(cursor.getString(35));
                collection.setOTPMobileNo(cursor.getString(36));
                // Indexes 38 and 39 are meant to be the agentname and hbname subquery columns
                // appended after a.*.
                collection.setAgentname_agentcode(cursor.getString(38));
                // This second setHabitationname call overwrites the value read from index 35, so
                // the subquery result is the one kept.
                collection.setHabitationname(cursor.getString(39));
                // keep only records created in the current month
                try {
                    // Only the month is compared, not the year. Calendar.MONTH is zero-based, so
                    // in July cmonth is 7. A created_date whose second dash-separated part is "07"
                    // parses to 7 and is kept. A row from July of any year also passes.
                    if (cmonth == Integer.parseInt(cursor.getString(7).split("-")[1])) {
                        agentCollectionList.add(collection);
                    }
                } catch (Exception e) {

                }
            } while (cursor.moveToNext());
        }
        return agentCollectionList;
    }

    // Get All Agent Collection by Agent Code-------
    public ArrayList<AgentCollection> getAllAgentCollectionByAgentId2(String b) {
        ArrayList<AgentCollection> agentCollectionList = new ArrayList<AgentCollection>();
        // Select All Query
        String selectQuery = "";
        String[] selectArgs = null;
        Calendar calendar = Calendar.getInstance();
        int cmonth = calendar.get(Calendar.MONTH) + 1;
        // Same "All" rule as getAllAgentCollectionByAgentId. This query appends only the agentname
        // subquery after a.*.
        if (b.equals("All")) {
            String selectQuery2 = "SELECT  a.*,(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname FROM tb_agent_collection a where is_uploaded='yes' order by id desc;";
            selectQuery = selectQuery2;
        } else {
            String selectQuery3 = "SELECT  a.*,(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname FROM tb_agent_collection a where is_uploaded='yes' and agent_code=? order by id desc;";
            selectQuery = selectQuery3;
            selectArgs = new String[]{b};
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AgentCollection collection = new AgentCollection();
                collection.setId(cursor.getInt(0) + "");
                collection.setAgent_code(cursor.getString(1));
                collection.setPre_balance(cursor.getString(2));
                collection.setCurrent_bill(cursor.getString(3));
                collection.setTot_balance(cursor.getString(4));
                collection.setReq_sec_deposit(cursor.getString(5));
                collection.setAv_sec_deposit(cursor.getString(6));
                collection.setCreated_date(cursor.getString(7));
                collection.setAmount_collected(cursor.getString(8));
                collection.setCollection_type(cursor.getString(9));
                collection.setPayment_mode(cursor.getString(10));
                collection.setImage(cursor.getString(11));
                collection.setSent_opt(cursor.getString(12));
                collection.setOpt(cursor.getString(13));
                collection.setFollowup_date(cursor.getString(14));
                collection.setRemarks(cursor.getString(15));
                collection.setImage_path(cursor.getString(16));
                collection.setRecord_id(cursor.getString(17));
                collection.setInstrument_no(cursor.getString(19));
                collection.setPayment_bank(cursor.getString(20));
                collection.setPayment_date(cursor.getString(21));
                collection.setNet_balance(cursor.getString(22));
                collection.setAmount(cursor.getString(23));
                collection.setOffline_type(cursor.getString(25));
                collection.setUnit_code(cursor.getString(26));
                collection.setLat(cursor.getString(27));
                collection.setLng(cursor.getString(28));
                collection.setUpdated_lat(cursor.getString(29));
                collection.setUpdated_lng(cursor.getString(30));
                collection.setRemittacne_status(cursor.getString(31));
                collection.setCollection_type_dname(cursor.getString(32));
                collection.setPayment_mode_dname(cursor.getString(33));
                collection.setHabitationname(cursor.getString(35));
                collection.setOTPMobileNo(cursor.getString(36));
                // The agent name here comes from index 39, and the habitation name comes only from
                // index 35, because this query has no hbname column.
                collection.setAgentname_agentcode(cursor.getString(39));
                // keep only records created in the current month
                try {
                    // Same month-only filter as the other agent lookup. Rows with an unparsable
                    // created_date are skipped by the empty catch.
                    if (cmonth == Integer.parseInt(cursor.getString(7).split("-")[1])) {
                        agentCollectionList.add(collection);
                    }
                } catch (Exception e) {

                }
            } while (cursor.moveToNext());
        }
        return agentCollectionList;
    }

}
