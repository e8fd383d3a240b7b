/*
 * Wraps a leave-list reply: a missing "status" key leaves false, and a missing "data" key leaves
 * the initial empty list, so getData does not return null then.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.ApplyLeaveListModel;

import java.util.ArrayList;

public class ApplyLeaveListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<ApplyLeaveListModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ApplyLeaveListModel> getData() {
        return data;
    }
}
