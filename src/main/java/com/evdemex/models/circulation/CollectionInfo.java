/*
 * Holds one collection summary row as Strings: the agent and unit codes, the previous balance,
 * current bill and total, the collection date and amount, an image path and a remittance status.
 * There is no logic or validation, and every field is null until its setter runs.
 */
package com.evdemex.models.circulation;

public class CollectionInfo 
{
	private String agent_code;
	private String pre_balance;
	private String current_bill;
	/**
	 * Nothing relates total_bal to pre_balance and current_bill; each value is stored exactly as
	 * set.
	 */
	private String total_bal;
	private String collection_date;
	private String collected_amount;
	private String image_path;
	public String getRemittance_status() {
		return remittance_status;
	}

	public void setRemittance_status(String remittance_status) {
		this.remittance_status = remittance_status;
	}

	/**
	 * Unlike the similar field in AgentCollection, this one has no default, so
	 * getRemittance_status returns null until it is set.
	 */
	private String remittance_status;

	public String getUnit_code() {
		return unit_code;
	}

	public void setUnit_code(String unit_code) {
		this.unit_code = unit_code;
	}

	private String unit_code;
	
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
	public String getTotal_bal() {
		return total_bal;
	}
	public void setTotal_bal(String total_bal) {
		this.total_bal = total_bal;
	}
	public String getCollection_date() {
		return collection_date;
	}
	public void setCollection_date(String collection_date) {
		this.collection_date = collection_date;
	}
	public String getCollected_amount() {
		return collected_amount;
	}
	public void setCollected_amount(String collected_amount) {
		this.collected_amount = collected_amount;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
}
