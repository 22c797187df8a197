/*
 * Checks navigation between the hub Static_Parameter_All and the section screens for a school user
 * and a panel user. The hub's buttons are matched to SCREENS by position, and up clicks the
 * toolbar's navigation button and reports which screen started. A school user's hub hides the
 * recommendation button and leads up to MainActivity, while each section leads up to the hub.
 */
package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sections hub and the nine section screens without forms. */
@RunWith(RobolectricTestRunner.class)
public class SectionsHubTest {

    /**
     * Order matters: the screen at index i is the one opened by the button btn_reset(i+1), fifteen
     * in all.
     */
    static final Class<?>[] SCREENS = {School_Activity.class, Staff_activity.class, Studence_Activity.class,
            Infrastucture.class, Cleaness_activity.class, Eletricity.class, Security.class, Transportaion.class,
            Fees_Activity.class, Safely_timing.class, Centralized_information_details.class,
            Bala_Implementaion.class, SchoolManagement.class, Upload_photos.class, All_Ratio.class};

    /** Clicks the toolbar's up button and returns the class name of the screen it starts, if any. */
    static String up(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Any ImageButton child of the toolbar is clicked, and the up arrow is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the click started no screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void schoolUserButtonsOpenTheirScreens() {
        TestSupport.signIn("user_id", "30");
        Static_Parameter_All hub = Robolectric.setupActivity(Static_Parameter_All.class);
        // With only a user_id stored, the recommendation button stays hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.btn_recommend).getVisibility());
        for (int i = 0; i < SCREENS.length; i++) {
            // Ids are looked up by name because they are numbered btn_reset1 to btn_reset15.
            int id = hub.getResources().getIdentifier("btn_reset" + (i + 1), "id", hub.getPackageName());
            hub.findViewById(id).performClick();
            assertEquals(SCREENS[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // From the hub, up goes to MainActivity, the school home.
        assertEquals(MainActivity.class.getName(), up(hub));
    }

    @Test
    public void sectionScreensShowTheirTitleAndLeadBackToTheHub() {
        TestSupport.signIn("user_id", "30");
        Class<?>[] sections = {Cleaness_activity.class, Eletricity.class, Security.class, Safely_timing.class,
                Centralized_information_details.class, Bala_Implementaion.class, SchoolManagement.class,
                Upload_photos.class, All_Ratio.class};
        String[] titles = {"Overall Cleanliness", "Electricity", "Security", "Safety And Trainings",
                "Centralized Information Platform", "BaLA implementation", "School Management Committee",
                "Upload Photos", "Ratio"};
        for (int i = 0; i < sections.length; i++) {
            // Each section is built without an intent, so it gets no school id extra.
            Activity section = Robolectric.buildActivity(sections[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], ((Toolbar) section.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(Static_Parameter_All.class.getName(), up(section));
        }
    }

    @Test
    public void panelUserSeesRecommendation() {
        TestSupport.signIn("panel_id", "101");
        Static_Parameter_All hub = Robolectric.setupActivity(Static_Parameter_All.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btn_recommend).getVisibility());
    }
}
