package comm.vsixty.rgrschools.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One picture (Base64 data) and the name of the gallery it is in.
 */
public class GalleryModel {

    @SerializedName("name")
    private String galleryName;

    @SerializedName("image")
    private String image;

    public String getGalleryName() {
        return galleryName;
    }

    public String getImage() {
        return image;
    }
}
