/*
 * Declares a Retrofit GET that fetches a student's news list by studentid as a NewsResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  NewsInterface
{
    @GET("parentapp/getParentNewsList")
    Call<NewsResponse> callNewsAPI(@Query("studentid") String studentid);
}
