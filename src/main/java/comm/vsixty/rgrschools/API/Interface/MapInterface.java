/*
 * Declares a Retrofit GET to student/getCompanyLatitude that takes a userid and yields a
 * MapResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.MapResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapInterface
{
    @GET("student/getCompanyLatitude")
    Call<MapResponse> callMapAPI(@Query("userid") String userid);
}
