package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * School logo as Base64 PNG data.
 */
public class DashboardImageModel {

    @SerializedName("logo")
    private String logo;

    public String getLogo() {
        return logo;
    }
}
