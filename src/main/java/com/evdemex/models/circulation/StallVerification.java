/*
 * Holds one stall verification record as a mutable bean: each field is private and is read or
 * written only through a getter and setter that copy the value straight through, with no checks or
 * conversions. Every value except id is kept as a String, including date, createdon, lat/lng,
 * ulat/ulng and totalkm_travelled, so any parsing or formatting is left to the code that fills or
 * reads the object.
 */
package com.evdemex.models.circulation;

public class StallVerification {
    /**
     * Each String field starts as null and stays null until its setter is called, so readers must
     * handle null for any value that was never supplied.
     */
    private String agent_code;
    private String agent_name;
    /**
     * asale, esale, ntsale and ssale are four independent fields, and so are their *sup
     * counterparts; the class does not relate or total them.
     */
    private String asale;
    private String asup;
    private String createdby;
    /**
     * createdon, updatedon and date are free text; no format is enforced here, so the format is
     * whatever the caller passes in.
     */
    private String createdon;
    private String date;
    private String empid;
    private String empid_timestamp;
    private String end_place;
    private String esale;
    private String esup;
    /**
     * This is the only primitive field, so it holds 0 rather than null until setId is called.
     */
    private int id;
    /**
     * image and image_path are separate values; setting one never changes or checks the other.
     */
    private String image;
    private String image_path;
    /**
     * lat and lng are kept as the exact text given, with no numeric range check, so an empty
     * string or a non-number is stored as is.
     */
    private String lat;
    private String lng;
    private String mobile_no;
    private String ntsale;
    private String ntsup;
    private String offline_type;
    private String owner_name;
    private String remarks;
    private String ssale;
    private String ssup;
    private String stall_location;
    private String stall_name;
    private String start_place;
    /**
     * A String rather than a number, so a caller that wants arithmetic must parse it and decide
     * what to do with empty or non-numeric text.
     */
    private String totalkm_travelled;
    /**
     * ulat/ulng form a second pair, independent of lat/lng; the class never compares the two pairs
     * or derives one from the other.
     */
    private String ulat;
    private String ulng;
    private String unit_code;
    private String updatedby;
    private String updatedon;

    public String getAgent_code() {
        return agent_code;
    }

    public void setAgent_code(String agent_code) {
        this.agent_code = agent_code;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAsale() {
        return asale;
    }

    public void setAsale(String asale) {
        this.asale = asale;
    }

    public String getAsup() {
        return asup;
    }

    public void setAsup(String asup) {
        this.asup = asup;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getEmpid_timestamp() {
        return empid_timestamp;
    }

    public void setEmpid_timestamp(String empid_timestamp) {
        this.empid_timestamp = empid_timestamp;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getEsale() {
        return esale;
    }

    public void setEsale(String esale) {
        this.esale = esale;
    }

    public String getEsup() {
        return esup;
    }

    public void setEsup(String esup) {
        this.esup = esup;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getNtsale() {
        return ntsale;
    }

    public void setNtsale(String ntsale) {
        this.ntsale = ntsale;
    }

    public String getNtsup() {
        return ntsup;
    }

    public void setNtsup(String ntsup) {
        this.ntsup = ntsup;
    }

    public String getOffline_type() {
        return offline_type;
    }

    public void setOffline_type(String offline_type) {
        this.offline_type = offline_type;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSsale() {
        return ssale;
    }

    public void setSsale(String ssale) {
        this.ssale = ssale;
    }

    public String getSsup() {
        return ssup;
    }

    public void setSsup(String ssup) {
        this.ssup = ssup;
    }

    public String getStall_location() {
        return stall_location;
    }

    public void setStall_location(String stall_location) {
        this.stall_location = stall_location;
    }

    public String getStall_name() {
        return stall_name;
    }

    public void setStall_name(String stall_name) {
        this.stall_name = stall_name;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getTotalkm_travelled() {
        return totalkm_travelled;
    }

    public void setTotalkm_travelled(String totalkm_travelled) {
        this.totalkm_travelled = totalkm_travelled;
    }

    public String getUlat() {
        return ulat;
    }

    public void setUlat(String ulat) {
        this.ulat = ulat;
    }

    public String getUlng() {
        return ulng;
    }

    public void setUlng(String ulng) {
        this.ulng = ulng;
    }

    public String getUnit_code() {
        return unit_code;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }

    public String getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(String updatedby) {
        this.updatedby = updatedby;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }
}
