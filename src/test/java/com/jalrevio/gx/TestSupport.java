package com.jalrevio.gx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalrevio.gx.Contacts.AppPreference;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import auditserver.AuditServer;

/** Shared by the tests: the audit server stand-in (once a run), sign-in, waiting, the server's view. */
public class TestSupport {

    static AuditServer server;
    /** the stand-in's photo folder: PHOTOS/SCHOOL_ID/FILE */
    static Path photos;

    /** Starts the stand-in on the port of the app's server addresses, once a run. */
    static synchronized void startServer() throws Exception {
        if (server == null) {
            photos = Files.createTempDirectory("gx-photos");
            AuditServer started = new AuditServer(Paths.get("stubs/accounts.txt"), photos);
            started.start(port());
            server = started;
        }
    }

    /** the port of the app's server addresses */
    static int port() throws Exception {
        return new URL(context().getString(R.string.spara)).getPort();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores an id as sign-in does: key user_id (school user) or panel_id (panel user). */
    static void signIn(String key, String id) {
        AppPreference.getInstance(context()).setData(key, id);
    }

    /** Runs the main looper until the condition holds (Volley and Picasso answer on it). */
    static void until(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > deadline) throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** POSTs a form to the stand-in at the address of the given string setting. */
    static JSONObject post(int address, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(context().getString(address)).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The answers that the stand-in holds for a school and category: question -> answer. */
    static JSONObject stored(String schoolId, String category) throws Exception {
        JSONObject reply = post(R.string.getSchoolAuditBySchoolId, "school_id", schoolId, "category_name", category);
        JSONObject answers = new JSONObject();
        if (reply.getString("status").equals("success")) {
            for (int i = 0; i < reply.getJSONArray("result").length(); i++) {
                JSONObject row = reply.getJSONArray("result").getJSONObject(i);
                answers.put(row.getString("question"), row.getString("answer"));
            }
        }
        return answers;
    }
}
