/*
 * Robolectric tests of the Fees_Activity form, reusing the helpers from BasicInformationTest. The
 * first test walks the save rules. Books needs sp1 and, on yes, et3. Uniforms needs sp2 and shows
 * et4 on yes or the recommended-shops row lr_new on no. Nothing may be stored or started until all
 * checks pass, and back leads to Transportaion. The second test saves a full form and checks the
 * stored answers and the move to Safely_timing. It then reopens the form to confirm the saved
 * state and its skip button.
 */
package com.jalrevio.gx;

import static com.jalrevio.gx.BasicInformationTest.click;
import static com.jalrevio.gx.BasicInformationTest.next;
import static com.jalrevio.gx.BasicInformationTest.open;
import static com.jalrevio.gx.BasicInformationTest.pick;
import static com.jalrevio.gx.BasicInformationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fees form. */
@RunWith(RobolectricTestRunner.class)
public class FeesTest {

    Fees_Activity screen;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    int shown(int id) {
        return screen.findViewById(id).getVisibility();
    }

    String error(int id) {
        // String.valueOf turns a missing error into "null", so the comparison with "required"
        // fails cleanly instead of throwing.
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }

    @Test
    public void booksAndUniformsRules() throws Exception {
        screen = open(Fees_Activity.class, "33");
        // lr2 is hidden for a school with no saved fees. It appears after a save, as the second
        // test checks.
        assertEquals(View.GONE, shown(R.id.lr2));
        type(screen, R.id.et1, "12000");
        type(screen, R.id.et2, "3000");
        click(screen, R.id.btn_reset);
        assertEquals("Please select books to students", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.et3));
        // Index 1, the yes answer, reveals et3 for the book fee. Index 2 hides it again.
        pick(screen, R.id.sp1, 1);
        assertEquals(View.VISIBLE, shown(R.id.et3));
        click(screen, R.id.btn_reset);
        assertEquals("required", error(R.id.et3));
        pick(screen, R.id.sp1, 2);
        assertEquals(View.GONE, shown(R.id.et3));
        click(screen, R.id.btn_reset);
        assertEquals("Please select uniforms to students", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.et4));
        // lr_new stays hidden until uniforms is answered. It shows for index 2 (no) only, not for
        // yes.
        assertEquals(View.GONE, shown(R.id.lr_new));
        pick(screen, R.id.sp2, 1);
        assertEquals(View.VISIBLE, shown(R.id.et4));
        assertEquals(View.GONE, shown(R.id.lr_new));
        click(screen, R.id.btn_reset);
        assertEquals("required", error(R.id.et4));
        pick(screen, R.id.sp2, 2);
        assertEquals(View.VISIBLE, shown(R.id.lr_new));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Every failed save above leaves school "33" with no stored fees and no next screen.
        assertEquals(0, TestSupport.stored("33", "fees").length());

        screen.onBackPressed();
        // Back from this form leads to Transportaion, the step before fees.
        assertEquals(Transportaion.class.getName(), next(screen));
    }

    @Test
    public void fullSavePostsMarksTheStepAndOpensSafety() throws Exception {
        screen = open(Fees_Activity.class, "34");
        type(screen, R.id.et1, "12000");
        type(screen, R.id.et2, "3000");
        pick(screen, R.id.sp1, 1);
        type(screen, R.id.et3, "800");
        pick(screen, R.id.sp2, 2);
        pick(screen, R.id.shops_recoomd, 1);
        click(screen, R.id.btn_reset);
        assertEquals(Safely_timing.class.getName(), next(screen));
        JSONObject stored = TestSupport.stored("34", "fees");
        assertEquals("12000", stored.getString("please_provide_the_average_annual_fees_the_school_charges"));
        assertEquals("800", stored.getString("if_yes_please_provide_average_annual_book_fees"));
        assertEquals("No", stored.getString("does_the_school_provide_uniforms_to_students"));
        // shops_recoomd index 1 is stored as "Yes" under the key asked only when uniforms is no.
        assertEquals("Yes", stored.getString("if_no_does_the_school_provide_list_of_recommended_shops"));
        // Waits for the server reply to the save, so the reopened form below reflects the stored
        // step.
        BasicInformationTest.waitForReply();

        screen = open(Fees_Activity.class, "34");
        // After the save the entry row lr1 is hidden and lr2 is shown. btn_reset1 goes straight to
        // Safely_timing.
        assertEquals(View.GONE, shown(R.id.lr1));
        assertEquals(View.VISIBLE, shown(R.id.lr2));
        click(screen, R.id.btn_reset1);
        assertEquals(Safely_timing.class.getName(), next(screen));
    }
}
