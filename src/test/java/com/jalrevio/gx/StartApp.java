package com.jalrevio.gx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Run by RunApp (not a test): the app from its launcher to the first screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        try {
            TestSupport.startServer();
        } catch (BindException alreadyRunning) {
            System.out.println("using the audit server stand-in that already runs");
        }
        Activity splash = Robolectric.setupActivity(Splash_activity.class);
        System.out.println("Splash_activity shows: " + texts(splash.getWindow().getDecorView()));
        Intent[] next = new Intent[1];
        TestSupport.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000);
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next[0]).setup().get();
        System.out.println("Splash_activity -> " + screen.getSimpleName());
        System.out.println(screen.getSimpleName() + " shows: " + texts(reached.getWindow().getDecorView()));
    }

    /** The visible texts of a screen: each text, or an empty input's hint in brackets. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            texts.add("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
