/*
 * Declares a Retrofit GET that fetches a student's exam list by studentid as an ExamResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ExamResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  ExamInterface
{
    @GET("parentapp/getExamList")
    Call<ExamResponse> callExamAPI(@Query("studentid") String studentid);
}
