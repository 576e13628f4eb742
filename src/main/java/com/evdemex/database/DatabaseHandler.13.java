package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.models.circulation.HawkerData;
import java.util.ArrayList;

/**
 * Database operations for hawker data, drop copies, feedback types and
 * daily indent records.
 */
public class DatabaseHandler extends SQLiteOpenHelper{
    public static String TB_AGENT_DET = "tb_agent_details";
    public static String TB_DAILY_INDENT = "tb_daily_indent";
    public static String TB_USER_TYPE = "tb_user_type";
    public static String TB_DROP_COPIES="tb_drop_copies";
    public static String TB_CIR_FEEDBACK="tb_cir_feedback";
    public static String TB_HAWKER_DATA="tb_hawker_data";

    private String mobile_no="mobile_no";
    public static String total_copies="total_copies";
    private String line_copies="line_copies";
    public static String indent_date="indent_date";
    private String stall_copies="stall_copies";

    public static String id="id";
    public static String srdivisionid="srdivisionid";
    public static String mandalid="mandalid";
    public static String villageid="villageid";
    public static String constcode="constcode";
    public static String districtid="districtid";
    public static String stateid="stateid";
    public static String habitationcode="habitationcode";
    public static String unitcode="unitcode";
    public static String agent_name="agent_name";
    public static String agent_code="agent_code";
    public static String city_village="city_village";
    public static String area="area";
    public static String user_type="user_type";
    public static String no_of_copies="no_of_copies";
    public static String mcopies="mcopies";
    public static String subname="subname";
    public static String houseno="houseno";
    public static String street="street";
    public static String pincode="pincode";
    public static String mobileno="mobileno";
    public static String startdate="startdate";
    public static String enddate="enddate";
    public static String reason="reason";
    public static String remarks="remarks";
    public static String is_uploaded="is_uploaded";
    public static String createdby="createdby";
    public static String createdon="createdon";
    public static String updatedby="updatedby";
    public static String updatedon="updatedon";
    public static String lng="lng";
    public static String lat="lat";
    public static String fstatus="fstatus";
    public static String rcremarks="rcremarks";
    public static String mstatus="mstatus";
    public static String non_reduced_reason="non_reduced_reason";
    public static String cir_reason="cir_reason";
    public static String status="status";
    public static String feedback_type="feedback_type";
    public static String sid="sid";
    public static String hawker_name="hawker_name";
    public static String hawker_code="hawker_code";
    public static String unit_code = "unit_code";
    public static String sr_code = "sr_code";
    public static String start_date = "start_date";
    public static String end_date = "end_date";
    public static String address = "address";
    public static String dob = "dob";
    public static String habitation_code = "habitation_code";
    public static String mail_id = "mail_id";
    public static String created_by = "created_by";
    public static String created_on = "created_on";
    public static String updated_by = "updated_by";
    public static String updated_on = "updated_on";
    public static String srdivision_name = "srdivision_name";
    public static String prior_to_bill = "prior_to_bill";
    public static String srdivision_id = "srdivision_id";
    public static String record_id = "record_id";
    public static String copies="copies";
    private String indent_reduced_date="indent_reduced_date";


    public void syncHawkerData(ArrayList<HawkerData>albArrayList){

        SQLiteDatabase database=this.getWritableDatabase();
        // All inserts share one transaction and are committed together by setTransactionSuccessful
        // before endTransaction. insert() returns -1 for a failing row instead of throwing, so
        // that row is skipped and the rest still commit. An empty list commits nothing.
        database.beginTransaction();
        for(HawkerData h:albArrayList){
            ContentValues values=new ContentValues();
            values.put(hawker_name,h.getHawker_name());
            values.put(hawker_code,h.getHawker_code());
            values.put(unit_code,h.getUnit_code());
            values.put(sr_code ,h.getSr_code());
            values.put(agent_code ,h.getAgent_code());
            values.put(start_date ,h.getStart_date());
            values.put(end_date,h.getEnd_date());
            values.put(address,h.getAddress());
            values.put(dob,h.getDob());
            values.put(habitation_code,h.getHabitation_code());
            values.put(mail_id,h.getMail_id());
            // The hawker table uses mobile_no, while drop copies use mobileno.
            values.put(mobile_no,h.getMobile_no());
            values.put(status,h.getStatus());
            values.put(created_by,h.getCreated_by());
            values.put(created_on,h.getCreated_on());
            values.put(updated_by,h.getUpdated_by());
            values.put(updated_on,h.getUpdated_on());
            values.put(srdivisionid,h.getSrdivisionid());
            database.insert(TB_HAWKER_DATA,null,values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        // Closing here means the next call opens a fresh connection through getWritableDatabase.
        database.close();
    }

    public void syncDropCopiesData(ArrayList<DropCopies>albArrayList){

        SQLiteDatabase database=this.getWritableDatabase();
        database.beginTransaction();
        for(DropCopies copies:albArrayList){
            ContentValues values=new ContentValues();
            values.put(agent_code,copies.getAgent_code());
            values.put(agent_name ,copies.getAgent_name());
            values.put(city_village ,copies.getCity_village());
            values.put(area ,copies.getArea());
            values.put(user_type,copies.getUser_type());
            // getCopies() fills the no_of_copies column.
            values.put(no_of_copies,copies.getCopies());
            values.put(mcopies,copies.getMcopies());
            values.put(subname,copies.getSubname());
            values.put(houseno,copies.getHouseno());
            values.put(street,copies.getStreet());
            values.put(pincode,copies.getPincode());
            values.put(mobileno,copies.getMobileno());
            values.put(startdate,copies.getStartdate());
            values.put(enddate,copies.getEnddate());
            values.put(reason,copies.getReason());
            values.put(remarks,copies.getRemarks());
            values.put(record_id,copies.getRecord_id());
            // Every synced row is stored with is_uploaded set to "yes".
            values.put(is_uploaded,"yes");
            values.put(villageid,copies.getVillageid());
            values.put(mandalid,copies.getMandalid());
            values.put(constcode,copies.getConstcode());
            values.put(districtid,copies.getDistrictid());
            values.put(stateid,copies.getStateid());
            values.put(createdby,copies.getCreatedby());
            values.put(updatedby,copies.getUpdatedby());
            values.put(updatedon,copies.getUpdatedon());
            values.put(habitationcode,copies.getHabitationcode());
            values.put(createdon,copies.getCreatedon());
            values.put(lat,copies.getLat());
            values.put(lng,copies.getLng());
            values.put(status,copies.getStatus());
            values.put(rcremarks,copies.getRcremarks());
            values.put(fstatus,copies.getFstatus());
            values.put(sid,copies.getSid());
            values.put(mstatus,copies.getMstatus());
            values.put(indent_reduced_date,copies.getIndent_reduced_date());
            values.put(non_reduced_reason,copies.getNon_reduced_reason());
            values.put(cir_reason,copies.getCir_reason());
            database.insert(TB_DROP_COPIES,null,values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }


    public ArrayList<HawkerData> getHawkerData(String id){

        ArrayList<HawkerData>albHawker=new ArrayList<HawkerData>();
        // Only hawker_name is selected, so every other field of the returned HawkerData stays at
        // its default. The parameter id shadows the id column-name field and is bound to
        // agent_code. If no rows match, the list is empty.
        String queryString="SELECT "+hawker_name+" FROM "+TB_HAWKER_DATA+" WHERE agent_code=?;";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor c = db.rawQuery(queryString, new String[]{String.valueOf(id)});

        if (c.moveToFirst()) {
            do {
                HawkerData hawkerData=new HawkerData();
                hawkerData.setHawker_name(c.getString(c.getColumnIndex(hawker_name)));
                albHawker.add(hawkerData);
            } while (c.moveToNext());
        }
        return albHawker;
    }

    public String getUserTypePosition(String pos){
        String queryString="SELECT "+user_type+" FROM "+TB_USER_TYPE+" WHERE id=?;";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor c = db.rawQuery(queryString, new String[]{String.valueOf(pos)});
        String type="";
        // If several rows share the id, the last one read wins. With no match, "" is returned.
        if (c.moveToFirst()) {
            do {
                type=c.getString(c.getColumnIndex(user_type));
            } while (c.moveToNext());
        }
        return type;
    }


    public ArrayList<FeedbackTypes> getFeedbackTypes(){

        ArrayList<FeedbackTypes>albFeedbackTypes=new ArrayList<FeedbackTypes>();
        // SELECT * must supply both the id and feedback_type columns read below.
        String queryString="SELECT * FROM "+TB_CIR_FEEDBACK+";";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor c = db.rawQuery(queryString, null);

        if (c.moveToFirst()) {
            do {
                FeedbackTypes feedbackTypes=new FeedbackTypes();
                feedbackTypes.setId(c.getString(c.getColumnIndex(id)));
                feedbackTypes.setName(c.getString(c.getColumnIndex(feedback_type)));
                albFeedbackTypes.add(feedbackTypes);
            } while (c.moveToNext());
        }
        return albFeedbackTypes;
    }

    /* agent name daily indent entry */
    public int updateDailyIntent(String agent_name, String total_copies, String stall_copies, String line_copies){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(this.total_copies, total_copies);
        values.put(this.stall_copies, stall_copies);
        values.put(this.line_copies, line_copies);
        return db.update(TB_AGENT_DET, values, " agent_name= ?", new String[]{agent_name});
    }

    /* agent name agent code geo info */
    public ArrayList<AgentInfo> getDailyIntentAgentInfo() {
        ArrayList<AgentInfo> agentInfos = new ArrayList<>();
        // The LEFT join keeps every tb_agent_details row even when no tb_geoinfo row matches;
        // columns from g are then null.
        String selectQuery = "select a.*,g.* from tb_agent_details a LEFT join tb_geoinfo g on g.habitationcode = a.collected_amount;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                AgentInfo agent = new AgentInfo();
                // The agent code and name pair is read from the prior_to_bill column, not from
                // agent_code.
                agent.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                agent.setAgentCodeAgentName(c.getString(c.getColumnIndex(prior_to_bill)));
                agent.setTotal_copies(c.getString(c.getColumnIndex(total_copies)));
                agent.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                agent.setLine_copies(c.getString(c.getColumnIndex(line_copies)));
                agent.setConstcode(c.getString(c.getColumnIndex(constcode)));
                agentInfos.add(agent);
            } while (c.moveToNext());
        }
        return agentInfos;
    }


    /* daily indent copies update by agent name */
    public long updateAllDailyIndent(int all[],int pri[],int agents[], String[] ag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        db.beginTransaction();
        for (int i=0;i<all.length;i++) {

            // All three keys are overwritten on every pass, so reusing one ContentValues carries
            // nothing over between agents. Counts are stored as text, e.g. all[i]=50, pri[i]=20,
            // agents[i]=30 gives "50", "20", "30".
            values.put(total_copies, all[i] + "");
            values.put(stall_copies, pri[i] + "");
            values.put(line_copies, agents[i] + "");

            db.update(TB_AGENT_DET, values, " agent_name= ?", new String[]{ag[i]});

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
        return 0;
    }

    /**
     * Every row in the batch gets the same indent_date. The values object is reused, and each pass
     * rewrites all six keys. Always returns 0.
     */
    public long insertDailyIndent(ArrayList<AgentInfo>albAgentInfo,String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        db.beginTransaction();
        for (AgentInfo agntInfo : albAgentInfo) {

            // The agent_code column receives getAgent_name(); viewDailyIntent reads it back into
            // setAgent_name, so the value round-trips unchanged.
            values.put(agent_code,agntInfo.getAgent_name());
            values.put(constcode, agntInfo.getConstcode());
            values.put(total_copies, agntInfo.getTotal_copies());
            values.put(stall_copies, agntInfo.getStall_copies());
            values.put(line_copies, agntInfo.getLine_copies());
            values.put(indent_date,date);

            db.insert(TB_DAILY_INDENT, null, values);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
        return 0;
    }

    /* agent code view daily intent*/
    public ArrayList<AgentInfo> viewDailyIntent(String date) {
        ArrayList<AgentInfo> agentInfos = new ArrayList<>();
        // indent_date is matched as exact text, so the date string must have the same format as
        // the one passed to insertDailyIndent.
        String selectQuery = "select * from " + TB_DAILY_INDENT + " where indent_date=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        if (c.moveToFirst()) {
            do {
                AgentInfo agent = new AgentInfo();
                agent.setAgent_name(c.getString(c.getColumnIndex(agent_code)));
                agent.setConstcode(c.getString(c.getColumnIndex(constcode)));
                agent.setTotal_copies(c.getString(c.getColumnIndex(total_copies)));
                agent.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                agent.setLine_copies(c.getString(c.getColumnIndex(line_copies)));
                agentInfos.add(agent);
            } while (c.moveToNext());
        }
        return agentInfos;
    }

    /* get SR Division */
    public String[] getSRDivision() {
        SQLiteDatabase database = this.getWritableDatabase();

        // GROUP BY yields one row per srdivision_id. srdivision_name and unitcode come from
        // whichever row SQLite picks in each group.
        String selectQuery = "select * from " + TB_AGENT_DET + " GROUP BY srdivision_id;";

        Cursor c = database.rawQuery(selectQuery, null);

        // The array is sized from the row count, so each grouped row fills exactly one slot; no
        // rows gives an empty array.
        String[] srDiv = new String[c.getCount()];
        int i = 0;
        if (c.moveToFirst()) {
            do {
                // Entries look like "4 : name : 12". A null column is concatenated as the text
                // "null".
                srDiv[i] = c.getString(c.getColumnIndex(srdivision_id)) + " : " + c.getString(c.getColumnIndex(srdivision_name)) + " : " + c.getString(c.getColumnIndex(unitcode));
                i++;
            } while (c.moveToNext());
        }

        return srDiv;

    }
}
