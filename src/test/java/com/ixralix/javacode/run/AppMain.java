/*
 * Runs only ShowScreen.show through JUnit, prints each failure's stack trace to standard error,
 * and exits with 0 when the run passed and 1 otherwise.
 */
package com.ixralix.javacode.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: boots Robolectric (through its JUnit runner) and runs the app in ShowScreen. */
public final class AppMain
{
    public static void main(String[] args)
    {
        Result result = new JUnitCore().run(Request.method(ShowScreen.class, "show"));
        for (Failure f : result.getFailures())
        {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
