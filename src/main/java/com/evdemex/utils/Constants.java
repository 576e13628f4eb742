/*
 * Holds server endpoint URLs, preference and sync key names, and two network and date helpers.
 * Almost every URL is BASE_URL plus a path, joined when the class initialises. The URLs fall into
 * action paths under "mobile/", "ajax/" or department folders, and JSON resources under "Jsons/".
 * haveNetworkConnection scans every network the system reports and returns true if either a Wi-Fi
 * or a mobile one is connected. convertDateToSpecificFormat reparses a date string into another
 * pattern and returns an empty string on any failure.
 */
package com.evdemex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class Constants {

    /**
     * Key name under which a Firebase Cloud Messaging id is stored, not the id itself.
     */
    public static final String FCM_ID = "fcmid";
    public static final String FCM_TOKEN = "<FCM_TOKEN>";
    /**
     * Ends with a slash, so every suffix below starts without one. All these fields are
     * compile-time constants, which Java inlines into the classes that use them. Callers must
     * therefore be recompiled after a change here.
     */
    public static final String BASE_URL = "https://apps.newsdesk.example/newsdesk_apps/";
    /**
     * Text "NA" used for an absent value.
     */
    public static final String NULL_VAL = "NA";
    /**
     * Plain files served from the same base, a user guide and an installable package.
     */
    public static final String PDF_URL = BASE_URL+"User-Guide.pdf";
    public static final String APK_URL = BASE_URL+"apk/newsdeskapps.apk";

    /**
     * Endpoints under "mobile/" take form or query data for add, view and update actions on
     * planning, EOD, promotion and collection records.
     */
    public static final String PLANNING = BASE_URL + "mobile/mobile_addPlanning";
    /**
     * Fixed JSON files under "Jsons/" that hold lookup lists such as collection types, payment
     * modes and banks.
     */
    public static final String COLLECTION_TYPE = BASE_URL + "Jsons/collectiontype_json.json";
    public static final String WORK_TYPE = BASE_URL+"mobile/worktype_json";
    public static final String VIEW_PLANNING = BASE_URL + "mobile/mobile_viewPlanning";
    public static final String EOD = BASE_URL + "mobile/mobile_addEod";
    public static final String PROMOTION = BASE_URL + "mobile/mobile_addPromotion";
    public static final String COLLECTION = BASE_URL + "mobile/mobile_addCollection";
    public static final String VIEW_COLLECTION = BASE_URL + "mobile/mob_view_collection_data_by_empcode";
    public static final String VIEW_PROMOTION = BASE_URL + "mobile/mob_view_promotion_data_by_empcode";
    public static final String VIEW_EOD = BASE_URL + "mobile/mob_view_eod_data_by_empcode";
    public static final String ADD_COLLECTION = BASE_URL + "mobile/mobile_collection";
    public static final String UPDATE_EOD_TIME_LOC = BASE_URL + "mobile/mobile_updateEOD_TimeLoc";
    public static final String INSERT_DAILY_INDENT = BASE_URL + "mobile/mobile_daily_indent_insert";
    public static final String UPDATE_COLLECTION = BASE_URL + "mobile/mobile_collection_update";
    public static final String ADD_PROMOTION_DET = BASE_URL + "mobile/mobile_promotion_det";
    public static final String ADD_SALES_PROMOTION_DET = BASE_URL + "mobile/mobile_sales_promotion_det";
    /**
     * Ends with "final/" and a slash, so callers append a further path segment to reach one
     * resource. GET_STALL_VERIFICATION, GET_FEEDBACK_DETAILS, SYNC_REMITTANCE_SERVER_DATA,
     * GET_DROPCOPIES_DETAILS, GET_POINT_VERIFICATION and SYNC_AGENT_COLLE_SERVER_DATA follow the
     * same shape.
     */
    public static final String GET_PROMOTION_DETAILS = BASE_URL + "Jsons/Promotion/final/";
    public static final String UPDATE_PROMOTION_DETS = BASE_URL + "mobile/mobile_update_promotion_details";
    public static final String GET_SR_TARGET_DATA = BASE_URL + "mobile/mobile_get_sr_target_data";
    public static final String ADD_SR_ACTUAL_DATA = BASE_URL + "mobile/mobile_sr_target_data_insert";
    public static final String INSERT_FEEDBACK = BASE_URL + "mobile/mobile_feedback_insert";
    public static final String GET_STALL_VERIFICATION = BASE_URL + "Jsons/StallVerification/final/";
    public static final String ADD_STALL_VERIFICATION = BASE_URL + "mobile/mobile_stall_verification_insert";
    public static final String GET_FEEDBACK_DETAILS = BASE_URL + "Jsons/Feedback/final/";
    public static final String ADD_REMITTENCE = BASE_URL + "mobile/mobile_remittence";
    public static final String SYNC_REMITTANCE_SERVER_DATA = BASE_URL + "Jsons/Remittence/final/";
    public static final String EIDT_REMITTENCE = BASE_URL + "mobile/mobile_remittence_update";
    public static final String GET_DROPCOPIES_DETAILS = BASE_URL + "Jsons/Drops/final/";
    public static final String UPDATE_EOD = BASE_URL + "mobile/mobile_updateEOD";
    /**
     * Differs from AGENT_DET, which points at "json/agent_json" rather than "mobile/agent_json";
     * they are two separate URLs.
     */
    public static final String AGENT = BASE_URL + "mobile/agent_json";
    public static final String GET_AMOUNT_DET = BASE_URL + "mobile/get_amount_details";
    public static final String ADD_POINT_VERIFICATION = BASE_URL + "mobile/mobile_point_verification_insert";
    public static final String GET_POINT_VERIFICATION = BASE_URL + "Jsons/PointVerification/final/";
    public static final String ADD_DROP_COPIES = BASE_URL + "mobile/mobile_dropcopies";
    public static final String UPDATE_DROP_COPIES = BASE_URL + "mobile/mobile_update_dropcopies";
    public static final String VIEW_CIR_EOD = BASE_URL + "mobile/viewEodByCir";
    public static final String CHAN_PWD = BASE_URL + "mobile/mob_changepassword";
    public static final String LOGIN_V1 = BASE_URL + "mobile/user_exist_imei_v1";
    /**
     * "ajax/" endpoints, as also used by SEND_OPT and AGENT_DETAILS.
     */
    public static final String AGENT_AGENCYNAME = BASE_URL + "ajax/mobile_agentcode_by_agencyname";
    /**
     * Folder URLs ending in a slash; the same holds for GET_HAWKER_DETAILS and
     * GET_AGENT_BALANCE_AGENT_CODE, so a file or code is appended.
     */
    public static final String GET_AGENT_CODE_JSON = BASE_URL + "Jsons/Employees/";
    public static final String GET_HAWKER_DETAILS = BASE_URL + "Jsons/Hawker/";
    public static final String ADD_SUB = BASE_URL + "mobile/mobile_addsubscribe";
    /**
     * Ends with "?", so a query string follows directly. The "empid=...&roleid=..." string from
     * SharedPref.getUrlData has that shape. The other department add and view EOD pairs
     * (corporate, schedule, it, hr, editorial) end the same way.
     */
    public static final String ADD_ACNT_EOD = BASE_URL + "account/mob_addEod?";
    public static final String VIEW_ACNT_EOD = BASE_URL + "account/mob_viewEod?";
    public static final String CIR_EOD = BASE_URL + "mobile/addEodByCir";
    public static final String UPDATE_REMARKS = BASE_URL + "mobile/updateEodByCIR";
    public static final String VIEW_AGENT_COLLECTION = BASE_URL + "mobile/mob_viewAgentCollection";
    /**
     * Relative path with no BASE_URL, so it must be joined onto some department prefix before use.
     */
    public static final String VIEW_REMARKS = "/mob_viewRemarks?";
    public static final String MODE = BASE_URL+"Jsons/mode_json.json";
    public static final String BANK_INFO = BASE_URL+"Jsons/payment_bank.json";
    public static final String GET_AGENT_BAL = BASE_URL + "mobile/getAgentBalance";
    public static final String CIR_DATA = BASE_URL + "mobile/cirdata_by_empid";
    public static final String PAY_SLIP = "";
    public static final String PERMISSIONS = BASE_URL + "mobile/permissions";
    public static final String MOBILE_NO_EXIST = BASE_URL+"mobile/mobileno_existing";
    /**
     * Trailing slash means extra data goes in as a path segment rather than a query.
     */
    public static final String SEND_OPT = BASE_URL + "ajax/ajax_mob_send_otp/";
    public static final String GET_REMARKS_COUNT = BASE_URL + "mobile/remarksData";
    public static final String UPDATE_REMARKS_STATUS = BASE_URL + "mobile/mob_updatRemarksStatus";
    public static final String VIEW_SUBSCRIBE = BASE_URL + "mobile/mob_viewsubscribe";
    public static final String SYNC_PAMENT_MODE_BANK_TYPE = BASE_URL+"Jsons/BankDetails/BankDetails.json";
    public static final String UPDATE_FCMID = BASE_URL + "mobile/update_fcmid";
    public static final String SEND_ISSUES = BASE_URL + "mobile/mobile_issues_insert";
    public static final String GET_AGENT_BALANCE_AGENT_CODE = BASE_URL + "Jsons/Balance/";
    public static final String AGENT_DETAILS = BASE_URL + "ajax/mobile_getAgentinfo";
    public static final String SYNC_AGENT_COLLE_SERVER_DATA = BASE_URL + "Jsons/Collection/final/";
    public static final String VIEW_CORPORATE_EOD = BASE_URL + "corporate/mob_viewEod?";
    public static final String ADD_CORPORATE_EOD = BASE_URL + "corporate/mob_addEod?";
    public static final String ADD_SCHEDULE_EOD = BASE_URL + "schedule/mob_addEod?";
    public static final String VIEW_SCHEDULE_EOD = BASE_URL + "schedule/mob_viewEod?";
    public static final String ADD_IT_EOD = BASE_URL + "it/mob_addEod?";
    public static final String VIEW_IT_EOD = BASE_URL + "it/mob_viewEod?";
    public static final String ADD_HR_EOD = BASE_URL + "hr/mob_addEod?";
    public static final String VIEW_HR_EOD = BASE_URL + "hr/mob_viewEod?";
    public static final String ADD_EDITORIAL_EOD = BASE_URL + "editorial/mob_addEod?";
    public static final String VIEW_EDITORIAL_EOD = BASE_URL + "editorial/mob_viewEod?";
    /**
     * Directory name used for app files on external storage.
     */
    public static final String SD_DIR_NAME = "NewsdeskApps";
    /**
     * Preference keys, each ending in "Fg", that record whether a given sync step has been done.
     */
    public static final String SYN_AGENT_INFO_FG = "AgentInfoFg";
    public static final String SYN_USER_TYPE_FG = "UserTypeFg";
    public static final String SYN_BALANCE_DET_FG = "BalanceDetailsFg";
    public static final String SYN_PAYMENT_MODE_FG = "PaymentModeFg";
    public static final String SYN_COLLECTION_BANKS_FG = "CollectionBanksFg";
    public static final String SYN_REMITTANCE_BANKS_FG = "RemittanceBanksFg";
    public static final String SYN_COLLECTION_TYPE_FG = "CollectionTypeFg";
    public static final String SYN_AREA_INFO_FG = "AreaInfoFg";
    public static final String RE_BANK_INFO = BASE_URL+"Jsons/bankinfo.json";
    public static final String AGENT_DET = BASE_URL + "json/agent_json";
    /**
     * A bare name rather than a URL.
     */
    public static final String cir_agentcollection_update = "cir_agentcollection_update";

    // True when either a Wi-Fi or a mobile network is connected
    public static boolean haveNetworkConnection(Context context) {
        // getAllNetworkInfo returns every network the system reports, connected or not.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        // Both flags only ever move from false to true, so one connected Wi-Fi or mobile entry is
        // enough. Networks with any other type name, such as ethernet, never count.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected())
                haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected())
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Parses with the input pattern, then formats the result with the output pattern. Any failure,
     * including null input, leaves reqDate as the empty string, as in CommonUtils.strToDate.
     */
    public static String convertDateToSpecificFormat(String date) {
        String reqDate = "";
        try {
            // Characters other than pattern letters are literals, so the input must carry the
            // exact " 00:00:00" text after the date part.
            DateFormat sdfInput = new SimpleDateFormat("yyyy-mm-dd 00:00:00");
            reqDate = new SimpleDateFormat("dd/mm/yyyy").format(sdfInput.parse(date));
        } catch (Exception e) {}
        return reqDate;
    }

}
