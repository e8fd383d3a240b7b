/*
 * Declares a Retrofit GET that fetches a student's attendance by studentid and yields an
 * AttendanceResponse.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.AttendanceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AttendanceInterface
{
    @GET("parentapp/getParentAttendance")
    Call<AttendanceResponse> callAttendanceAPI(@Query("studentid") String studentid);
}
