/*
 * Opens the profile fragment in the shared host layout, then shows that layout's change-password
 * button. Pressing the button opens a dialog for the old and new passwords. When both are filled,
 * they go with the stored student id to the change-password call, and a toast shows either the
 * server's message or a generic error.
 */
package comm.vsixty.rgrschools.BottomNavigation.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ConnectionInterface;
import comm.vsixty.rgrschools.API.Response.ChangePasswordResponse;
import comm.vsixty.rgrschools.Fragment.ProfileFragment;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile screen, plus the change-password button of the host bar (hidden on other screens).
 */
public class ProfileActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreen("Profile", new ProfileFragment());
        // Looked up only after openScreen, because openScreen is what calls setContentView; looked
        // up earlier, it would be null.
        Button btChangePassword = findViewById(R.id.btChangePassword);
        btChangePassword.setVisibility(View.VISIBLE);
        btChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenChangePasswordDialog();
            }
        });
    }

    private void OpenChangePasswordDialog() {
        // Inflated with no parent because the AlertDialog attaches the view itself through
        // setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        final EditText etOldPassword = view.findViewById(R.id.etOldPassword);
        final EditText etNewPassword = view.findViewById(R.id.etNewPassword);
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle("Change Password");
        builder.setView(view);
        builder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both fields must be non-empty, and a space counts as text, so "  " passes. The
                // dialog closes either way, since AlertDialog buttons dismiss it.
                if (etOldPassword.getText().length() > 0 && etNewPassword.getText().length() > 0) {
                    CallChangePasswordAPI(etOldPassword.getText().toString(), etNewPassword.getText().toString());
                } else {
                    Toast.makeText(ProfileActivity.this, "Please Enter Old and New Password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A null listener just lets the button dismiss the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void CallChangePasswordAPI(String oldPassword, String newPassword) {
        ConnectionInterface connectionInterface = APIClient.getClient().create(ConnectionInterface.class);
        // The student id comes from preferences, where login set it to the first account's id.
        Call<ChangePasswordResponse> call = connectionInterface.callChangePasswordAPI(PreferenceManager.getStudentValue(this), oldPassword, newPassword);
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                // A non-2xx reply leaves body() null, so the call throws here and the catch shows
                // the generic message instead.
                try {
                    Toast.makeText(ProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(ProfileActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // Reached on a network or parsing failure, before any reply body exists.
                Toast.makeText(ProfileActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
