/*
 * Gson result of a leave deletion, holding the server's "msg" text as is, or null when that key is
 * absent.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

public class DeleteApplyLeaveResponse {

    @SerializedName("msg")
    private String Message;

    public DeleteApplyLeaveResponse() {
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
