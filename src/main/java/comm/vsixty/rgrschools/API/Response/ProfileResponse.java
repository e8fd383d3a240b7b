/*
 * Gson result of a profile request: a boolean "status" flag plus a "data" array of ProfileModel
 * entries. BottomNavigationActivity reads the flag before using the list.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.ProfileModel;

import java.util.ArrayList;

public class ProfileResponse {

    @SerializedName("status")
    private boolean profileStatus;

    /**
     * The list starts empty, so when the "data" key is missing, looping over getData runs zero
     * times instead of failing.
     */
    @SerializedName("data")
    private ArrayList<ProfileModel> data = new ArrayList<>();

    public ProfileResponse() {
    }

    public boolean isProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(boolean profileStatus) {
        this.profileStatus = profileStatus;
    }

    public ArrayList<ProfileModel> getData() {
        return data;
    }

    public void setData(ArrayList<ProfileModel> data) {
        this.data = data;
    }
}
