package com.evdemex.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.PromotionCopies;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads rows of promotion_details into PromotionCopies objects. Each field is looked up by column
 * name, so the string constants below must match the column names in the result set exactly. For a
 * name no column carries, getColumnIndex returns -1.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


	//Table Names
	public static String TB_PROMOTION_DET                   = "promotion_details";




	// Common column names
	public static String id          = "id";
	/**
	 * These are read with getString like the other fields, so they reach PromotionCopies as text
	 * whatever their stored type.
	 */
	public static String createdon          = "createdon";
	public static String createdby          = "createdby";
	public static String updatedon          = "updatedon";
	public static String updatedby          = "updatedby";

	// Table with promotion details
	public static String subname          = "subname";
	public static String houseno          = "houseno";
	public static String street          = "street";
	public static String villageid          = "villageid";
	public static String mandalid          = "mandalid";
	public static String constcode          = "constcode";
	public static String districtid          = "districtid";
	public static String stateid          = "stateid";
	public static String pincode          = "pincode";
	public static String mobileno          = "mobileno";
	public static String agentcode          = "agentcode";
	public static String unitcode          = "unitcode";
	public static String routecode          = "routecode";
	public static String subscribercode          = "subscribercode";
	public static String promotercode          = "promotercode";
	public static String promotername          = "promotername";
	public static String startdate          = "startdate";
	public static String status          = "status";
	public static String copies          = "copies";

	public static String unsubscribedate          = "unsubscribedate";
	public static String reason          = "reason";
	public static String remarks          = "remarks";
	public static String enddate          = "enddate";
	public static String habitationcode          = "habitationcode";
	public static String bookingdate          = "bookingdate";
	public static String new_convert          = "new_convert";
	public static String existing          = "existing";
	public static String nreaders          = "nreaders";
	public static String senior          = "senior";
	public static String male          = "male";
	public static String female          = "female";
	public static String children          = "children";
	public static String otp_sent          = "otp_sent";
	public static String otp          = "otp";
	public static String lat          = "lat";
	public static String lng          = "lng";
	public static String offline_type          = "offline_type";
	public static String emp_timestamp          = "emp_timestamp";
	/**
	 * This must stay equal to the alias "as agentname" in the queries. The value read under it
	 * comes from the tb_agent_details subquery.
	 */
	private String agentname          = "agentname";
	public static String city_village          = "city_village";
	public static String area          = "area";
	public static String FollowUpDate          = "FollowUpDate";

	public static String imp_remarks          = "imp_remarks";
	public static String sub_village          = "sub_village";
	public static String usertype          = "usertype";
	public static String rid          = "rid";
	public static String increasing_reason_name          = "increasing_reason_name";
	public static String apartment          = "apartment";
	public static String locality          = "locality";
	public static String city          = "city";
	public static String sptlstatus          = "sptlstatus";
	public static String sptlremarks          = "sptlremarks";
	public static String tcreason          = "tcreason";
	public static String tcremarks          = "tcremarks";
	public static String tlremarks          = "tlremarks";




    /**
     * Returns promotion rows from the three most recent distinct createdon values, newest id
     * first. search_mode must not be null, since equals is called on it. An empty result gives an
     * empty list, not null.
     */
    public ArrayList<PromotionCopies>  getLastThreedaysPromotionDetails(String search_mode){
        String sql = "";
        ArrayList<PromotionCopies> promotionlist = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        int currentMonth = today.get(Calendar.MONTH);

        if(search_mode.equals("All")) {
            // The scalar subquery yields prior_to_bill of the agent whose agent_name equals the
            // row's agentcode. It yields NULL when no agent matches, and SQLite takes the first
            // row when several match. Limit 3 applies to distinct dates, not rows. With createdon
            // values 10, 10, 9, 8, 7, the dates 10, 9 and 8 are picked, giving four rows. Text
            // values sort lexicographically, so "latest" holds only for a format that sorts that
            // way, such as yyyy-MM-dd.
            sql = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM promotion_details p where "+
                    "createdon in(SELECT distinct(createdon) FROM promotion_details order by createdon desc limit 3) and is_uploaded='yes' or is_rec_modify='yes' order by id desc;";

        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(sql, null);
        // moveToFirst is false for an empty result, so the loop body never runs and the empty list
        // is returned.
        if (c.moveToFirst()) {
            do {
                PromotionCopies cs = new PromotionCopies();
                // id is the only field read as an int. All others are passed on as strings, and
                // NULL columns arrive as null.
                cs.setId(c.getInt(c.getColumnIndex(id)));

                cs.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                cs.setSubname(c.getString(c.getColumnIndex(subname)));
                cs.setHouseno(c.getString(c.getColumnIndex(houseno)));
                cs.setStreet(c.getString(c.getColumnIndex(street)));
                cs.setVillageid(c.getString(c.getColumnIndex(villageid)));
                cs.setMandalid(c.getString(c.getColumnIndex(mandalid)));
                cs.setConstcode(c.getString(c.getColumnIndex(constcode)));
                cs.setDistrictid(c.getString(c.getColumnIndex(districtid)));
                cs.setStateid(c.getString(c.getColumnIndex(stateid)));
                cs.setPincode(c.getString(c.getColumnIndex(pincode)));
                cs.setMobileno(c.getString(c.getColumnIndex(mobileno)));
                cs.setAgentcode(c.getString(c.getColumnIndex(agentcode)));
                cs.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                cs.setRoutecode(c.getString(c.getColumnIndex(routecode)));
                cs.setSubscribercode(c.getString(c.getColumnIndex(subscribercode)));
                cs.setPromotercode(c.getString(c.getColumnIndex(promotercode)));
                cs.setPromotername(c.getString(c.getColumnIndex(promotername)));
                cs.setStartdate(c.getString(c.getColumnIndex(startdate)));
                cs.setStatus(c.getString(c.getColumnIndex(status)));
                cs.setCopies(c.getString(c.getColumnIndex(copies)));
                cs.setUnsubscribedate(c.getString(c.getColumnIndex(unsubscribedate)));

                cs.setReason(c.getString(c.getColumnIndex(reason)));
                cs.setRemarks(c.getString(c.getColumnIndex(remarks)));
                cs.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                cs.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                cs.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                cs.setEnddate(c.getString(c.getColumnIndex(enddate)));
                cs.setHabitationcode(c.getString(c.getColumnIndex(habitationcode)));
                cs.setBookingdate(c.getString(c.getColumnIndex(bookingdate)));
                cs.setNew_convert(c.getString(c.getColumnIndex(new_convert)));
                cs.setExisting(c.getString(c.getColumnIndex(existing)));
                cs.setNreaders(c.getString(c.getColumnIndex(nreaders)));
                cs.setSenior(c.getString(c.getColumnIndex(senior)));
                cs.setMale(c.getString(c.getColumnIndex(male)));
                cs.setFemale(c.getString(c.getColumnIndex(female)));
                cs.setChildren(c.getString(c.getColumnIndex(children)));
                cs.setOtp_sent(c.getString(c.getColumnIndex(otp_sent)));
                cs.setOtp(c.getString(c.getColumnIndex(otp)));
                cs.setLat(c.getString(c.getColumnIndex(lat)));
                cs.setLng(c.getString(c.getColumnIndex(lng)));

                cs.setEmp_timestamp(c.getString(c.getColumnIndex(emp_timestamp)));
                cs.setOffline_type(c.getString(c.getColumnIndex(offline_type)));


                // Filled from the subquery alias rather than from a promotion_details column. It
                // is null when agentcode matches no agent.
                cs.setAgent_name(c.getString(c.getColumnIndex(agentname)));
                cs.setCity_village(c.getString(c.getColumnIndex(city_village)));
                cs.setArea(c.getString(c.getColumnIndex(area)));
                // subname is read a second time, so the subscription name always carries the same
                // value as the subscriber name.
                cs.setSubcription_name(c.getString(c.getColumnIndex(subname)));
                cs.setFollowUpDate(c.getString(c.getColumnIndex(FollowUpDate)));
                cs.setImp_remarks(c.getString(c.getColumnIndex(imp_remarks)));
                cs.setSub_village(c.getString(c.getColumnIndex(sub_village)));
                cs.setUsertype(c.getString(c.getColumnIndex(usertype)));
                cs.setRid(c.getString(c.getColumnIndex(rid)));
                cs.setIncreasing_reason_name(c.getString(c.getColumnIndex(increasing_reason_name)));
                promotionlist.add(cs);



            } while (c.moveToNext());
        }
        return promotionlist;

    }

    /**
     * Returns every promotion row with no filter, newest id first. This method and
     * getLatestTwodaysPromotionDetails also fill apartment, locality, city and the sptl, tc and tl
     * fields. Objects from getLastThreedaysPromotionDetails leave those at their defaults.
     */
    public ArrayList<PromotionCopies> getAllSalesPromotionDetails(String search_mode) {
        String sql = null;
        ArrayList<PromotionCopies> promotionlist = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        int currentMonth = today.get(Calendar.MONTH);

        // The table name is concatenated from TB_PROMOTION_DET as it stands when the method runs.
        sql = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM " + TB_PROMOTION_DET + " p order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                PromotionCopies cs = new PromotionCopies();
                cs.setId(c.getInt(c.getColumnIndex(id)));

                cs.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                cs.setSubname(c.getString(c.getColumnIndex(subname)));
                cs.setHouseno(c.getString(c.getColumnIndex(houseno)));
                cs.setStreet(c.getString(c.getColumnIndex(street)));
                cs.setVillageid(c.getString(c.getColumnIndex(villageid)));
                cs.setMandalid(c.getString(c.getColumnIndex(mandalid)));
                cs.setConstcode(c.getString(c.getColumnIndex(constcode)));
                cs.setDistrictid(c.getString(c.getColumnIndex(districtid)));
                cs.setStateid(c.getString(c.getColumnIndex(stateid)));
                cs.setPincode(c.getString(c.getColumnIndex(pincode)));
                cs.setMobileno(c.getString(c.getColumnIndex(mobileno)));
                cs.setAgentcode(c.getString(c.getColumnIndex(agentcode)));
                cs.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                cs.setRoutecode(c.getString(c.getColumnIndex(routecode)));
                cs.setSubscribercode(c.getString(c.getColumnIndex(subscribercode)));
                cs.setPromotercode(c.getString(c.getColumnIndex(promotercode)));
                cs.setPromotername(c.getString(c.getColumnIndex(promotername)));
                cs.setStartdate(c.getString(c.getColumnIndex(startdate)));
                cs.setStatus(c.getString(c.getColumnIndex(status)));
                cs.setCopies(c.getString(c.getColumnIndex(copies)));
                cs.setUnsubscribedate(c.getString(c.getColumnIndex(unsubscribedate)));

                cs.setReason(c.getString(c.getColumnIndex(reason)));
                cs.setRemarks(c.getString(c.getColumnIndex(remarks)));
                cs.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                cs.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                cs.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                cs.setEnddate(c.getString(c.getColumnIndex(enddate)));
                cs.setHabitationcode(c.getString(c.getColumnIndex(habitationcode)));
                cs.setBookingdate(c.getString(c.getColumnIndex(bookingdate)));
                cs.setNew_convert(c.getString(c.getColumnIndex(new_convert)));
                cs.setExisting(c.getString(c.getColumnIndex(existing)));
                cs.setNreaders(c.getString(c.getColumnIndex(nreaders)));
                cs.setSenior(c.getString(c.getColumnIndex(senior)));
                cs.setMale(c.getString(c.getColumnIndex(male)));
                cs.setFemale(c.getString(c.getColumnIndex(female)));
                cs.setChildren(c.getString(c.getColumnIndex(children)));
                cs.setOtp_sent(c.getString(c.getColumnIndex(otp_sent)));
                cs.setOtp(c.getString(c.getColumnIndex(otp)));
                cs.setLat(c.getString(c.getColumnIndex(lat)));
                cs.setLng(c.getString(c.getColumnIndex(lng)));

                cs.setEmp_timestamp(c.getString(c.getColumnIndex(emp_timestamp)));
                cs.setOffline_type(c.getString(c.getColumnIndex(offline_type)));


                cs.setAgent_name(c.getString(c.getColumnIndex(agentname)));
                cs.setCity_village(c.getString(c.getColumnIndex(city_village)));
                cs.setArea(c.getString(c.getColumnIndex(area)));
                cs.setSubcription_name(c.getString(c.getColumnIndex(subname)));
                cs.setFollowUpDate(c.getString(c.getColumnIndex(FollowUpDate)));
                cs.setImp_remarks(c.getString(c.getColumnIndex(imp_remarks)));
                cs.setSub_village(c.getString(c.getColumnIndex(sub_village)));
                cs.setUsertype(c.getString(c.getColumnIndex(usertype)));
                cs.setRid(c.getString(c.getColumnIndex(rid)));
                cs.setIncreasing_reason_name(c.getString(c.getColumnIndex(increasing_reason_name)));

                // These eight fields are read only in this method and
                // getLatestTwodaysPromotionDetails. A column rename must be applied in both.
                cs.setApartment(c.getString(c.getColumnIndex(apartment)));
                cs.setLocality(c.getString(c.getColumnIndex(locality)));
                cs.setCity(c.getString(c.getColumnIndex(city)));
                cs.setSptlremarks(c.getString(c.getColumnIndex(sptlremarks)));
                cs.setSptlstatus(c.getString(c.getColumnIndex(sptlstatus)));
                cs.setTcreason(c.getString(c.getColumnIndex(tcreason)));
                cs.setTcremarks(c.getString(c.getColumnIndex(tcremarks)));
                cs.setTlremarks(c.getString(c.getColumnIndex(tlremarks)));


                promotionlist.add(cs);

                try {
                    int month = Integer.parseInt(cs.getCreatedon().split("-")[1]);
                } catch (Exception e) {

                }




            } while (c.moveToNext());
        }
        return promotionlist;

    }


    /**
     * Returns rows whose createdon lies between the two bounds, inclusive, newest id first.
     * frmdate is bound to createdon<=? and todate to createdon>=?, so frmdate acts as the upper
     * bound and todate as the lower. Comparison is on the stored values, so both strings must use
     * the same format as createdon.
     */
    public ArrayList<PromotionCopies>  getLatestTwodaysPromotionDetails(String frmdate, String todate, String search_mode){
        String sql = null;
        String[] args;
        ArrayList<PromotionCopies> promotionlist = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        int currentMonth = today.get(Calendar.MONTH);

        if(search_mode.equals("All")) {
            sql = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM " + TB_PROMOTION_DET + " p where "+
                    "(createdon<=? and createdon>=?) and is_uploaded='yes' or is_rec_modify='yes' order by id desc;";
            // String.valueOf on a null String resolves to valueOf(Object) and yields the text
            // "null". A null bound would therefore be compared as that word, not as SQL NULL.
            args = new String[]{String.valueOf(frmdate), String.valueOf(todate)};

        }
        else {
            // Any search_mode other than "All" is taken as a constcode value to match. It is
            // compared as an exact string, with case and spacing included.
            sql = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM " + TB_PROMOTION_DET + " p where "+
                    "p.constcode=? and (createdon<=? and createdon>=?) and is_uploaded='yes' or is_rec_modify='yes' order by id desc;";
            // The order here must follow the placeholders in the query text: constcode first, then
            // the upper bound, then the lower bound. Swapping the two dates empties the range
            // whenever they differ.
            args = new String[]{search_mode, String.valueOf(frmdate), String.valueOf(todate)};
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // rawQuery binds each entry of args as text, in order, to the ? placeholders.
        Cursor c = db.rawQuery(sql, args);
        if (c.moveToFirst()) {
            do {
                PromotionCopies cs = new PromotionCopies();
                cs.setId(c.getInt(c.getColumnIndex(id)));

                cs.setCreatedon(c.getString(c.getColumnIndex(createdon)));
                cs.setSubname(c.getString(c.getColumnIndex(subname)));
                cs.setHouseno(c.getString(c.getColumnIndex(houseno)));
                cs.setStreet(c.getString(c.getColumnIndex(street)));
                cs.setVillageid(c.getString(c.getColumnIndex(villageid)));
                cs.setMandalid(c.getString(c.getColumnIndex(mandalid)));
                cs.setConstcode(c.getString(c.getColumnIndex(constcode)));
                cs.setDistrictid(c.getString(c.getColumnIndex(districtid)));
                cs.setStateid(c.getString(c.getColumnIndex(stateid)));
                cs.setPincode(c.getString(c.getColumnIndex(pincode)));
                cs.setMobileno(c.getString(c.getColumnIndex(mobileno)));
                cs.setAgentcode(c.getString(c.getColumnIndex(agentcode)));
                cs.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                cs.setRoutecode(c.getString(c.getColumnIndex(routecode)));
                cs.setSubscribercode(c.getString(c.getColumnIndex(subscribercode)));
                cs.setPromotercode(c.getString(c.getColumnIndex(promotercode)));
                cs.setPromotername(c.getString(c.getColumnIndex(promotername)));
                cs.setStartdate(c.getString(c.getColumnIndex(startdate)));
                cs.setStatus(c.getString(c.getColumnIndex(status)));
                cs.setCopies(c.getString(c.getColumnIndex(copies)));
                cs.setUnsubscribedate(c.getString(c.getColumnIndex(unsubscribedate)));

                cs.setReason(c.getString(c.getColumnIndex(reason)));
                cs.setRemarks(c.getString(c.getColumnIndex(remarks)));
                cs.setCreatedby(c.getString(c.getColumnIndex(createdby)));
                cs.setUpdatedby(c.getString(c.getColumnIndex(updatedby)));
                cs.setUpdatedon(c.getString(c.getColumnIndex(updatedon)));
                cs.setEnddate(c.getString(c.getColumnIndex(enddate)));
                cs.setHabitationcode(c.getString(c.getColumnIndex(habitationcode)));
                cs.setBookingdate(c.getString(c.getColumnIndex(bookingdate)));
                cs.setNew_convert(c.getString(c.getColumnIndex(new_convert)));
                cs.setExisting(c.getString(c.getColumnIndex(existing)));
                cs.setNreaders(c.getString(c.getColumnIndex(nreaders)));
                cs.setSenior(c.getString(c.getColumnIndex(senior)));
                cs.setMale(c.getString(c.getColumnIndex(male)));
                cs.setFemale(c.getString(c.getColumnIndex(female)));
                cs.setChildren(c.getString(c.getColumnIndex(children)));
                cs.setOtp_sent(c.getString(c.getColumnIndex(otp_sent)));
                cs.setOtp(c.getString(c.getColumnIndex(otp)));
                cs.setLat(c.getString(c.getColumnIndex(lat)));
                cs.setLng(c.getString(c.getColumnIndex(lng)));

                cs.setEmp_timestamp(c.getString(c.getColumnIndex(emp_timestamp)));
                cs.setOffline_type(c.getString(c.getColumnIndex(offline_type)));


                cs.setAgent_name(c.getString(c.getColumnIndex(agentname)));
                cs.setCity_village(c.getString(c.getColumnIndex(city_village)));
                cs.setArea(c.getString(c.getColumnIndex(area)));
                cs.setSubcription_name(c.getString(c.getColumnIndex(subname)));
                cs.setFollowUpDate(c.getString(c.getColumnIndex(FollowUpDate)));
                cs.setImp_remarks(c.getString(c.getColumnIndex(imp_remarks)));
                cs.setSub_village(c.getString(c.getColumnIndex(sub_village)));
                cs.setUsertype(c.getString(c.getColumnIndex(usertype)));
                cs.setRid(c.getString(c.getColumnIndex(rid)));
                cs.setIncreasing_reason_name(c.getString(c.getColumnIndex(increasing_reason_name)));

                // Same field set as in getAllSalesPromotionDetails, though sptlstatus and
                // sptlremarks are read in the opposite order. The order has no effect, since each
                // is looked up by name.
                cs.setApartment(c.getString(c.getColumnIndex(apartment)));
                cs.setLocality(c.getString(c.getColumnIndex(locality)));
                cs.setCity(c.getString(c.getColumnIndex(city)));
                cs.setSptlstatus(c.getString(c.getColumnIndex(sptlstatus)));
                cs.setSptlremarks(c.getString(c.getColumnIndex(sptlremarks)));

                cs.setTcreason(c.getString(c.getColumnIndex(tcreason)));
                cs.setTcremarks(c.getString(c.getColumnIndex(tcremarks)));
                cs.setTlremarks(c.getString(c.getColumnIndex(tlremarks)));

                promotionlist.add(cs);

                try {
                    int month = Integer.parseInt(cs.getCreatedon().split("-")[1]);
                } catch (Exception e) {

                }




            } while (c.moveToNext());
        }
        return promotionlist;

    }




}
