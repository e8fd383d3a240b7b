/*
 * Retrofit declarations that list a student's applied leaves and delete one by leave id, each sent
 * as a GET with query parameters.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ApplyLeaveListResponse;
import comm.vsixty.rgrschools.API.Response.DeleteApplyLeaveResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  ApplyLeaveListInterface
{
    @GET("parentapp/getParentAppliedLeavelist")
    Call<ApplyLeaveListResponse> callApplyLeaveListAPI(@Query("studentid") String studentid);

    /**
     * Deletion needs both studentid and leaveid, and its result comes back as a separate
     * DeleteApplyLeaveResponse, not the list type.
     */
    @GET("parentapp/postDeleteLeave")
    Call<DeleteApplyLeaveResponse> callDeleteAPI(@Query("studentid") String studentid, @Query("leaveid") String leaveid);

}
