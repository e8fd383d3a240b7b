/*
 * Wraps the logo reply: the logo arrives as the first entry of the "data" array, which stays an
 * empty list if the key is missing.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.DashboardImageModel;

import java.util.ArrayList;

public class DashboardImageResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<DashboardImageModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<DashboardImageModel> getData() {
        return data;
    }
}
