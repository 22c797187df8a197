/*
 * Drives the Infrastucture screen under Robolectric, using the open, pick and next helpers from
 * BasicInformationTest and using TestSupport to post and read back data for a school id. Each test
 * uses its own school id, 50 to 53, and reads stored answers and step marks back by that id. fill
 * sets every field under a view to a passing value. saveRejected taps save and asserts that no new
 * dialog and no new screen followed. It returns the toast text, so a test can tell which check
 * stopped the save.
 */
package com.jalrevio.gx;

import static com.jalrevio.gx.BasicInformationTest.next;
import static com.jalrevio.gx.BasicInformationTest.open;
import static com.jalrevio.gx.BasicInformationTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Infrastructure: area per student, sections on Yes, the check chain, save, the submitted part. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {

    /**
     * TestSupport.startServer runs before every test, ahead of any screen that posts or reads
     * answers.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** Fills every field with a valid value: each EditText "5", each Spinner its entry 1 ("Yes"). */
    private void fill(View v) {
        // Recurses depth-first through ViewGroups, treating an EditText or a Spinner as a leaf;
        // entry 1 is taken as Yes, which is what reveals the hidden sections.
        if (v instanceof EditText) ((EditText) v).setText("5");
        else if (v instanceof Spinner) ((Spinner) v).setSelection(1);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fill(((ViewGroup) v).getChildAt(i));
        // Spinner selection listeners run through the main looper, so idling after each visited
        // view lets a Yes show its section before fill goes on to the next child.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText et(Infrastucture a, int id) {
        return a.findViewById(id);
    }

    /** Taps save and returns the toast it gave (null for none); nothing may be posted. */
    private String saveRejected(Infrastucture a) {
        // Clearing old toasts makes a null result mean this tap raised none.
        ShadowToast.reset();
        // The latest dialog is remembered so that a new dialog from the tap fails the equality
        // check below.
        Dialog before = ShadowDialog.getLatestDialog();
        // btn_reset is the save button on this screen.
        a.findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The seven sections under lr1 start hidden and must all show once fill has answered Yes
     * everywhere.
     */
    @Test
    public void fullSavePostsEveryAnswerMarksStepAndOpensCleanliness() throws Exception {
        Infrastucture a = open(Infrastucture.class, "50");
        int[] sections = {R.id.lr, R.id.et_memtion, R.id.lr_croom, R.id.lr_libary, R.id.lr_gates, R.id.coverage, R.id.lr_purification};
        for (int s : sections) assertEquals(View.GONE, a.findViewById(s).getVisibility());
        fill(a.findViewById(R.id.lr1));
        for (int s : sections) assertEquals(View.VISIBLE, a.findViewById(s).getVisibility());
        // Entry 2 makes this the one No among all the answers, read back below as the staff toilet
        // answer.
        pick(a, R.id.play18, 2);
        // coverage was set to 5 by fill and gets free text here before saving.
        et(a, R.id.coverage).setText("8am to 4pm");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals(Cleaness_activity.class.getName(), next(a));
        JSONObject stored = TestSupport.stored("50", "infrastructure");
        // The stored record for school 50 is expected to hold exactly 74 keys, one per answer.
        assertEquals(74, stored.length());
        assertEquals("Yes", stored.getString("do_all_toilets_have_running_water_supply"));
        assertEquals("No", stored.getString("is_there_a_separate_toilet_for_staff"));
        assertEquals("8am to 4pm", stored.getString("if_yes_provide_time_coverage"));
        // The step mark is polled for up to 5000 ms, since it may arrive after the next screen has
        // started.
        TestSupport.until(() -> StaffTest.marked("50", "infrastructure"), 5000);
    }

    @Test
    public void areaPerStudentIsSizeOverStudents() {
        Infrastucture a = open(Infrastucture.class, "51");
        EditText size = et(a, R.id.et_class), students = et(a, R.id.et_ctotal), avg = et(a, R.id.et_avg);
        int red = a.getResources().getColor(R.color.red);
        // 600 over 70 is 8.57, shown as 8, so the fraction is dropped rather than rounded.
        size.setText("600");
        students.setText("70");
        assertEquals("8", avg.getText().toString());
        assertNotEquals(red, avg.getCurrentTextColor());
        // 600 over 40 is 15, which is shown in red, while 8 was not.
        students.setText("40");
        assertEquals("15", avg.getText().toString());
        assertEquals(red, avg.getCurrentTextColor());
        // A zero count is not divided by, and the field keeps the last result of 15.
        students.setText("0");
        assertEquals("15", avg.getText().toString());
        // An empty count also leaves the previous result in place.
        students.setText("");
        assertEquals("15", avg.getText().toString());
    }

    @Test
    public void firstFailingCheckStopsTheSave() throws Exception {
        Infrastucture a = open(Infrastucture.class, "52");
        fill(a.findViewById(R.id.lr1));
        // the average is required, so a zero student count (no division) stops the save there
        et(a, R.id.et_avg).setText("");
        // With the count at zero, avg is not refilled, so it stays empty.
        et(a, R.id.et_ctotal).setText("0");
        saveRejected(a);
        // An empty field is flagged with the error text required, and no toast is checked for it.
        assertEquals("required", et(a, R.id.et_avg).getError().toString());
        et(a, R.id.et_ctotal).setText("5");
        // a spinner left on Select stops it before a later empty field
        pick(a, R.id.spin_facility1, 0);
        // t1 is emptied as well, yet gets no error, because the spinner check comes first and ends
        // the chain before t1.
        et(a, R.id.t1).setText("");
        assertEquals("Please select yes or no", saveRejected(a));
        assertNull(et(a, R.id.t1).getError());
        pick(a, R.id.spin_facility1, 1);
        // Once the spinner is answered there is no toast, only the field error on t1.
        assertNull(saveRejected(a));
        assertEquals("required", et(a, R.id.t1).getError().toString());
        et(a, R.id.t1).setText("5");
        // playground details are checked only on Yes
        pick(a, R.id.spin_play1, 0);
        // The toast names the question that failed, so each message shows which check in the chain
        // stopped the save.
        assertEquals("Please select cricket", saveRejected(a));
        pick(a, R.id.spin_play1, 1);
        pick(a, R.id.sp_flooring, 0);
        assertEquals("Please select flooring", saveRejected(a));
        pick(a, R.id.sp_flooring, 1);
        // with cleaning staff (Yes) its frequency is required
        et(a, R.id.frequency).setText("");
        assertNull(saveRejected(a));
        assertEquals("required", et(a, R.id.frequency).getError().toString());
        // None of the rejected taps stored anything, so the record for school 52 is still empty.
        assertEquals(0, TestSupport.stored("52", "infrastructure").length());
    }

    @Test
    public void submittedStepShowsItsPart() throws Exception {
        // Marking the step as submitted before opening makes the screen hide the form lr1 and show
        // lr3 instead.
        TestSupport.post(R.string.spara, "school_id", "53", "submit_step", "infrastructure");
        Infrastucture a = open(Infrastucture.class, "53");
        assertEquals(View.GONE, a.findViewById(R.id.lr1).getVisibility());
        assertTrue(a.findViewById(R.id.lr3).isShown());
        // btn_reset2 on the submitted part leads on to the cleanliness screen.
        a.findViewById(R.id.btn_reset2).performClick();
        assertEquals(Cleaness_activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
