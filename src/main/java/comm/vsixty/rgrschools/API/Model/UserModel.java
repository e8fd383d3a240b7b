/*
 * Gson reads each login account from "studentid" and "name"; LoginActivity stores the whole list
 * and selects the first account's student id.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One student account returned by login.
 */
public class UserModel {

    @SerializedName("studentid")
    private String studentID;

    @SerializedName("name")
    private String userName;

    public String getStudentID() {
        return studentID;
    }

    public String getUserName() {
        return userName;
    }
}
