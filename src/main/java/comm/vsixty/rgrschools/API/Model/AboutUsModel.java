/*
 * Gson fills one about-us entry from the "title" and "description" keys; a key missing from the
 * JSON leaves its getter returning null.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One about-us text of the school.
 */
public class AboutUsModel {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
