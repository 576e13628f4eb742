/*
 * Plain data holder of seven String fields. Each getter and setter stores and returns its value
 * unchanged, so null or empty text passes through.
 */
package com.evdemex.models.circulation;

public class CirEod {
    private String branchcode;
    private String description;
    /**
     * Held as text; no date parsing or format check happens here.
     */
    private String eoddate;
    /**
     * A String here, unlike PointVerification, whose id is an int.
     */
    private String id;
    private String unitcode;
    private String unitname;
    private String worktype;

    public String getBranchcode() {
        return branchcode;
    }

    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEoddate() {
        return eoddate;
    }

    public void setEoddate(String eoddate) {
        this.eoddate = eoddate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }
}
