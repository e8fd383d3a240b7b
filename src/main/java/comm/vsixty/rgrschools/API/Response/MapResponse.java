/*
 * Holds only the "data" array of map positions; there is no status field, and an absent array
 * leaves an empty list.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.MapModel;

import java.util.ArrayList;

public class MapResponse {

    @SerializedName("data")
    private ArrayList<MapModel> data = new ArrayList<>();

    public ArrayList<MapModel> getData() {
        return data;
    }
}
