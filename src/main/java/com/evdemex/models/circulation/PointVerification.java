/*
 * Record of 30 fields, all Strings except the int id, with accessors that store and return values
 * unchanged. id can be set but has no getter, and as a primitive it reads 0 until set rather than
 * null. Times, counts, distances and both coordinate pairs are text, so callers parse them.
 */
package com.evdemex.models.circulation;

public class PointVerification {
    private String agent_code;
    private String agent_name;
    /**
     * The agent, first boy, last boy and vehicle reach times are independent strings; nothing
     * checks their order or format.
     */
    private String agent_reach_time;
    /**
     * A single string stored beside first_boy_name, last_boy_name and total_boys_present; nothing
     * here keeps these consistent with one another.
     */
    private String boysinfo;
    private String createdby;
    private String createdon;
    private String empid_timestamp;
    private String end_place;
    private String first_boy_name;
    private String first_boy_reach_time;
    /**
     * Primitive int, so an unset id is 0 and cannot be null, unlike the String ids in the other
     * models.
     */
    private int id;
    /**
     * image and image_path are stored separately; setting one leaves the other unchanged.
     */
    private String image;
    private String image_path;
    private String last_boy_name;
    private String last_boy_reach_time;
    private String lat;
    /**
     * Count kept as text, so arithmetic with stall_copies needs parsing and fails on null or
     * non-numeric values.
     */
    private String line_copies;
    private String lng;
    /**
     * Text flag; no fixed values are defined in this class.
     */
    private String offline_status;
    private String remarks;
    private String stall_copies;
    private String start_place;
    /**
     * Text, not a number, so "3" must be parsed before any comparison. Nothing here ties it to the
     * first and last boy names.
     */
    private String total_boys_present;
    /**
     * Distance as text: Double.parseDouble turns "12.5" into 12.5, while an empty value throws
     * NumberFormatException.
     */
    private String totalkm_travelled;
    /**
     * A second coordinate pair independent of lat and lng; the class never copies one pair into
     * the other.
     */
    private String ulat;
    private String ulng;
    private String unitcode;
    private String updatedby;
    private String updatedon;
    private String vehicle_reach_time;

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

    public String getAgent_reach_time() {
        return agent_reach_time;
    }

    public void setAgent_reach_time(String agent_reach_time) {
        this.agent_reach_time = agent_reach_time;
    }

    public String getBoysinfo() {
        return boysinfo;
    }

    public void setBoysinfo(String boysinfo) {
        this.boysinfo = boysinfo;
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

    public String getFirst_boy_name() {
        return first_boy_name;
    }

    public void setFirst_boy_name(String first_boy_name) {
        this.first_boy_name = first_boy_name;
    }

    public String getFirst_boy_reach_time() {
        return first_boy_reach_time;
    }

    public void setFirst_boy_reach_time(String first_boy_reach_time) {
        this.first_boy_reach_time = first_boy_reach_time;
    }

    /**
     * The only accessor for id; there is no getter.
     */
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

    public String getLast_boy_name() {
        return last_boy_name;
    }

    public void setLast_boy_name(String last_boy_name) {
        this.last_boy_name = last_boy_name;
    }

    public String getLast_boy_reach_time() {
        return last_boy_reach_time;
    }

    public void setLast_boy_reach_time(String last_boy_reach_time) {
        this.last_boy_reach_time = last_boy_reach_time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLine_copies() {
        return line_copies;
    }

    public void setLine_copies(String line_copies) {
        this.line_copies = line_copies;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getOffline_status() {
        return offline_status;
    }

    public void setOffline_status(String offline_status) {
        this.offline_status = offline_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStall_copies() {
        return stall_copies;
    }

    public void setStall_copies(String stall_copies) {
        this.stall_copies = stall_copies;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getTotal_boys_present() {
        return total_boys_present;
    }

    public void setTotal_boys_present(String total_boys_present) {
        this.total_boys_present = total_boys_present;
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

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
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

    public String getVehicle_reach_time() {
        return vehicle_reach_time;
    }

    public void setVehicle_reach_time(String vehicle_reach_time) {
        this.vehicle_reach_time = vehicle_reach_time;
    }
}
