/*
 * Wraps a marks reply; status is false when absent, and data starts empty so a missing array gives
 * no subjects.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.MarkModel;

import java.util.ArrayList;

public class MarkResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<MarkModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<MarkModel> getData() {
        return data;
    }
}
