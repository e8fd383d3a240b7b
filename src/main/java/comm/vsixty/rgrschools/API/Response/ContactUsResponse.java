/*
 * Carries the contact reply; callers test isStatus and then read getData, a list that starts empty
 * so an absent "data" key gives no entries.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.ContactUsModel;

import java.util.ArrayList;

public class ContactUsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<ContactUsModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ContactUsModel> getData() {
        return data;
    }
}
