/*
 * Holds one planned work entry as Strings: an id, the date, a description, the area, the work
 * type, the unit code, name and agent code, and three time/location pairs for the start, the
 * AgetLoc point and the return. Accessors copy values in and out with no checks. Each time is kept
 * apart from its location, and no order among the times is enforced, so a ReturnedTime earlier
 * than StartTime is stored as given.
 */
package com.evdemex.models.circulation;

public class Plannings {
    /**
     * id is the only lowercase field; introspection names properties from the getters, so
     * getUnitCode gives unitCode and getId gives id.
     */
    private String id;
	private String EodDate;
	private String Description;
	private String Area;
	private String StartTime;
	/**
	 * AgetLocTime and AgetLoc are separate fields, and setting one never fills the other.
	 */
	private String AgetLocTime;
	private String ReturnedTime;
    /**
     * These fields are indented differently from the ones above, which has no effect on the
     * compiled class.
     */
    private String UnitCode;
    private String Agentcode;
    private String UnitName;
    private String WorkType;
    private String StartLoc;
    private String AgetLoc;
    private String ReturnedLoc;

    public String getUnitCode() {
        return UnitCode;
    }
    public void setUnitCode(String UnitCode) {
        this.UnitCode = UnitCode;
    }

    public String getAgentcode() {
        return Agentcode;
    }

    public void setAgentcode(String Agentcode) {
        this.Agentcode = Agentcode;
    }


    public String getUnitName() {
        return UnitName;
    }
    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getWorkType() {
        return WorkType;
    }
    public void setWorkType(String WorkType) {
        this.WorkType = WorkType;
    }

	public String getEodDate() {
		return EodDate;
	}
	public void setEodDate(String EodDate) {
		this.EodDate = EodDate;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String Description) {
		this.Description = Description;
	}
	public String getArea() {
		return Area;
	}
	public void setArea(String Area) {
		this.Area = Area;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}
	public String getAgetLocTime() {
		return AgetLocTime;
	}
	public void setAgetLocTime(String AgetLocTime) {
		this.AgetLocTime = AgetLocTime;
	}
	public String getReturnedTime() {
		return ReturnedTime;
	}
	public void setReturnedTime(String ReturnedTime) {
		this.ReturnedTime = ReturnedTime;
	}


    public String getStartLoc() {
        return StartLoc;
    }
    public void setStartLoc(String StartLoc) {
        this.StartLoc = StartLoc;
    }

    public String getAgetLoc() {
        return AgetLoc;
    }
    public void setAgetLoc(String AgetLoc) {
        this.AgetLoc = AgetLoc;
    }

    public String getReturnedLoc() {
        return ReturnedLoc;
    }
    public void setReturnedLoc(String ReturnedLoc) {
        this.ReturnedLoc = ReturnedLoc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
	

}
