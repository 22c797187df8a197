/*
 * Drives Login_activity against the server started before each test and checks where a sign-in
 * leads and what it stores in AppPreference. signIn fills both fields, taps login, and waits until
 * either a screen starts or a toast appears. A school sign-in stores user_id and leaves panel_id
 * empty, and a panel sign-in does the reverse. Each home's btn_home then leads on, to the hub or
 * to the school list.
 */
package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalrevio.gx.Contacts.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-in against the stand-in, and the two homes. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /** Signs in and returns the screen that opens, or null once the server's message shows. */
    static Intent signIn(String user, String password) {
        Login_activity login = Robolectric.setupActivity(Login_activity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        ShadowActivity shadow = shadowOf(login);
        Intent[] next = new Intent[1];
        // Either result ends the wait of up to 10000 ms: a started screen on success, or the
        // server's toast on failure, in which case next[0] stays null.
        TestSupport.until(() -> (next[0] = shadow.getNextStartedActivity()) != null
                || ShadowToast.getTextOfLatestToast() != null, 10000);
        return next[0];
    }

    static String stored(String key) {
        // Reads a key from AppPreference; as the asserts show, an unset key reads as an empty
        // string.
        return AppPreference.getInstance(TestSupport.context()).getData(key);
    }

    @Test
    public void schoolUserOpensSchoolHomeWhichLeadsToTheHub() {
        Intent home = signIn("school1", "school@123");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", stored("user_id"));
        assertEquals("", stored("panel_id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.btn_home).performClick();
        assertEquals(Static_Parameter_All.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void panelUserOpensPanelHomeWhichLeadsToTheSchools() {
        Intent home = signIn("panel1", "panel@123");
        assertEquals(Panel_Dashaboard.class.getName(), home.getComponent().getClassName());
        assertEquals("101", stored("panel_id"));
        assertEquals("", stored("user_id"));

        Panel_Dashaboard panel = Robolectric.buildActivity(Panel_Dashaboard.class, home).setup().get();
        panel.findViewById(R.id.btn_home).performClick();
        assertEquals(Manage_School.class.getName(),
                shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // A wrong password starts no screen, shows the server's message and stores no user_id.
        assertNull(signIn("school1", "wrong"));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored("user_id"));
    }

    @Test
    public void emptyFieldIsRequiredAndNothingIsPosted() {
        Login_activity login = Robolectric.setupActivity(Login_activity.class);
        EditText password = login.findViewById(R.id.et_password);
        ((EditText) login.findViewById(R.id.et_username)).setText("school1");
        // Only the username is filled, so the tap must stop at the empty password field.
        login.findViewById(R.id.btn_login).performClick();
        // Idling the main looper lets any posted work run, so the null toast and the absent screen
        // below cannot be down to timing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("required", String.valueOf(password.getError()));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
