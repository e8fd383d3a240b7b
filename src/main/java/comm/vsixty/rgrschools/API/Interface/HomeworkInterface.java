/*
 * Declares a Retrofit GET for a student's homework list, sending studentid and a refdt value as
 * query parameters.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.HomeworkResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  HomeworkInterface
{
    @GET("parentapp/getParentHomeworkList")
    Call<HomeworkResponse> callHomeworkAPI(@Query("studentid") String studentid,@Query("refdt") String refdt);
}
