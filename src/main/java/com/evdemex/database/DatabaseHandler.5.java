package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.SRDInfo;
import java.util.ArrayList;

/**
 * Holds the table and column names for the circulation reference data, together with bulk loaders
 * and the read queries over those tables.
 */
public class DatabaseHandler extends SQLiteOpenHelper
{
    // Common Columns
    public static String rid = "rid";
    public static String reason = "reason";
    public static String description = "description";
    public static String statusname = "statusname";
    public static String type = "type";
    public static String tid = "tid";
    public static String status = "status";
    public static String scheme = "scheme";
    public static String sid = "sid";
    public static String moduleinfo = "moduleinfo";
    public static String total_copies="total_copies";
    private String stall_copies="stall_copies";
    private String line_copies="line_copies";
    public static String agent_name = "agent_name";
    public static String prior_to_bill = "prior_to_bill";
    public static String unitcode = "unitcode";
    public static String statecode = "statecode";
    public static String statename = "statename";
    public static String districtcode = "districtcode";
    public static String districtname = "districtname";
    public static String constcode = "constcode";
    public static String constname = "constname";
    public static String mandalcode = "mandalcode";
    public static String mandalname = "mandalname";
    public static String villagecode = "villagecode";
    public static String villagename = "villagename";
    public static String habitationcode = "habitationcode";
    public static String habitationname = "habitationname";

    // Table Names--------
    public static String TB_SRD_INFO = "tb_srd_info";
    public static String TB_TCSTATUS = "tcstatus";
    public static String TB_TCREASON = "tb_tcreason";
    public static String TB_SPTLSTATUS = "tb_sptlstatus";
    public static String TB_IMPSTATUS = "tb_imp_status";
    public static String TB_BOOKING_REJ_REASON = "tb_booking_reject_reason";
    public static String TB_SCHEMES = "tb_schemes";
    public static String TB_AGENT_DET = "tb_agent_details";
    public static String TB_GEO_INFO = "tb_geoinfo";


    /**
     * Database TransActions Optimized.
     */

    public long addTCReasonOptimized(ArrayList<SRDInfo> beanses)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row. Each iteration overwrites the same keys, so
        // each insert carries only the current bean's values.
        ContentValues values = new ContentValues();
        // All inserts commit together in one transaction. SQLiteDatabase.insert returns -1 instead
        // of throwing on a constraint error, so a failing row is skipped while the rest are still
        // committed.
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            // The bean's division code and name carry the tid and description of each row.
            values.put(tid, bean.getmDivisioncode());
            values.put(description, bean.getmDivisionname());
            db.insert(TB_TCREASON, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        // Always returns 0 whatever was inserted; the insert results are not passed back.
        return 0;
    }

    public long addTCStatusOptimized(ArrayList<SRDInfo> beanses)
    {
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
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            // All three keys are written for every bean, so no value carries over from the
            // previous row even when a getter returns null.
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
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(sid, bean.getmDivisioncode());
            values.put(statusname, bean.getmDivisionname());
            // The type column takes the bean's module info. getSPTL reads it back into the same
            // field.
            values.put(type, bean.getmModuleinfo());
            db.insert(TB_SPTLSTATUS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }


    public ArrayList<SRDInfo> getSPTL() {
        ArrayList<SRDInfo> beanses = new ArrayList<SRDInfo>();
        String selectQuery = "SELECT * FROM " + TB_SPTLSTATUS + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SRDInfo bean = new SRDInfo();
                // Columns are read by name, so the SELECT * column order of tb_sptlstatus does not
                // matter here. A missing column makes getColumnIndex return -1 and getString fail.
                bean.setmDivisionname(c.getString(c.getColumnIndex("statusname")));
                bean.setmDivisioncode(c.getString(c.getColumnIndex("sid")));
                bean.setmModuleinfo(c.getString(c.getColumnIndex("type")));
                beanses.add(bean);
            } while (c.moveToNext());
        }

        return beanses;
    }

    public ArrayList<SRDInfo> getImpStatus() {
        ArrayList<SRDInfo> beanses = new ArrayList<SRDInfo>();
        String selectQuery = "SELECT * FROM " + TB_IMPSTATUS + ";";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SRDInfo bean = new SRDInfo();
                // tb_imp_status must have the same sid, statusname and type columns as
                // tb_sptlstatus.
                bean.setmDivisionname(c.getString(c.getColumnIndex("statusname")));
                bean.setmDivisioncode(c.getString(c.getColumnIndex("sid")));
                bean.setmModuleinfo(c.getString(c.getColumnIndex("type")));
                beanses.add(bean);
            } while (c.moveToNext());
        }

        return beanses;
    }

    public long addImpStatusOptimized(ArrayList<SRDInfo> beanses)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (SRDInfo bean : beanses)
        {
            values.put(sid, bean.getmDivisioncode());
            values.put(statusname, bean.getmDivisionname());
            // Same three-column layout as tb_sptlstatus. getImpStatus reads these columns back by
            // the same names.
            values.put(type, bean.getmModuleinfo());
            db.insert(TB_IMPSTATUS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return 0;
    }


    public ArrayList<SRDInfo> getSRDInfo() {
        ArrayList<SRDInfo> beanses = new ArrayList<SRDInfo>();
        // Only the two division columns are selected. Any other column in tb_srd_info is not
        // loaded into the bean.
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
        String mobileno = "";
        String selectQuery = "SELECT  * FROM "+TB_AGENT_DET+" where agent_name=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(agent_name)});
        if (cursor.moveToFirst()) {
            do
            {
                // Index 2 depends on the physical column order of tb_agent_details because the
                // query uses SELECT *. Adding or reordering table columns changes what is returned
                // here. When several rows share the agent_name the last one wins, and "" is
                // returned when none match.
                mobileno = cursor.getString(2);
            }while (cursor.moveToNext());
        }
        return mobileno;
    }

    // Getting agency name (prior_to_bill) according to Agent code
    public String getAgentNameByAgentCode(String agent_name)
    {
        String agencyname = "";
        String selectQuery = "SELECT  * FROM "+TB_AGENT_DET+" where agent_name=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(agent_name)});
        if (cursor.moveToFirst()) {
            do
            {
                // Returns prior_to_bill from the last matching row, or "" when no row matches.
                agencyname = cursor.getString(cursor.getColumnIndex(prior_to_bill));
            }while (cursor.moveToNext());
        }
        return agencyname;
    }

    // Getting geo info according to habitation name
    public GeoInfo getGeoInfo(String habitationname)
    {
        // Stays null when no row matches, so callers must handle a null result. With several
        // matches only the last row's codes are kept.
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
        // Same lookup as getGeoInfo but keyed on habitationcode. It still returns null when
        // nothing matches.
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

    public ArrayList<AgentInfo> getAgentInfo() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        // collected_amount is used as a habitation code here. It is matched against
        // tb_geoinfo.habitationcode to fetch the habitation and village names. Each scalar
        // subquery yields null when no geo row matches, and SQLite takes the first row when
        // several match, so every agent row is still returned exactly once.
        String selectQuery ="SELECT a.agent_name,a.mobileno,a.prior_to_bill,a.tot_balance,a.collected_amount,(select habitationname from tb_geoinfo where habitationcode=a.collected_amount) as habitationname,a.indent,(select villagename from tb_geoinfo where habitationcode=a.collected_amount) as villagename,a.total_copies,a.stall_copies,a.line_copies FROM "+TB_AGENT_DET+" a;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                // Columns 0 to 7 are read by position and must follow the select list order.
                // Position 3 (tot_balance) feeds setUnitCode and position 4 (collected_amount)
                // feeds setHabitationCode, so reordering the select list silently shifts these
                // fields.
                beans.setAgent_name(c.getString(0));
                beans.setMobile_no(c.getString(1));
                beans.setAgentCodeAgentName(c.getString(2));
                beans.setUnitCode(c.getString(3));
                beans.setHabitationCode(c.getString(4));
                beans.setHabitationName(c.getString(5));
                beans.setIndent(c.getString(6));
                beans.setVillagename(c.getString(7));
                // The copy counts are read by name after the positional fields, so their position
                // in the select list can change freely.
                beans.setTotal_copies(c.getString(c.getColumnIndex(total_copies)));
                beans.setStall_copies(c.getString(c.getColumnIndex(stall_copies)));
                beans.setLine_copies(c.getString(c.getColumnIndex(line_copies)));

                // adding to Agentlist list
                agentbeans.add(beans);
            } while (c.moveToNext());
        }

        return agentbeans;
    }

    public ArrayList<AgentInfo> getAgentInfo1(String agentcode) {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        // The argument is bound to srdivision_id, not to agent_name, so this returns every agent
        // row of that value rather than a single agent.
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

    public ArrayList<AgentInfo> getAgentInfoWithStatus() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        // Adds a.status as a twelfth column. It is read by name, so the positional reads of
        // columns 0 to 7 are unaffected.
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
                // status is fetched again in the filter below. Both reads come from the same
                // cursor row.
                beans.setStatus(c.getString(c.getColumnIndex(status)));

                // Only rows whose status equals "Active", ignoring case, are returned. A null or
                // any other status drops the row after the bean has been built.
                if(c.getString(c.getColumnIndex(status))!= null && c.getString(c.getColumnIndex(status)).equalsIgnoreCase("Active")) {
                    // adding to Agentlist list
                    agentbeans.add(beans);
                }
            } while (c.moveToNext());
        }

        return agentbeans;
    }


    public ArrayList<AgentInfo> getPromotionalDet() {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        // The comma join is an inner join on habitationcode = collected_amount. Agents with no
        // matching geo row are left out, and an agent matching several geo rows appears once per
        // match.
        String selectQuery = "SELECT a.agent_name,a.prior_to_bill,g.habitationname,g.statecode,g.statename,g.districtcode,g.districtname,g.constcode,g.constname,g.mandalcode,g.mandalname,g.villagecode,g.villagename,a.unitcode,g.habitationcode From tb_agent_details a,tb_geoinfo g where g.habitationcode=a.collected_amount;";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                AgentInfo beans = new AgentInfo();
                // Every selected column has a distinct bare name, so getColumnIndex finds exactly
                // one match. Selecting a second column with the same name from the other table
                // would make these lookups ambiguous.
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

    public ArrayList<AgentInfo> getPromotionalDetWithStatus1(String agentcode) {
        ArrayList<AgentInfo> agentbeans = new ArrayList<AgentInfo>();
        String selectQuery = "SELECT a.agent_name,a.prior_to_bill,g.habitationname,g.statecode,g.statename,g.districtcode,g.districtname,g.constcode,g.constname,g.mandalcode,g.mandalname,g.villagecode,g.villagename,a.unitcode,g.habitationcode,a.status From tb_agent_details a,tb_geoinfo g where g.habitationcode=a.collected_amount and srdivision_id=?;";

        SQLiteDatabase db = this.getWritableDatabase();
        // The argument is bound to srdivision_id, the same as in getAgentInfo1.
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

                // Same Active filter as the unfiltered variant. Rows are limited first by
                // srdivision_id in SQL and then by status here.
                if(c.getString(c.getColumnIndex(status))!= null && c.getString(c.getColumnIndex(status)).equalsIgnoreCase("Active")) {

                    // adding to Agentlist list
                    agentbeans.add(beans);
                }
            } while (c.moveToNext());
        }

        return agentbeans;
    }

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
}
