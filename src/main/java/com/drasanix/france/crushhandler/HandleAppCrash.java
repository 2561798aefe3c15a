/*
 * Installs one process-wide handler for uncaught exceptions that turns a crash into the launch of
 * a report activity. deploy may be called from every screen, since it installs a handler only when
 * none of this type is there yet. On a crash the handler formats the stack trace, logs it, passes
 * it to the report activity under EXTRA_STACK_TRACE and then ends the process.
 */
package com.drasanix.france.crushhandler;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Sends an uncaught exception to the crash report screen. Every screen deploys it; it is installed once.
 */
public class HandleAppCrash implements Thread.UncaughtExceptionHandler {

    public static final String EXTRA_STACK_TRACE = "stack_trace";

    public final Context context;
    public final Class<?> crashActivityClass;

    public HandleAppCrash(Context context, Class<?> crashActivityClass) {
        this.context = context;
        this.crashActivityClass = crashActivityClass;
    }

    public static void deploy(Context context, Class<?> crashActivityClass) {
        // The instanceof check makes repeated calls do nothing, and storing the application
        // context keeps the static handler from holding a screen.
        if (context == null || Thread.getDefaultUncaughtExceptionHandler() instanceof HandleAppCrash) return;
        Thread.setDefaultUncaughtExceptionHandler(new HandleAppCrash(context.getApplicationContext(), crashActivityClass));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        Log.e("HandleAppCrash", trace.toString());
        Intent intent = new Intent(context, crashActivityClass);
        intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        exit();
    }

    /** Ends the crashed process, as the report screen runs in a new one. */
    protected void exit() {
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
