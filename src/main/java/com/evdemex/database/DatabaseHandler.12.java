package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.StallVerification;
import java.util.ArrayList;

/**
 * Local SQLite store for circulation records. Read methods turn table rows into model lists, and
 * the sync methods bulk-insert lists of records into the point, stall and promotion tables.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Column and table names used as keys in the queries and ContentValues below. Each string must
     * match the schema's column name exactly, because a mismatch makes reads fail and inserts
     * reject the row.
     */
    public static String usertype = "usertype";
    public static String id = "id";
    public static String scheme = "scheme";
    public static String promotercode = "promotercode";
    public static String remarks = "remarks";
    public static String createdon = "createdon";
    public static String updatedon = "updatedon";
    public static String is_uploaded = "is_uploaded";
    public static String enddate = "enddate";
    public static String habitationcode = "habitationcode";
    public static String subname = "subname";
    public static String houseno = "houseno";
    public static String street = "street";
    public static String villageid = "villageid";
    public static String mandalid = "mandalid";
    public static String constcode = "constcode";
    public static String districtid = "districtid";
    public static String stateid = "stateid";
    public static String pincode = "pincode";
    public static String mobileno = "mobileno";
    public static String agentcode = "agentcode";
    public static String unitcode = "unitcode";
    public static String routecode = "routecode";
    public static String promotername = "promotername";
    public static String startdate = "startdate";
    public static String status = "status";
    public static String reason = "reason";
    public static String unsubscribedate = "unsubscribedate";
    public static String createdby = "createdby";
    public static String updatedby = "updatedby";
    public static String bookingdate = "bookingdate";
    public static String new_convert = "new_convert";
    public static String existing = "existing";
    public static String nreaders = "nreaders";
    public static String senior = "senior";
    public static String male = "male";
    public static String female = "female";
    public static String children = "children";
    public static String otp_sent = "otp_sent";
    public static String otp = "otp";
    public static String lat = "lat";
    public static String lng = "lng";
    public static String emp_timestamp = "emp_timestamp";
    public static String tcstatus = "tcstatus";
    public static String tcreason = "tcreason";
    public static String tcremarks = "tcremarks";
    public static String tcid = "tcid";
    public static String tlremarks = "tlremarks";
    public static String FollowUpDate = "FollowUpDate";
    public static String copies = "copies";
    public static String city_village = "city_village";
    public static String area = "area";
    public static String sub_village = "sub_village";
    public static String subscribercode = "subscribercode";
    public static String imp_remarks = "imp_remarks";
    public static String teamlead = "teamlead";
    public static String offline_type = "offline_type";
    public static String increasing_reason_name = "increasing_reason_name";
    public static String rid = "rid";
    public static String apartment = "apartment";
    public static String locality = "locality";
    public static String city = "city";
    public static String address = "address";
    public static String payment_mode = "payment_mode";
    public static String booklet_number = "booklet_number";
    public static String instrument_number = "instrument_number";
    public static String sptlremarks = "sptlremarks";
    public static String sptlstatus = "sptlstatus";
    public static String imp_status = "imp_status";
    public static String empid = "empid";
    public static String agent_code = "agent_code";
    public static String agent_name = "agent_name";
    /**
     * Instance-level column names used only inside this class.
     */
    private String vehicle_reach_time = "vehicle_reach_time";
    private String line_copies = "line_copies";
    private String stall_copies = "stall_copies";
    private String agent_reach_time = "agent_reach_time";
    private String total_boys_present = "total_boys_present";
    private String first_boy_reach_time = "first_boy_reach_time";
    private String first_boy_name = "first_boy_name";
    private String last_boy_reach_time = "last_boy_reach_time";
    private String last_boy_name = "last_boy_name";
    private String start_place = "start_place";
    private String end_place = "end_place";
    private String boysinfo = "boysinfo";
    private String empid_timestamp = "empid_timestamp";
    private String totalkm_travelled = "totalkm_travelled";
    /**
     * Table holding point verification rows, keyed for updates by empid_timestamp.
     */
    public static String TB_POINT_VERIFICATION = "tb_point_verification";
    public static String image = "image";
    private String ssup = "ssup";
    private String ssale = "ssale";
    private String esup = "esup";
    private String esale = "esale";
    private String asup = "asup";
    private String asale = "asale";
    private String ntsup = "ntsup";
    private String ntsale = "ntsale";
    /**
     * Table holding stall verification rows written by syncStallVerification.
     */
    public static String TB_STALL_VERIFICATION = "tb_stall_verification";
    private String date = "date";
    private String stall_name = "stall_name";
    private String stall_location = "stall_location";
    private String owner_name = "owner_name";
    private String mobile_no = "mobile_no";
    public static String image_path = "image_path";
    public static String ulat = "ulat";
    public static String ulng = "ulng";
    /**
     * Table shared by both promotion sync methods.
     */
    public static String TB_PROMOTION_DET = "promotion_details";



    /**
     * Pending or edited point verification rows, filtered on is_uploaded equal to event. Each row
     * is copied field by field into a PointVerification.
     */
    public ArrayList<PointVerification> getPointVerification(String event){
        ArrayList<PointVerification> PVList = new ArrayList<>();
        // Matches rows whose is_uploaded equals event, plus every row with is_rec_modify='yes'
        // whatever its is_uploaded value. Rows come back newest id first.
        String selectQuery = "SELECT p.* FROM "+ TB_POINT_VERIFICATION +" p " +""
                + "where is_uploaded=? or is_rec_modify='yes'"+  " order by id desc;";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a null event yields the text "null", which then matches only rows that
        // store that literal text.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(event)});
        // An empty result skips the loop, so callers get an empty list, never null.
        if (c.moveToFirst()) {
            do {
                PointVerification pv=new PointVerification();
                // getColumnIndex returns -1 for a column the result lacks, and reading index -1
                // fails. Every name mapped here must therefore exist in the point verification
                // table.
                pv.setId(c.getInt(c.getColumnIndex(id))) ;
                pv.setAgent_code(c.getString(c.getColumnIndex(agent_code)));
                pv.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                pv.setVehicle_reach_time(c.getString(c.getColumnIndex(vehicle_reach_time)));
                pv.setLine_copies(c.getString(c.getColumnIndex(line_copies)));
                pv.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                pv.setAgent_reach_time(c.getString(c.getColumnIndex(agent_reach_time)));
                pv.setTotal_boys_present(c.getString(c.getColumnIndex(total_boys_present)));
                pv.setFirst_boy_reach_time(c.getString(c.getColumnIndex(first_boy_reach_time)));
                pv.setFirst_boy_name(c.getString(c.getColumnIndex(first_boy_name)));
                pv.setLast_boy_reach_time(c.getString(c.getColumnIndex(last_boy_reach_time)));
                pv.setLast_boy_name(c.getString(c.getColumnIndex(last_boy_name)));
                pv.setStart_place(c.getString(c.getColumnIndex(start_place)));
                pv.setEnd_place(c.getString(c.getColumnIndex(end_place)));
                pv.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                pv.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                pv.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                pv.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                pv.setLat(c.getString(c.getColumnIndex(lat)));
                pv.setLng(c.getString(c.getColumnIndex(lng)));
                pv.setUlat(c.getString(c.getColumnIndex(ulat)));
                pv.setUlng(c.getString(c.getColumnIndex(ulng)));
                pv.setBoysinfo(c.getString(c.getColumnIndex(boysinfo)));
                pv.setEmpid_timestamp(c.getString(c.getColumnIndex(empid_timestamp)));
                pv.setTotalkm_travelled(c.getString(c.getColumnIndex(totalkm_travelled)));
                // The offline_type column feeds the model's offline status. syncPointVerification
                // does not write this column, so synced rows carry whatever the table stores by
                // default.
                pv.setOffline_status(c.getString(c.getColumnIndex(offline_type)));
                pv.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                pv.setImage(c.getString(c.getColumnIndex(image)));
                pv.setRemarks(c.getString(c.getColumnIndex(remarks)));
                pv.setImage_path(c.getString(c.getColumnIndex(image_path)));
                PVList.add(pv);
            } while(c.moveToNext());
        }

        return PVList;
    }

    /**
     * Same mapping as the single-argument overload, restricted by createdon to the range
     * fdate..tdate.
     */
    public ArrayList<PointVerification> getPointVerification(String event, String fdate, String tdate){
        ArrayList<PointVerification> PVList = new ArrayList<>();
        String selectQuery = "SELECT p.* FROM "+ TB_POINT_VERIFICATION +" p " +""
                + "where p.createdon BETWEEN ? AND ?"
                + " AND is_uploaded=? or is_rec_modify='yes'"+  " order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        // The bound values must stay in placeholder order (fdate, tdate, event). Reordering them
        // silently changes which column each value is compared against.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(fdate), String.valueOf(tdate), String.valueOf(event)});
        if (c.moveToFirst()) {
            do {
                PointVerification pv=new PointVerification();
                pv.setId(c.getInt(c.getColumnIndex(id))) ;
                pv.setAgent_code(c.getString(c.getColumnIndex(agent_code)));
                pv.setVehicle_reach_time(c.getString(c.getColumnIndex(vehicle_reach_time)));
                pv.setLine_copies(c.getString(c.getColumnIndex(line_copies)));
                pv.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                pv.setAgent_reach_time(c.getString(c.getColumnIndex(agent_reach_time)));
                pv.setTotal_boys_present(c.getString(c.getColumnIndex(total_boys_present)));
                pv.setFirst_boy_reach_time(c.getString(c.getColumnIndex(first_boy_reach_time)));
                pv.setFirst_boy_name(c.getString(c.getColumnIndex(first_boy_name)));
                pv.setLast_boy_reach_time(c.getString(c.getColumnIndex(last_boy_reach_time)));
                pv.setLast_boy_name(c.getString(c.getColumnIndex(last_boy_name)));
                pv.setStart_place(c.getString(c.getColumnIndex(start_place)));
                pv.setEnd_place(c.getString(c.getColumnIndex(end_place)));
                pv.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                pv.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                pv.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                pv.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                pv.setLat(c.getString(c.getColumnIndex(lat)));
                pv.setLng(c.getString(c.getColumnIndex(lng)));
                pv.setUlat(c.getString(c.getColumnIndex(ulat)));
                pv.setUlng(c.getString(c.getColumnIndex(ulng)));
                pv.setBoysinfo(c.getString(c.getColumnIndex(boysinfo)));
                pv.setEmpid_timestamp(c.getString(c.getColumnIndex(empid_timestamp)));
                pv.setTotalkm_travelled(c.getString(c.getColumnIndex(totalkm_travelled)));
                pv.setOffline_status(c.getString(c.getColumnIndex(offline_type)));
                pv.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                pv.setImage(c.getString(c.getColumnIndex(image)));
                pv.setRemarks(c.getString(c.getColumnIndex(remarks)));
                pv.setImage_path(c.getString(c.getColumnIndex(image_path)));
                pv.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                PVList.add(pv);
            } while(c.moveToNext());
        }

        return PVList;
    }

    /**
     * Sets is_uploaded to event on every row sharing this empid_timestamp, so duplicates of one
     * key all change together. Returns the number of rows changed, 0 when the key is absent.
     */
    public long updatePointVerification(String empid_timestamp, String event){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(is_uploaded, event);
        return db.update(TB_POINT_VERIFICATION, cv, " empid_timestamp= ?", new String[]{empid_timestamp});
    }

    /**
     * Works on any table passed in that has image and empid_timestamp columns. It stores the text
     * "0" in image rather than null, so readers see "0" for a removed image. Returns the number of
     * rows changed.
     */
    public int removeStallVerImage(String tableName,String empidTimestamp){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(image, "0");
        return db.update(tableName, cv, " empid_timestamp= ?", new String[]{empidTimestamp});
    }

    /**
     * Inserts each stall record as a new row marked is_uploaded "yes", so these rows are stored as
     * already uploaded. All inserts share one transaction and are committed together.
     */
    public void syncStallVerification(ArrayList<StallVerification> sv){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        for (StallVerification s: sv) {
            ContentValues cv = new ContentValues();
            cv.put(empid, s.getEmpid());
            cv.put(date, s.getDate());
            cv.put(stall_name, s.getStall_name());
            cv.put(stall_location, s.getStall_location());
            cv.put(owner_name, s.getOwner_name());
            cv.put(mobile_no, s.getMobile_no());
            cv.put(createdby, s.getCreatedby());
            cv.put(createdon, s.getCreatedon());
            cv.put(updatedby, s.getUpdatedby());
            cv.put(updatedon, s.getUpdatedon());
            cv.put(ssup, s.getSsup());
            cv.put(ssale, s.getSsale());
            cv.put(esup, s.getEsup());
            cv.put(esale, s.getEsale());
            cv.put(asup, s.getAsup());
            cv.put(asale, s.getAsale());
            cv.put(ntsup, s.getNtsup());
            cv.put(ntsale, s.getNtsale());
            cv.put(remarks, s.getRemarks());
            cv.put(lat, s.getLat());
            cv.put(lng, s.getLng());
            cv.put(ulat, s.getUlat());
            cv.put(ulng, s.getUlng());
            // The flag is always "yes" here, whatever the incoming record holds.
            cv.put(is_uploaded, "yes");
            cv.put(empid_timestamp, s.getEmpid_timestamp());
            cv.put(start_place, s.getStart_place());
            cv.put(end_place, s.getEnd_place());
            cv.put(totalkm_travelled, s.getTotalkm_travelled());
            cv.put(image, s.getImage());
            cv.put(agent_code, s.getAgent_code());
            cv.put(unitcode, s.getUnit_code());
            cv.put(agent_name, s.getAgent_name());
            cv.put(image_path, s.getImage_path());

            db.insert(TB_STALL_VERIFICATION, null, cv);
        }

        // setTransactionSuccessful must come before endTransaction. Without it, endTransaction
        // rolls back every insert in the loop.
        db.setTransactionSuccessful();
        db.endTransaction();
        // This closes the helper's database. Later calls reopen it through getWritableDatabase. An
        // empty list still commits an empty transaction and closes.
        db.close();
    }

    /**
     * Inserts each point verification record as a new row marked is_uploaded "yes", all in one
     * transaction. id is not written, so the table supplies it.
     */
    public void syncPointVerification(ArrayList<PointVerification> sv){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        for (PointVerification s: sv) {
            ContentValues cv = new ContentValues();
            cv.put(agent_code, s.getAgent_code());
            cv.put(vehicle_reach_time, s.getVehicle_reach_time());
            cv.put(line_copies, s.getLine_copies());
            cv.put(stall_copies, s.getStall_copies());
            cv.put(agent_reach_time, s.getAgent_reach_time());
            cv.put(total_boys_present, s.getTotal_boys_present());
            cv.put(first_boy_reach_time, s.getFirst_boy_reach_time());
            cv.put(first_boy_name, s.getFirst_boy_name());
            cv.put(last_boy_reach_time, s.getLast_boy_reach_time());
            cv.put(last_boy_name, s.getLast_boy_name());
            cv.put(boysinfo, s.getBoysinfo());
            cv.put(createdby, s.getCreatedby());
            cv.put(createdon, s.getCreatedon());
            cv.put(updatedby, s.getUpdatedby());
            cv.put(updatedon, s.getUpdatedon());
            cv.put(lat, s.getLat());
            cv.put(lng, s.getLng());
            cv.put(ulat, s.getUlat());
            cv.put(ulng, s.getUlng());
            // Marked as uploaded so these rows are told apart from ones whose is_uploaded holds a
            // different value.
            cv.put(is_uploaded, "yes");
            cv.put(empid_timestamp, s.getEmpid_timestamp());
            cv.put(start_place, s.getStart_place());
            cv.put(end_place, s.getEnd_place());
            cv.put(totalkm_travelled, s.getTotalkm_travelled());
            cv.put(unitcode, s.getUnitcode());
            cv.put(image, s.getImage());
            cv.put(agent_name, s.getAgent_name());
            cv.put(image_path, s.getImage_path());
            cv.put(remarks, s.getRemarks());
            db.insert(TB_POINT_VERIFICATION, null, cv);
        }

        // Must precede endTransaction, or the whole batch is rolled back.
        db.setTransactionSuccessful();
        db.endTransaction();
        // Closes the database after the commit. The next getWritableDatabase call reopens it.
        db.close();
    }

    /**
     * Inserts promotion records into promotion_details, each marked is_uploaded "yes", in one
     * transaction. This writes only the base columns, so the tc*, tlremarks, teamlead, address,
     * scheme, payment, sptl* and imp_status columns keep the table's defaults.
     */
    public void syncPromotionDets(ArrayList<PromotionCopies> pc){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PromotionCopies sv: pc) {
            ContentValues cv = new ContentValues();
            cv.put(createdon, sv.getCreatedon());
            cv.put(subname, sv.getSubname());
            cv.put(houseno, sv.getHouseno());
            cv.put(street, sv.getStreet());
            cv.put(villageid, sv.getVillageid());
            cv.put(mandalid, sv.getMandalid());
            cv.put(constcode, sv.getConstcode());
            cv.put(districtid, sv.getDistrictid());
            cv.put(stateid, sv.getStateid());
            cv.put(pincode, sv.getPincode());
            cv.put(mobileno, sv.getMobileno());
            cv.put(agentcode, sv.getAgentcode());
            cv.put(unitcode, sv.getUnitcode());
            cv.put(routecode, sv.getRoutecode());
            cv.put(subscribercode, sv.getSubscribercode());
            cv.put(promotercode, sv.getPromotercode());
            cv.put(promotername, sv.getPromotername());
            cv.put(startdate, sv.getStartdate());
            cv.put(status, sv.getStatus());
            cv.put(copies, sv.getCopies());
            cv.put(unsubscribedate, sv.getUnsubscribedate());
            cv.put(reason, sv.getReason());
            cv.put(remarks, sv.getRemarks());
            cv.put(createdby, sv.getCreatedby());
            cv.put(updatedby, sv.getUpdatedby());
            cv.put(updatedon, sv.getUpdatedon());
            cv.put(enddate, sv.getEnddate());
            cv.put(habitationcode, sv.getHabitationcode());
            cv.put(bookingdate, sv.getBookingdate());
            cv.put(new_convert, sv.getNew_convert());
            cv.put(existing, sv.getExisting());
            cv.put(nreaders, sv.getNreaders());
            cv.put(senior, sv.getSenior());
            cv.put(male, sv.getMale());
            cv.put(female, sv.getFemale());
            cv.put(children, sv.getChildren());
            cv.put(otp_sent, sv.getOtp_sent());
            cv.put(otp, sv.getOtp());
            cv.put(lat, sv.getLat());
            cv.put(lng, sv.getLng());
            cv.put(emp_timestamp, sv.getEmp_timestamp());
            // Fixed to "yes" for every synced row.
            cv.put(is_uploaded, "yes");
            cv.put(FollowUpDate, sv.getFollowUpDate());
            cv.put(city_village, sv.getCity_village());
            cv.put(area, sv.getArea());
            cv.put(usertype, sv.getUsertype());
            cv.put(imp_remarks, sv.getImp_remarks());
            cv.put(sub_village, sv.getSub_village());
            cv.put(increasing_reason_name, sv.getIncreasing_reason_name());
            cv.put(rid, sv.getRid());
            db.insert(TB_PROMOTION_DET, null, cv);
        }
        // Commit flag first, then endTransaction. Reversing them drops the batch.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }
    /**
     * Same target table and base columns as syncPromotionDets. It also writes the tc*, tlremarks,
     * teamlead, apartment, locality, city, address, scheme, booklet, payment, instrument, sptl*
     * and imp_status columns. Both methods insert, so syncing the same record through both yields
     * two rows.
     */
    public void syncSalesPromotionDets(ArrayList<PromotionCopies> pc){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        for (PromotionCopies sv: pc) {
            ContentValues cv = new ContentValues();
            cv.put(createdon, sv.getCreatedon());
            cv.put(subname, sv.getSubname());
            cv.put(houseno, sv.getHouseno());
            cv.put(street, sv.getStreet());
            cv.put(villageid, sv.getVillageid());
            cv.put(mandalid, sv.getMandalid());
            cv.put(constcode, sv.getConstcode());
            cv.put(districtid, sv.getDistrictid());
            cv.put(stateid, sv.getStateid());
            cv.put(pincode, sv.getPincode());
            cv.put(mobileno, sv.getMobileno());
            cv.put(agentcode, sv.getAgentcode());
            cv.put(unitcode, sv.getUnitcode());
            cv.put(routecode, sv.getRoutecode());
            cv.put(subscribercode, sv.getSubscribercode());
            cv.put(promotercode, sv.getPromotercode());
            cv.put(promotername, sv.getPromotername());
            cv.put(startdate, sv.getStartdate());
            cv.put(status, sv.getStatus());
            cv.put(copies, sv.getCopies());
            cv.put(unsubscribedate, sv.getUnsubscribedate());
            cv.put(reason, sv.getReason());
            cv.put(remarks, sv.getRemarks());
            cv.put(createdby, sv.getCreatedby());
            cv.put(updatedby, sv.getUpdatedby());
            cv.put(updatedon, sv.getUpdatedon());
            cv.put(enddate, sv.getEnddate());
            cv.put(habitationcode, sv.getHabitationcode());
            cv.put(bookingdate, sv.getBookingdate());
            cv.put(new_convert, sv.getNew_convert());
            cv.put(existing, sv.getExisting());
            cv.put(nreaders, sv.getNreaders());
            cv.put(senior, sv.getSenior());
            cv.put(male, sv.getMale());
            cv.put(female, sv.getFemale());
            cv.put(children, sv.getChildren());
            cv.put(otp_sent, sv.getOtp_sent());
            cv.put(otp, sv.getOtp());
            cv.put(lat, sv.getLat());
            cv.put(lng, sv.getLng());
            cv.put(emp_timestamp, sv.getEmp_timestamp());
            // Fixed to "yes" for every synced row.
            cv.put(is_uploaded, "yes");
            cv.put(FollowUpDate, sv.getFollowUpDate());
            cv.put(city_village, sv.getCity_village());
            cv.put(area, sv.getArea());
            cv.put(usertype, sv.getUsertype());
            cv.put(imp_remarks, sv.getImp_remarks());
            cv.put(sub_village, sv.getSub_village());
            cv.put(increasing_reason_name, sv.getIncreasing_reason_name());
            cv.put(rid, sv.getRid());
            cv.put(tcstatus, sv.getTcstatus());
            cv.put(tcreason, sv.getTcreason());
            cv.put(tcremarks, sv.getTcremarks());
            cv.put(tcid, sv.getTcid());
            cv.put(tlremarks, sv.getTlremarks());
            cv.put(teamlead, sv.getTeamlead());
            cv.put(apartment, sv.getApartment());
            cv.put(locality, sv.getLocality());
            cv.put(city, sv.getCity());
            cv.put(address, sv.getAddress());
            cv.put(scheme, sv.getScheme());
            cv.put(booklet_number, sv.getBooklet_number());
            cv.put(payment_mode, sv.getPayment_mode());
            cv.put(instrument_number, sv.getInstrument_number());
            cv.put(sptlremarks, sv.getSptlremarks());
            cv.put(sptlstatus, sv.getSptlstatus());
            cv.put(imp_status, sv.getImp_status());
            db.insert(TB_PROMOTION_DET, null, cv);
        }
        // Commit flag first, then endTransaction. Reversing them drops the batch.
        db.setTransactionSuccessful();
        db.endTransaction();
        // Closes the database after the commit. The next getWritableDatabase call reopens it.
        db.close();
    }

}
