/*
 * Gson-mapped attendance record for one student. It carries the summary counts (absent, working
 * days, holidays, present so far) next to per-day values: date, day, and separate forenoon and
 * afternoon entries. Every value is kept as a string exactly as received, and any key left out
 * stays null.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

public class AttendanceModel {

    @SerializedName("studentid")
    private String studentID;

    @SerializedName("name")
    private String name;

    /**
     * The counts are strings, not numbers, so a caller doing arithmetic or comparisons must parse
     * them itself and handle null or non-numeric text.
     */
    @SerializedName("absentCount")
    private String absentCount;

    @SerializedName("workingdaysCount")
    private String workingdaysCount;

    @SerializedName("holidayCount")
    private String holidayCount;

    @SerializedName("presentTillCount")
    private String presentTillCount;

    /**
     * Date and Day begin with capitals, so their setters assign them without this; renaming a
     * setter parameter to match the field would turn that line into a self-assignment.
     */
    @SerializedName("date")
    private String Date;

    @SerializedName("day")
    private String Day;

    /**
     * Each half-day has its own value; this class gives those strings no meaning and does not
     * check them.
     */
    @SerializedName("afternoon")
    private String afternoon;

    @SerializedName("forenoon")
    private String forenoon;


    public AttendanceModel() {
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }

    public String getWorkingdaysCount() {
        return workingdaysCount;
    }

    public void setWorkingdaysCount(String workingdaysCount) {
        this.workingdaysCount = workingdaysCount;
    }

    public String getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(String holidayCount) {
        this.holidayCount = holidayCount;
    }

    public String getPresentTillCount() {
        return presentTillCount;
    }

    public void setPresentTillCount(String presentTillCount) {
        this.presentTillCount = presentTillCount;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(String afternoon) {
        this.afternoon = afternoon;
    }

    public String getForenoon() {
        return forenoon;
    }

    public void setForenoon(String forenoon) {
        this.forenoon = forenoon;
    }
}
