/*
 * Static app-wide state; models read base_context for error reports and isDebugMode in support
 * parsing.
 */
package com.drasanix.france.models;

import android.content.Context;

public class Project_Settings {

    public static Context base_context, context;

    public static boolean isCoreApp, isDebugMode;

    public static boolean sentToSettings;

    public static String privacy_policy = "https://policy.example/home";
}
