/*
 * Gson-mapped news item holding its id, company id, subject, reference date, remarks, status and a
 * display flag. Each value comes from the JSON key in its annotation and stays an unparsed string,
 * null when the key is absent.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

public class NewsModel {

    /**
     * Filled from the plain "id" key; the Java name newID does not affect mapping.
     */
    @SerializedName("id")
    private String newID;

    @SerializedName("companyid")
    private String companyID;

    @SerializedName("subject")
    private String Subject;

    @SerializedName("refdate")
    private String refDate;

    @SerializedName("remarks")
    private String reMarks;

    @SerializedName("status")
    private String newStatus;

    /**
     * Kept as a String rather than a boolean, so whatever text the server sends passes through
     * unchanged and any test of it is left to callers.
     */
    @SerializedName("isShow")
    private String isShow;

    public NewsModel() {
    }

    public String getNewID() {
        return newID;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getRefDate() {
        return refDate;
    }

    public void setRefDate(String refDate) {
        this.refDate = refDate;
    }

    public String getReMarks() {
        return reMarks;
    }

    public void setReMarks(String reMarks) {
        this.reMarks = reMarks;
    }

    public String getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }
}
