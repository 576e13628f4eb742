/*
 * Record of 18 String fields with a getter and setter for each, storing values as given with no
 * parsing or validation. Field names use underscores, such as agent_code, unit_code and
 * habitation_code, where DropCopies and GeoInfo use joined names such as unitcode and
 * habitationcode, so mapping between these classes is done by hand.
 */
package com.evdemex.models.circulation;

public class HawkerData {
    private String address;
    private String agent_code;
    /**
     * The created and updated fields are set like any other field; nothing in this class fills
     * them automatically or stamps a time.
     */
    private String created_by;
    private String created_on;
    /**
     * Held as text with no format or range check, so an empty or malformed value is accepted.
     */
    private String dob;
    /**
     * Plain text, and nothing here checks that it falls after start_date.
     */
    private String end_date;
    private String habitation_code;
    private String hawker_code;
    private String hawker_name;
    /**
     * Any string is accepted; no address format check is made.
     */
    private String mail_id;
    /**
     * Kept as text, which preserves leading zeros and a leading plus sign that a numeric type
     * would drop.
     */
    private String mobile_no;
    private String sr_code;
    private String srdivisionid;
    private String start_date;
    /**
     * Free text; no allowed values are defined in this class.
     */
    private String status;
    private String unit_code;
    private String updated_by;
    private String updated_on;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgent_code() {
        return agent_code;
    }

    public void setAgent_code(String agent_code) {
        this.agent_code = agent_code;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getHabitation_code() {
        return habitation_code;
    }

    public void setHabitation_code(String habitation_code) {
        this.habitation_code = habitation_code;
    }

    public String getHawker_code() {
        return hawker_code;
    }

    public void setHawker_code(String hawker_code) {
        this.hawker_code = hawker_code;
    }

    public String getHawker_name() {
        return hawker_name;
    }

    public void setHawker_name(String hawker_name) {
        this.hawker_name = hawker_name;
    }

    public String getMail_id() {
        return mail_id;
    }

    public void setMail_id(String mail_id) {
        this.mail_id = mail_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getSr_code() {
        return sr_code;
    }

    public void setSr_code(String sr_code) {
        this.sr_code = sr_code;
    }

    public String getSrdivisionid() {
        return srdivisionid;
    }

    public void setSrdivisionid(String srdivisionid) {
        this.srdivisionid = srdivisionid;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnit_code() {
        return unit_code;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }
}
