/*
 * Gson-mapped holder for one entry of a leave list. Each field is filled from the JSON key in its
 * @SerializedName, so Java names can change but the key strings must match the server. Dates,
 * sessions and status all stay as raw strings, with no parsing or checks, and any key the server
 * leaves out stays null.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

public class ApplyLeaveListModel {

    @SerializedName("id")
    private String leaveID;

    @SerializedName("datefrom")
    private String dateFrom;

    @SerializedName("firstsession")
    private String firstSession;

    @SerializedName("datetill")
    private String dateTill;

    @SerializedName("secondsession")
    private String secondSession;

    @SerializedName("appliedon")
    private String appliedOn;

    /**
     * The capitalised field name does not affect mapping, since only the "status" key is used; the
     * setter assigns it without this because the parameter name differs in case.
     */
    @SerializedName("status")
    private String LeaveStatus;

    public ApplyLeaveListModel() {
    }

    public String getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(String leaveID) {
        this.leaveID = leaveID;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getFirstSession() {
        return firstSession;
    }

    public void setFirstSession(String firstSession) {
        this.firstSession = firstSession;
    }

    public String getDateTill() {
        return dateTill;
    }

    public void setDateTill(String dateTill) {
        this.dateTill = dateTill;
    }

    public String getSecondSession() {
        return secondSession;
    }

    public void setSecondSession(String secondSession) {
        this.secondSession = secondSession;
    }

    public String getAppliedOn() {
        return appliedOn;
    }

    public void setAppliedOn(String appliedOn) {
        this.appliedOn = appliedOn;
    }

    public String getLeaveStatus() {
        return LeaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        LeaveStatus = leaveStatus;
    }
}
