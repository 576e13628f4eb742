/*
 * Describes a single collection entry as Strings: the unit and its name, the branch code, the
 * agent code, the collection type, the collection value, a description, the required deposit, the
 * mode and a date. Every value passes through its getter and setter unchanged, and each starts
 * null.
 */
package com.evdemex.models.circulation;

public class Collection
{
	private String unitcode;
	private String agentcode;
	private String collection_type;
	/**
	 * A JavaBeans introspector exposes getCollection as the property collection; the value is
	 * text, so an amount here needs parsing before any arithmetic.
	 */
	private String collection;
	private String description;
	private String reqdeposit;
	private String mode;
	/**
	 * The date is kept as text rather than a date type, so its format depends entirely on what the
	 * caller stores.
	 */
	private String date;

	public String getDate()
	{
		return date;
	}
	public void setDate(String date)
	{
		this.date = date;
	}
	public String getUnitcode() {
		return unitcode;
	}
	public void setUnitcode(String unitcode) {
		this.unitcode = unitcode;
	}
	public String getAgentcode() {
		return agentcode;
	}
	public void setAgentcode(String agentcode) {
		this.agentcode = agentcode;
	}
	public String getCollection_type() {
		return collection_type;
	}
	public void setCollection_type(String collection_type) {
		this.collection_type = collection_type;
	}
	public String getCollection() {
		return collection;
	}
	public void setCollection(String collection) {
		this.collection = collection;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getReqdeposit() {
		return reqdeposit;
	}
	public void setReqdeposit(String reqdeposit) {
		this.reqdeposit = reqdeposit;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getUnitname() {
		return unitname;
	}
	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}
	public String getBranchcode() {
		return branchcode;
	}
	public void setBranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	/**
	 * These fields are declared after their accessors, which Java allows, so their position has no
	 * effect.
	 */
	private String unitname;
	private String branchcode;
}
