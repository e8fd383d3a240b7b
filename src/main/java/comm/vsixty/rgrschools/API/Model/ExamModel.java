/*
 * Gson maps the JSON keys "id" and "name" onto examID and examName; both stay strings, so an id is
 * never parsed as a number.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of the student's class.
 */
public class ExamModel {

    @SerializedName("id")
    private String examID;

    @SerializedName("name")
    private String examName;

    public String getExamID() {
        return examID;
    }

    public String getExamName() {
        return examName;
    }
}
