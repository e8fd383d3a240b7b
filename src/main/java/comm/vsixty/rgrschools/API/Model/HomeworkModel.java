/*
 * Gson-mapped homework entry. It holds separate class and section ids next to a combined
 * class-section label, plus the date, subject, remarks and a status id. All values stay as the raw
 * strings from the JSON keys named in the annotations.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

public class HomeworkModel {

    @SerializedName("id")
    private String homeworkID;

    /**
     * The class and section ids are kept apart from the classSection label below, so a caller can
     * filter by id while showing the label.
     */
    @SerializedName("classid")
    private String classID;

    @SerializedName("secid")
    private String sectionID;

    /**
     * This maps the short key "refdt", not "date"; the field name matters only to Java code.
     */
    @SerializedName("refdt")
    private String Date;

    @SerializedName("classsec")
    private String classSection;

    @SerializedName("subject")
    private String Subject;

    @SerializedName("remarks")
    private String reMarks;

    /**
     * The status is an id string; nothing here turns it into a state or checks its value.
     */
    @SerializedName("statusid")
    private String statusID;

    public HomeworkModel() {
    }

    public String getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(String homeworkID) {
        this.homeworkID = homeworkID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getClassSection() {
        return classSection;
    }

    public void setClassSection(String classSection) {
        this.classSection = classSection;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getReMarks() {
        return reMarks;
    }

    public void setReMarks(String reMarks) {
        this.reMarks = reMarks;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }
}
