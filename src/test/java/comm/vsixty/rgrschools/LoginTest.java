package comm.vsixty.rgrschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import comm.vsixty.rgrschools.Connection.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends ServerTestCase {

    @Test
    public void launcherShowsLoginForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.btLogin).getVisibility());
    }
}
