/*
 * Hosts the parent app's navigation drawer and swaps one fragment at a time into frame_container,
 * with the toolbar title set to match. On start, intent extras pick the first fragment. Drawer
 * items switch screens, and logout clears the stored login state and restarts at LoginActivity.
 * The change-student menu item opens a dialog that lists the saved UserModel accounts, and a
 * choice arrives through getUserID, which stores the student id and relaunches this activity so
 * every screen reloads for that student.
 */
package comm.vsixty.rgrschools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import comm.vsixty.rgrschools.API.Model.UserModel;
import comm.vsixty.rgrschools.BottomNavigation.Fragment.HomeFragment;
import comm.vsixty.rgrschools.Connection.LoginActivity;
import comm.vsixty.rgrschools.Fragment.AboutUsFragment;
import comm.vsixty.rgrschools.Fragment.Adapter.UserAccountAdapter;
import comm.vsixty.rgrschools.Fragment.AttendanceFragment;
import comm.vsixty.rgrschools.Fragment.ContactFragment;
import comm.vsixty.rgrschools.Fragment.ExamModuleFragment;
import comm.vsixty.rgrschools.Fragment.FeedbackFragment;
import comm.vsixty.rgrschools.Fragment.GalleryFragment;
import comm.vsixty.rgrschools.Fragment.HomeworkFragment;
import comm.vsixty.rgrschools.Fragment.Interface.UserAccountInterface;
import comm.vsixty.rgrschools.Fragment.NewsFragment;
import comm.vsixty.rgrschools.Fragment.ProfileFragment;
import comm.vsixty.rgrschools.Fragment.TimeTableFragment;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements UserAccountInterface
{
    public Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Built anew each time the dialog opens, so it stays null until the first OpenDialog call.
     */
    UserAccountAdapter userAccountAdapter;
    /**
     * Kept as a field so getUserID can dismiss the dialog that OpenDialog showed.
     */
    Dialog dialog;
    /**
     * Replaced in onCreate by the saved accounts, and the same reference is handed to each new
     * adapter.
     */
    ArrayList<UserModel> getSelectArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loaded once per activity instance, so a restart from getUserID or logout is what brings
        // in fresh data.
        getSelectArrayList = PreferenceManager.loadData(MainActivity.this);

        //bind the view with layout
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawerLayout);

        //To print the menu bar in action bar as Toolbar
        setSupportActionBar(toolbar);
        //To set the Button of back pressed in action bar as Toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dashboard");

        // Ties the drawer to the toolbar so the toolbar shows the drawer toggle icon.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this,drawerLayout,
                toolbar,R.string.lbl_open,R.string.lbl_close);

        // syncState makes the icon match the drawer's current open or closed state, and the
        // listener set next keeps it in step as the drawer moves.
        actionBarDrawerToggle.syncState();
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // The extras are checked only for presence, not value; if both are set, HOMEFRAGMENT wins
        // and shows the homework screen.
        if(getIntent().hasExtra("HOMEFRAGMENT")) {
            toolbar.setTitle("Homework");
            updateDisplay(new HomeworkFragment());
        }
        else if(getIntent().hasExtra("EVENTFRAGMENT")) {
            toolbar.setTitle("Events ");
            updateDisplay(new NewsFragment());
        }
        else
        {
            // The default path keeps the "Dashboard" title set above.
            updateDisplay(new HomeFragment());
        }

        // savedInstanceState is not checked, so every recreation of the activity commits a fresh
        // fragment through the start-up branch above.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem)
            {
                menuItem.setChecked(true);

                // Each case sets the title before replacing the fragment, and an id with no case
                // leaves the current fragment in place but still closes the drawer.
                switch (menuItem.getItemId())
                {
                    case R.id.nav_homework:
                        toolbar.setTitle("Homework");
                        updateDisplay(new HomeworkFragment());
                        break;

                    case R.id.nav_attendance:
                        toolbar.setTitle("Attendance");
                        updateDisplay(new AttendanceFragment());
                        break;

                    case R.id.nav_exammodule:
                        toolbar.setTitle("Exam Result");
                        updateDisplay(new ExamModuleFragment());
                        break;

                    case R.id.nav_dashboard:
                        toolbar.setTitle("Dashboard");
                        updateDisplay(new HomeFragment());
                        break;

                    case R.id.nav_news:
                        toolbar.setTitle("Events");
                        updateDisplay(new NewsFragment());
                        break;

                    case R.id.nav_gallery:
                        toolbar.setTitle("Gallery");
                        updateDisplay(new GalleryFragment());
                        break;

                    case R.id.nav_contact:
                        toolbar.setTitle("Contact Us");
                        updateDisplay(new ContactFragment());
                        break;

                    case R.id.nav_feedback:
                        toolbar.setTitle("Feedback");
                        updateDisplay(new FeedbackFragment());
                        break;

                    case R.id.nav_aboutus:
                        toolbar.setTitle("About Us");
                        updateDisplay(new AboutUsFragment());
                        break;

                    case R.id.nav_timetable:
                        toolbar.setTitle("Time Table");
                        updateDisplay(new TimeTableFragment());
                        break;

                    case R.id.nav_profile:
                        toolbar.setTitle("Profile");
                        updateDisplay(new ProfileFragment());
                        break;

                    // Resets the login flag, the stored student value and the saved account list
                    // before leaving, so the next start finds no logged-in session.
                    case R.id.nav_logout:
                        PreferenceManager.setLoggedStatus(MainActivity.this, false);
                        PreferenceManager.setStudentValue(MainActivity.this, "");
                        PreferenceManager.saveData(MainActivity.this, new ArrayList<UserModel>());
                        Intent i = new Intent(MainActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity from the task,
                        // so Back from the login screen cannot return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        break;
                }

                menuItem.setChecked(true);
                drawerLayout.closeDrawers();

                // Returning true makes the drawer show the tapped item as selected.
                return true;
            }
        });

    }

    /**
     * Appends a submenu with three fixed items to the drawer menu, then invalidates the view so it
     * redraws.
     */
    private void addMenuItemInNavMenuDrawer() {
        NavigationView nav_Menu = findViewById(R.id.navigationView);
        Menu menu = nav_Menu.getMenu();

        SubMenu subMenu = menu.addSubMenu("New Super SubMenu");

        subMenu.add("Super Item1");
        subMenu.add("Super Item2");
        subMenu.add("Super Item3");

        nav_Menu.invalidate();
    }


    /**
     * replace removes whatever fragment sits in frame_container, and with no addToBackStack the
     * old fragment cannot be returned to; commit only schedules the change, and committing after
     * the state is saved throws IllegalStateException.
     */
    private void updateDisplay(Fragment fragment)
    {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction
                = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows menu_main, which holds the action_changestudent item handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The home button opens the drawer and consumes the event.
            case android.R.id.home:
                //Open the navigation drawer
                drawerLayout.openDrawer(Gravity.START);
                return true;

             // After opening the dialog this case falls through to the super call rather than
             // returning true.
             case R.id.action_changestudent:
                 OpenDialog();
                 break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the dialog before binding its list, so the RecyclerView is looked up inside the
     * dialog's own content view.
     */
    private void OpenDialog()
    {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.select_student_dialog);
        dialog.show();
        CallStudentList();
        RecyclerView rvUserList = dialog.findViewById(R.id.rvUserList);

        // The adapter gets this activity as its UserAccountInterface, the type that declares
        // getUserID, along with the saved account list.
        userAccountAdapter = new UserAccountAdapter(MainActivity.this,getSelectArrayList,this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setAdapter(userAccountAdapter);

        // A dialog left showing on a finishing activity would outlive its window, so it is
        // dismissed here.
        if(isFinishing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Pushes getSelectArrayList into the current adapter and redraws every row; any exception is
     * swallowed, so a failure leaves the adapter holding what it had.
     */
    private void CallStudentList()
    {
        try
        {
            if (getSelectArrayList.size() > 0)
            {
                // Shares the list reference itself rather than copying its items.
                userAccountAdapter.getSelectArrayList = getSelectArrayList;
                userAccountAdapter.notifyDataSetChanged();
            } else
            {
                // For an empty saved list, the adapter's own list is emptied in place.
                userAccountAdapter.getSelectArrayList.clear();
                userAccountAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * super is never called, so Back always asks before quitting and never pops fragments; OK
     * finishes the activity and Cancel only closes the prompt.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setMessage("Are you sure want to Quit App?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void getUserID(String uID)
    {
        // Clears the stored student first, so a null uID leaves the value empty while the dialog
        // stays open.
        PreferenceManager.setStudentValue(MainActivity.this,"");
        if(uID!=null)
        {
            PreferenceManager.setStudentValue(MainActivity.this,uID);
            // Relaunching with CLEAR_TASK builds a fresh MainActivity that reloads the account
            // list and opens its first fragment for the newly stored student.
            Intent i = new Intent(MainActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            // The dialog is dismissed before finish so its window does not outlive the activity.
            dialog.dismiss();
            finish();
        }
    }
}
