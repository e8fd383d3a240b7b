/*
 * Retrofit declarations for account calls: login and password change post form-encoded fields,
 * while forgot-password is a GET keyed by mobile number.
 */
package comm.vsixty.rgrschools.API.Interface;

import comm.vsixty.rgrschools.API.Response.ChangePasswordResponse;
import comm.vsixty.rgrschools.API.Response.ForgotPasswordResponse;
import comm.vsixty.rgrschools.API.Response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface  ConnectionInterface
{
    @FormUrlEncoded
    @POST("login/dostudentlogin")
    Call<LoginResponse> callLoginAPI(@Field("uname") String username, @Field("pass")String password);
//---------------------------------------------------------------------------------------------------
    @GET("parentapp/forgotpassword")
    Call<ForgotPasswordResponse> callForgotPasswordAPI(@Query("mob") String mobileNo);
//---------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("parentapp/changeparentpassword")
    Call<ChangePasswordResponse> callChangePasswordAPI(@Field("studentid") String studentid, @Field("oldpwd")String oldpassword,
                                                       @Field("pwd")String password);
}
