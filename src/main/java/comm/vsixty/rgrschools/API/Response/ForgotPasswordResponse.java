package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Only the "msg" text of the reply is read.
 */
public class ForgotPasswordResponse {

    @SerializedName("msg")
    private String message;

    public String getMessage() {
        return message;
    }
}
