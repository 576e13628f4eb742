package com.evdemex.models.circulation;

/**
 * Daily target for an employee. The values other than id are Strings.
 */
public class EmpWTarget {
	/**
	 * A primitive int, so an unset id reads as 0 rather than null. Code that uses 0 to mean "not
	 * yet assigned" cannot tell it apart from a real id of 0.
	 */
	private int id;
	private String empid;
	/**
	 * The date is kept as a String, so no format is enforced.
	 */
	private String targetdate;
	private String no_of_preconv;
	private String current_bill;
	private String old_due;
	private String sales;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the empid
	 */
	public String getEmpid() {
		return empid;
	}
	/**
	 * @param empid the empid to set
	 */
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	/**
	 * @return the targetdate
	 */
	public String getTargetdate() {
		return targetdate;
	}
	/**
	 * @param targetdate the targetdate to set
	 */
	public void setTargetdate(String targetdate) {
		this.targetdate = targetdate;
	}
	/**
	 * @return the no_of_preconv
	 */
	public String getNo_of_preconv() {
		return no_of_preconv;
	}
	/**
	 * @param no_of_preconv the no_of_preconv to set
	 */
	public void setNo_of_preconv(String no_of_preconv) {
		this.no_of_preconv = no_of_preconv;
	}
	/**
	 * @return the current_bill
	 */
	public String getCurrent_bill() {
		return current_bill;
	}
	/**
	 * @param current_bill the current_bill to set
	 */
	public void setCurrent_bill(String current_bill) {
		this.current_bill = current_bill;
	}
	/**
	 * @return the old_due
	 */
	public String getOld_due() {
		return old_due;
	}
	/**
	 * @param old_due the old_due to set
	 */
	public void setOld_due(String old_due) {
		this.old_due = old_due;
	}
	/**
	 * @return the sales
	 */
	public String getSales() {
		return sales;
	}
	/**
	 * @param sales the sales to set
	 */
	public void setSales(String sales) {
		this.sales = sales;
	}
	

}
