package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.Remittence;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local store for offline circulation records and lookup tables. Each add method writes one row
 * with is_uploaded set to "no", and each sync method writes rows with "yes", so the flag separates
 * captured-but-pending rows from rows already known to the server.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public static String TB_UNITS = "tb_units";
    public static String TB_DROP_REASON = "tb_drop_reason";
    public static String TB_INC_REASON = "tb_increasing_reason";
    public static String TB_SRD_INFO = "tb_srd_info";

    // Database Tables
    public static String TB_REASON = "tb_reason";

    //Agent Remittence
    public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";

    // payment mode
    public static String TB_PAYMENT_MODE = "tb_payment_mode";

    //collection type
    public static String TB_COLLECTION_TYPE = "tb_collection_type";

    //bank info
    public static String TB_BANK_INFO = "tb_bank_info";

    //Agent Collection
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";

    // receivables bank info
    public static String TB_RE_BANK_INFO = "tb_re_bank_info";

    public static String TB_STALL_VERIFICATION = "tb_stall_verification";
    public static String TB_POINT_VERIFICATION = "tb_point_verification";
    public static String TB_HAWKER_DATA = "tb_hawker_data";

    // employee target
    public static String TB_EMP_WTARGET = "tb_emp_wtarget";

    // subscription details
    public static String TB_SUBSCRIBE = "tb_subscribe";

    //promotions
    public static String TB_PROMOTION_DET = "promotion_details";

    //Agent details
    public static String TB_AGENT_DET = "tb_agent_details";

    public static String TB_BALANCE_INFO = "tb_balance_info";

    //get Geo info
    public static String TB_GEO_INFO = "tb_geoinfo";

    public static String TB_DROP_COPIES = "tb_drop_copies";

    public static String TB_CIR_FEEDBACK = "tb_cir_feedback";

    public static String TB_DAILY_INDENT = "tb_daily_indent";

    public static String TB_USER_TYPE = "tb_user_type";

    public static String TB_APPROVED_STATUS = "tb_approved_status";

    public static String TB_NON_REDUCED_REASON = "tb_non_reduced_reason";

    public static String TB_CIR_REASON = "tb_cir_reason";

    public static String TB_TCREASON = "tb_tcreason";

    public static String TB_TCSTATUS = "tcstatus";

    public static String TB_BOOKING_REJ_REASON = "tb_booking_reject_reason";

    // Scheme Info
    public static String TB_SCHEMES = "tb_schemes";

    public static String TB_SPTLSTATUS = "tb_sptlstatus";

    public static String TB_IMPSTATUS = "tb_imp_status";

    public static String TB_PUBLICATION =
            "tb_publication";

    //Field Names
    public static String agent_code = "agent_code";
    public static String pre_balance = "pre_balance";
    public static String current_bill = "current_bill";
    public static String tot_balance = "tot_balance";
    public static String req_sec_deposit = "req_sec_deposit";
    public static String av_sec_deposit = "av_sec_deposit";
    public static String created_date = "created_date";
    public static String amount_collected = "amount_collected";
    public static String collection_type = "collection_type";
    public static String payment_mode = "payment_mode";
    public static String image = "image";
    public static String sent_opt = "sent_opt";
    public static String opt = "opt";
    public static String followup_date = "followup_date";
    public static String remarks = "remarks";
    public static String image_path = "image_path";
    public static String record_id = "record_id";
    public static String is_uploaded = "is_uploaded";
    public static String payment_bank = "payment_bank";
    public static String payment_date = "payment_date";
    public static String instrument_no = "instrument_no";
    public static String reason_id = "reason_id";
    public static String amount = "amount";
    public static String receipt_chequeno = "receipt_chequeno";
    public static String created_by = "created_by";
    public static String offline_type = "offline_type";
    public static String empid = "empid";
    public static String created_on = "created_on";
    public static String lat = "lat";
    public static String lng = "lng";
    public static String comma_ids = "comma_ids";
    public static String display_name = "display_name";
    public static String collection_type_dname = "collection_type_dname";
    public static String payment_mode_dname = "payment_mode_dname";
    public static String bank_dname = "bank_dname";
    public static String unit_code = "unit_code";
    public static String agentname_agentcode = "agentname_agentcode";
    public static String habitationname = "habitationname";
    public static String otp_mobile_no = "otp_mobile_no";
    public static String net_balance = "net_balance";
    public static String agent_name = "agent_name";
    public static String city_village = "city_village";
    public static String area = "area";
    public static String subname = "subname";
    public static String houseno = "houseno";
    public static String street = "street";
    public static String pincode = "pincode";
    public static String mobileno = "mobileno";
    public static String startdate = "startdate";
    public static String enddate = "enddate";
    public static String reason = "reason";
    public static String remittence_status = "remittence_status";
    public static String user_type = "user_type";
    public static String mcopies = "mcopies";
    public static String unitcode = "unitcode";
    public static String villageid = "villageid";
    public static String mandalid = "mandalid";
    public static String constcode = "constcode";
    public static String districtid = "districtid";
    public static String stateid = "stateid";
    public static String createdby = "createdby";
    public static String createdon = "createdon";
    public static String updatedon = "updatedon";
    public static String habitationcode = "habitationcode";
    public static String no_of_copies = "no_of_copies";
    public static String status = "status";
    public static String cir_reason_id = "cir_reason_id";


    //Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version increase drops every table and recreates it through onCreate. All local rows
        // are lost, including rows still marked is_uploaded = "no", so pending data has to be
        // uploaded before a schema version bump reaches users.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TB_DROP_COPIES);
            db.execSQL("DROP TABLE IF EXISTS " + TB_AGENT_COLLECTION);
            db.execSQL("DROP TABLE IF EXISTS " + TB_AGENT_REMITTENCE);
            db.execSQL("DROP TABLE IF EXISTS " + TB_PAYMENT_MODE);
            db.execSQL("DROP TABLE IF EXISTS " + TB_COLLECTION_TYPE);
            db.execSQL("DROP TABLE IF EXISTS " + TB_BANK_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TB_RE_BANK_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TB_AGENT_DET);
            db.execSQL("DROP TABLE IF EXISTS " + TB_BALANCE_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TB_GEO_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TB_PROMOTION_DET);
            db.execSQL("DROP TABLE IF EXISTS " + TB_SUBSCRIBE);
            db.execSQL("DROP TABLE IF EXISTS " + TB_PUBLICATION);
            db.execSQL("DROP TABLE IF EXISTS " + TB_HAWKER_DATA);
            db.execSQL("DROP TABLE IF EXISTS " + TB_EMP_WTARGET);
            db.execSQL("DROP TABLE IF EXISTS " + TB_STALL_VERIFICATION);
            db.execSQL("DROP TABLE IF EXISTS " + TB_POINT_VERIFICATION);
            db.execSQL("DROP TABLE IF EXISTS " + TB_CIR_FEEDBACK);
            db.execSQL("DROP TABLE IF EXISTS " + TB_DAILY_INDENT);
            db.execSQL("DROP TABLE IF EXISTS " + TB_USER_TYPE);
            db.execSQL("DROP TABLE IF EXISTS " + TB_SRD_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TB_REASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_DROP_REASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_APPROVED_STATUS);
            db.execSQL("DROP TABLE IF EXISTS " + TB_NON_REDUCED_REASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_CIR_REASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_INC_REASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_UNITS);
            db.execSQL("DROP TABLE IF EXISTS " + TB_TCREASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_TCSTATUS);
            db.execSQL("DROP TABLE IF EXISTS " + TB_BOOKING_REJ_REASON);
            db.execSQL("DROP TABLE IF EXISTS " + TB_SCHEMES);
            db.execSQL("DROP TABLE IF EXISTS " + TB_SPTLSTATUS);
            db.execSQL("DROP TABLE IF EXISTS " + TB_IMPSTATUS);


            // Create tables again
            onCreate(db);
        }

    }

    /**
     * AddDropcopies
     */
    public long addDropCopies(DropCopies dropCopies) {
        // Each add and sync method opens the writable database and closes it before returning. A
        // single call is self-contained, and no open handle is left for the caller.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(agent_code, dropCopies.getAgent_code());
        values.put(agent_name, dropCopies.getAgent_name());
        values.put(city_village, dropCopies.getCity_village());
        values.put(area, dropCopies.getArea());
        values.put(subname, dropCopies.getSubname());
        values.put(empid, dropCopies.getEmpid());
        values.put(houseno, dropCopies.getHouseno());
        values.put(street, dropCopies.getStreet());
        values.put(pincode, dropCopies.getPincode());
        values.put(mobileno, dropCopies.getMobileno());
        values.put(startdate, dropCopies.getStartdate());
        values.put(enddate, dropCopies.getEnddate());
        values.put(reason, dropCopies.getReason());
        values.put(remarks, dropCopies.getRemarks());
        values.put(record_id, dropCopies.getRecord_id());
        // New drop-copy records always start as not uploaded, whatever the model holds.
        values.put(is_uploaded, "no");
        values.put(user_type, dropCopies.getUser_type());
        values.put(no_of_copies, dropCopies.getCopies());
        values.put(mcopies, dropCopies.getMcopies());
        values.put(unitcode, dropCopies.getUnitcode());
        values.put(villageid, dropCopies.getVillageid());
        values.put(mandalid, dropCopies.getMandalid());
        values.put(constcode, dropCopies.getConstcode());
        values.put(districtid, dropCopies.getDistrictid());
        values.put(stateid, dropCopies.getStateid());
        values.put(createdby, dropCopies.getCreatedby());
        values.put(createdon, dropCopies.getCreatedon());
        // On insert, updatedon is given the creation time, so both columns start equal.
        values.put(updatedon, dropCopies.getCreatedon());
        values.put(habitationcode, dropCopies.getHabitationcode());
        values.put(offline_type, dropCopies.getOffline_type());
        values.put(lat, dropCopies.getLat());
        values.put(lng, dropCopies.getLng());
        values.put(status, dropCopies.getStatus());
        // reason_id and cir_reason_id both get the same value from getReasonid.
        values.put(reason_id, dropCopies.getReasonid());
        values.put(cir_reason_id, dropCopies.getReasonid());

        // Inserting Row
        long id = db.insert(TB_DROP_COPIES, null, values);
        db.close(); // Closing database connection
        return id;
    }


    /**
     * Add Agent Collection Offline Type
     */
    public long addAgentCollection(AgentCollection agentCollection) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(agent_code, agentCollection.getAgent_code());
        values.put(pre_balance, agentCollection.getPre_balance());
        values.put(current_bill, agentCollection.getCurrent_bill());
        values.put(tot_balance, agentCollection.getTot_balance());
        values.put(req_sec_deposit, agentCollection.getReq_sec_deposit());
        values.put(av_sec_deposit, agentCollection.getAv_sec_deposit());
        values.put(created_date, agentCollection.getCreated_date());
        values.put(amount_collected, agentCollection.getAmount_collected());
        values.put(collection_type, agentCollection.getCollection_type());
        values.put(payment_mode, agentCollection.getPayment_mode());
        values.put(image, agentCollection.getImage());
        values.put(sent_opt, agentCollection.getSent_opt());
        values.put(opt, agentCollection.getOpt());
        values.put(followup_date, agentCollection.getFollowup_date());
        values.put(remarks, agentCollection.getRemarks());
        values.put(image_path, agentCollection.getImage_path());
        values.put(record_id, agentCollection.getRecord_id());
        // Records captured in the field start as pending upload. The model's own upload state is
        // not consulted.
        values.put(is_uploaded, "no");
        values.put(instrument_no, agentCollection.getInstrument_no());
        values.put(payment_bank, agentCollection.getPayment_bank());
        values.put(payment_date, agentCollection.getPayment_date());
        values.put(net_balance, agentCollection.getNet_balance());
        values.put(amount, agentCollection.getAmount());
        values.put(offline_type, agentCollection.getOffline_type());
        values.put(unit_code, agentCollection.getUnit_code());
        values.put(lat, agentCollection.getLat());
        values.put(lng, agentCollection.getLng());
        values.put(collection_type_dname, agentCollection.getCollection_type_dname());
        values.put(payment_mode_dname, agentCollection.getPayment_mode_dname());
        values.put(agentname_agentcode, agentCollection.getAgentname_agentcode());
        values.put(habitationname, agentCollection.getHabitationname());
        // agentname_agentcode, habitationname and otp_mobile_no are written only on this path.
        // syncAgentCollection and syncAgentCollectionData leave them null.
        values.put(otp_mobile_no, agentCollection.getOTPMobileNo());

        // Inserting Row
        long id = db.insert(TB_AGENT_COLLECTION, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Get Agent Collections by ID
     */
    public AgentCollection getAgentCollectionsById(String id) {

        // The cursor is read by column position, not by name. Index 0 is taken to be id and is
        // never read. Indexes 18, 24 and 25 are skipped. Any change to the column order of
        // TB_AGENT_COLLECTION shifts every later field, so these indexes must be updated with it.
        String selectQuery = "SELECT  * FROM " + TB_AGENT_COLLECTION + " where id=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // When no row matches, an empty AgentCollection is returned rather than null. Callers
        // cannot tell "not found" from a row whose fields are all null.
        AgentCollection ac = new AgentCollection();
        if (c.moveToFirst()) {
            // The loop keeps overwriting the same object, so if several rows share the id, only
            // the last row's values survive.
            do {
                ac.setAgent_code(c.getString(1));
                ac.setPre_balance(c.getString(2));
                ac.setCurrent_bill(c.getString(3));
                ac.setTot_balance(c.getString(4));
                ac.setReq_sec_deposit(c.getString(5));
                ac.setAv_sec_deposit(c.getString(6));
                ac.setCreated_date(c.getString(7));
                ac.setAmount_collected(c.getString(8));
                ac.setCollection_type(c.getString(9));
                ac.setPayment_mode(c.getString(10));
                ac.setImage(c.getString(11));
                ac.setSent_opt(c.getString(12));
                ac.setOpt(c.getString(13));
                ac.setFollowup_date(c.getString(14));
                ac.setRemarks(c.getString(15));
                ac.setImage_path(c.getString(16));
                ac.setRecord_id(c.getString(17));
                ac.setInstrument_no(c.getString(19));
                ac.setPayment_bank(c.getString(20));
                ac.setPayment_date(c.getString(21));
                ac.setNet_balance(c.getString(22));
                ac.setAmount(c.getString(23));
                ac.setUnit_code(c.getString(26));
                ac.setLat(c.getString(27));
                ac.setLng(c.getString(28));
                // Positions 29 and 30 hold updated coordinates. They are never written by the
                // insert methods here, so they stay null unless set elsewhere.
                ac.setUpdated_lat(c.getString(29));
                ac.setUpdated_lng(c.getString(30));

            } while (c.moveToNext());
        }
        return ac;

    }


    /**
     * Sync Agent Collection Offline Type
     */
    public long syncAgentCollection(AgentCollection agentCollection) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(agent_code, agentCollection.getAgent_code());
        values.put(pre_balance, agentCollection.getPre_balance());
        values.put(current_bill, agentCollection.getCurrent_bill());
        values.put(tot_balance, agentCollection.getTot_balance());
        values.put(req_sec_deposit, agentCollection.getReq_sec_deposit());
        values.put(av_sec_deposit, agentCollection.getAv_sec_deposit());
        values.put(created_date, agentCollection.getCreated_date());
        values.put(amount_collected, agentCollection.getAmount_collected());
        values.put(collection_type, agentCollection.getCollection_type());
        values.put(payment_mode, agentCollection.getPayment_mode());
        values.put(image, agentCollection.getImage());
        values.put(sent_opt, agentCollection.getSent_opt());
        values.put(opt, agentCollection.getOpt());
        values.put(followup_date, agentCollection.getFollowup_date());
        values.put(remarks, agentCollection.getRemarks());
        values.put(image_path, agentCollection.getImage_path());
        values.put(record_id, agentCollection.getRecord_id());
        // "yes" keeps this row out of anything that selects rows with is_uploaded = "no" for
        // upload.
        values.put(is_uploaded, "yes");
        values.put(instrument_no, agentCollection.getInstrument_no());
        values.put(payment_bank, agentCollection.getPayment_bank());
        values.put(payment_date, agentCollection.getPayment_date());
        values.put(net_balance, agentCollection.getNet_balance());
        values.put(amount, agentCollection.getAmount());
        values.put(offline_type, agentCollection.getOffline_type());
        values.put(unit_code, agentCollection.getUnit_code());
        values.put(lat, agentCollection.getLat());
        values.put(lng, agentCollection.getLng());
        values.put(collection_type_dname, agentCollection.getCollection_type_dname());
        values.put(payment_mode_dname, agentCollection.getPayment_mode_dname());

        // Inserting Row
        long id = db.insert(TB_AGENT_COLLECTION, null, values);
        db.close(); // Closing database connection
        return id;
    }


    /**
     * Bulk counterpart of syncAgentCollection: every row is stored as already uploaded, and all
     * inserts commit together in one transaction. It always returns 0, not a row id or a count.
     */
    public long syncAgentCollectionData(ArrayList<AgentCollection> collectionArrayList) {

        SQLiteDatabase db = this.getWritableDatabase();

        // One ContentValues is reused for every row. This is correct only because each iteration
        // puts the same full set of keys. A key put for only some rows would carry over into the
        // following rows.
        ContentValues values = new ContentValues();

        db.beginTransaction();
        for (AgentCollection agentCollection : collectionArrayList) {
            values.put(agent_code, agentCollection.getAgent_code());
            values.put(pre_balance, agentCollection.getPre_balance());
            values.put(current_bill, agentCollection.getCurrent_bill());
            values.put(tot_balance, agentCollection.getTot_balance());
            values.put(req_sec_deposit, agentCollection.getReq_sec_deposit());
            values.put(av_sec_deposit, agentCollection.getAv_sec_deposit());
            values.put(created_date, agentCollection.getCreated_date());
            values.put(amount_collected, agentCollection.getAmount_collected());
            values.put(collection_type, agentCollection.getCollection_type());
            values.put(payment_mode, agentCollection.getPayment_mode());
            values.put(image, agentCollection.getImage());
            values.put(sent_opt, agentCollection.getSent_opt());
            values.put(opt, agentCollection.getOpt());
            values.put(followup_date, agentCollection.getFollowup_date());
            values.put(remarks, agentCollection.getRemarks());
            values.put(image_path, agentCollection.getImage_path());
            values.put(record_id, agentCollection.getRecord_id());
            values.put(is_uploaded, "yes");
            values.put(instrument_no, agentCollection.getInstrument_no());
            values.put(payment_bank, agentCollection.getPayment_bank());
            values.put(payment_date, agentCollection.getPayment_date());
            values.put(net_balance, agentCollection.getNet_balance());
            values.put(amount, agentCollection.getAmount());
            values.put(offline_type, agentCollection.getOffline_type());
            values.put(unit_code, agentCollection.getUnit_code());
            values.put(lat, agentCollection.getLat());
            values.put(lng, agentCollection.getLng());
            values.put(collection_type_dname, agentCollection.getCollection_type_dname());
            values.put(payment_mode_dname, agentCollection.getPayment_mode_dname());
            // remittence_status is written only by this bulk path. Rows added through
            // addAgentCollection or syncAgentCollection leave it null.
            values.put(remittence_status, agentCollection.getRemittacne_status());

            // Inserting Row
            db.insert(TB_AGENT_COLLECTION, null, values);
        }
        // Marking the transaction successful before endTransaction is what commits the inserts.
        // Without it, endTransaction rolls every insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
        return 0;

    }


    /**
     * Replaces the agent collection table with the agent codes from the given JSON array;
     * parse errors are ignored and roll the transaction back.
     */
    public void syncAgentCollection1(String json) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();

            //convert String to json array
            JSONArray jsonArray = new JSONArray(json);
            // The table is cleared only when the array has at least one element. An empty array
            // keeps the existing rows instead of leaving the table empty.
            if (jsonArray.length() > 0) {
                clearTable(TB_AGENT_COLLECTION);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jb = jsonArray.getJSONObject(i);
                // Only agent_code is filled in, so every other column of the replacement rows is
                // null. getString throws when the key is missing, which aborts the whole batch.
                values.put(agent_code, jb.getString("agent_code"));

                // Inserting Row
                db.insert(TB_AGENT_COLLECTION, null, values);

            }

            // This line is reached only if parsing and every getJSONObject/getString succeeded. On
            // any exception it is skipped, and the finally block's endTransaction rolls back the
            // inserts.
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            // endTransaction must always run, including after a swallowed exception. Otherwise the
            // transaction stays open on this connection.
            db.endTransaction();
        }


    }

    /**
     * Add Remittence
     */

    public long addRemittence(Remittence remittence) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(receipt_chequeno, remittence.getReceipt_chequeno());
        values.put(amount, remittence.getAmount());
        values.put(payment_bank, remittence.getPayment_bank());
        values.put(payment_mode, remittence.getPayment_mode());
        values.put(created_date, remittence.getCreated_date());
        values.put(remarks, remittence.getRemarks());
        values.put(empid, remittence.getEmpid());
        values.put(record_id, remittence.getRecord_id());
        values.put(image_path, remittence.getImage_path());
        values.put(image, remittence.getImg());
        // New remittances always start as not uploaded.
        values.put(is_uploaded, "no");
        values.put(offline_type, remittence.getOffline_type());
        values.put(created_by, remittence.getCreated_by());
        values.put(created_on, remittence.getCreated_on());
        values.put(lat, remittence.getLat());
        values.put(lng, remittence.getLng());
        // comma_ids is stored exactly as the model supplies it. No splitting or checking is done
        // here.
        values.put(comma_ids, remittence.getComma_ids());
        values.put(display_name, remittence.getDisplay_name());
        values.put(collection_type_dname, remittence.getCollection_type_dname());
        values.put(payment_mode_dname, remittence.getPayment_mode_dname());
        values.put(bank_dname, remittence.getBank_dname());

        // Inserting Row
        long id = db.insert(TB_AGENT_REMITTENCE, null, values);
        db.close(); // Closing database connection
        return id;
    }


    /**
     * Sync Remittence
     */

    public long syncRemittence(Remittence remittence) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(receipt_chequeno, remittence.getReceipt_chequeno());
        values.put(amount, remittence.getAmount());
        values.put(payment_bank, remittence.getPayment_bank());
        values.put(payment_mode, remittence.getPayment_mode());
        values.put(created_date, remittence.getCreated_date());
        values.put(remarks, remittence.getRemarks());
        values.put(empid, remittence.getEmpid());
        values.put(record_id, remittence.getRecord_id());
        values.put(image_path, remittence.getImage_path());
        values.put(image, remittence.getImg());
        values.put(is_uploaded, "yes");
        values.put(offline_type, remittence.getOffline_type());
        values.put(created_by, remittence.getCreated_by());
        values.put(created_on, remittence.getCreated_on());
        values.put(lat, remittence.getLat());
        values.put(lng, remittence.getLng());
        values.put(comma_ids, remittence.getComma_ids());
        values.put(display_name, remittence.getDisplay_name());
        values.put(collection_type_dname, remittence.getCollection_type_dname());
        values.put(payment_mode_dname, remittence.getPayment_mode_dname());
        values.put(bank_dname, remittence.getBank_dname());

        // Inserting Row
        long id = db.insert(TB_AGENT_REMITTENCE, null, values);
        db.close(); // Closing database connection
        return id;
    }

}
