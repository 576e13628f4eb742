/*
 * Holds one promotion record as eight text fields. Each field is read and written through a
 * matching getter and setter, with no checks, no conversion and no derived values. Nothing here
 * ties the fields to each other or needs the calls in any order.
 */
package com.evdemex.models.circulation;

public class Promotion {

    private String unitcode;
    private String agentcode;
    private String area;
    /**
     * Kept as text, so a count is stored exactly as given, even if it is not numeric; callers that
     * do arithmetic must parse it themselves.
     */
    private String copies;
    private String description;
    private String unitname;
    /**
     * Two fields in one declaration; like the others they start as null until set.
     */
    private String date,branchcode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCopies() {
        return copies;
    }

    public void setCopies(String copies) {
        this.copies = copies;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
}
