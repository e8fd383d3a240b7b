/*
 * Declares a Retrofit GET to parentapp/postExam that fetches marks for one studentid and examid
 * pair.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.MarkResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  MarkInerface
{
    @GET("parentapp/postExam")
    Call<MarkResponse> callMarkListAPI(@Query("studentid") String studentid,@Query("examid")String examid);

}
