/*
 * Signs in as panel user 101, opens Manage_School, and checks the first two rows of the school
 * list against the server's reply. It then taps the second row's action and checks that the hub
 * opens with that school's id. text returns a field's text only when the field is visible and
 * (gone) otherwise, so one assertion checks both whether a line shows and what it says.
 */
package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The panel's schools list from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SchoolsListTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("panel_id", "101");
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(gone)";
    }

    @Test
    public void listsSchoolsShowingOnlyTheLinesPresentAndOpensTheHubForOne() {
        Manage_School schools = Robolectric.setupActivity(Manage_School.class);
        RecyclerView recycler = schools.findViewById(R.id.recycler);
        // Polls for up to 10000 ms for an adapter, then lays the list out at 1000 by up to 10000
        // px so that rows 0 and 1 get view holders.
        TestSupport.until(() -> recycler.getAdapter() != null, 10000);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1000, 10000);

        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Govt. Higher Secondary School Dantewada", text(first, R.id.name));
        assertEquals("SC101", text(first, R.id.scode));
        assertEquals("School code: (", text(first, R.id.txt_left));
        assertEquals("9876543210", text(first, R.id.txt_mobile));
        assertEquals("Mobile: ", text(first, R.id.mobile));
        assertEquals("ghss.dantewada@example.org", text(first, R.id.txt_email));

        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Primary School Kondagaon", text(second, R.id.name));
        // The second school has no code, mobile or email, so their labels are hidden rather than
        // shown empty.
        assertEquals("(gone)", text(second, R.id.txt_left));
        assertEquals("(gone)", text(second, R.id.txt_right));
        assertEquals("(gone)", text(second, R.id.mobile));
        assertEquals("(gone)", text(second, R.id.email));

        second.findViewById(R.id.action1).performClick();
        Intent hub = shadowOf(schools).getNextStartedActivity();
        assertEquals(Static_Parameter_All.class.getName(), hub.getComponent().getClassName());
        // The hub receives the row's school id, 2 here, as its id extra.
        assertEquals("2", hub.getStringExtra("id"));
    }
}
