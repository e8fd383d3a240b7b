/*
 * Declares a Retrofit GET that submits a leave request, passing the student id, date range,
 * session and reason as query parameters.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ApplyLeaveResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  ApplyLeaveInterface
{
    /**
     * Retrofit turns the int session into its decimal text, while the date strings go out exactly
     * as the caller formats them.
     */
    @GET("parentapp/postApplyLeave")
    Call<ApplyLeaveResponse> callApplyLeaveInsertAPI(@Query("studentid") String studentid, @Query("datefrom")String datefrom,
                                                     @Query("datetill")String datetill,@Query("session")int session,
                                                     @Query("reason")String reason);
}
