/*
 * Carries an agent's name and mobile number, code/name pairs for state, district, const, mandal,
 * village and srdivision, copy counts, an amount, an indent and a status. All values are Strings
 * that are stored and returned unchanged, with no checks and no values computed from other fields.
 * Field declarations are scattered between the methods, but Java resolves a field through its
 * class, not its position, so that order has no effect.
 */
package com.evdemex.models.circulation;

public class AgentInfo
{
	/**
	 * agent_name and agent_dis_name are independent fields, so setting one leaves the other null.
	 */
	private String agent_name;
	private String mobile_no;
	private String prior_to_bill;
	private String unitcode;
	private String total_balance;
	private String collected_amount;
	/**
	 * Each level keeps its code and its name in separate fields, and nothing keeps them in step:
	 * setStatecode leaves statename as it was.
	 */
	private String statecode;
	private String statename;
	private String districtcode;
	private String districtname;
	private String constcode;
	private String constname;
	private String mandalcode;
	private String mandalname;
	private String villagecode;
	private String villagename;

	public String getAgent_name() {
		return agent_name;
	}
	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}
	public String getMobile_no() {
		return mobile_no;
	}
	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}
	public String getAgentCodeAgentName() {
		return prior_to_bill;
	}
	public void setAgentCodeAgentName(String prior_to_bill) {
		this.prior_to_bill = prior_to_bill;
	}
	public String getUnitCode() {
		return total_balance;
	}
	public void setUnitCode(String total_balance) {
		this.total_balance = total_balance;
	}
	public String getHabitationCode() {
		return collected_amount;
	}
	public void setHabitationCode(String collected_amount) {
		this.collected_amount = collected_amount;
	}
	public String getHabitationName() {
		return net_balance;
	}
	public void setHabitationName(String net_balance) {
		this.net_balance = net_balance;
	}

	/**
	 * This field is declared after the methods that read it, which Java allows; moving the
	 * declaration changes no behaviour.
	 */
	private String net_balance;
	private String amount;
	private String agent_dis_name;
	/**
	 * Held as text like the other fields, so any numeric use needs parsing by the caller.
	 */
	private String indent;

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAgent_dis_name()
	{
		return agent_dis_name;
	}
	public void setAgent_dis_name(String agent_dis_name)
	{
		this.agent_dis_name = agent_dis_name;
	}

	public String getUnitcode() {
		return unitcode;
	}

	public void setUnitcode(String unitcode) {
		this.unitcode = unitcode;
	}

	public String getStatecode() {
		return statecode;
	}

	public void setStatecode(String statecode) {
		this.statecode = statecode;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public String getDistrictcode() {
		return districtcode;
	}

	public void setDistrictcode(String districtcode) {
		this.districtcode = districtcode;
	}

	public String getDistrictname() {
		return districtname;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

	public String getConstcode() {
		return constcode;
	}

	public void setConstcode(String constcode) {
		this.constcode = constcode;
	}

	public String getConstname() {
		return constname;
	}

	public void setConstname(String constname) {
		this.constname = constname;
	}

	public String getMandalcode() {
		return mandalcode;
	}

	public void setMandalcode(String mandalcode) {
		this.mandalcode = mandalcode;
	}

	public String getMandalname() {
		return mandalname;
	}

	public void setMandalname(String mandalname) {
		this.mandalname = mandalname;
	}

	public String getVillagecode() {
		return villagecode;
	}

	public void setVillagecode(String villagecode) {
		this.villagecode = villagecode;
	}

	public String getVillagename() {
		return villagename;
	}

	public void setVillagename(String villagename) {
		this.villagename = villagename;
	}

	public String getIndent() {
		return indent;
	}

	public void setIndent(String indent) {
		this.indent = indent;
	}

	public String getHabitaion_name() {
		return habitaion_name;
	}

	public void setHabitaion_name(String habitaion_name) {
		this.habitaion_name = habitaion_name;
	}

	/**
	 * The copy counts are independent strings, and the class never adds stall_copies and
	 * line_copies into total_copies, so setting "3" and "4" leaves total_copies as it was.
	 */
	public String getTotal_copies() {
		return total_copies;
	}

	public void setTotal_copies(String total_copies) {
		this.total_copies = total_copies;
	}

	public String getStall_copies() {
		return stall_copies;
	}

	public void setStall_copies(String stall_copies) {
		this.stall_copies = stall_copies;
	}

	public String getLine_copies() {
		return line_copies;
	}

	public void setLine_copies(String line_copies) {
		this.line_copies = line_copies;
	}

	public String getSrdivision() {
		return srdivision;
	}

	public void setSrdivision(String srdivision) {
		this.srdivision = srdivision;
	}

	public String getSrdivisionname() {
		return srdivisionname;
	}

	public void setSrdivisionname(String srdivisionname) {
		this.srdivisionname = srdivisionname;
	}

	private String habitaion_name;
	private String total_copies;
	private String stall_copies;
	private String line_copies;
	private String srdivision;
	private String srdivisionname;
	/**
	 * Stays null until setStatus is called, because no default is given.
	 */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
