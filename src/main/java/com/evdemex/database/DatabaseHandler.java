/*
 * Keeps the app's circulation data in one SQLite file. onCreate builds 34 tables from the name
 * fields, and onUpgrade drops and rebuilds them all when the version passed to the constructor
 * goes up. Server lists come in through the sync and *Optimized loaders, which insert in one
 * transaction and mark rows is_uploaded='yes'. Drop copies, collections and remittances captured
 * on the device go in through add methods that write 'no'; the promotion, stall and point add
 * methods take the flag from the caller. Upload code reads pending rows (is_uploaded='no' or
 * is_rec_modify='yes') and, after sending, calls the update methods that set is_uploaded to 'yes'
 * and is_rec_modify to 'no'.
 */
package com.evdemex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.models.circulation.CirSubcribes;
import com.evdemex.models.circulation.CollectionType;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.EmpWTarget;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.HawkerData;
import com.evdemex.models.circulation.PaymentBanks;
import com.evdemex.models.circulation.PaymentMode;
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.Publications;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.models.circulation.StallVerification;
import com.evdemex.models.circulation.Units;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local SQLite store for the field app. The schema is built once from the name constants below, so
 * every table and column name used in SQL comes from these fields. Because the fields are public
 * and not final, reassigning one changes the SQL built from it afterwards.
 *
 * Local store for offline circulation records and lookup tables. Each add method writes one row
 * with is_uploaded set to "no", and each sync method writes rows with "yes", so the flag separates
 * captured-but-pending rows from rows already known to the server.
 *
 * Local SQLite store for circulation data. Table and column names are shared constants that
 * readers and writers must agree on. Bulk loads wrap their inserts in a single transaction.
 *
 * Holds the table and column names for the circulation reference data, together with bulk loaders
 * and the read queries over those tables.
 *
 * Database SQLite Database Handler
 *
 * Reads the local circulation tables. Every method opens the database through getWritableDatabase
 * and maps columns mostly by position, so table layouts and these readers must change together.
 *
 * SQLite helper holding the column name constants and the database methods that
 * read, write, count and clear agent collection, remittance, drop copy and
 * promotion records.
 *
 * Reads rows of promotion_details into PromotionCopies objects. Each field is looked up by column
 * name, so the string constants below must match the column names in the result set exactly. For a
 * name no column carries, getColumnIndex returns -1.
 *
 * The column-name fields serve both as ContentValues keys and as getColumnIndex lookups, so each
 * must match its table's column name exactly.
 *
 * Column names as constants, plus insert, query, update and count helpers for the stall and point
 * verification tables and for tb_drop_copies joined with tb_geoinfo. The is_uploaded column
 * carries sync state: callers write their own value on insert, and the update methods set it to
 * "yes".
 *
 * Local SQLite store for circulation records. Read methods turn table rows into model lists, and
 * the sync methods bulk-insert lists of records into the point, stall and promotion tables.
 *
 * Database operations for hawker data, drop copies, feedback types and
 * daily indent records.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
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
     * Unlike the public static names around them, these are private instance fields, so only code
     * inside this class reaches them. They name the columns of tb_stall_verification and
     * tb_point_verification, the copy-count columns that tb_agent_details and tb_daily_indent
     * share, and indent_reduced_date in tb_drop_copies. Both CREATE TABLE and the ContentValues
     * keys use them, so the schema and the writers agree as long as every reference goes through
     * these fields.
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
            /**
             * Must equal the alias given to the prior_to_bill subquery in getAllPromotionDetails, since
             * that column is looked up by this name.
             * This must stay equal to the alias "as agentname" in the queries. The value read under it
             * comes from the tb_agent_details subquery.
             */
            agentname = "agentname";


    /*OFFLINE DROP REASONS*/
    public static String TB_DROP_REASON = "tb_drop_reason";
    /**
     * reason_id and reason_name are the two value columns of both tb_reason and tb_drop_reason,
     * and reason_id is also a tb_drop_copies column. description is the value column of
     * tb_tcreason and of the tcstatus table, where it is paired with tid.
     */
    public static String reason_id = "reason_id",
            reason_name = "reason_name",
            description = "description";

    /*OFFLINE INCREASING REASONS*/
    public static String TB_INC_REASON = "tb_increasing_reason";
    /**
     * These two names are declared next to TB_INC_REASON but are columns of promotion_details. The
     * increasing-reason table stores its entries under rid and reason, as addIncReasonOptimized
     * and getIncReasons show.
     */
    public static String increasing_reason_name = "increasing_reason_name";
    /**
     * increasing_reason is written only by addPromotionDets; getAllPromotionDetails reads both it
     * and increasing_reason_name back by name.
     */
    public static String increasing_reason = "increasing_reason";


    /*OFFLINE NON REDUCED REASONS*/
    public static String TB_NON_REDUCED_REASON = "tb_non_reduced_reason";
    /**
     * non_reduced_reason is a tb_drop_copies column filled by syncDropCopiesData and read by
     * getDropCopies. tb_non_reduced_reason keeps its entries under rid and reason instead.
     */
    public static String non_reduced_reason = "non_reduced_reason";

    /*OFFLINE IMPORTANCE STATUS*/
    public static String TB_IMPSTATUS = "tb_imp_status";
    /**
     * imp_status is a promotion_details column written by syncSalesPromotionDets. tb_imp_status,
     * filled by addImpStatusOptimized, has the columns sid, statusname and type.
     */
    public static String imp_status = "imp_status";

    /*OFFLINE TC STATUS*/
    public static String TB_TCSTATUS = "tcstatus";
    /**
     * The table name and this column name are the same string. As a table, tcstatus holds tid and
     * description rows; as a column, it is part of promotion_details. Both are referenced only
     * through their fields, so either can be renamed without touching the other.
     */
    public static String tcstatus = "tcstatus";


    // subscription details
    public static String TB_SUBSCRIBE = "tb_subscribe";
    /**
     * tb_subscribe itself has only subcription_id and subcription_name. The names from here to
     * mcopies belong to other tables: subscribercode, apartment, locality and tlremarks to
     * promotion_details; mstatus and mcopies to tb_drop_copies; mail_id to tb_hawker_data; mode to
     * tb_payment_mode; statusname to the sptl and imp status tables.
     */
    public static String subscribercode = "subscribercode";
    /**
     * subname is stored in both tb_drop_copies (position 7) and promotion_details. The promotion
     * readers copy it into two model fields, subname and subcription_name.
     */
    public static String subname = "subname";
    public static String houseno = "houseno";
    public static String street = "street";
    public static String apartment = "apartment";
    public static String area = "area";
    public static String locality = "locality";
    /**
     * city_village is a column of both tb_drop_copies (position 3) and promotion_details.
     * getAllDropCopies reads it by position and getDropCopies reads it by name.
     */
    public static String city_village = "city_village";
    public static String pincode = "pincode";
    public static String mail_id = "mail_id";
    /**
     * amount is a column of tb_agent_collection, tb_agent_remittence and tb_agent_details. In
     * tb_agent_collection it sits at position 23, which getAgentsByCollectionType and
     * addAmountDetailsByCollectionIds read by number. The sum helpers parse it with
     * Double.parseDouble, so it must hold numeric text there.
     */
    public static String amount = "amount";
    /**
     * mode is the value column at position 1 of tb_payment_mode. It is also the HashMap key that
     * getPaymentModesIds uses, so callers see the literal "mode".
     */
    public static String mode = "mode";
    /**
     * instrument_no is the tb_agent_collection spelling (position 19); promotion_details uses
     * instrument_number for its own column.
     */
    public static String instrument_no = "instrument_no";
    public static String tlremarks = "tlremarks";
    /**
     * mstatus is a tb_drop_copies column. getDropCopiesCount counts the rows of each createdon
     * whose mstatus IS '2', compared as text.
     */
    public static String mstatus = "mstatus";
    public static String statusname = "statusname";
    /**
     * mcopies is written by addDropCopies and syncDropCopiesData and read back only by
     * getDropCopies.
     */
    public static String mcopies = "mcopies";

    /**
     * tb_sptlstatus holds sid, statusname and type in that order. getTLStatus reads statusname by
     * position 2, so this column order has to stay as onCreate builds it.
     */
    public static String TB_SPTLSTATUS = "tb_sptlstatus";
    /**
     * opt and sent_opt sit at positions 13 and 12 of tb_agent_collection; the collection readers
     * take them by those numbers.
     */
    public static String opt = "opt";
    /**
     * remarks is a column in eight tables, including both collection tables, drop copies,
     * promotions and both verification tables. Its position differs per table: 15 in
     * tb_agent_collection, 6 in tb_agent_remittence and 16 in tb_drop_copies.
     */
    public static String remarks = "remarks";

    /**
     * tb_tcreason stores tid and description, not tcid or tcreason; those two names, declared just
     * below, are promotion_details columns filled by syncSalesPromotionDets.
     */
    public static String TB_TCREASON = "tb_tcreason";
    public static String tcid = "tcid";
    public static String tcreason = "tcreason";
    /**
     * sptlstatus and sptlremarks are promotion_details columns, written only by
     * syncSalesPromotionDets and read back by name in the promotion readers.
     */
    public static String sptlstatus = "sptlstatus";
    public static String sptlremarks = "sptlremarks";
    /**
     * tb_srd_info has only divisioncode and divisionname. The names below it belong elsewhere:
     * sr_code and srdivisionid to tb_hawker_data; districtcode and mandalcode to tb_geoinfo;
     * districtid and stateid to drop copies and promotions.
     */
    public static String TB_SRD_INFO = "tb_srd_info";
    /**
     * sr_code is stored only in tb_hawker_data, through syncHawkerData.
     */
    public static String sr_code = "sr_code";
    /**
     * sales is the last column of tb_emp_wtarget, written by addEmpWTarget and read back by
     * getEmpWTarget.
     */
    public static String sales = "sales";
    /**
     * senior is one of the promotion_details head-count columns, along with male, female and
     * children, copied as text.
     */
    public static String senior = "senior";
    public static String districtcode = "districtcode";
    /**
     * divisioncode and divisionname are the two value columns of tb_srd_info. getSRDInfo selects
     * exactly these two, by name.
     */
    public static String divisioncode = "divisioncode";
    public static String mandalcode = "mandalcode";
    /**
     * subcription_id is spelled as it stands in tb_subscribe. It is also the HashMap key that
     * getSubscribes uses, so callers look values up under this same spelling.
     */
    public static String subcription_id = "subcription_id";
    /**
     * districtid and stateid are drop-copy and promotion columns. tb_geoinfo uses districtcode and
     * statecode for its own values.
     */
    public static String districtid = "districtid";
    public static String stateid = "stateid";
    /**
     * srdivisionid is the tb_hawker_data column. tb_agent_details uses srdivision_id, with an
     * underscore, which getAgentInfo1 and getSRDivision filter and group on.
     */
    public static String srdivisionid = "srdivisionid";
    public static String srdivision = "srdivision";
    // employee target
    public static String TB_EMP_WTARGET = "tb_emp_wtarget";
    /**
     * id is the first column of every table. Most tables declare it INTEGER PRIMARY KEY
     * AUTOINCREMENT, so it is position 0 and SQLite fills it. tb_cir_feedback and tb_user_type
     * declare it a plain INTEGER, and syncFeedbackTypes and syncUserTypes put the server's id into
     * it explicitly.
     */
    public static String id = "id";
    /**
     * targetdate is stored by addEmpWTarget as given and read back unchanged; nothing in this
     * class filters on it.
     */
    public static String targetdate = "targetdate";
    /**
     * empid is a column of tb_drop_copies, tb_agent_remittence, tb_emp_wtarget and
     * tb_stall_verification. In tb_agent_remittence it is position 7, which the remittance readers
     * other than getAllRemittence do not copy.
     */
    public static String empid = "empid";
    /**
     * instrument_number is the promotion_details spelling; tb_agent_collection uses instrument_no.
     */
    public static String instrument_number = "instrument_number";
    /**
     * image_path is position 16 in tb_agent_collection and 9 in tb_agent_remittence, and a named
     * column in both verification tables.
     */
    public static String image_path = "image_path";
    /**
     * tot_balance is position 4 in tb_agent_collection and 6 in tb_balance_info. In
     * tb_agent_details the loaders store the agent's unit code in it, and getAgentInfo hands it
     * back through setUnitCode.
     */
    public static String tot_balance = "tot_balance";
    /**
     * emp_timestamp is the promotion_details key that updatePromotionDets and both
     * updatePromotionDetsImpRemarks methods match on. The stall and point verification tables use
     * empid_timestamp instead.
     */
    public static String emp_timestamp = "emp_timestamp";


    /**
     * tid is the code column of tb_tcreason and of the tcstatus table, filled from SRDInfo's
     * division code.
     */
    public static String tid = "tid";
    /**
     * nreaders, startdate and enddate are promotion columns; startdate and enddate are also
     * tb_drop_copies positions 13 and 14. getDropCopiesByDate filters drop copies on enddate.
     */
    public static String nreaders = "nreaders";
    public static String startdate = "startdate";
    public static String enddate = "enddate";
    /**
     * scheme is both the value column of tb_schemes and a promotion_details column written by
     * syncSalesPromotionDets.
     */
    public static String scheme = "scheme";
    /**
     * fstatus is a tb_drop_copies column written by syncDropCopiesData and
     * updateDropCopyRCRemarks. getDropCopiesCount counts rows where it equals 3.
     */
    public static String fstatus = "fstatus";
    /**
     * mandalname and statename come from tb_geoinfo. getDropCopies copies them into DropCopies'
     * mandal and state through its LEFT JOIN.
     */
    public static String mandalname = "mandalname";
    public static String statename = "statename";
    /**
     * rcremarks exists only in tb_drop_copies, set by updateDropCopyRCRemarks and
     * syncDropCopiesData.
     */
    public static String rcremarks = "rcremarks";
    /**
     * usertype (promotion_details) and user_type (tb_drop_copies and tb_user_type) are separate
     * columns. Using the wrong spelling in a query names a column that table does not have.
     */
    public static String usertype = "usertype";
    /**
     * existing is a promotion_details column copied as text alongside new_convert.
     */
    public static String existing = "existing";
    //get Geo info
    public static String TB_GEO_INFO = "tb_geoinfo";
    /**
     * lat and lng appear in tb_drop_copies, tb_agent_collection, tb_agent_remittence,
     * promotion_details and both verification tables. Only tb_agent_collection gives them a '0.0'
     * default.
     */
    public static String lat = "lat";
    public static String lng = "lng";
    //promotion table column
    // Table with promotion details
    public static String promotercode = "promotercode";
    public static String promotername = "promotername";
    /**
     * reason is a column in tb_drop_copies (position 15) and promotion_details. It is also the
     * value column of the non-reduced, cir, inc and booking-reject reason tables, paired with rid
     * there.
     */
    public static String reason = "reason";
    /**
     * children closes the head-count group (senior, male, female, children) of promotion_details.
     */
    public static String children = "children";
    /**
     * Of these, booklet_number is written only by syncSalesPromotionDets, sub_village belongs to
     * promotion_details, districtname and villagecode belong to tb_geoinfo, and mandalid belongs
     * to both drop copies and promotions.
     */
    public static String booklet_number = "booklet_number",
            sub_village = "sub_village",
            districtname = "districtname",
            mandalid = "mandalid",
            villagecode = "villagecode";
    /**
     * prior_to_bill is a tb_agent_details column. The agent loaders fill it from AgentInfo's
     * getAgentCodeAgentName, and getAmountDetails, the promotion readers and
     * getAllAgentCollectionByAgentId pull it out by matching tb_agent_details.agent_name against a
     * collection or promotion agent code. remittence_status and is_rec_modify from this group
     * drive the upload and remittance filters.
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

    /**
     * indent and total_copies belong to tb_agent_details; total_copies also belongs to
     * tb_daily_indent. updated_lat and updated_lng exist in tb_agent_collection, where they
     * default to '0.0', and in tb_agent_remittence, where updateRemittenceOfflineData fills them.
     */
    public static String indent = "indent",
            indent_date = "indent_date",
            no_of_copies = "no_of_copies",
            total_copies = "total_copies",
            updated_lat = "updated_lat",
            updated_lng = "updated_lng";
    /**
     * payment_bank is shared by tb_agent_collection (position 20) and tb_agent_remittence
     * (position 3). bank_dname exists only in tb_agent_remittence, as its last column (position
     * 26). city is a promotion_details column.
     */
    public static String city = "city",
            payment_bank = "payment_bank",
            bank_dname = "bank_dname";

    // Table Name
    // Table names
    // Database Tables
    // Table Names--------
    //table names
    //Table Names
    // table name
    public static String TB_REASON = "tb_reason";
    /**
     * tb_cir_reason is filled by addCirReasonOptimized with rid and reason pairs. cir_reason and
     * cir_reason_id, declared further down, are separate tb_drop_copies columns.
     */
    public static String TB_CIR_REASON = "tb_cir_reason";
    /**
     * tb_cir_feedback holds a plain id and feedback_type. syncFeedbackTypes fills it and
     * getFeedbackTypes reads it back by name.
     */
    public static String TB_CIR_FEEDBACK = "tb_cir_feedback";
    /**
     * tb_publication has publication_id and publication_name, filled by syncPublications and
     * listed by getPromotionalPublicationDet.
     */
    public static String TB_PUBLICATION = "tb_publication";
    // payment mode
    public static String TB_PAYMENT_MODE = "tb_payment_mode";
    /**
     * tb_drop_copies rows come from two sources: addDropCopies writes is_uploaded='no' and
     * syncDropCopiesData writes 'yes'. deleteDropDetails later removes only the 'yes' rows.
     */
    public static String TB_DROP_COPIES = "tb_drop_copies";
    //Agent details
    public static String TB_AGENT_DET = "tb_agent_details";
    /**
     * tb_approved_status stores asid and asname pairs from addApprovedStatusOptimized.
     * getApprovedStatus returns them under those same keys.
     */
    public static String TB_APPROVED_STATUS = "tb_approved_status";
    //collection type
    public static String TB_COLLECTION_TYPE = "tb_collection_type";
    //Agent Remittence
    public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";
    //Agent Collection
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";
    /**
     * tb_booking_reject_reason carries rid, reason and moduleinfo. It is filled by
     * addBookingRejStatusOptimized and listed by getBookingRejReasons.
     */
    public static String TB_BOOKING_REJ_REASON = "tb_booking_reject_reason";
    /**
     * tb_point_verification rows are matched by empid_timestamp in both updatePointVerification
     * overloads and in removeStallVerImage.
     */
    public static String TB_POINT_VERIFICATION = "tb_point_verification";
    //promotions
    public static String TB_PROMOTION_DET = "promotion_details";
    /**
     * tb_balance_info is filled by syncBalanceInfo and addBalanceInfo. The balance and bill-target
     * readers read it, and some of them compare its rows with tb_agent_collection by agent code.
     */
    public static String TB_BALANCE_INFO = "tb_balance_info";
    /**
     * tb_stall_verification rows are matched by empid_timestamp in updateStallVerification and
     * removeStallVerImage.
     */
    public static String TB_STALL_VERIFICATION = "tb_stall_verification";
    /**
     * tb_daily_indent keeps dated snapshots of the per-agent copy counts that insertDailyIndent
     * copies out of AgentInfo lists.
     */
    public static String TB_DAILY_INDENT = "tb_daily_indent";
    // Scheme Info
    public static String TB_SCHEMES = "tb_schemes";
    // Column names
    //Field Names
    // Table columns
    //fields
    public static String unitcode = "unitcode";
    /**
     * unit is a tb_drop_copies column. unitcode is used by tb_drop_copies, tb_agent_details,
     * tb_geoinfo, promotion_details, tb_units and both verification tables, while
     * tb_agent_collection, tb_balance_info and tb_hawker_data use unit_code.
     */
    public static String unit = "unit";
    /**
     * tb_units receives unitcode, unitname, branchcode and statecode from addUnitsOptimized.
     */
    public static String TB_UNITS = "tb_units";
    /**
     * remittance_id is the last tb_agent_collection column (position 38). mode_id is the second
     * value column of tb_payment_mode, and dob belongs to tb_hawker_data.
     */
    public static String remittance_id = "remittance_id",
            mode_id = "mode_id",
            dob = "dob";
    /**
     * moduleinfo is the third column of tb_booking_reject_reason, copied from SRDInfo's module
     * info by addBookingRejStatusOptimized.
     */
    public static String moduleinfo = "moduleinfo";
    //collection table column
    public static String collection_type = "collection_type";
    /**
     * collection_id is position 2 of tb_collection_type, filled from CollectionType's getId in
     * syncCollectionType.
     */
    public static String collection_id = "collection_id";
    /**
     * display_name is position 21 of tb_agent_remittence; getAllRemittence is the only reader that
     * copies it back.
     */
    public static String display_name = "display_name";
    /**
     * statecode is a column of tb_geoinfo and tb_units.
     */
    public static String statecode = "statecode";
    /**
     * otp is a promotion_details column written by the promotion insert paths next to otp_sent.
     */
    public static String otp = "otp";
    // Common Columns
    public static String rid = "rid";
    /**
     * created_date is position 7 in tb_agent_collection. The month filters split it on '-' and
     * parse the second piece, so a row is kept by those filters only when the value has
     * year-month-day form.
     */
    public static String created_date = "created_date";
    /**
     * created_on and updated_on are the spellings used by tb_agent_remittence and tb_hawker_data.
     * createdon and updatedon serve tb_drop_copies, promotion_details and the verification tables,
     * and the two spellings are distinct columns.
     */
    public static String created_on = "created_on";
    public static String updated_on = "updated_on";
    public static String updatedon = "updatedon";
    // Common column names
    public static String createdon = "createdon";
    /**
     * sid is the code column of tb_schemes, tb_sptlstatus and tb_imp_status, and also a
     * tb_drop_copies column written by syncDropCopiesData.
     */
    public static String sid = "sid";
    public static String updatedby = "updatedby";
    /**
     * req_sec_deposit and av_sec_deposit appear in both tb_agent_collection (positions 5 and 6)
     * and tb_balance_info (positions 8 and 9).
     */
    public static String req_sec_deposit = "req_sec_deposit";
    public static String createdby = "createdby";
    public static String av_sec_deposit = "av_sec_deposit";
    /**
     * type is the third column of tb_sptlstatus and tb_imp_status, filled from SRDInfo's module
     * info.
     */
    public static String type = "type";
    /**
     * start_date and end_date belong only to tb_hawker_data. Drop copies and promotions use
     * startdate and enddate.
     */
    public static String start_date = "start_date";
    public static String end_date = "end_date";

    /**
     * tb_user_type has the columns id and user_type in that order. getUserTypesByID and
     * getUserTypesByID1 read user_type by position 1.
     */
    public static String TB_USER_TYPE = "tb_user_type";
    /**
     * user_type is also a tb_drop_copies column (position 5), written from DropCopies by
     * addDropCopies and syncDropCopiesData.
     */
    public static String user_type = "user_type";

    //bank info
    //payment bank table name
    public static String TB_BANK_INFO = "tb_bank_info";
    /**
     * bank_name comes before bank_id in both bank tables, which is why getBankNameIds and
     * getReBankNameIds read the name from position 1 and the id from position 2.
     */
    public static String bank_id = "bank_id";
    public static String bank_name = "bank_name";

    /**
     * collection_type_dname holds the collection type's display text. The balance and sum queries
     * compare it with the literal 'Deposit' to separate deposits from other collections.
     */
    public static String collection_type_dname = "collection_type_dname";
    /**
     * payment_mode_dname is position 33 in tb_agent_collection and 25 in tb_agent_remittence.
     */
    public static String payment_mode_dname = "payment_mode_dname";

    // receivables bank info
    //recollection payment bank table name
    public static String TB_RE_BANK_INFO = "tb_re_bank_info";
    /**
     * ulat and ulng are columns only of the two verification tables, stored and read beside lat
     * and lng.
     */
    public static String ulat = "ulat";
    public static String ulng = "ulng";

    //other table columns
    public static String asid = "asid";
    /**
     * asname is the name column of tb_approved_status, paired with asid.
     */
    public static String asname = "asname";
    /**
     * The mixed-case name is used unchanged as the promotion_details column and as its
     * getColumnIndex key in the promotion readers.
     */
    public static String FollowUpDate = "FollowUpDate";
    /**
     * remittence_status starts as 'NotPaid' through its column default and becomes 'Paid' in
     * updateRemittenceStatus. It decides which rows getAmountDetails offers and which rows
     * getRemittanceReport sums.
     */
    public static String remittence_status = "remittence_status";

    /**
     * constcode appears in tb_drop_copies, tb_geoinfo, promotion_details and tb_daily_indent.
     * getDailyIntentAgentInfo takes it from tb_geoinfo because tb_agent_details has no such
     * column.
     */
    public static String constcode = "constcode";
    public static String constname = "constname";

    /**
     * unitname is the tb_units display column, written by addUnitsOptimized.
     */
    public static String unitname = "unitname";

    /**
     * created_by and updated_by are the tb_agent_remittence and tb_hawker_data spellings; other
     * tables use createdby and updatedby.
     */
    public static String created_by = "created_by",
            updated_by = "updated_by";

    /**
     * agentcode, without the underscore, belongs to tb_balance_info and promotion_details.
     * agent_code belongs to tb_drop_copies, tb_agent_collection, tb_hawker_data, tb_daily_indent
     * and both verification tables. getBalaceInfo filters on the first spelling, and the
     * collection readers filter on the second.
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
     * getAreas rebuilds this field on each call and returns it. A list handed out earlier stays as
     * it was, but the field then refers to the new list.
     */
    ArrayList<GeoInfo> alGeo;

    /**
     * Passes version 1 and a null cursor factory, so cursors are the default kind and onUpgrade
     * runs only after this number is raised. The file opens lazily on the first
     * getWritableDatabase call, which is when onCreate builds the tables.
     */
    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, 1);

    }

    // Creates every local table on first use of the database
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the positions that the positional readers use: agent_code 1,
        // agent_name 2, city_village 3, area 4, subname 7, empid 8, houseno 9 through remarks 16,
        // record_id 17 and is_uploaded 18. getAllDropCopies reads these numbers directly, so a
        // column added at the end of the list shifts none of them.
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

        // Positions in tb_agent_collection: agent_code 1, created_date 7, record_id 17,
        // is_uploaded 18, instrument_no 19, amount 23, is_rec_modify 24, offline_type 25,
        // unit_code 26, lat to updated_lng 27–30, remittence_status 31, dname columns 32–33,
        // agentname_agentcode 34, habitationname 35, otp_mobile_no 36, making 39 in all. a.*
        // queries therefore place their subquery aliases at 39 and 40. Coordinates default to
        // '0.0' and remittence_status to 'NotPaid' when an insert omits them.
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

        // Positions read by number in tb_agent_remittence: receipt_chequeno 1, amount 2,
        // payment_bank 3, payment_mode 4, created_date 5, remarks 6, empid 7, record_id 8,
        // image_path 9, image 10, is_uploaded 11, created_by 12, created_on 13, updated_by 14,
        // updated_on 15, lat 16, lng 17, updated_lat 18, updated_lng 19, comma_ids 20,
        // display_name 21, is_rec_modify 22, offline_type 23 and the three dname columns 24 to 26.
        db.execSQL("CREATE TABLE " + TB_AGENT_REMITTENCE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + receipt_chequeno + " TEXT," + amount + " TEXT," + payment_bank + " TEXT," + payment_mode + " TEXT,"
                + created_date + " TEXT," + remarks + " TEXT," + empid + " TEXT," + record_id + " TEXT,"
                + image_path + " TEXT," + image + " TEXT," + is_uploaded + " TEXT," + created_by + " TEXT,"
                + created_on + " TEXT," + updated_by + " TEXT," + updated_on + " TEXT," + lat + " TEXT,"
                + lng + " TEXT," + updated_lat + " TEXT," + updated_lng + " TEXT," + comma_ids + " TEXT,"
                + display_name + " TEXT," + is_rec_modify + " TEXT," + offline_type + " TEXT,"
                + collection_type_dname + " TEXT," + payment_mode_dname + " TEXT," + bank_dname + " TEXT);");

        // mode is position 1 and mode_id position 2, which getPaymentModes, getPaymentModesIds and
        // getPaymentModes1 read by number.
        db.execSQL("CREATE TABLE " + TB_PAYMENT_MODE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + mode + " TEXT," + mode_id + " TEXT);");

        // collection_type is position 1 and collection_id position 2, as getCollectionType and
        // getCollectionTypeIds expect.
        db.execSQL("CREATE TABLE " + TB_COLLECTION_TYPE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + collection_type + " TEXT," + collection_id + " TEXT);");

        // tb_bank_info and tb_re_bank_info share one layout. syncBankInfo and syncReBankInfo each
        // fill one of them, and getBankNameIds and getReBankNameIds read them by position.
        db.execSQL("CREATE TABLE " + TB_BANK_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + bank_name + " TEXT," + bank_id + " TEXT);");

        // A separate table with the same layout as tb_bank_info, so the two bank lists can be
        // loaded and read independently.
        db.execSQL("CREATE TABLE " + TB_RE_BANK_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + bank_name + " TEXT," + bank_id + " TEXT);");

        // Several columns hold something other than what their names say. The loaders put
        // AgentInfo's display value in prior_to_bill, the unit code in tot_balance, the habitation
        // code in collected_amount and the habitation name in net_balance, and every join to
        // tb_geoinfo matches habitationcode against collected_amount. mobileno is position 2 for
        // getMobileNumberByAgentCode. The three copy counts default to '0' until the daily-indent
        // updates write them.
        db.execSQL("CREATE TABLE " + TB_AGENT_DET + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_name + " TEXT," + mobileno + " TEXT," + prior_to_bill + " TEXT," + tot_balance + " TEXT,"
                + collected_amount + " TEXT," + net_balance + " TEXT," + amount + " TEXT," + indent + " TEXT,"
                + total_copies + " TEXT DEFAULT '0',"
                + stall_copies + " TEXT DEFAULT '0',"
                + line_copies + " TEXT DEFAULT '0',"
                + srdivision_id + " TEXT," + srdivision_name + " TEXT," + unitcode + " TEXT,"
                + status + " TEXT);");

        // Positions used by getBalaceInfo are bal_date 1, pre_balance 4, tot_balance 6,
        // amount_collected 7 and status 10. agentcode, last at position 11, is the key that
        // getBalaceInfo and getAgentBalaceInfo match. The bill-target readers split bal_date on
        // '-' and read the second piece as the month.
        db.execSQL("CREATE TABLE " + TB_BALANCE_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + bal_date + " DATE,"
                + unit_code + " TEXT," + agent_name + " TEXT," + pre_balance + " TEXT," + current_bill + " TEXT,"
                + tot_balance + " TEXT," + amount_collected + " TEXT," + req_sec_deposit + " TEXT,"
                + av_sec_deposit + " TEXT," + status + " TEXT," + agentcode + " TEXT);");

        // Holds, per habitation code, the unit, state, district, const, mandal and village codes
        // and names. The agent, drop-copy and promotion readers join it on habitationcode, and the
        // count reports look up constname by constcode.
        db.execSQL("CREATE TABLE " + TB_GEO_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + habitationcode + " TEXT," + habitationname + " TEXT," + unitcode + " TEXT,"
                + statecode + " TEXT," + statename + " TEXT," + districtcode + " TEXT," + districtname + " TEXT,"
                + constcode + " TEXT," + constname + " TEXT," + mandalcode + " TEXT," + mandalname + " TEXT,"
                + villagecode + " TEXT," + villagename + " TEXT);");

        // promotion_details is read entirely by column name, so its column order is not tied to
        // any reader. offline_type defaults to 'insert' when an insert leaves it out, as
        // addPromotionDets, addPromotionDetails and both sync methods do. emp_timestamp is the key
        // the update methods match.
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

        // tb_hawker_data is written only by syncHawkerData. getHawkerData selects hawker_name for
        // one agent_code.
        db.execSQL("CREATE TABLE " + TB_HAWKER_DATA + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + hawker_name + " TEXT," + hawker_code + " TEXT," + unit_code + " TEXT," + sr_code + " TEXT,"
                + agent_code + " TEXT," + start_date + " TEXT," + end_date + " TEXT," + address + " TEXT,"
                + dob + " TEXT," + habitation_code + " TEXT," + mail_id + " TEXT," + mobile_no + " TEXT,"
                + status + " TEXT," + created_by + " TEXT," + created_on + " TEXT," + updated_by + " TEXT,"
                + updated_on + " TEXT," + srdivisionid + " TEXT);");

        // tb_emp_wtarget holds per-employee target figures as text: no_of_preconv, current_bill,
        // old_due and sales.
        db.execSQL("CREATE TABLE " + TB_EMP_WTARGET + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + empid + " TEXT," + targetdate + " TEXT," + no_of_preconv + " TEXT," + current_bill + " TEXT,"
                + old_due + " TEXT," + sales + " TEXT);");

        // offline_type defaults to 'insert'. Rows carry both is_uploaded and is_rec_modify, and
        // updateStallVerification and removeStallVerImage match them on empid_timestamp.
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

        // Mirrors the stall table's sync columns (is_uploaded, is_rec_modify, offline_type
        // defaulting to 'insert', empid_timestamp). boysinfo stores the text the model supplies
        // for the boys' details.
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

        // tb_subscribe is the lookup behind getPromotionalSubscribeDet and getSubscribes.
        db.execSQL("CREATE TABLE " + TB_SUBSCRIBE + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + subcription_id + " TEXT," + subcription_name + " TEXT);");

        // tb_publication holds publication id and name pairs from syncPublications.
        db.execSQL("CREATE TABLE " + TB_PUBLICATION + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + publication_id + " TEXT," + publication_name + " TEXT);");

        // id here is a plain INTEGER rather than a key, so syncFeedbackTypes stores the server's
        // id, and each sync call adds rows alongside the ones already there.
        db.execSQL("CREATE TABLE " + TB_CIR_FEEDBACK + "("
                + id + " INTEGER,"
                + feedback_type + " TEXT);");

        // insertDailyIndent adds one row per agent per call. indent_date is the value
        // viewDailyIntent filters on, and agent_code holds the value that AgentInfo carries as its
        // agent name.
        db.execSQL("CREATE TABLE " + TB_DAILY_INDENT + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + agent_code + " TEXT," + constcode + " TEXT," + total_copies + " TEXT," + stall_copies + " TEXT,"
                + line_copies + " TEXT," + indent_date + " TEXT);");

        // Like tb_cir_feedback, id is not autoincremented here. syncUserTypes stores the server
        // id, and the by-id lookups compare against it.
        db.execSQL("CREATE TABLE " + TB_USER_TYPE + "("
                + id + " INTEGER,"
                + user_type + " TEXT);");

        // tb_srd_info holds divisioncode and divisionname pairs from addSRDInfoOptimized.
        db.execSQL("CREATE TABLE " + TB_SRD_INFO + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + divisioncode + " TEXT," + divisionname + " TEXT);");

        // tb_reason and tb_drop_reason share the reason_id and reason_name layout. getReason and
        // getDropReason read them by name.
        db.execSQL("CREATE TABLE " + TB_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + reason_id + " TEXT," + reason_name + " TEXT);");

        // getProReasonID maps a reason_id to its reason_name through this table.
        db.execSQL("CREATE TABLE " + TB_DROP_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + reason_id + " TEXT," + reason_name + " TEXT);");

        // Approved status entries, as asid and asname pairs.
        db.execSQL("CREATE TABLE " + TB_APPROVED_STATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + asid + " TEXT," + asname + " TEXT);");

        // tb_non_reduced_reason, tb_cir_reason and tb_inc_reason share the rid and reason layout.
        // Each has its own loader and reader.
        db.execSQL("CREATE TABLE " + TB_NON_REDUCED_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT);");

        // tb_cir_reason, filled by addCirReasonOptimized and read by getCirReason.
        db.execSQL("CREATE TABLE " + TB_CIR_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT);");

        // tb_increasing_reason, filled by addIncReasonOptimized and read by getIncReasons.
        db.execSQL("CREATE TABLE " + TB_INC_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT);");

        // tb_units stores unitcode, unitname, branchcode and statecode per Units entry.
        db.execSQL("CREATE TABLE " + TB_UNITS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + unitcode + " TEXT," + unitname + " TEXT," + branchcode + " TEXT," + statecode + " TEXT);");

        // tb_tcreason and the tcstatus table share the tid and description layout.
        db.execSQL("CREATE TABLE " + TB_TCREASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + tid + " TEXT," + description + " TEXT);");

        // TB_TCSTATUS resolves to "tcstatus", the same text as the promotion_details column of
        // that name.
        db.execSQL("CREATE TABLE " + TB_TCSTATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + tid + " TEXT," + description + " TEXT);");

        // rid, reason and moduleinfo, read by name in getBookingRejReasons.
        db.execSQL("CREATE TABLE " + TB_BOOKING_REJ_REASON + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + rid + " TEXT," + reason + " TEXT," + moduleinfo + " TEXT);");

        // tb_schemes holds sid and scheme pairs from addSchemesOptimized.
        db.execSQL("CREATE TABLE " + TB_SCHEMES + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + sid + " TEXT," + scheme + " TEXT);");

        // tb_sptlstatus and tb_imp_status share the sid, statusname and type layout. getTLStatus
        // reads statusname by position 2.
        db.execSQL("CREATE TABLE " + TB_SPTLSTATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + sid + " TEXT," + statusname + " TEXT," + type + " TEXT);");

        // tb_imp_status, filled by addImpStatusOptimized and read by getImpStatus.
        db.execSQL("CREATE TABLE " + TB_IMPSTATUS + "("
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + sid + " TEXT," + statusname + " TEXT," + type + " TEXT);");
    }


    //Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The guard is true only when the constructor's version has been raised above the stored
        // one. Every table is then dropped and rebuilt empty, so all local rows are discarded,
        // including those with is_uploaded='no'.
        if (newVersion > oldVersion) {
            // IF EXISTS lets each drop succeed even when a table is missing. The list covers every
            // table that onCreate creates, which matters because its CREATE TABLE statements have
            // no IF NOT EXISTS and would fail on a table still present.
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
        // Builds one tb_drop_copies row from the model and returns the new rowid, or -1 when
        // SQLiteDatabase.insert reports a failure.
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
        // 'no' makes the row visible to getAllDropCopies, which lists drop copies still to upload.
        // updateDropCopy later sets it to 'yes' by record_id.
        values.put(is_uploaded, "no");
        values.put(user_type, dropCopies.getUser_type());
        // The model's copies value goes into no_of_copies, the column that getDropCopies reads
        // back into setCopies.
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
        // updatedon is seeded with the creation value, so a new row carries the same text in both
        // columns until an update changes it.
        values.put(updatedon, dropCopies.getCreatedon());
        values.put(habitationcode, dropCopies.getHabitationcode());
        values.put(offline_type, dropCopies.getOffline_type());
        values.put(lat, dropCopies.getLat());
        values.put(lng, dropCopies.getLng());
        values.put(status, dropCopies.getStatus());
        // The same reason id is stored twice, in reason_id and cir_reason_id. getDropCopies reads
        // back only reason_id.
        values.put(reason_id, dropCopies.getReasonid());
        values.put(cir_reason_id, dropCopies.getReasonid());

        // Inserting Row
        long id = db.insert(TB_DROP_COPIES, null, values);
        // Closing here ends this call's use of the connection; the next getWritableDatabase call
        // opens it again.
        db.close(); // Closing database connection
        return id;
    }


    /**
     * Add Agent Collection Offline Type
     */
    public long addAgentCollection(AgentCollection agentCollection) {
        // Inserts one collection captured on the device and returns its rowid or -1.
        // remittence_status, updated_lat and updated_lng are not put, so the column defaults
        // 'NotPaid' and '0.0' fill them. That default is what lets getAmountDetails offer the new
        // row for a remittance.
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
        // 'no' keeps the row in getAllAgentCollection("no") and in uploadedRecordsCount until
        // updateAgentCollection marks it uploaded by record_id.
        values.put(is_uploaded, "no");
        values.put(instrument_no, agentCollection.getInstrument_no());
        values.put(payment_bank, agentCollection.getPayment_bank());
        values.put(payment_date, agentCollection.getPayment_date());
        values.put(net_balance, agentCollection.getNet_balance());
        values.put(amount, agentCollection.getAmount());
        values.put(offline_type, agentCollection.getOffline_type());
        values.put(unit_code, agentCollection.getUnit_code());
        // lat and lng are put even when the model holds null, and an explicit null in
        // ContentValues stores NULL instead of the '0.0' default.
        values.put(lat, agentCollection.getLat());
        values.put(lng, agentCollection.getLng());
        values.put(collection_type_dname, agentCollection.getCollection_type_dname());
        values.put(payment_mode_dname, agentCollection.getPayment_mode_dname());
        values.put(agentname_agentcode, agentCollection.getAgentname_agentcode());
        values.put(habitationname, agentCollection.getHabitationname());
        // Of the insert paths in this class, only this one stores otp_mobile_no,
        // agentname_agentcode and habitationname; the sync variants leave them NULL.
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

        // Looks the row up by its local id. The loop writes every match into one object, so with a
        // unique id at most one row is read. An unknown id returns a fresh, empty AgentCollection
        // rather than null.
        String selectQuery = "SELECT  * FROM " + TB_AGENT_COLLECTION + " where id=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        AgentCollection ac = new AgentCollection();
        if (c.moveToFirst()) {
            do {
                // Values come by position from SELECT *, following the column order in onCreate,
                // from agent_code at 1 through record_id at 17.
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
                // Position 18, is_uploaded, is skipped. Positions 19 to 23 are instrument_no,
                // payment_bank, payment_date, net_balance and amount.
                ac.setInstrument_no(c.getString(19));
                ac.setPayment_bank(c.getString(20));
                ac.setPayment_date(c.getString(21));
                ac.setNet_balance(c.getString(22));
                ac.setAmount(c.getString(23));
                // Positions 24 and 25, is_rec_modify and offline_type, are also skipped. 26 is
                // unit_code, and 27 to 30 are the original and updated coordinates.
                ac.setUnit_code(c.getString(26));
                ac.setLat(c.getString(27));
                ac.setLng(c.getString(28));
                ac.setUpdated_lat(c.getString(29));
                ac.setUpdated_lng(c.getString(30));

            } while (c.moveToNext());
        }
        c.close();
        return ac;

    }


    /**
     * Sync Agent Collection Offline Type
     */
    public long syncAgentCollection(AgentCollection agentCollection) {
        // The same single-row insert as addAgentCollection, for a record the server already holds.
        // is_uploaded is 'yes', so readers asking for 'no' skip it and the history readers that
        // filter on 'yes' list it.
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
     * Bulk version for server lists: all rows go in under one transaction, so there is one commit
     * instead of one per row. A single ContentValues is reused, but the same keys are put on every
     * pass, so each row fully replaces the previous values. remittence_status is written from the
     * model here, so a null in the model stores NULL instead of 'NotPaid'. The result is 0 in
     * every case.
     */
    public long syncAgentCollectionData(ArrayList<AgentCollection> collectionArrayList) {

        SQLiteDatabase db = this.getWritableDatabase();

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
            values.put(remittence_status, agentCollection.getRemittacne_status());

            // Inserting Row
            db.insert(TB_AGENT_COLLECTION, null, values);
        }
        // setTransactionSuccessful has to come before endTransaction; without it, endTransaction
        // rolls back every row inserted in the loop.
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

        // Example: '[{"agent_code":"A1"},{"agent_code":"A2"}]' empties the table and leaves two
        // rows whose only written value is agent_code. The column defaults ('0.0', 'NotPaid') fill
        // their columns and the rest stay NULL. '[]' deletes nothing and inserts nothing. An
        // element without agent_code makes getString throw, so the delete is undone along with
        // everything else.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();

            //convert String to json array
            JSONArray jsonArray = new JSONArray(json);
            // The delete happens inside the same transaction as the inserts, so it is committed
            // only together with them.
            if (jsonArray.length() > 0) {
                db.delete(TB_AGENT_COLLECTION, null, null);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jb = jsonArray.getJSONObject(i);
                values.put(agent_code, jb.getString("agent_code"));

                // Inserting Row
                db.insert(TB_AGENT_COLLECTION, null, values);

            }

            // This line is reached only after every element has parsed. An exception skips it, so
            // the endTransaction in the finally block rolls the whole batch back.
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            db.endTransaction();
        }


    }

    /**
     * Add Remittence
     */

    public long addRemittence(Remittence remittence) {
        // Records one remittance made on the device with is_uploaded='no'; getAllRemittence picks
        // it up for upload, and updateRemittence marks it sent by record_id. The model's getImg
        // value goes into the image column.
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
        values.put(is_uploaded, "no");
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


    /**
     * Sync Remittence
     */

    public long syncRemittence(Remittence remittence) {
        // Stores a remittance the server already holds, marked 'yes', so getAllRemittences lists
        // it and the upload reader getAllRemittence does not.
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
	
	// Add Remittence Details
	public long syncRemittenceData(ArrayList<Remittence> arrRemittence) {
		// Bulk form of syncRemittence: one transaction, one reused ContentValues whose keys are
		// all overwritten on each pass, and 0 returned regardless of how many rows went in.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (Remittence get : arrRemittence) {
			values.put(receipt_chequeno, get.getReceipt_chequeno());
			values.put(amount, get.getAmount());
			values.put(payment_bank, get.getPayment_bank());
			values.put(payment_mode, get.getPayment_mode());
			values.put(created_date, get.getCreated_date());
			values.put(remarks, get.getRemarks());
			values.put(empid, get.getEmpid());
			values.put(record_id, get.getRecord_id());
			
			values.put(image_path, get.getImage_path());
			values.put(image, get.getImg());
			values.put(is_uploaded, "yes");
			values.put(offline_type, get.getOffline_type());
			values.put(created_by, get.getCreated_by());
			values.put(created_on, get.getCreated_on());
			values.put(lat, get.getLat());
			values.put(lng, get.getLng());
			values.put(comma_ids, get.getComma_ids());
			values.put(display_name, get.getDisplay_name());

			values.put(collection_type_dname, get.getCollection_type_dname());
			values.put(payment_mode_dname, get.getPayment_mode_dname());
			values.put(bank_dname, get.getBank_dname());
			db.insert(TB_AGENT_REMITTENCE, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}
	/**
	 * Single-row insert that leaves status and agentcode unset. getBalaceInfo, which filters on
	 * agentcode, never finds rows added here, and getAgentBalaceInfo lists them with a NULL
	 * collected amount. syncBalanceInfo writes both columns.
	 */
	public long addBalanceInfo(BalanceInfo mBalanceInfo) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(bal_date, mBalanceInfo.getBal_date());
		values.put(unit_code, mBalanceInfo.getUnit_code());
		values.put(agent_name, mBalanceInfo.getAgent_name());
		values.put(pre_balance, mBalanceInfo.getPre_balance());
		values.put(current_bill, mBalanceInfo.getCurrent_bill());
		values.put(tot_balance, mBalanceInfo.getTot_balance());
		values.put(amount_collected, mBalanceInfo.getAmount_collected());
		values.put(req_sec_deposit, mBalanceInfo.getReq_sec_deposit());
		values.put(av_sec_deposit, mBalanceInfo.getAv_sec_deposit());
				
		long num = db.insert(TB_BALANCE_INFO, null, values);
		db.close();
		return num;
	}

	// Add Balance Info list
	public long syncBalanceInfo(ArrayList<BalanceInfo> arrBalanceInfo) {
		// Loads the server's balance rows in one transaction, including status and agentcode, the
		// columns that getBalaceInfo needs.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (BalanceInfo get : arrBalanceInfo) {
			values.put(bal_date, get.getBal_date());
			values.put(unit_code, get.getUnit_code());
			values.put(agent_name, get.getAgent_name());
			values.put(pre_balance, get.getPre_balance());
			values.put(current_bill, get.getCurrent_bill());
			values.put(tot_balance, get.getTot_balance());
			values.put(amount_collected, get.getAmount_collected());
			values.put(req_sec_deposit, get.getReq_sec_deposit());
			values.put(av_sec_deposit, get.getAv_sec_deposit());
			values.put(status, get.getStatus());
			values.put(agentcode, get.getAgentcode());
			
			db.insert(TB_BALANCE_INFO, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	
	// Balance info of the given agent (last matching row wins)
	public BalanceInfo getBalaceInfo(String agent_code) {
		// Filters on agentcode, position 11. With no match the method returns an empty BalanceInfo
		// and never null; with several matches, each pass overwrites the same object.
		BalanceInfo mBalanceInfo = new BalanceInfo(); 
		String selectQuery = "SELECT  * FROM " + TB_BALANCE_INFO + " where agentcode=?;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, new String[] { String.valueOf(agent_code) });

		// looping through all rows
		if (csr.moveToFirst()) {
			do {
				// Positions follow onCreate: 1 bal_date, 4 pre_balance, 6 tot_balance, 7
				// amount_collected, 10 status. unit_code, agent_name and current_bill are not
				// copied.
				mBalanceInfo.setBal_date(csr.getString(1));
				mBalanceInfo.setPre_balance(csr.getString(4));
				mBalanceInfo.setTot_balance(csr.getString(6));
				mBalanceInfo.setAmount_collected(csr.getString(7));
				mBalanceInfo.setStatus(csr.getString(10));
			} while (csr.moveToNext());
		}
		return mBalanceInfo;
	}

	/**
	 * Lists every balance row, highest id first, copying fields by column name. status and
	 * agentcode are left out of the result.
	 */
	public ArrayList<BalanceInfo> getAllBalaceInfo() {
		ArrayList<BalanceInfo> balList = new ArrayList<BalanceInfo>();
		String selectQuery = "SELECT  * FROM " + TB_BALANCE_INFO + " order by id desc;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (csr.moveToFirst()) {
			do {
				BalanceInfo mBalanceInfo = new BalanceInfo();
				mBalanceInfo.setBal_date(csr.getString(csr.getColumnIndex(bal_date)));
				mBalanceInfo.setAgent_name(csr.getString(csr.getColumnIndex(agent_name)));
				mBalanceInfo.setPre_balance(csr.getString(csr.getColumnIndex(pre_balance)));
				mBalanceInfo.setCurrent_bill(csr.getString(csr.getColumnIndex(current_bill)));
				mBalanceInfo.setTot_balance(csr.getString(csr.getColumnIndex(tot_balance)));
				mBalanceInfo.setAmount_collected(csr.getString(csr.getColumnIndex(amount_collected)));
				mBalanceInfo.setReq_sec_deposit(csr.getString(csr.getColumnIndex(req_sec_deposit)));
				mBalanceInfo.setAv_sec_deposit(csr.getString(csr.getColumnIndex(av_sec_deposit)));
				
				// Added report list
				balList.add(mBalanceInfo);
			} while (csr.moveToNext());
		}
		return balList;
	}

	public ArrayList<HashMap<String, String>> getRemittanceReport() {
		ArrayList<HashMap<String, String>> repList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Sums amount per created_date over collections already marked 'Paid', leaving deposits
		// out. SQLite converts the TEXT amounts inside sum(), so rows '100' and '50.5' on the same
		// date give amt '150.5'. A NULL collection_type_dname makes the != test NULL, so such rows
		// are not summed.
		Cursor csr=db.rawQuery("SELECT sum(amount) as amt,created_date FROM 'tb_agent_collection' where remittence_status='Paid' and collection_type_dname !='Deposit' group by created_date;", null);
		repList.clear();
		// looping through all rows and adding to list
		if (csr.moveToFirst()) {
			do {
				HashMap<String, String> hMap = new HashMap<String, String>();
				
				hMap.put("amt", csr.getString(csr.getColumnIndex("amt")));
				hMap.put("created_date", csr.getString(csr.getColumnIndex("created_date")));

				// Added report list
				repList.add(hMap);
			} while (csr.moveToNext());
		}
		return repList;
	}

	public ArrayList<BalanceInfo> getAgentBalaceInfo() {
		ArrayList<BalanceInfo> balList = new ArrayList<BalanceInfo>();
		// Lists every balance row together with collectedamt, the sum of non-deposit collection
		// amounts whose agent_code equals the row's agentcode. With no such collections the
		// subquery yields NULL, and getString returns null for amount_collected.
		String selectQuery = "SELECT b.*,(SELECT sum(amount) FROM 'tb_agent_collection' where agent_code=b.agentcode and collection_type_dname !='Deposit') as collectedamt from tb_balance_info b;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (csr.moveToFirst()) {
			do {
				BalanceInfo mBalanceInfo = new BalanceInfo();
				mBalanceInfo.setBal_date(csr.getString(csr.getColumnIndex(bal_date)));
				mBalanceInfo.setAgent_name(csr.getString(csr.getColumnIndex(agent_name)));
				mBalanceInfo.setPre_balance(csr.getString(csr.getColumnIndex(pre_balance)));
				mBalanceInfo.setCurrent_bill(csr.getString(csr.getColumnIndex(current_bill)));
				mBalanceInfo.setTot_balance(csr.getString(csr.getColumnIndex(tot_balance)));
				// amount_collected is filled from the computed collectedamt alias, not from the
				// stored amount_collected column.
				mBalanceInfo.setAmount_collected(csr.getString(csr.getColumnIndex("collectedamt")));
				mBalanceInfo.setReq_sec_deposit(csr.getString(csr.getColumnIndex(req_sec_deposit)));
				mBalanceInfo.setAv_sec_deposit(csr.getString(csr.getColumnIndex(av_sec_deposit)));
				
				// Added report list
				balList.add(mBalanceInfo);
			} while (csr.moveToNext());
		}
		return balList;
	}

	/**
	 * Same mapping as getAllBalaceInfo, limited to bal_date BETWEEN from_date AND to_date with
	 * both ends included. The values compare as text, so both arguments need the stored
	 * year-month-day form; with from_date later than to_date nothing matches.
	 */
	public ArrayList<BalanceInfo> getAllBalaceInfo(String from_date,String to_date) {
		ArrayList<BalanceInfo> balList = new ArrayList<BalanceInfo>();
		String selectQuery = "SELECT  * FROM " + TB_BALANCE_INFO + " where bal_date BETWEEN ? AND ? order by id desc;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, new String[] { String.valueOf(from_date), String.valueOf(to_date) });

		// looping through all rows and adding to list
		if (csr.moveToFirst()) {
			do {
				BalanceInfo mBalanceInfo = new BalanceInfo();
				mBalanceInfo.setBal_date(csr.getString(csr.getColumnIndex(bal_date)));
				mBalanceInfo.setAgent_name(csr.getString(csr.getColumnIndex(agent_name)));
				mBalanceInfo.setPre_balance(csr.getString(csr.getColumnIndex(pre_balance)));
				mBalanceInfo.setCurrent_bill(csr.getString(csr.getColumnIndex(current_bill)));
				mBalanceInfo.setTot_balance(csr.getString(csr.getColumnIndex(tot_balance)));
				mBalanceInfo.setAmount_collected(csr.getString(csr.getColumnIndex(amount_collected)));
				mBalanceInfo.setReq_sec_deposit(csr.getString(csr.getColumnIndex(req_sec_deposit)));
				mBalanceInfo.setAv_sec_deposit(csr.getString(csr.getColumnIndex(av_sec_deposit)));
				
				// Added report list
				balList.add(mBalanceInfo);
			} while (csr.moveToNext());
		}
		return balList;
	}

	
	

	// Sum of collected amounts of the agent (deposits excluded)
	public double getSumAmountCollected(String agent_code) {
		// Adds up one agent's non-deposit amounts in Java. Example: amounts '100' and '250.5' give
		// 350.5, and no rows give 0. A NULL amount makes parseDouble throw NullPointerException
		// and a non-numeric one NumberFormatException; either exception leaves the method.
		double amt = 0;
		String selectQuery = "SELECT amount FROM " + TB_AGENT_COLLECTION + " where agent_code=? and collection_type_dname !='Deposit';";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, new String[] { String.valueOf(agent_code) });

		// looping through all rows and summing up
		if (csr.moveToFirst()) {
			do {
				amt += Double.parseDouble(csr.getString(0));
			} while (csr.moveToNext());
		}
		return amt;
	}

	// Sum of deposit amounts of the agent
	public double getSumAmountDeposit(String agent_code) {
		// Mirror of getSumAmountCollected restricted to rows whose collection_type_dname equals
		// 'Deposit', so the two sums never count the same row.
		double amt = 0;
		String selectQuery = "SELECT amount FROM " + TB_AGENT_COLLECTION + " where agent_code=? and collection_type_dname ='Deposit';";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, new String[] { String.valueOf(agent_code) });

		// looping through all rows and summing up
		if (csr.moveToFirst()) {
			do {
				amt += Double.parseDouble(csr.getString(0));
			} while (csr.moveToNext());
		}
		return amt;
	}

	/**
	 * Single insert into tb_payment_mode. The trailing underscores keep the parameters apart from
	 * the mode and mode_id fields used as column keys.
	 */
	public long addPaymentMode(String mode_, String modeid_) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(mode, mode_);
		values.put(mode_id, modeid_);
		
		long num = db.insert(TB_PAYMENT_MODE, null, values);
		db.close();
		return num;
	}

	// Add Payment Mode list
	public long syncPaymentMode(ArrayList<PaymentMode> arrPaymentMode) {
		// Loads the server's payment modes in one transaction. PaymentMode's getId value goes into
		// mode_id, while id stays the local autoincrement. Nothing here removes earlier rows, so
		// repeated calls append another copy of the list.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (PaymentMode get : arrPaymentMode) {
			values.put(mode, get.getMode());
			values.put(mode_id, get.getId());
			db.insert(TB_PAYMENT_MODE, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	/**
	 * Single agent insert with the column reuse described at tb_agent_details: the display value
	 * goes to prior_to_bill, the unit code to tot_balance, the habitation code to collected_amount
	 * and the habitation name to net_balance.
	 */
	public long addAgentInfo(AgentInfo mAgentInformation) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(agent_name, mAgentInformation.getAgent_name());
		values.put(mobileno, mAgentInformation.getMobile_no());
		values.put(prior_to_bill, mAgentInformation.getAgentCodeAgentName());
		values.put(tot_balance, mAgentInformation.getUnitCode());
		values.put(collected_amount, mAgentInformation.getHabitationCode());
		values.put(net_balance, mAgentInformation.getHabitationName());
		values.put(amount, mAgentInformation.getAmount());
		
		long num = db.insert(TB_AGENT_DET, null, values);
		db.close();
		return num;
	}

	// Add Agent Info list
	public long addAgentInfoOptimize(ArrayList<AgentInfo> arrAgents) {
		// Bulk agent load with the same column reuse as addAgentInfo, plus indent, srdivision_id,
		// srdivision_name, unitcode and status. total_copies, stall_copies and line_copies keep
		// their '0' default until updateDailyIntent or updateAllDailyIndent write them.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (AgentInfo get : arrAgents) {
			values.put(agent_name, get.getAgent_name());
			values.put(mobileno, get.getMobile_no());
			values.put(prior_to_bill, get.getAgentCodeAgentName());
			values.put(tot_balance, get.getUnitCode());
			values.put(collected_amount, get.getHabitationCode());
			values.put(net_balance, get.getHabitationName());
			values.put(amount, get.getAmount());
			values.put(indent, get.getIndent());
			values.put(srdivision_id, get.getSrdivision());
			values.put(srdivision_name, get.getSrdivisionname());
			values.put(unitcode, get.getUnitcode());
			values.put(status, get.getStatus());

			db.insert(TB_AGENT_DET, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	/**
	 * Stores only the habitation code and name, so getGeoInfo returns null codes such as
	 * villagecode for rows added here.
	 */
	public long addGeoInfo(GeoInfo mGeoInfo) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(habitationcode, mGeoInfo.getHabitationcode());
		values.put(habitationname, mGeoInfo.getHabitationname());
		
		long num = db.insert(TB_GEO_INFO, null, values);
		db.close();
		return num;
	}

	// Add Geo Info list
	public long addGeoInfoOptimized(ArrayList<GeoInfo> arrGeoInfo) {
		// Full geo load in one transaction: each GeoInfo supplies all thirteen value columns of
		// tb_geoinfo.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (GeoInfo get : arrGeoInfo) {
			values.put(habitationcode, get.getHabitationcode());
			values.put(habitationname, get.getHabitationname());
			values.put(unitcode, get.getUnitcode());
			values.put(statecode, get.getStatecode());
			values.put(statename, get.getStatename());
			values.put(districtcode, get.getDistrictcode());
			values.put(districtname, get.getDistrictname());
			values.put(constcode, get.getConstcode());
			values.put(constname, get.getConstname());
			values.put(mandalcode, get.getMandalcode());
			values.put(mandalname, get.getMandalname());
			values.put(villagecode, get.getVillagecode());
			values.put(villagename, get.getVillagename());
			
			db.insert(TB_GEO_INFO, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}
	//  Add srdivision
	public long addSRDInfoOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		// SRDInfo's division code and name fill tb_srd_info in one transaction, and getSRDInfo
		// reads them back into the same two SRDInfo fields.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(divisioncode, get.getmDivisioncode());
			values.put(divisionname, get.getmDivisionname());
			
			
			db.insert(TB_SRD_INFO, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}
	//  Add Reason local table
	public long addReasonOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		// SRDInfo serves here as a plain code-and-name pair: its division code becomes reason_id
		// and its division name reason_name. The drop, approved, non-reduced, cir and inc loaders
		// below reuse this pairing, each with its own table and columns.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(reason_id, get.getmDivisioncode());
			values.put(reason_name, get.getmDivisionname());
			db.insert(TB_REASON, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}
	
	//  Add Drop Reason local table
	public long addDropReasonOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		// The same pairing into tb_drop_reason. getProReasonID later maps a reason_id back to its
		// reason_name here.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(reason_id, get.getmDivisioncode());
			values.put(reason_name, get.getmDivisionname());
			db.insert(TB_DROP_REASON, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	//  Add Approved status local table
	public long addApprovedStatusOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		// The division code and name become asid and asname, which getApprovedStatus returns under
		// those keys.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(asid, get.getmDivisioncode());
			values.put(asname, get.getmDivisionname());
			db.insert(TB_APPROVED_STATUS, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	//  Add NoN Reduced  Reason local table
	public long addNoNReducedReasonOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		// The code and name become rid and reason in tb_non_reduced_reason, read by
		// getNonReducedReason.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(rid, get.getmDivisioncode());
			values.put(reason, get.getmDivisionname());
			db.insert(TB_NON_REDUCED_REASON, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	/**
	 * The same rid and reason pairing into tb_cir_reason, read by getCirReason.
	 */
	public long addCirReasonOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(rid, get.getmDivisioncode());
			values.put(reason, get.getmDivisionname());
			db.insert(TB_CIR_REASON, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}
	
	/**
	 * The same rid and reason pairing into tb_increasing_reason, read by getIncReasons.
	 */
	public long addIncReasonOptimized(ArrayList<SRDInfo> arrSRDInfo) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			values.put(rid, get.getmDivisioncode());
			values.put(reason, get.getmDivisionname());
			db.insert(TB_INC_REASON, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	/**
	 * Each Units entry supplies all four value columns of tb_units in one transaction; the result
	 * is 0 whatever happens.
	 */
	public long addUnitsOptimized(ArrayList<Units> arrUnits) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (Units get : arrUnits) {
			values.put(unitcode, get.getUnitcode());
			values.put(unitname, get.getUnitname());
			values.put(branchcode, get.getBranchcode());
			values.put(statecode, get.getStatecode());
			db.insert(TB_UNITS, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}


    /**
     * Database TransActions Optimized.
     */

    public long addTCReasonOptimized(ArrayList<SRDInfo> beanses)
    {
        // SRDInfo's code and name become tid and description in tb_tcreason, the same shape that
        // addTCStatusOptimized writes into the tcstatus table.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(tid, bean.getmDivisioncode());
            values.put(description, bean.getmDivisionname());
            db.insert(TB_TCREASON, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    public long addTCStatusOptimized(ArrayList<SRDInfo> beanses)
    {
        // The same tid and description pairing, into the table named tcstatus.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(tid, bean.getmDivisioncode());
            values.put(description, bean.getmDivisionname());
            db.insert(TB_TCSTATUS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    public long addBookingRejStatusOptimized(ArrayList<SRDInfo> beanses)
    {
        // Adds moduleinfo, from SRDInfo's module info, as a third column. getBookingRejReasons
        // returns it under the key 'moduleinfo'.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(rid, bean.getmDivisioncode());
            values.put(reason, bean.getmDivisionname());
            values.put(moduleinfo, bean.getmModuleinfo());
            db.insert(TB_BOOKING_REJ_REASON, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    public long addSchemesOptimized(ArrayList<SRDInfo> beanses)
    {
        // The division code and name become sid and scheme in tb_schemes, read by getSchemes.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(sid, bean.getmDivisioncode());
            values.put(scheme, bean.getmDivisionname());
            db.insert(TB_SCHEMES, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }

    public long addSPTLOptimized(ArrayList<SRDInfo> beanses)
    {
        // Writes sid, statusname and type. getSPTL reads all three back, and getTLStatus returns
        // statusname for one sid.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(sid, bean.getmDivisioncode());
            values.put(statusname, bean.getmDivisionname());
            values.put(type, bean.getmModuleinfo());
            db.insert(TB_SPTLSTATUS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }


    /**
     * Reverses addSPTLOptimized: statusname goes back into the division name, sid into the
     * division code and type into the module info. The literal column names equal the statusname,
     * sid and type fields.
     */
    public ArrayList<SRDInfo> getSPTL() {
        ArrayList<SRDInfo> beanses = new ArrayList<SRDInfo>();
        String selectQuery = "SELECT * FROM " + TB_SPTLSTATUS + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SRDInfo bean = new SRDInfo();
                bean.setmDivisionname(c.getString(c.getColumnIndex("statusname")));
                bean.setmDivisioncode(c.getString(c.getColumnIndex("sid")));
                bean.setmModuleinfo(c.getString(c.getColumnIndex("type")));
                beanses.add(bean);
            } while (c.moveToNext());
        }

        return beanses;
    }

    /**
     * Same shape as getSPTL, read from tb_imp_status.
     */
    public ArrayList<SRDInfo> getImpStatus() {
        ArrayList<SRDInfo> beanses = new ArrayList<SRDInfo>();
        String selectQuery = "SELECT * FROM " + TB_IMPSTATUS + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SRDInfo bean = new SRDInfo();
                bean.setmDivisionname(c.getString(c.getColumnIndex("statusname")));
                bean.setmDivisioncode(c.getString(c.getColumnIndex("sid")));
                bean.setmModuleinfo(c.getString(c.getColumnIndex("type")));
                beanses.add(bean);
            } while (c.moveToNext());
        }

        return beanses;
    }

    /**
     * The tb_imp_status counterpart of addSPTLOptimized, with the same three columns.
     */
    public long addImpStatusOptimized(ArrayList<SRDInfo> beanses)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(sid, bean.getmDivisioncode());
            values.put(statusname, bean.getmDivisionname());
            values.put(type, bean.getmModuleinfo());
            db.insert(TB_IMPSTATUS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }


    /**
     * Selects only the two value columns, so the local id is not part of the SRDInfo objects.
     */
    public ArrayList<SRDInfo> getSRDInfo() {
        ArrayList<SRDInfo> beanses = new ArrayList<SRDInfo>();
        String selectQuery = "SELECT divisioncode,divisionname FROM " + TB_SRD_INFO + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SRDInfo bean = new SRDInfo();
                bean.setmDivisionname(c.getString(c.getColumnIndex("divisionname")));
                bean.setmDivisioncode(c.getString(c.getColumnIndex("divisioncode")));

                beanses.add(bean);
            } while (c.moveToNext());
        }

        return beanses;
    }


    // Getting Mobile no according to Agent code
    public String getMobileNumberByAgentCode(String agent_name)
    {
        // Matches the argument against tb_agent_details.agent_name and returns position 2,
        // mobileno. No match gives ""; with several matches, the last row read is returned.
        String mobileno = "";
        String selectQuery = "SELECT  * FROM "+TB_AGENT_DET+" where agent_name=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(agent_name)});
        if (cursor.moveToFirst()) {
            do
            {
                mobileno = cursor.getString(2);
            }while (cursor.moveToNext());
        }
        return mobileno;
    }

    // Getting agency name (prior_to_bill) according to Agent code
    public String getAgentNameByAgentCode(String agent_name)
    {
        // Same lookup, but returns prior_to_bill, which the agent loaders fill from AgentInfo's
        // getAgentCodeAgentName. Returns "" when nothing matches.
        String agencyname = "";
        String selectQuery = "SELECT  * FROM "+TB_AGENT_DET+" where agent_name=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(agent_name)});
        if (cursor.moveToFirst()) {
            do
            {
                agencyname = cursor.getString(cursor.getColumnIndex(prior_to_bill));
            }while (cursor.moveToNext());
        }
        return agencyname;
    }

    // Getting geo info according to habitation name
    public GeoInfo getGeoInfo(String habitationname)
    {
        // Returns null when no tb_geoinfo row has this habitation name. Otherwise it builds a new
        // GeoInfo per match and keeps the last one. Only the codes are copied, not the names.
        GeoInfo geoInfo = null;
        String selectQuery = "SELECT * FROM "+TB_GEO_INFO+" where habitationname=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(habitationname)});
        if (cursor.moveToFirst()) {
            do
            {
                geoInfo = new GeoInfo();
                geoInfo.setHabitationcode(cursor.getString(cursor.getColumnIndex(habitationcode)));
                geoInfo.setUnitcode(cursor.getString(cursor.getColumnIndex(unitcode)));
                geoInfo.setStatecode(cursor.getString(cursor.getColumnIndex(statecode)));
                geoInfo.setDistrictcode(cursor.getString(cursor.getColumnIndex(districtcode)));
                geoInfo.setConstcode(cursor.getString(cursor.getColumnIndex(constcode)));
                geoInfo.setMandalcode(cursor.getString(cursor.getColumnIndex(mandalcode)));
                geoInfo.setVillagecode(cursor.getString(cursor.getColumnIndex(villagecode)));

            }while (cursor.moveToNext());
        }
        return geoInfo;
    }

    // Getting geo info according to habitation code
    public GeoInfo getGeoInfo1(String habitationcode1)
    {
        // The parameter is named habitationcode1 because the body still needs the habitationcode
        // field as the column name for getColumnIndex. A parameter named habitationcode would hide
        // the field and turn the lookup into a search for the argument's value as a column name.
        GeoInfo geoInfo = null;
        String selectQuery = "SELECT * FROM "+TB_GEO_INFO+" where habitationcode=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(habitationcode1)});
        if (cursor.moveToFirst()) {
            do
            {
                geoInfo = new GeoInfo();
                geoInfo.setHabitationcode(cursor.getString(cursor.getColumnIndex(habitationcode)));
                geoInfo.setUnitcode(cursor.getString(cursor.getColumnIndex(unitcode)));
                geoInfo.setStatecode(cursor.getString(cursor.getColumnIndex(statecode)));
                geoInfo.setDistrictcode(cursor.getString(cursor.getColumnIndex(districtcode)));
                geoInfo.setConstcode(cursor.getString(cursor.getColumnIndex(constcode)));
                geoInfo.setMandalcode(cursor.getString(cursor.getColumnIndex(mandalcode)));
                geoInfo.setVillagecode(cursor.getString(cursor.getColumnIndex(villagecode)));

            }while (cursor.moveToNext());
        }
        return geoInfo;
    }

    /**
     * Lists every agent. Positions 0 to 7 come from the select list: agent_name, mobileno,
     * prior_to_bill, tot_balance (unit code), collected_amount (habitation code), the habitation
     * and village names found in tb_geoinfo by that code, and indent. The copy counts are read by
     * name. A habitation code with no geo row leaves both names null.
     */
    public ArrayList<AgentInfo> getAgentInfo() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery ="SELECT a.agent_name,a.mobileno,a.prior_to_bill,a.tot_balance,a.collected_amount,(select habitationname from tb_geoinfo where habitationcode=a.collected_amount) as habitationname,a.indent,(select villagename from tb_geoinfo where habitationcode=a.collected_amount) as villagename,a.total_copies,a.stall_copies,a.line_copies FROM "+TB_AGENT_DET+" a;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                beans.setAgent_name(c.getString(0));
                beans.setMobile_no(c.getString(1));
                beans.setAgentCodeAgentName(c.getString(2));
                beans.setUnitCode(c.getString(3));
                beans.setHabitationCode(c.getString(4));
                beans.setHabitationName(c.getString(5));
                beans.setIndent(c.getString(6));
                beans.setVillagename(c.getString(7));
                beans.setTotal_copies(c.getString(c.getColumnIndex(total_copies)));
                beans.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                beans.setLine_copies(c.getString(c.getColumnIndex(line_copies)));

                // adding to Agentlist list
                agentbeans.add(beans);
            } while (c.moveToNext());
        }

        return agentbeans;
    }

    /**
     * Same columns and positions as getAgentInfo. The argument is compared with srdivision_id, so
     * only agents of that SR division are listed.
     */
    public ArrayList<AgentInfo> getAgentInfo1(String agentcode) {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery ="SELECT a.agent_name,a.mobileno,a.prior_to_bill,a.tot_balance,a.collected_amount,(select habitationname from tb_geoinfo where habitationcode=a.collected_amount) as habitationname,a.indent,(select villagename from tb_geoinfo where habitationcode=a.collected_amount) as villagename,a.total_copies,a.stall_copies,a.line_copies FROM "+TB_AGENT_DET+" a where srdivision_id=?;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(agentcode)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                beans.setAgent_name(c.getString(0));
                beans.setMobile_no(c.getString(1));
                beans.setAgentCodeAgentName(c.getString(2));
                beans.setUnitCode(c.getString(3));
                beans.setHabitationCode(c.getString(4));
                beans.setHabitationName(c.getString(5));
                beans.setIndent(c.getString(6));
                beans.setVillagename(c.getString(7));
                beans.setTotal_copies(c.getString(c.getColumnIndex(total_copies)));
                beans.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                beans.setLine_copies(c.getString(c.getColumnIndex(line_copies)));

                // adding to Agentlist list
                agentbeans.add(beans);
            } while (c.moveToNext());
        }

        return agentbeans;
    }

    /**
     * Like getAgentInfo with status added. Rows are filtered in Java, keeping those whose status
     * equals 'Active' ignoring case, so 'ACTIVE' stays while 'Inactive' and NULL are dropped.
     */
    public ArrayList<AgentInfo> getAgentInfoWithStatus() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery ="SELECT a.agent_name,a.mobileno,a.prior_to_bill,a.tot_balance,a.collected_amount,(select habitationname from tb_geoinfo where habitationcode=a.collected_amount) as habitationname,a.indent,(select villagename from tb_geoinfo where habitationcode=a.collected_amount) as villagename,a.total_copies,a.stall_copies,a.line_copies,a.status FROM "+TB_AGENT_DET+" a;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                beans.setAgent_name(c.getString(0));
                beans.setMobile_no(c.getString(1));
                beans.setAgentCodeAgentName(c.getString(2));
                beans.setUnitCode(c.getString(3));
                beans.setHabitationCode(c.getString(4));
                beans.setHabitationName(c.getString(5));
                beans.setIndent(c.getString(6));
                beans.setVillagename(c.getString(7));
                beans.setTotal_copies(c.getString(c.getColumnIndex(total_copies)));
                beans.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                beans.setLine_copies(c.getString(c.getColumnIndex(line_copies)));
                beans.setStatus(c.getString(c.getColumnIndex(status)));

                // The null test comes first so that equalsIgnoreCase is never called on a missing
                // status.
                if(c.getString(c.getColumnIndex(status))!= null && c.getString(c.getColumnIndex(status)).equalsIgnoreCase("Active")) {
                    // adding to Agentlist list
                    agentbeans.add(beans);
                }
            } while (c.moveToNext());
        }

        return agentbeans;
    }


    /**
     * Comma join of agents and tb_geoinfo on the habitation code stored in collected_amount, which
     * acts as an inner join: an agent with no geo row is left out, and one whose code matches two
     * geo rows appears twice. Every field is read by column name from the select list.
     */
    public ArrayList<AgentInfo> getPromotionalDet() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery = "SELECT a.agent_name,a.prior_to_bill,g.habitationname,g.statecode,g.statename,g.districtcode,g.districtname,g.constcode,g.constname,g.mandalcode,g.mandalname,g.villagecode,g.villagename,a.unitcode,g.habitationcode From tb_agent_details a,tb_geoinfo g where g.habitationcode=a.collected_amount;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                beans.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                beans.setAgentCodeAgentName(c.getString(c.getColumnIndex(prior_to_bill)));
                beans.setHabitationName(c.getString(c.getColumnIndex(habitationname)));
                beans.setStatecode(c.getString(c.getColumnIndex(statecode)));
                beans.setStatename(c.getString(c.getColumnIndex(statename)));
                beans.setDistrictcode(c.getString(c.getColumnIndex(districtcode)));
                beans.setDistrictname(c.getString(c.getColumnIndex(districtname)));
                beans.setConstcode(c.getString(c.getColumnIndex(constcode)));
                beans.setConstname(c.getString(c.getColumnIndex(constname)));
                beans.setMandalcode(c.getString(c.getColumnIndex(mandalcode)));
                beans.setMandalname(c.getString(c.getColumnIndex(mandalname)));
                beans.setVillagecode(c.getString(c.getColumnIndex(villagecode)));
                beans.setVillagename(c.getString(c.getColumnIndex(villagename)));
                beans.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                beans.setHabitationCode(c.getString(c.getColumnIndex(habitationcode)));
                // adding to Agentlist list
                agentbeans.add(beans);
            } while (c.moveToNext());
        }

        return agentbeans;
    }

    /**
     * Same join as getPromotionalDet, limited to one srdivision_id and then to 'Active' rows,
     * checked in Java after the query.
     */
    public ArrayList<AgentInfo> getPromotionalDetWithStatus1(String agentcode) {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery = "SELECT a.agent_name,a.prior_to_bill,g.habitationname,g.statecode,g.statename,g.districtcode,g.districtname,g.constcode,g.constname,g.mandalcode,g.mandalname,g.villagecode,g.villagename,a.unitcode,g.habitationcode,a.status From tb_agent_details a,tb_geoinfo g where g.habitationcode=a.collected_amount and srdivision_id=?;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(agentcode)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                beans.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                beans.setAgentCodeAgentName(c.getString(c.getColumnIndex(prior_to_bill)));
                beans.setHabitationName(c.getString(c.getColumnIndex(habitationname)));
                beans.setStatecode(c.getString(c.getColumnIndex(statecode)));
                beans.setStatename(c.getString(c.getColumnIndex(statename)));
                beans.setDistrictcode(c.getString(c.getColumnIndex(districtcode)));
                beans.setDistrictname(c.getString(c.getColumnIndex(districtname)));
                beans.setConstcode(c.getString(c.getColumnIndex(constcode)));
                beans.setConstname(c.getString(c.getColumnIndex(constname)));
                beans.setMandalcode(c.getString(c.getColumnIndex(mandalcode)));
                beans.setMandalname(c.getString(c.getColumnIndex(mandalname)));
                beans.setVillagecode(c.getString(c.getColumnIndex(villagecode)));
                beans.setVillagename(c.getString(c.getColumnIndex(villagename)));
                beans.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                beans.setHabitationCode(c.getString(c.getColumnIndex(habitationcode)));
                beans.setStatus(c.getString(c.getColumnIndex(status)));

                // As in getAgentInfoWithStatus, the row is added only when status is non-null and
                // equals 'Active' ignoring case.
                if(c.getString(c.getColumnIndex(status))!= null && c.getString(c.getColumnIndex(status)).equalsIgnoreCase("Active")) {

                    // adding to Agentlist list
                    agentbeans.add(beans);
                }
            } while (c.moveToNext());
        }

        return agentbeans;
    }

    /**
     * The srdivision-free form of getPromotionalDetWithStatus1, with the same 'Active' filter.
     */
    public ArrayList<AgentInfo> getPromotionalDetWithStatus() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery = "SELECT a.agent_name,a.prior_to_bill,g.habitationname,g.statecode,g.statename,g.districtcode,g.districtname,g.constcode,g.constname,g.mandalcode,g.mandalname,g.villagecode,g.villagename,a.unitcode,g.habitationcode,a.status From tb_agent_details a,tb_geoinfo g where g.habitationcode=a.collected_amount;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                beans.setAgent_name(c.getString(c.getColumnIndex(agent_name)));
                beans.setAgentCodeAgentName(c.getString(c.getColumnIndex(prior_to_bill)));
                beans.setHabitationName(c.getString(c.getColumnIndex(habitationname)));
                beans.setStatecode(c.getString(c.getColumnIndex(statecode)));
                beans.setStatename(c.getString(c.getColumnIndex(statename)));
                beans.setDistrictcode(c.getString(c.getColumnIndex(districtcode)));
                beans.setDistrictname(c.getString(c.getColumnIndex(districtname)));
                beans.setConstcode(c.getString(c.getColumnIndex(constcode)));
                beans.setConstname(c.getString(c.getColumnIndex(constname)));
                beans.setMandalcode(c.getString(c.getColumnIndex(mandalcode)));
                beans.setMandalname(c.getString(c.getColumnIndex(mandalname)));
                beans.setVillagecode(c.getString(c.getColumnIndex(villagecode)));
                beans.setVillagename(c.getString(c.getColumnIndex(villagename)));
                beans.setUnitcode(c.getString(c.getColumnIndex(unitcode)));
                beans.setHabitationCode(c.getString(c.getColumnIndex(habitationcode)));
                beans.setStatus(c.getString(c.getColumnIndex(status)));

                if(c.getString(c.getColumnIndex(status))!= null && c.getString(c.getColumnIndex(status)).equalsIgnoreCase("Active")) {

                    // adding to Agentlist list
                    agentbeans.add(beans);
                }
            } while (c.moveToNext());
        }

        return agentbeans;
    }

    /**
     * Maps each tb_subscribe row to a CirSubcribes id and name. The local list shares its name
     * with the model class: Java reads CirSubcribes as the type in the declaration and the new
     * expression, and as the list in the add call.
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
     * Maps each tb_publication row to a Publications id and name, looked up by column name.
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

    /**
     * Returns the current_bill of balance rows dated in the previous calendar month; the year is
     * ignored. Each result carries only current_bill.
     */
    public ArrayList<BalanceInfo> getCurrentBillTarget() {
        Calendar now = Calendar.getInstance(); // Gets the current date and time
        // Stepping back one month also rolls the year: in January, Calendar.MONTH becomes 11 and
        // month becomes 12. The +1 turns Calendar's zero-based month into the 1 to 12 form found
        // in the stored dates.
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
                // bal_date is split on '-' and the second piece must parse as the month, so
                // 'yyyy-MM-dd' gives MM. A null date or one without '-' throws inside the try, and
                // the row is skipped.
                try {
                    String billDate = c.getString(c.getColumnIndex(bal_date));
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

    /**
     * The pre_balance counterpart of getCurrentBillTarget, with the same previous-month test on
     * bal_date.
     */
    public ArrayList<BalanceInfo> getOldBillTarget() {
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

    /**
     * Uses the current month, not the previous one as the bill readers do. Only amount, at
     * position 23, is copied into the results; created_date, at position 7, decides the month.
     */
    public ArrayList<AgentCollection> getAgentsByCollectionType(String collecttype) {
        Calendar now = Calendar.getInstance(); // Gets the current date and time
        int month = now.get(Calendar.MONTH) + 1;
        ArrayList<AgentCollection> listCollection = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TB_AGENT_COLLECTION + " where collection_type_dname=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(collecttype)});
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentCollection agentCollection = new AgentCollection();
                agentCollection.setAmount(c.getString(23));
                try {
                    String billDate = c.getString(7);
                    String billdateArray[] = billDate.split("-");
                    int billdate = Integer.parseInt(billdateArray[1]);
                    if (month == billdate)
                        listCollection.add(agentCollection);

                } catch (Exception e) {

                }
            } while (c.moveToNext());
        }
        return listCollection;

    }

    /**
     * The array is sized from getCount before the loop, so it holds exactly one mode name
     * (position 1) per row, and an empty table gives a zero-length array.
     */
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
                list[i] = c.getString(1);
                i++;
            } while (c.moveToNext());
        }
        return list;

    }


    /**
     * The keys are the values of the mode and mode_id fields, which are 'mode' and 'mode_id', so
     * this returns the same maps as getPaymentModes1, which spells the keys as literals.
     */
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
                map.put(mode, cursor.getString(1));
                map.put(mode_id, cursor.getString(2));
                paymentModesIdsList.add(map);
            } while (cursor.moveToNext());
        }
        return paymentModesIdsList;

    }

    /**
     * Reads mode from position 1 and mode_id from position 2, one map per row.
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

    /**
     * Lists the collections of one payment mode that are still 'NotPaid', as candidates for a
     * remittance. record_id is selected twice, so both the 'id' and the 'record_id' key carry
     * record_id, not the local id. 'display_name' is the agent's prior_to_bill, or "" when no
     * agent matches.
     */
    public ArrayList<HashMap<String, String>> getAmountDetails(String mode) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        String selectQuery = "SELECT  a.record_id,a.agent_code,a.amount,(select prior_to_bill from tb_agent_details" +
                " where agent_name=a.agent_code) as agentname,a.record_id" +
                " FROM " + TB_AGENT_COLLECTION + " a where remittence_status='NotPaid' and payment_mode=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(mode)});

        // The logged text is the SQL with its placeholder, not the bound mode value.
        Log.i("selectQuery", selectQuery);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", c.getString(0));
                map.put("agent_code", c.getString(1));
                map.put("amount", c.getString(2));
                map.put("display_name", c.getString(3) != null ? c.getString(3) : "");
                map.put("record_id", c.getString(4));
                list.add(map);
            } while (c.moveToNext());
        }
        return list;
    }

    /**
     * Single insert of a collection type name and its server id; returns the rowid or -1.
     */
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

    /**
     * Same sizing as getPaymentModes: one collection type name, from position 1, per row.
     */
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
                list[i] = c.getString(1);
                i++;
            } while (c.moveToNext());
        }
        return list;

    }

    /**
     * Each map uses the collection_type and collection_id field values as keys, read from
     * positions 1 and 2.
     */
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
                map.put(collection_type, c.getString(1));
                map.put(collection_id, c.getString(2));
                collectionTypesIds.add(map);
            } while (c.moveToNext());
        }
        return collectionTypesIds;

    }

    /**
     * Despite its name, this only reads. The caller passes ids together with a matching
     * placeholder list: ids {"R1","R2"} with where "?,?" builds record_id in (?,?). The number of
     * placeholders must equal ids.length, or the binding fails. Each map holds agent_code
     * (position 1), created_date (7) and amount (23).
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
                map.put(agent_code, cursor.getString(1));
                map.put(created_date, cursor.getString(7));
                map.put(amount, cursor.getString(23));
                collectionItems.add(map);
            } while (cursor.moveToNext());
        }
        return collectionItems;
    }

    /**
     * Single insert into tb_bank_info; returns the rowid or -1.
     */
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
     * Loads the payment banks in one transaction. getBank fills bank_name and getId fills bank_id.
     */
    public long syncBankInfo(ArrayList<PaymentBanks> paymentBanks) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (PaymentBanks bank : paymentBanks) {
            values.put(bank_name, bank.getBank()); // Bank Name
            values.put(bank_id, bank.getId());
            // Inserting Row
            db.insert(TB_BANK_INFO, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection

        return 0;
    }

    /**
     * Same as syncBankInfo, but into tb_re_bank_info, read by getReBankNameIds.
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
     * The loop variable named type hides the static type field inside the loop, which does no harm
     * because no key here uses that field.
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
     * Inserts each subscription id and name in one transaction.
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
     * The loop variable carries the class name Publications; inside the loop the name refers to
     * the element, and its getters fill the two columns.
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
     * Puts the server's id into the plain INTEGER id column along with the type name. Rows from
     * earlier calls stay in place.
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
     * Stores user types into tb_user_type, using FeedbackTypes as a generic id-and-name pair.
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
     * One bank name, from position 1, per tb_bank_info row, in table order.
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

    /**
     * Selects only the habitation name, habitation code and village name. The list returned is the
     * alGeo field itself.
     */
    public ArrayList<GeoInfo> getAreas() {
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

    /**
     * The keys are the literals 'id' and 'user_type', filled by column name.
     */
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
                map.put("id", cursor.getString(cursor.getColumnIndex(id)));
                map.put("user_type", cursor.getString(cursor.getColumnIndex(user_type)));
                userTypes.add(map);
            } while (cursor.moveToNext());
        }
        return userTypes;
    }

    /**
     * Returns rid and reason for each row of tb_increasing_reason.
     */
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

    /**
     * Returns rid, reason and moduleinfo per row; callers get entries of every module together.
     */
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
                map.put("moduleinfo", cursor.getString(cursor.getColumnIndex(moduleinfo)));

                VacReasons.add(map);
            } while (cursor.moveToNext());
        }
        return VacReasons;
    }

    /**
     * Returns sid and scheme per tb_schemes row.
     */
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

    /**
     * Returns rid and reason per tb_cir_reason row.
     */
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

    /**
     * Returns asid and asname per approved status row.
     */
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

    /**
     * Returns rid and reason per tb_non_reduced_reason row.
     */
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

    /**
     * The keys are the subcription_id and subcription_name field values, unlike the literal keys
     * of the reason readers.
     */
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
                map.put(subcription_id, cursor.getString(cursor.getColumnIndex(subcription_id)));
                map.put(subcription_name, cursor.getString(cursor.getColumnIndex(subcription_name)));
                subscribes.add(map);
            } while (cursor.moveToNext());
        }
        return subscribes;
    }

    /**
     * Returns the user_type at position 1 of the row with this id, or " - " when none matches. The
     * connection is closed before a match is returned.
     */
    public String getUserTypesByID(String userId) {
        String name = " - ";
        String selectQuery = "SELECT  * FROM " + TB_USER_TYPE + " where id=" + userId;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            name = cursor.getString(1);
            database.close();
            return name;
        }
        return name;
    }

    /**
     * get tb_status
     **/
    public String getTLStatus(String billno) {
        // The argument is compared with sid, and position 2 (statusname) is returned; " - " means
        // no match.
        String selectQuery = "SELECT  * FROM " + TB_SPTLSTATUS + " where sid=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(billno)});
        if (cursor.moveToFirst()) {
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
        // Maps a drop reason id to its reason_name, or "" when the id is not in tb_drop_reason.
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
     * The bound-parameter form of getUserTypesByID, with the same " - " result on no match.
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

    /**
     * Each map holds reason_id and reason_name from tb_reason.
     */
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
                map.put("reason_id", cursor.getString(cursor.getColumnIndex(reason_id)));
                map.put("reason_name",
                        cursor.getString(cursor.getColumnIndex(reason_name)));
                arr.add(map);

            } while (cursor.moveToNext());
        }
        return arr;
    }

    /**
     * Each map holds reason_id and reason_name from tb_drop_reason.
     */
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
                map.put("reason_id", cursor.getString(cursor.getColumnIndex(reason_id)));
                map.put("reason_name",
                        cursor.getString(cursor.getColumnIndex(reason_name)));
                arr.add(map);

            } while (cursor.moveToNext());
        }
        return arr;
    }

    /**
     * Reads by position, bank_name at 1 and bank_id at 2, matching the tb_bank_info layout.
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
     * Same positions, read from tb_re_bank_info.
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
        // Returns only rows still marked 'no'; is_rec_modify is not consulted here. The positions
        // follow the tb_drop_copies order in onCreate.
        ArrayList<DropCopies> dropCopiesList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_DROP_COPIES + " where is_uploaded='no';";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DropCopies dropCopies = new DropCopies();
                dropCopies.setAgent_code(cursor.getString(1));
                dropCopies.setAgent_name(cursor.getString(2));
                dropCopies.setCity_village(cursor.getString(3));
                dropCopies.setArea(cursor.getString(4));
                dropCopies.setSubname(cursor.getString(7));
                dropCopies.setEmpid(cursor.getString(8));
                dropCopies.setHouseno(cursor.getString(9));
                dropCopies.setStreet(cursor.getString(10));
                dropCopies.setPincode(cursor.getString(11));
                dropCopies.setMobileno(cursor.getString(12));
                dropCopies.setStartdate(cursor.getString(13));
                dropCopies.setEnddate(cursor.getString(14));
                dropCopies.setReason(cursor.getString(15));
                dropCopies.setRemarks(cursor.getString(16));
                dropCopies.setRecord_id(cursor.getString(17));
                // is_uploaded, at position 18, is copied too, so every returned model carries
                // 'no'.
                dropCopies.setIs_uploaded(cursor.getString(18));
                dropCopiesList.add(dropCopies);
            } while (cursor.moveToNext());
        }
        return dropCopiesList;
    }

    // Get All Remittence
    public ArrayList<Remittence> getAllRemittence() {
        // Collects remittances to send: new ones ('no') and edited ones (is_rec_modify='yes').
        // updateRemittence clears both conditions after a send.
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_REMITTENCE + " where is_uploaded='no' or is_rec_modify='yes';";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Remittence remittence = new Remittence();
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
                // Positions 11, 14, 15, 18, 19 and 22 are not read here; 12 and 13 are created_by
                // and created_on.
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
        // Lists uploaded remittances newest first. The local id from position 0 becomes a String,
        // so updateRemittenceOfflineData can later match it with id=?.
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  ar.* FROM " + TB_AGENT_REMITTENCE + " ar where is_uploaded='yes' order by id desc;";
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
     * Same mapping, limited to created_on BETWEEN fromdate AND todate, with both ends included and
     * the values compared as text.
     */
    public ArrayList<Remittence> getAllRemittences(String fromdate, String todate) {
        ArrayList<Remittence> remittenceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  ar.* FROM " + TB_AGENT_REMITTENCE + " ar where created_on BETWEEN ? AND ? AND is_uploaded='yes' order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();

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
     * Returns null when no row has this id; otherwise the Remittence built from the last row read.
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
                remittence.setComma_ids(cursor.getString(20));
                remittenceList.add(remittence);
            } while (cursor.moveToNext());
        }
        return remittence;
    }

    // Get Remittence  Payment Details.......
    public ArrayList<Remittence> getRemittencesDetByPaymentMode(String mode) {
        // Filters on payment_mode only, so uploaded and pending remittances are returned alike.
        ArrayList<Remittence> remittenceList = new ArrayList<Remittence>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_REMITTENCE + " where " + payment_mode + "=?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{mode});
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
        // The argument is compared with is_uploaded. "no" returns rows not yet sent plus any with
        // is_rec_modify='yes', so upload code gets new and edited collections in one list.
        ArrayList<AgentCollection> agentCollectionList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_AGENT_COLLECTION + " where is_uploaded=? or is_rec_modify='yes';";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(b)});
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
                // Position 31 is remittence_status, 34 agentname_agentcode and 36 otp_mobile_no.
                // The dname columns at 32 and 33 are not copied here.
                collection.setRemittacne_status(cursor.getString(31));
                collection.setAgentname_agentcode(cursor.getString(34));
                collection.setOTPMobileNo(cursor.getString(36));
                agentCollectionList.add(collection);
            } while (cursor.moveToNext());
        }
        return agentCollectionList;
    }

    /**
     * Returns the habitation names in table order. The array is sized from getCount, so an empty
     * table gives a zero-length array.
     */
    public String[] getHabitationName() {
        ArrayList<String> strings = new ArrayList<>();
        String query = "SELECT habitationname FROM tb_geoinfo;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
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
        // "All" selects every uploaded collection; any other value is bound as agent_code. Two
        // subqueries add agentname, the prior_to_bill of the agent whose agent_name equals the
        // collection's agent_code, and hbname, the habitation name for that agent's
        // collected_amount.
        ArrayList<AgentCollection> agentCollectionList = new ArrayList<AgentCollection>();
        // Select All Query
        String selectQuery = "";
        String[] selectArgs = null;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the +1 matches the MM piece of created_date.
        int cmonth = calendar.get(Calendar.MONTH) + 1;
        if (b.equals("All")) {
            // Select All Query
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in (select collected_amount from tb_agent_details where agent_name = a.agent_code )) as hbname" +
                    " FROM tb_agent_collection a where is_uploaded='yes' order by id desc;";
        } else {
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in (select collected_amount from tb_agent_details where agent_name = a.agent_code )) as hbname FROM tb_agent_collection a where is_uploaded='yes' and agent_code=? order by id desc;";
            selectArgs = new String[]{b};
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AgentCollection collection = new AgentCollection();
                // Column positions follow tb_agent_collection first and the appended subquery
                // columns after it. Positions 18, 24, 31, 34, 37, 38 are not read here.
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
                // habitationname is set from position 35 here and again from hbname at 40 below;
                // the second call decides the final value.
                collection.setHabitationname(cursor.getString(35));
                collection.setOTPMobileNo(cursor.getString(36));
                // Indexes 39 and 40 are the agentname and hbname subquery columns
                // appended after a.*.
                collection.setAgentname_agentcode(cursor.getString(39));
                collection.setHabitationname(cursor.getString(40));
                // keep only records created in the current month
                try {
                    // Example: when cmonth is 6, a created_date of the form 'yyyy-06-dd' is kept
                    // and 'yyyy-05-dd' is dropped; the year is not checked. A null or malformed
                    // date throws and skips the row.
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
        // Variant without the hbname subquery, so agentname lands at position 39 and nothing
        // exists at 40. remittence_status (31) is copied here, unlike in
        // getAllAgentCollectionByAgentId.
        ArrayList<AgentCollection> agentCollectionList = new ArrayList<AgentCollection>();
        // Select All Query
        String selectQuery = "";
        String[] selectArgs = null;
        Calendar calendar = Calendar.getInstance();
        int cmonth = calendar.get(Calendar.MONTH) + 1;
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
                collection.setAgentname_agentcode(cursor.getString(39));
                // keep only records created in the current month
                try {
                    if (cmonth == Integer.parseInt(cursor.getString(7).split("-")[1])) {
                        agentCollectionList.add(collection);
                    }
                } catch (Exception e) {

                }
            } while (cursor.moveToNext());
        }
        return agentCollectionList;
    }

    // Returns the uploaded agent collections of the current month, for one agent or for "All"
    public ArrayList<AgentCollection> getAllAgentCollectionByAgentId1(String agent_id) {

        // Same query, positions and current-month filter as getAllAgentCollectionByAgentId,
        // including the second habitationname write from hbname.
        ArrayList<AgentCollection> aclist = new ArrayList<AgentCollection>();

        Calendar cal = Calendar.getInstance();
        int c_month = cal.get(Calendar.MONTH) + 1;

        String selectQuery;
        String[] selectionArgs = null;

        if (agent_id.equals("All")) {
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in " +
                    "(select collected_amount from tb_agent_details where agent_name = a.agent_code )) as hbname " +
                    "FROM tb_agent_collection a where is_uploaded='yes' order by id desc;";
        } else {
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in " +
                    "(select collected_amount from tb_agent_details where agent_name = a.agent_code )) as hbname " +
                    "FROM tb_agent_collection a where is_uploaded='yes' and agent_code=? order by id desc;";
            selectionArgs = new String[]{agent_id};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AgentCollection ac = new AgentCollection();
                ac.setId("" + cursor.getInt(0));
                ac.setAgent_code(cursor.getString(1));
                ac.setPre_balance(cursor.getString(2));
                ac.setCurrent_bill(cursor.getString(3));
                ac.setTot_balance(cursor.getString(4));
                ac.setReq_sec_deposit(cursor.getString(5));
                ac.setAv_sec_deposit(cursor.getString(6));
                ac.setCreated_date(cursor.getString(7));
                ac.setAmount_collected(cursor.getString(8));
                ac.setCollection_type(cursor.getString(9));
                ac.setPayment_mode(cursor.getString(10));
                ac.setImage(cursor.getString(11));
                ac.setSent_opt(cursor.getString(12));
                ac.setOpt(cursor.getString(13));
                ac.setFollowup_date(cursor.getString(14));
                ac.setRemarks(cursor.getString(15));
                ac.setImage_path(cursor.getString(16));
                ac.setRecord_id(cursor.getString(17));
                ac.setInstrument_no(cursor.getString(19));
                ac.setPayment_bank(cursor.getString(20));
                ac.setPayment_date(cursor.getString(21));
                ac.setNet_balance(cursor.getString(22));
                ac.setAmount(cursor.getString(23));
                ac.setOffline_type(cursor.getString(25));
                ac.setUnit_code(cursor.getString(26));
                ac.setLat(cursor.getString(27));
                ac.setLng(cursor.getString(28));
                ac.setUpdated_lat(cursor.getString(29));
                ac.setUpdated_lng(cursor.getString(30));
                ac.setCollection_type_dname(cursor.getString(32));
                ac.setPayment_mode_dname(cursor.getString(33));

                ac.setHabitationname(cursor.getString(35));
                ac.setOTPMobileNo(cursor.getString(36));
                ac.setAgentname_agentcode(cursor.getString(39));
                ac.setHabitationname(cursor.getString(40));

                // only records created in the current month are kept
                try {
                    // Splitting on '-' gives the month at index 1 for 'yyyy-MM-dd'. Parsing turns
                    // '06' into 6 to compare with c_month.
                    String[] mdate = cursor.getString(7).split("-");
                    if (c_month == Integer.parseInt(mdate[1]))
                        aclist.add(ac);
                } catch (Exception e) {
                }

            } while (cursor.moveToNext());
        }


        return aclist;
    }

    //Resets the image column of a record in the given table to '0'
    public int removeImage(String type, String id) {
        // type is the table name, not a value, and rows are matched by record_id. That fits only
        // tables having both image and record_id: tb_agent_collection and tb_agent_remittence.
        // Returns the number of rows changed.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(image, "0");

        // updating row
        return db.update(type, values, " record_id= ?", new String[]{id});
    }

    /**
     * The parameters do not line up with the columns by name: fs goes into status, status into
     * remarks, remarks into reason, while rcremarks and fstatus go to their own columns. Example:
     * (fs="S", status="R", remarks="X", …) stores status S, remarks R and reason X. Rows are
     * matched by record_id.
     */
    public int updateDropCopyRCRemarks
            (String fs, String status, String remarks, String rcremarks, String id, String fstatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The this-qualified names reach the static column fields that the parameters hide.
        // Without the qualifier, the parameter values would be used as column names.
        values.put(this.status, fs);
        values.put(this.remarks, status);
        values.put(this.rcremarks, rcremarks);
        values.put(this.reason, remarks);
        values.put(this.fstatus, fstatus);

        // updating row
        return db.update(this.TB_DROP_COPIES, values, " record_id= ?", new String[]{id});
    }


    //Marks the drop copy record with the given record_id as uploaded
    public int updateDropCopy(String id) {
        // Returns the number of rows changed; 0 means no drop copy has that record_id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_uploaded, "yes");

        // updating row
        return db.update(this.TB_DROP_COPIES, values, " record_id= ?", new String[]{id});
    }

    //Method is used upload status is_uploaded to yes
    public int updateAgentCollection(String id) {
        // Returns the count of rows changed, matched by record_id rather than the local id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_uploaded, "yes");

        // updating row
        return db.update(this.TB_AGENT_COLLECTION, values, " record_id= ?", new String[]{id});
    }

    //Method is used to change the modify status is_rec_modify to no
    public int updateAgentCollectionOfflineStatus(String id) {
        // Clearing is_rec_modify takes the row out of getAllAgentCollection's is_rec_modify='yes'
        // branch once an edit has been sent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_rec_modify, "no");

        // updating row
        return db.update(this.TB_AGENT_COLLECTION, values, " record_id= ?", new String[]{id});
    }

    /**
     * Records an edit to a remittance. Matched by local id, it stores the remarks, updated
     * coordinates and who and when, and sets is_rec_modify='yes' so getAllRemittence and
     * uploadedRecordsCount include the row again. The offline_type argument is written as given.
     */
    public int updateRemittenceOfflineData(Remittence remittence, String offline_type) {
        String id = remittence.getId();
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(remarks, remittence.getRemarks());
        values.put(updated_lat, remittence.getUpdated_lat());
        values.put(updated_lng, remittence.getUpdated_lng());
        values.put(updated_on, remittence.getUpdated_on());
        values.put(updated_by, remittence.getUpdated_by());
        values.put(is_rec_modify, "yes");
        values.put(this.offline_type, offline_type);

        // updating row
        return db.update(this.TB_AGENT_REMITTENCE, values, " id= ?", new String[]{id});
    }

    /**
     * After this, the collection drops out of getAmountDetails, which lists only 'NotPaid' rows,
     * and is counted by getRemittanceReport, which sums 'Paid' ones.
     */
    public void updateRemittenceStatus(String record_id) {
        String updatQuery = "UPDATE " + TB_AGENT_COLLECTION + " SET " +
                remittence_status + " = 'Paid' WHERE record_id=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(updatQuery, new Object[]{record_id});
    }

    /**
     * Sets both flags so the remittance leaves the getAllRemittence upload set and appears in the
     * 'yes' history readers.
     */
    public int updateRemittence(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_uploaded, "yes");
        values.put(is_rec_modify, "no");

        // updating row
        return db.update(this.TB_AGENT_REMITTENCE, values, " record_id= ?", new String[]{id});
    }


    //Used to delete all uploaded promotion records
    public void deletePromotionDetails() {
        // Only rows whose is_uploaded is exactly 'yes' are removed; rows with 'no' or NULL stay.
        String deleteQuery = "DELETE from " + TB_PROMOTION_DET + " WHERE " + is_uploaded + "='yes';";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deleteQuery);
    }

    public void deleteDropDetails() {
        // Removes uploaded drop copies, leaving pending 'no' rows in place for a later upload.
        String deleteQuery = "DELETE from " + TB_DROP_COPIES + " WHERE " + is_uploaded + "='yes';";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deleteQuery);
    }


    //Used to clear database using table name
    public void clearTable(String table) {

        // Empties whichever table is named by the argument. The table itself and its autoincrement
        // counter remain.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table, null, null);
        db.close();
    }

    // Used to get total number of record in table
    public long recordsCount(String table) {
        // Counts every row of the named table, whatever its flags.
        SQLiteDatabase db = this.getWritableDatabase();
        long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table, null);
        db.close();
        return count;
    }

    //Used to get total number of records still to be uploaded (not uploaded or modified offline) in table
    public long uploadedRecordsCount(String table) {
        // The named table must have both is_uploaded and is_rec_modify, as tb_drop_copies,
        // tb_agent_collection, tb_agent_remittence, promotion_details and both verification tables
        // do; any other table makes SQLite throw on the unknown column.
        SQLiteDatabase db = this.getWritableDatabase();
        long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table +
                " where is_uploaded='no' or is_rec_modify='yes';", null);
        db.close();
        return count;
    }

    //Used to update agent collection values using id
    public int updateAgentCollections(AgentCollection agentCollection, String id) {
        // Applies an edit to a collection by local id. Only the listed columns change, and
        // is_rec_modify='yes' puts the row back into the upload set.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(collection_type, agentCollection.getCollection_type());
        values.put(payment_mode, agentCollection.getPayment_mode());
        values.put(instrument_no, agentCollection.getInstrument_no());
        values.put(payment_bank, agentCollection.getPayment_bank());
        values.put(payment_date, agentCollection.getPayment_date());
        values.put(sent_opt, agentCollection.getSent_opt());
        values.put(opt, agentCollection.getOpt());
        values.put(offline_type, agentCollection.getOffline_type());
        values.put(updated_lat, agentCollection.getUpdated_lat());
        values.put(updated_lng, agentCollection.getUpdated_lng());
        values.put(remittence_status, agentCollection.getRemittacne_status());
        values.put(remarks, agentCollection.getRemarks());
        values.put(is_rec_modify, "yes");
        // updating row
        return db.update(this.TB_AGENT_COLLECTION, values, " id= ?", new String[]{id});

    }

    /**
     * Returns the size in bytes of the file at db.getPath(), the main database file.
     */
    public long getDBSize() {
        SQLiteDatabase db = this.getWritableDatabase();
        File f = new File(db.getPath());
        return f.length();
    }

    /* Add promotion details*/
    public long addPromotionDets(PromotionCopies ordersItems, String is_uploaded) {
        // Inserts one promotion with the caller's upload flag and returns the rowid or -1.
        // offline_type is not put, so its 'insert' default applies; the tc, sptl and
        // address-detail columns stay NULL.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(createdon, ordersItems.getCreatedon());
        values.put(subname, ordersItems.getSubname());
        values.put(houseno, ordersItems.getHouseno());
        values.put(street, ordersItems.getStreet());
        values.put(villageid, ordersItems.getVillageid());
        values.put(mandalid, ordersItems.getMandalid());
        values.put(constcode, ordersItems.getConstcode());
        values.put(districtid, ordersItems.getDistrictid());
        values.put(stateid, ordersItems.getStateid());
        values.put(pincode, ordersItems.getPincode());
        values.put(mobileno, ordersItems.getMobileno());
        values.put(agentcode, ordersItems.getAgentcode());
        values.put(unitcode, ordersItems.getUnitcode());
        values.put(routecode, ordersItems.getRoutecode());
        values.put(subscribercode, ordersItems.getSubscribercode());
        values.put(promotercode, ordersItems.getPromotercode());
        values.put(promotername, ordersItems.getPromotername());
        values.put(startdate, ordersItems.getStartdate());
        values.put(status, ordersItems.getStatus());
        values.put(copies, ordersItems.getCopies());
        values.put(unsubscribedate, ordersItems.getUnsubscribedate());
        values.put(reason, ordersItems.getReason());
        values.put(remarks, ordersItems.getRemarks());
        values.put(createdby, ordersItems.getCreatedby());
        values.put(updatedby, ordersItems.getUpdatedby());
        values.put(updatedon, ordersItems.getUpdatedon());
        values.put(enddate, ordersItems.getEnddate());
        values.put(habitationcode, ordersItems.getHabitationcode());
        values.put(bookingdate, ordersItems.getBookingdate());
        values.put(new_convert, ordersItems.getNew_convert());
        values.put(existing, ordersItems.getExisting());
        values.put(nreaders, ordersItems.getNreaders());
        values.put(senior, ordersItems.getSenior());
        values.put(male, ordersItems.getMale());
        values.put(female, ordersItems.getFemale());
        values.put(children, ordersItems.getChildren());

        values.put(otp_sent, ordersItems.getOtp_sent());
        values.put(otp, ordersItems.getOtp());

        values.put(lat, ordersItems.getLat());
        values.put(lng, ordersItems.getLng());
        values.put(emp_timestamp, ordersItems.getEmp_timestamp());
        // The class-name qualifier is needed because the is_uploaded parameter hides the static
        // field; the parameter's value is what gets stored.
        values.put(DatabaseHandler.is_uploaded, is_uploaded);
        values.put(FollowUpDate, ordersItems.getFollowUpDate());
        values.put(city_village, ordersItems.getCity_village());
        values.put(area, ordersItems.getArea());
        values.put(usertype, ordersItems.getUsertype());
        values.put(imp_remarks, ordersItems.getImp_remarks());
        values.put(sub_village, ordersItems.getSub_village());
        values.put(increasing_reason, ordersItems.getIncreasing_reason());

        long room_id = db.insert(this.TB_PROMOTION_DET, null, values);
        db.close();
        return room_id;
    }

    // Get all promotion records with the given upload status or modified offline
    public ArrayList<PromotionCopies> getAllPromotionDetails(String type) {

        // Returns promotions whose is_uploaded equals type, or whose is_rec_modify is 'yes',
        // newest first, with each field looked up by column name.
        ArrayList<PromotionCopies> jclist = new ArrayList<PromotionCopies>();

        Calendar cal = Calendar.getInstance();
        int c_month = cal.get(Calendar.MONTH);

        String selectQuery = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM " + this.TB_PROMOTION_DET + " p where is_uploaded=? or is_rec_modify='yes' order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PromotionCopies pc = new PromotionCopies();
                pc.setId(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.id)));
                pc.setCreatedon(cursor.getString(cursor.getColumnIndex(DatabaseHandler.createdon)));
                pc.setSubname(cursor.getString(cursor.getColumnIndex(DatabaseHandler.subname)));
                pc.setHouseno(cursor.getString(cursor.getColumnIndex(DatabaseHandler.houseno)));
                pc.setStreet(cursor.getString(cursor.getColumnIndex(DatabaseHandler.street)));
                pc.setVillageid(cursor.getString(cursor.getColumnIndex(DatabaseHandler.villageid)));
                pc.setMandalid(cursor.getString(cursor.getColumnIndex(DatabaseHandler.mandalid)));
                pc.setConstcode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.constcode)));
                pc.setDistrictid(cursor.getString(cursor.getColumnIndex(DatabaseHandler.districtid)));
                pc.setStateid(cursor.getString(cursor.getColumnIndex(DatabaseHandler.stateid)));
                pc.setPincode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.pincode)));
                pc.setMobileno(cursor.getString(cursor.getColumnIndex(DatabaseHandler.mobileno)));
                pc.setAgentcode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.agentcode)));
                pc.setUnitcode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.unitcode)));
                pc.setRoutecode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.routecode)));
                pc.setSubscribercode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.subscribercode)));
                pc.setPromotercode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.promotercode)));
                pc.setPromotername(cursor.getString(cursor.getColumnIndex(DatabaseHandler.promotername)));
                pc.setStartdate(cursor.getString(cursor.getColumnIndex(DatabaseHandler.startdate)));
                pc.setStatus(cursor.getString(cursor.getColumnIndex(DatabaseHandler.status)));
                pc.setCopies(cursor.getString(cursor.getColumnIndex(DatabaseHandler.copies)));
                pc.setUnsubscribedate(cursor.getString(cursor.getColumnIndex(DatabaseHandler.unsubscribedate)));
                pc.setReason(cursor.getString(cursor.getColumnIndex(DatabaseHandler.reason)));
                pc.setRemarks(cursor.getString(cursor.getColumnIndex(DatabaseHandler.remarks)));
                pc.setCreatedby(cursor.getString(cursor.getColumnIndex(DatabaseHandler.createdby)));
                pc.setUpdatedby(cursor.getString(cursor.getColumnIndex(DatabaseHandler.updatedby)));
                pc.setUpdatedon(cursor.getString(cursor.getColumnIndex(DatabaseHandler.updatedon)));
                pc.setEnddate(cursor.getString(cursor.getColumnIndex(DatabaseHandler.enddate)));
                pc.setHabitationcode(cursor.getString(cursor.getColumnIndex(DatabaseHandler.habitationcode)));
                pc.setBookingdate(cursor.getString(cursor.getColumnIndex(DatabaseHandler.bookingdate)));
                pc.setNew_convert(cursor.getString(cursor.getColumnIndex(DatabaseHandler.new_convert)));
                pc.setExisting(cursor.getString(cursor.getColumnIndex(DatabaseHandler.existing)));
                pc.setNreaders(cursor.getString(cursor.getColumnIndex(DatabaseHandler.nreaders)));
                pc.setSenior(cursor.getString(cursor.getColumnIndex(DatabaseHandler.senior)));
                pc.setMale(cursor.getString(cursor.getColumnIndex(DatabaseHandler.male)));
                pc.setFemale(cursor.getString(cursor.getColumnIndex(DatabaseHandler.female)));
                pc.setChildren(cursor.getString(cursor.getColumnIndex(DatabaseHandler.children)));
                pc.setOtp_sent(cursor.getString(cursor.getColumnIndex(DatabaseHandler.otp_sent)));
                pc.setOtp(cursor.getString(cursor.getColumnIndex(DatabaseHandler.otp)));
                pc.setLat(cursor.getString(cursor.getColumnIndex(lat)));
                pc.setLng(cursor.getString(cursor.getColumnIndex(lng)));
                pc.setEmp_timestamp(cursor.getString(cursor.getColumnIndex(emp_timestamp)));
                pc.setOffline_type(cursor.getString(cursor.getColumnIndex(offline_type)));
                // Reads the subquery column, so the value is null when no tb_agent_details row has
                // an agent_name equal to the promotion's agentcode.
                pc.setAgent_name(cursor.getString(cursor.getColumnIndex(agentname)));
                pc.setCity_village(cursor.getString(cursor.getColumnIndex(city_village)));
                pc.setArea(cursor.getString(cursor.getColumnIndex(area)));
                // subname is copied twice, into subname and into subcription_name.
                pc.setSubcription_name(cursor.getString(cursor.getColumnIndex(subname)));
                pc.setFollowUpDate(cursor.getString(cursor.getColumnIndex(FollowUpDate)));
                pc.setImp_remarks(cursor.getString(cursor.getColumnIndex(imp_remarks)));
                pc.setSub_village(cursor.getString(cursor.getColumnIndex(sub_village)));
                pc.setUsertype(cursor.getString(cursor.getColumnIndex(usertype)));
                pc.setRid(cursor.getString(cursor.getColumnIndex(rid)));
                pc.setIncreasing_reason(cursor.getString(cursor.getColumnIndex(increasing_reason)));

                pc.setIncreasing_reason_name(cursor.getString(cursor.getColumnIndex(increasing_reason_name)));
                pc.setApartment(cursor.getString(cursor.getColumnIndex(apartment)));
                pc.setLocality(cursor.getString(cursor.getColumnIndex(locality)));
                pc.setCity(cursor.getString(cursor.getColumnIndex(city)));

                pc.setSptlremarks(cursor.getString(cursor.getColumnIndex(sptlremarks)));
                pc.setSptlstatus(cursor.getString(cursor.getColumnIndex(sptlstatus)));
                pc.setTcreason(cursor.getString(cursor.getColumnIndex(tcreason)));
                pc.setTcremarks(cursor.getString(cursor.getColumnIndex(tcremarks)));
                pc.setTlremarks(cursor.getString(cursor.getColumnIndex(tlremarks)));

                jclist.add(pc);

                try {
                    String mdate = pc.getCreatedon();
                    int sp_month = Integer.parseInt(mdate.split("-")[1]);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        // return promotion list
        return jclist;
    }




    /**
     * For "All", the subquery takes the three latest distinct createdon values. Example: dates A >
     * B > C > D give rows from A, B and C, which makes the result follow the latest three recorded
     * days rather than the last three calendar days.
     */
    public ArrayList<PromotionCopies>  getLastThreedaysPromotionDetails(String search_mode){
        String sql = "";
        ArrayList<PromotionCopies> promotionlist = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        int currentMonth = today.get(Calendar.MONTH);

        // The query is built only when search_mode is "All".
        if(search_mode.equals("All")) {
            sql = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM promotion_details p where "+
                    "createdon in(SELECT distinct(createdon) FROM promotion_details order by createdon desc limit 3) and is_uploaded='yes' or is_rec_modify='yes' order by id desc;";

        }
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
                promotionlist.add(cs);



            } while (c.moveToNext());
        }
        return promotionlist;

    }

    /**
     * Lists every promotion row newest first, with the agentname alias from tb_agent_details and
     * the tc and sptl fields included.
     */
    public ArrayList<PromotionCopies> getAllSalesPromotionDetails(String search_mode) {
        String sql = null;
        ArrayList<PromotionCopies> promotionlist = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        int currentMonth = today.get(Calendar.MONTH);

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
     * The first date is the upper bound: createdon<=frmdate and createdon>=todate, compared as
     * text. Example: frmdate 'yyyy-06-10' and todate 'yyyy-06-08' select three days. Any
     * search_mode other than "All" is matched against p.constcode.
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
            args = new String[]{String.valueOf(frmdate), String.valueOf(todate)};

        }
        else {
            sql = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM " + TB_PROMOTION_DET + " p where "+
                    "p.constcode=? and (createdon<=? and createdon>=?) and is_uploaded='yes' or is_rec_modify='yes' order by id desc;";
            // The argument order follows the placeholders: constcode first, then the upper and
            // lower date bounds.
            args = new String[]{search_mode, String.valueOf(frmdate), String.valueOf(todate)};
        }
        SQLiteDatabase db = this.getWritableDatabase();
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




    /**
     * Returns the stall rows whose is_uploaded equals upload_type, newest first. Unlike
     * getStallVerification, rows with is_rec_modify='yes' are not added.
     */
    public ArrayList<StallVerification> getAllStallVerificationDets(String upload_type){
        ArrayList<StallVerification> StallVerificationDetslist = new ArrayList<StallVerification>();

        Calendar c1 = Calendar.getInstance();
        c1.get(Calendar.MONTH);
        String strQuery = "SELECT * FROM "+ TB_STALL_VERIFICATION+" where is_uploaded=? order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(strQuery, new String[]{String.valueOf(upload_type)});

        if (cursor.moveToFirst()) {
            do {
                StallVerification spinnerIndex = new StallVerification();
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
                spinnerIndex.setUnit_code(cursor.getString(cursor.getColumnIndex(unitcode)));

                StallVerificationDetslist.add(spinnerIndex);

            } while (cursor.moveToNext());
        }

        return StallVerificationDetslist;
    }


    /**
     * Groups the promotions with the given upload flag by createdon. total is the group's copy
     * sum, and subcribe sums copies over all rows of that createdon whose enddate IS NOT
     * '1970-01-01'; a NULL enddate passes that test. constcode and constname come from one row of
     * each group.
     */
    public ArrayList<HashMap<String, String>> getPromotionDetailsCount(String upload, String offline_date_dmy,String offline_date_dmy_today_1st){
        ArrayList<HashMap<String, String>> ActivityList = new ArrayList<HashMap<String, String>>();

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
     * Groups uploaded drop copies by createdon. It reports the copy sum and then three counts over
     * all rows of that createdon: fstatus=3, indent_reduced_date IS NOT '1970-01-01', and mstatus
     * IS '2'. The result keys match the select aliases.
     */
    public ArrayList<HashMap<String, String>> getDropCopiesCount(){
        ArrayList<HashMap<String, String>> ActivityList = new ArrayList<HashMap<String, String>>();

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


    /**
     * The emp_timestamp parameter hides the field of the same name, which is why the where clause
     * spells the column as a literal.
     */
    public long updatePromotionDets(String emp_timestamp, String type){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(is_uploaded, type);
        cv.put(is_rec_modify, "no");
        // Sets is_uploaded to type, and clears is_rec_modify, on every row with the given
        // emp_timestamp. Returns the count of rows changed, 0 when none match.
        return db.update(TB_PROMOTION_DET, cv, " emp_timestamp= ?", new String[]{emp_timestamp});
    }

    /**
     * Matches on emp_timestamp; the parameter named id carries that timestamp, not the local id.
     * The DatabaseHandler qualifiers reach the column fields that the parameters hide.
     */
    public long updatePromotionDetsImpRemarks(String id, String enddate, String reason, String imp_remarks){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHandler.enddate, enddate);
        cv.put(DatabaseHandler.reason, reason);
        cv.put(DatabaseHandler.imp_remarks, imp_remarks);
        return db.update(TB_PROMOTION_DET, cv, " emp_timestamp= ?", new String[]{id});
    }

    /**
     * Besides the fields of updatePromotionDetsImpRemarks, the constcode argument is written into
     * the agentcode column and usertype and rid are stored as well, all matched by emp_timestamp.
     */
    public long updatePromotionDetsImpRemarks1(String id, String enddate, String reason, String imp_remarks,String constcode,String usertype,String rid){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHandler.enddate, enddate);
        cv.put(DatabaseHandler.reason, reason);
        cv.put(DatabaseHandler.imp_remarks, imp_remarks);
        cv.put(DatabaseHandler.agentcode, constcode);
        cv.put(DatabaseHandler.usertype, usertype);
        cv.put(DatabaseHandler.rid, rid);
        return db.update(TB_PROMOTION_DET, cv, " emp_timestamp= ?", new String[]{id});
    }






    /**
     * Inserts the list in one transaction and returns the elapsed milliseconds from before
     * beginTransaction to after endTransaction, logging both timestamps.
     */
    public long syncAgentCollectionPerformaceTest1(ArrayList<AgentCollection> spinnerIndex)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        long start = System.currentTimeMillis();
        Log.i( "beginTransaction : ", ""+start);

        db.beginTransaction();
        for (AgentCollection group : spinnerIndex)
        {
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
            db.insert(TB_AGENT_COLLECTION, null, values);
        }


        db.setTransactionSuccessful();
        db.endTransaction();

        long end = System.currentTimeMillis();
        Log.i( "endTransaction : ", ""+end);
        db.close(); // Closing database connection
        return (end-start);
    }

    /**
     * Same rows through a compiled statement, with one SQL parse reused for every row. bindString
     * throws IllegalArgumentException on a null value, so any null field aborts the loop, and the
     * finally block rolls back the rows inserted so far.
     */
    public long syncAgentCollectionPerformaceTest2(ArrayList<AgentCollection> spinnerIndex)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        long start = System.currentTimeMillis();
        Log.i( "beginTransaction : ", ""+start);

        db.beginTransaction();

        // Placeholders 1 to 29 follow this column list in order; id is not bound, so each execute
        // gets a fresh rowid and OR REPLACE has no key to collide on.
        SQLiteStatement statement =  db.compileStatement("Insert or Replace into tb_agent_collection (agent_code,pre_balance," +
                "current_bill,tot_balance,req_sec_deposit,av_sec_deposit,created_date,amount_collected,collection_type," +
                "payment_mode,image,sent_opt,opt,followup_date,remarks,image_path,record_id,is_uploaded,instrument_no," +
                "payment_bank,payment_date,net_balance,amount,offline_type,unit_code,lat,lng,collection_type_dname,payment_mode_dname) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        try {
        for (AgentCollection group : spinnerIndex) {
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
            statement.execute();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }


        long end = System.currentTimeMillis();
        Log.i( "endTransaction : ", ""+end);
        db.close(); // Closing database connection
        return (end-start);
    }


    /**
     * A single insert wrapped in a transaction. is_uploaded and offline_type are not put, so they
     * hold NULL and the 'insert' default respectively.
     */
    public long addPromotionDetails(PromotionCopies promotionDetails){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        db.beginTransaction();

        values.put(DatabaseHandler.createdon, promotionDetails.getCreatedon());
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
     * Despite its name, this writes tb_agent_collection rows from AgentCollection models, marked
     * 'yes'. It returns the last insert's rowid, -1 if that insert failed, and 0 for an empty
     * list.
     */
    public long syncPromotionDetails(ArrayList<AgentCollection> sync_AgentCollectionDetails){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        long i = 0;
        for (AgentCollection details: sync_AgentCollectionDetails) {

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
        return i;


    }

    /**
     * Inserts one target row and returns its rowid or -1.
     */
    public long addEmpWTarget(EmpWTarget empWTarget){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(empid, empWTarget.getEmpid());
        values.put(targetdate, empWTarget.getTargetdate());
        values.put(no_of_preconv, empWTarget.getNo_of_preconv());
        values.put(current_bill, empWTarget.getCurrent_bill());
        values.put(old_due, empWTarget.getOld_due());
        values.put(sales, empWTarget.getSales());

        long i = db.insert(TB_EMP_WTARGET, null, values);
        db.close(); // Closing database connection
        return i;
    }

    /**
     * Returns every tb_emp_wtarget row, read by column name.
     */
    public ArrayList<EmpWTarget> getEmpWTarget(String constcode)
    {
        ArrayList<EmpWTarget> targetdetslist = new ArrayList<EmpWTarget>();

        String strQuery = "SELECT * FROM " + TB_EMP_WTARGET;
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



    /**
     * The offline argument becomes the is_uploaded value. updateStallVerification sets it to 'yes'
     * by empid_timestamp once the row is sent.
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

        db.close();
        return iid;
    }

    /**
     * Returns stall rows whose is_uploaded equals synctype, plus any with is_rec_modify='yes',
     * newest first. offline_type and image are not copied into the model here.
     */
    public ArrayList<StallVerification> getStallVerification(String synctype) {
        ArrayList<StallVerification> resultArray = new ArrayList<StallVerification>();

        String query = "SELECT * FROM " + TB_STALL_VERIFICATION + " where is_uploaded=? or is_rec_modify='"+"yes"+"' order by " + id + " desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(synctype)});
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
     * Same mapping as the one-argument form. The created date must fall within fromdate and
     * todate, both included.
     */
    public ArrayList<StallVerification> getStallVerification(String synctype, String fromdate, String todate) {
        ArrayList<StallVerification> resultArray = new ArrayList<StallVerification>();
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
     * The LEFT JOIN keeps drop copies that have no geo row; their state, district, mandal and
     * const names come back null. Each field is read by column name from the combined row.
     */
    public ArrayList<DropCopies> getDropCopies(String synctype) {
        ArrayList<DropCopies> resultArray = new ArrayList<>();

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
                object.setCreatedon(c.getString(c.getColumnIndex(createdon)));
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

    /**
     * Lists uploaded drop copies whose enddate lies between the two arguments, both included, with
     * geo names from the LEFT JOIN.
     */
    public ArrayList<DropCopies> getDropCopiesByDate(String synctype, String fromdate, String todate) {
        ArrayList<DropCopies> resultArray = new ArrayList<DropCopies>();

        String query = "select d.*,g.* from tb_drop_copies d left join tb_geoinfo g on g.habitationcode = d.habitationcode where d.is_uploaded='" + "yes" + "' AND " +
                "d.enddate BETWEEN ? AND ? " +
                "order by " + id + " desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(fromdate), String.valueOf(todate)});
        DropCopies object;
        if (c.moveToFirst()) {
            do {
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
     * Returns the number of stall rows marked uploaded for that empid_timestamp.
     */
    public int updateStallVerification(String empid_timestamp_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(is_uploaded, "yes");

        int iid = db.update(TB_STALL_VERIFICATION, values, " empid_timestamp = ?", new String[]{empid_timestamp_id});
        return iid;

    }

    /**
     * The offline argument becomes is_uploaded, and the row is keyed for later updates by
     * empid_timestamp.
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
     * Fixed-value form of updatePointVerification: sets is_uploaded to 'yes'. The two-argument
     * overload writes any value.
     */
    public int updatePointVerification(String empid_timestamp_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(is_uploaded, "yes");

        int iid = db.update(TB_POINT_VERIFICATION, values, " empid_timestamp= ?", new String[]{empid_timestamp_id});
        return iid;

    }



    /**
     * Counts rows with the given is_uploaded value only. Unlike uploadedRecordsCount it ignores
     * is_rec_modify, so any of the six tables with an is_uploaded column works.
     */
    public int getOfflineCount(String tb_name, String is_sync) {
        int ccount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ccount = (int) DatabaseUtils.longForQuery(db, "select count(*) from " + tb_name + " where is_uploaded=?", new String[]{String.valueOf(is_sync)});
        db.close();
        return ccount;
    }



    /**
     * Returns point rows whose is_uploaded equals event, plus any with is_rec_modify='yes', newest
     * first. offline_type is copied into the model's offline status.
     */
    public ArrayList<PointVerification> getPointVerification(String event){
        ArrayList<PointVerification> PVList = new ArrayList<>();
        String selectQuery = "SELECT p.* FROM "+ TB_POINT_VERIFICATION +" p " +""
                + "where is_uploaded=? or is_rec_modify='yes'"+  " order by id desc;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(event)});
        if (c.moveToFirst()) {
            do {
                PointVerification pv=new PointVerification();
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
     * Date-bounded form of getPointVerification: createdon must fall between fdate and tdate, both
     * included.
     */
    public ArrayList<PointVerification> getPointVerification(String event, String fdate, String tdate){
        ArrayList<PointVerification> PVList = new ArrayList<>();
        String selectQuery = "SELECT p.* FROM "+ TB_POINT_VERIFICATION +" p " +""
                + "where p.createdon BETWEEN ? AND ?"
                + " AND is_uploaded=? or is_rec_modify='yes'"+  " order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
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
     * Writes the given value into is_uploaded for the row with this empid_timestamp and returns
     * the count changed.
     */
    public long updatePointVerification(String empid_timestamp, String event){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(is_uploaded, event);
        return db.update(TB_POINT_VERIFICATION, cv, " empid_timestamp= ?", new String[]{empid_timestamp});
    }

    /**
     * Works on any table with image and empid_timestamp columns, meaning tb_stall_verification and
     * tb_point_verification, and resets image to '0'.
     */
    public int removeStallVerImage(String tableName,String empidTimestamp){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(image, "0");
        return db.update(tableName, cv, " empid_timestamp= ?", new String[]{empidTimestamp});
    }

    /**
     * A fresh ContentValues per row, all rows marked 'yes', in one transaction.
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

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Same pattern as syncStallVerification for point verification rows.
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

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Inserts server promotions marked 'yes' in one transaction. The tc, sptl, address-detail and
     * scheme columns are not written here.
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
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }
    /**
     * Superset of syncPromotionDets that also stores the tc, sptl, imp_status, address, scheme,
     * booklet, payment and instrument columns.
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
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Bulk load of hawkers in one transaction; getHawkerData later reads back only their names by
     * agent_code.
     */
    public void syncHawkerData(ArrayList<HawkerData>albArrayList){

        SQLiteDatabase database=this.getWritableDatabase();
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
        database.close();
    }

    /**
     * Bulk load of drop copies marked 'yes', including the status, reason and indent columns that
     * addDropCopies does not set.
     */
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


    /**
     * Selects only hawker_name for rows whose agent_code equals the argument, so the other
     * HawkerData fields stay unset.
     */
    public ArrayList<HawkerData> getHawkerData(String id){

        ArrayList<HawkerData>albHawker=new ArrayList<HawkerData>();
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

    /**
     * Returns the user_type for the given id, or "" when none matches; with duplicate ids, the
     * last one read wins.
     */
    public String getUserTypePosition(String pos){
        String queryString="SELECT "+user_type+" FROM "+TB_USER_TYPE+" WHERE id=?;";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor c = db.rawQuery(queryString, new String[]{String.valueOf(pos)});
        String type="";
        if (c.moveToFirst()) {
            do {
                type=c.getString(c.getColumnIndex(user_type));
            } while (c.moveToNext());
        }
        return type;
    }


    /**
     * Returns every feedback type, with the id read as a string by column name.
     */
    public ArrayList<FeedbackTypes> getFeedbackTypes(){

        ArrayList<FeedbackTypes>albFeedbackTypes=new ArrayList<FeedbackTypes>();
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
        // The this-qualified names reach the column fields that the parameters hide. Rows are
        // matched by agent_name, and the return value is the count updated.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(this.total_copies, total_copies);
        values.put(this.stall_copies, stall_copies);
        values.put(this.line_copies, line_copies);
        return db.update(TB_AGENT_DET, values, " agent_name= ?", new String[]{agent_name});
    }

    /* agent name agent code geo info */
    public ArrayList<AgentInfo> getDailyIntentAgentInfo() {
        // LEFT JOIN on the habitation code held in collected_amount. constcode comes from
        // tb_geoinfo, since tb_agent_details has no such column, so it is null for agents without
        // a geo row.
        ArrayList<AgentInfo> agentInfos = new ArrayList<>();
        String selectQuery = "select a.*,g.* from tb_agent_details a LEFT join tb_geoinfo g on g.habitationcode = a.collected_amount;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                AgentInfo agent = new AgentInfo();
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
        // The four arrays are parallel: index i updates the agent named ag[i]. Example: all={10},
        // pri={4}, agents={6}, ag={"A1"} set total_copies '10', stall_copies '4' and line_copies
        // '6' on agent A1. ag must be at least as long as all.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        db.beginTransaction();
        for (int i=0;i<all.length;i++) {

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
     * Copies each agent's current counts into tb_daily_indent under one date in one transaction.
     * Calling it twice for the same date adds a second set of rows.
     */
    public long insertDailyIndent(ArrayList<AgentInfo>albAgentInfo,String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        db.beginTransaction();
        for (AgentInfo agntInfo : albAgentInfo) {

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
        // Returns the snapshot rows for one indent_date, mapping agent_code back into the
        // AgentInfo agent name.
        ArrayList<AgentInfo> agentInfos = new ArrayList<>();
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
        // GROUP BY yields one row per srdivision_id, taking name and unit code from one row of
        // each group. Each entry is built as "id : name : unitcode", for example "12 : North :
        // U1".
        SQLiteDatabase database = this.getWritableDatabase();

        String selectQuery = "select * from " + TB_AGENT_DET + " GROUP BY srdivision_id;";

        Cursor c = database.rawQuery(selectQuery, null);

        String[] srDiv = new String[c.getCount()];
        int i = 0;
        if (c.moveToFirst()) {
            do {
                srDiv[i] = c.getString(c.getColumnIndex(srdivision_id)) + " : " + c.getString(c.getColumnIndex(srdivision_name)) + " : " + c.getString(c.getColumnIndex(unitcode));
                i++;
            } while (c.moveToNext());
        }

        return srDiv;

    }

}
