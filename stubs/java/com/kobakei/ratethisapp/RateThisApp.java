/*
 * Stand-in for the RateThisApp library, which no package registry here serves. It does the
 * library's work for the members the app calls: it counts starts and the days since the first one
 * in its own SharedPreferences, shows the rate prompt once either limit is reached, and never again
 * after an answer of rate now or no thanks.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ANSWERED = "answered";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config sConfig = new Config(7, 10);
    private static Callback sCallback;

    public static void init(Config config) {
        sConfig = config;
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * Records the first start date and counts this start.
     */
    public static void onStart(Context context) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains(KEY_FIRST_START)) {
            editor.putLong(KEY_FIRST_START, System.currentTimeMillis());
        }
        editor.putInt(KEY_STARTS, preferences.getInt(KEY_STARTS, 0) + 1).apply();
    }

    /**
     * Shows the prompt when installDays have passed since the first start or launchTimes starts are
     * counted, unless the user has answered it.
     */
    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences preferences = preferences(context);
        long firstStart = preferences.getLong(KEY_FIRST_START, System.currentTimeMillis());
        boolean due = System.currentTimeMillis() - firstStart >= sConfig.mInstallDays * DAY_MILLIS
                || preferences.getInt(KEY_STARTS, 0) >= sConfig.mLaunchTimes;
        if (due && !preferences.getBoolean(KEY_ANSWERED, false)) {
            showRateDialog(context);
            return true;
        }
        return false;
    }

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(context);
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                        if (sCallback != null) sCallback.onYesClicked();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(context);
                        if (sCallback != null) sCallback.onNoClicked();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later starts the count again.
                        preferences(context).edit().remove(KEY_FIRST_START).remove(KEY_STARTS).apply();
                        if (sCallback != null) sCallback.onCancelClicked();
                    }
                })
                .show();
    }

    private static void answer(Context context) {
        preferences(context).edit().putBoolean(KEY_ANSWERED, true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static class Config {
        private final int mInstallDays;
        private final int mLaunchTimes;

        public Config(int installDays, int launchTimes) {
            mInstallDays = installDays;
            mLaunchTimes = launchTimes;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
