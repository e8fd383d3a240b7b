/*
 * Wraps an about-us reply: Gson sets status from "status", which is false when absent, and fills
 * data from the "data" array, which starts empty rather than null.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.AboutUsModel;

import java.util.ArrayList;

public class AboutUsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<AboutUsModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<AboutUsModel> getData() {
        return data;
    }
}
