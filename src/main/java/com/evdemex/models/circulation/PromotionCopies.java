/*
 * Carries one record as a flat set of fields named for address parts, location codes, agent, unit,
 * route and promoter codes, dates, reader counts, statuses and remarks. Every field except id is a
 * String, so dates, counts, coordinates and codes are stored exactly as supplied and are never
 * parsed or checked here. Each getter returns its field and each setter replaces it, with no side
 * effects and no links between fields, so the calls may come in any order. Fields declared without
 * an initializer start as null, while the later groups start as empty strings.
 */
package com.evdemex.models.circulation;

public class PromotionCopies {

    /**
     * Address and location fields with no initializer, so a getter called before its setter
     * returns null.
     */
    private String subname, houseno, street, constcode, villageid, mandalid, districtid, stateid, pincode;
    /**
     * Codes, dates and the copy count share this declaration; startdate, unsubscribedate and
     * copies are plain text, and no format or range is enforced here.
     */
    private String mobileno, agentcode, unitcode, routecode, subscribercode, promotercode, promotername,
            startdate, status, copies, unsubscribedate,city_village;
    /**
     * createdby, updatedby, createdon and updatedon are only stored; no setter in this class fills
     * them, so callers must set each one explicitly.
     */
    private String reason, remarks, createdby, updatedby, updatedon, createdon,area,offline_type;
    /**
     * The only field that is not a String; as a primitive int it defaults to 0, not null, so this
     * class alone cannot tell an unset id from an explicit 0.
     */
    private int id;
    /**
     * enddate, bookingdate and emp_timestamp are text like the other dates, so comparing them as
     * strings orders them correctly only if every value uses one fixed-width format.
     */
    private String enddate, habitationcode, bookingdate,emp_timestamp;
    /**
     * Reader counts such as nreaders, male, female and children are strings that are neither
     * parsed nor checked against each other here; subcription_name and agent_name keep these
     * spellings in their accessors.
     */
    private String new_convert, existing, nreaders, senior, male, female, children,subcription_name,agent_name;
    /**
     * otp_sent and otp are held as plain strings; this class has no expiry, matching or clearing
     * logic for them.
     */
    private String otp_sent, otp;
    /**
     * Capitalised, unlike the other fields, but its accessors getFollowUpDate and setFollowUpDate
     * still follow bean naming, so bean-based tools see the property as followUpDate.
     */
    private String FollowUpDate;
    /**
     * Coordinates kept as text, so their precision and format are whatever the caller supplied,
     * and nothing checks their range.
     */
    private String lat, lng;
    /**
     * Like the groups above, these start as null.
     */
    private String usertype,imp_remarks,sub_village,rid,increasing_reason,increasing_reason_name;
    /**
     * From here to the end of the field list every field starts as an empty string, so its getter
     * returns non-null text unless a setter has been passed null.
     */
    private String tcstatus = "", tcreason = "", tcremarks = "", tcid = "";
    /**
     * Team-lead remarks and name, which start empty like the line above.
     */
    private String tlremarks="",teamlead="";
    /**
     * Address, scheme and payment fields, which also default to empty strings; address is held
     * apart from houseno, street and the other parts above, and nothing here builds one from the
     * others.
     */
    private String apartment = "",locality="",city="",address="",scheme="",booklet_number="",payment_mode="",instrument_number="";
    /**
     * Also starts empty, so reading the status before it is set gives an empty string rather than
     * null.
     */
    private String sptlremarks = "",sptlstatus="";
    /**
     * Starts empty like the groups just above.
     */
    private String imp_status = "";

    public int getId() {
        return id;
    }

    /**
     * Takes a primitive, so null cannot be passed; a caller mapping from a nullable source must
     * pick a value such as 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getMandalid() {
        return mandalid;
    }

    public void setMandalid(String mandalid) {
        this.mandalid = mandalid;
    }

    public String getConstcode() {
        return constcode;
    }

    public void setConstcode(String constcode) {
        this.constcode = constcode;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getAgentcode() {
        return agentcode;
    }

    public void setAgentcode(String agentcode) {
        this.agentcode = agentcode;
    }

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public String getRoutecode() {
        return routecode;
    }

    public void setRoutecode(String routecode) {
        this.routecode = routecode;
    }

    public String getSubscribercode() {
        return subscribercode;
    }

    public void setSubscribercode(String subscribercode) {
        this.subscribercode = subscribercode;
    }

    public String getPromotercode() {
        return promotercode;
    }

    public void setPromotercode(String promotercode) {
        this.promotercode = promotercode;
    }

    public String getPromotername() {
        return promotername;
    }

    public void setPromotername(String promotername) {
        this.promotername = promotername;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCopies() {
        return copies;
    }

    /**
     * Replaces the count text as given, so a value like "two" or "-1" is stored unchanged.
     */
    public void setCopies(String copies) {
        this.copies = copies;
    }

    public String getUnsubscribedate() {
        return unsubscribedate;
    }

    public void setUnsubscribedate(String unsubscribedate) {
        this.unsubscribedate = unsubscribedate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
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

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getHabitationcode() {
        return habitationcode;
    }

    public void setHabitationcode(String habitationcode) {
        this.habitationcode = habitationcode;
    }

    public String getBookingdate() {
        return bookingdate;
    }

    /**
     * Stores the booking date as text with no check against startdate or enddate.
     */
    public void setBookingdate(String bookingdate) {
        this.bookingdate = bookingdate;
    }

    public String getNew_convert() {
        return new_convert;
    }

    public void setNew_convert(String new_convert) {
        this.new_convert = new_convert;
    }

    public String getExisting() {
        return existing;
    }

    public void setExisting(String existing) {
        this.existing = existing;
    }

    public String getNreaders() {
        return nreaders;
    }

    public void setNreaders(String nreaders) {
        this.nreaders = nreaders;
    }

    public String getSenior() {
        return senior;
    }

    public void setSenior(String senior) {
        this.senior = senior;
    }

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFemale() {
        return female;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getOtp_sent() {
        return otp_sent;
    }

    public void setOtp_sent(String otp_sent) {
        this.otp_sent = otp_sent;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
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

    public String getEmp_timestamp() {
        return emp_timestamp;
    }

    public void setEmp_timestamp(String emp_timestamp) {
        this.emp_timestamp = emp_timestamp;
    }

    public String getOffline_type() {
        return offline_type;
    }

    public void setOffline_type(String offline_type) {
        this.offline_type = offline_type;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getSubcription_name() {
        return subcription_name;
    }

    public void setSubcription_name(String subcription_name) {
        this.subcription_name = subcription_name;
    }

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    /**
     * Assigns without this. because the field FollowUpDate and the parameter followUpDate differ
     * only in case, so the bare name already refers to the field.
     */
    public void setFollowUpDate(String followUpDate) {
        FollowUpDate = followUpDate;
    }

    public String getCity_village() {
        return city_village;
    }

    public void setCity_village(String city_village) {
        this.city_village = city_village;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getImp_remarks() {
        return imp_remarks;
    }

    public void setImp_remarks(String imp_remarks) {
        this.imp_remarks = imp_remarks;
    }

    public String getSub_village() {
        return sub_village;
    }

    public void setSub_village(String sub_village) {
        this.sub_village = sub_village;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        // rid is stored as a String, so leading zeros or non-digit characters are kept as given.
        this.rid = rid;
    }

    public String getIncreasing_reason() {
        return increasing_reason;
    }

    public void setIncreasing_reason(String increasing_reason) {
        this.increasing_reason = increasing_reason;
    }

    public String getIncreasing_reason_name() {
        return increasing_reason_name;
    }

    public void setIncreasing_reason_name(String increasing_reason_name) {
        this.increasing_reason_name = increasing_reason_name;
    }

    public String getTcstatus() {
        return tcstatus;
    }

    /**
     * Passing null here replaces the empty-string default, and later reads of getTcstatus then
     * return null.
     */
    public void setTcstatus(String tcstatus) {
        this.tcstatus = tcstatus;
    }

    public String getTcreason() {
        return tcreason;
    }

    public void setTcreason(String tcreason) {
        this.tcreason = tcreason;
    }

    public String getTcremarks() {
        return tcremarks;
    }

    public void setTcremarks(String tcremarks) {
        this.tcremarks = tcremarks;
    }

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getTlremarks() {
        return tlremarks;
    }

    public void setTlremarks(String tlremarks) {
        this.tlremarks = tlremarks;
    }

    public String getTeamlead() {
        return teamlead;
    }

    public void setTeamlead(String teamlead) {
        this.teamlead = teamlead;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Overwrites only address, leaving houseno, street, locality and city as they were.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getBooklet_number() {
        return booklet_number;
    }

    public void setBooklet_number(String booklet_number) {
        this.booklet_number = booklet_number;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getInstrument_number() {
        return instrument_number;
    }

    public void setInstrument_number(String instrument_number) {
        this.instrument_number = instrument_number;
    }

    public String getSptlremarks() {
        return sptlremarks;
    }

    public void setSptlremarks(String sptlremarks) {
        this.sptlremarks = sptlremarks;
    }

    public String getSptlstatus() {
        return sptlstatus;
    }

    public void setSptlstatus(String sptlstatus) {
        this.sptlstatus = sptlstatus;
    }

    public String getImp_status() {
        return imp_status;
    }

    /**
     * Like every setter here, it stores the reference with no copying or validation.
     */
    public void setImp_status(String imp_status) {
        this.imp_status = imp_status;
    }
}
