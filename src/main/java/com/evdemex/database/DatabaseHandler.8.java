package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.Remittence;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * SQLite helper holding the column name constants and the database methods that
 * read, write, count and clear agent collection, remittance, drop copy and
 * promotion records.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    //table names
    public static String TB_AGENT_COLLECTION = "tb_agent_collection";
    public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";
    public static String TB_DROP_COPIES = "tb_drop_copies";
    public static String TB_PROMOTION_DET = "promotion_details";

    //collection table column
    public static String id = "id";
    public static String collection_type = "collection_type";
    public static String sent_opt = "sent_opt";
    public static String opt = "opt";
    public static String payment_mode = "payment_mode";
    public static String image = "image";
    public static String is_rec_modify = "is_rec_modify";
    public static String offline_type = "offline_type";
    public static String remittence_status = "remittence_status";
    public static String is_uploaded = "is_uploaded";
    public static String remarks = "remarks";
    public static String payment_bank = "payment_bank";
    public static String payment_date = "payment_date";
    public static String instrument_no = "instrument_no";
    public static String lat = "lat";
    public static String lng = "lng";
    public static String updated_lat = "updated_lat";
    public static String updated_lng = "updated_lng";
    public static String updated_on = "updated_on";
    public static String updated_by = "updated_by";

    //promotion table column
    public static String createdon = "createdon";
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
    public static String subscribercode = "subscribercode";
    public static String promotercode = "promotercode";
    public static String promotername = "promotername";
    public static String startdate = "startdate";
    public static String status = "status";
    public static String copies = "copies";
    public static String unsubscribedate = "unsubscribedate";
    public static String reason = "reason";
    public static String tcreason = "tcreason";
    public static String createdby = "createdby";
    public static String updatedby = "updatedby";
    public static String updatedon = "updatedon";
    public static String enddate = "enddate";
    public static String habitationcode = "habitationcode";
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
    public static String emp_timestamp = "emp_timestamp";
    public static String city_village = "city_village";
    public static String area = "area";
    public static String usertype = "usertype";
    public static String imp_remarks = "imp_remarks";
    public static String sub_village = "sub_village";

    //other table columns
    public static String FollowUpDate = "FollowUpDate";
    public static String rid = "rid";

    public static String rcremarks = "rcremarks";
    public static String tcremarks = "tcremarks";
    public static String tlremarks = "tlremarks";

    public static String fstatus = "fstatus";
    public static String sptlstatus = "sptlstatus";
    public static String sptlremarks = "sptlremarks";
    /**
     * Must equal the alias given to the prior_to_bill subquery in getAllPromotionDetails, since
     * that column is looked up by this name.
     */
    private String agentname = "agentname";
    public static String increasing_reason = "increasing_reason";

    public static String increasing_reason_name = "increasing_reason_name";

    public static String city = "city";
    public static String locality = "locality";
    public static String apartment = "apartment";

    // Returns the uploaded agent collections of the current month, for one agent or for "All"
    public ArrayList<AgentCollection> getAllAgentCollectionByAgentId1(String agent_id) {

        ArrayList<AgentCollection> aclist = new ArrayList<AgentCollection>();

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to compare against the month as written in
        // created_date.
        int c_month = cal.get(Calendar.MONTH) + 1;

        String selectQuery;
        String[] selectionArgs = null;

        // A null agent_id throws NullPointerException here. "All" is matched case-sensitively and
        // selects every agent's uploaded rows.
        if (agent_id.equals("All")) {
            // Both queries take only rows already uploaded, newest id first. The subqueries add
            // the agent's prior_to_bill as agentname and the habitation name as hbname.
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in " +
                    "(select habitationcode from tb_agent_details where agent_name = a.agent_code )) as hbname " +
                    "FROM tb_agent_collection a where is_uploaded='yes' order by id desc;";
        } else {
            selectQuery = "SELECT  a.*," +
                    "(SELECT prior_to_bill FROM tb_agent_details where agent_name=a.agent_code) as agentname," +
                    "(SELECT habitationname FROM 'tb_geoinfo' where habitationcode in " +
                    "(select habitationcode from tb_agent_details where agent_name = a.agent_code )) as hbname " +
                    "FROM tb_agent_collection a where is_uploaded='yes' and agent_code=? order by id desc;";
            // The agent code is bound as a parameter rather than joined into the SQL text.
            selectionArgs = new String[]{agent_id};
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AgentCollection ac = new AgentCollection();
                // Columns are read by position, so these indexes follow the column order of
                // tb_agent_collection from a.*, with the agentname and hbname subquery columns
                // appended after all of them. Adding, dropping or reordering a table column shifts
                // every index below. Some indexes in the range are never read.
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
                ac.setAgentname_agentcode(cursor.getString(37));
                ac.setHabitationname(cursor.getString(38));

                // only records created in the current month are kept
                try {
                    // Only the month field of created_date is compared, not the year, so a record
                    // from the same month of an earlier year is kept too. The value is split on
                    // "-" and its second field parsed: "yyyy-07-dd" gives 7, which matches c_month
                    // 7, that is Calendar.MONTH 6 plus one.
                    String[] mdate = cursor.getString(7).split("-");
                    // A null created_date, one without a "-", or a non-numeric month field throws
                    // here, and the row is silently left out.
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
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(image, "0");

        // updating row
        return db.update(type, values, " record_id= ?", new String[]{id});
    }

    /**
     * Updates the drop copy row with the given record_id and returns the number of rows changed, 0
     * when none match.
     */
    public int updateDropCopyRCRemarks
            (String fs, String status, String remarks, String rcremarks, String id, String fstatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The parameters status, remarks, rcremarks and fstatus shadow the column-name constants,
        // so this. is what reaches the constants here. The values are crossed: fs is stored in
        // status, status in remarks, and remarks in reason.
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
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_uploaded, "yes");

        // updating row
        return db.update(this.TB_DROP_COPIES, values, " record_id= ?", new String[]{id});
    }

    //Method is used upload status is_uploaded to yes
    public int updateAgentCollection(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_uploaded, "yes");

        // updating row
        return db.update(this.TB_AGENT_COLLECTION, values, " record_id= ?", new String[]{id});
    }

    //Method is used to change the modify status is_rec_modify to no
    public int updateAgentCollectionOfflineStatus(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_rec_modify, "no");

        // updating row
        return db.update(this.TB_AGENT_COLLECTION, values, " record_id= ?", new String[]{id});
    }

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

    public void updateRemittenceStatus(String record_id) {
        // This writes to the agent collection table, not the remittance table: every collection
        // row with the given record_id gets remittence_status 'Paid'. execSQL returns no count, so
        // callers cannot tell whether any row matched.
        String updatQuery = "UPDATE " + TB_AGENT_COLLECTION + " SET " +
                remittence_status + " = 'Paid' WHERE record_id=?;";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(updatQuery, new Object[]{record_id});
    }

    public int updateRemittence(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(is_uploaded, "yes");

        // updating row
        return db.update(this.TB_AGENT_REMITTENCE, values, " record_id= ?", new String[]{id});
    }


    //Used to delete all uploaded promotion records
    public void deletePromotionDetails() {
        // Rows whose is_uploaded is anything other than 'yes', including NULL, stay, so records
        // not yet sent are kept.
        String deleteQuery = "DELETE from " + TB_PROMOTION_DET + " WHERE " + is_uploaded + "='yes';";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deleteQuery);
    }

    public void deleteDropDetails() {
        // As with promotions, only uploaded drop copy rows are removed; pending ones stay.
        String deleteQuery = "DELETE from " + TB_DROP_COPIES + " WHERE " + is_uploaded + "='yes';";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deleteQuery);
    }


    //Used to clear database using table name
    public void clearTable(String table) {

        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, whether uploaded or not.
        db.delete(table, null, null);
        // Closes the shared database; later calls reopen it through getWritableDatabase.
        db.close();
    }

    // Used to get total number of record in table
    public long recordsCount(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The table name is joined into the SQL text because it cannot be bound as a parameter, so
        // it must name an existing table.
        long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table, null);
        db.close();
        return count;
    }

    //Used to get total number of records still to be uploaded (not uploaded or modified offline) in table
    public long uploadedRecordsCount(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The table must have both is_uploaded and is_rec_modify columns or the query fails. COUNT
        // always yields one row, so a table with no matching rows gives 0.
        long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table +
                " where is_uploaded='no' or is_rec_modify='yes';", null);
        db.close();
        return count;
    }

    //Used to update agent collection values using id
    public int updateAgentCollections(AgentCollection agentCollection, String id) {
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

    public long getDBSize() {
        SQLiteDatabase db = this.getWritableDatabase();
        File f = new File(db.getPath());
        // Length in bytes of the main database file only; journal or WAL files beside it are not
        // counted. Returns 0 if the file does not exist.
        return f.length();
    }

    /* Add promotion details*/
    public long addPromotionDets(PromotionCopies ordersItems, String is_uploaded) {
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
        // The is_uploaded parameter shadows the column-name constant, so the class name is needed
        // to get the column name rather than the passed value.
        values.put(DatabaseHandler.is_uploaded, is_uploaded);
        values.put(FollowUpDate, ordersItems.getFollowUpDate());
        values.put(city_village, ordersItems.getCity_village());
        values.put(area, ordersItems.getArea());
        values.put(usertype, ordersItems.getUsertype());
        values.put(imp_remarks, ordersItems.getImp_remarks());
        values.put(sub_village, ordersItems.getSub_village());
        values.put(increasing_reason, ordersItems.getIncreasing_reason());

        // Returns the new row id, or -1 when the insert fails. Columns not put here, such as
        // offline_type and is_rec_modify, get whatever the table defines for them.
        long room_id = db.insert(this.TB_PROMOTION_DET, null, values);
        // Closing the helper's shared database also closes it for every other method; the next
        // getWritableDatabase call reopens it.
        db.close();
        return room_id;
    }

    // Get all promotion records with the given upload status or modified offline
    public ArrayList<PromotionCopies> getAllPromotionDetails(String type) {

        ArrayList<PromotionCopies> jclist = new ArrayList<PromotionCopies>();

        Calendar cal = Calendar.getInstance();
        int c_month = cal.get(Calendar.MONTH);

        // A row matches when is_uploaded equals type or when is_rec_modify is 'yes', so rows
        // modified offline come back whatever type is passed. The prior_to_bill subquery is
        // aliased agentname and read back through the agentname field.
        String selectQuery = "SELECT  p.*,(select prior_to_bill from tb_agent_details where agent_name=p.agentcode) as agentname FROM " + this.TB_PROMOTION_DET + " p where is_uploaded=? or is_rec_modify='yes' order by id desc;";
        SQLiteDatabase db = this.getWritableDatabase();
        // A null type is bound as the text "null" by String.valueOf.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PromotionCopies pc = new PromotionCopies();
                // getColumnIndex returns -1 for a column the result lacks, and getString(-1) then
                // throws. Every name read below, including rid, city and the sptl and tl columns,
                // must therefore exist in promotion_details or be a query alias.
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
                // agentname comes from the subquery alias, not from a column of promotion_details.
                pc.setAgent_name(cursor.getString(cursor.getColumnIndex(agentname)));
                pc.setCity_village(cursor.getString(cursor.getColumnIndex(city_village)));
                pc.setArea(cursor.getString(cursor.getColumnIndex(area)));
                pc.setSubcription_name(cursor.getString(cursor.getColumnIndex(subname)));
                pc.setFollowUpDate(cursor.getString(cursor.getColumnIndex(FollowUpDate)));
                pc.setImp_remarks(cursor.getString(cursor.getColumnIndex(imp_remarks)));
                pc.setSub_village(cursor.getString(cursor.getColumnIndex(sub_village)));
                pc.setUsertype(cursor.getString(cursor.getColumnIndex(usertype)));
                pc.setRid(cursor.getString(cursor.getColumnIndex(rid)));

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


}
