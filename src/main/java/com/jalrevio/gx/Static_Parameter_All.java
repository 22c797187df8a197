/*
 * Shows a menu of fifteen section buttons plus a recommend button, and wires them according to
 * which identifier is stored in AppPreference. When a non-empty "user_id" is stored, each button
 * opens that section's own entry screen with no extras. Otherwise, when a non-empty "panel_id" is
 * stored, every button opens a viewer screen (Get_basic_info, or Get_all_photos for photos) and
 * passes three extras: the school id received in this activity's own "id" extra, a form key and a
 * display title. The stored user_id also decides where the toolbar's up arrow goes. All wiring
 * happens once in onCreate, so the mode stays fixed for the life of the activity.
 */
package com.jalrevio.gx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.jalrevio.gx.Contacts.AppPreference;

public class Static_Parameter_All extends AppCompatActivity{
    /**
     * btn1 to btn15 keep the same section order in both modes, so index N means the same section
     * whichever branch wires it; btn_recommend gets a listener only in panel mode.
     */
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12, btn13, btn14, btn15, btn_recommend;
    /**
     * school_id holds the stored "user_id", panel_id holds the stored "panel_id", and school_id1
     * holds the "id" extra this activity was started with; from_name and txt are scratch fields
     * that each panel-mode click overwrites just before copying them into its intent.
     */
    String panel_id, school_id1, from_name, txt,school_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.static_all_forms);

        // The preferences are read once here, so a value saved while this activity is alive has no
        // effect until the activity is created again.
        AppPreference appPreference = AppPreference.getInstance(getApplicationContext());
        school_id = appPreference.getData("user_id");
        panel_id = appPreference.getData("panel_id");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The up arrow is only displayed by these calls; what a tap on it does is decided by the
        // navigation listener set below, not by any parent declared for the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user_id means the user is not in school mode, so the arrow goes to
                // Manage_School instead of MainActivity; both branches start a new activity and
                // leave this one on the back stack.
                if (!(school_id.equals(""))) {
                    Intent intent = new Intent(Static_Parameter_All.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Static_Parameter_All.this, Manage_School.class);
                    startActivity(intent);
                }
            }
        });


        // The ids btn_reset1 to btn_reset15 map one to one onto btn1 to btn15, and the listeners
        // below rely on that order to pick each section.
        btn1 = (Button) findViewById(R.id.btn_reset1);
        btn2 = (Button) findViewById(R.id.btn_reset2);
        btn3 = (Button) findViewById(R.id.btn_reset3);
        btn4 = (Button) findViewById(R.id.btn_reset4);
        btn5 = (Button) findViewById(R.id.btn_reset5);
        btn6 = (Button) findViewById(R.id.btn_reset6);
        btn7 = (Button) findViewById(R.id.btn_reset7);
        btn8 = (Button) findViewById(R.id.btn_reset8);
        btn9 = (Button) findViewById(R.id.btn_reset9);
        btn10 = (Button) findViewById(R.id.btn_reset10);
        btn11 = (Button) findViewById(R.id.btn_reset11);
        btn12 = (Button) findViewById(R.id.btn_reset12);
        btn13 = (Button) findViewById(R.id.btn_reset13);
        btn14 = (Button) findViewById(R.id.btn_reset14);
        btn15 = (Button) findViewById(R.id.btn_reset15);
        btn_recommend = (Button) findViewById(R.id.btn_recommend);

        // Only the panel branch reads school_id1; if the starting intent carried no "id" extra,
        // getStringExtra returns null and that null is passed on unchanged as every target's "id".
        school_id1 = getIntent().getStringExtra("id");

        // The school branch wins whenever user_id is non-empty, whatever panel_id holds. For
        // example, user_id "" with a non-empty panel_id takes the else-if branch, and if both are
        // empty neither branch runs, so every button stays without a listener and taps do nothing.
        if (!(school_id.equals(""))){

            // In school mode each button starts its section's entry activity with a bare intent,
            // so the target gets no id, form key or title from this screen.
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, School_Activity.class);
                    startActivity(intent);
                }
            });

            // btn2 to btn15 follow the same bare-intent pattern, each bound to a different entry
            // screen in the section order shared with the panel branch.
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Staff_activity.class);
                    startActivity(intent);
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Studence_Activity.class);
                    startActivity(intent);
                }
            });

            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Infrastucture.class);
                    startActivity(intent);
                }
            });

            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Cleaness_activity.class);
                    startActivity(intent);
                }
            });

            btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Eletricity.class);
                    startActivity(intent);
                }
            });

            btn7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Security.class);
                    startActivity(intent);
                }
            });

            btn8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Transportaion.class);
                    startActivity(intent);
                }
            });

            btn9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Fees_Activity.class);
                    startActivity(intent);
                }
            });

            btn10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Safely_timing.class);
                    startActivity(intent);
                }
            });

            btn11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Centralized_information_details.class);
                    startActivity(intent);
                }
            });

            btn12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, Bala_Implementaion.class);
                    startActivity(intent);
                }
            });

            btn13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Static_Parameter_All.this, SchoolManagement.class);
                    startActivity(intent);
                }
            });

            btn14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photos go to an upload screen in school mode, while in panel mode the same
                    // button opens the photo viewer Get_all_photos.
                    Intent intent = new Intent(Static_Parameter_All.this, Upload_photos.class);
                    startActivity(intent);
                }
            });

            btn15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last section, ratios, closes the school-mode list; btn_recommend is
                    // given no listener in this branch.
                    Intent intent = new Intent(Static_Parameter_All.this, All_Ratio.class);
                    startActivity(intent);
                }
            });
        }

        else if (!(panel_id.equals(""))){

            // The recommend button is switched to visible only in panel mode; in school mode its
            // visibility is left as the layout sets it.
            btn_recommend.setVisibility(View.VISIBLE);

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The form key and the title are written to the shared fields first, and the
                    // intent is built from those fields, so the values sent are the ones just
                    // assigned.
                    from_name = "basic_information";
                    txt = "Basic Information";

                    // Every panel-mode section except photos opens the same Get_basic_info screen,
                    // and the "form" extra tells it which section to show.
                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    // The school id forwarded here is the one this activity was started with, not
                    // the stored user_id, which is empty in this branch.
                    intent.putExtra("id", school_id1);

                    // from_name was assigned just above, so this check always takes the first
                    // branch; the fallback carries the same literal key, so the extra is the same
                    // either way.
                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "basic_information");
                    }
                    // Same pattern for the title: txt is non-null at this point, and the fallback
                    // repeats the same label.
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Basic Information");
                    }

                    // Each click builds a fresh intent, so repeated taps start a new viewer each
                    // time with identical extras.
                    startActivity(intent);
                }
            });

            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Key "staff" with title "Staff"; the key is lower case and the title is the
                    // capitalised label shown to the user.
                    from_name = "staff";
                    txt = "Staff";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "staff");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Staff");
                    }
                    startActivity(intent);
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For students the key and the title are both plural, "students" and
                    // "Students".
                    from_name = "students";
                    txt = "Students";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "students");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Students");
                    }

                    startActivity(intent);
                }
            });

            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Keys use lower-case words joined by underscores, while titles use spaced,
                    // capitalised words; for example "infrastructure" pairs with "Infrastructure".
                    from_name = "infrastructure";
                    txt = "Infrastructure";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "infrastructure");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Infrastructure");
                    }

                    startActivity(intent);
                }
            });

            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A two-word section shows the mapping: key "overall_cleanliness" becomes
                    // title "Overall Cleanliness".
                    from_name = "overall_cleanliness";
                    txt = "Overall Cleanliness";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "overall_cleanliness");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Overall Cleanliness");
                    }
                    startActivity(intent);
                }
            });

            btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Electricity follows the same key-and-title pattern, with "electricity" as
                    // key and "Electricity" as title.
                    from_name = "electricity";
                    txt = "Electricity";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "electricity");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Electricity");
                    }
                    startActivity(intent);
                }
            });

            btn7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Security uses key "security" and title "Security", sent to the same
                    // Get_basic_info target.
                    from_name = "security";
                    txt = "Security";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "security");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Security");
                    }
                    startActivity(intent);
                }
            });

            btn8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Transportation uses key "transportation" and title "Transportation".
                    from_name = "transportation";
                    txt = "Transportation";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "transportation");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Transportation");
                    }
                    startActivity(intent);
                }
            });

            btn9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Fees uses key "fees" and title "Fees".
                    from_name = "fees";
                    txt = "Fees";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "fees");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Fees");
                    }
                    startActivity(intent);
                }
            });

            btn10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Safety and trainings uses a three-word key, "safety_and_trainings", and the
                    // title "Safety And Trainings".
                    from_name = "safety_and_trainings";
                    txt = "Safety And Trainings";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "safety_and_trainings");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Safety And Trainings");
                    }
                    startActivity(intent);
                }
            });

            btn11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Key "centralized_information_platform" with title "Centralized Information
                    // Platform", following the same underscore-to-space mapping.
                    from_name = "centralized_information_platform";
                    txt = "Centralized Information Platform";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "centralized_information_platform");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Centralized Information Platform");
                    }
                    startActivity(intent);
                }
            });

            btn12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Here the title is not derived from the key: the long key
                    // "activity_based_learning_bala_implementation" pairs with the short title
                    // "BaLA implementation", so the two must be changed together if either is
                    // renamed.
                    from_name = "activity_based_learning_bala_implementation";
                    txt = "BaLA implementation";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "activity_based_learning_bala_implementation");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "BaLA implementation");
                    }
                    startActivity(intent);
                }
            });

            btn13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Another pair where the title is shorter than the key:
                    // "school_management_committee_parent_teachers_association" is shown only as
                    // "School Management Committee".
                    from_name = "school_management_committee_parent_teachers_association";
                    txt = "School Management Committee";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "school_management_committee_parent_teachers_association");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "School Management Committee");
                    }
                    startActivity(intent);
                }
            });

            btn14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Photos keep the same three extras as the other sections even though the
                    // target differs.
                    from_name = "upload_photos";
                    txt = "Upload Photos";

                    // This is the only section button whose target is Get_all_photos rather than
                    // Get_basic_info.
                    Intent intent = new Intent(Static_Parameter_All.this, Get_all_photos.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "upload_photos");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Upload Photos");
                    }
                    startActivity(intent);
                }
            });

            btn15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ratio uses key "ratio" and title "Ratio" and goes back to Get_basic_info.
                    from_name = "ratio";
                    txt = "Ratio";

                    Intent intent = new Intent(Static_Parameter_All.this, Get_basic_info.class);
                    intent.putExtra("id", school_id1);

                    if (from_name != null) {
                        intent.putExtra("form", from_name);
                    } else {
                        intent.putExtra("form", "ratio");
                    }
                    if (txt != null) {
                        intent.putExtra("txt", txt);
                    } else {
                        intent.putExtra("txt", "Ratio");
                    }

                    startActivity(intent);
                }
            });

            // The recommend listener exists only in panel mode, matching the visibility change
            // made at the start of this branch.
            btn_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the section buttons, this intent carries only the school "id" extra,
                    // with no form key or title.
                    Intent intent = new Intent(Static_Parameter_All.this, Get_recomdation.class);
                    intent.putExtra("id", school_id1);
                    startActivity(intent);
                }
            });
        }
    }
}
