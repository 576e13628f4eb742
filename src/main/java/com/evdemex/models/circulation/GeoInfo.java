/*
 * Location record holding a code and a name for each of state, district, constituency, mandal,
 * village and habitation, plus a unit code, all as Strings with plain accessors. Each code and its
 * name are set independently, so nothing ties a name to its code, and a caller updating one should
 * update the other.
 */
package com.evdemex.models.circulation;

public class GeoInfo {
    /**
     * Named constcode and constname here, while DropCopies holds the same pair as constcode and
     * constituency, so copying between the two classes maps names by hand.
     */
    private String constcode;
    private String constname;
    private String districtcode;
    private String districtname;
    /**
     * Same name as in DropCopies, while HawkerData spells it habitation_code.
     */
    private String habitationcode;
    private String habitationname;
    /**
     * DropCopies holds the matching value as mandalid rather than mandalcode.
     */
    private String mandalcode;
    private String mandalname;
    /**
     * DropCopies uses stateid and districtid where this class uses statecode and districtcode.
     */
    private String statecode;
    private String statename;
    /**
     * Spelled unitcode as in CirEod and DropCopies; HawkerData uses unit_code.
     */
    private String unitcode;
    private String villagecode;
    private String villagename;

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

    public String getHabitationcode() {
        return habitationcode;
    }

    public void setHabitationcode(String habitationcode) {
        this.habitationcode = habitationcode;
    }

    public String getHabitationname() {
        return habitationname;
    }

    public void setHabitationname(String habitationname) {
        this.habitationname = habitationname;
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

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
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
}
