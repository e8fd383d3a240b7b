/*
 * Wraps a timetable reply: each data entry is one weekday with its periods, and status stays false
 * when the key is absent.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.TimeTableModel;

import java.util.ArrayList;

public class TimeTableResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<TimeTableModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<TimeTableModel> getData() {
        return data;
    }
}
