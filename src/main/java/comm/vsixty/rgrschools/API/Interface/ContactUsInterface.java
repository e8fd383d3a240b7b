/*
 * Declares a Retrofit GET that fetches contact details for a studentid as a ContactUsResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ContactUsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactUsInterface {

    @GET("parentapp/getParentContactUs")
    Call<ContactUsResponse> CallContactUsAPI(@Query("studentid") String studentid);
}
