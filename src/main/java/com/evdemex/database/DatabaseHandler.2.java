package com.evdemex.database;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite store for the field app. The schema is built once from the name constants below, so
 * every table and column name used in SQL comes from these fields. Because the fields are public
 * and not final, reassigning one changes the SQL built from it afterwards.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    public static String id = "id";
    public static String constcode = "constcode";
    public static String districtid = "districtid";
    public static String districtcode = "districtcode";
    public static String districtname = "districtname";
    public static String constname = "constname";
    public static String agent_code = "agent_code";
    public static String agent_name = "agent_name";
    public static String city_village = "city_village";
    public static String area = "area";
    public static String houseno = "houseno";
    /**
     * Distinct from end_date below. The drop-copies and promotion tables use enddate, while the
     * hawker table uses end_date, so the two names cannot be swapped.
     */
    public static String enddate = "enddate";
    public static String end_date = "end_date";
    public static String empid = "empid";
    public static String current_bill = "current_bill";
    public static String av_sec_deposit = "av_sec_deposit";
    public static String bal_date = "bal_date";
    public static String created_date = "created_date";
    public static String amount_collected = "amount_collected";
    public static String collection_type = "collection_type";
    public static String image = "image";
    public static String followup_date = "followup_date";
    /**
     * A separate column from followup_date. The promotion table stores FollowUpDate, and the
     * agent-collection table stores followup_date.
     */
    public static String FollowUpDate = "FollowUpDate";
    public static String image_path = "image_path";
    public static String bank_name = "bank_name";
    public static String bank_id = "bank_id";
    public static String amount = "amount";
    public static String collection_id = "collection_id";
    public static String habitation_code = "habitation_code";
    /**
     * Distinct from habitation_code. The drop-copies, geo and promotion tables use habitationcode,
     * while the hawker table uses habitation_code.
     */
    public static String habitationcode = "habitationcode";
    public static String collected_amount = "collected_amount";
    public static String feedback_type = "feedback_type";
    public static String comma_ids = "comma_ids";
    public static String display_name = "display_name";

    public static String collection_type_dname = "collection_type_dname";
    public static String bank_dname = "bank_dname";
    public static String agentname_agentcode = "agentname_agentcode";
    public static String habitationname = "habitationname";
    public static String conversion_status = "conversion_status";


    // Table names
    public static String TB_DROP_COPIES = "tb_drop_copies";
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";
    public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";
    public static String TB_PAYMENT_MODE = "tb_payment_mode";
    public static String TB_COLLECTION_TYPE = "tb_collection_type";
    public static String TB_BANK_INFO = "tb_bank_info";
    public static String TB_RE_BANK_INFO = "tb_re_bank_info";
    public static String TB_AGENT_DET = "tb_agent_details";
    public static String TB_BALANCE_INFO = "tb_balance_info";
    public static String TB_GEO_INFO = "tb_geoinfo";
    public static String TB_PROMOTION_DET = "promotion_details";
    public static String TB_HAWKER_DATA = "tb_hawker_data";
    public static String TB_EMP_WTARGET = "tb_emp_wtarget";
    public static String TB_STALL_VERIFICATION = "tb_stall_verification";
    public static String TB_POINT_VERIFICATION = "tb_point_verification";
    public static String TB_SUBSCRIBE = "tb_subscribe";
    public static String TB_PUBLICATION = "tb_publication";
    public static String TB_CIR_FEEDBACK = "tb_cir_feedback";
    public static String TB_DAILY_INDENT = "tb_daily_indent";
    public static String TB_USER_TYPE = "tb_user_type";
    public static String TB_SRD_INFO = "tb_srd_info";

    public static String TB_REASON = "tb_reason";
    public static String TB_NON_REDUCED_REASON = "tb_non_reduced_reason";
    public static String TB_DROP_REASON = "tb_drop_reason";
    public static String TB_APPROVED_STATUS = "tb_approved_status";

    public static String TB_CIR_REASON = "tb_cir_reason";
    public static String TB_INC_REASON = "tb_increasing_reason";
    public static String TB_UNITS = "tb_units";
    public static String TB_TCREASON = "tb_tcreason";
    public static String TB_TCSTATUS = "tcstatus";
    public static String TB_BOOKING_REJ_REASON = "tb_booking_reject_reason";
    public static String TB_SCHEMES = "tb_schemes";
    public static String TB_SPTLSTATUS = "tb_sptlstatus";
    public static String TB_IMPSTATUS = "tb_imp_status";

    // Column names
    public static String fstatus = "fstatus";
    public static String existing = "existing";
    public static String female = "female";
    public static String children = "children";
    public static String description = "description";
    public static String imp_remarks = "imp_remarks";
    public static String imp_status = "imp_status";
    public static String increasing_reason = "increasing_reason";
    public static String apartment = "apartment";
    public static String city = "city";
    public static String address = "address";
    public static String booklet_number = "booklet_number";
    public static String cir_reason = "cir_reason";
    public static String cir_reason_id = "cir_reason_id";
    public static String copies = "copies";
    public static String divisioncode = "divisioncode";
    public static String divisionname = "divisionname";
    public static String hawker_code = "hawker_code";
    public static String hawker_name = "hawker_name";

    public static String asid = "asid";
    public static String asname = "asname";
    public static String bookingdate = "bookingdate";
    public static String branchcode = "branchcode";
    /**
     * The remittance and hawker tables use created_by and created_on. The drop-copies, promotion
     * and verification tables use createdby and createdon, so queries must match the table.
     */
    public static String created_by = "created_by";
    public static String created_on = "created_on";

    public static String dob = "dob";
    public static String emp_timestamp = "emp_timestamp";
    /**
     * Used by the balance and promotion tables. Most other tables key agents by agent_code.
     */
    public static String agentcode = "agentcode";
    public static String createdon = "createdon";
    public static String createdby = "createdby";

    // Creates every local table on first use of the database
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate only when the database file does not yet exist. Renaming
        // a constant or adding a column here leaves tables on devices that already have the
        // database as they were. onCreate also runs inside the helper's transaction. If any
        // statement throws, every table is rolled back and creation is tried again on the next
        // open. No table declares a foreign key, so the order of these statements does not matter.
        // Counts, amounts and coordinates are stored as TEXT, so ORDER BY and comparisons on them
        // are lexical: '10' sorts before '9' unless the query casts the value.
        db.execSQL("CREATE TABLE " + TB_DROP_COPIES + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_code + " TEXT," + agent_name + " TEXT," + city_village + " TEXT," + area + " TEXT,"
                + user_type + " TEXT," + no_of_copies + " TEXT," + subname + " TEXT," + empid + " TEXT,"
                + houseno + " TEXT," + street + " TEXT," + pincode + " TEXT," + mobileno + " TEXT,"
                + startdate + " TEXT," + enddate + " TEXT," + reason + " TEXT," + remarks + " TEXT,"
                + record_id + " TEXT," + is_uploaded + " TEXT," + villageid + " TEXT," + mandalid + " TEXT,"
                + constcode + " TEXT," + districtid + " TEXT," + stateid + " TEXT," + createdby + " TEXT,"
                + updatedby + " TEXT," + updatedon + " TEXT," + habitationcode + " TEXT," + createdon + " TEXT,"
                + is_rec_modify + " TEXT," + unitcode + " TEXT," + offline_type + " TEXT," + lat + " TEXT,"
                + lng + " TEXT," + rcremarks + " TEXT," + status + " TEXT," + fstatus + " TEXT,"
                + reason_id + " TEXT," + sid + " TEXT," + unit + " TEXT," + mstatus + " TEXT,"
                + mcopies + " TEXT," + indent_reduced_date + " TEXT," + non_reduced_reason + " TEXT,"
                + cir_reason + " TEXT," + cir_reason_id + " TEXT);");

        // Rows inserted without coordinates get the text '0.0' for lat, lng, updated_lat and
        // updated_lng, not NULL. A row inserted without remittence_status starts as 'NotPaid'.
        db.execSQL("CREATE TABLE " + TB_AGENT_COLLECTION + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_code + " TEXT," + pre_balance + " TEXT," + current_bill + " TEXT," + tot_balance + " TEXT,"
                + req_sec_deposit + " TEXT," + av_sec_deposit + " TEXT," + created_date + " TEXT,"
                + amount_collected + " TEXT," + collection_type + " TEXT," + payment_mode + " TEXT,"
                + image + " TEXT," + sent_opt + " TEXT," + opt + " TEXT," + followup_date + " TEXT,"
                + remarks + " TEXT," + image_path + " TEXT," + record_id + " TEXT," + is_uploaded + " TEXT,"
                + instrument_no + " TEXT," + payment_bank + " TEXT," + payment_date + " TEXT,"
                + net_balance + " TEXT," + amount + " TEXT," + is_rec_modify + " TEXT," + offline_type + " TEXT,"
                + unit_code + " TEXT,"
                + lat + " TEXT DEFAULT '0.0',"
                + lng + " TEXT DEFAULT '0.0',"
                + updated_lat + " TEXT DEFAULT '0.0',"
                + updated_lng + " TEXT DEFAULT '0.0',"
                + remittence_status + " TEXT DEFAULT 'NotPaid',"
                + collection_type_dname + " TEXT," + payment_mode_dname + " TEXT,"
                + agentname_agentcode + " TEXT," + habitationname + " TEXT," + otp_mobile_no + " TEXT,"
                + conversion_status + " TEXT," + remittance_id + " TEXT);");

        // Unlike the agent-collection table, lat and lng here have no default, so a row inserted
        // without them holds NULL.
        db.execSQL("CREATE TABLE " + TB_AGENT_REMITTENCE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + receipt_chequeno + " TEXT," + amount + " TEXT," + payment_bank + " TEXT," + payment_mode + " TEXT,"
                + created_date + " TEXT," + remarks + " TEXT," + empid + " TEXT," + record_id + " TEXT,"
                + image_path + " TEXT," + image + " TEXT," + is_uploaded + " TEXT," + created_by + " TEXT,"
                + created_on + " TEXT," + updated_by + " TEXT," + updated_on + " TEXT," + lat + " TEXT,"
                + lng + " TEXT," + updated_lat + " TEXT," + updated_lng + " TEXT," + comma_ids + " TEXT,"
                + display_name + " TEXT," + is_rec_modify + " TEXT," + offline_type + " TEXT,"
                + collection_type_dname + " TEXT," + payment_mode_dname + " TEXT," + bank_dname + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_PAYMENT_MODE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + mode + " TEXT," + mode_id + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_COLLECTION_TYPE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + collection_type + " TEXT," + collection_id + " TEXT);");

        // Has the same layout as the table below, but the two tables are kept as separate lists.
        db.execSQL("CREATE TABLE " + TB_BANK_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + bank_name + " TEXT," + bank_id + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_RE_BANK_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + bank_name + " TEXT," + bank_id + " TEXT);");

        // The three copy counts default to the text '0', so a row inserted without them reads '0'
        // rather than NULL.
        db.execSQL("CREATE TABLE " + TB_AGENT_DET + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_name + " TEXT," + mobileno + " TEXT," + prior_to_bill + " TEXT," + tot_balance + " TEXT,"
                + collected_amount + " TEXT," + net_balance + " TEXT," + amount + " TEXT," + indent + " TEXT,"
                + total_copies + " TEXT DEFAULT '0',"
                + stall_copies + " TEXT DEFAULT '0',"
                + line_copies + " TEXT DEFAULT '0',"
                + srdivision_id + " TEXT," + srdivision_name + " TEXT," + unitcode + " TEXT,"
                + status + " TEXT);");

        // A DATE column gets NUMERIC affinity in SQLite. A value that looks like a number is
        // stored as a number, and any other text is stored unchanged.
        db.execSQL("CREATE TABLE " + TB_BALANCE_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + bal_date + " DATE,"
                + unit_code + " TEXT," + agent_name + " TEXT," + pre_balance + " TEXT," + current_bill + " TEXT,"
                + tot_balance + " TEXT," + amount_collected + " TEXT," + req_sec_deposit + " TEXT,"
                + av_sec_deposit + " TEXT," + status + " TEXT," + agentcode + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_GEO_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + habitationcode + " TEXT," + habitationname + " TEXT," + unitcode + " TEXT,"
                + statecode + " TEXT," + statename + " TEXT," + districtcode + " TEXT," + districtname + " TEXT,"
                + constcode + " TEXT," + constname + " TEXT," + mandalcode + " TEXT," + mandalname + " TEXT,"
                + villagecode + " TEXT," + villagename + " TEXT);");

        // offline_type defaults to 'insert', so a row added without that column is marked as a
        // local insert.
        db.execSQL("CREATE TABLE " + TB_PROMOTION_DET + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + createdon + " TEXT," + subname + " TEXT," + houseno + " TEXT," + street + " TEXT,"
                + villageid + " TEXT," + mandalid + " TEXT," + constcode + " TEXT," + districtid + " TEXT,"
                + stateid + " TEXT," + pincode + " TEXT," + mobileno + " TEXT," + agentcode + " TEXT,"
                + unitcode + " TEXT," + routecode + " TEXT," + subscribercode + " TEXT," + promotercode + " TEXT,"
                + promotername + " TEXT," + startdate + " TEXT," + status + " TEXT," + copies + " TEXT,"
                + unsubscribedate + " TEXT," + reason + " TEXT," + remarks + " TEXT," + createdby + " TEXT,"
                + updatedby + " TEXT," + updatedon + " TEXT," + enddate + " TEXT," + habitationcode + " TEXT,"
                + bookingdate + " TEXT," + new_convert + " TEXT," + existing + " TEXT," + nreaders + " TEXT,"
                + senior + " TEXT," + male + " TEXT," + female + " TEXT," + children + " TEXT,"
                + otp_sent + " TEXT," + otp + " TEXT," + lat + " TEXT," + lng + " TEXT,"
                + emp_timestamp + " TEXT," + is_uploaded + " TEXT," + is_rec_modify + " TEXT,"
                + offline_type + " TEXT DEFAULT 'insert',"
                + FollowUpDate + " TEXT," + city_village + " TEXT," + area + " TEXT," + usertype + " TEXT,"
                + imp_remarks + " TEXT," + sub_village + " TEXT," + rid + " TEXT," + increasing_reason + " TEXT,"
                + increasing_reason_name + " TEXT," + tcstatus + " TEXT," + tcreason + " TEXT,"
                + tcremarks + " TEXT," + tcid + " TEXT," + tlremarks + " TEXT," + teamlead + " TEXT,"
                + apartment + " TEXT," + locality + " TEXT," + city + " TEXT," + address + " TEXT,"
                + scheme + " TEXT," + booklet_number + " TEXT," + payment_mode + " TEXT,"
                + instrument_number + " TEXT," + sptlremarks + " TEXT," + sptlstatus + " TEXT,"
                + imp_status + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_HAWKER_DATA + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + hawker_name + " TEXT," + hawker_code + " TEXT," + unit_code + " TEXT," + sr_code + " TEXT,"
                + agent_code + " TEXT," + start_date + " TEXT," + end_date + " TEXT," + address + " TEXT,"
                + dob + " TEXT," + habitation_code + " TEXT," + mail_id + " TEXT," + mobile_no + " TEXT,"
                + status + " TEXT," + created_by + " TEXT," + created_on + " TEXT," + updated_by + " TEXT,"
                + updated_on + " TEXT," + srdivisionid + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_EMP_WTARGET + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + empid + " TEXT," + targetdate + " TEXT," + no_of_preconv + " TEXT," + current_bill + " TEXT,"
                + old_due + " TEXT," + sales + " TEXT);");

        // offline_type defaults to 'insert' here, as in the promotion table.
        db.execSQL("CREATE TABLE " + TB_STALL_VERIFICATION + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + empid + " TEXT," + date + " TEXT," + stall_name + " TEXT," + stall_location + " TEXT,"
                + owner_name + " TEXT," + mobile_no + " TEXT," + createdby + " TEXT," + createdon + " TEXT,"
                + updatedby + " TEXT," + updatedon + " TEXT," + ssup + " TEXT," + ssale + " TEXT,"
                + esup + " TEXT," + esale + " TEXT," + asup + " TEXT," + asale + " TEXT,"
                + ntsup + " TEXT," + ntsale + " TEXT," + remarks + " TEXT," + lat + " TEXT," + lng + " TEXT,"
                + ulat + " TEXT," + ulng + " TEXT," + empid_timestamp + " TEXT," + start_place + " TEXT,"
                + end_place + " TEXT," + is_uploaded + " TEXT," + is_rec_modify + " TEXT,"
                + offline_type + " TEXT DEFAULT 'insert',"
                + totalkm_travelled + " TEXT," + image + " TEXT," + agent_code + " TEXT," + unitcode + " TEXT,"
                + agent_name + " TEXT," + image_path + " TEXT);");

        // offline_type defaults to 'insert' here too.
        db.execSQL("CREATE TABLE " + TB_POINT_VERIFICATION + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_code + " TEXT," + vehicle_reach_time + " TEXT," + line_copies + " TEXT,"
                + stall_copies + " TEXT," + agent_reach_time + " TEXT," + total_boys_present + " TEXT,"
                + first_boy_reach_time + " TEXT," + first_boy_name + " TEXT," + last_boy_reach_time + " TEXT,"
                + last_boy_name + " TEXT," + start_place + " TEXT," + end_place + " TEXT," + createdby + " TEXT,"
                + createdon + " TEXT," + updatedby + " TEXT," + updatedon + " TEXT," + lat + " TEXT,"
                + lng + " TEXT," + ulat + " TEXT," + ulng + " TEXT," + boysinfo + " TEXT,"
                + empid_timestamp + " TEXT," + is_uploaded + " TEXT," + is_rec_modify + " TEXT,"
                + offline_type + " TEXT DEFAULT 'insert',"
                + totalkm_travelled + " TEXT," + unitcode + " TEXT," + image + " TEXT," + remarks + " TEXT,"
                + image_path + " TEXT," + agent_name + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_SUBSCRIBE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + subcription_id + " TEXT," + subcription_name + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_PUBLICATION + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + publication_id + " TEXT," + publication_name + " TEXT);");

        // id is a plain INTEGER, not a key. The caller must supply it, and repeated ids or NULL
        // are accepted.
        db.execSQL("CREATE TABLE " + TB_CIR_FEEDBACK + "("
                + id + " INTEGER,"
                + feedback_type + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_DAILY_INDENT + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_code + " TEXT," + constcode + " TEXT," + total_copies + " TEXT," + stall_copies + " TEXT,"
                + line_copies + " TEXT," + indent_date + " TEXT);");

        // As with the feedback table, id here is not a key and is not generated, so duplicate rows
        // are possible.
        db.execSQL("CREATE TABLE " + TB_USER_TYPE + "("
                + id + " INTEGER,"
                + user_type + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_SRD_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + divisioncode + " TEXT," + divisionname + " TEXT);");

        // Has the same layout as the drop-reason table below. Each list is filled and read
        // separately.
        db.execSQL("CREATE TABLE " + TB_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + reason_id + " TEXT," + reason_name + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_DROP_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + reason_id + " TEXT," + reason_name + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_APPROVED_STATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + asid + " TEXT," + asname + " TEXT);");

        // The non-reduced, circulation and increasing reason tables share one layout of rid and
        // reason, kept in separate tables.
        db.execSQL("CREATE TABLE " + TB_NON_REDUCED_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_CIR_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_INC_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_UNITS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + unitcode + " TEXT," + unitname + " TEXT," + branchcode + " TEXT," + statecode + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_TCREASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + tid + " TEXT," + description + " TEXT);");

        // The table name has no tb_ prefix, unlike most tables. Use the constant rather than a
        // literal.
        db.execSQL("CREATE TABLE " + TB_TCSTATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + tid + " TEXT," + description + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_BOOKING_REJ_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT," + moduleinfo + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_SCHEMES + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + sid + " TEXT," + scheme + " TEXT);");

        // Has the same layout as the imp-status table. type is stored per row, so both lists can
        // hold entries of several kinds.
        db.execSQL("CREATE TABLE " + TB_SPTLSTATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + sid + " TEXT," + statusname + " TEXT," + type + " TEXT);");

        db.execSQL("CREATE TABLE " + TB_IMPSTATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + sid + " TEXT," + statusname + " TEXT," + type + " TEXT);");
    }

}
