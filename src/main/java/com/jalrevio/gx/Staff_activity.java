/*
 * Collects a school's staff details on one form and submits them to a server, keeping a list of
 * teachers in a local SQLite table. On create, the activity wires up its views, empties the local
 * UserDetails table and calls gettada, which hides the form when the server says the staff step
 * was already submitted. Teachers are added one at a time through a dialog that inserts a row and
 * calls displayData. displayData rebuilds the RecyclerView and joins each column into an
 * "@@"-separated string. Save runs a chain of checks and then calls post_date, which sends every
 * field plus those joined strings; on success it calls post_basic and opens the next screen.
 */
package com.jalrevio.gx;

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
import com.jalrevio.gx.Adapter.CreateeacheAdapter;
import com.jalrevio.gx.Contacts.AppPreference;
import com.jalrevio.gx.Model.Items;
import com.jalrevio.gx.SqlLightDb.Controllerdb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single screen that holds all form state in fields, so the dialog, the database reads and the
 * request builders all share the same views and joined strings.
 */
public class Staff_activity extends AppCompatActivity {
    EditText et2,et3,et4,et5,et6,et_cpass1,et_subject,et1,et_cpass,et_new,et_name,et_txt,editText,et_teacher,et_ownbus1,et_ownbus2,et_ownbus3,et7,et8,et9,et10;
    EditText editText3,editText4,editText5,editText_com,editText8,editText9,editText10,editText11;
    /**
     * sp1 and acc are both looked up from R.id.acc in onCreate, so they refer to the same Spinner.
     * The lr_collecting listener set through sp1 and the save checks made through acc therefore
     * see the same selection.
     */
    Spinner spin_facility,sp1,sp2,qualification,acc,teacher;
    ImageView home;
    Button btn_save,btn_reset1,add;
    LinearLayout lr1,lr2,lr_collecting,lr_initiatives;
    String[] accelarated={"Select","Yes","No"};
    String[] Teachers={"Select","Yes","No"};
    String[] cousing={"Select","Yes","No"};
    /**
     * Options for the qualification spinner. The first entry is the placeholder that the save
     * checks reject.
     */
    String[] qui={"Select","Undergraduate","Graduate","PG and above"};
    String[] acc1={"Select","Yes","No"};
    String[] teacher1={"Select","Yes","No"};
    LinearLayout linearLayout;
    /**
     * Read from AppPreference in onCreate and sent as school_id in each of the three POST
     * requests.
     */
    String user_id;
    SQLiteDatabase database;
    /**
     * Two helpers built on this activity. Inserts and the table wipe go through db, while
     * displayData reads through controllerdb.
     */
    Controllerdb db = new Controllerdb(this);
    Controllerdb controllerdb =new Controllerdb(this);
    RecyclerView recycler;
    /**
     * Teacher rows as shown in the RecyclerView. Save refuses to submit while this is empty, and
     * displayData replaces it with a fresh list on each call.
     */
    List<Items> list;
    CreateeacheAdapter ca1;
    /**
     * Parallel per-column lists. Index i in each one belongs to the same UserDetails row, and
     * displayData clears and refills them from one cursor pass.
     */
    private ArrayList<String> Id = new ArrayList<>();
    private ArrayList<String> Name = new ArrayList<>();
    private ArrayList<String> MailId = new ArrayList<>();
    private ArrayList<Integer> Age = new ArrayList<>();
    private  ArrayList<String>product_id1=new ArrayList<>();
    private ArrayList<String> productname=new ArrayList<>();
    /**
     * item_descr4, item_qauntity2, item_price2, pid2 and pname3 hold the final joined column
     * strings that post_date sends. They stay null until displayData has seen at least one row.
     */
    String product_name,pname,item_descr,item_descr1,item_descr4;
    String pid,pid1,pid2;
    String sum;
    String pname2;
    String pname3;
    String item_qauntity,item_qauntity2,item_qauntity1;
    String item_price,item_price2,item_price1;
    String item_cost;
    int sum2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Same view id as acc a few lines below. The adapter set later through acc replaces the
        // one set here on the same widget.
        sp1 = (Spinner)findViewById(R.id.acc);
        qualification = (Spinner)findViewById(R.id.qualification);
        spin_facility=(Spinner)findViewById(R.id.spin_facility);
        acc=(Spinner)findViewById(R.id.acc);
        teacher=(Spinner)findViewById(R.id.teacher);
        recycler=(RecyclerView)findViewById(R.id.recycler);
        editText=(EditText)findViewById(R.id.et_txt1);
        et_txt=(EditText)findViewById(R.id.et_txt);
        et_ownbus1=(EditText)findViewById(R.id.et_ownbus1);
        et_ownbus2=(EditText)findViewById(R.id.et_ownbus2);
        et_ownbus3=(EditText)findViewById(R.id.et_ownbus3);
        editText3=(EditText)findViewById(R.id.editText3);
        editText4=(EditText)findViewById(R.id.editText4);
        editText5=(EditText)findViewById(R.id.editText5);
        editText_com=(EditText)findViewById(R.id.editText_com);

        editText8=(EditText)findViewById(R.id.editText8);
        editText9=(EditText)findViewById(R.id.editText9);
        editText10=(EditText)findViewById(R.id.editText10);
        editText11=(EditText)findViewById(R.id.editText11);
        et_teacher=(EditText)findViewById(R.id.et_teacher);

        // The form's save button uses id btn_reset. This field is later overwritten inside the
        // teacher dialog, but the listener attached here stays on the form button.
        btn_save=(Button)findViewById(R.id.btn_reset) ;
        btn_reset1=(Button)findViewById(R.id.btn_reset1) ;
        add=(Button)findViewById(R.id.add) ;
        lr_collecting=(LinearLayout)findViewById(R.id.lr_collecting) ;
        lr_initiatives=(LinearLayout)findViewById(R.id.lr_initiatives) ;
        home=(ImageView)findViewById(R.id.home);
        // Stored under the key user_id and used as the school id in every request.
        user_id = AppPreference.getInstance(getApplicationContext()).getData("user_id");
        et1=(EditText) findViewById(R.id.et_name);
        et2=(EditText) findViewById(R.id.et_male);
        et3=(EditText) findViewById(R.id.et_female);
        et4=(EditText) findViewById(R.id.et_div);
        et5=(EditText) findViewById(R.id.et_rte);
        et6=(EditText) findViewById(R.id.et_trabsport);
        et7=(EditText) findViewById(R.id.et_vanplaying);
        et8=(EditText) findViewById(R.id.et_ownbus);
        et9=(EditText) findViewById(R.id.et_free);
        et10=(EditText) findViewById(R.id.et_ratio);

        linearLayout=(LinearLayout)findViewById(R.id.lr1);
        lr2=(LinearLayout)findViewById(R.id.lr2);
        // Starts empty, so save fails with "Please add teacher" until the dialog has added at
        // least one row.
        list=new ArrayList<>();

        // Opens the next screen directly, without validating or posting anything.
        btn_reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(Staff_activity.this, Studence_Activity.class);
                startActivity(ii);
            }
        });

        // The home icon and the toolbar navigation both open Static_Parameter_All.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(Staff_activity.this, Static_Parameter_All.class);
                startActivity(ii);
            }
        });
        getIntent();
        // Reacts to each edit of et3. Both counts must parse as integers before et10 is touched.
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // For example, et2 "12" and et3 "10" both parse, so et10 becomes "0". If et3
                    // is "", parseInt throws, the catch logs it, and et10 keeps its previous text.
                    int male=Integer.parseInt(et2.getText().toString());
                    int female=Integer.parseInt(et3.getText().toString());
                    et10.setText("0");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // et9 and et10 are display-only and can only change from code, such as the et3 watcher.
        et9.setEnabled(false);
        et10.setEnabled(false);
        // All spinners except qualification take their options from the R.array.select resource,
        // so the placeholder and answers depend on the app's language resources. That is why the
        // checks below compare against both language forms.
        sp1.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.select)));
        qualification.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, qui));
        spin_facility.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.select)));
        acc.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.select)));
        teacher.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.select)));
        // Shows the initiatives section only when the chosen text matches Yes or its Hindi form.
        // Any other choice, including the placeholder, hides it.
        teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String answer=teacher.getSelectedItem().toString();
                if(answer.equalsIgnoreCase("Yes")){
                    lr_initiatives.setVisibility(View.VISIBLE);
                }
                else if(answer.equalsIgnoreCase("हाँ")){
                    lr_initiatives.setVisibility(View.VISIBLE);
                }
                else {
                    lr_initiatives.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same rule as the teacher spinner, but it drives the information-collecting section.
        // Because sp1 is the acc widget, this follows the answer that save later checks through
        // acc.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String answer=sp1.getSelectedItem().toString();
                if(answer.equalsIgnoreCase("Yes")){
                    lr_collecting.setVisibility(View.VISIBLE);
                }
                else if(answer.equalsIgnoreCase("हाँ")){
                    lr_collecting.setVisibility(View.VISIBLE);
                }
                else {
                    lr_collecting.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks run top to bottom and stop at the first failure. A text field gets an inline
        // error and focus, while a spinner on its placeholder shows a toast. Only when every check
        // passes does the request go out.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et1.getText().toString().equalsIgnoreCase("")) {
                    et1.setError("required");
                    et1.requestFocus();
                    return;
                }
                if (et4.getText().toString().equalsIgnoreCase("")) {
                    et4.setError("required");
                    et4.requestFocus();
                    return;
                }
                if (et5.getText().toString().equalsIgnoreCase("")) {
                    et5.setError("required");
                    et5.requestFocus();
                    return;
                }
                // Each spinner is checked twice, once for the English placeholder and once for the
                // Hindi one, because the option texts come from the current language.
                if (qualification.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    Toast.makeText(Staff_activity.this, "Please select qualification", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qualification.getSelectedItem().toString().equalsIgnoreCase("चुनिए")) {
                    Toast.makeText(Staff_activity.this, "कृपया योग्यता चुनें", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_ownbus1.getText().toString().equalsIgnoreCase("")) {
                    et_ownbus1.setError("required");
                    et_ownbus1.requestFocus();
                    return;
                }
                if (et_ownbus2.getText().toString().equalsIgnoreCase("")) {
                    et_ownbus2.setError("required");
                    et_ownbus2.requestFocus();
                    return;
                }
                if (et_ownbus3.getText().toString().equalsIgnoreCase("")) {
                    et_ownbus3.setError("required");
                    et_ownbus3.requestFocus();
                    return;
                }
                if (spin_facility.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    Toast.makeText(Staff_activity.this, "Please select counsellor on call", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (spin_facility.getSelectedItem().toString().equalsIgnoreCase("चुनिए")) {
                    Toast.makeText(Staff_activity.this, "कृपया कॉल पर काउंसलर चुनें", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the field, which displayData has replaced with the current table contents
                // after each dialog insert.
                if (Staff_activity.this.list.size() == 0) {
                    Toast.makeText(Staff_activity.this, "Please add teacher", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editText3.getText().toString().equalsIgnoreCase("")) {
                    editText3.setError("required");
                    editText3.requestFocus();
                    return;
                }
                if (editText4.getText().toString().equalsIgnoreCase("")) {
                    editText4.setError("required");
                    editText4.requestFocus();
                    return;
                }
                if (editText5.getText().toString().equalsIgnoreCase("")) {
                    editText5.setError("required");
                    editText5.requestFocus();
                    return;
                }
                if (editText_com.getText().toString().equalsIgnoreCase("")) {
                    editText_com.setError("required");
                    editText_com.requestFocus();
                    return;
                }
                if (editText8.getText().toString().equalsIgnoreCase("")) {
                    editText8.setError("required");
                    editText8.requestFocus();
                    return;
                }
                if (editText9.getText().toString().equalsIgnoreCase("")) {
                    editText9.setError("required");
                    editText9.requestFocus();
                    return;
                }
                if (editText10.getText().toString().equalsIgnoreCase("")) {
                    editText10.setError("required");
                    editText10.requestFocus();
                    return;
                }
                if (editText11.getText().toString().equalsIgnoreCase("")) {
                    editText11.setError("required");
                    editText11.requestFocus();
                    return;
                }
                if (et_teacher.getText().toString().equalsIgnoreCase("")) {
                    et_teacher.setError("required");
                    et_teacher.requestFocus();
                    return;
                }
                // The follow-up text is only required when the answer is yes. A "No" answer lets
                // an empty editText through, and it is still sent as an empty value.
                if (acc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    Toast.makeText(Staff_activity.this, "Please select yes or no", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (acc.getSelectedItem().toString().equalsIgnoreCase("Yes")
                        && editText.getText().toString().equalsIgnoreCase("")) {
                    editText.setError("required");
                    editText.requestFocus();
                    return;
                }
                if (acc.getSelectedItem().toString().equalsIgnoreCase("चुनिए")) {
                    Toast.makeText(Staff_activity.this, "कृपया हाँ या ना का चयन करें", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (acc.getSelectedItem().toString().equalsIgnoreCase("हाँ")
                        && editText.getText().toString().equalsIgnoreCase("")) {
                    editText.setError("required");
                    editText.requestFocus();
                    return;
                }
                if (teacher.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    Toast.makeText(Staff_activity.this, "Please select yes or no", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (teacher.getSelectedItem().toString().equalsIgnoreCase("Yes")
                        && et_txt.getText().toString().equalsIgnoreCase("")) {
                    et_txt.setError("required");
                    et_txt.requestFocus();
                    return;
                }
                if (teacher.getSelectedItem().toString().equalsIgnoreCase("चुनिए")) {
                    Toast.makeText(Staff_activity.this, "कृपया हाँ या ना का चयन करें", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (teacher.getSelectedItem().toString().equalsIgnoreCase("हाँ")
                        && et_txt.getText().toString().equalsIgnoreCase("")) {
                    et_txt.setError("required");
                    et_txt.requestFocus();
                    return;
                }
                // Reached only after every check above passes. The teacher strings it sends were
                // computed by the last displayData call.
                post_date();
            }
        });
     // Toolbar up arrow goes to Static_Parameter_All rather than finishing this screen.
     toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             Intent ii = new Intent(Staff_activity.this, Static_Parameter_All.class);
             startActivity(ii);
         }
     });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewTeacherDialogBox();
            }
        });
        database = db.getWritableDatabase();
        // Empties the local teacher table each time the activity is created, so teachers added in
        // an earlier visit are not carried into this one.
        database.execSQL("delete FROM UserDetails");
        // Starts the status check only after the views it may hide or show are bound.
        gettada();
    }

    /**
     * Builds a new dialog on each call. Its five fields are stored in activity fields, so the save
     * listener reads the dialog that is currently open.
     */
    private void AddNewTeacherDialogBox() {
        final Dialog dialog = new Dialog(Staff_activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_teacher_staff);
        // Applies R.style.DialogAnimation as the window animation before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        et_name=(EditText)dialog.findViewById(R.id.et_name);
        et_new=(EditText)dialog.findViewById(R.id.et_new);
        et_cpass1=(EditText)dialog.findViewById(R.id.et_cpass1);
        et_cpass=(EditText)dialog.findViewById(R.id.et_cpass);
        et_subject=(EditText)dialog.findViewById(R.id.et_subject);
        // Attaches a watcher with empty callbacks to the form's et2. A new one is added each time
        // the dialog opens.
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
        // From here on the btn_save field points to the dialog's button. The form's own button
        // keeps the listener set in onCreate.
        btn_save = (Button) dialog.findViewById(R.id.btn_reset);
        et3.setEnabled(true);
        // Saves one teacher only when all five dialog fields are non-empty. Any exception is
        // logged and the dialog stays open.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (et_name.getText().toString().equalsIgnoreCase("")) {
                        et_name.setError("required");
                        et_name.requestFocus();
                    } else if (et_new.getText().toString().equalsIgnoreCase("")) {
                        et_new.setError("required");
                        et_new.requestFocus();
                    } else if (et_cpass1.getText().toString().equalsIgnoreCase("")) {
                        et_cpass1.setError("required");
                        et_cpass1.requestFocus();
                    } else if (et_cpass.getText().toString().equalsIgnoreCase("")) {
                        et_cpass.setError("required");
                        et_cpass.requestFocus();
                    } else if (et_subject.getText().toString().equalsIgnoreCase("")) {
                        et_subject.setError("required");
                        et_subject.requestFocus();
                    } else {
                        database = db.getWritableDatabase();
                        // Bound arguments map et_name to Username, et_new to Mailid, et_cpass1 to
                        // Age, et_cpass to product_id and et_subject to product_name. post_date
                        // later sends these as teachername, qualification, currexp, totalexp and
                        // subject.
                        database.execSQL("INSERT INTO UserDetails(Username,Mailid,Age,product_id,product_name)" +
                                "VALUES(?,?,?,?,?)",
                                new Object[]{et_name.getText().toString(), et_new.getText().toString(),
                                        et_cpass1.getText().toString(), et_cpass.getText().toString(), et_subject.getText().toString()});
                        Toast.makeText(Staff_activity.this, "Teacher add successfully", Toast.LENGTH_LONG).show();
                        // Refreshes the list and the joined strings before closing, so a save
                        // right after sees the new teacher.
                        displayData();
                        dialog.cancel();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
    /**
     * Rereads every UserDetails row, rebuilds the adapter, and recomputes the five "@@"-joined
     * strings that post_date sends. The accumulators are reset to "" first, so each call starts
     * from the current table and not from earlier results.
     */
    public void displayData() {
        sum="";
        pid="";
        pname="";
        item_qauntity="";
        item_descr="";
        item_price="";
        // A fresh list instance, so the save check and the new adapter both use only the rows read
        // in this pass.
        list=new ArrayList<>();
        database = controllerdb.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM  UserDetails", null);
        Id.clear();
        Name.clear();
        MailId.clear();
        Age.clear();
        product_id1.clear();
        productname.clear();
        // With an empty table moveToFirst is false, the lists stay empty, and the loops below do
        // not run.
        if (cursor.moveToFirst()) {
            do {
                Id.add(cursor.getString(cursor.getColumnIndex("Id")));
                Name.add(cursor.getString(cursor.getColumnIndex("Username")));
                MailId.add(cursor.getString(cursor.getColumnIndex("Mailid")));
                Age.add(cursor.getInt(cursor.getColumnIndex("Age")));
                product_id1.add(cursor.getString(cursor.getColumnIndex("product_id")));
                productname.add(cursor.getString(cursor.getColumnIndex("product_name")));
                // Mirrors the row into the adapter's model: Mailid goes to qty and Age goes to
                // price as an int.
                Items items = new Items();
                items.id=cursor.getString(cursor.getColumnIndex("Id"));
                items.name=cursor.getString(cursor.getColumnIndex("Username"));
                items.qty=cursor.getString(cursor.getColumnIndex("Mailid"));
                items.price=cursor.getInt(cursor.getColumnIndex("Age"));
                items.product_id=cursor.getString(cursor.getColumnIndex("product_id"));
                items.product_name=cursor.getString(cursor.getColumnIndex("product_name"));
                list.add(items);
            } while (cursor.moveToNext());
        }

        // Creates a new adapter and layout manager on each refresh rather than updating the old
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ca1 = new CreateeacheAdapter(Staff_activity.this, list);
        recycler.setAdapter(ca1);
        recycler.setLayoutManager(layoutManager);
        cursor.close();
        // Join each column with "@@" separators for the submit request
        try {
            // Each pass rebuilds the final value. Names "A" and "B" give "A@@B@@", and cutting the
            // last two characters gives "A@@B". replace removes the text "null", which is what a
            // null cell becomes when concatenated. The other four loops follow the same pattern.
            for(int i=0;i<Name.size();i++) {
                item_descr=item_descr+Name.get(i)+"@@";
                item_descr1 = item_descr.replace("null","");
                item_descr4=item_descr1.substring(0,item_descr1.length()-2);
            }
            for(int i=0;i<MailId.size();i++) {
                item_qauntity=item_qauntity+MailId.get(i)+"@@";
                item_qauntity1 = item_qauntity.replace("null","");
                item_qauntity2=item_qauntity1.substring(0,item_qauntity1.length()-2);
            }
            // sum concatenates the Age digits without separators, so ages 3 and 12 give "312".
            // item_price2 is joined the same way as the other columns.
            for(int i=0;i<Age.size();i++) {
                sum+=String.valueOf(Age.get(i));
                item_price =item_price +String.valueOf(Age.get(i))+"@@";
                item_price1 = item_price.replace("null","");
                item_price2=item_price1.substring(0,item_price1.length()-2);
            }
            for(int i=0;i<product_id1.size();i++) {
                pid=pid+product_id1.get(i)+"@@";
                pid1 = pid.replace("null","");
                pid2=pid1.substring(0,pid1.length()-2);
            }
            for(int i=0;i<productname.size();i++) {
                pname =pname +productname.get(i)+"@@";
                pname2 = pname.replace("null","");
                pname3=pname2.substring(0,pname2.length()-2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server for this school's step status. If any result entry has category "staff" with
     * is_submitted "Yes", the form is hidden and lr2 is shown in its place. The loading dialog
     * cannot be cancelled, so it closes only through one of the two listeners.
     */
    public void gettada(){
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...", "Please wait...",false,false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.getspara),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // A non-success status, a missing key or unparsable JSON leaves the
                            // form visible. Parse errors are caught and logged.
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String school_category_name = jsonObject1.getString("school_category_name");
                                    String is_submitted = jsonObject1.getString("is_submitted");
                                    // Both values are compared ignoring case. Entries for other
                                    // categories are skipped.
                                    if(school_category_name.equalsIgnoreCase("staff") && is_submitted.equalsIgnoreCase("Yes")){
                                        linearLayout.setVisibility(View.GONE);
                                        lr2.setVisibility(View.VISIBLE);
                                    }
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

                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                String  a=user_id;
                params.put("school_id", a);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(Staff_activity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the whole staff form and the joined teacher strings. A "success" status, compared
     * case-sensitively, leads on to the next step; any other status only shows the server's msg. A
     * network error just closes the loading dialog.
     */
    public void post_date() {
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...", "Please wait...",false,false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.submit_staff_category),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            // A response without a msg key throws at getString before this branch,
                            // and the catch only logs it.
                            if (status.equals("success")) {
                                Intent ii = new Intent(Staff_activity.this, Studence_Activity.class);
                                // Starts the step-completion request, then opens Studence_Activity
                                // right away without waiting for that reply.
                                post_basic();
                                Toast.makeText(Staff_activity.this, msg, Toast.LENGTH_SHORT).show();
                                startActivity(ii);
                            }
                            else {
                                Toast.makeText(Staff_activity.this, msg, Toast.LENGTH_SHORT).show();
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

                }){
            @Override
            protected Map<String, String> getParams() {
                // Values are read from the views when Volley builds the body, so they match the
                // form at the moment of sending. The keys are sent exactly as written.
                Map<String,String> params = new HashMap<String, String>();
                String  a=user_id;
                params.put("school_id", a);
                params.put("name_of_the_principal:Name ", et1.getText().toString());
                params.put("number_of_teachers_granted_by_the_government", et4.getText().toString());
                params.put("average_tenure_of_teachers_in_the_school", et5.getText().toString());
                params.put("average_overall_experience_of_teachers", et6.getText().toString());
                params.put("average_qualification_of_teachers", qualification.getSelectedItem().toString());
                params.put("clerical_staff", et_ownbus1.getText().toString());
                params.put("non_clerical_staff", et_ownbus2.getText().toString());
                params.put("security_staff", et_ownbus3.getText().toString());
                params.put("is_a_counsellor_available_on_call", spin_facility.getSelectedItem().toString());
                params.put("maths", editText3.getText().toString());
                params.put("science", editText4.getText().toString());
                params.put("english", editText5.getText().toString());
                params.put("computer ", editText_com.getText().toString());
                params.put("teachers_on_payroll_maths", editText8.getText().toString());
                params.put("teachers_on_payroll_science", editText9.getText().toString());
                params.put("teachers_on_payroll_english", editText10.getText().toString());
                params.put("teachers_on_payroll_computer ", editText11.getText().toString());
                params.put("number_of_teacher_vacancies_as_of_now", et_teacher.getText().toString());
                params.put("do_teachers_acquire_information", acc.getSelectedItem().toString());
                params.put("method_of_collecting_the_information", editText.getText().toString());
                params.put("are_teachers_aware", teacher.getSelectedItem().toString());
                params.put("mention_the_initiatives_of_implementing", et_txt.getText().toString());
                // Before any teacher row has been read, these strings are null, and an empty value
                // is sent instead.
                if (item_descr4 != null) {
                    params.put("teachername", item_descr4);
                } else {
                    params.put("teachername", "");
                }
                if (item_qauntity2 != null) {
                    params.put("qualification", item_qauntity2);
                } else {
                    params.put("qualification", "");
                }
                if (item_price2 != null) {
                    params.put("currexp", item_price2);
                } else {
                    params.put("currexp", "");
                }
                if (pid2 != null) {
                    params.put("totalexp", pid2);
                } else {
                    params.put("totalexp", "");
                }
                if (pname3 != null) {
                    params.put("subject", pname3);
                } else {
                    params.put("subject", "");
                }
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(Staff_activity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Marks the "staff" step as submitted for this school. The reply's status is read but not
     * acted on, and errors only close the loading dialog.
     */
    public void post_basic() {
        final ProgressDialog loading = ProgressDialog.show(this,"Loading...", "Please wait...",false,false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.spara),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("status");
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

                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                String  a= user_id;
                params.put("school_id", a);
                // The same category name that gettada looks for with is_submitted "Yes" when it
                // hides the form.
                params.put("submit_step", "staff");
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(Staff_activity.this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent ii=new Intent(Staff_activity.this,MainActivity.class);
        startActivity(ii);
    }
}
