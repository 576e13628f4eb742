/*
 * Holds one agent collection record as a mutable set of String fields covering balances, the bill,
 * security deposits, the amount collected, payment details, the follow-up date, the image, two
 * coordinate pairs and status flags. Each field has its own getter and setter, and no method
 * computes or checks anything, so money and coordinates are stored and returned as the exact text
 * given and callers must parse them. Three fields start with a default, and the rest stay null
 * until set. Setters may run in any order and any number of times; the last call wins.
 */
package com.evdemex.models.circulation;

public class AgentCollection {
	private String id;
	private String agent_code;
	/**
	 * The money fields are text, and no value is derived from another here: after
	 * setPre_balance("100") and setCurrent_bill("50"), tot_balance and net_balance keep whatever
	 * they held before.
	 */
	private String pre_balance;
	private String current_bill;
	private String tot_balance;
	private String req_sec_deposit;
	private String av_sec_deposit;
	private String created_date;
	private String amount_collected;
	private String collection_type;
	private String payment_mode;
	private String image;
	private String sent_opt;
	private String opt;
	private String followup_date;
	/**
	 * Starts as the empty string, so getRemarks returns "" rather than null on a record whose
	 * remarks were never set; setRemarks(null) still stores null, because there is no guard.
	 */
	private String remarks = "";
	private String image_path;
	private String record_id;
	private String instrument_no;
	private String payment_bank;
	private String payment_date;
	private String net_balance;
	private String amount;
	/**
	 * Display names are kept apart from collection_type and payment_mode, and nothing ties a code
	 * to its dname, so changing one leaves the other as it was.
	 */
	private String collection_type_dname;
	private String payment_mode_dname;
	private String offline_type;
	/**
	 * Defaults to the text "0" instead of null, so a fresh object returns "0" from
	 * getRemittacne_status until the setter is called.
	 */
	private String remittacne_status = "0";

	private String unit_code;
	/**
	 * There is no range or format check; lat/lng and updated_lat/updated_lng are separate pairs,
	 * and setting one pair never changes the other.
	 */
	private String lat;
	private String lng;
	private String updated_lat;
	private String updated_lng;
	private String agentname_agentcode;
	/**
	 * Starts as the empty string, so getHabitationname never returns null unless null is passed to
	 * the setter.
	 */
	private String habitationname = "";
	private String OTPMobileNo;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAgent_code() {
		return agent_code;
	}
	public void setAgent_code(String agent_code) {
		this.agent_code = agent_code;
	}
	public String getPre_balance() {
		return pre_balance;
	}
	public void setPre_balance(String pre_balance) {
		this.pre_balance = pre_balance;
	}
	public String getCurrent_bill() {
		return current_bill;
	}
	public void setCurrent_bill(String current_bill) {
		this.current_bill = current_bill;
	}
	public String getTot_balance() {
		return tot_balance;
	}
	public void setTot_balance(String tot_balance) {
		this.tot_balance = tot_balance;
	}
	public String getReq_sec_deposit() {
		return req_sec_deposit;
	}
	public void setReq_sec_deposit(String req_sec_deposit) {
		this.req_sec_deposit = req_sec_deposit;
	}
	public String getAv_sec_deposit() {
		return av_sec_deposit;
	}
	public void setAv_sec_deposit(String av_sec_deposit) {
		this.av_sec_deposit = av_sec_deposit;
	}
	public String getCreated_date() {
		return created_date;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public String getAmount_collected() {
		return amount_collected;
	}
	public void setAmount_collected(String amount_collected) {
		this.amount_collected = amount_collected;
	}
	public String getCollection_type() {
		return collection_type;
	}
	public void setCollection_type(String collection_type) {
		this.collection_type = collection_type;
	}
	public String getPayment_mode() {
		return payment_mode;
	}
	public void setPayment_mode(String payment_mode) {
		this.payment_mode = payment_mode;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getSent_opt() {
		return sent_opt;
	}
	public void setSent_opt(String sent_opt) {
		this.sent_opt = sent_opt;
	}
	public String getOpt() {
		return opt;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}
	public String getFollowup_date() {
		return followup_date;
	}
	public void setFollowup_date(String followup_date) {
		this.followup_date = followup_date;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public String getRecord_id() {
		return record_id;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}

	public String getInstrument_no() {
		return instrument_no;
	}

	public void setInstrument_no(String instrument_no) {
		this.instrument_no = instrument_no;
	}

	public String getPayment_bank() {
		return payment_bank;
	}

	public void setPayment_bank(String payment_bank) {
		this.payment_bank = payment_bank;
	}

	public String getPayment_date() {
		return payment_date;
	}

	public void setPayment_date(String payment_date) {
		this.payment_date = payment_date;
	}

	public String getNet_balance() {
		return net_balance;
	}

	public void setNet_balance(String net_balance) {
		this.net_balance = net_balance;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOffline_type() {
		return offline_type;
	}

	public void setOffline_type(String offline_type) {
		this.offline_type = offline_type;
	}

	public String getUnit_code() {
		return unit_code;
	}

	public void setUnit_code(String unit_code) {
		this.unit_code = unit_code;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getUpdated_lat() {
		return updated_lat;
	}

	public void setUpdated_lat(String updated_lat) {
		this.updated_lat = updated_lat;
	}

	public String getUpdated_lng() {
		return updated_lng;
	}

	public void setUpdated_lng(String updated_lng) {
		this.updated_lng = updated_lng;
	}

	public String getRemittacne_status() {
		return remittacne_status;
	}

	public void setRemittacne_status(String remittacne_status) {
		this.remittacne_status = remittacne_status;
	}

	public String getCollection_type_dname() {
		return collection_type_dname;
	}

	public void setCollection_type_dname(String collection_type_dname) {
		this.collection_type_dname = collection_type_dname;
	}

	public String getPayment_mode_dname() {
		return payment_mode_dname;
	}

	public void setPayment_mode_dname(String payment_mode_dname) {
		this.payment_mode_dname = payment_mode_dname;
	}

	public String getAgentname_agentcode() {
		return agentname_agentcode;
	}

	public void setAgentname_agentcode(String agentname_agentcode) {
		this.agentname_agentcode = agentname_agentcode;
	}

	public String getHabitationname() {
		return habitationname;
	}

	public void setHabitationname(String habitationname) {
		this.habitationname = habitationname;
	}

	/**
	 * A JavaBeans introspector keeps the property name OTPMobileNo unchanged, because its first
	 * two letters are capitals; getAgent_code, by contrast, maps to property agent_code.
	 */
	public String getOTPMobileNo() {
		return OTPMobileNo;
	}

	public void setOTPMobileNo(String OTPMobileNo) {
		this.OTPMobileNo = OTPMobileNo;
	}
}
