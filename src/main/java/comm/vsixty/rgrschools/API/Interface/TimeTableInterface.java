/*
 * Declares a Retrofit GET for a student's timetable, sending studentid and a day string as query
 * parameters.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.TimeTableResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimeTableInterface
{
    @GET("parentapp/getParentTimeTableList")
    Call<TimeTableResponse> callTimeTableAPI(@Query("studentid") String studentid,@Query("day")String day);
}
