package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One period of a day and its subject.
 */
public class TimeTableDayModel {

    @SerializedName("period")
    private String period;

    @SerializedName("subject")
    private String subject;

    public String getPeriod() {
        return period;
    }

    public String getSubject() {
        return subject;
    }
}
