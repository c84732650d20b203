/*
 * Scrapes the Play Store details page for the app id held in OMSdk and opens the store when a
 * version shown there is a larger number than the installed one. OMSdk starts it on a background
 * thread after setting curApkVersion and curApplicationId, and it reads both of those static
 * fields. It does nothing if either field is null.
 */
package com.zalvaza.openmediation.common;

import android.util.Log;

import com.zalvaza.openmediation.sdk.OMDemands;
import com.zalvaza.openmediation.sdk.OMSdk;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VersionCheckRunable implements Runnable {
    private String newVersion;

    private static final String USER_AGENT = "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6";

    private static final String referrer = "http://www.google.com";

    @Override
    public void run() {
        Log.d("zalvaza_app", "run");
        if (OMSdk.curApkVersion == null || OMSdk.curApplicationId == null)
            return;

        String urlStr = "https://play.google.com/store/apps/details?id=" + OMSdk.curApplicationId;

        Connection con = Jsoup.connect(urlStr)
                .timeout(30000)
                .userAgent(USER_AGENT)
                .referrer(referrer);
        Document doc = null;
        try {
            doc = con.get();
            if (doc != null) {
                // Finds each element whose own text contains "Current Version" and treats every
                // sibling of it as a version string. Several siblings can each trigger the jump,
                // one after another.
                Elements newestDiv = doc.getElementsContainingOwnText("Current Version");
                if (newestDiv != null) {
                    for (Element firstDiv : newestDiv) {
                        if (firstDiv != null && firstDiv.siblingElements() != null) {
                            for (Element rightDiv : firstDiv.siblingElements()) {
                                newVersion = rightDiv.text();
                                Log.d("zalvaza_app", "获取到谷歌上的版本号为：" + newVersion);

                                // Both strings are compared as doubles, e.g. "1.5" < "2.0" opens
                                // the store. Text that is no such number, e.g. "1.2.3", is skipped.
                                try {
                                    if (newVersion != null && Double.parseDouble(OMSdk.curApkVersion) < Double.parseDouble(newVersion)) {
                                        // Uses OMSdk.curActivity from this background thread. The
                                        // store opened is the one for that activity's package, not
                                        // the scraped id.
                                        OMDemands.getInstance().jumpToGooglePlay(OMSdk.curActivity);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A failed fetch or a timeout (30000 ms) is only printed, and there is no retry.
            e.printStackTrace();
        }
    }
}
