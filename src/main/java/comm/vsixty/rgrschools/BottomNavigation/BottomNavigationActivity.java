/*
 * Main screen that shows three tabs in one fragment container, draws the current student's photo
 * on a header icon, and lets the user switch student or log out. On creation it loads the saved
 * accounts, shows the home tab, wires the bottom bar and both header icons, then requests the
 * profile of the stored student. Choosing an account stores that student and restarts this
 * activity, so the profile request runs again for the new student. Logging out clears the stored
 * state and opens the login screen.
 */
package comm.vsixty.rgrschools.BottomNavigation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ProfileInterface;
import comm.vsixty.rgrschools.API.Model.ProfileModel;
import comm.vsixty.rgrschools.API.Model.UserModel;
import comm.vsixty.rgrschools.API.Response.ProfileResponse;
import comm.vsixty.rgrschools.BottomNavigation.Fragment.HomeMainFragment;
import comm.vsixty.rgrschools.Connection.LoginActivity;
import comm.vsixty.rgrschools.Fragment.Adapter.UserAccountAdapter;
import comm.vsixty.rgrschools.Fragment.ContactFragment;
import comm.vsixty.rgrschools.Fragment.Interface.UserAccountInterface;
import comm.vsixty.rgrschools.Fragment.NewsFragment;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomNavigationActivity extends AppCompatActivity implements UserAccountInterface, View.OnClickListener {

    BottomNavigationView navigation;
    ImageView ivUserChange,ivLogout;
    UserAccountAdapter userAccountAdapter;
    /**
     * Set by OpenDialog and dismissed in getUserID, so getUserID relies on the dialog having been
     * opened first.
     */
    Dialog dialog;
    /**
     * Saved accounts read from PreferenceManager in onCreate; the account dialog's adapter shows
     * this list.
     */
    ArrayList<UserModel> getSelectArrayList = new ArrayList<>();
    /**
     * Holds the latest profile entries from CallAPI; it is replaced on every successful response.
     */
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each tap builds a new fragment, so a tab's earlier state is not kept. Returning true
            // marks the item as selected, while an unknown id returns false and the selection
            // stays as it was.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    openFragment(new HomeMainFragment());
                    return true;
                case R.id.navigation_events:
                    openFragment(new NewsFragment());
                    return true;

                case R.id.navigation_contactus:
                    openFragment(new ContactFragment());
                    return true;
            }
            return false;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);

        // Loaded before the dialog can open, because OpenDialog hands this list to the adapter.
        getSelectArrayList = PreferenceManager.loadData(BottomNavigationActivity.this);

        // The home tab is opened directly, not through the listener, so it shows on start before
        // any item is tapped.
        openFragment(new HomeMainFragment());
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

         ivUserChange = findViewById(R.id.ivUserChange);
        ivLogout=findViewById(R.id.ivLogout);
        ivLogout.setOnClickListener(this);
        ivUserChange.setOnClickListener(this);

        // Runs last, after ivUserChange is bound, because the response callback draws the photo on
        // that view.
        CallAPI();
    }

    private void CallAPI() {
        ProfileInterface profileInterface = APIClient.getClient().create(ProfileInterface.class);
        // Asks for the profile of whichever student id PreferenceManager holds, which getUserID
        // changes before restarting the activity.
        Call<ProfileResponse> call = profileInterface.callProfileAPI(PreferenceManager.getStudentValue(this));
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // Only a true status flag leads to reading the data list; with false the icon
                    // keeps its current image.
                    if (response.body().isProfileStatus()) {
                        tempArrayList = response.body().getData();
                        for (int i = 0; i < tempArrayList.size(); i++) {

                            if (tempArrayList.get(i).getStudentImagePath().length()>0)
                            {
                                // The field holds Base64 image data, which is decoded to a bitmap.
                                // Entry i is tested and decoded; an empty one is skipped. When
                                // several entries arrive, the last one with a photo is shown.
                                byte[] decodedString = Base64.decode(tempArrayList.get(i).getStudentImagePath(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ivUserChange.setImageBitmap(decodedByte);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so the icon keeps its layout image and no message is
            // shown.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

            }
        });
    }

    public void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragment currently in frame_container. No back stack entry is added,
        // so Back never returns to an earlier tab and always reaches onBackPressed.
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Overrides the default Back action, so the activity closes only when the user confirms
        // with OK.
        AlertDialog alertDialog = new AlertDialog.Builder(BottomNavigationActivity.this).create();
        alertDialog.setMessage("Are you sure want to Quit App?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void getUserID(String UserID) {
        // The stored student is cleared first, so a null UserID leaves it empty with the dialog
        // still open, and no restart happens.
        PreferenceManager.setStudentValue(BottomNavigationActivity.this, "");
        if (UserID != null)
        {
            PreferenceManager.setStudentValue(BottomNavigationActivity.this, UserID);

            // Restarting this activity in a fresh, cleared task runs onCreate again, which reloads
            // accounts and fetches the new student's profile. The dialog is dismissed before
            // finish so it does not outlive the activity.
            Intent intent = new Intent(BottomNavigationActivity.this, BottomNavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            dialog.dismiss();
            finish();
        }
    }

    private void OpenDialog()
    {
        dialog = new Dialog(BottomNavigationActivity.this);
        dialog.setContentView(R.layout.select_student_dialog);
        dialog.show();

        // This runs before userAccountAdapter is assigned below, so on the first open the field is
        // still null. The exception that raises is swallowed inside CallStudentList.
        CallStudentList();
        RecyclerView recyclerView;
        recyclerView = dialog.findViewById(R.id.rvUserList);
        // The adapter gets this activity as its UserAccountInterface, so choosing a row calls
        // getUserID.
        userAccountAdapter = new UserAccountAdapter(BottomNavigationActivity.this, getSelectArrayList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BottomNavigationActivity.this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(userAccountAdapter);


        // When the activity is already finishing, the dialog that was just shown is dismissed at
        // once.
        if (BottomNavigationActivity.this.isFinishing()) {
            dialog.dismiss();
        }
    }

    private void CallStudentList() {
        try {
            // With saved accounts, the adapter's list is pointed at them and redrawn. With none,
            // the adapter's own list is cleared so the dialog shows no rows.
            if (getSelectArrayList.size() > 0) {
                userAccountAdapter.getSelectArrayList = getSelectArrayList;
                userAccountAdapter.notifyDataSetChanged();
            } else {
                userAccountAdapter.getSelectArrayList.clear();
                userAccountAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ivLogout:
                android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(BottomNavigationActivity.this);
                builder1.setMessage("Are you sure want to Logout this App?");
                // Not cancelable, so the user must answer Yes or No; tapping outside or pressing
                // Back does not close it.
                builder1.setCancelable(false);

                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The logged-in flag, stored student and saved accounts are all
                                // reset before the login screen opens. The new, cleared task then
                                // removes this activity from the stack.
                                PreferenceManager.setLoggedStatus(BottomNavigationActivity.this, false);
                                PreferenceManager.setStudentValue(BottomNavigationActivity.this, "");
                                PreferenceManager.saveData(BottomNavigationActivity.this, new ArrayList<UserModel>());
                                Intent intent = new Intent(BottomNavigationActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });

                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                android.support.v7.app.AlertDialog alert11 = builder1.create();
                alert11.show();
                break;

            case R.id.ivUserChange:
                // Opens the account picker, which the user leaves by choosing a student through
                // getUserID.
                OpenDialog();
                break;
        }
    }
}
