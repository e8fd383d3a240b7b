/*
 * Wraps the login reply: status decides success, msg carries the server's text that is shown on
 * failure, and data lists the accounts; LoginActivity reads all three.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.UserModel;

import java.util.ArrayList;

public class LoginResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String message;

    @SerializedName("data")
    private ArrayList<UserModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<UserModel> getData() {
        return data;
    }
}
