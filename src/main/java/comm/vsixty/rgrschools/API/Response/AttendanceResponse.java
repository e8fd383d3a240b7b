/*
 * Wraps an attendance reply; status is false when the key is absent, and data keeps its empty
 * starting list when "data" is missing.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.AttendanceModel;

import java.util.ArrayList;

public class AttendanceResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<AttendanceModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<AttendanceModel> getData() {
        return data;
    }
}
