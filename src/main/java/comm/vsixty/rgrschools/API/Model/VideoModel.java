package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One school video; videoid is the YouTube id.
 */
public class VideoModel {

    @SerializedName("title")
    private String title;

    @SerializedName("videoid")
    private String videoID;

    public String getTitle() {
        return title;
    }

    public String getVideoID() {
        return videoID;
    }
}
