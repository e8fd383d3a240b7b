/*
 * Decides at launch whether to show the login form; a stored logged status jumps straight to
 * BottomNavigationActivity. Otherwise the form sends the user name and password to the login call.
 * On a true status every returned account is saved, the first account's student id becomes the
 * current student, the logged flag is set, and the main screen replaces the whole task. A dialog
 * sends a mobile number to the forgot-password call and toasts the reply's message.
 */
package comm.vsixty.rgrschools.Connection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ConnectionInterface;
import comm.vsixty.rgrschools.API.Model.UserModel;
import comm.vsixty.rgrschools.API.Response.ForgotPasswordResponse;
import comm.vsixty.rgrschools.API.Response.LoginResponse;
import comm.vsixty.rgrschools.BottomNavigation.BottomNavigationActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. A stored logged status skips straight to the main screen; otherwise the login form,
 * with a forgot-password dialog.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Set only in initUI, so they stay null when onCreate skips to the main screen.
     */
    private EditText etUserName, etPassword;
    private Button btLogin;
    private TextView tvForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so a logged-in user never sees the form; finish drops this
        // activity from the back stack, and return skips initUI.
        if (PreferenceManager.getLoggedStatus(this)) {
            startActivity(new Intent(this, BottomNavigationActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        initUI();
    }

    private void initUI() {
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        btLogin = findViewById(R.id.btLogin);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; a single space passes and goes to the server.
                if (etUserName.getText().length() > 0 && etPassword.getText().length() > 0) {
                    CallLoginAPI();
                } else {
                    Toast.makeText(LoginActivity.this, "Please Enter User Name and Password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenForgotPasswordDialog();
            }
        });
    }

    private void CallLoginAPI() {
        ConnectionInterface connectionInterface = APIClient.getClient().create(ConnectionInterface.class);
        Call<LoginResponse> call = connectionInterface.callLoginAPI(etUserName.getText().toString(), etPassword.getText().toString());
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    // body() is null for a non-2xx reply; the exception that follows lands in the
                    // catch below.
                    if (response.body().isStatus()) {
                        // Every returned student account is stored; the first one is selected.
                        ArrayList<UserModel> data = response.body().getData();
                        PreferenceManager.saveData(LoginActivity.this, data);
                        // With status true but an empty data list, get(0) throws: the empty list
                        // is already saved, the logged flag stays unset, and the catch shows the
                        // generic message.
                        PreferenceManager.setStudentValue(LoginActivity.this, data.get(0).getStudentID());
                        // Set last, so the skip in onCreate happens only after a student id is
                        // stored.
                        PreferenceManager.setLoggedStatus(LoginActivity.this, true);
                        Intent intent = new Intent(LoginActivity.this, BottomNavigationActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the task, so Back from the main screen
                        // does not return to the login form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Shows the server's msg text and leaves both fields as typed so the user
                        // can try again.
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Covers network errors and JSON that Gson cannot parse; no retry is attempted.
                Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The mobile field belongs to the inflated dialog view, so it is looked up there, not in the
     * activity.
     */
    private void OpenForgotPasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        final EditText etMobile = view.findViewById(R.id.etMobile);
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("Forgot Password?");
        builder.setView(view);
        builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Empty input only shows a toast; the dialog still closes, so the user must open
                // it again.
                if (etMobile.getText().length() > 0) {
                    CallForgotPasswordAPI(etMobile.getText().toString());
                } else {
                    Toast.makeText(LoginActivity.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void CallForgotPasswordAPI(String mobile) {
        ConnectionInterface connectionInterface = APIClient.getClient().create(ConnectionInterface.class);
        Call<ForgotPasswordResponse> call = connectionInterface.callForgotPasswordAPI(mobile);
        call.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                try {
                    // The same toast serves both success and refusal, since only msg is read from
                    // the reply.
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
