/*
 * Opens the section_activity layout titled "Recommendation" with an up arrow, and keeps the school
 * id passed in the "id" extra in school_id1. Up closes this screen.
 */
package com.jalrevio.gx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * The panel's recommendation for the school in the "id" extra (its content is not in this code).
 */
public class Get_recomdation extends AppCompatActivity {

    String school_id1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Recommendation");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // getStringExtra returns null when the starting intent has no "id" extra.
        school_id1 = getIntent().getStringExtra("id");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen started this one. The section screens instead
                // start the sections hub as a new screen.
                finish();
            }
        });
    }
}
