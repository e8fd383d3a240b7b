/*
 * Holds only the "data" array of gallery names; there is no status field, so callers can judge
 * success only by the list.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.GalleryNameListModel;

import java.util.ArrayList;

public class GalleryNameListResponse {

    @SerializedName("data")
    private ArrayList<GalleryNameListModel> data = new ArrayList<>();

    public ArrayList<GalleryNameListModel> getData() {
        return data;
    }
}
