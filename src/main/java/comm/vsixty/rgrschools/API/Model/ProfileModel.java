/*
 * Gson copies a student's profile from one JSON object into thirteen string fields, each under its
 * own key, and the getters return them unchanged. Several Java names differ from their keys, so a
 * rename must keep the @SerializedName value or the field stops filling. Dates, class and blood
 * group all stay text, so no parsing happens here.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A student's profile; "image" is Base64 PNG data ("" = no photo).
 */
public class ProfileModel {

    @SerializedName("name")
    private String studentName;

    @SerializedName("adminno")
    private String adminNo;

    @SerializedName("admindate")
    private String adminDate;

    @SerializedName("classname")
    private String className;

    @SerializedName("secname")
    private String secName;

    /**
     * Kept as the server sends it; this class applies no date format.
     */
    @SerializedName("dob")
    private String studentDOB;

    @SerializedName("fathername")
    private String studentFname;

    @SerializedName("mobile")
    private String studentMob;

    @SerializedName("email")
    private String studentEmail;

    @SerializedName("address")
    private String studentAddress;

    @SerializedName("healthreport")
    private String studentHealthreport;

    @SerializedName("bloodgroup")
    private String studentBg;

    /**
     * Read from the "image" key; getStudentImagePath returns the data unchanged, not a path to a
     * file.
     */
    @SerializedName("image")
    private String studentImagePath;

    public String getStudentName() {
        return studentName;
    }

    public String getAdminNo() {
        return adminNo;
    }

    public String getAdminDate() {
        return adminDate;
    }

    public String getClassName() {
        return className;
    }

    public String getSecName() {
        return secName;
    }

    public String getStudentDOB() {
        return studentDOB;
    }

    public String getStudentFname() {
        return studentFname;
    }

    public String getStudentMob() {
        return studentMob;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public String getStudentAddress() {
        return studentAddress;
    }

    public String getStudentHealthreport() {
        return studentHealthreport;
    }

    public String getStudentBg() {
        return studentBg;
    }

    public String getStudentImagePath() {
        return studentImagePath;
    }
}
