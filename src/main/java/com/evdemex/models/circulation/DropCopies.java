/*
 * Flat record of 48 String fields whose getters return the stored reference and whose setters
 * replace it without checks, so null, empty or malformed text is accepted. Values that look
 * numeric, such as counts and coordinates, are text and must be parsed by callers. Most fields
 * have both accessors. cir_reason_id and is_uploaded can only be written and updatedby can only be
 * read through this class.
 */
package com.evdemex.models.circulation;

public class DropCopies {
    private String agency_name;
    private String agent_code;
    private String agent_name;
    private String area;
    private String cir_reason;
    /**
     * Stored apart from cir_reason, and changing one never touches the other, so keep the pair
     * consistent when editing.
     */
    private String cir_reason_id;
    private String city_village;
    /**
     * Code and name for the same place sit in separate fields (constcode, constituency); setting
     * one leaves the other as it was.
     */
    private String constcode;
    private String constituency;
    /**
     * Kept as text, so any arithmetic needs parsing first, and a null or non-numeric value is not
     * rejected here.
     */
    private String copies;
    private String createdby;
    /**
     * Timestamp as text with no enforced format, so parsing depends on whatever produced it.
     */
    private String createdon;
    private String district;
    /**
     * Independent of district; nothing here derives the name from the id or the id from the name.
     */
    private String districtid;
    private String empid;
    /**
     * Like startdate this is plain text, and nothing here checks that it falls after startdate.
     */
    private String enddate;
    /**
     * fstatus, mstatus and status are three separate strings; none is derived from another.
     */
    private String fstatus;
    private String habitationcode;
    private String houseno;
    private String indent_reduced_date;
    /**
     * Text flag with no fixed set of values in this class; any string, including null, is
     * accepted.
     */
    private String is_uploaded;
    /**
     * Coordinates are text, so a GPSTracker double such as 17.5 must become "17.5" before setLat
     * and be parsed again on read; an empty string makes Double.parseDouble throw
     * NumberFormatException.
     */
    private String lat;
    private String lng;
    private String mandal;
    /**
     * Kept separately from mandal in the same way districtid is kept from district.
     */
    private String mandalid;
    /**
     * A second copy count, independent of copies; neither setter adjusts the other.
     */
    private String mcopies;
    private String mobileno;
    private String mstatus;
    private String non_reduced_reason;
    private String offline_type;
    private String pincode;
    private String rcremarks;
    private String reason;
    /**
     * Pairs with reason as cir_reason_id pairs with cir_reason, and is likewise not kept in sync.
     */
    private String reasonid;
    private String record_id;
    private String remarks;
    private String sid;
    private String startdate;
    private String state;
    /**
     * Kept separately from state; both must be set when either changes.
     */
    private String stateid;
    private String status;
    private String street;
    private String subname;
    private String unitcode;
    /**
     * Has a getter but no setter in this class.
     */
    private String updatedby;
    private String updatedon;
    private String user_type;
    private String villageid;

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCir_reason() {
        return cir_reason;
    }

    public void setCir_reason(String cir_reason) {
        this.cir_reason = cir_reason;
    }

    /**
     * Like is_uploaded, this field can be set but not read back, because the class has no matching
     * getter.
     */
    public void setCir_reason_id(String cir_reason_id) {
        this.cir_reason_id = cir_reason_id;
    }

    public String getCity_village() {
        return city_village;
    }

    public void setCity_village(String city_village) {
        this.city_village = city_village;
    }

    public String getConstcode() {
        return constcode;
    }

    public void setConstcode(String constcode) {
        this.constcode = constcode;
    }

    public String getConstituency() {
        return constituency;
    }

    public void setConstituency(String constituency) {
        this.constituency = constituency;
    }

    public String getCopies() {
        return copies;
    }

    public void setCopies(String copies) {
        this.copies = copies;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getFstatus() {
        return fstatus;
    }

    public void setFstatus(String fstatus) {
        this.fstatus = fstatus;
    }

    public String getHabitationcode() {
        return habitationcode;
    }

    public void setHabitationcode(String habitationcode) {
        this.habitationcode = habitationcode;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getIndent_reduced_date() {
        return indent_reduced_date;
    }

    public void setIndent_reduced_date(String indent_reduced_date) {
        this.indent_reduced_date = indent_reduced_date;
    }

    /**
     * The only accessor for this field. With no getter, the value is reachable only by direct
     * field access such as reflection.
     */
    public void setIs_uploaded(String is_uploaded) {
        this.is_uploaded = is_uploaded;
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

    public String getMandal() {
        return mandal;
    }

    public void setMandal(String mandal) {
        this.mandal = mandal;
    }

    public String getMandalid() {
        return mandalid;
    }

    public void setMandalid(String mandalid) {
        this.mandalid = mandalid;
    }

    public String getMcopies() {
        return mcopies;
    }

    public void setMcopies(String mcopies) {
        this.mcopies = mcopies;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getNon_reduced_reason() {
        return non_reduced_reason;
    }

    public void setNon_reduced_reason(String non_reduced_reason) {
        this.non_reduced_reason = non_reduced_reason;
    }

    public String getOffline_type() {
        return offline_type;
    }

    public void setOffline_type(String offline_type) {
        this.offline_type = offline_type;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getRcremarks() {
        return rcremarks;
    }

    public void setRcremarks(String rcremarks) {
        this.rcremarks = rcremarks;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonid() {
        return reasonid;
    }

    public void setReasonid(String reasonid) {
        this.reasonid = reasonid;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    /**
     * The class has no setUpdatedby, so this returns null unless the field is assigned by direct
     * field access.
     */
    public String getUpdatedby() {
        return updatedby;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }
}
