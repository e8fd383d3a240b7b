/*
 * Declares one Retrofit GET to parentapp/getParentRulesRegulations that sends studentid and typeid
 * as query parameters and yields an AboutUsResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.AboutUsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AboutUsInterface
{
    @GET("parentapp/getParentRulesRegulations")
    Call<AboutUsResponse> CallAboutUS(@Query("studentid") String studentid, @Query("typeid") String typeid);
}
