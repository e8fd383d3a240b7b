package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ChangePasswordResponse;
import comm.vsixty.rgrschools.API.Response.ForgotPasswordResponse;
import comm.vsixty.rgrschools.API.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  ConnectionInterface
{
    @GET("login/dostudentlogin")
    Call<LoginResponse> callLoginAPI(@Query("uname") String username, @Query("pass")String password);
//---------------------------------------------------------------------------------------------------
    @GET("parentapp/forgotpassword")
    Call<ForgotPasswordResponse> callForgotPasswordAPI(@Query("mob") String mobileNo);
//---------------------------------------------------------------------------------------------------
    @GET("parentapp/changeparentpassword")
    Call<ChangePasswordResponse> callChangePasswordAPI(@Query("studentid") String studentid, @Query("oldpwd")String oldpassword,
                                                       @Query("pwd")String password);
}
