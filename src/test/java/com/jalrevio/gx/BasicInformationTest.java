/*
 * Robolectric tests of the School_Activity basic information form, run against a server that
 * TestSupport starts before each test. Its static helpers are shared with other test classes. open
 * signs in a school user id, starts a form and waits for its loading dialog to close. pick and
 * click idle the main looper so listeners and posted work run before assertions. The tests check
 * which rows show, the validation toasts and field errors, and that invalid input stores and
 * starts nothing. They also check that a full save stores the answers and moves to Staff_activity.
 */
package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The basic information form. */
@RunWith(RobolectricTestRunner.class)
public class BasicInformationTest {

    School_Activity screen;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /** Opens a form as a school user and waits for its submitted-steps reply (or any request's). */
    static <T extends Activity> T open(Class<T> form, String school) {
        TestSupport.signIn("user_id", school);
        T activity = Robolectric.setupActivity(form);
        waitForReply();
        return activity;
    }

    static void waitForReply() {
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is captured before the wait, so the condition tracks the dialog the request
        // opened. A later dialog would not be followed.
        TestSupport.until(() -> !loading.isShowing(), 5000);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void pick(Activity screen, int spinner, int index) {
        ((Spinner) screen.findViewById(spinner)).setSelection(index);
        // Idling the main looper lets the spinner's selection callback run, so the visibility
        // changes it makes can be asserted right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(Activity screen) {
        // Reports only the class name of the next started activity, which is enough to compare
        // with Staff_activity or other targets.
        return PanelReviewTest.next(screen).getComponent().getClassName();
    }

    void fillStart() {
        type(screen, R.id.et_name, "Model School");
        type(screen, R.id.et_address, "1 Main Road");
        type(screen, R.id.et_number, "9999999999");
    }

    @Test
    public void missingAnswersStopTheSave() throws Exception {
        screen = open(School_Activity.class, "31");
        // A school with nothing stored shows the entry row lr and hides lr2. The last test shows
        // the reverse once the step is saved.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lr).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lr2).getVisibility());
        fillStart();
        // btn_reset is the save button. With the three start fields filled, the first check that
        // fails is accreditation, which is shown as a toast.
        click(screen, R.id.btn_reset);
        assertEquals("Please select accreditation", ShadowToast.getTextOfLatestToast());
        EditText names = screen.findViewById(R.id.et_free);
        assertEquals(View.GONE, names.getVisibility());
        // Index 1 is the yes answer, as the Hindi test confirms. It reveals et_free and makes it
        // required. Index 2 hides it again.
        pick(screen, R.id.spin_acce, 1);
        assertEquals(View.VISIBLE, names.getVisibility());
        click(screen, R.id.btn_reset);
        assertEquals("required", names.getError());
        pick(screen, R.id.spin_acce, 2);
        assertEquals(View.GONE, names.getVisibility());
        type(screen, R.id.et_div, "4");
        type(screen, R.id.et_rte, "3");
        click(screen, R.id.btn_reset);
        // With divisions and RTE filled, the save now stops at the empty attendance field.
        assertEquals("required", ((EditText) screen.findViewById(R.id.et_att)).getError());
        // A failed save must neither start the next screen nor store anything for school "31".
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, TestSupport.stored("31", "basic_information").length());
    }

    @Test
    @Config(qualifiers = "hi")
    public void hindiYesNeedsTheAccreditationName() {
        screen = open(School_Activity.class, "33");
        fillStart();
        pick(screen, R.id.spin_acce, 1);
        assertEquals("हाँ", ((Spinner) screen.findViewById(R.id.spin_acce)).getSelectedItem());
        click(screen, R.id.btn_reset);
        assertEquals("required", ((EditText) screen.findViewById(R.id.et_free)).getError());
    }

    @Test
    public void fullFormPostsMarksTheStepAndOpensStaff() throws Exception {
        screen = open(School_Activity.class, "32");
        fillStart();
        pick(screen, R.id.spin_acce, 1);
        type(screen, R.id.et_free, "NABET");
        type(screen, R.id.et_att, "95");
        type(screen, R.id.et_div, "4");
        type(screen, R.id.et_rte, "3");
        pick(screen, R.id.spin_facility, 2);
        click(screen, R.id.btn_reset);
        assertEquals(Staff_activity.class.getName(), next(screen));
        JSONObject stored = TestSupport.stored("32", "basic_information");
        assertEquals("Model School", stored.getString("name_of_the_school"));
        // "CG Board" is never typed, so it comes from the form's own default for this field.
        assertEquals("CG Board", stored.getString("board_affiliated_to"));
        assertEquals("NABET", stored.getString("if_yes_please_mention_names_of_the_accreditation"));
        assertEquals("95", stored.getString("average_monthly_attendance"));
        // Index 2 of spin_facility is stored as the text "No", not as its position.
        assertEquals("No", stored.getString("does_the_school_provide_transport_facility_to_students"));
        // The save also posts to the server. Waiting for that reply is needed before
        // StaffTest.marked can see the step recorded.
        waitForReply();
        assertTrue(StaffTest.marked("32", "basic_information"));

        // Reopening the same school after the save shows lr2. btn_reset1 then moves on to
        // Staff_activity without the form being filled again.
        screen = open(School_Activity.class, "32");
        assertEquals(View.GONE, screen.findViewById(R.id.lr).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lr2).getVisibility());
        click(screen, R.id.btn_reset1);
        assertEquals(Staff_activity.class.getName(), next(screen));
    }
}
