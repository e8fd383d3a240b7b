/*
 * Wraps a news reply; its status flag is read through isNewsStatus rather than isStatus, and data
 * starts as an empty list.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.NewsModel;

import java.util.ArrayList;

public class NewsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<NewsModel> data = new ArrayList<>();

    public boolean isNewsStatus() {
        return status;
    }

    public ArrayList<NewsModel> getData() {
        return data;
    }
}
