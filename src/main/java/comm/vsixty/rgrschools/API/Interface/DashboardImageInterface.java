/*
 * Declares a Retrofit GET to parentapp/getSchoolLogo that takes a studentid and yields a
 * DashboardImageResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.DashboardImageResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  DashboardImageInterface
{
    @GET("parentapp/getSchoolLogo")
    Call<DashboardImageResponse> callDashboardImageAPI(@Query("studentid") String studentid);
}
