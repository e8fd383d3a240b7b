/*
 * Wraps a video list reply; status is false when absent, and data starts empty so a missing array
 * gives no videos.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.VideoModel;

import java.util.ArrayList;

public class VideoResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<VideoModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<VideoModel> getData() {
        return data;
    }
}
