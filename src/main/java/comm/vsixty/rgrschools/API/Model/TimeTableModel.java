package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The periods of one weekday ("day" is the code MON..SAT).
 */
public class TimeTableModel {

    @SerializedName("day")
    private String day;

    @SerializedName("subjects")
    private ArrayList<TimeTableDayModel> subjectData = new ArrayList<>();

    public ArrayList<TimeTableDayModel> getSubjectData() {
        return subjectData;
    }
}
