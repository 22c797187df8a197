package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The students screen's dialog takes a picked date as MM/dd/yyyy. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {

    @Test
    public void pickedDateLandsInTheDialog() {
        TestSupport.signIn("user_id", "35");
        Studence_Activity screen = Robolectric.setupActivity(Studence_Activity.class);
        screen.findViewById(R.id.fbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText date = dialog.findViewById(R.id.et_dated);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03/05/2024", date.getText().toString());

        // the picker reopens at the last date chosen
        date.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2024, picker.getDatePicker().getYear());
        assertEquals(2, picker.getDatePicker().getMonth());
        assertEquals(5, picker.getDatePicker().getDayOfMonth());

        assertNull(SectionsHubTest.up(screen));
        assertTrue(screen.isFinishing());
    }
}
