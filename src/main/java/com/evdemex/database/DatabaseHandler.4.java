package com.evdemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.PaymentMode;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.models.circulation.Units;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Local SQLite store for circulation data. Table and column names are shared constants that
 * readers and writers must agree on. Bulk loads wrap their inserts in a single transaction.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	
	// Table names
	public static String TB_AGENT_DET = "tb_agent_details";

	public static String TB_PAYMENT_MODE = "tb_payment_mode";

	public static String TB_GEO_INFO = "tb_geoinfo";

	public static String TB_AGENT_COLLECTION = "tb_agent_collection";
	public static String TB_AGENT_REMITTENCE = "tb_agent_remittence";
	public static String TB_BALANCE_INFO = "tb_balance_info";
	public static String TB_SRD_INFO = "tb_srd_info";
	public static String TB_REASON= "tb_reason";
	public static String TB_DROP_REASON= "tb_drop_reason";
	public static String TB_APPROVED_STATUS= "tb_approved_status";
	public static String TB_NON_REDUCED_REASON= "tb_non_reduced_reason";
	public static String TB_INC_REASON= "tb_increasing_reason";
	public static String TB_CIR_REASON= "tb_cir_reason";
	public static String TB_UNITS= "tb_units";

	 
	
	// Column names
	public static String image = "image";
	public static String image_path = "image_path";
	public static String is_uploaded = "is_uploaded";
	public static String offline_type = "offline_type";
	public static String created_by = "created_by";
	public static String created_on = "created_on";

	public static String bank_dname = "bank_dname";
	public static String collection_type_dname = "collection_type_dname";
	public static String display_name = "display_name";
	public static String comma_ids = "comma_ids";

	public static String lat = "lat";
	public static String lng = "lng";
	public static String payment_mode_dname = "payment_mode_dname";
	
	
	public static String rid = "rid";
	public static String reason = "reason";
	public static String asid = "asid";
	public static String asname = "asname";
	
	public static String constcode = "constcode";
	public static String constname = "constname";
	public static String divisioncode = "divisioncode";
	public static String divisionname = "divisionname";
	
	public static String unit_code = "unit_code";
	public static String agent_name = "agent_name";
	public static String pre_balance = "pre_balance";
	public static String current_bill = "current_bill";
	public static String prior_to_bill = "prior_to_bill";
	public static String tot_balance = "tot_balance";
	public static String amount_collected = "amount_collected";
	public static String req_sec_deposit = "req_sec_deposit";
	public static String av_sec_deposit = "av_sec_deposit";
	public static String bal_date = "bal_date";

	public static String empid = "empid";
	public static String status = "status";
	public static String remarks = "remarks";
	public static String payment_bank = "payment_bank";
	public static String payment_mode = "payment_mode";
	public static String receipt_chequeno = "receipt_chequeno";
	public static String amount = "amount";
	public static String created_date = "created_date";
	public static String agentcode = "agentcode";
	public static String mobileno = "mobileno";
	public static String collected_amount = "collected_amount";
	public static String net_balance = "net_balance";
	public static String indent = "indent";
	public static String record_id = "record_id";
	public static String srdivision_id = "srdivision_id";
	public static String srdivision_name = "srdivision_name";
	public static String unitcode = "unitcode";

	public static String statecode = "statecode";
	public static String statename = "statename";
	public static String districtcode = "districtcode";
	public static String districtname = "districtname";
	public static String mandalcode = "mandalcode";
	public static String mandalname = "mandalname";
	public static String villagecode = "villagecode";
	public static String villagename = "villagename";
	public static String habitationcode = "habitationcode";
	public static String habitationname = "habitationname";
	public static String unitname = "unitname";
	public static String branchcode = "branchcode";

	public static String reason_id = "reason_id";
	public static String reason_name = "reason_name";
	public static String mode_id = "mode_id";
	public static String mode = "mode";
	
	// Add Remittence Details
	public long syncRemittenceData(ArrayList<Remittence> arrRemittence) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// All inserts commit together once the loop finishes. insert returns -1 instead of
		// throwing on a bad row, so such a row is skipped and the rest still commit.
		db.beginTransaction();
		// One ContentValues is reused for every item. Every key is put again on each pass, so each
		// row carries only the current item's values. A key added for one item only would carry
		// over into later rows.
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
			// Rows written by this sync are marked as already uploaded, whatever the item's own
			// state.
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
			// The row id is not kept, and the method always returns 0 whether or not any insert
			// succeeded.
			db.insert(TB_AGENT_REMITTENCE, null, values);
		}
		db.setTransactionSuccessful();
		// endTransaction must run before close. It commits only because setTransactionSuccessful
		// was called just before.
		db.endTransaction();
		db.close();
		return 0;
	}
	/**
	 * Inserts one balance row and returns its row id, or -1 if the insert failed. Unlike the bulk
	 * sync, status and agentcode are left unset.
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
			// status and agentcode are written only by the bulk sync. getBalaceInfo looks rows up
			// by agentcode, so balances added one at a time are not found there.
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
		BalanceInfo mBalanceInfo = new BalanceInfo(); 
		String selectQuery = "SELECT  * FROM " + TB_BALANCE_INFO + " where agentcode=?;";

		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf on a null agent code yields the text "null", so the query then matches
		// only rows whose agentcode is literally "null". Positions 1, 4, 6, 7 and 10 depend on the
		// column order of tb_balance_info, and reordering that table shifts every field read here.
		Cursor csr = db.rawQuery(selectQuery, new String[] { String.valueOf(agent_code) });

		// looping through all rows
		if (csr.moveToFirst()) {
			// Each matching row overwrites the same object, so the last row the cursor returns
			// wins. With no match, the object is returned with nothing set.
			do {
				mBalanceInfo.setBal_date(csr.getString(1));
				mBalanceInfo.setPre_balance(csr.getString(4));
				mBalanceInfo.setTot_balance(csr.getString(6));
				mBalanceInfo.setAmount_collected(csr.getString(7));
				mBalanceInfo.setStatus(csr.getString(10));
			} while (csr.moveToNext());
		}
		return mBalanceInfo;
	}

	public ArrayList<BalanceInfo> getAllBalaceInfo() {
		ArrayList<BalanceInfo> balList = new ArrayList<BalanceInfo>();
		// Ordering by id descending lists the most recently inserted balances first.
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
		
		// Only paid, non-deposit collections are summed, with one row per created_date. A group
		// with no numeric amounts yields a NULL amt.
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
		// The subquery totals non-deposit collections per agent. An agent with no such rows gets
		// NULL for collectedamt, not 0.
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
				// amount_collected is filled from the computed total, not from the stored
				// amount_collected column, unlike the other balance readers.
				mBalanceInfo.setAmount_collected(csr.getString(csr.getColumnIndex("collectedamt")));
				mBalanceInfo.setReq_sec_deposit(csr.getString(csr.getColumnIndex(req_sec_deposit)));
				mBalanceInfo.setAv_sec_deposit(csr.getString(csr.getColumnIndex(av_sec_deposit)));
				
				// Added report list
				balList.add(mBalanceInfo);
			} while (csr.moveToNext());
		}
		return balList;
	}

	public ArrayList<BalanceInfo> getAllBalaceInfo(String from_date,String to_date) {
		ArrayList<BalanceInfo> balList = new ArrayList<BalanceInfo>();
		// BETWEEN compares bal_date as text and includes both ends. Results are only correct when
		// dates are stored in a format whose string order matches date order.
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
		double amt = 0;
		// The != test drops rows whose collection_type_dname is NULL as well as deposits, because
		// a comparison with NULL is never true in SQL.
		String selectQuery = "SELECT amount FROM " + TB_AGENT_COLLECTION + " where agent_code=? and collection_type_dname !='Deposit';";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor csr = db.rawQuery(selectQuery, new String[] { String.valueOf(agent_code) });

		// looping through all rows and summing up
		if (csr.moveToFirst()) {
			do {
				// Amounts are stored as text and summed here. For example, "100" and "50.5" give
				// 150.5. A non-numeric amount throws NumberFormatException, a NULL amount makes
				// parseDouble throw, and no matching rows returns 0.
				amt += Double.parseDouble(csr.getString(0));
			} while (csr.moveToNext());
		}
		return amt;
	}

	// Sum of deposit amounts of the agent
	public double getSumAmountDeposit(String agent_code) {
		double amt = 0;
		// Only rows typed exactly 'Deposit' count here, so rows with a NULL type appear in neither
		// this sum nor the collected sum.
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

	public long addPaymentMode(String mode_, String modeid_) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(mode, mode_);
		values.put(mode_id, modeid_);
		
		// Returns the new row id, or -1 if the insert failed. Duplicate modes are not checked and
		// are inserted again.
		long num = db.insert(TB_PAYMENT_MODE, null, values);
		db.close();
		return num;
	}

	// Add Payment Mode list
	public long syncPaymentMode(ArrayList<PaymentMode> arrPaymentMode) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (PaymentMode get : arrPaymentMode) {
			// Payment modes are appended on each sync, since nothing here clears earlier rows.
			values.put(mode, get.getMode());
			values.put(mode_id, get.getId());
			db.insert(TB_PAYMENT_MODE, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

	public long addAgentInfo(AgentInfo mAgentInformation) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(agent_name, mAgentInformation.getAgent_name());
		values.put(mobileno, mAgentInformation.getMobile_no());
		// The columns are filled from these getters as shown. Readers of tb_agent_details must use
		// the same mapping.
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
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (AgentInfo get : arrAgents) {
			values.put(agent_name, get.getAgent_name());
			values.put(mobileno, get.getMobile_no());
			// The same column mapping as addAgentInfo, plus indent, sub-division, unit code and
			// status, so rows from both paths read alike.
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
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (GeoInfo get : arrGeoInfo) {
			// Every location level is written per habitation. The single-row addGeoInfo writes
			// only the habitation code and name.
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
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			// SRDInfo is used here as a plain code/name pair: the code goes to reason_id and the
			// name to reason_name.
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
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			// The same code/name pair feeds asid and asname for approved statuses.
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
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (SRDInfo get : arrSRDInfo) {
			// Non-reduced, circulation and increasing reasons all share the rid/reason column
			// layout.
			values.put(rid, get.getmDivisioncode());
			values.put(reason, get.getmDivisionname());
			db.insert(TB_NON_REDUCED_REASON, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return 0;
	}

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

	public long addUnitsOptimized(ArrayList<Units> arrUnits) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		db.beginTransaction();
		for (Units get : arrUnits) {
			// Each unit row records its branch and state codes alongside the unit code and name.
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

}
