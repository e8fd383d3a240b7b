/*
 * Wraps a gallery reply of pictures; status is false when absent, and the data list starts empty
 * rather than null when "data" is missing.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.GalleryModel;

import java.util.ArrayList;

public class GalleryResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<GalleryModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<GalleryModel> getData() {
        return data;
    }
}
