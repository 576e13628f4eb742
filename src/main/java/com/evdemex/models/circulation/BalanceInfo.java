/*
 * Holds one agent's balance snapshot as Strings: the name and agentcode, the balance date,
 * previous and total balances, the current bill, the amount collected, required and available
 * security deposits, the unit code and a status. Each field has a plain getter and setter with no
 * logic between them, and every field starts null. Nothing here computes tot_balance or checks it
 * against pre_balance and current_bill.
 */
package com.evdemex.models.circulation;

public class BalanceInfo {
	private String agent_name;

	private String pre_balance;


	private String current_bill;
	public String getBal_date() {
		return bal_date;
	}

	public void setBal_date(String bal_date) {
		this.bal_date = bal_date;
	}

	/**
	 * The date is plain text with no format check, so it has to be parsed wherever it is used.
	 */
	private String bal_date;

	private String tot_balance;
	
	private String amount_collected;
	
	private String req_sec_deposit;
	
	private String av_sec_deposit;

	public String getUnit_code() {
		return unit_code;
	}

	public void setUnit_code(String unit_code) {
		this.unit_code = unit_code;
	}

	private String unit_code;
	
	private String status;


	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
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

	public String getAmount_collected() {
		return amount_collected;
	}

	public void setAmount_collected(String amount_collected) {
		this.amount_collected = amount_collected;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAgentcode() {
		return agentcode;
	}

	public void setAgentcode(String agentcode) {
		this.agentcode = agentcode;
	}

	/**
	 * This field is declared last but is still visible to the methods above; it is separate from
	 * agent_name, so setting one leaves the other null.
	 */
	private String agentcode;
}
