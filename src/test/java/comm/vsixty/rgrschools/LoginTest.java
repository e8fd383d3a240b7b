/*
 * Exercises login, password recovery, password change, student switching and logout against the
 * local HTTP server that the base class starts from seed data for each test. Robolectric drives
 * the activities, and the tests check Toasts, started intents and what PreferenceManager has
 * stored. Replies from the server reach the main looper, so any check that depends on the server
 * goes through waitForToast or waitFor. Checks on local validation can read the Toast at once.
 * Preferences written during a test stay visible to activities built later in the same test, which
 * is why a second LoginActivity can skip the form.
 */
package comm.vsixty.rgrschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ConnectionInterface;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ProfileActivity;
import comm.vsixty.rgrschools.BottomNavigation.BottomNavigationActivity;
import comm.vsixty.rgrschools.Connection.LoginActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestCase {

    /**
     * Application context used to read the preferences that the activities write, without holding
     * on to any one activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills the EditText with the given id inside the dialog and confirms with the positive
     * button. The dialog must be a support-library AlertDialog, or the cast throws
     * ClassCastException.
     */
    private static void answer(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so a locally raised Toast exists
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStoresTheAccountsAndSelectsTheFirst() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no login stored, a fresh launch keeps the form open instead of finishing.
        assertFalse(login.isFinishing());

        login("parent", "parent123");
        // The seed gives this user two accounts, and both are stored. Index 1 is the second
        // account, so its name checks that the list order matches the server's.
        assertEquals(2, PreferenceManager.loadData(context).size());
        assertEquals("Priya Kumar", PreferenceManager.loadData(context).get(1).getUserName());
        // The first account's student id becomes the selected student right after login.
        assertEquals("101", PreferenceManager.getStudentValue(context));

        // A second start goes straight to the main screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The logged-in status saved by the first login makes this launch finish and forward to
        // BottomNavigationActivity.
        assertTrue(again.isFinishing());
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndEmptyFieldShowTheirMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUserName, "parent");
        click(login, R.id.btLogin);
        // Only the user name is filled, so the screen rejects the form before any request and the
        // Toast can be read at once.
        assertEquals("Please Enter User Name and Password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPassword, "wrong");
        click(login, R.id.btLogin);
        // A wrong password gets past local validation, so the message comes from the server reply
        // and has to be waited for.
        waitForToast("Invalid user name or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login starts nothing and leaves the logged-in status false.
        assertFalse(PreferenceManager.getLoggedStatus(context));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForgotPassword);
        // An empty mobile number is rejected locally, without a request.
        answer(latestDialog(), R.id.etMobile, "");
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());

        // Each attempt clicks again to open a new dialog, and latestDialog returns the newest one.
        click(login, R.id.tvForgotPassword);
        answer(latestDialog(), R.id.etMobile, "9876543210");
        // For a registered number, the server's reply names the user and masks all but the last
        // four digits.
        waitForToast("The password of user parent was sent to ******3210");

        click(login, R.id.tvForgotPassword);
        answer(latestDialog(), R.id.etMobile, "1111");
        waitForToast("Mobile number 1111 is not registered");
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        ProfileActivity profile = open(login("parent", "parent123"), R.id.llProfile, ProfileActivity.class);
        click(profile, R.id.btChangePassword);
        // Only the old-password field is set (to empty), so local validation rejects the form
        // before any request.
        answer(latestDialog(), R.id.etOldPassword, "");
        assertEquals("Please Enter Old and New Password", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.btChangePassword);
        ((EditText) latestDialog().findViewById(R.id.etNewPassword)).setText("secret");
        answer(latestDialog(), R.id.etOldPassword, "wrong");
        waitForToast("Old password is incorrect");

        click(profile, R.id.btChangePassword);
        ((EditText) latestDialog().findViewById(R.id.etNewPassword)).setText("secret");
        answer(latestDialog(), R.id.etOldPassword, "parent123");
        // The correct old password lets the server accept the change.
        waitForToast("Password of user parent changed");

        // Clears the logged-in status so that LoginActivity shows its form again instead of
        // forwarding. login then succeeds only if the server now accepts the new password.
        PreferenceManager.setLoggedStatus(context, false);
        login("parent", "secret");
    }

    @Test
    public void passwordsTravelInTheBodyNotTheUrl() {
        // Builds the Retrofit calls without executing them. request() exposes the OkHttp request
        // each would send, so method and URL can be checked offline.
        ConnectionInterface api = APIClient.getClient().create(ConnectionInterface.class);
        for (Request request : new Request[] {api.callLoginAPI("parent", "parent123").request(),
                api.callChangePasswordAPI("101", "parent123", "secret99").request()}) {
            assertEquals("POST", request.method());
            assertFalse(request.url().toString().contains("parent123"));
        }
    }

    @Test
    public void switchingStudentStoresItsIdAndRestarts() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        click(main, R.id.ivUserChange);
        // The switch-student dialog lists the stored accounts, and row 1 is the second account.
        RecyclerView accounts = latestDialog().findViewById(R.id.rvUserList);
        assertEquals("Priya Kumar", rowText(accounts, 1, R.id.tvUsername));
        row(accounts, 1).findViewById(R.id.tvUsername).performClick();

        // Tapping the second account stores its student id, 102, as the selected one.
        assertEquals("102", PreferenceManager.getStudentValue(context));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), restart.getComponent().getClassName());
        // The restart carries FLAG_ACTIVITY_CLEAR_TASK, tested by bitmask, and the old main screen
        // finishes.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutClearsEverythingAndReturnsToLogin() throws Exception {
        BottomNavigationActivity main = login("parent", "parent123");
        click(main, R.id.ivLogout);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before the stored state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceManager.getLoggedStatus(context));
        // Logout leaves an empty string as the student value rather than the earlier id, and
        // empties the account list.
        assertEquals("", PreferenceManager.getStudentValue(context));
        assertTrue(PreferenceManager.loadData(context).isEmpty());
    }
}
