/*
 * Collects a school's infrastructure survey on one screen and sends it to a server with Volley.
 * onCreate binds the widgets and fills each spinner. It wires listeners that show or hide
 * follow-up sections from yes-style answers and keeps a derived per-student area up to date. Last,
 * it asks the server whether this section was already submitted. Tapping save runs a chain of
 * checks that stops at the first gap. Only when every check passes does post_infrastructure send
 * all answers; on success it calls post_date to record the step and opens Cleaness_activity. The
 * school id in user_id goes with every request.
 */
package com.jalrevio.gx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrevio.gx.Contacts.AppPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps every form widget in a field so that the save handler and post_infrastructure's getParams,
 * which run long after onCreate returns, can read them. None of these fields is usable until
 * onCreate has bound it with findViewById, so code that touches them must run after that.
 */
public class Infrastucture extends AppCompatActivity {
/**
 * Of these, onCreate binds only sp1 to sp24. Each of those gets an adapter over R.array.select,
 * and its displayed text is compared with "Select", "Yes" and their Hindi entries. Those
 * comparisons drive both the save checks and the show/hide listeners.
 */
Spinner sp1,sp2,sp3,sp4,sp5,sp6,sp7,sp8,sp9,sp10,sp11,sp12,sp13,sp14,sp15,sp16,sp17,sp18,sp19,sp20,sp21,sp22,sp23,sp24,sp25,sp26,sp27,sp28;
/**
 * Only et1 to et4 are read by the save checks and by the request. From the keys they are sent
 * under, et1 is total classrooms, et2 average classroom size in square feet, et3 average students
 * per classroom, and et4 the derived area per student.
 */
EditText et1,et2,et3,et4,et5,et6,et7,et8,et9,et10,et11,et12,et13,et14,et15,et16,et17,et18,et19,et20,et21,et22,et23,et24,et25,et26,et27,et28;
Spinner sp_drinking,sp_water,sp_handwash,sp_flooring;
Spinner power_backup;
Spinner audio_sound;
Spinner separate_library;
Spinner croom,croom1;
Spinner r1,r2,r3,r4;
Spinner raa;
RadioGroup radio_group;
Button btn_save,btn_reset1,btn_reset2;
EditText et_croom,et_nummber;
/**
 * Sent as the number and names of subscribed periodicals (n1, n2) and the number and names of
 * subscribed newspapers (n3, n4). The save handler requires all four to be non-empty.
 */
EditText n1,n2,n3,n4;
/**
 * Toilet counts: t1 total, t2 functional, t3 for boys, t4 for girls and t5 boys' urinals, going by
 * the keys they are sent under. Each is required before submission.
 */
EditText t1,t2,t3,t4,t5;
int t_boys_function1,t_boys_function2,t_boys_function3,boys_toilet,boys_toilet1,boys_toilet2;
/**
 * linearLayout is bound to lr1, which gettada hides once the server reports this section as
 * submitted. lr22 holds the playground details toggled by sp4, lr_gates follows sp18, and
 * lr_purification follows sp_water.
 */
LinearLayout linearLayout,lr1,lr2,lr22,lr_gates,lr_purification;
String[] accelarated={"Is BaLA implemented?","Yes","No"};
/**
 * Backs sp_drinking. Its first item is a real source rather than a placeholder, so the spinner
 * opens with a source already selected.
 */
String[] drink={"Municipal water","Bore well","Piped water","Any Other"};
String[] Teachers={"Select","Yes","No"};
String[] ventileid={"","Yes","No"};
/**
 * Backs sp_flooring. Item 0 is the placeholder "Select", which the save handler rejects, so the
 * user must pick a flooring type.
 */
String[] flooring={"Select","Tiled","Cemented"};
/**
 * lr_back is bound to the layout lr3 and is made visible by gettada when this section has already
 * been submitted. lr_croom and lr_libary are the sections shown by the croom and raa answers.
 */
LinearLayout lr_croom,lr_libary,lr_back;
/**
 * Text answers about water purification, sent as the machine installed, how many are installed,
 * maintenance frequency, last maintenance and number of potable water taps. None of them is
 * checked before saving.
 */
EditText puri1,puri2,puri3,puri4,puri5;
EditText et_memtion,et_sources;
EditText number_arooms,number_descr;
EditText wash_basin,frequency;
EditText t_clean,t_flooring;
EditText type_sitting,coverage,area,number_books,number_area,et_connection;
EditText t_boys_function,t_girls_function;
/**
 * School id read from AppPreference under "user_id" in onCreate. All three requests send it as
 * school_id, so it must be loaded before gettada, post_date or post_infrastructure build their
 * parameters.
 */
String user_id;
EditText editText3,editText4,editText5;
ImageView home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infrasctructure);
        // Read before any request is created; gettada at the end of onCreate already needs it when
        // Volley asks for its parameters.
        user_id= AppPreference.getInstance(this.getApplicationContext()).getData("user_id");
        sp1=(Spinner)findViewById(R.id.spin_facility1);
        sp2=(Spinner)findViewById(R.id.spin_facility2);
        sp3=(Spinner)findViewById(R.id.spin_facility);
        sp4=(Spinner)findViewById(R.id.spin_play);
        sp5=(Spinner)findViewById(R.id.spin_play1);
        sp6=(Spinner)findViewById(R.id.play2);
        sp7=(Spinner)findViewById(R.id.play3);
        sp8=(Spinner)findViewById(R.id.play4);
        sp9=(Spinner)findViewById(R.id.play5);
        sp10=(Spinner)findViewById(R.id.play6);
        sp11=(Spinner)findViewById(R.id.play7);
        sp12=(Spinner)findViewById(R.id.play8);
        sp13=(Spinner)findViewById(R.id.play9);
        sp14=(Spinner)findViewById(R.id.play10);
        sp15=(Spinner)findViewById(R.id.play11);
        sp16=(Spinner)findViewById(R.id.play12);
        sp17=(Spinner)findViewById(R.id.play13);
        sp18=(Spinner)findViewById(R.id.play14);
        sp19=(Spinner)findViewById(R.id.play15);
        sp20=(Spinner)findViewById(R.id.play16);
        sp21=(Spinner)findViewById(R.id.play17);
        sp22=(Spinner)findViewById(R.id.play18);
        sp23=(Spinner)findViewById(R.id.play19);
        sp24=(Spinner)findViewById(R.id.play20);
        sp_drinking=(Spinner)findViewById(R.id.sp_drinking);
        lr_back=(LinearLayout)findViewById(R.id.lr3);
        power_backup=(Spinner)findViewById(R.id.power_backup);
        audio_sound=(Spinner)findViewById(R.id.audio_sound);
        radio_group=(RadioGroup)findViewById(R.id.radio_group);
        croom1=(Spinner)findViewById(R.id.croom1);
        btn_reset2=(Button)findViewById(R.id.btn_reset2);
        number_arooms=(EditText)findViewById(R.id.number_arooms);
        number_descr=(EditText)findViewById(R.id.number_descr);
        t_clean=(EditText)findViewById(R.id.t_clean);
        t_flooring=(EditText)findViewById(R.id.t_flooring);
        frequency=(EditText)findViewById(R.id.frequency);
        et_connection=(EditText)findViewById(R.id.et_connection);
        editText3=(EditText)findViewById(R.id.editText3);
        editText4=(EditText)findViewById(R.id.editText4);
        editText5=(EditText)findViewById(R.id.editText5);
        separate_library=(Spinner)findViewById(R.id.separate_library);
        n1=(EditText)findViewById(R.id.n1);
        n2=(EditText)findViewById(R.id.n2);
        n3=(EditText)findViewById(R.id.n3);
        n4=(EditText)findViewById(R.id.n4);
        t1=(EditText)findViewById(R.id.t1);
        t2=(EditText)findViewById(R.id.t2);
        t3=(EditText)findViewById(R.id.t3);
        t4=(EditText)findViewById(R.id.t4);
        t5=(EditText)findViewById(R.id.t5);
        et_sources=(EditText)findViewById(R.id.sources);
        puri1=(EditText)findViewById(R.id.puri1);
        puri2=(EditText)findViewById(R.id.puri2);
        puri3=(EditText)findViewById(R.id.puri3);
        puri4=(EditText)findViewById(R.id.puri4);
        puri5=(EditText)findViewById(R.id.puri5);
        wash_basin=(EditText)findViewById(R.id.wash_basin);
        t_boys_function=(EditText)findViewById(R.id.t_boys_function);
        t_girls_function=(EditText)findViewById(R.id.t_girls_function);
        sp_water=(Spinner)findViewById(R.id.sp_water);
        sp_handwash=(Spinner)findViewById(R.id.sp_handwash);
        raa=(Spinner)findViewById(R.id.raa);
        sp_flooring=(Spinner)findViewById(R.id.sp_flooring);
        number_area=(EditText)findViewById(R.id.number_area);
        croom=(Spinner)findViewById(R.id.croom);
        coverage=(EditText)findViewById(R.id.coverage);
        et_memtion=(EditText)findViewById(R.id.et_memtion);
        et_croom=(EditText)findViewById(R.id.et_croom);
        et_nummber=(EditText)findViewById(R.id.et_nummber);
        r1=(Spinner)findViewById(R.id.r1);
        r2=(Spinner)findViewById(R.id.r2);
        r3=(Spinner)findViewById(R.id.r3);
        type_sitting=(EditText)findViewById(R.id.type_sitting);
        area=(EditText)findViewById(R.id.area);
        number_books=(EditText)findViewById(R.id.number_books);
        lr22=(LinearLayout)findViewById(R.id.lr);
        lr22=(LinearLayout)findViewById(R.id.lr);
        lr_gates=(LinearLayout)findViewById(R.id.lr_gates);
        lr_purification=(LinearLayout)findViewById(R.id.lr_purification);
        btn_save=(Button)findViewById(R.id.btn_reset);
        btn_reset1=(Button)findViewById(R.id.btn_reset1);
        linearLayout=(LinearLayout)findViewById(R.id.lr1);
        lr_croom=(LinearLayout)findViewById(R.id.lr_croom);
        lr_libary=(LinearLayout)findViewById(R.id.lr_libary);
        // The toolbar becomes the action bar so that the home-as-up arrow appears. Its navigation
        // click is handled further down, not through onOptionsItemSelected.
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // et1 to et4 are the classroom fields: total classrooms, average size, average students,
        // and the read-only per-student area.
        et1=(EditText)findViewById(R.id.et_name);
        et2=(EditText)findViewById(R.id.et_class);
        et3=(EditText)findViewById(R.id.et_ctotal);
        et4=(EditText)findViewById(R.id.et_avg);
        et5=(EditText)findViewById(R.id.et_name);
        et6=(EditText)findViewById(R.id.et_name);
        et7=(EditText)findViewById(R.id.et_name);
        et8=(EditText)findViewById(R.id.et_name);
        et9=(EditText)findViewById(R.id.et_name);
        et10=(EditText)findViewById(R.id.et_name);
        et11=(EditText)findViewById(R.id.et_name);
        et12=(EditText)findViewById(R.id.et_name);
        et13=(EditText)findViewById(R.id.et_name);
        et14=(EditText)findViewById(R.id.et_name);
        et15=(EditText)findViewById(R.id.et_name);
        et16=(EditText)findViewById(R.id.et_name);
        et17=(EditText)findViewById(R.id.et_name);
        et18=(EditText)findViewById(R.id.et_name);
        home=(ImageView) findViewById(R.id.home);
        // Opens Static_Parameter_All without finishing this screen, so this activity stays on the
        // back stack beneath it.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in9=new Intent(Infrastucture.this,Static_Parameter_All.class);
                startActivity(in9);
            }
        });
        // Moves straight to Cleaness_activity without validating or posting anything on this form.
        // btn_reset1 further down does the same.
        btn_reset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in3=new Intent(Infrastucture.this,Cleaness_activity.class);
                startActivity(in3);
            }
        });

        // sp_drinking uses the fixed drink list, while most other spinners below load
        // R.array.select from resources.
        ArrayAdapter adp23=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,drink);
        sp_drinking.setAdapter(adp23);

        // Each spinner gets its own ArrayAdapter over a fresh copy of R.array.select. A spinner's
        // selected text is therefore whatever that resource holds, which is why the checks compare
        // against both English and Hindi placeholders.
        ArrayAdapter adp2=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp1.setAdapter(adp2);

        ArrayAdapter adp3=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp2.setAdapter(adp3);

        ArrayAdapter adp4=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp3.setAdapter(adp4);

        ArrayAdapter adp5=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp4.setAdapter(adp5);

        ArrayAdapter adp6=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp5.setAdapter(adp6);

        ArrayAdapter adp7=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp6.setAdapter(adp7);

        ArrayAdapter adp8=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp7.setAdapter(adp8);

        ArrayAdapter adp9=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp8.setAdapter(adp9);

        ArrayAdapter adp10=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp9.setAdapter(adp10);

        ArrayAdapter adp11=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp10.setAdapter(adp11);

        ArrayAdapter adp12=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp11.setAdapter(adp12);

        ArrayAdapter adp13=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp12.setAdapter(adp13);

        ArrayAdapter adp14=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp13.setAdapter(adp14);

        ArrayAdapter adp15=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp14.setAdapter(adp15);

        ArrayAdapter adp16=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp15.setAdapter(adp16);

        ArrayAdapter adp17=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp16.setAdapter(adp17);

        ArrayAdapter adp18=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp17.setAdapter(adp18);

        ArrayAdapter adp19=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp18.setAdapter(adp19);

        ArrayAdapter adp20=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp19.setAdapter(adp20);

        ArrayAdapter adp21=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp20.setAdapter(adp21);

        ArrayAdapter adp22=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp21.setAdapter(adp22);

        ArrayAdapter adp23_select=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp22.setAdapter(adp23_select);

        ArrayAdapter adp24_married=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp23.setAdapter(adp24_married);

        ArrayAdapter adp25_Widow=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp24.setAdapter(adp25_Widow);

        // sp_flooring uses the fixed flooring list, so its placeholder is always the English
        // "Select". Only that form is checked for it on save.
        ArrayAdapter adp27=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,flooring);
        sp_flooring.setAdapter(adp27);

        //set adp for audio_sound
        ArrayAdapter adp28=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        audio_sound.setAdapter(adp28);
        //TextChangeLister for sitting
        type_sitting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the full current text, not just the changed part, on every edit. Only an
                // exact, case-sensitive "on ground" turns it red; other text leaves the colour as
                // it already is.
                String one=type_sitting.getText().toString();
                if (one.equals("on ground")){
                    type_sitting.setTextColor(getResources().getColor(R.color.red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String one=sp2.getSelectedItem().toString();
                if (one.equals("No")){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp15.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Goes by position rather than text, so index 1 of R.array.select shows the
                // subject field et_memtion and every other index hides it. Hidden text is still
                // sent in the request.
                int checked_position=position;
                if (checked_position==1){
                    et_memtion.setVisibility(View.VISIBLE);
                }
                else{
                    et_memtion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter adp29=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        power_backup.setAdapter(adp29);

        ArrayAdapter adp30=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp_water.setAdapter(adp30);

        ArrayAdapter adp31=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        sp_handwash.setAdapter(adp31);


        ArrayAdapter adp32=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        separate_library.setAdapter(adp32);

        ArrayAdapter adp33=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        croom.setAdapter(adp33);

        ArrayAdapter adp34=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        raa.setAdapter(adp34);

        ArrayAdapter adp35=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        r1.setAdapter(adp35);

        ArrayAdapter adp36=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        r2.setAdapter(adp36);

        ArrayAdapter adp37=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        r3.setAdapter(adp37);

        ArrayAdapter adp38=new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.select));
        croom1.setAdapter(adp38);
        // Shows the gate details in lr_gates for "Yes" in any letter case or the Hindi yes, and
        // hides them for anything else, including the placeholder.
        sp18.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String checked_position18=sp18.getSelectedItem().toString();
                if (checked_position18.equalsIgnoreCase("Yes")){
                    lr_gates.setVisibility(View.VISIBLE);
                }
                else if (checked_position18.equalsIgnoreCase("हाँ")){
                    lr_gates.setVisibility(View.VISIBLE);
                }
                else {
                    lr_gates.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same yes test as sp18, but it toggles the single coverage field, which is sent as
        // if_yes_provide_time_coverage.
        sp19.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String checked_position18=sp19.getSelectedItem().toString();
                if (checked_position18.equalsIgnoreCase("Yes")){
                    coverage.setVisibility(View.VISIBLE);
                }
                else if (checked_position18.equalsIgnoreCase("हाँ")){
                    coverage.setVisibility(View.VISIBLE);
                }
                else {
                    coverage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A yes answer to purification reveals the machine fields in lr_purification. Those fields
        // are sent whether or not they are shown.
        sp_water.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String checked_position18=sp_water.getSelectedItem().toString();
                if (checked_position18.equalsIgnoreCase("Yes")){
                    lr_purification.setVisibility(View.VISIBLE);
                }
                else if (checked_position18.equalsIgnoreCase("हाँ")){
                    lr_purification.setVisibility(View.VISIBLE);
                }
                else {
                    lr_purification.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // et4 cannot be typed into. Its value comes only from the watchers on et2 and et3, so the
        // save check on et4 passes only after a division there has succeeded.
        et4.setEnabled(false);


        // Library details in lr_libary follow the raa answer with the same case-insensitive yes
        // test used for gates and coverage.
        raa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String checked_position18=raa.getSelectedItem().toString();
                if (checked_position18.equalsIgnoreCase("Yes")){
                    lr_libary.setVisibility(View.VISIBLE);
                }
                else if (checked_position18.equalsIgnoreCase("हाँ")){
                    lr_libary.setVisibility(View.VISIBLE);
                }
                else {
                    lr_libary.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The computer-room section lr_croom, with total and working computer counts, is shown
        // only for a yes on croom.
        croom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String checked_position18=croom.getSelectedItem().toString();
                if (checked_position18.equalsIgnoreCase("Yes")){
                    lr_croom.setVisibility(View.VISIBLE);
                }
                else if (checked_position18.equalsIgnoreCase("हाँ")){
                    lr_croom.setVisibility(View.VISIBLE);
                }
                else {
                    lr_croom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Playground details in lr22 appear for a yes on sp4. The save handler separately requires
        // area, sp5, sp6 and sp7 only when sp4 is exactly "Yes" or the Hindi yes.
        sp4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String check_play=sp4.getSelectedItem().toString();
                if (check_play.equalsIgnoreCase("Yes")){
                    lr22.setVisibility(View.VISIBLE);
                }
                else if (check_play.equalsIgnoreCase("हाँ")){
                    lr22.setVisibility(View.VISIBLE);
                }
                else {
                    lr22.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Both fields are parsed on each keystroke in et3. Empty, non-numeric or zero
                    // input throws; the exception is caught below and et4 keeps its previous
                    // value.
                    int as = Integer.parseInt(et2.getText().toString());
                    int result = Integer.parseInt(et3.getText().toString());
                    // Integer division truncates toward zero: 400 sq ft over 40 students gives 10,
                    // and 419 over 40 also gives 10, while 450 over 40 gives 11. The result is a
                    // whole number of square feet per student.
                    int c32 = (as / result);
                    // Any result above 10 is shown in red, any other in black.
                    if (c32 > 10){
                        // For example, 450 and 40 gives 11, which is above 10, so et4 shows "11"
                        // in red; 400 and 40 gives 10 and stays black.
                        et4.setText(Integer.toString(c32));
                        et4.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        et4.setText(Integer.toString(c32));
                        et4.setTextColor(getResources().getColor(android.R.color.black));
                    }
                } catch (Exception a) {
                    a.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Repeats et3's calculation so that et4 refreshes whichever of the two fields is typed
        // last, whatever the order of entry.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    int as = Integer.parseInt(et2.getText().toString());
                    int result = Integer.parseInt(et3.getText().toString());
                    int c32 = (as / result);
                    if (c32 > 10){
                        et4.setText(Integer.toString(c32));
                        et4.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        et4.setText(Integer.toString(c32));
                        et4.setTextColor(getResources().getColor(android.R.color.black));
                    }
                } catch (Exception a) {
                    a.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Also opens Cleaness_activity without saving. Data typed here is not sent unless the save
        // button was used.
        btn_reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in3=new Intent(Infrastucture.this,Cleaness_activity.class);
                startActivity(in3);
            }
        });
        // btn_save is bound to the view id btn_reset. This handler is the only path that reaches
        // post_infrastructure.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks form one if/else chain, so only the first failing field is reported
                // each tap. A text field gets an error and focus; a spinner gets a toast. The
                // order of the branches is the order in which the user is led through the form.
                if (et1.getText().toString().equalsIgnoreCase("")){
                    et1.setError("required");
                    et1.requestFocus();
                }
                else if (et2.getText().toString().equalsIgnoreCase("")){
                    et2.setError("required");
                    et2.requestFocus();
                }
                else if (et3.getText().toString().equalsIgnoreCase("")){
                    et3.setError("required");
                    et3.requestFocus();
                }
                else if (et4.getText().toString().equalsIgnoreCase("")){
                    et4.setError("required");
                    et4.requestFocus();
                }
                else if (sp1.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp1.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp2.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp2.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp3.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp3.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (type_sitting.getText().toString().equalsIgnoreCase("")){
                    type_sitting.setError("required");
                    type_sitting.requestFocus();
                }
                else if (sp4.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select playground",Toast.LENGTH_SHORT).show();
                }
                else if (sp4.getSelectedItem().toString().equals("चुनिए")) {
                    Toast.makeText(Infrastucture.this, "कृपया हाँ या ना का चयन करे", Toast.LENGTH_SHORT).show();
                }
                // playground details are only checked when a playground is present
                else if ((sp4.getSelectedItem().toString().equals("Yes") || sp4.getSelectedItem().toString().equals("हाँ")) && area.getText().toString().equalsIgnoreCase("")){
                    area.setError("required");
                    area.requestFocus();
                }
                else if ((sp4.getSelectedItem().toString().equals("Yes") || sp4.getSelectedItem().toString().equals("हाँ")) && (sp5.getSelectedItem().toString().equals("Select") || sp5.getSelectedItem().toString().equals("चुनिए"))){
                    Toast.makeText(Infrastucture.this,"Please select cricket",Toast.LENGTH_SHORT).show();
                }
                else if ((sp4.getSelectedItem().toString().equals("Yes") || sp4.getSelectedItem().toString().equals("हाँ")) && (sp6.getSelectedItem().toString().equals("Select") || sp6.getSelectedItem().toString().equals("चुनिए"))){
                    Toast.makeText(Infrastucture.this,"Please select football",Toast.LENGTH_SHORT).show();
                }
                else if ((sp4.getSelectedItem().toString().equals("Yes") || sp4.getSelectedItem().toString().equals("हाँ")) && (sp7.getSelectedItem().toString().equals("Select") || sp7.getSelectedItem().toString().equals("चुनिए"))){
                    Toast.makeText(Infrastucture.this,"Please select other facility",Toast.LENGTH_SHORT).show();
                }
                else if (sp9.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp9.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp10.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp10.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp11.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp11.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp12.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp12.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp13.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp13.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp14.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp14.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp15.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp15.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (croom.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (croom.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (r1.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (r1.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (r2.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (r2.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (r3.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (r3.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (audio_sound.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (audio_sound.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (power_backup.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (power_backup.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (raa.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (raa.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (n1.getText().toString().equalsIgnoreCase("")){
                    n1.setError("required");
                    n1.requestFocus();
                }
                else if (n2.getText().toString().equalsIgnoreCase("")){
                    n2.setError("required");
                    n2.requestFocus();
                }
                else if (n3.getText().toString().equalsIgnoreCase("")){
                    n3.setError("required");
                    n3.requestFocus();
                }
                else if (n4.getText().toString().equalsIgnoreCase("")){
                    n4.setError("required");
                    n4.requestFocus();
                }
                else if (number_arooms.getText().toString().equalsIgnoreCase("")){
                    number_arooms.setError("required");
                    number_arooms.requestFocus();
                }
                else if (number_descr.getText().toString().equalsIgnoreCase("")){
                    number_descr.setError("required");
                    number_descr.requestFocus();
                }
                else if (sp16.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp16.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp17.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp17.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp18.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp18.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp_drinking.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp_drinking.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp_water.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp_water.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
               else if (t1.getText().toString().equalsIgnoreCase("")){
                    t1.setError("required");
                    t1.requestFocus();
                }
               else if (t2.getText().toString().equalsIgnoreCase("")){
                    t2.setError("required");
                    t2.requestFocus();
                }
               else if (t_boys_function.getText().toString().equalsIgnoreCase("")){
                    t_boys_function.setError("required");
                    t_boys_function.requestFocus();
                }
               else if (t3.getText().toString().equalsIgnoreCase("")){
                    t3.setError("required");
                    t3.requestFocus();
                }
               else if (t4.getText().toString().equalsIgnoreCase("")){
                    t4.setError("required");
                    t4.requestFocus();
                }
               else if (t5.getText().toString().equalsIgnoreCase("")){
                    t5.setError("required");
                    t5.requestFocus();
                }
               else if (t_girls_function.getText().toString().equalsIgnoreCase("")){
                    t_girls_function.setError("required");
                    t_girls_function.requestFocus();
                }
               else if (sp22.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp22.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
                else if (sp23.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp23.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }
               else if (t_clean.getText().toString().equalsIgnoreCase("")){
                    t_clean.setError("required");
                    t_clean.requestFocus();
                }
               else if (sp24.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select yes or no",Toast.LENGTH_SHORT).show();
                }
                else if (sp_flooring.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(Infrastucture.this,"Please select flooring",Toast.LENGTH_SHORT).show();
                }
                else if ((sp24.getSelectedItem().toString().equals("Yes") || sp24.getSelectedItem().toString().equals("हाँ")) && frequency.getText().toString().equalsIgnoreCase("")){
                    frequency.setError("required");
                    frequency.requestFocus();
                }
                else if (sp24.getSelectedItem().toString().equals("चुनिए")){
                    Toast.makeText(Infrastucture.this,"कृपया हाँ या ना का चयन करे",Toast.LENGTH_SHORT).show();
                }

                else {
                    // Reached only when every branch above has passed; the request itself reads
                    // the widgets again when Volley builds its body.
                    post_infrastructure();
                }
            }
        });
        // The toolbar's up arrow behaves like the home image: it starts Static_Parameter_All and
        // keeps this screen on the stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in9=new Intent(Infrastucture.this,Static_Parameter_All.class);
                startActivity(in9);
            }
        });

        //getting data from api for check
        gettada();
    }

    //getting data
    public void gettada(){
        // The dialog is not cancelable and blocks the form until the response or error listener
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...","Please wait...",false,false);
        // POSTs to the URL held in the getspara string resource, with school_id as the only form
        // parameter.
        StringRequest rq=new StringRequest(Request.Method.POST,getString(R.string.getspara) , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so malformed JSON still closes the dialog; the
                    // exception is only printed and the form stays editable.
                    loading.dismiss();
                    JSONObject ob=new JSONObject(response);
                    String st=ob.getString("status");
                    // Any status other than "success" in any letter case leaves both layouts as
                    // they are, so the form remains open for entry.
                    if (st.equalsIgnoreCase("success")){
                        JSONArray arr=ob.getJSONArray("result");
                        for (int i=0;i<arr.length();i++){
                            JSONObject obj=arr.getJSONObject(i);
                            String submit=obj.getString("school_category_name");
                            String id=obj.getString("is_submitted");
                            // Each entry pairs a category name with a submitted flag. An
                            // "infrastructure" entry marked "Yes", in any letter case, hides the
                            // form and shows lr_back; several matching entries just repeat the
                            // same change.
                            if (submit.equalsIgnoreCase("infrastructure")&&id.equalsIgnoreCase("Yes")){
                                linearLayout.setVisibility(View.GONE);
                                lr_back.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes and nothing else changes, so the
                // form stays visible and editable.
                loading.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when building the request body, so user_id is read at send
                // time. Volley's default body encoding expects non-null parameter values.
                Map<String,String> map=new HashMap<>();
                String ad=user_id;
                map.put("school_id",ad);
                return map;
            }
        };
        // A new request queue is created on every call; each of the three requests in this class
        // builds its own.
        RequestQueue qq= Volley.newRequestQueue(this);
        qq.add(rq);
    }

    //post section data
    public void post_date(){
        // Tells the server that the "infrastructure" step is done for this school. It is called
        // only from post_infrastructure's success branch, after the answers were accepted.
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...","Please wait...",false,false);
        StringRequest rq=new StringRequest(Request.Method.POST,getString(R.string.spara) , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    loading.dismiss();
                    // Parsing only confirms that the reply is JSON; a parse failure is printed and
                    // nothing is shown to the user.
                    JSONObject ob=new JSONObject(response);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map=new HashMap<>();
                String ad=user_id;
                map.put("school_id",ad);
                // Sent as submit_step; gettada later looks for this same category name with an
                // is_submitted value of "Yes".
                String submit_step="infrastructure";
                map.put("submit_step",submit_step);
                return map;
            }
        };
        RequestQueue qq= Volley.newRequestQueue(this);
        qq.add(rq);
    }

/**
 * Posts every answer to the submit_infrastructure_category URL. It is called only after the save
 * checks pass, and on success it chains post_date and moves to Cleaness_activity.
 */
public void post_infrastructure(){
    // Guards the request setup; any exception while building or queueing it is printed, and
    // nothing is sent.
    try {

        // Blocks input until the response or error listener dismisses it, so the form cannot be
        // submitted twice while waiting.
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...","Please wait...",false,false);
        StringRequest rq=new StringRequest(Request.Method.POST,getString(R.string.submit_infrastructure_category) , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    loading.dismiss();
                    JSONObject ob=new JSONObject(response);
                    String st=ob.getString("status");
                    // msg is read before the status test. A reply without msg throws, is caught
                    // below, and shows no toast and opens no screen, even if the status was
                    // success.
                    String msg_id=ob.getString("msg");
                    // A case-sensitive match, unlike gettada's; only exactly "success" counts, and
                    // any other status shows the server's message and stays here.
                    if (st.equals("success")){
                        Intent in3=new Intent(Infrastucture.this,Cleaness_activity.class);
                        // Starts the second request before leaving, so the step is recorded after
                        // the answers were accepted.
                        post_date();
                        Toast.makeText(Infrastucture.this, msg_id, Toast.LENGTH_SHORT).show();
                        // This screen is not finished, so it stays on the back stack beneath
                        // Cleaness_activity.
                        startActivity(in3);
                    }
                    else {
                        Toast.makeText(Infrastucture.this, msg_id, Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only closes the dialog; the answers stay on screen, and tapping
                // save again re-runs the checks and resends.
                loading.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so each value is read then, not when
                // save was tapped. Spinners contribute their displayed text, English or Hindi,
                // exactly as the checks above compare it.
                Map<String,String> map=new HashMap<>();
                String ad=user_id;
                map.put("school_id",ad);
                String total_number_of_classrooms=et1.getText().toString();
                map.put("total_number_of_classrooms",total_number_of_classrooms);
                String what_is_the_average_size_of_a_classroom_in_sq_ft=et2.getText().toString();
                map.put("what_is_the_average_size_of_a_classroom_in_sq_ft",what_is_the_average_size_of_a_classroom_in_sq_ft);
                String average_number_of_students_in_a_classroom=et3.getText().toString();
                map.put("average_number_of_students_in_a_classroom",average_number_of_students_in_a_classroom);
                // et4 is sent as shown, the truncated quotient from the watchers, not recomputed
                // here.
                String average_area_per_student_in_sq_ft=et4.getText().toString();
                map.put("average_area_per_student_in_sq_ft",average_area_per_student_in_sq_ft);
                String is_building_as_learning_aid_implemented_in_the_school=sp1.getSelectedItem().toString();
                map.put("is_building_as_learning_aid_implemented_in_the_school",is_building_as_learning_aid_implemented_in_the_school);
                String are_the_classrooms_well_lit=sp2.getSelectedItem().toString();
                map.put("are_the_classrooms_well_lit",are_the_classrooms_well_lit);
                String are_the_classrooms_well_ventilated=sp3.getSelectedItem().toString();
                map.put("are_the_classrooms_well_ventilated",are_the_classrooms_well_ventilated);
                String cricket=sp5.getSelectedItem().toString();
                map.put("cricket",cricket);
                String football=sp6.getSelectedItem().toString();
                map.put("football",football);
                String facilities_playground=sp7.getSelectedItem().toString();
                map.put("facilities_playground",facilities_playground);
                String audio_visual_aids=audio_sound.getSelectedItem().toString();
                map.put("audio_visual_aids",audio_visual_aids);

                // Fields in hidden sections are still sent with whatever text they hold, often
                // empty; the server gets every key whatever the yes/no answers.
                String if_yes_provide_time_coverage=coverage.getText().toString();
                map.put("if_yes_provide_time_coverage",if_yes_provide_time_coverage);
                String type_of_sitting_available_benches_chatai_on_ground_etc=type_sitting.getText().toString();
                map.put("type_of_sitting_available_benches_chatai_on_ground_etc",type_of_sitting_available_benches_chatai_on_ground_etc);
                String playground=sp4.getSelectedItem().toString();
                map.put("playground",playground);
                String area_of_the_playground_sq_m=area.getText().toString();
                map.put("area_of_the_playground_sq_m",area_of_the_playground_sq_m);


                String doctor_on_call=sp9.getSelectedItem().toString();
                map.put("doctor_on_call",doctor_on_call);
                String first_aid_kit=sp10.getSelectedItem().toString();
                map.put("first_aid_kit",first_aid_kit);
                String resting_area=sp11.getSelectedItem().toString();
                map.put("resting_area",resting_area);
                String chemistry=sp12.getSelectedItem().toString();
                map.put("chemistry",chemistry);
                String biology=sp13.getSelectedItem().toString();
                map.put("biology",biology);
                String physics=sp14.getSelectedItem().toString();
                map.put("physics",physics);
                String any_other_subject=sp15.getSelectedItem().toString();
                map.put("any_other_subject",any_other_subject);
                // Filled only when sp15 sits at position 1, but always included.
                String if_yes_please_mention_the_subject=et_memtion.getText().toString();
                map.put("if_yes_please_mention_the_subject",if_yes_please_mention_the_subject);
                String does_the_school_have_a_computer_room=croom.getSelectedItem().toString();
                map.put("does_the_school_have_a_computer_room",does_the_school_have_a_computer_room);
                String number_of_total_computers=et_croom.getText().toString();
                map.put("number_of_total_computers",number_of_total_computers);
                String number_of_computers_in_working_condition=et_nummber.getText().toString();
                map.put("number_of_computers_in_working_condition",number_of_computers_in_working_condition);
                String is_interrnet_facility_available_in_the_school_preferably_broadba=croom1.getSelectedItem().toString();
                map.put("is_interrnet_facility_available_in_the_school_preferably_broadba",is_interrnet_facility_available_in_the_school_preferably_broadba);
                String radio=r1.getSelectedItem().toString();
                map.put("radio",radio);
                String screen=r2.getSelectedItem().toString();
                map.put("screen",screen);
                String projector=r3.getSelectedItem().toString();
                map.put("projector",projector);
                String does_the_school_have_power_back_up_ups_back_up_for_computers=power_backup.getSelectedItem().toString();
                map.put("does_the_school_have_power_back_up_ups_back_up_for_computers",does_the_school_have_power_back_up_ups_back_up_for_computers);
                String does_the_school_have_a_library=raa.getSelectedItem().toString();
                map.put("does_the_school_have_a_library",does_the_school_have_a_library);
                // Library area, separate room, book count and the three language counts are sent
                // even when raa hides the library section.
                String area_of_library_in_sq_ft=number_area.getText().toString();
                map.put("area_of_library_in_sq_ft",area_of_library_in_sq_ft);
                String if_yes_is_the_library_a_separate_room=separate_library.getSelectedItem().toString();
                map.put("is_library_a_separate_room",if_yes_is_the_library_a_separate_room);
                String number_of_books=number_books.getText().toString();
                map.put("number_of_books",number_of_books);
                String english=editText3.getText().toString();
                map.put("english",english);
                String hindi=editText4.getText().toString();
                map.put("hindi",hindi);
                String any_others_regional_languages=editText5.getText().toString();
                map.put("any_others_regional_languages",any_others_regional_languages);
                String p_nos=n1.getText().toString();
                map.put("number_of_periodicals_school_has_subscribed_to",p_nos);
                String p_names=n2.getText().toString();
                map.put("names_of_periodicals_school_has_subscribed_to",p_names);
                String np_nos=n3.getText().toString();
                map.put("number_of_newspapers_school_has_subscribed_to",np_nos);
                String np_names=n4.getText().toString();
                map.put("names_of_newspapers_school_has_subscribed_to",np_names);
                String number_of_activity_rooms=number_arooms.getText().toString();
                map.put("number_of_activity_rooms",number_of_activity_rooms);
                String description_including_sports_music_room=number_descr.getText().toString();
                map.put("description_including_sports_music_room:",description_including_sports_music_room);
                String fencing_name=sp16.getSelectedItem().toString();
                map.put("fencing",fencing_name);
                String wall=sp17.getSelectedItem().toString();
                map.put("wall",wall);
                String gate_name=sp18.getSelectedItem().toString();
                map.put("gate",gate_name);
                String is_the_entrace_gate_manned=sp19.getSelectedItem().toString();
                map.put("is_the_entrace_gate_manned",is_the_entrace_gate_manned);
                String what_is_the_source_of_the_supply_of_drinking_water=sp_drinking.getSelectedItem().toString();
                map.put("what_is_the_source_of_the_supply_of_drinking_water",what_is_the_source_of_the_supply_of_drinking_water);

                String does_the_water_go_through_purification=sp_water.getSelectedItem().toString();
                map.put("does_the_water_go_through_purification",does_the_water_go_through_purification);
                String which_water_purification_machine_is_installed=puri1.getText().toString();
                map.put("which_water_purification_machine_is_installed",which_water_purification_machine_is_installed);
                String how_many_such_machines_are_installed_in_the_campus=puri2.getText().toString();
                map.put("how_many_such_machines_are_installed_in_the_campus",how_many_such_machines_are_installed_in_the_campus);
                String what_is_the_frequency_of_maintenance=puri3.getText().toString();
                map.put("what_is_the_frequency_of_maintenance",what_is_the_frequency_of_maintenance);
                String when_was_the_last_maintenance_done=puri4.getText().toString();
                map.put("when_was_the_last_maintenance_done",when_was_the_last_maintenance_done);
                String number_of_potable_water_tabs=puri5.getText().toString();
                map.put("number_of_potable_water_tabs",number_of_potable_water_tabs);

                String is_the_hand_washing_area_demarcated=sp_handwash.getSelectedItem().toString();
                map.put("is_the_hand_washing_area_demarcated",is_the_hand_washing_area_demarcated);
                String number_of_wash_basins=wash_basin.getText().toString();
                map.put("number_of_wash_basins",number_of_wash_basins);
                // sp20 and sp21 are sent as they stand; neither is in the save checks, so either
                // may carry the placeholder text.
                String availability_of_soap_hand_wash_liquid_at_the_hand_wash_units=sp20.getSelectedItem().toString();
                map.put("availability_of_soap_hand_wash_liquid_at_the_hand_wash_units",availability_of_soap_hand_wash_liquid_at_the_hand_wash_units);
                String please_provide_total_number_of_toilets_in_the_school=t1.getText().toString();
                map.put("please_provide_total_number_of_toilets_in_the_school",please_provide_total_number_of_toilets_in_the_school);
                String please_provide_total_number_of_functional_toilets=t2.getText().toString();
                map.put("please_provide_total_number_of_functional_toilets",please_provide_total_number_of_functional_toilets);
                String please_provide_total_number_of_toilets_for_boys=t3.getText().toString();
                map.put("please_provide_total_number_of_toilets_for_boys",please_provide_total_number_of_toilets_for_boys);
                String how_many_toilets_for_boys_are_functional=t_boys_function.getText().toString();
                map.put("how_many_toilets_for_boys_are_functional",how_many_toilets_for_boys_are_functional);
                String please_provide_total_number_of_toilets_for_girls=t4.getText().toString();
                map.put("please_provide_total_number_of_toilets_for_girls",please_provide_total_number_of_toilets_for_girls);
                String how_many_toilets_for_girls_are_functional=t_girls_function.getText().toString();
                map.put("how_many_toilets_for_girls_are_functional",how_many_toilets_for_girls_are_functional);
                String please_provide_number_of_urinals_of_boys=t5.getText().toString();
                map.put("please_provide_number_of_urinals_of_boys",please_provide_number_of_urinals_of_boys);

                String is_there_a_separate_toilet_for_staff=sp22.getSelectedItem().toString();
                map.put("is_there_a_separate_toilet_for_staff",is_there_a_separate_toilet_for_staff);
                String do_all_toilets_have_running_water_supply=sp21.getSelectedItem().toString();
                map.put("do_all_toilets_have_running_water_supply",do_all_toilets_have_running_water_supply);
                // Sent alongside sp21's answer whether or not that answer was yes; the field is
                // never required.
                String if_no_how_many_of_the_toilets_have_water_connection=et_connection.getText().toString();
                map.put("if_no_how_many_of_the_toilets_have_water_connection",if_no_how_many_of_the_toilets_have_water_connection);
                String is_there_a_toilet_for_specially_abled_students=sp23.getSelectedItem().toString();
                map.put("is_there_a_toilet_for_specially_abled_students",is_there_a_toilet_for_specially_abled_students);
                String how_does_the_school_maintains_cleanliness_of_the_toilets=t_clean.getText().toString();
                map.put("how_does_the_school_maintains_cleanliness_of_the_toilets",how_does_the_school_maintains_cleanliness_of_the_toilets);
                String which_type_of_flooring_the_toilets_have=sp_flooring.getSelectedItem().toString();
                map.put("which_type_of_flooring_the_toilets_have",which_type_of_flooring_the_toilets_have);


                // Paired with frequency, which the save check requires only for a yes answer here.
                String does_the_school_has_separate_staff_for_cleaning=sp24.getSelectedItem().toString();
                map.put("does_the_school_has_separate_staff_for_cleaning",does_the_school_has_separate_staff_for_cleaning);
                String if_yes_then_frequency_of_cleaning=frequency.getText().toString();
                map.put("if_yes_then_frequency_of_cleaning",if_yes_then_frequency_of_cleaning);
                // Every key is put once, so the map holds one value per question and HashMap order
                // does not matter to the form-encoded body.
                return map;
            }
        };
        // Queued on a new queue; the listeners above run on the main thread, so they can touch
        // views and start activities directly.
        RequestQueue qq= Volley.newRequestQueue(this);
        qq.add(rq);
    }catch (Exception e){
        e.printStackTrace();
    }
}
    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first, then Studence_Activity is
        // started in its place.
        super.onBackPressed();

        Intent in3 = new Intent(Infrastucture.this, Studence_Activity.class);
        startActivity(in3);
    }

}
