package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.models.circulation.StallVerification;
import java.util.ArrayList;

/**
 * Column names as constants, plus insert, query, update and count helpers for the stall and point
 * verification tables and for tb_drop_copies joined with tb_geoinfo. The is_uploaded column
 * carries sync state: callers write their own value on insert, and the update methods set it to
 * "yes".
 */
public class DatabaseHandler extends SQLiteOpenHelper{

    public static String TB_STALL_VERIFICATION="tb_stall_verification";
    public static String TB_POINT_VERIFICATION="tb_point_verification";



    //fields
    public static String id="id";
    public static String record_id="record_id";
    public static String empid="empid";
    private String date="date";
    private String stall_name="stall_name";
    private String stall_location="stall_location";
    private String owner_name="owner_name";
    private String mobile_no="mobile_no";
    private String ssup="ssup";
    private String ssale="ssale";
    private String esup="esup";
    private String esale="esale";
    private String asup="asup";
    public static String constcode = "constcode";
    private String asale="asale";
    private String ntsup="ntsup";
    private String ntsale="ntsale";
    public static String createdby="createdby";
    public static String createdon="createdon";
    public static String updatedby="updatedby";
    public static String updatedon="updatedon";
    public static String lat="lat";
    public static String lng="lng";
    public static String ulat="ulat";
    public static String ulng="ulng";
    public static String is_uploaded="is_uploaded";
    private String empid_timestamp="empid_timestamp";
    private String start_place="start_place";

    public static String status="status";
    public static String statename="statename";
    public static String districtname="districtname";
    public static String mandalname="mandalname";
    public static String constname="constname";
    public static String cir_reason="cir_reason";

    private String end_place="end_place";
    private String totalkm_travelled="totalkm_travelled";
    public static String image="image";
    public static String unitcode="unitcode";
    public static String image_path="image_path";
    public static String fstatus="fstatus";
    public static String villageid="villageid";



    public static String districtid="districtid";
    public static String stateid="stateid";

    private String vehicle_reach_time="vehicle_reach_time";
    private String line_copies="line_copies";
    private String stall_copies="stall_copies";
    private String agent_reach_time="agent_reach_time";
    private String total_boys_present="total_boys_present";
    private String first_boy_reach_time="first_boy_reach_time";
    private String first_boy_name="first_boy_name";
    private String last_boy_reach_time="last_boy_reach_time";
    private String last_boy_name="last_boy_name";
    private String boysinfo="boysinfo";
    public static String user_type="user_type";
    public static String mobileno="mobileno";
    public static String city_village="city_village";

    public static String startdate="startdate";
    public static String enddate="enddate";
    public static String street="street";
    public static String reason="reason";
    public static String reason_id="reason_id";
    public static String remarks="remarks";
    public static String pincode="pincode";
    public static String copies="copies";
    public static String mcopies="mcopies";
    public static String no_of_copies="no_of_copies";


    public static String houseno="houseno";
    public static String subname="subname";
    public static String habitationcode="habitationcode";
    public static String agent_code="agent_code";
    public static String agent_name="agent_name";

    private String indent_reduced_date="indent_reduced_date";
    public static String non_reduced_reason="non_reduced_reason";
    public static String mandalid="mandalid";

    public static String area="area";
    public static String mstatus="mstatus";


    public static String rcremarks="rcremarks";



    /**
     * Inserts one stall verification and returns the new row id, or -1 when the insert fails. The
     * offline argument goes straight into is_uploaded, so it must use the same text that
     * getStallVerification and getOfflineCount later match against.
     */
    public long addStallVerification(StallVerification verfication, String offline) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(empid, verfication.getEmpid());
        values.put(date, verfication.getDate());
        values.put(stall_name, verfication.getStall_name());
        values.put(stall_location, verfication.getStall_location());
        values.put(owner_name, verfication.getOwner_name());
        values.put(mobile_no, verfication.getMobile_no());
        values.put(createdby, verfication.getCreatedby());
        values.put(createdon, verfication.getCreatedon());
        values.put(updatedby, verfication.getUpdatedby());
        values.put(updatedon, verfication.getUpdatedon());
        values.put(ssup, verfication.getSsup());
        values.put(ssale, verfication.getSsale());
        values.put(esup, verfication.getEsup());
        values.put(esale, verfication.getEsale());
        values.put(asup, verfication.getAsup());
        values.put(asale, verfication.getAsale());
        values.put(ntsup, verfication.getNtsup());
        values.put(ntsale, verfication.getNtsale());
        values.put(remarks, verfication.getRemarks());
        values.put(lat, verfication.getLat());
        values.put(lng, verfication.getLng());
        values.put(ulat, verfication.getUlat());
        values.put(ulng, verfication.getUlng());
        values.put(is_uploaded, offline);
        // updateStallVerification finds rows by this value, so every row sharing it is marked
        // uploaded together.
        values.put(empid_timestamp, verfication.getEmpid_timestamp());
        values.put(start_place, verfication.getStart_place());
        values.put(end_place, verfication.getEnd_place());
        values.put(totalkm_travelled, verfication.getTotalkm_travelled());
        values.put(image, verfication.getImage());
        values.put(agent_code, verfication.getAgent_code());
        values.put(unitcode, verfication.getUnit_code());
        values.put(agent_name, verfication.getAgent_name());
        values.put(image_path, verfication.getImage_path());

        long iid = db.insert(TB_STALL_VERIFICATION, null, values);

        // The next getWritableDatabase call reopens the database after this close.
        db.close();
        return iid;
    }

    public ArrayList<StallVerification> getStallVerification(String synctype) {
        ArrayList<StallVerification> resultArray = new ArrayList<StallVerification>();

        // Rows whose is_rec_modify is 'yes' are returned whatever is_uploaded holds. That column
        // has no constant above, so renaming it in the schema means changing this literal too.
        // Newest ids come first.
        String query = "SELECT * FROM " + TB_STALL_VERIFICATION + " where is_uploaded=? or is_rec_modify='"+"yes"+"' order by " + id + " desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        // With a null synctype, String.valueOf gives the text "null", so the query still runs and
        // matches only rows holding that text instead of failing on a null bind argument.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(synctype)});
        StallVerification object;
        // An empty result skips the loop and returns an empty list.
        if (c.moveToFirst()) {
            do {
                object = new StallVerification();
                // id is the only column read as an integer; the rest are read as strings whatever
                // their stored type.
                object.setId(c.getInt(c.getColumnIndex(id)));
                object.setEmpid(c.getString(c.getColumnIndex(empid)));
                object.setDate(c.getString(c.getColumnIndex(date)));
                object.setStall_name(c.getString(c.getColumnIndex(stall_name)));
                object.setStall_location(c.getString(c.getColumnIndex(stall_location)));
                object.setOwner_name(c.getString(c.getColumnIndex(owner_name)));
                object.setMobile_no(c.getString(c.getColumnIndex(mobile_no)));
                object.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                object.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                object.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                object.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                object.setSsup(c.getString(c.getColumnIndex(ssup)));
                object.setSsale(c.getString(c.getColumnIndex(ssale)));
                object.setEsup(c.getString(c.getColumnIndex(esup)));
                object.setEsale(c.getString(c.getColumnIndex(esale)));
                object.setAsup(c.getString(c.getColumnIndex(asup)));
                object.setAsale(c.getString(c.getColumnIndex(asale)));
                object.setNtsup(c.getString(c.getColumnIndex(ntsup)));
                object.setNtsale(c.getString(c.getColumnIndex(ntsale)));
                object.setStart_place(c.getString(c.getColumnIndex(start_place)));
                object.setEnd_place(c.getString(c.getColumnIndex(end_place)));
                object.setImage_path(c.getString(c.getColumnIndex(image_path)));
                object.setRemarks(c.getString(c.getColumnIndex(remarks)));
                object.setLat(c.getString(c.getColumnIndex(lat)));
                object.setLng(c.getString(c.getColumnIndex(lng)));
                object.setUlat(c.getString(c.getColumnIndex(ulat)));
                object.setUlng(c.getString(c.getColumnIndex(ulng)));
                object.setTotalkm_travelled(c.getString(c.getColumnIndex(totalkm_travelled)));
                object.setAgent_code(c.getString(c.getColumnIndex(agent_code)));
                object.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                resultArray.add(object);
            } while (c.moveToNext());
        }
        return resultArray;
    }

    /**
     * Same row mapping as the single-argument overload, narrowed by a createdon range.
     */
    public ArrayList<StallVerification> getStallVerification(String synctype, String fromdate, String todate) {
        ArrayList<StallVerification> resultArray = new ArrayList<StallVerification>();
        // AND binds tighter than OR, so the createdon range and the is_uploaded match apply
        // together, while rows with is_rec_modify 'yes' come back whatever their createdon or
        // upload state. BETWEEN includes both ends and compares the stored values as they are, so
        // createdon strings only filter by date when their text order matches date order.
        String query = "SELECT * FROM " + TB_STALL_VERIFICATION + " where createdon BETWEEN ? AND ? AND is_uploaded=? or is_rec_modify='"+"yes"+"' order by " + id + " desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(fromdate), String.valueOf(todate), String.valueOf(synctype)});
        StallVerification object;
        if (c.moveToFirst()) {
            do {
                object = new StallVerification();
                object.setId(c.getInt(c.getColumnIndex(id)));
                object.setEmpid(c.getString(c.getColumnIndex(empid)));
                object.setDate(c.getString(c.getColumnIndex(date)));
                object.setStall_name(c.getString(c.getColumnIndex(stall_name)));
                object.setStall_location(c.getString(c.getColumnIndex(stall_location)));
                object.setOwner_name(c.getString(c.getColumnIndex(owner_name)));
                object.setMobile_no(c.getString(c.getColumnIndex(mobile_no)));
                object.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                object.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                object.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                object.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                object.setSsup(c.getString(c.getColumnIndex(ssup)));
                object.setSsale(c.getString(c.getColumnIndex(ssale)));
                object.setEsup(c.getString(c.getColumnIndex(esup)));
                object.setEsale(c.getString(c.getColumnIndex(esale)));
                object.setAsup(c.getString(c.getColumnIndex(asup)));
                object.setAsale(c.getString(c.getColumnIndex(asale)));
                object.setNtsup(c.getString(c.getColumnIndex(ntsup)));
                object.setNtsale(c.getString(c.getColumnIndex(ntsale)));
                object.setStart_place(c.getString(c.getColumnIndex(start_place)));
                object.setEnd_place(c.getString(c.getColumnIndex(end_place)));
                object.setImage_path(c.getString(c.getColumnIndex(image_path)));
                object.setRemarks(c.getString(c.getColumnIndex(remarks)));
                object.setLat(c.getString(c.getColumnIndex(lat)));
                object.setLng(c.getString(c.getColumnIndex(lng)));
                object.setUlat(c.getString(c.getColumnIndex(ulat)));
                object.setUlng(c.getString(c.getColumnIndex(ulng)));
                object.setTotalkm_travelled(c.getString(c.getColumnIndex(totalkm_travelled)));
                object.setAgent_code(c.getString(c.getColumnIndex(agent_code)));
                object.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                resultArray.add(object);
            } while (c.moveToNext());
        }
        return resultArray;
    }

    /**
     * Lists drop copies whose is_uploaded equals synctype, newest id first, each with its names
     * from tb_geoinfo. There is no is_rec_modify clause here, unlike the stall queries.
     */
    public ArrayList<DropCopies> getDropCopies(String synctype) {
        ArrayList<DropCopies> resultArray = new ArrayList<>();

        // The left join keeps drop-copy rows with no tb_geoinfo match; their geo columns, such as
        // statename and constname, then read as null. Both tables are selected with *, so a name
        // present in both can appear twice in the cursor, and getColumnIndex resolves it to a
        // single one of them.
        String query = "select d.*,g.* from tb_drop_copies d LEFT join tb_geoinfo g on g.habitationcode = d.habitationcode where d.is_uploaded=? order by " + id + " desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(synctype)});
        DropCopies object;
        if (c.moveToFirst()) {
            do {
                object = new DropCopies();
                object.setAgent_code(c.getString(c.getColumnIndex(agent_code)));
                object.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                object.setCity_village(c.getString(c.getColumnIndex(city_village)));
                object.setArea(c.getString(c.getColumnIndex(area)));
                object.setUser_type(c.getString(c.getColumnIndex(user_type)));
                // The copies value is read from the no_of_copies column; the copies constant is
                // not used for it.
                object.setCopies(c.getString(c.getColumnIndex(no_of_copies)));
                object.setMcopies(c.getString(c.getColumnIndex(mcopies)));
                object.setSubname(c.getString(c.getColumnIndex(subname)));
                object.setHouseno(c.getString(c.getColumnIndex(houseno)));
                object.setStreet(c.getString(c.getColumnIndex(street)));
                object.setPincode(c.getString(c.getColumnIndex(pincode)));
                object.setMobileno(c.getString(c.getColumnIndex(mobileno)));
                object.setStartdate(c.getString(c.getColumnIndex(startdate)));
                object.setEnddate(c.getString(c.getColumnIndex(enddate)));
                object.setReason(c.getString(c.getColumnIndex(reason)));
                object.setReasonid(c.getString(c.getColumnIndex(reason_id)));
                object.setRemarks(c.getString(c.getColumnIndex(remarks)));
                object.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                object.setUser_type(c.getString(c.getColumnIndex(user_type)));
                object.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                object.setVillageid(c.getString(c.getColumnIndex(villageid)));
                object.setMandalid(c.getString(c.getColumnIndex(mandalid)));
                object.setConstcode(c.getString(c.getColumnIndex(constcode)));
                object.setDistrictid(c.getString(c.getColumnIndex(districtid)));
                object.setStateid(c.getString(c.getColumnIndex(stateid)));
                object.setHabitationcode(c.getString(c.getColumnIndex(habitationcode)));
                object.setRecord_id(c.getString(c.getColumnIndex(record_id)));
                object.setLat(c.getString(c.getColumnIndex(lat)));
                object.setLng(c.getString(c.getColumnIndex(lng)));
                object.setState(c.getString(c.getColumnIndex(statename)));
                object.setDistrict(c.getString(c.getColumnIndex(districtname)));
                object.setMandal(c.getString(c.getColumnIndex(mandalname)));
                object.setConstituency(c.getString(c.getColumnIndex(constname)));
                object.setStatus(c.getString(c.getColumnIndex(status)));
                object.setRcremarks(c.getString(c.getColumnIndex(rcremarks)));
                object.setFstatus(c.getString(c.getColumnIndex(fstatus)));
                object.setMstatus(c.getString(c.getColumnIndex(mstatus)));
                object.setIndent_reduced_date(c.getString(c.getColumnIndex(indent_reduced_date)));
                object.setNon_reduced_reason(c.getString(c.getColumnIndex(non_reduced_reason)));
                object.setCir_reason(c.getString(c.getColumnIndex(cir_reason)));
                resultArray.add(object);
            } while (c.moveToNext());
        }
        return resultArray;
    }

    public ArrayList<DropCopies> getDropCopiesByDate(String synctype, String fromdate, String todate) {
        ArrayList<DropCopies> resultArray = new ArrayList<DropCopies>();

        // This filter fixes is_uploaded to 'yes' and ranges over d.enddate rather than createdon;
        // both ends of the range are included.
        String query = "select d.*,g.* from tb_drop_copies d left join tb_geoinfo g on g.habitationcode = d.habitationcode where d.is_uploaded='" + "yes" + "' AND " +
                "d.enddate BETWEEN ? AND ? " +
                "order by " + id + " desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(fromdate), String.valueOf(todate)});
        DropCopies object;
        if (c.moveToFirst()) {
            do {
                // Unlike getDropCopies, mcopies, reason_id, indent_reduced_date,
                // non_reduced_reason and cir_reason are not read here, so those fields keep
                // whatever a new DropCopies holds.
                object = new DropCopies();

                object.setAgent_code(c.getString(c.getColumnIndex(agent_code)));
                object.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                object.setCity_village(c.getString(c.getColumnIndex(city_village)));
                object.setArea(c.getString(c.getColumnIndex(area)));
                object.setUser_type(c.getString(c.getColumnIndex(user_type)));
                object.setCopies(c.getString(c.getColumnIndex(no_of_copies)));
                object.setSubname(c.getString(c.getColumnIndex(subname)));
                object.setHouseno(c.getString(c.getColumnIndex(houseno)));
                object.setStreet(c.getString(c.getColumnIndex(street)));
                object.setPincode(c.getString(c.getColumnIndex(pincode)));
                object.setMobileno(c.getString(c.getColumnIndex(mobileno)));
                object.setStartdate(c.getString(c.getColumnIndex(startdate)));
                object.setEnddate(c.getString(c.getColumnIndex(enddate)));
                object.setReason(c.getString(c.getColumnIndex(reason)));
                object.setRemarks(c.getString(c.getColumnIndex(remarks)));
                object.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                object.setUser_type(c.getString(c.getColumnIndex(user_type)));
                object.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                object.setVillageid(c.getString(c.getColumnIndex(villageid)));
                object.setMandalid(c.getString(c.getColumnIndex(mandalid)));
                object.setConstcode(c.getString(c.getColumnIndex(constcode)));
                object.setDistrictid(c.getString(c.getColumnIndex(districtid)));
                object.setStateid(c.getString(c.getColumnIndex(stateid)));
                object.setHabitationcode(c.getString(c.getColumnIndex(habitationcode)));
                object.setRecord_id(c.getString(c.getColumnIndex(record_id)));
                object.setLat(c.getString(c.getColumnIndex(lat)));
                object.setLng(c.getString(c.getColumnIndex(lng)));
                object.setState(c.getString(c.getColumnIndex(statename)));
                object.setDistrict(c.getString(c.getColumnIndex(districtname)));
                object.setMandal(c.getString(c.getColumnIndex(mandalname)));
                object.setConstituency(c.getString(c.getColumnIndex(constname)));
                object.setStatus(c.getString(c.getColumnIndex(status)));
                object.setRcremarks(c.getString(c.getColumnIndex(rcremarks)));
                object.setFstatus(c.getString(c.getColumnIndex(fstatus)));
                object.setMstatus(c.getString(c.getColumnIndex(mstatus)));

                resultArray.add(object);

            } while (c.moveToNext());
        }
        return resultArray;
    }

    /**
     * Marks every stall row with the given empid_timestamp as uploaded and returns how many rows
     * changed; 0 means no row had that value.
     */
    public int updateStallVerification(String empid_timestamp_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // "yes" is the same literal that the queries above test is_uploaded against.
        values.put(is_uploaded, "yes");

        int iid = db.update(TB_STALL_VERIFICATION, values, " empid_timestamp = ?", new String[]{empid_timestamp_id});
        return iid;

    }

    /**
     * Same contract as addStallVerification for the point table: returns the row id or -1, and
     * offline is stored as is_uploaded.
     */
    public long addPointVerification(PointVerification verfication, String offline) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(agent_code, verfication.getAgent_code());
        values.put(agent_name, verfication.getAgent_name());
        values.put(vehicle_reach_time, verfication.getVehicle_reach_time());
        values.put(line_copies, verfication.getLine_copies());
        values.put(stall_copies, verfication.getStall_copies());
        values.put(agent_reach_time, verfication.getAgent_reach_time());
        values.put(total_boys_present, verfication.getTotal_boys_present());
        values.put(first_boy_reach_time, verfication.getFirst_boy_reach_time());
        values.put(first_boy_name, verfication.getFirst_boy_name());
        values.put(last_boy_reach_time, verfication.getLast_boy_reach_time());
        values.put(last_boy_name, verfication.getLast_boy_name());
        values.put(boysinfo, verfication.getBoysinfo());
        values.put(createdby, verfication.getCreatedby());
        values.put(createdon, verfication.getCreatedon());
        values.put(updatedby, verfication.getUpdatedby());
        values.put(updatedon, verfication.getUpdatedon());
        values.put(lat, verfication.getLat());
        values.put(lng, verfication.getLng());
        values.put(ulat, verfication.getUlat());
        values.put(ulng, verfication.getUlng());
        values.put(is_uploaded, offline);
        // updatePointVerification finds rows by this value, so rows sharing it are marked uploaded
        // together.
        values.put(empid_timestamp, verfication.getEmpid_timestamp());
        values.put(start_place, verfication.getStart_place());
        values.put(end_place, verfication.getEnd_place());
        values.put(totalkm_travelled, verfication.getTotalkm_travelled());
        values.put(unitcode, verfication.getUnitcode());
        values.put(image, verfication.getImage());
        values.put(image_path, verfication.getImage_path());

        long iid = db.insert(TB_POINT_VERIFICATION, null, values);

        db.close();
        return iid;
    }

    /**
     * Returns the number of point rows marked uploaded; 0 when none carries the given
     * empid_timestamp.
     */
    public int updatePointVerification(String empid_timestamp_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(is_uploaded, "yes");

        int iid = db.update(TB_POINT_VERIFICATION, values, " empid_timestamp= ?", new String[]{empid_timestamp_id});
        return iid;

    }



    /**
     * tb_name is put into the SQL text as is, so it must name a table with an is_uploaded column,
     * such as TB_STALL_VERIFICATION or TB_POINT_VERIFICATION.
     */
    public int getOfflineCount(String tb_name, String is_sync) {
        int ccount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // count(*) always yields one row, so the result is 0 rather than missing when nothing
        // matches.
        ccount = (int) DatabaseUtils.longForQuery(db, "select count(*) from " + tb_name + " where is_uploaded=?", new String[]{String.valueOf(is_sync)});
        db.close();
        return ccount;
    }

}
