/*
 * Robolectric tests that launch ExampleActivity and drive the static OMSdk API, then check the
 * results through Android log lines grouped by tag, the OMConstants fields, shadow dialogs and
 * started intents. Before each test, resetState puts the shared static configuration back and
 * clears two singletons, so tests do not leak into one another. Timed behaviour is checked by
 * advancing the paused main looper with idle, usually to one second before a threshold and then to
 * the threshold. A loopback HTTP server, reached through a JVM-wide https handler, serves whatever
 * page a test puts in storePage.
 */
package com.zalvaza.openmediation;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.sun.net.httpserver.HttpServer;
import com.zalvaza.openmediation.ad.JavaCallJs;
import com.zalvaza.openmediation.common.VersionCheckRunable;
import com.zalvaza.openmediation.example.ExampleActivity;
import com.zalvaza.openmediation.sdk.OMConstants;
import com.zalvaza.openmediation.sdk.OMDemands;
import com.zalvaza.openmediation.sdk.OMSdk;
import com.zalvaza.openmediation.tj.FirebaseMgr;

import org.json.JSONException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * What the library does, run as ExampleActivity calls OMSdk, over the stand-ins in stubs/.
 * Robolectric instruments the library (robolectric.properties), so its clock moves with idle().
 */
@RunWith(RobolectricTestRunner.class)
public class OMSdkTest {
    /**
     * Log tag for Firebase events; EXAMPLE is the activity's tag for ad callbacks such as
     * "interstitial adSuccess".
     */
    private static final String FIREBASE = "FirebaseAnalytics";
    private static final String EXAMPLE = ExampleActivity.TAG;
    /**
     * Volatile because the test thread writes it and the HTTP server's handler thread reads it.
     */
    private static volatile String storePage;

    /** Serves the store page from this machine, for the https URL that VersionCheckRunable asks. */
    @BeforeClass
    public static void serveStorePage() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default;
        // binding to loopback keeps the server local to this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Read once, so that the status code and the body come from the same value even if a
            // test changes storePage mid-request.
            String page = storePage;
            byte[] body = (page == null ? "not found" : page).getBytes(UTF_8);
            // With no page set, the reply is 404, which versionCheckLogsAFailedFetch relies on to
            // make the fetch fail.
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        // The factory can be installed only once per JVM, hence a class-level setup; returning
        // null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    /**
     * OMConstants fields are static, so each value any test changes is restored here before the
     * next test runs.
     */
    @Before
    public void resetState() throws Exception {
        OMConstants.pureMode = false;
        OMConstants.isAdPreload = false;
        OMConstants.isSDKInited = false;
        OMConstants.omSdkState = 0;
        OMConstants.noNetworkShowed = false;
        OMConstants.firebaseSwitch = true;
        OMConstants.tenjinSwitch = true;
        OMConstants.gaSwitch = true;
        OMConstants.afSwitch = false;
        OMConstants.googleplayCheckSwitch = false;
        OMConstants.googleReviewSwitch = false;
        OMConstants.startInterstitialCd = 300;
        OMConstants.interstitialCd = 5;
        OMConstants.loopInterstitialInterval = -1;
        OMConstants.everyStartWaitInterstitial = true;
        // The private static instance field of each singleton is nulled by reflection, so no test
        // starts with an instance built by an earlier one.
        for (Class<?> singleton : Arrays.asList(OMDemands.class, FirebaseMgr.class)) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        storePage = null;
    }

    /**
     * Each call builds a new activity and takes it through create, start and resume, which acts as
     * one more launch of the app.
     */
    private static ExampleActivity start() {
        return Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due within that span,
     * including the library's delayed posts.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the messages in the order they were logged; tags stand for the SDKs being exercised.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Counts only exact matches, so a message with extra text is not counted.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(log(tag), message);
    }

    /** Waits up to 2 s for the loop timer's runs, which post to the main looper from its thread. */
    private static void awaitInterstitialShows(int shows) throws InterruptedException {
        // Polls up to 100 times at 20 ms intervals and stops early once enough shows are logged;
        // it never fails on its own, so callers assert the count afterwards.
        for (int i = 0; i < 100 && count(EXAMPLE, "interstitial adSuccess") < shows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting a null active network makes the library's connectivity checks report that there
        // is no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static AlertDialog clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The assertion fails if the latest dialog was dismissed. After the click, idling runs any
        // work the button posted before the caller checks its effects.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void settingsComeFromTheBundleAndMissingKeysKeepTheirValues() {
        // Set beforehand and left out of the bundle, to show that a missing key leaves its field
        // unchanged.
        OMConstants.bannerId = "banner-before";
        Bundle settings = new Bundle();
        settings.putString(OMConstants.OM_APP_KEY, "key-1");
        settings.putBoolean(OMConstants.TENJIN_SWITCH, false);
        settings.putBoolean(OMConstants.EVERT_START_WAIT_INTERSTITIAL, false);
        settings.putInt(OMConstants.START_INTERSTITIAL_CD, 60);
        OMSdk.setSdkMsg(settings);
        assertEquals("key-1", OMConstants.appKey);
        assertFalse(OMConstants.tenjinSwitch);
        assertFalse(OMConstants.everyStartWaitInterstitial);
        assertEquals(60, OMConstants.startInterstitialCd);
        assertEquals("banner-before", OMConstants.bannerId);
    }

    @Test
    public void startUpInitialisesAdsAndTrackingAsTheSwitchesSay() {
        // These are the opposite of the reset values, so AppsFlyer must start and GameAnalytics
        // must not, each as its own switch says.
        OMConstants.afSwitch = true;
        OMConstants.gaSwitch = false;
        start();
        assertTrue(OMConstants.isSDKInited);
        assertEquals(1, OMConstants.omSdkState);
        // Init is the first OmAds line; later tests read the resume line at index 1.
        assertEquals("init appKey=example-app-key", log("OmAds").get(0));
        assertTrue(InterstitialAd.isReady() && RewardedVideoAd.isReady());
        assertTrue(log("AppsFlyerLib").get(0).endsWith("devKey="));
        assertTrue(log("GameAnalytics").isEmpty());
        // The event fires exactly launchTimeRecord seconds after start; if that were 60, nothing
        // is logged at 59 and one event is logged at 60.
        idle(OMConstants.launchTimeRecord - 1);
        assertEquals(0, count(FIREBASE, "logEvent complete_tutorial"));
        idle(1);
        assertEquals(1, count(FIREBASE, "logEvent complete_tutorial"));
    }

    @Test
    public void launchesAreCountedPerDayAndTheSplashShowsFromTheSecond() {
        start();
        OMConstants.isAdPreload = false; // a new process
        start();
        // Launch counts are kept per app key and per day, in a preferences file named from the key
        // plus today's date in this pattern, on Robolectric's clock.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(ShadowSystem.currentTimeMillis()));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(2, app.getSharedPreferences("example-app-key" + today, Context.MODE_PRIVATE).getInt("openAppTimes", 0));
        // Only the second launch of the day shows the splash, so two launches give one show.
        assertEquals(1, count(OMConstants.LOGTAG, "开屏广告show"));
        idle(OMConstants.launchTimeRecord);
        assertEquals(1, count(FIREBASE, "logEvent complete_tutorial"));
        // A day later the date key changes, so the third launch counts as the first of its day: it
        // logs the tutorial event again but shows no splash.
        idle(24 * 3600);
        OMConstants.isAdPreload = false;
        start();
        idle(OMConstants.launchTimeRecord);
        assertEquals(2, count(FIREBASE, "logEvent complete_tutorial"));
        assertEquals(1, count(OMConstants.LOGTAG, "开屏广告show"));
    }

    @Test
    public void failedInitShowsTheNetworkDialogWhoseButtonsWork() {
        // Going offline before launch makes init fail, which leaves state -1 and shows the network
        // dialog.
        offline();
        ExampleActivity activity = start();
        assertEquals(-1, OMConstants.omSdkState);
        assertFalse(OMConstants.isSDKInited);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Resuming while still offline shows the dialog again. no_network is counted once,
        // although the dialog has now shown twice.
        OMSdk.sdkResume(activity);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, count(FIREBASE, "logEvent no_network"));
        OMSdk.sdkResume(activity);
        // The negative button dismisses the dialog and finishes the activity; a fresh launch,
        // still offline, behaves the same way.
        assertFalse(clickDialog(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertTrue(activity.isFinishing());
        ExampleActivity next = start();
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(next.isFinishing());
    }

    @Test
    public void resumeTellsTheAdSdkConnectsTenjinAndChecksTheNetwork() {
        ExampleActivity activity = start();
        // Index 1, because the init line is logged first at start-up.
        assertEquals("onResume ExampleActivity", log("OmAds").get(1));
        assertEquals(Collections.singletonList("connect apiKey=example-tenjin-key"), log("TenjinSDK"));
        // An online resume shows no dialog; going offline and resuming again makes one appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        offline();
        OMSdk.sdkResume(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void bannerIsPlacedBottomCentreAndHideEmptiesItsContainer() {
        ExampleActivity activity = start();
        OMSdk.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = null;
        // The banner container is the FrameLayout under content that holds exactly one child; if
        // several match, the last one found is kept.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FrameLayout && ((FrameLayout) content.getChildAt(i)).getChildCount() == 1) {
                container = (FrameLayout) content.getChildAt(i);
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // A 320 by 50 banner sits at the bottom and in the middle: top 600 - 50 = 550, left (400 -
        // 320) / 2 = 40.
        assertEquals(600 - 50, params.topMargin);
        assertEquals((400 - 320) / 2, params.leftMargin);
        OMSdk.hideBanner();
        assertEquals(0, container.getChildCount());
        OMSdk.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // Calling init again after a show must not lose track of the container, so hide still
        // empties it.
        OMSdk.initSdk(activity.getApplication(), activity, activity.getPackageName(), "1.0");
        OMSdk.hideBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialReportsShowClickCloseAndItsRevenue() {
        start();
        // Makes the next shown ad report a click, so one show logs success, click and close in
        // that order.
        InterstitialAd.clickNextAd();
        OMSdk.showInterstitial();
        assertEquals(Arrays.asList("interstitial adSuccess", "interstitial adClick", "interstitial adClose"), log(EXAMPLE));
        // Revenue is reported as Firebase ad_impression events; the first one must carry the
        // interstitial format.
        String impression = log(FIREBASE).stream().filter(m -> m.startsWith("logEvent ad_impression")).findFirst().get();
        assertTrue(impression.contains("ad_format=interstitial"));
        offline();
        // Offline, the show fails and logs adFail after the three earlier callbacks.
        OMSdk.showInterstitial();
        assertEquals("interstitial adFail", log(EXAMPLE).get(3));
    }

    @Test
    public void interstitialByStartCdWaitsTheStartCooldown() {
        // The start cooldown runs from launch: at 59 seconds the call shows nothing, and at 60 it
        // shows once.
        OMConstants.startInterstitialCd = 60;
        start();
        idle(59);
        OMSdk.showInterstitialByStartCd();
        assertTrue(log(EXAMPLE).isEmpty());
        idle(1);
        OMSdk.showInterstitialByStartCd();
        assertEquals(1, count(EXAMPLE, "interstitial adSuccess"));
    }

    @Test
    public void aLaterStartOfTheDayWaitsOnlyWhenEveryStartWaitIsOn() {
        // With everyStartWaitInterstitial on, the second launch of the day waits out the
        // 300-second start cooldown, so nothing shows.
        start();
        start();
        OMSdk.showInterstitialByStartCd();
        assertTrue(log(EXAMPLE).isEmpty());
        // Turned off, a later launch of the same day skips the start wait and shows the ad at
        // once.
        OMConstants.everyStartWaitInterstitial = false;
        start();
        OMSdk.showInterstitialByStartCd();
        assertEquals(1, count(EXAMPLE, "interstitial adSuccess"));
    }

    @Test
    public void interstitialByIntervalWaitsTheStartGateThenTheInterval() {
        // Two gates, 60 s from start and then 30 s between shows: the first show comes at 60 s,
        // the call at 89 s is blocked, and the second show comes at 90 s.
        OMConstants.startInterstitialCd = 60;
        OMConstants.interstitialCd = 30;
        start();
        idle(59);
        OMSdk.showInterstitialByInterval();
        assertTrue(log(EXAMPLE).isEmpty());
        idle(1);
        OMSdk.showInterstitialByInterval();
        idle(29);
        OMSdk.showInterstitialByInterval();
        assertEquals(1, count(EXAMPLE, "interstitial adSuccess"));
        idle(1);
        OMSdk.showInterstitialByInterval();
        assertEquals(2, count(EXAMPLE, "interstitial adSuccess"));
    }

    @Test
    public void loopTimerShowsTheInterstitial() throws InterruptedException {
        start();
        // Set after the first launch, so only later launches start a loop timer, and with both
        // cooldowns at 0 nothing else holds the ad back.
        OMConstants.startInterstitialCd = 0;
        OMConstants.interstitialCd = 0;
        OMConstants.loopInterstitialInterval = 3600; // its first run is at once, the next an hour on
        // Snapshot taken so that only timer threads created after it are examined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        start();
        awaitInterstitialShows(1);
        assertEquals(1, count(EXAMPLE, "interstitial adSuccess"));
        start(); // its timer takes over from the first
        awaitInterstitialShows(2);
        // java.util.Timer names its threads "Timer-n"; the third launch cancels the second
        // launch's timer, so one thread must be left running.
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).collect(Collectors.toList());
        // A cancelled timer thread takes a moment to exit, so this polls for up to 2 s before the
        // count is checked.
        for (int i = 0; i < 100 && timers.stream().filter(Thread::isAlive).count() > 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, count(EXAMPLE, "interstitial adSuccess"));
        assertEquals(1, timers.stream().filter(Thread::isAlive).count());
    }

    @Test
    public void rewardedVideoSucceedsOnceRewarded() throws JSONException {
        start();
        // An empty JSON object is valid input; a rewarded play logs success and one unified video
        // event.
        OMSdk.playVideo("{}");
        assertEquals(Collections.singletonList("video adSuccess"), log(EXAMPLE));
        assertEquals(1, count(FIREBASE, "logEvent 统一的视频打点"));
    }

    @Test
    public void rewardedVideoClosesUnrewardedFailsAndRejectsBadJson() throws JSONException {
        start();
        // A click and an early close give click and close but no success, because the reward was
        // never earned.
        RewardedVideoAd.clickNextAd();
        RewardedVideoAd.closeNextAdEarly();
        OMSdk.playVideo("{}");
        assertEquals(Arrays.asList("video adClick", "video adClose"), log(EXAMPLE));
        offline();
        OMSdk.playVideo("{}");
        assertEquals("video adFail", log(EXAMPLE).get(2));
        // A new process that starts offline loads no video, so a play fails and adds a fourth
        // entry.
        OMConstants.isAdPreload = false;
        start(); // offline: no video is ready
        assertFalse(RewardedVideoAd.isReady());
        OMSdk.playVideo("{}");
        assertEquals("video adFail", log(EXAMPLE).get(3));
        // Bad JSON throws before any ad callback runs, so the log still holds four entries.
        try {
            OMSdk.playVideo("not json");
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
            assertEquals(4, log(EXAMPLE).size());
        }
    }

    @Test
    public void pureModeShowsNoAdsAndRewardsAtOnce() throws JSONException {
        // Set before launch, so init never runs; interstitials and banners do nothing, and a video
        // reports success at once with no ad shown.
        OMSdk.setPureMode(true);
        start();
        OMSdk.showInterstitial();
        OMSdk.showBanner();
        assertFalse(log("OmAds").contains("init appKey=example-app-key"));
        assertTrue(log(EXAMPLE).isEmpty());
        OMSdk.playVideo("{}");
        assertEquals(Collections.singletonList("video adSuccess"), log(EXAMPLE));
    }

    @Test
    public void callJsReachesTheRegisteredCallBack() {
        start();
        // The name is passed to the callback the activity registered, which logs it with a "js "
        // prefix.
        JavaCallJs.CallJs("onAdReward");
        assertEquals(Collections.singletonList("js onAdReward"), log(EXAMPLE));
    }

    @Test
    public void eventsReachFirebaseAndTenjinOnlyWhenSwitchedOnAndStarted() {
        // Logged before start, this event is dropped; after start, each tracker's switch decides
        // whether an event gets through.
        OMSdk.firebaseEvent("before_start");
        start();
        OMSdk.firebaseEvent("level_1");
        OMSdk.tenjinEvent("level_1");
        OMConstants.firebaseSwitch = false;
        OMConstants.tenjinSwitch = false;
        OMSdk.firebaseEvent("level_2");
        OMSdk.tenjinEvent("level_2");
        assertEquals(0, count(FIREBASE, "logEvent before_start"));
        assertEquals(1, count(FIREBASE, "logEvent level_1"));
        assertEquals(0, count(FIREBASE, "logEvent level_2"));
        assertEquals(Arrays.asList("connect apiKey=example-tenjin-key", "eventWithName level_1"), log("TenjinSDK"));
    }

    @Test
    public void versionCheckAtStartUpOpensTheStorePageForAHigherVersion() throws InterruptedException {
        // The version shown after the "Current Version" label is 1.1, above the 1.0 that the next
        // test treats as equal.
        storePage = "<div><span>Current Version</span><span>1.1</span></div>";
        OMConstants.googleplayCheckSwitch = true;
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ExampleActivity activity = start();
        // The check runs on a plain thread named "Thread-n"; each new one is joined for up to 30 s
        // so the intent exists before it is read.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(30000);
            }
        }
        Intent store = shadowOf(activity).getNextStartedActivity();
        // No app handles market URIs here, so the https store page is opened.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void versionCheckPrefersTheMarketAppAndSkipsAnEqualVersion() {
        ExampleActivity activity = start();
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        // Once a store app resolves market URIs, the check opens the market link in place of the
        // web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market),
                ShadowResolveInfo.newResolveInfo("store", "com.android.vending", "Store"));
        storePage = "<p><b>Current Version</b><i>1.0</i></p>";
        new VersionCheckRunable().run();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The non-numeric entry is passed over and 2.0 is read, which is higher, so the market
        // link opens.
        storePage = "<p><b>Current Version</b><i>Varies with device</i><i>2.0</i></p>";
        new VersionCheckRunable().run();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void versionCheckLogsAFailedFetch() {
        ExampleActivity activity = start();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The failure is printed to stderr, not thrown, so stderr is captured to check it; with no
        // page set, the 404 reply makes the fetch fail.
        System.setErr(new PrintStream(printed, true));
        try {
            new VersionCheckRunable().run();
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("HttpStatusException"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reviewIsAskedOnTheFirstLaunchOnlyThenRateIsLogged() {
        // The review comes googleReviewTime seconds after launch: nothing one second before, then
        // a request and a launch of the flow, with one rate event.
        OMConstants.googleReviewSwitch = true;
        start();
        idle(OMConstants.googleReviewTime - 1);
        assertTrue(log("ReviewManager").isEmpty());
        idle(1);
        assertEquals(Arrays.asList("requestReviewFlow online=true", "launchReviewFlow ExampleActivity"), log("ReviewManager"));
        assertEquals(1, count(FIREBASE, "logEvent rate"));
        // A second launch asks for no review, so the two earlier lines stay the only ones.
        start();
        idle(OMConstants.googleReviewTime);
        assertEquals(2, log("ReviewManager").size());
    }

    @Test
    public void aFailedReviewRequestIsLogged() {
        OMConstants.googleReviewSwitch = true;
        start();
        // Going offline after launch but before the review time makes the request fail; the
        // failure is logged and no rate event is sent.
        offline();
        idle(OMConstants.googleReviewTime);
        assertEquals(1, count(OMConstants.LOGTAG, "创建评分请求失败"));
        assertEquals(0, count(FIREBASE, "logEvent rate"));
    }
}
