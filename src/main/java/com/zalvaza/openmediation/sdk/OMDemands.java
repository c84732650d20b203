/*
 * Singleton for user-facing prompts: a one-time Play in-app review scheduled on first launch,
 * opening the app's store listing, and a reusable "no network" dialog. OMSdk calls googleReview
 * from initSdk and checkNetwork from sdkResume, and VersionCheckRunable calls jumpToGooglePlay.
 * The dialog's builder, its owner activity and the live dialog are kept in instance fields.
 * Repeated resumes therefore reuse one dialog instead of stacking new ones.
 */
package com.zalvaza.openmediation.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.zalvaza.openmediation.common.Tools;
import com.zalvaza.openmediation.tj.FirebaseMgr;

public class OMDemands {
    private static OMDemands instance;

    private AlertDialog.Builder pBuilder;
    private Activity pBuilderActivity;
    private AlertDialog alertdlg;

    /**
     * Creates the single instance lazily on first use.
     */
    public static OMDemands getInstance() {
        if (instance == null) {
            instance = new OMDemands();
        }
        return instance;
    }

    /**
     * 请求谷歌评分
     * */
    public void googleReview(final Activity activity){
        if (!OMConstants.googleReviewSwitch)
            return;

        // The preferences file is named after OMConstants.appKey, so a different appKey reads a
        // different file and sees a first launch again.
        SharedPreferences spf = activity.getSharedPreferences(OMConstants.appKey, Activity.MODE_PRIVATE);
        Boolean openedApp = spf.getBoolean("HaveOpenedApp", false);
        // The review is only scheduled while "HaveOpenedApp" is false, and scheduling it writes
        // the flag, so only the first launch asks.
        if (!openedApp) {
            // The flag is written before the delay starts. If the app closes before the delay
            // ends, the review is never asked for.
            spf.edit().putBoolean("HaveOpenedApp", true).apply();
            // The no-argument Handler posts to the calling thread's Looper, so this must be called
            // on a thread that has one. The delay is googleReviewTime * 1000.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reviewApp(activity);
                }
            }, OMConstants.googleReviewTime * 1000);
        }
    }

    private void reviewApp(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                if (reviewInfo != null) {
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    // The flow's completion says nothing about whether the user actually rated, so
                    // "rate" is logged on every completed launch.
                    flow.addOnCompleteListener(task2 -> {
                        Log.d(OMConstants.LOGTAG, "评分完成");
                        FirebaseMgr.getInstance().FireBaseTackEvent("rate");
                    });
                }
            } else {
                // A failed request is only logged, and the flag stays set, so there is no retry on
                // later launches.
                Log.d(OMConstants.LOGTAG, "创建评分请求失败");
            }
        });
    }

    /**
     * 谷歌上更新版本
     * */
    public void jumpToGooglePlay(Activity context) {
        Intent specificApp = new Intent(Intent.ACTION_VIEW);
        specificApp.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // Tries the market: scheme first. When no app handles it, it falls back to the https store
        // page, which a browser can open.
        if (specificApp.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(specificApp);
        }else{
            specificApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(specificApp);
        }
    }

    /**
     * 检查网络
     * */
    public void checkNetwork(Activity activity){
        // Shows the dialog only when Tools reports no network, with request code 0.
        if(!Tools.isNetWorkAvailable(activity)) {
            settingNetwork(activity, 0);
        }
    }

    /**
     * The builder and its button handlers keep the activity they were made for, and are made again
     * when another activity calls.
     */
    public void settingNetwork(final Activity activity, final int requestCode) {
        if (pBuilder == null || pBuilderActivity != activity) {
            Log.d(OMConstants.LOGTAG,"pBuilder创建");
            pBuilderActivity = activity;
            pBuilder = new AlertDialog.Builder(activity)
                    .setTitle("tips")
                    .setMessage("Please turn on the network of your phone and restart the app");
            pBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing alertdlg lets the next settingNetwork call build and show a fresh
                    // dialog.
                    alertdlg.dismiss();
                    alertdlg = null;
                    Log.d(OMConstants.LOGTAG,"关闭");
                    Intent intent = null;
                    if(!OMConstants.noNetworkShowed) {
                        FirebaseMgr.getInstance().FireBaseTackEvent("no_network");
                        OMConstants.noNetworkShowed =true;
                    }
                    try {
                        // Build.VERSION.SDK is the API level as a string. Levels above 10 use the
                        // wireless settings action, and older ones name the settings component
                        // directly.
                        if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // The result comes back to this activity's onActivityResult with
                        // requestCode. Failures, such as no matching settings screen, are only
                        // printed.
                        activity.startActivityForResult(intent,requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            pBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Cancelling closes the dialog and finishes the activity the builder was made
                    // for.
                    activity.finish();

                }
            });
        }
        // While the dialog is showing, repeated calls do nothing. Once it is closed by either
        // button or by back, the next call shows it again.
        if (alertdlg == null || !alertdlg.isShowing()) {
            Log.d(OMConstants.LOGTAG,"展示");
            alertdlg = pBuilder.create();
            // Touches outside do not dismiss the dialog, so only a button or back closes it.
            alertdlg.setCanceledOnTouchOutside(false);
            alertdlg.show();
        }
    }
}
