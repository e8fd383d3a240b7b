/*
 * Declares a Retrofit GET that fetches a student's profile by studentid as a ProfileResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ProfileResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileInterface
{
    @GET("parentapp/getStudentProfile")
    Call<ProfileResponse> callProfileAPI(@Query("studentid") String studentid);
}
