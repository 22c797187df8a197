/*
 * Exercises Staff_activity for a school: the main form, a dialog that adds teachers to a
 * RecyclerView, the list's remove button, and the save that posts the form with its teachers and
 * marks the staff step. type fills EditTexts looked up by resource name, so both the form and the
 * dialog can be filled from pairs of id and text. marked checks whether a step name appears in the
 * getspara reply, and InfrastructureTest uses it as well.
 */
package com.jalrevio.gx;

import static com.jalrevio.gx.BasicInformationTest.next;
import static com.jalrevio.gx.BasicInformationTest.open;
import static com.jalrevio.gx.BasicInformationTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Teachers are added in a dialog, listed and removed; the staff form is saved with them. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    static void type(View root, String... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            // Each id name is resolved in the app package at run time, taking the entries at even
            // positions as names and the following entry as the text.
            int id = root.getResources().getIdentifier(idsAndTexts[i], "id", "com.jalrevio.gx");
            ((EditText) root.findViewById(id)).setText(idsAndTexts[i + 1]);
        }
    }

    static Dialog addTeacher(Staff_activity a, String name, String currexp) {
        a.findViewById(R.id.add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View r = d.getWindow().getDecorView();
        // Every dialog field is filled, so the only per-teacher values are the name and currexp.
        type(r, "et_name", name, "et_new", "B.Ed", "et_cpass1", currexp, "et_cpass", "9", "et_subject", "Maths");
        // The dialog's own btn_reset adds the teacher, and the dialog closes only when its fields
        // pass.
        r.findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void teachersAddedAndRemovedThenSaved() throws Exception {
        Staff_activity a = open(Staff_activity.class, "40");
        View root = a.getWindow().getDecorView();
        type(root, "et_name", "Principal P", "et_div", "12", "et_rte", "5", "et_trabsport", "8",
                "et_ownbus1", "2", "et_ownbus2", "3", "et_ownbus3", "1", "editText3", "2", "editText4", "2",
                "editText5", "2", "editText_com", "1", "editText8", "2", "editText9", "2", "editText10", "2",
                "editText11", "1", "et_teacher", "0", "et_txt1", "Survey", "et_txt", "Workshops");
        pick(a, R.id.qualification, 2);
        pick(a, R.id.spin_facility, 1);
        pick(a, R.id.acc, 1);
        pick(a, R.id.teacher, 1);
        // After these picks, both the collecting and the initiatives sections are shown, and their
        // texts were typed above.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lr_collecting).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lr_initiatives).getVisibility());

        a.findViewById(R.id.btn_reset).performClick();
        // Saving with an otherwise complete form but no teachers is refused with a toast.
        assertEquals("Please add teacher", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_reset).performClick();
        // An empty dialog flags the name as required and stays open.
        assertEquals("required", ((EditText) d.findViewById(R.id.et_name)).getError().toString());
        assertTrue(d.isShowing());
        d.dismiss();

        addTeacher(a, "Asha", "4");
        // A valid teacher closes the dialog.
        assertTrue(!addTeacher(a, "Ravi", "7").isShowing());
        RecyclerView recycler = a.findViewById(R.id.recycler);
        // A height spec of 0 is UNSPECIFIED, so every row is laid out at 480 px wide and gets a
        // holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        recycler.layout(0, 0, 480, recycler.getMeasuredHeight());
        assertEquals(2, recycler.getAdapter().getItemCount());
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha", ((TextView) row.findViewById(R.id.txt_teacher)).getText().toString());
        // Removing row 0 leaves only the second teacher, whose values are the ones stored below.
        row.findViewById(R.id.remove).performClick();
        assertEquals(1, recycler.getAdapter().getItemCount());

        a.findViewById(R.id.btn_reset).performClick();
        assertEquals(Studence_Activity.class.getName(), next(a));
        JSONObject stored = TestSupport.stored("40", "staff");
        // The remaining teacher is stored as flat keys, teachername and currexp 7.
        assertEquals("Ravi", stored.getString("teachername"));
        assertEquals("7", stored.getString("currexp"));
        assertEquals("Survey", stored.getString("method_of_collecting_the_information"));
        TestSupport.until(() -> marked("40", "staff"), 5000);
    }

    static boolean marked(String school, String step) {
        try {
            // A step counts as marked when its name appears in quotes anywhere in the reply text.
            return TestSupport.post(R.string.getspara, "school_id", school).toString().contains("\"" + step + "\"");
        } catch (Exception e) {
            // A failed post is rethrown as an AssertionError, so a polling caller fails instead of
            // reading false.
            throw new AssertionError(e);
        }
    }

    @Test
    public void markedStepShowsSubmittedPart() throws Exception {
        // Marking staff as submitted before opening shows the submitted part lr2 and hides the
        // form lr1.
        TestSupport.post(R.string.spara, "school_id", "41", "submit_step", "staff");
        Staff_activity a = open(Staff_activity.class, "41");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lr2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lr1).getVisibility());
        // On the submitted part, btn_reset1 goes on to Studence_Activity.
        a.findViewById(R.id.btn_reset1).performClick();
        assertEquals(Studence_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
