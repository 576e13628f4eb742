/*
 * Holds one record of a name, several codes, agent details, a start date, location names, a status
 * and two more names, all as Strings. Each field is read and set through plain accessors with no
 * checks, no derived values and no ties between fields. All fields start as null until their
 * setters run.
 */
package com.evdemex.models.circulation;

public class Subscribe {
    /**
     * Most fields here are capitalised, while habitationname and constname are lowercase; the
     * getters still use standard names such as getName and getStartDate, so bean-based tools see
     * properties like name and startDate.
     */
    private String Name, SubscriberCode, AgentCode, AgentName, StartDate, State, District, Mandal, CityVillage, Status, habitationname, constname;
    /**
     * Declared separately from the others but behaves the same way, starting as null until
     * setPromoterCode runs.
     */
    private String PromoterCode;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // Uses this. even though the field Name and the parameter name differ in case; later
        // setters leave it out with the same effect.
        this.Name = name;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        this.AgentCode = agentCode;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        this.AgentName = agentName;
    }

    public String getSubscriberCode() {
        return SubscriberCode;
    }

    public void setSubscriberCode(String subscriberCode) {
        this.SubscriberCode = subscriberCode;
    }

    public String getPromoterCode() {
        return PromoterCode;
    }

    public void setPromoterCode(String promoterCode) {
        this.PromoterCode = promoterCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * No this. is needed: StartDate and the parameter startDate differ in case, so the bare name
     * is the field.
     */
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getMandal() {
        return Mandal;
    }

    public void setMandal(String mandal) {
        Mandal = mandal;
    }

    public String getCityVillage() {
        return CityVillage;
    }

    public void setCityVillage(String cityVillage) {
        CityVillage = cityVillage;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Stores the status text as given; no set of allowed values is enforced.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getConstname() {
        return constname;
    }

    public void setConstname(String constname) {
        this.constname = constname;
    }

    public String getHabitationname() {
        return habitationname;
    }

    public void setHabitationname(String habitationname) {
        this.habitationname = habitationname;
    }
}
