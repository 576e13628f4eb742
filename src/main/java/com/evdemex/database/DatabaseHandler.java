package com.evdemex.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.GeoInfo;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    // Database Name
    private static String DB_NAME = "EvdeMex.db";


    /*Offline Hawkers Data */
    public static String TB_HAWKER_DATA = "tb_hawker_data",
            img = "img",
            agent_code = "agent_code",
            hawker_code = "hawker_code",
            hawker_name = "hawker_name",
            agent_name = "agent_name",
            villageid = "villageid",
            villagename = "villagename",
            mobileno = "mobileno",
            record_id = "record_id",
            is_uploaded = "is_uploaded",
            offline_type = "offline_type";
    /**
     * Unlike the other names, these are private instance fields. Only code inside this class can
     * use them, and each helper instance holds its own copy.
     */
    private String date = "date", stall_name = "stall_name", stall_location = "stall_location",
            owner_name = "owner_name", mobile_no = "mobile_no", ssup = "ssup", ssale = "ssale",
            esup = "esup", esale = "esale", asup = "asup", asale = "asale",
            ntsup = "ntsup", ntsale = "ntsale", empid_timestamp = "empid_timestamp",
            start_place = "start_place",
            end_place = "end_place",
            totalkm_travelled = "totalkm_travelled",
            vehicle_reach_time = "vehicle_reach_time",
            line_copies = "line_copies",
            stall_copies = "stall_copies",
            agent_reach_time = "agent_reach_time",
            total_boys_present = "total_boys_present",
            first_boy_reach_time = "first_boy_reach_time",
            first_boy_name = "first_boy_name",
            last_boy_reach_time = "last_boy_reach_time",
            last_boy_name = "last_boy_name",
            indent_reduced_date = "indent_reduced_date",
            boysinfo = "boysinfo",
            agentname = "agentname";


    /*OFFLINE DROP REASONS*/
    public static String TB_DROP_REASON = "tb_drop_reason";
    /**
     * These three names are declared once and are not tied to any one table constant, so several
     * reason tables can share them.
     */
    public static String reason_id = "reason_id",
            reason_name = "reason_name",
            description = "description";

    /*OFFLINE INCREASING REASONS*/
    public static String TB_INC_REASON = "tb_increasing_reason";
    /**
     * increasing_reason_name and increasing_reason are different strings. Each must match the
     * column actually used.
     */
    public static String increasing_reason_name = "increasing_reason_name";
    public static String increasing_reason = "increasing_reason";


    /*OFFLINE NON REDUCED REASONS*/
    public static String TB_NON_REDUCED_REASON = "tb_non_reduced_reason";
    public static String non_reduced_reason = "non_reduced_reason";

    /*OFFLINE IMPORTANCE STATUS*/
    public static String TB_IMPSTATUS = "tb_imp_status";
    public static String imp_status = "imp_status";

    /*OFFLINE TC STATUS*/
    public static String TB_TCSTATUS = "tcstatus";
    /**
     * The table name and this column name are the same text, "tcstatus". A query that relies on
     * one of them to tell the table from the column cannot do so.
     */
    public static String tcstatus = "tcstatus";


    public static String TB_SUBSCRIBE = "tb_subscribe";
    public static String subscribercode = "subscribercode";
    public static String subname = "subname";
    public static String houseno = "houseno";
    public static String street = "street";
    public static String apartment = "apartment";
    public static String area = "area";
    public static String locality = "locality";
    public static String city_village = "city_village";
    public static String pincode = "pincode";
    public static String mail_id = "mail_id";
    public static String amount = "amount";
    public static String mode = "mode";
    public static String instrument_no = "instrument_no";
    public static String tlremarks = "tlremarks";
    public static String mstatus = "mstatus";
    public static String statusname = "statusname";
    public static String mcopies = "mcopies";

    public static String TB_SPTLSTATUS = "tb_sptlstatus";
    public static String opt = "opt";
    public static String remarks = "remarks";

    public static String TB_TCREASON = "tb_tcreason";
    public static String tcid = "tcid";
    public static String tcreason = "tcreason";
    public static String sptlstatus = "sptlstatus";
    public static String sptlremarks = "sptlremarks";
    public static String TB_SRD_INFO = "tb_srd_info";
    public static String sr_code = "sr_code";
    public static String sales = "sales";
    public static String senior = "senior";
    public static String districtcode = "districtcode";
    public static String divisioncode = "divisioncode";
    public static String mandalcode = "mandalcode";
    public static String subcription_id = "subcription_id";
    public static String districtid = "districtid";
    public static String stateid = "stateid";
    public static String srdivisionid = "srdivisionid";
    public static String srdivision = "srdivision";
    public static String TB_EMP_WTARGET = "tb_emp_wtarget";
    public static String id = "id";
    public static String targetdate = "targetdate";
    /**
     * empid differs from empid_timestamp and emp_timestamp. The last two are separate strings
     * despite the shared stem.
     */
    public static String empid = "empid";
    public static String instrument_number = "instrument_number";
    public static String image_path = "image_path";
    public static String tot_balance = "tot_balance";
    public static String emp_timestamp = "emp_timestamp";


    /**
     * The field names here are the column text itself, so renaming a field does not change the
     * column. Changing the string value does.
     */
    public static String tid = "tid";
    public static String nreaders = "nreaders";
    public static String startdate = "startdate";
    public static String enddate = "enddate";
    public static String scheme = "scheme";
    public static String fstatus = "fstatus";
    public static String mandalname = "mandalname";
    public static String statename = "statename";
    public static String rcremarks = "rcremarks";
    public static String usertype = "usertype";
    public static String existing = "existing";
    /**
     * Rows from this table map naturally to the GeoInfo type that alGeo holds.
     */
    public static String TB_GEO_INFO = "tb_geoinfo";
    public static String lat = "lat";
    public static String lng = "lng";
    public static String promotercode = "promotercode";
    public static String promotername = "promotername";
    public static String reason = "reason";
    public static String children = "children";
    public static String booklet_number = "booklet_number",
            sub_village = "sub_village",
            districtname = "districtname",
            mandalid = "mandalid",
            villagecode = "villagecode";
    /**
     * The blank line inside this declaration does not matter. All names through is_rec_modify
     * belong to the same public static String statement.
     */
    public static String divisionname = "divisionname",

            routecode = "routecode",
            branchcode = "branchcode",
            conversion_status = "conversion_status",
            prior_to_bill = "prior_to_bill",
            payment_mode = "payment_mode",
            current_bill = "current_bill",
            old_due = "old_due",
            payment_date = "payment_date",
            tcremarks = "tcremarks",
            status = "status",
            amount_collected = "amount_collected",
            comma_ids = "comma_ids",
            bal_date = "bal_date",
            no_of_preconv = "no_of_preconv",
            new_convert = "new_convert",
            receipt_chequeno = "receipt_chequeno",
            is_rec_modify = "is_rec_modify";

    public static String indent = "indent",
            indent_date = "indent_date",
            no_of_copies = "no_of_copies",
            total_copies = "total_copies",
            updated_lat = "updated_lat",
            updated_lng = "updated_lng";
    public static String city = "city",
            payment_bank = "payment_bank",
            bank_dname = "bank_dname";

    // Table Name
    public static String TB_REASON = "tb_reason";
    public static String TB_CIR_REASON = "tb_cir_reason";
    public static String TB_CIR_FEEDBACK = "tb_cir_feedback";
    public static String TB_PUBLICATION = "tb_publication";
    public static String TB_PAYMENT_MODE = "tb_payment_mode";
    public static String TB_DROP_COPIES = "tb_drop_copies";
    public static String TB_AGENT_DET = "tb_agent_details";
    public static String TB_APPROVED_STATUS = "tb_approved_status";
    public static String TB_COLLECTION_TYPE = "tb_collection_type";
    public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";
    public static String TB_BOOKING_REJ_REASON = "tb_booking_reject_reason";
    public static String TB_POINT_VERIFICATION = "tb_point_verification";
    public static String TB_PROMOTION_DET = "promotion_details";
    public static String TB_BALANCE_INFO = "tb_balance_info";
    public static String TB_STALL_VERIFICATION = "tb_stall_verification";
    public static String TB_DAILY_INDENT = "tb_daily_indent";
    public static String TB_SCHEMES = "tb_schemes";
    public static String unitcode = "unitcode";
    public static String unit = "unit";
    public static String TB_UNITS = "tb_units";
    public static String remittance_id = "remittance_id",
            mode_id = "mode_id",
            dob = "dob";
    public static String moduleinfo = "moduleinfo";
    public static String collection_type = "collection_type";
    public static String collection_id = "collection_id";
    public static String display_name = "display_name";
    public static String statecode = "statecode";
    public static String otp = "otp";
    public static String rid = "rid";
    public static String created_date = "created_date";
    public static String created_on = "created_on";
    public static String updated_on = "updated_on";
    public static String updatedon = "updatedon";
    public static String createdon = "createdon";
    public static String sid = "sid";
    public static String updatedby = "updatedby";
    public static String req_sec_deposit = "req_sec_deposit";
    public static String createdby = "createdby";
    public static String av_sec_deposit = "av_sec_deposit";
    public static String type = "type";
    public static String start_date = "start_date";
    public static String end_date = "end_date";

    public static String TB_USER_TYPE = "tb_user_type";
    public static String user_type = "user_type";

    public static String TB_BANK_INFO = "tb_bank_info";
    public static String bank_id = "bank_id";
    public static String bank_name = "bank_name";

    public static String collection_type_dname = "collection_type_dname";
    public static String payment_mode_dname = "payment_mode_dname";

    public static String TB_RE_BANK_INFO = "tb_re_bank_info";
    public static String ulat = "ulat";
    public static String ulng = "ulng";

    public static String asid = "asid";
    public static String asname = "asname";
    public static String FollowUpDate = "FollowUpDate";
    public static String remittence_status = "remittence_status";

    public static String constcode = "constcode";
    public static String constname = "constname";

    public static String unitname = "unitname";

    public static String created_by = "created_by",
            updated_by = "updated_by";

    /**
     * Several names in this block are close to ones declared earlier but differ in text, for
     * example habitaion_name and habitationname, or agentcode and agent_code. Queries must use the
     * exact spelling the table was built with.
     */
    public static String agentcode = "agentcode",
            agentname_agentcode = "agentname_agentcode",
            bookingdate = "bookingdate",
            cir_reason = "cir_reason",
            cir_reason_id = "cir_reason_id",
            collectiontype = "collectiontype",
            copies = "copies",
            feedback_type = "feedback_type",
            female = "female",
            followup_date = "followup_date",
            habitaion_name = "habitaion_name",
            habitation_code = "habitation_code",
            habitationcode = "habitationcode",
            habitationname = "habitationname",
            image = "image",
            imp_remarks = "imp_remarks",
            male = "male",
            net_balance = "net_balance",
            otp_mobile_no = "otp_mobile_no",
            otp_sent = "otp_sent",
            pre_balance = "pre_balance",
            publication_id = "publication_id",
            publication_name = "publication_name",
            sent_opt = "sent_opt",
            srdivision_id = "srdivision_id",
            srdivision_name = "srdivision_name",
            teamlead = "teamlead",
            unit_code = "unit_code",
            unsubscribedate = "unsubscribedate";

    /*COLLECTION PART*/
    public static String subcription_name = "subcription_name", agency_name = "agency_name",
            collected_amount = "collected_amount",
            address = "address";
    /**
     * Package-private and never assigned in the constructor, so it is null until something sets
     * it. Code that reads it must assign a list first or check for null.
     */
    ArrayList<GeoInfo> alGeo;

    /**
     * Constructing the helper does not open or create the file. That happens on the first
     * getReadableDatabase or getWritableDatabase call, so creation errors appear there rather than
     * here.
     */
    public DatabaseHandler(Context context) {
        // Version 1 is the schema version stored in the database file. The helper runs its upgrade
        // step only when this number is higher than the stored one, so changing a table layout
        // without raising it leaves installed copies on the old layout. The null factory selects
        // the default cursor factory.
        super(context, DB_NAME, null, 1);

    }



}
