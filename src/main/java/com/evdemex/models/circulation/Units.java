/*
 * Plain mutable bean with four String fields (branchcode, statecode, unitcode, unitname), each
 * starting as null and read or written through a getter and setter that apply no validation.
 */
package com.evdemex.models.circulation;

public class Units {
    private String branchcode;
    private String statecode;
    private String unitcode;
    private String unitname;

    public String getBranchcode() {
        return branchcode;
    }

    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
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
}
