/*
 * Runs the transportation step of a school survey, where the school answers yes/no questions and
 * lists its vehicles before the answers are posted to a server. onCreate binds the widgets,
 * empties the local INVOICEDETAILS table and calls gettada, which hides the form if the server
 * already marks this step as submitted. Each vehicle added through AddNewVehicleDialogBox becomes
 * one table row; displayData then reloads every row into the list, the parallel column lists and
 * the "@@"-joined strings. post_date checks the answers and posts them with those joined strings,
 * and on success calls post_date_clean and opens Fees_Activity.
 */
package com.jalrevio.gx;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrevio.gx.Adapter.CreateVehicals;
import com.jalrevio.gx.Contacts.AppPreference;
import com.jalrevio.gx.Model.Items;
import com.jalrevio.gx.SqlLightDb.Controllerdb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Transportaion extends AppCompatActivity {
    /**
     * sp1 says whether transport is provided and decides which checks post_date runs; sp2 to sp8
     * and sp_types are posted as the survey answers.
     */
    Spinner sp1,sp2,sp3,sp4,sp5,sp6,sp7,sp8,sp9,sp10,sp11,sp_types;
    Button btn_save,btn_reset,btn_reset1,add_vehicals;
    /**
     * gettada toggles lr1 and lr2, hiding the form when the step is already submitted, and sp1's
     * listener toggles lr_cctv.
     */
    LinearLayout lr1,lr2,lr_cctv;
   RecyclerView recycler;
    ImageView home;
    String accelarated[]={"Is BaLA implemented?","Yes","No"};
    String Teachers[]={"","Yes","No"};
    /**
     * Choice lists for spinners; sp_types1 feeds both sp4 and sp_types.
     */
    String ventileid[]={"Owned","Tp"};
    String sp_types1[]={"School owned","Third Party","mixed"};
    /**
     * Parallel per-column lists that displayData clears and refills, one entry per table row, all
     * at the same index.
     */
    private ArrayList<String> Id = new ArrayList<>();
    private ArrayList<String> Name = new ArrayList<>();
    private ArrayList<String> MailId= new ArrayList<>();
    private ArrayList<Integer> Age= new ArrayList<>();
    private ArrayList<String> product_id1= new ArrayList<>();
    private ArrayList<String> productname= new ArrayList<>();
    private ArrayList<String> last_maintainass= new ArrayList<>();
    /**
     * Used for the table delete and inserts, while controllerdb below is used for reading rows
     * back.
     */
    Controllerdb db=new Controllerdb(this);



    SQLiteDatabase database;
    CreateVehicals ca1;

    /**
     * Each column has three fields: the running "@@"-joined text, a copy with "null" removed, and
     * the final text without the trailing "@@". post_date sends only the final ones (pid2, pname3,
     * item_descr4, item_qauntity2, item_last2, item_price2), and they stay null until displayData
     * has seen at least one row.
     */
    String pid,pname,pid1,pid2,pname2,pname3,item_descr1,item_descr4,item_qauntity,item_qauntity1,item_qauntity2,item_last2,
            item_last1,item_last;
    String sum,item_descr;
    Controllerdb controllerdb=new Controllerdb(this);
    EditText et1,et2,et3,et4,et5,et6,et7,et8,et9,et10,et_last,et_txt,editText;
    String user_id;
    String product_name;
    /**
     * The vehicles shown in the recycler; post_date refuses a "Yes" answer while it is empty.
     */
    List<Items> list;
   String item_cost,last_maintaina;
   String item_price,item_price1,item_price2;

    /**
     * Shared by every add-vehicle dialog, so the date picker opens on the last date picked in this
     * activity.
     */
    Calendar myCalendar = Calendar.getInstance();

    EditText number_of_student;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transportation);

        AppPreference appPreference=AppPreference.getInstance(getApplicationContext());

        // Sent as school_id in every request this activity makes.
        user_id=appPreference.getData("user_id");
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        sp1=(Spinner)findViewById(R.id.sp1);
        sp2=(Spinner)findViewById(R.id.sp2);
        sp3=(Spinner)findViewById(R.id.sp3);
        sp4=(Spinner)findViewById(R.id.sp4);
        sp5=(Spinner)findViewById(R.id.sp5);
        sp6=(Spinner)findViewById(R.id.sp6);
        sp7=(Spinner)findViewById(R.id.sp7);
        sp8=(Spinner)findViewById(R.id.sp8);
        sp_types=(Spinner)findViewById(R.id.sp_types);

        et6=(EditText)findViewById(R.id.et6);
        et7=(EditText)findViewById(R.id.et7);
        et8=(EditText)findViewById(R.id.et8);
        number_of_student=(EditText)findViewById(R.id.number_of_student);
        lr_cctv=(LinearLayout) findViewById(R.id.lr_cctv);
        add_vehicals=(Button) findViewById(R.id.add_vehicals);
        recycler=(RecyclerView) findViewById(R.id.recycler);
        // Starts empty and is only filled by displayData, which runs after a vehicle is inserted.
        list= new ArrayList<Items>();

        sp1.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp_types.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, ventileid));
        sp2.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp3.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp4.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sp_types1));
        sp5.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp6.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp7.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp8.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        // This second adapter replaces the one set from ventileid above, so sp_types lists the
        // sp_types1 choices.
        sp_types.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sp_types1));

        // The save button is the view with id btn_reset.
        btn_save=(Button)findViewById(R.id.btn_reset);
        btn_reset1=(Button)findViewById(R.id.btn_reset1);
        lr1=(LinearLayout)findViewById(R.id.lr);
        lr2=(LinearLayout)findViewById(R.id.lr2);
        home=(ImageView)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current activity is not finished, so it stays on the back stack under
                // Static_Parameter_All.
                Intent intent=new Intent(Transportaion.this,Static_Parameter_All.class);
                startActivity(intent);
            }
        });

        add_vehicals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewVehicleDialogBox();
            }
        });

        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the lr_cctv section when the chosen item is "Yes" in English or in Hindi
                // (case-insensitive), and hides it for any other item, including the placeholder.
                String select = sp1.getSelectedItem().toString();
                if (select.equalsIgnoreCase("Yes")) {
                    lr_cctv.setVisibility(View.VISIBLE);
                }
                else if (select.equalsIgnoreCase("हाँ"))
                {
                    lr_cctv.setVisibility(View.VISIBLE);
                }
                else {
                    lr_cctv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post_date();
            }
        });


        btn_reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Transportaion.this,Fees_Activity.class);
                startActivity(intent);
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Transportaion.this,Static_Parameter_All.class);
                startActivity(intent);
            }
        });


        // start with an empty local vehicle table
        database = db.getWritableDatabase();
        // The table serves as a scratch list for this screen: clearing it on each create means
        // only vehicles added during this visit are shown and posted.
        database.execSQL("delete FROM INVOICEDETAILS");
        // Starts the server check that may switch the screen to the already-submitted layout.
        gettada();

    }


    private void AddNewVehicleDialogBox()
    {
        // The dialog's fields are stored in the activity's et1 to et5 and et_last, so the save
        // handler and updateLabel read the dialog that was opened most recently.
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_vehicals);
        dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
        et1=(EditText)dialog.findViewById(R.id.et_name);
        et2=(EditText)dialog.findViewById(R.id.et_new);
        et3=(EditText)dialog.findViewById(R.id.et_cpass1);
        et4=(EditText)dialog.findViewById(R.id.et_cpass2);
        et5=(EditText)dialog.findViewById(R.id.et_cpass3);
        et_last=(EditText)dialog.findViewById(R.id.et_last);
        // create an OnDateSetListener
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker and Calendar both count months from zero, so monthOfYear can be
                // stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        et_last.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker on myCalendar's current date, which is today until a date has
                // been picked.
                new DatePickerDialog(Transportaion.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Button btn_vehicals=(Button)dialog.findViewById(R.id.btn_vehicals);
        btn_vehicals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Checks the fields in order and stops at the first empty one, marking it and
                    // giving it focus. et5 is not checked, so an empty value can be stored for it.
                    if (et1.getText().toString().equals("")) {
                        et1.setError("required");
                        et1.requestFocus();
                    }
                    else
                    if (et2.getText().toString().equals("")) {
                        et2.setError("required");
                        et2.requestFocus();
                    }
                    else
                    if (et3.getText().toString().equals("")) {
                        et3.setError("required");
                        et3.requestFocus();
                    }
                    else
                    if (et4.getText().toString().equals("")) {
                        et4.setError("required");
                        et4.requestFocus();
                    }
                    else
                    if(et_last.getText().toString().equals("")) {
                        et_last.setError("required");
                        et_last.requestFocus();
                    }

                    else
                    {
                            database = db.getWritableDatabase();
                            // Fixed column mapping that post_date depends on: Username holds the
                            // vehicle type (et1), Mailid the vehicle number (et2), Age the
                            // capacity (et3), product_id the purchase date (et4), product_name the
                            // school-owned answer (et5), and last_maintains the last maintenance
                            // date.
                            database.execSQL("INSERT INTO INVOICEDETAILS(Username,Mailid,Age,product_id,product_name,last_maintains)VALUES(?,?,?,?,?,?)",
                                    new Object[]{et1.getText().toString(), et2.getText().toString(), et3.getText().toString(),
                                            et4.getText().toString(), et5.getText().toString(), et_last.getText().toString()});
                            Toast.makeText(Transportaion.this,"Vehicals add successfully",Toast.LENGTH_LONG).show();
                        // Rebuilds the list and the joined strings from the table before the
                        // dialog closes, so a following save includes the new vehicle.
                        displayData();
                        dialog.cancel();

                    }

                }catch (Exception e){
                    // Any failure during the insert is only logged, and the dialog stays open.
                    e.printStackTrace();
                }

            }
        });


        // Tapping outside closes the dialog without saving.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void updateLabel() {
        // Gives a two-digit month, a two-digit day and a four-digit year, separated by slashes;
        // Locale.US keeps the digits ASCII whatever the device locale.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        et_last.setText(sdf.format(myCalendar.getTime()));
    }

    public void  displayData(){
        // Resets the running joins so each call rebuilds them from every row rather than appending
        // to the previous result.
        sum="";
        pid="";
        pname="";
        item_qauntity=    "";
        item_descr=    "";
        item_price="";
        item_last="";
        last_maintaina="";
         // A new list object each time, which is handed to a new adapter below.
         list = new ArrayList<Items>();

        database = controllerdb.getReadableDatabase();

        // Reads every row in table order; each row is one vehicle.
        Cursor cursor = database.rawQuery("SELECT * FROM  INVOICEDETAILS", null);

        Id.clear();
        Name.clear();
        MailId.clear();
        Age.clear();
        product_id1.clear();
        productname.clear();
        last_maintainass.clear();


        // moveToFirst returns false on an empty table, and then no entry is added.
        if (cursor.moveToFirst()) {
            do {
                Id.add(cursor.getString(cursor.getColumnIndex("Id")));
                Name.add(cursor.getString(cursor.getColumnIndex("Username")));
                MailId.add(cursor.getString(cursor.getColumnIndex("Mailid")));
                Age.add(cursor.getInt(cursor.getColumnIndex("Age")));
                product_id1.add(cursor.getString(cursor.getColumnIndex("product_id")));
                productname.add(cursor.getString(cursor.getColumnIndex("product_name")));
                last_maintainass.add(cursor.getString(cursor.getColumnIndex("last_maintains")));


                // Items reuses the table columns: qty carries the vehicle number from Mailid, and
                // price carries the capacity read as an int from Age.
                Items items=new Items();
                items.id = cursor.getString(cursor.getColumnIndex("Id"));
                items.name = cursor.getString(cursor.getColumnIndex("Username"));
                items.qty = cursor.getString(cursor.getColumnIndex("Mailid"));
                items.price = cursor.getInt(cursor.getColumnIndex("Age"));
                items.product_id = cursor.getString(cursor.getColumnIndex("product_id"));
                items.product_name = cursor.getString(cursor.getColumnIndex("product_name"));
                items.last_maintains = cursor.getString(cursor.getColumnIndex("last_maintains"));




                list.add(items);
            } while (cursor.moveToNext());
        }
        // show the vehicles in the list
        LinearLayoutManager manager1 = new LinearLayoutManager(Transportaion.this);

        // A new adapter and layout manager are attached on each refresh, rather than the old
        // adapter being updated.
        ca1 = new CreateVehicals(Transportaion.this, list);
        recycler.setAdapter(ca1);
        recycler.setLayoutManager(manager1);

        cursor.close(); // Closing the cursor
        // join each column's values with "@@" for the request
        try {

            // Example with product_id values "A" and "B": pid becomes "A@@B@@" and pid2 "A@@B". A
            // null value concatenates as "null", which the replace removes, so [null, "B"] gives
            // "@@B". With no rows the loop does not run and pid2 keeps its previous value.
            for (int i=0;i<product_id1.size();i++){
                pid=pid+product_id1.get(i)+"@@";
                pid1=pid.replace("null","");
                pid2=pid1.substring(0,pid1.length()-2);

            }

            // Same join for product_name, sent as "schoolowned".
            for (int i=0;i<productname.size();i++){
                pname=pname+productname.get(i)+"@@";
                pname2=pname.replace("null","");
                pname3=pname2.substring(0,pname2.length()-2);

            }

            // Same join for Username, sent as "vehicletype".
            for (int i=0;i<Name.size();i++){
                item_descr=item_descr+Name.get(i)+"@@";
                item_descr1=item_descr.replace("null","");
                item_descr4=item_descr1.substring(0,item_descr1.length()-2);

            }

            // Same join for Mailid, sent as "vehicleno".
            for (int i=0;i<MailId.size();i++){
                item_qauntity=item_qauntity+MailId.get(i)+"@@";
                item_qauntity1=item_qauntity.replace("null","");
                item_qauntity2=item_qauntity1.substring(0,item_qauntity1.length()-2);
            }

            // Same join for last_maintains, sent as "last_maintenance".
            for (int i=0;i<last_maintainass.size();i++){
                item_last=item_last+last_maintainass.get(i)+"@@";
                item_last1=item_last.replace("null","");
                item_last2=item_last1.substring(0,item_last1.length()-2);
            }

            // Same join for the int capacities, sent as "capacity". sum adds the digits as text,
            // so ages 10 and 20 give "1020".
            for (int i=0;i<Age.size();i++){
                sum=sum+String.valueOf(Age.get(i));
                item_price=item_price+String.valueOf(Age.get(i))+"@@";
                item_price1=item_price.replace("null","");
                item_price2=item_price1.substring(0,item_price1.length()-2);
            }

        }catch (Exception e){
            // A failure in any loop is only logged, and the fields keep whatever was assigned
            // before it.
            e.printStackTrace();
        }


    }

    public void gettada()
    {
        // Not cancelable, so the screen stays blocked until a response or an error dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...", "Please wait...",false,false);
        // Posts only school_id to the URL held in R.string.getspara and expects JSON with a
        // "result" array of step entries.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.getspara),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a malformed response still releases the
                            // screen.
                            loading.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");

                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                String name = data.getString("school_category_name");
                                String status1 = data.getString("is_submitted");
                                // The name match ignores case but is_submitted has to be exactly
                                // "yes"; then the form (lr1) is hidden and lr2 is shown. Other
                                // entries change nothing.
                                if (name.equalsIgnoreCase("transportation")&&status1.equals("yes")) {
                                    lr1.setVisibility(View.GONE);
                                    lr2.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("school_id",user_id);
                return params;
            }
        };

        // Each call builds its own Volley queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    public void post_date()
    {

        // Only the English placeholder is caught here; the Hindi one is handled after the "Yes"
        // block.
        if (sp1.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(this, "please select field", Toast.LENGTH_SHORT).show();
            return;
        }

       else if(sp1.getSelectedItem().toString().equals("Yes") || sp1.getSelectedItem().toString().equals("हाँ")){

            // For a "Yes" answer, checks the student count, then that at least one vehicle was
            // added, then sp2, sp3, sp6, sp7 and sp8 against both placeholders, stopping at the
            // first failure. sp4, sp5 and sp_types are not checked, and a "No" answer skips the
            // whole block.
            if (number_of_student.getText().toString().equalsIgnoreCase("")) {
                number_of_student.setError("required");
                number_of_student.requestFocus();
                return;
            }
            else if (list.size()==0) {
                Toast.makeText(this, "Please add vehicals", Toast.LENGTH_SHORT).show();
                return;
            }
            else if (sp2.getSelectedItem().toString().equals("Select") || sp2.getSelectedItem().toString().equals("चुनिए")) {
                Toast.makeText(this, "please select field", Toast.LENGTH_SHORT).show();
                return;
            }
            else if (sp3.getSelectedItem().toString().equals("Select") || sp3.getSelectedItem().toString().equals("चुनिए")) {
                Toast.makeText(this, "please select field", Toast.LENGTH_SHORT).show();
                return;
            }

            else if (sp6.getSelectedItem().toString().equals("Select") || sp6.getSelectedItem().toString().equals("चुनिए")) {
                Toast.makeText(this, "please select field", Toast.LENGTH_SHORT).show();
                return;
            }

            else if (sp7.getSelectedItem().toString().equals("Select") || sp7.getSelectedItem().toString().equals("चुनिए")) {
                Toast.makeText(this, "please select field", Toast.LENGTH_SHORT).show();
                return;
            }

            else if (sp8.getSelectedItem().toString().equals("Select") || sp8.getSelectedItem().toString().equals("चुनिए")) {
                Toast.makeText(this, "please select field", Toast.LENGTH_SHORT).show();
                return;
            }


        }


        // A Hindi placeholder on sp1 reaches this point because neither check above matches it.
        if (sp1.getSelectedItem().toString().equals("चुनिए")) {
            Toast.makeText(this, "कृपया हाँ या ना का चयन करें", Toast.LENGTH_SHORT).show();
            return;
        }


        // Blocks the screen until the submit request returns or fails.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        // Posts every answer and the joined vehicle columns to the URL in
        // R.string.submit_transportation_category; the reply must have "status" and "msg".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.submit_transportation_category),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("msg");

                            // Only the exact status "success" moves on; any other status just
                            // shows the server message and keeps the form open.
                            if (status.equals("success")) {
                                Intent intent = new Intent(Transportaion.this, Fees_Activity.class);
                                // Starts the step-marking request but does not wait for it, so
                                // Fees_Activity opens whatever its outcome.
                                post_date_clean();
                                Toast.makeText(Transportaion.this, message, Toast.LENGTH_SHORT).show();
                                startActivity(intent);
                            } else {
                                Toast.makeText(Transportaion.this, message, Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("school_id",user_id);
                // getParams runs when Volley builds the request, so the spinner values are the
                // ones selected at that moment.
                params.put("school_provides_transportation_for_students",sp1.getSelectedItem().toString());
                params.put("type_of_transport",sp_types.getSelectedItem().toString());
                params.put("number_of_students_availing_transport_facility",number_of_student.getText().toString());
                params.put("vehicles_are_equipped_with_GPS_system",sp2.getSelectedItem().toString());
                params.put("school_has_profiles_of_all_drivers",sp3.getSelectedItem().toString());
                params.put("employment_of_the_drivers_and_transportation_staff",sp4.getSelectedItem().toString());
                params.put("school_have_list_of_private_vehicles",sp5.getSelectedItem().toString());
                params.put("lady_staff_available_in_each_bus",sp6.getSelectedItem().toString());
                params.put("is_the_parent_card_mandatory",sp7.getSelectedItem().toString());
                params.put("school_share_location_information_with_parents",sp8.getSelectedItem().toString());

                // Each joined field is null until displayData has processed a row, and an empty
                // string is sent in that case. A "No" answer with no vehicles therefore sends
                // empty vehicle fields.
                if(item_descr4!=null) {
                    params.put("vehicletype", item_descr4);
                }
                else {
                    params.put("vehicletype", "");
                }
                if(item_qauntity2!=null) {
                    params.put("vehicleno", item_qauntity2);
                }
                else {
                    params.put("vehicleno", "");
                }
                if(pid2!=null) {
                    params.put("purchasedate",pid2);
                }
                else {
                    params.put("purchasedate", "");
                }
                if(item_price2!=null) {
                    params.put("capacity", item_price2);
                }
                else {
                    params.put("capacity", "");
                }
                if(pname3!=null) {
                    params.put("schoolowned", pname3);
                }
                else {
                    params.put("schoolowned", "");
                }
                if(item_last2!=null) {
                    params.put("last_maintenance",item_last2);
                }
                else {
                    params.put("last_maintenance", "");
                }

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    public void post_date_clean() {
        // Records on the server, via R.string.spara, that the transportation step was submitted
        // for this school.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.spara),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            // The body is parsed, but nothing from it is used; a parse failure is
                            // only logged.
                            JSONObject jsonObject = new JSONObject(response);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("school_id",user_id);
                // Names the step being marked; this is the category that gettada later checks for
                // is_submitted "yes".
                params.put("submit_step","transportation");


                return params;
            }

        };

        // A separate queue again, independent of the one post_date used.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity in the usual case, and Security is then started on top, so
        // back leads to Security rather than to the previous screen.
        super.onBackPressed();
        Intent intent=new Intent(Transportaion.this,Security.class);
        startActivity(intent);
    }
}
