/*
 * Shows a student attendance screen whose floating button opens an add-student dialog. In that
 * dialog, tapping the date field opens a date picker, and the chosen date is written back into the
 * field. The date is kept in the shared myCalendar field, so each new picker, even in a later
 * dialog, opens on the last date chosen.
 */
package com.jalrevio.gx;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Studence_Activity extends AppCompatActivity {

    FloatingActionButton floatingActionButton;
    EditText et_dated;
    /**
     * Starts at the current date and time and is updated only by the picker, so it outlives each
     * dialog.
     */
    Calendar myCalendar = Calendar.getInstance();
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studences_attendance);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        floatingActionButton = (FloatingActionButton) this.findViewById(R.id.fbutton);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewStudentDialogBox();

            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen started this one instead of launching a new
                // activity.
                finish();
            }
        });

    }

    private void AddNewStudentDialogBox() {
        final Dialog add_student_dialog = new Dialog(this);
        add_student_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_student_dialog.setContentView(R.layout.add_studences);
        // The window attributes are changed before show, so the animation style applies when the
        // dialog first appears.
        add_student_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // et_dated is reassigned on every dialog open, so updateLabel writes into the field of the
        // most recently opened dialog.
        et_dated = (EditText)add_student_dialog.findViewById(R.id.et_dated);

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged; for
                // example, 2 means March and is printed as "03".
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        et_dated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(Studence_Activity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Tapping outside the dialog does not dismiss it.
        add_student_dialog.setCanceledOnTouchOutside(false);
        add_student_dialog.show();

    }
    private void updateLabel() {

        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps ASCII digits and the fixed month/day/year order whatever the device
        // locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        et_dated.setText(sdf.format(myCalendar.getTime()));
    }
}
