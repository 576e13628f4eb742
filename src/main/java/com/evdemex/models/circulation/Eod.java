/*
 * Holds one end-of-day entry as Strings: the date, from and to times, a work description, remarks
 * at several levels with a RemarkStatus, and the department, subdepartment, branch and employee
 * id. Getters and setters copy values straight in and out, with no checks. The fields begin with
 * capitals, so a JavaBeans introspector names properties from the getters rather than the fields:
 * getEodDate yields eodDate, while getID and getGMRemarks keep ID and GMRemarks because their
 * first two letters are capitals.
 */
package com.evdemex.models.circulation;

public class Eod {
	private String ID;
	/**
	 * The date and both times are text, and nothing checks that ToTime falls after FromTime.
	 */
	private String EodDate;
	private String FromTime;
	private String ToTime;
	private String WorkDescription;
	private String EmpRemarks;
	/**
	 * This field is reached only through getDeptHeadRemarks and setDeptHeadRemarks; no accessor
	 * uses the name DeptRemarks.
	 */
	private String DeptRemarks;
	private String ManagerRemarks;
	private String Dept;
	private String Subdept;
	private String Branch;
	private String EmpID;
	private String GMRemarks;
	/**
	 * Set separately from the remarks, so writing any remarks field leaves RemarkStatus unchanged.
	 */
	private String RemarkStatus;

	public String getID() {
		return ID;
	}

	/**
	 * The lowercase parameter is assigned to the capitalised field; the explicit this makes the
	 * target clear even though the names differ.
	 */
	public void setID(String id) {
		this.ID = id;
	}

	public String getBranch() {
		return Branch;
	}

	public void setBranch(String branch) {
		this.Branch = branch;
	}

	public String getEodDate() {
		return EodDate;
	}

	public void setEodDate(String eodDate) {
		this.EodDate = eodDate;
	}

	public String getFromTime() {
		return FromTime;
	}

	public void setFromTime(String FromTime) {
		this.FromTime = FromTime;
	}

	public String getEmpRemarks() {
		return EmpRemarks;
	}

	public void setEmpRemarks(String empRemarks) {
		this.EmpRemarks = empRemarks;
	}

	public String getDeptHeadRemarks() {
		return DeptRemarks;
	}

	public void setDeptHeadRemarks(String deptHeadRemarks) {
		this.DeptRemarks = deptHeadRemarks;
	}

	public String getManagerRemarks() {
		return ManagerRemarks;
	}

	public void setMangerRemarks(String mangerRemarks) {
		this.ManagerRemarks = mangerRemarks;
	}

	public String getEmpID() {
		return EmpID;
	}

	public void setEmpID(String empID) {
		this.EmpID = empID;
	}

	public String getDept() {
		return Dept;
	}

	public void setDept(String dept) {
		this.Dept = dept;
	}

	public String getToTime() {
		return ToTime;
	}

	public void setToTime(String ToTime) {
		this.ToTime = ToTime;
	}
	public String getWorkDescription() {
		return WorkDescription;
	}

	public void setWorkDescription(String WorkDescription) {
		this.WorkDescription = WorkDescription;
	}
	public String getSubdept() {
		return Subdept;
	}

	public void setSubdept(String Subdept) {
		this.Subdept = Subdept;
	}
	public String getGMRemarks() {
		return GMRemarks;
	}

	public void setGMRemarks(String GMRemarks) {
		this.GMRemarks = GMRemarks;
	}

	public String getRemarkStatus() {
		return RemarkStatus;
	}

	public void setRemarkStatus(String RemarkStatus) {
		this.RemarkStatus = RemarkStatus;
	}
}
