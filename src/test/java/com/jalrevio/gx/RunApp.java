package com.jalrevio.gx;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app: its launcher Splash_activity under Robolectric against the audit server
 * stand-in (started here unless one already runs), printing the screen it reaches and what that
 * screen shows. Run: mvn -q test-compile exec:java
 */
public class RunApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
