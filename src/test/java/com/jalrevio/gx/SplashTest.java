package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The splash opens sign-in, the school home or the panel home after its wait. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The screen that the splash opens; the splash then finishes, so back does not return to it. */
    static String nextScreen() {
        Splash_activity activity = Robolectric.setupActivity(Splash_activity.class);
        ShadowActivity splash = shadowOf(activity);
        Intent[] next = new Intent[1];
        TestSupport.until(() -> (next[0] = splash.getNextStartedActivity()) != null, 6000);
        TestSupport.until(activity::isFinishing, 1000);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void nothingStoredOpensSignIn() {
        assertEquals(Login_activity.class.getName(), nextScreen());
    }

    @Test
    public void userIdWinsOverPanelId() {
        TestSupport.signIn("panel_id", "101");
        TestSupport.signIn("user_id", "1");
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void panelIdOpensPanelHome() {
        TestSupport.signIn("panel_id", "101");
        assertEquals(Panel_Dashaboard.class.getName(), nextScreen());
    }
}
