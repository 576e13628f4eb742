/*
 * Holds a unit code and three division and module text fields, each read and written through a
 * getter and setter, with no checks and no links between the fields.
 */
package com.evdemex.models.circulation;

public class SRDInfo {
    private String unitCode;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    private String mDivisioncode;
    private String mDivisionname;
    private String mModuleinfo;

    /**
     * The accessors keep the m prefix, which gives names like getmDivisioncode.
     */
    public String getmDivisioncode() {
        return mDivisioncode;
    }

    public void setmDivisioncode(String mDivisioncode) {
        this.mDivisioncode = mDivisioncode;
    }

    public String getmDivisionname() {
        return mDivisionname;
    }

    public void setmDivisionname(String mDivisionname) {
        this.mDivisionname = mDivisionname;
    }

    public String getmModuleinfo() {
        return mModuleinfo;
    }

    public void setmModuleinfo(String mModuleinfo) {
        this.mModuleinfo = mModuleinfo;
    }
}
