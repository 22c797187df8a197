/*
 * Covers the panel user's review path: the hub Static_Parameter_All, the answer list
 * Get_basic_info, the photo list Get_all_photos, and the Getphoto and QuestionAdapter adapters
 * behind them. setUp stores panel_id 101, which makes the hub show the recommendation button. The
 * static helpers build the intent a section screen reads (id, form, txt), wait for a list to fill
 * and lay it out, rate a row through its dialog, write a photo file, and read a stored audit row
 * back by school, category and question. With these, each test can follow a click through to the
 * stored result.
 */
package com.jalrevio.gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.net.ResponseCache;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.jalrevio.gx.Adapter.Getphoto;
import com.jalrevio.gx.Adapter.QuestionAdapter;
import com.jalrevio.gx.Model.Question;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A panel user reads a school's answers and photos, rates them, opens the recommendation. */
@RunWith(RobolectricTestRunner.class)
public class PanelReviewTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // A stored panel_id is what marks the signed-in user as a panel user for these screens.
        TestSupport.signIn("panel_id", "101");
    }

    @After
    public void tearDown() {
        // Clears any default ResponseCache set during the test, so that it does not reach the next
        // test.
        ResponseCache.setDefault(null);
    }

    static Intent screen(Class<?> type, String school, String form, String txt) {
        // The three extras are what a section screen reads: the school id, the form key (the
        // category name on the server) and the title text.
        return new Intent(TestSupport.context(), type).putExtra("id", school).putExtra("form", form).putExtra("txt", txt);
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // Polls for up to 5000 ms for a started activity; the one-element array lets the lambda
        // hand the intent out.
        TestSupport.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** the row views of the list once the reply has filled it */
    static View row(Activity list, int count, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Waits until the adapter holds exactly count rows, so the reply has been bound.
        TestSupport.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count, 5000);
        // Without a measure and layout pass the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null, so the list is laid out at 1000 by up to
        // 5000 px.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1000, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static float stars(View parent, int id) {
        return ((RatingBar) parent.findViewById(id)).getRating();
    }

    /** Opens a row's rating dialog; no stars is refused, then a rating and review are sent. */
    static Intent rate(Activity list, View row, float rating, String review) {
        row.findViewById(R.id.action1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first submit, with no stars set, must be refused with a toast and must not close the
        // dialog.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Please give the rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) dialog.findViewById(R.id.rating1)).setRating(rating);
        ((EditText) dialog.findViewById(R.id.txt_mobile1)).setText(review);
        // The second submit, with a rating and a review, is expected to start the list screen
        // again, and next returns that intent.
        dialog.findViewById(R.id.submit).performClick();
        return next(list);
    }

    /** Puts a small image in the stand-in's photo folder of a school. */
    static void photo(String school, String file) throws Exception {
        // TestSupport.photos is the root folder, and each school has a subfolder named by its id.
        java.io.File folder = TestSupport.photos.resolve(school).toFile();
        folder.mkdirs();
        // A 4 by 4 RGB PNG is enough for the screen to decode into a bitmap.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new java.io.File(folder, file));
    }

    static JSONObject storedRow(String school, String category, String question) throws Exception {
        // The reply's result array is scanned for the row whose question matches, and the test
        // fails with an AssertionError if none does.
        JSONObject reply = TestSupport.post(R.string.getSchoolAuditBySchoolId, "school_id", school, "category_name", category);
        for (int i = 0; i < reply.getJSONArray("result").length(); i++) {
            if (reply.getJSONArray("result").getJSONObject(i).getString("question").equals(question)) {
                return reply.getJSONArray("result").getJSONObject(i);
            }
        }
        throw new AssertionError("no row " + question);
    }

    @Test
    public void hubOpensSectionsPhotosAndRecommendation() {
        Activity hub = Robolectric.buildActivity(Static_Parameter_All.class,
                new Intent(TestSupport.context(), Static_Parameter_All.class).putExtra("id", "60")).setup().get();
        // The button shows because setUp stored a panel_id.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btn_recommend).getVisibility());

        // btn_reset1 opens the basic information list and passes on the hub's school id 60 with
        // the form key and title.
        hub.findViewById(R.id.btn_reset1).performClick();
        Intent section = shadowOf(hub).getNextStartedActivity();
        assertEquals(Get_basic_info.class.getName(), section.getComponent().getClassName());
        assertEquals("60", section.getStringExtra("id"));
        assertEquals("basic_information", section.getStringExtra("form"));
        assertEquals("Basic Information", section.getStringExtra("txt"));

        // btn_reset14 opens the photo list with the form key upload_photos.
        hub.findViewById(R.id.btn_reset14).performClick();
        Intent photos = shadowOf(hub).getNextStartedActivity();
        assertEquals(Get_all_photos.class.getName(), photos.getComponent().getClassName());
        assertEquals("upload_photos", photos.getStringExtra("form"));

        hub.findViewById(R.id.btn_recommend).performClick();
        Intent recommendation = shadowOf(hub).getNextStartedActivity();
        assertEquals("60", recommendation.getStringExtra("id"));
        // The recommendation intent carries the school id, and the screen built from it is titled
        // Recommendation.
        Activity screen = Robolectric.buildActivity(Get_recomdation.class, recommendation).setup().get();
        assertEquals("Recommendation", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void answersAreListedRatedAndShownAgain() throws Exception {
        // Posts one answer for school 61 besides its school_id, so the list should show a single
        // row.
        TestSupport.post(R.string.submit_basic_category, "school_id", "61", "name_of_the_school", "A");
        Intent intent = screen(Get_basic_info.class, "61", "basic_information", "Basic Information");
        Activity list = Robolectric.buildActivity(Get_basic_info.class, intent).setup().get();
        assertEquals("Basic Information", ((TextView) list.findViewById(R.id.txt_name)).getText().toString());
        View row = row(list, 1, 0); // the school_id row is left out
        // The stored key name_of_the_school is shown with its underscores turned into spaces.
        assertEquals("name of the school", text(row, R.id.question));
        assertEquals("A", text(row, R.id.answer));

        // After a 4-star rating, the list screen reopens itself with the same three extras.
        Intent reopened = rate(list, row, 4, "Good");
        assertEquals(Get_basic_info.class.getName(), reopened.getComponent().getClassName());
        assertEquals("61", reopened.getStringExtra("id"));
        assertEquals("basic_information", reopened.getStringExtra("form"));
        assertEquals("Basic Information", reopened.getStringExtra("txt"));
        JSONObject stored = storedRow("61", "basic_information", "name_of_the_school");
        assertEquals("Good", stored.getString("review"));
        // The stored key is spelled ratiing and holds the rating as a float string, so 4 becomes
        // 4.0.
        assertEquals("4.0", stored.getString("ratiing"));

        // The reopened list shows the stored rating as stars and the review in txt_mobile.
        View shown = row(Robolectric.buildActivity(Get_basic_info.class, reopened).setup().get(), 1, 0);
        assertEquals(4f, stars(shown, R.id.rating), 0f);
        assertEquals("Good", text(shown, R.id.txt_mobile));
    }

    @Test
    public void sectionWithoutAnswersSaysNoDataFound() {
        Activity list = Robolectric.buildActivity(Get_basic_info.class,
                screen(Get_basic_info.class, "62", "fees", "Fees")).setup().get();
        TextView message = list.findViewById(R.id.txt_data);
        // Polls for up to 5000 ms until the message shows, since it appears only after the reply
        // for the empty fees category.
        TestSupport.until(() -> message.getVisibility() == View.VISIBLE, 5000);
        assertEquals("No data found", message.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void photosAreLoadedFromTheServerAndRated() throws Exception {
        // The photo list derives its rows from the files in school 63's folder.
        photo("63", "front_gate.png");
        Activity list = Robolectric.buildActivity(Get_all_photos.class,
                screen(Get_all_photos.class, "63", "upload_photos", "Upload Photos")).setup().get();
        View row = row(list, 1, 0);
        // front_gate.png is shown as front gate, with the extension dropped and the underscore
        // turned into a space, while the stored question below stays front_gate.
        assertEquals("front gate", text(row, R.id.question));
        ImageView photo = row.findViewById(R.id.answer);
        // The image is set only after the row is bound, so the test polls for up to 5000 ms until
        // a BitmapDrawable appears.
        TestSupport.until(() -> photo.getDrawable() instanceof BitmapDrawable, 5000);

        // a failed submit keeps the dialog and its review and says so
        row.findViewById(R.id.action1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating1)).setRating(1);
        // Stopping the server makes the submit fail, and the finally block restarts it on the same
        // port so the later steps still reach it.
        TestSupport.server.stop();
        try {
            dialog.findViewById(R.id.submit).performClick();
            TestSupport.until(() -> "Rating not saved, please try again".equals(ShadowToast.getTextOfLatestToast()), 5000);
        } finally {
            TestSupport.server.start(TestSupport.port());
        }
        // After a failed save the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        Intent reopened = rate(list, row, 2.5f, "Clear");
        assertEquals(Get_all_photos.class.getName(), reopened.getComponent().getClassName());
        assertEquals("upload_photos", reopened.getStringExtra("form"));
        JSONObject stored = storedRow("63", "upload_photos", "front_gate");
        assertEquals("Clear", stored.getString("review"));
        // 2.5 stars are stored as the string 2.5.
        assertEquals("2.5", stored.getString("ratiing"));
    }

    static Question question(String rating, String answer) {
        // Builds a Question with a fixed question text and the given rating and answer; here an
        // empty rating marks an unrated row.
        Question q = new Question();
        q.new_question = "question";
        q.rating = rating;
        q.answer = answer;
        return q;
    }

    @Test
    public void aReusedRowShowsNoStarsOrPhotoOfTheRowBefore() throws Exception {
        photo("64", "hall.png");
        Activity screen = Robolectric.buildActivity(Get_all_photos.class,
                screen(Get_all_photos.class, "64", "upload_photos", "Upload Photos")).setup().get();
        // For photos, the answer is a path below the photos root made of the school folder and the
        // file name.
        Getphoto photos = new Getphoto(screen, Arrays.asList(question("4.0", "64/hall.png"), question("", "")));
        Getphoto.ViewHolder holder = photos.onCreateViewHolder(screen.findViewById(R.id.recycler), 0);
        // Binding position 0 and then position 1 into the same holder mimics RecyclerView reusing
        // a row.
        photos.onBindViewHolder(holder, 0);
        ImageView photo = holder.itemView.findViewById(R.id.answer);
        TestSupport.until(() -> photo.getDrawable() instanceof BitmapDrawable, 5000);
        assertEquals(4f, stars(holder.itemView, R.id.rating), 0f);
        photos.onBindViewHolder(holder, 1);
        // The second, unrated row must reset the stars to 0 and clear the photo left by the first
        // bind.
        assertEquals(0f, stars(holder.itemView, R.id.rating), 0f);
        assertNull(photo.getDrawable());

        // The same reuse check is repeated on the text-answer adapter, where only the stars can
        // carry over.
        QuestionAdapter answers = new QuestionAdapter(screen, Arrays.asList(question("3.0", "A"), question("", "B")));
        QuestionAdapter.ViewHolder row = answers.onCreateViewHolder(screen.findViewById(R.id.recycler), 0);
        answers.onBindViewHolder(row, 0);
        assertEquals(3f, stars(row.itemView, R.id.rating), 0f);
        answers.onBindViewHolder(row, 1);
        assertEquals(0f, stars(row.itemView, R.id.rating), 0f);
    }
}
