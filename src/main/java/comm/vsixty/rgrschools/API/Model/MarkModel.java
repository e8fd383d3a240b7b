package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A subject and the mark the student got in it.
 */
public class MarkModel {

    @SerializedName("subject")
    private String subject;

    @SerializedName("mark")
    private String mark;

    public String getSubject() {
        return subject;
    }

    public String getMark() {
        return mark;
    }
}
