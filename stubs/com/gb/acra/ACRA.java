package com.gb.acra;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Stand-in for the crash reporter that the com.gb code bundles (com.gb.acra.ACRA). There is no
 * report server here: init installs a handler that writes each uncaught crash to a file under
 * the app's files folder (crash-reports/), then hands the crash on to the handler that was there.
 */
public final class ACRA {
    private static boolean sInstalled;

    private ACRA() {
    }

    public static synchronized void init(Application app) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final File dir = new File(app.getFilesDir(), "crash-reports");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                write(dir, thread, error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    static void write(File dir, Thread thread, Throwable error) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File report = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            out.println("thread: " + thread.getName());
            error.printStackTrace(out);
        } catch (IOException e) {
            Log.w("ACRA", "Could not write crash report", e);
        }
    }
}
