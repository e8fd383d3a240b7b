/*
 * Gson fills these nine string fields from the JSON keys of the same names, and the screen code
 * reads them back through the getters. Nothing here checks or converts a value, so a key missing
 * from the reply stays null.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of the student's school.
 */
public class ContactUsModel {

    @SerializedName("name")
    private String name;

    @SerializedName("street")
    private String street;

    @SerializedName("location")
    private String location;

    @SerializedName("city")
    private String city;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("phone")
    private String phone;

    @SerializedName("website")
    private String website;

    /**
     * Kept as a plain string like the other fields; this class does not parse it or check its
     * format.
     */
    @SerializedName("map")
    private String map;

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getMap() {
        return map;
    }
}
