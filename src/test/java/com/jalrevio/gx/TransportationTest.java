package com.jalrevio.gx;

import static com.jalrevio.gx.BasicInformationTest.next;
import static com.jalrevio.gx.BasicInformationTest.open;
import static com.jalrevio.gx.BasicInformationTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrevio.gx.SqlLightDb.Controllerdb;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vehicles are added in a dialog (date picker), listed and removed; the form is saved with them. */
@RunWith(RobolectricTestRunner.class)
public class TransportationTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    static Dialog addVehicle(Transportaion a, String type, int day) {
        a.findViewById(R.id.add_vehicals).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        StaffTest.type(d.getWindow().getDecorView(), "et_name", type, "et_new", "MH12-" + day,
                "et_cpass1", "40", "et_cpass2", "2019", "et_cpass3", "Yes");
        d.findViewById(R.id.et_last).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2023, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.btn_vehicals).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void vehiclesAddedAndRemovedThenSaved() throws Exception {
        Transportaion a = open(Transportaion.class, "43");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("please select field", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.sp1, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lr_cctv).getVisibility());
        StaffTest.type(a.getWindow().getDecorView(), "number_of_student", "120");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("Please add vehicals", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.add_vehicals).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_vehicals).performClick();
        assertEquals("required", ((EditText) d.findViewById(R.id.et_name)).getError().toString());
        assertTrue(d.isShowing());
        d.dismiss();

        addVehicle(a, "Bus", 5);
        Dialog second = addVehicle(a, "Van", 9);
        assertEquals("03/09/2023", ((EditText) second.findViewById(R.id.et_last)).getText().toString());
        assertTrue(!second.isShowing());
        RecyclerView recycler = a.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        recycler.layout(0, 0, 480, recycler.getMeasuredHeight());
        assertEquals(2, recycler.getAdapter().getItemCount());
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bus", ((TextView) row.findViewById(R.id.txt_type)).getText().toString());
        row.findViewById(R.id.remove).performClick();
        assertEquals(1, recycler.getAdapter().getItemCount());

        for (int id : new int[]{R.id.sp2, R.id.sp3, R.id.sp6, R.id.sp7, R.id.sp8}) {
            pick(a, id, 1);
        }
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals(Fees_Activity.class.getName(), next(a));
        JSONObject stored = TestSupport.stored("43", "transportation");
        assertEquals("Van", stored.getString("vehicletype"));
        assertEquals("03/09/2023", stored.getString("last_maintenance"));
        assertEquals("120", stored.getString("number_of_students_availing_transport_facility"));
        TestSupport.until(() -> StaffTest.marked("43", "transportation"), 5000);
    }

    @Test
    @Config(qualifiers = "hi")
    public void hindiYesNeedsTheTransportDetails() throws Exception {
        Transportaion a = open(Transportaion.class, "45");
        pick(a, R.id.sp1, 1);
        assertEquals("हाँ", ((Spinner) a.findViewById(R.id.sp1)).getSelectedItem());
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("required", ((EditText) a.findViewById(R.id.number_of_student)).getError().toString());
        StaffTest.type(a.getWindow().getDecorView(), "number_of_student", "120");
        addVehicle(a, "Bus", 5);
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("please select field", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestSupport.stored("45", "transportation").length());
    }

    @Test
    public void removeinvoiceDeletesTheVehicleRow() {
        Transportaion a = open(Transportaion.class, "46");
        addVehicle(a, "Bus", 5);
        Controllerdb db = new Controllerdb(a);
        db.delete1(0);
        db.removeinvoice(DatabaseUtils.longForQuery(db.getReadableDatabase(), "SELECT Id FROM INVOICEDETAILS", null));
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "INVOICEDETAILS"));
    }

    @Test
    public void markedStepShowsSubmittedPart() throws Exception {
        TestSupport.post(R.string.spara, "school_id", "44", "submit_step", "transportation");
        Transportaion a = open(Transportaion.class, "44");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lr2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lr).getVisibility());
        a.findViewById(R.id.btn_reset1).performClick();
        assertEquals(Fees_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
