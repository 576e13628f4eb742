package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.EmpWTarget;
import com.evdemex.models.circulation.PromotionDetails;
import com.evdemex.models.circulation.StallVerification;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The column-name fields serve both as ContentValues keys and as getColumnIndex lookups, so each
 * must match its table's column name exactly.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // table name
    public static  String TB_STALL_VERIFICATION = "tb_stall_verification";
    public static  String TB_AGENT_COLLECTION = "tb_agent_collection";
    public static  String TB_PROMOTION_DET = "promotion_details";
    public static  String TB_EMP_WTARGET = "tb_emp_wtarget";

    // Table columns
    public static  String id = "id";
    public static  String empid = "empid";
    private String date = "date";
    public static  String targetdate ="targetdate";
    private String stall_name ="stall_name";
    private String stall_location = "stall_location";
    private String owner_name = "owner_name";
    private String mobile_no = "mobile_no";
    public static  String createdby = "createdby";
    public static  String createdon = "createdon";
    public static  String updatedby = "updatedby";
    public static  String updatedon = "updatedon";
    public static  String nreaders = "nreaders";
    public static  String unsubscribedate = "unsubscribedate";
    public static  String enddate = "enddate";
    public static  String reason = "reason";
    public static  String remarks = "remarks";
    public static  String bookingdate = "bookingdate";
    public static  String new_convert = "new_convert";
    public static  String existing = "existing";
    public static  String senior = "senior";
    public static  String male = "male";
    public static  String female = "female";
    public static  String children = "children";
    /**
     * otp and otp_sent are written to promotion rows, while opt and sent_opt are written to agent
     * collection rows. They are separate columns.
     */
    public static  String otp = "otp";
    public static  String opt = "opt";
    public static  String otp_sent = "otp_sent";

    private String ssup = "ssup";
    private String ssale = "ssale";
    private String esup = "esup";
    private String esale = "esale";
    private String asup = "asup";
    private String asale = "asale";
    private String ntsup = "ntsup";
    private String ntsale = "ntsale";

    public static  String is_uploaded = "is_uploaded";
    private String empid_timestamp = "empid_timestamp";
    private String start_place = "start_place";
    private String end_place = "end_place";
    private String totalkm_travelled = "totalkm_travelled";
    public static  String lat ="lat";
    public static  String lng ="lng";
    public static  String ulat ="ulat";
    public static  String ulng ="ulng";

    public static  String agent_code = "agent_code";
    public static  String pre_balance = "pre_balance";
    public static  String current_bill = "current_bill";
    public static  String tot_balance = "tot_balance";
    public static  String req_sec_deposit = "req_sec_deposit";
    public static  String av_sec_deposit = "av_sec_deposit";
    public static  String created_date = "created_date";
    public static  String amount_collected = "amount_collected";
    public static  String collection_type = "collection_type";
    public static  String payment_mode = "payment_mode";
    public static  String image = "image";
    public static  String sent_opt = "sent_opt";
    public static  String followup_date = "followup_date";

    public static  String image_path = "image_path";
    public static  String record_id = "record_id";
    public static  String instrument_no = "instrument_no";
    public static  String payment_bank = "payment_bank";
    public static  String payment_date = "payment_date";
    public static  String net_balance = "net_balance";
    public static  String amount = "amount";
    public static  String offline_type = "offline_type";
    /**
     * unit_code is the agent collection column, while unitcode is written to promotion rows and
     * read from stall verification rows.
     */
    public static  String unit_code = "unit_code";
    public static  String collection_type_dname = "collection_type_dname";
    public static  String payment_mode_dname = "payment_mode_dname";


    public static  String promotercode = "promotercode";
    public static  String promotername = "promotername";
    public static  String startdate = "startdate";
    public static  String status = "status";
    public static  String copies = "copies";
    public static  String habitationcode = "habitationcode";
    public static  String subname = "subname";
    public static  String houseno = "houseno";
    public static  String street = "street";
    public static  String villageid = "villageid";
    public static  String mandalid = "mandalid";
    public static  String constcode = "constcode";
    public static  String districtid = "districtid";
    public static  String stateid = "stateid";
    public static  String pincode = "pincode";
    public static  String mobileno = "mobileno";
    public static  String agentcode = "agentcode";
    public static  String unitcode = "unitcode";
    public static  String routecode = "routecode";
    public static  String subscribercode = "subscribercode";
    public static  String rid = "rid";
    public static  String usertype = "usertype";

    public static  String imp_remarks = "imp_remarks";
    public static  String no_of_preconv = "no_of_preconv";
    public static  String old_due = "old_due";
    public static  String sales = "sales";




    public ArrayList<StallVerification> getAllStallVerificationDets(String upload_type){
        ArrayList<StallVerification> StallVerificationDetslist = new ArrayList<StallVerification>();

        Calendar c1 = Calendar.getInstance();
        c1.get(Calendar.MONTH);
        // is_uploaded is compared as text with upload_type, and the newest rows by id come first.
        // The list is empty when no row matches.
        String strQuery = "SELECT * FROM "+ TB_STALL_VERIFICATION+" where is_uploaded=? order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(strQuery, new String[]{String.valueOf(upload_type)});

        if (cursor.moveToFirst()) {
            do {
                StallVerification spinnerIndex = new StallVerification();
                // getColumnIndex returns -1 for a name missing from the result, and reading index
                // -1 throws. Each name used here must be a column of tb_stall_verification.
                spinnerIndex.setId(cursor.getInt(cursor.getColumnIndex(id)));
                spinnerIndex.setDate(cursor.getString(cursor.getColumnIndex(date)));
                spinnerIndex.setStall_name(cursor.getString(cursor.getColumnIndex(stall_name)));
                spinnerIndex.setStall_location(cursor.getString(cursor.getColumnIndex(stall_location)));
                spinnerIndex.setOwner_name(cursor.getString(cursor.getColumnIndex(owner_name)));
                spinnerIndex.setMobile_no(cursor.getString(cursor.getColumnIndex(mobile_no)));
                spinnerIndex.setCreatedby(cursor.getString(cursor.getColumnIndex(createdby)));
                spinnerIndex.setCreatedon(cursor.getString(cursor.getColumnIndex(createdon)));
                spinnerIndex.setUpdatedby(cursor.getString(cursor.getColumnIndex(updatedby)));
                spinnerIndex.setUpdatedon(cursor.getString(cursor.getColumnIndex(updatedon)));

                spinnerIndex.setSsup(cursor.getString(cursor.getColumnIndex(ssup)));
                spinnerIndex.setSsale(cursor.getString(cursor.getColumnIndex(ssale)));
                spinnerIndex.setEsup(cursor.getString(cursor.getColumnIndex(esup)));
                spinnerIndex.setEsale(cursor.getString(cursor.getColumnIndex(esale)));
                spinnerIndex.setAsup(cursor.getString(cursor.getColumnIndex(asup)));
                spinnerIndex.setAsale(cursor.getString(cursor.getColumnIndex(asale)));
                spinnerIndex.setNtsup(cursor.getString(cursor.getColumnIndex(ntsup)));
                spinnerIndex.setNtsale(cursor.getString(cursor.getColumnIndex(ntsale)));
                spinnerIndex.setRemarks(cursor.getString(cursor.getColumnIndex(remarks)));
                spinnerIndex.setLat(cursor.getString(cursor.getColumnIndex(lat)));
                spinnerIndex.setLng(cursor.getString(cursor.getColumnIndex(lng)));
                spinnerIndex.setUlat(cursor.getString(cursor.getColumnIndex(ulat)));
                spinnerIndex.setUlng(cursor.getString(cursor.getColumnIndex(ulng)));

                spinnerIndex.setEmpid_timestamp(cursor.getString(cursor.getColumnIndex(empid_timestamp)));
                spinnerIndex.setStart_place(cursor.getString(cursor.getColumnIndex(start_place)));
                spinnerIndex.setEnd_place(cursor.getString(cursor.getColumnIndex(end_place)));
                spinnerIndex.setTotalkm_travelled(cursor.getString(cursor.getColumnIndex(totalkm_travelled)));
                spinnerIndex.setOffline_type(cursor.getString(cursor.getColumnIndex(offline_type)));
                spinnerIndex.setImage(cursor.getString(cursor.getColumnIndex(image)));
                spinnerIndex.setAgent_code(cursor.getString(cursor.getColumnIndex(agent_code)));
                // The unit code is read from the unitcode column of this table.
                spinnerIndex.setUnit_code(cursor.getString(cursor.getColumnIndex(unitcode)));

                StallVerificationDetslist.add(spinnerIndex);

            } while (cursor.moveToNext());
        }

        return StallVerificationDetslist;
    }


    /**
     * Returns one map per createdon. Callers must use the keys exactly as put below, including
     * "subcribe". constname is null when tb_geoinfo has no matching constcode.
     */
    public ArrayList<HashMap<String, String>> getPromotionDetailsCount(String upload, String offline_date_dmy,String offline_date_dmy_today_1st){
        ArrayList<HashMap<String, String>> ActivityList = new ArrayList<HashMap<String, String>>();

        // total sums copies for each createdon among rows with the given is_uploaded value.
        // subcribe sums copies of rows with the same createdon whose enddate differs from the
        // fixed literal. IS NOT also counts a NULL enddate, and that subquery has no is_uploaded
        // filter. SUM over no rows is NULL, so subcribe can be null in the map. Example: two rows
        // on one createdon with copies 2 and 3, where only the second has another enddate, give
        // total 5 and subcribe 3. constcode and id are not aggregated, so SQLite takes them from
        // one row of each group.
        String sQry1="SELECT createdon,sum(copies) as total,(SELECT sum(copies) from promotion_details where enddate is not '1970-01-01' and p.createdon=createdon) as subcribe,constcode,(select constname from tb_geoinfo where constcode=p.constcode) as constname FROM promotion_details p where is_uploaded=? GROUP BY createdon order by id desc;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sQry1, new String[]{String.valueOf(upload)});
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("createdon", cursor.getString(0));
                map.put("total", cursor.getString(1));
                map.put("subcribe", cursor.getString(2));
                map.put("constcode", cursor.getString(3));
                map.put("constname", cursor.getString(4));

                ActivityList.add(map);

            } while (cursor.moveToNext());
        }

        return ActivityList;

    }


    /**
     * Returns one map per createdon of uploaded drop-copy rows, keyed by the column aliases of the
     * query.
     */
    public ArrayList<HashMap<String, String>> getDropCopiesCount(){
        ArrayList<HashMap<String, String>> ActivityList = new ArrayList<HashMap<String, String>>();

        // Only rows with is_uploaded 'yes' are grouped. The three count subqueries cover every row
        // with the same createdon, whatever its upload state. Unqualified columns inside them bind
        // to d1, the innermost table. confirmed counts fstatus 3, indent_reduced_date counts rows
        // not equal to the fixed literal (NULL included), and mstatus counts rows where mstatus is
        // '2'. A count with no match gives 0, not NULL.
        String sQry1="SELECT createdon,sum(no_of_copies) as total,constcode,(select constname from tb_geoinfo where constcode=d.constcode) as constname,(select count(d1.fstatus) from " +
                "tb_drop_copies d1 where d1.createdon=d.createdon and d1.fstatus=3) as confirmed,(select count(*) from tb_drop_copies d1 where d1.createdon=d.createdon " +
                "and indent_reduced_date is not '1970-01-01') as indent_reduced_date,(select count(*) from tb_drop_copies d1 where d1.createdon=d.createdon and mstatus is '2') as mstatus FROM tb_drop_copies d where is_uploaded='yes' GROUP BY createdon order by id desc;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sQry1, null);
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("createdon", cursor.getString(0));
                map.put("total", cursor.getString(1));
                map.put("constcode", cursor.getString(2));
                map.put("constname", cursor.getString(3));
                map.put("confirmed", cursor.getString(4));
                map.put("indent_reduced_date", cursor.getString(5));
                map.put("mstatus", cursor.getString(6));

                ActivityList.add(map);

            } while (cursor.moveToNext());
        }

        return ActivityList;

    }


    public long updatePromotionDets(String emp_timestamp, String type){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(is_uploaded, type);
        // Sets is_uploaded to type on every row with the given emp_timestamp. Returns the count of
        // rows changed, 0 when none match.
        return db.update(TB_PROMOTION_DET, cv, " emp_timestamp= ?", new String[]{emp_timestamp});
    }

    public long updatePromotionDetsImpRemarks(String id, String enddate, String reason, String imp_remarks){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The parameters enddate, reason and imp_remarks hide the static column-name fields of the
        // same names. The class prefix is needed to get the column name; without it the passed
        // value would be used as the column name.
        cv.put(DatabaseHandler.enddate, enddate);
        cv.put(DatabaseHandler.reason, reason);
        cv.put(DatabaseHandler.imp_remarks, imp_remarks);
        // The argument named id is matched against the emp_timestamp column, not the id column.
        // Returns the number of rows changed, or 0 if none match.
        return db.update(TB_PROMOTION_DET, cv, " emp_timestamp= ?", new String[]{id});
    }

    public long updatePromotionDetsImpRemarks1(String id, String enddate, String reason, String imp_remarks,String constcode,String usertype,String rid){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHandler.enddate, enddate);
        cv.put(DatabaseHandler.reason, reason);
        cv.put(DatabaseHandler.imp_remarks, imp_remarks);
        cv.put(DatabaseHandler.agentcode, constcode);
        cv.put(DatabaseHandler.usertype, usertype);
        // The parameters hide the static column-name fields here too, so every key is written with
        // the class prefix. Rows are again matched by emp_timestamp.
        cv.put(DatabaseHandler.rid, rid);
        return db.update(TB_PROMOTION_DET, cv, " emp_timestamp= ?", new String[]{id});
    }






    public long syncAgentCollectionPerformaceTest1(ArrayList<AgentCollection> spinnerIndex)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The return value is elapsed wall-clock milliseconds. For example, a start of 1000 and an
        // end of 1250 return 250.
        long start = System.currentTimeMillis();
        Log.i( "beginTransaction : ", ""+start);

        db.beginTransaction();
        for (AgentCollection group : spinnerIndex)
        {
            // One ContentValues is reused for every row. Each pass overwrites the same keys, so no
            // value from the previous row survives. A key put only for some rows would carry over
            // into later rows.
            values.put(agent_code, group.getAgent_code());
            values.put(pre_balance, group.getPre_balance());
            values.put(current_bill, group.getCurrent_bill());
            values.put(tot_balance, group.getTot_balance());
            values.put(req_sec_deposit, group.getReq_sec_deposit());
            values.put(av_sec_deposit, group.getAv_sec_deposit());
            values.put(created_date, group.getCreated_date());
            values.put(amount_collected, group.getAmount_collected());
            values.put(collection_type, group.getCollection_type());
            values.put(payment_mode, group.getPayment_mode());
            values.put(image, group.getImage());
            values.put(sent_opt, group.getSent_opt());
            values.put(opt, group.getOpt());
            values.put(followup_date, group.getFollowup_date());
            values.put(remarks, group.getRemarks());
            values.put(image_path, group.getImage_path());
            values.put(record_id, group.getRecord_id());
            // Every row is stored with is_uploaded 'yes', regardless of the input object.
            values.put(is_uploaded, "yes");
            values.put(instrument_no, group.getInstrument_no());
            values.put(payment_bank, group.getPayment_bank());
            values.put(payment_date, group.getPayment_date());
            values.put(net_balance, group.getNet_balance());
            values.put(amount, group.getAmount());
            values.put(offline_type, group.getOffline_type());
            values.put(unit_code, group.getUnit_code());
            values.put(lat, group.getLat());
            values.put(lng, group.getLng());
            values.put(collection_type_dname, group.getCollection_type_dname());
            values.put(payment_mode_dname, group.getPayment_mode_dname());
            // insert returns -1 for a failed row instead of throwing. The loop goes on, and the
            // remaining rows still commit.
            db.insert(TB_AGENT_COLLECTION, null, values);
        }


        // If setTransactionSuccessful is not called before endTransaction, every insert in the
        // batch is rolled back.
        db.setTransactionSuccessful();
        db.endTransaction();

        long end = System.currentTimeMillis();
        Log.i( "endTransaction : ", ""+end);
        db.close(); // Closing database connection
        return (end-start);
    }

    public long syncAgentCollectionPerformaceTest2(ArrayList<AgentCollection> spinnerIndex)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        long start = System.currentTimeMillis();
        Log.i( "beginTransaction : ", ""+start);

        db.beginTransaction();

        // Bind positions follow this column list: 1 is agent_code, 18 is is_uploaded, 25 is
        // unit_code and 29 is payment_mode_dname. Changing a column means changing the list, the
        // count of question marks and every bind index together. INSERT OR REPLACE deletes an
        // existing row that clashes on a unique or primary key and inserts the new one.
        SQLiteStatement statement =  db.compileStatement("Insert or Replace into tb_agent_collection (agent_code,pre_balance," +
                "current_bill,tot_balance,req_sec_deposit,av_sec_deposit,created_date,amount_collected,collection_type," +
                "payment_mode,image,sent_opt,opt,followup_date,remarks,image_path,record_id,is_uploaded,instrument_no," +
                "payment_bank,payment_date,net_balance,amount,offline_type,unit_code,lat,lng,collection_type_dname,payment_mode_dname) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        for (AgentCollection group : spinnerIndex) {
            // bindString throws IllegalArgumentException on null. Every getter must return a
            // non-null string, or the exception leaves the loop before setTransactionSuccessful
            // and the batch is not committed.
            statement.bindString(1, group.getAgent_code());
            statement.bindString(2, group.getPre_balance());
            statement.bindString(3, group.getCurrent_bill());
            statement.bindString(4, group.getTot_balance());
            statement.bindString(5, group.getReq_sec_deposit());
            statement.bindString(6, group.getAv_sec_deposit());
            statement.bindString(7, group.getCreated_date());
            statement.bindString(8, group.getAmount_collected());
            statement.bindString(9, group.getCollection_type());
            statement.bindString(10, group.getPayment_mode());
            statement.bindString(11, group.getImage());
            statement.bindString(12, group.getSent_opt());
            statement.bindString(13, group.getOpt());
            statement.bindString(14, group.getFollowup_date());
            statement.bindString(15, group.getRemarks());
            statement.bindString(16, group.getImage_path());
            statement.bindString(17, group.getRecord_id());
            statement.bindString(18, "yes");
            statement.bindString(19, group.getInstrument_no());
            statement.bindString(20, group.getPayment_bank());
            statement.bindString(21, group.getPayment_date());
            statement.bindString(22, group.getNet_balance());
            statement.bindString(23, group.getAmount());
            statement.bindString(24, group.getOffline_type());
            statement.bindString(25, group.getUnit_code());
            statement.bindString(26, group.getLat());
            statement.bindString(27, group.getLng());
            statement.bindString(28, group.getCollection_type_dname());
            statement.bindString(29, group.getPayment_mode_dname());
            // Bindings stay on the statement between executions. Each pass rebinds all 29
            // positions, so nothing carries over from the previous row.
            statement.execute();
        }
        db.setTransactionSuccessful();

        db.endTransaction();


        long end = System.currentTimeMillis();
        Log.i( "endTransaction : ", ""+end);
        db.close(); // Closing database connection
        return (end-start);
    }


    public long addPromotionDetails(PromotionDetails promotionDetails){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // A single insert is wrapped in a transaction. The result is the new row id, or -1 if the
        // insert failed.
        db.beginTransaction();

        values.put(DatabaseHandler.createdon, PromotionDetails.getCreatedon());
        values.put(DatabaseHandler.subname, promotionDetails.getSubname());
        values.put(DatabaseHandler.houseno, promotionDetails.getHouseno());
        values.put(DatabaseHandler.street, promotionDetails.getStreet());
        values.put(DatabaseHandler.villageid, promotionDetails.getVillageid());
        values.put(DatabaseHandler.mandalid, promotionDetails.getMandalid());
        values.put(DatabaseHandler.constcode, promotionDetails.getConstcode());
        values.put(DatabaseHandler.districtid, promotionDetails.getDistrictid());
        values.put(DatabaseHandler.stateid, promotionDetails.getStateid());
        values.put(DatabaseHandler.pincode, promotionDetails.getPincode());
        values.put(DatabaseHandler.mobileno, promotionDetails.getMobileno());
        values.put(DatabaseHandler.agentcode, promotionDetails.getAgentcode());
        values.put(DatabaseHandler.unitcode, promotionDetails.getUnitcode());
        values.put(DatabaseHandler.routecode, promotionDetails.getRoutecode());
        values.put(DatabaseHandler.subscribercode, promotionDetails.getSubscribercode());
        values.put(DatabaseHandler.promotercode, promotionDetails.getPromotercode());
        values.put(DatabaseHandler.promotername, promotionDetails.getPromotername());
        values.put(DatabaseHandler.startdate, promotionDetails.getStartdate());
        values.put(DatabaseHandler.status, promotionDetails.getStatus());
        values.put(DatabaseHandler.copies, promotionDetails.getCopies());
        values.put(DatabaseHandler.unsubscribedate, promotionDetails.getUnsubscribedate());
        values.put(DatabaseHandler.reason, promotionDetails.getReason());
        values.put(DatabaseHandler.remarks, promotionDetails.getRemarks());
        values.put(DatabaseHandler.createdby, promotionDetails.getCreatedby());
        values.put(DatabaseHandler.updatedby, promotionDetails.getUpdatedby());
        values.put(DatabaseHandler.updatedon, promotionDetails.getUpdatedon());
        values.put(DatabaseHandler.enddate, promotionDetails.getEnddate());
        values.put(DatabaseHandler.habitationcode, promotionDetails.getHabitationcode());
        values.put(DatabaseHandler.bookingdate, promotionDetails.getBookingdate());
        values.put(DatabaseHandler.new_convert, promotionDetails.getNew_convert());
        values.put(DatabaseHandler.existing, promotionDetails.getExisting());
        values.put(DatabaseHandler.nreaders, promotionDetails.getNreaders());
        values.put(DatabaseHandler.senior, promotionDetails.getSenior());
        values.put(DatabaseHandler.male, promotionDetails.getMale());
        values.put(DatabaseHandler.female, promotionDetails.getFemale());
        values.put(DatabaseHandler.children, promotionDetails.getChildren());
        values.put(DatabaseHandler.otp_sent, promotionDetails.getOtp_sent());
        values.put(DatabaseHandler.otp, promotionDetails.getOtp());
        values.put(DatabaseHandler.lat, promotionDetails.getLat());
        values.put(DatabaseHandler.lng, promotionDetails.getLng());



        long i = db.insert(TB_PROMOTION_DET, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
        return i;
    }

    /**
     * Writes AgentCollection rows into tb_agent_collection in one transaction, using the same
     * columns as syncAgentCollectionPerformaceTest1.
     */
    public long syncPromotionDetails(ArrayList<AgentCollection> sync_AgentCollectionDetails){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        long i = 0;
        for (AgentCollection details: sync_AgentCollectionDetails) {

            // The shared ContentValues is fully overwritten on each pass, so every key must be put
            // for every row.
            values.put(agent_code, details.getAgent_code());
            values.put(pre_balance, details.getPre_balance());
            values.put(current_bill, details.getCurrent_bill());
            values.put(tot_balance, details.getTot_balance());
            values.put(req_sec_deposit, details.getReq_sec_deposit());
            values.put(av_sec_deposit, details.getAv_sec_deposit());
            values.put(created_date, details.getCreated_date());
            values.put(amount_collected, details.getAmount_collected());
            values.put(collection_type, details.getCollection_type());
            values.put(payment_mode, details.getPayment_mode());
            values.put(image, details.getImage());
            values.put(sent_opt, details.getSent_opt());
            values.put(opt, details.getOpt());
            values.put(followup_date, details.getFollowup_date());
            values.put(remarks, details.getRemarks());
            values.put(image_path, details.getImage_path());
            values.put(record_id, details.getRecord_id());
            values.put(is_uploaded, "yes");
            values.put(instrument_no, details.getInstrument_no());
            values.put(payment_bank, details.getPayment_bank());
            values.put(payment_date, details.getPayment_date());
            values.put(net_balance, details.getNet_balance());
            values.put(amount, details.getAmount());
            values.put(offline_type, details.getOffline_type());
            values.put(unit_code, details.getUnit_code());
            values.put(lat, details.getLat());
            values.put(lng, details.getLng());
            values.put(collection_type_dname, details.getCollection_type_dname());
            values.put(payment_mode_dname, details.getPayment_mode_dname());
             i = db.insert(TB_AGENT_COLLECTION, null, values);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
        // Only the row id of the last insert is returned. An empty list returns 0. The result is
        // -1 if the last insert failed, even when earlier ones succeeded.
        return i;


    }

    public long addEmpWTarget(EmpWTarget empWTarget){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(empid, empWTarget.getEmpid());
        values.put(targetdate, empWTarget.getTargetdate());
        values.put(no_of_preconv, empWTarget.getNo_of_preconv());
        values.put(current_bill, empWTarget.getCurrent_bill());
        values.put(old_due, empWTarget.getOld_due());
        values.put(sales, empWTarget.getSales());

        // Returns the new row id, or -1 if the insert failed.
        long i = db.insert(TB_EMP_WTARGET, null, values);
        db.close(); // Closing database connection
        return i;
    }

    public ArrayList<EmpWTarget> getEmpWTarget(String constcode)
    {
        ArrayList<EmpWTarget> targetdetslist = new ArrayList<EmpWTarget>();

        String strQuery = " ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(strQuery, null);

        if (cursor.moveToFirst()) {
            do {
                EmpWTarget spinnerIndex = new EmpWTarget();
                spinnerIndex.setId(cursor.getInt(cursor.getColumnIndex(id)));
                spinnerIndex.setEmpid(cursor.getString(cursor.getColumnIndex(empid)));
                spinnerIndex.setTargetdate(cursor.getString(cursor.getColumnIndex(targetdate)));
                spinnerIndex.setNo_of_preconv(cursor.getString(cursor.getColumnIndex(no_of_preconv)));
                spinnerIndex.setCurrent_bill(cursor.getString(cursor.getColumnIndex(current_bill)));
                spinnerIndex.setOld_due(cursor.getString(cursor.getColumnIndex(old_due)));
                spinnerIndex.setSales(cursor.getString(cursor.getColumnIndex(sales)));

                targetdetslist.add(spinnerIndex);

            } while (cursor.moveToNext());
        }

        return targetdetslist;
    }

}
