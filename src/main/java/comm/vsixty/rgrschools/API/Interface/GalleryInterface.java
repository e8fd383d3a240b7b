/*
 * Retrofit declarations for the gallery: three GETs keyed by userid fetch gallery names, videos
 * and images, and a multipart POST uploads an image to a gallery.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.GalleryNameListResponse;
import comm.vsixty.rgrschools.API.Response.GalleryResponse;
import comm.vsixty.rgrschools.API.Response.ImageUploadResponse;
import comm.vsixty.rgrschools.API.Response.VideoResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface GalleryInterface
{
    @GET("Gallery/getList")
    Call<GalleryNameListResponse> CallGalleryNameList(@Query("userid") String userid);

    @GET("Gallery/getGalleryVideoList")
    Call<VideoResponse> CallVideoList(@Query("userid") String userid);

    @GET("Gallery/getGalleryList")
    Call<GalleryResponse> CallGalleryImageList(@Query("userid") String userid);

    @Multipart
    @POST("Gallery/uploadImage")
    Call<ImageUploadResponse> callUploadImage(@Part("userid") RequestBody userid,@Part("file") RequestBody file, @Part("galleryid") RequestBody galleryid);
}
