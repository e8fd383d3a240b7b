/*
 * Holds one gallery's id and name as Gson reads them from the "id" and "name" keys; a missing key
 * reads back as null.
 */
package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One gallery (album) of the school.
 */
public class GalleryNameListModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
