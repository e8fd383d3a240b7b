/*
 * Gson result of a leave request, holding only the boolean "status" key, which stays false when
 * that key is absent.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

public class ApplyLeaveResponse {

    @SerializedName("status")
    private boolean leaveStatus;

    public ApplyLeaveResponse() {
    }

    public boolean isLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(boolean leaveStatus) {
        this.leaveStatus = leaveStatus;
    }
}
