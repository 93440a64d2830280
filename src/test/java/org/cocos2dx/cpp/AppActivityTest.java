/*
 * Robolectric tests that launch AppActivity with the ad SDK stubs. They check CommonModule and the
 * ad flows through what the Android framework records: started intents, alert dialogs, window
 * flags, scheduled alarms, posted notifications and permission requests. Ads and some module work
 * answer by posting to the main looper, so tests call idle after an action before checking its
 * result. Native calls are counted from log lines under the native tag, and ShadowLog.reset limits
 * a count to what follows it. Tests change the default Locale and TimeZone, and restore puts them
 * back after each test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.facebook.ads.RewardedVideoAd;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.PackageGids.class)
public class AppActivityTest {

    /** As on a device, getPackageGids throws for a package that is not installed. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class PackageGids extends ShadowApplicationPackageManager {
        @Implementation
        protected int[] getPackageGids(String packageName) throws PackageManager.NameNotFoundException {
            // getPackageInfo throws NameNotFoundException for an unknown package, so the exception
            // passes straight through, and an installed package yields its gids.
            return getPackageInfo(packageName, 0).gids;
        }
    }

    /**
     * Captured when JUnit creates the instance for a test, before that test changes the defaults,
     * so restore can put them back and later tests are not affected.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone timeZone = TimeZone.getDefault();
    private AppActivity activity;
    private CommonModule module;

    /** The host launches AppActivity, and the main thread runs what the start set going. */
    private void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        // Read only after launch, because each onCreate puts a new module in the static field.
        module = AppActivity.commonModule;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.equals(message))
                return true;
        return false;
    }

    private static int nativeCalls(String message) {
        int calls = 0;
        // Each matching line under the native tag counts as one call of that native method; for
        // example, nativeTapjoyAdsComplete 5 is read as a call with amount 5.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("native"))
            if (item.msg.equals(message))
                calls++;
        return calls;
    }

    private static int rewards() {
        return nativeCalls("nativeUnityAdsComplete");
    }

    private String sharedText() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls read the
        // started activities in order. A share is expected to be a chooser wrapping the intent
        // whose EXTRA_TEXT is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private String startedUri() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void start() {
        launch();
        // Printed to show the start-up log; no assert depends on it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            System.out.println(item.tag + ": " + item.msg);

        assertTrue(logged("UnityAds - onInitializationComplete"));
        // After launch and idle every source is expected to be ready: both Unity placements, the
        // Facebook video, the AdMob ad and the AppLovin ad.
        assertTrue(module.mUnityAdsLoaded && module.mUnityAdsLoaded2);
        assertTrue(module.checkFacebookVideoAd());
        assertEquals(android.R.style.Theme_Material_Dialog_Alert, module.themeType);
        assertNotNull(activity.mAdmobRewardedVideoAd);
        assertTrue(activity.myIncent.isAdReadyToDisplay());
    }

    @Test
    public void versionComesFromThePackage() {
        launch();
        assertEquals("1.5.32", module.getAppVersion());
        assertEquals(125, module.getAppVersionNum());
    }

    @Test
    public void shareText() {
        launch();
        module.sendTestString("{\"a\":1}");
        assertEquals("{\"a\":1}", sharedText());
        // The image share is expected to carry a fixed status text rather than the path.
        module.shareImage("/sdcard/shot.png");
        assertEquals("The status update text", sharedText());
    }

    @Test
    public void sendGameSpeaksKoreanOnlyForKo() {
        launch();
        // The language is chosen from the default locale at call time, so switching the locale
        // between calls changes the text without relaunching.
        Locale.setDefault(Locale.KOREA);
        module.sendGame();
        assertTrue(sharedText().startsWith("제작왕 김포지 다운로드 "));
        Locale.setDefault(Locale.US);
        module.sendGame();
        assertTrue(sharedText().startsWith("Download "));
    }

    @Test
    public void openPages() {
        launch();
        // Review and update lead to the same store listing.
        module.openReviewPage();
        assertEquals("market://details?id=com.galrozo.blacksmithvip", startedUri());
        module.openUpdatePage();
        assertEquals("market://details?id=com.galrozo.blacksmithvip", startedUri());
        module.openFacebookPage();
        assertEquals("https://social.example/studio", startedUri());
        module.openNaverPage();
        assertEquals("http://community.example/forum", startedUri());
        module.openBerryMonsterStore();
        assertEquals("market://details?id=galrozo.berry", startedUri());
        module.callGalroZoGameList(activity);
        assertEquals("https://store.example/developer", startedUri());
    }

    @Test
    public void otherGameOpensOnlyWhenInstalled() {
        launch();
        // With the package not installed, the module reports 0 and opening starts nothing.
        assertEquals(0, module.isInstallBerryMonster());
        module.openBerryMonster();
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo berry = new PackageInfo();
        berry.packageName = "galrozo.berry";
        PackageManager packageManager = activity.getPackageManager();
        shadowOf(packageManager).installPackage(berry);
        ComponentName launcher = new ComponentName("galrozo.berry", "galrozo.berry.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Installing the package alone gives no launch intent; an activity with a MAIN and
        // LAUNCHER filter is added so the launch can resolve to it.
        shadowOf(packageManager).addActivityIfNotPresent(launcher);
        shadowOf(packageManager).addIntentFilterForActivity(launcher, filter);

        assertEquals(1, module.isInstallBerryMonster());
        module.openBerryMonster();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void networkStateNeedsAConnectedNetwork() {
        launch();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, module.checkNetworkState());
        // Wi-Fi that is present but DISCONNECTED must give 0; only a connected network gives 1.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(0, module.checkNetworkState());
    }

    @Test
    public void dialogs() {
        launch();
        module.alert("Saved");
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        module.complain(activity, "no network");
        assertEquals("Error: no network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The login text follows the default locale at call time: Korean for ko, English
        // otherwise.
        Locale.setDefault(Locale.KOREA);
        module.showLoginText();
        assertEquals("로그인 중입니다...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Locale.setDefault(Locale.US);
        module.showLoginText();
        assertEquals("Logging in ...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void screenStaysOnUntilTurnedOff() {
        launch();
        module.setScreenOn(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        module.setScreenOff(activity);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void localeAndTime() {
        launch();
        Locale.setDefault(Locale.KOREA);
        assertTrue(module.isKorean());
        // getChineseLangType gives 0 for simplified Chinese, 1 for traditional and 2 for any other
        // locale; isKorean is false for Chinese.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertFalse(module.isKorean());
        assertEquals(0, module.getChineseLangType());
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals(1, module.getChineseLangType());
        Locale.setDefault(Locale.US);
        assertEquals(2, module.getChineseLangType());

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        assertEquals(9, module.getTimeOffset());
        // St John's standard offset is -3:30, so -3 expects the half hour to be dropped toward
        // zero rather than floored to -4.
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
        assertEquals(-3, module.getTimeOffset());
        // Time 0 is UTC midnight at the epoch; 3 h 30 min earlier, in the St John's zone set
        // above, it reads as 8:30 PM on the evening before.
        assertEquals("69/12/31 8:30:00 PM", module.getDate(0));
    }

    @Test
    public void hexGivesTwoDigitsPerByte() {
        launch();
        // Each UTF-8 byte becomes two lower-case hex digits: A is 41, the tab is padded to 09, and
        // the Korean syllable's three bytes give ed959c, so five bytes make ten digits.
        assertEquals("4109ed959c", module.convertStringToHex("A\t한"));
    }

    @Test
    public void gameExitFinishesAndEndsTheProcess() {
        launch();
        module.gameExit(activity);
        assertTrue(activity.isFinishing());
        // Robolectric records the kill instead of ending the JVM, so the test can check that the
        // module killed its own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // Rewarded ads: every reward reaches the native side.

    @Test
    public void unityRewardedAd() {
        // showUnityAds and showUnityVideoAds each give one reward, and the placement is loaded
        // again after the first show.
        launch();
        assertTrue(module.isUnityAdsReady());
        module.showUnityAds();
        idle();
        assertEquals(1, rewards());
        assertTrue(module.mUnityAdsLoaded);
        module.showUnityVideoAds();
        idle();
        assertEquals(2, rewards());
    }

    @Test
    public void unityRewardedAdNotLoadedOnlyLoads() {
        launch();
        // The first call shows the loaded ad. The second, made before that show finishes, finds no
        // loaded ad and only starts a load. The result is one reward, with the placement loaded
        // again after idle.
        module.showUnityAds();
        module.showUnityAds();
        assertFalse(module.isUnityAdsReady());
        idle();
        assertEquals(1, rewards());
        assertTrue(module.mUnityAdsLoaded);
    }

    @Test
    public void unityLoadBeforeInitializationFails() {
        // Only create() runs and the looper is not idled, so Unity Ads initialization has not
        // finished when an ad is requested; the failure must be logged and give no reward.
        activity = Robolectric.buildActivity(AppActivity.class).create().get();
        module = AppActivity.commonModule;
        module.showUnityAds();
        idle();
        assertTrue(logged("UnityAds - Unity Ads failed to load ad for rewardedVideo with error: [INITIALIZE_FAILED] Unity Ads is not initialized"));
        assertEquals(0, rewards());
    }

    @Test
    public void unityShowWhileShowingFailsWithoutReload() {
        launch();
        module.showUnityAds();
        // Asked while the rewarded ad is still showing, the second placement must fail with
        // ALREADY_SHOWING and, as the flag below checks, not be reloaded.
        module.showUnityNotRewardedAds();
        idle();
        assertTrue(logged("UnityAds.UnityAdsShowError.ALREADY_SHOWING !!!"));
        assertEquals(1, rewards());
        assertFalse(module.mUnityAdsLoaded2);
    }

    @Test
    public void unityAdWithoutReward() {
        launch();
        // The non-rewarded placement completes with no native reward and is loaded again.
        module.showUnityNotRewardedAds();
        idle();
        assertTrue(logged("UnityAds - onUnityAdsShowComplete: video"));
        assertEquals(0, rewards());
        assertTrue(module.mUnityAdsLoaded2);
    }

    @Test
    public void tapjoyFlagIsUsedOnceAndNotLeftBehind() {
        launch();
        module.showUnityAdsForTapjoy();
        idle();
        // A Tapjoy show reports amount 5 to native code instead of the ordinary reward, and the
        // plain show after it is ordinary again.
        assertEquals(1, nativeCalls("nativeTapjoyAdsComplete 5"));
        module.showUnityAds();
        idle();
        assertEquals(1, rewards());

        // A Tapjoy request made while an ad is still showing, or right after initUnityAds runs
        // again, must not leave the Tapjoy flag set: the next plain show still counts as an
        // ordinary reward, and the Tapjoy count stays at 1.
        module.showUnityAds();
        module.showUnityAdsForTapjoy();
        idle();
        module.showUnityAds();
        idle();
        assertEquals(3, rewards());

        module.initUnityAds();
        module.showUnityAdsForTapjoy();
        idle();
        module.showUnityAds();
        idle();
        assertEquals(4, rewards());
        assertEquals(1, nativeCalls("nativeTapjoyAdsComplete 5"));
    }

    @Test
    public void facebookRewardedAdReloadsForTheStoredPlacement() {
        launch();
        // Kept so the test can check that the shown ad object is replaced by a new one, loaded for
        // the placement passed to showFacebookVideoAd.
        RewardedVideoAd shown = module.facebookVideoAd;
        module.showFacebookVideoAd(1);
        idle();
        assertEquals(1, rewards());
        assertTrue(logged("FacebookAds - facebookVideoAd show"));
        assertEquals(1, module.facebookAdsPlacement);
        assertNotSame(shown, module.facebookVideoAd);
        assertTrue(module.checkFacebookVideoAd());
    }

    @Test
    public void facebookNotLoadedFallsBackToOtherAds() {
        launch();
        // With the Facebook ad destroyed, the request is expected to log the fallback and still
        // give one reward through another source.
        module.facebookAdDestroy();
        module.showFacebookVideoAd(0);
        idle();
        assertTrue(logged("showAdmobAds"));
        assertTrue(logged("FacebookAds - facebookVideoAd not loaded"));
        assertEquals(1, rewards());
    }

    /** Starts afresh with only the given sources ready, then asks for any rewarded ad. */
    private String otherAds(boolean admob, boolean unity, boolean facebook, boolean appLovin) {
        launch();
        if (!admob)
            activity.mAdmobRewardedVideoAd = null;
        if (!unity)
            module.mUnityAdsLoaded = false;
        if (!facebook)
            module.facebookAdDestroy();
        // A fresh AppLovin instance has never been preloaded, so it reports no ad ready.
        if (!appLovin)
            activity.myIncent = AppLovinIncentivizedInterstitial.create(activity);
        int enabled = module.getUnityAdsEnable();
        // Cleared after getUnityAdsEnable, so only logs from showOtherAds count, both the show
        // line and the native reward count.
        ShadowLog.reset();
        module.showOtherAds();
        idle();
        String shown = "none";
        // The last AppActivity line starting with show names the source used; the result reads as
        // the enabled flag, the source and the reward count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity"))
            if (item.msg.startsWith("show"))
                shown = item.msg;
        return enabled + " " + shown + " " + rewards();
    }

    @Test
    public void anyRewardedAd() {
        assertEquals("1 showAdmobAds 1", otherAds(true, true, true, true));
        // Non-null again because dismissing the shown AdMob ad started a new load.
        assertNotNull(activity.mAdmobRewardedVideoAd);
    }

    @Test
    public void otherAdsFollowTheirOrder() {
        // AdMob comes first. Without it, AppLovin or Unity is taken ahead of Facebook, and with
        // nothing ready getUnityAdsEnable gives 0 and nothing shows.
        assertEquals("1 showAppLovinAds 1", otherAds(false, false, true, true));
        assertTrue(activity.myIncent.isAdReadyToDisplay());
        assertEquals("1 showUnityAds 1", otherAds(false, true, true, false));
        assertEquals("1 showfacebookVideoAd 1", otherAds(false, false, true, false));
        assertEquals("0 none 0", otherAds(false, false, false, false));
        // With both Unity and AppLovin ready, either may be chosen; the test does not fix their
        // order.
        assertTrue(Arrays.asList("1 showUnityAds 1", "1 showAppLovinAds 1").contains(otherAds(false, true, false, true)));
    }

    // Local push

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String firePush() {
        // Firing the alarm sends the broadcast to LocalPush, and idle lets it post the
        // notification. The notification is read under id 7, the push_id passed to addLocalPush.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        return shadowOf(notifications()).getNotification(7).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void localPushShowsItsTextUnderItsId() {
        launch();
        long now = System.currentTimeMillis();
        module.addLocalPush("Your sword is ready", 3600, 7);
        // 3600 seconds must become 3,600,000 ms; the extra 60 s allows for time passing between
        // now and the scheduling.
        long delay = alarms().peekNextScheduledAlarm().triggerAtTime - now;
        assertTrue(delay >= 3600_000L && delay < 3660_000L);
        assertEquals("Your sword is ready", firePush());
        module.removeNotification();
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void localPushThirtyDaysAhead() {
        launch();
        long now = System.currentTimeMillis();
        // 30 days is 2,592,000 seconds. Times 1000 that is 2,592,000,000 ms, above the int maximum
        // of 2,147,483,647, so this passes only when the conversion to milliseconds is done in
        // long arithmetic.
        module.addLocalPush("Come back", 30 * 24 * 3600, 7);
        long delay = alarms().peekNextScheduledAlarm().triggerAtTime - now;
        assertTrue(delay >= 2592000_000L && delay < 2592060_000L);
    }

    @Test
    public void reschedulesLocalPushShowsTheNewText() {
        launch();
        module.addLocalPush("old", 60, 7);
        module.addLocalPush("new", 120, 7);
        // A second push with the same id replaces the first alarm instead of adding one, and its
        // broadcast carries the new text.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals("new", firePush());
    }

    // Permissions

    private ShadowActivity.PermissionsRequest request() {
        return shadowOf(activity).getLastRequestedPermission();
    }

    /**
     * The phone-state group is requested as these three permissions in this order; the tests
     * compare with Arrays.equals, so the order matters.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void readPhoneStateIsRequested() {
        launch();
        module.checkPermissionReadPhoneState();
        assertTrue(Arrays.equals(PHONE_STATE, request().requestedPermissions));
        assertEquals(CommonModule.REQUEST_PERMISSION, request().requestCode);
    }

    private void clickOk() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rationale dialog's OK is the neutral button; idle runs what the click posts.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
    }

    @Test
    public void getAccountsBranches() {
        launch();
        PackageManager packageManager = activity.getPackageManager();
        // With no rationale due, a request is made at once with REQUEST_PERMISSION_ALWAYS_NO.
        module.checkPermissionGetAccounts();
        assertEquals(CommonModule.REQUEST_PERMISSION_ALWAYS_NO, request().requestCode);

        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        module.checkPermissionGetAccounts();
        // With a rationale due, no new request is made yet, so the last one is still the earlier
        // request; only OK in the dialog requests GET_ACCOUNTS with REQUEST_PERMISSION.
        assertEquals(CommonModule.REQUEST_PERMISSION_ALWAYS_NO, request().requestCode);
        clickOk();
        assertEquals(CommonModule.REQUEST_PERMISSION, request().requestCode);
        assertEquals(Manifest.permission.GET_ACCOUNTS, request().requestedPermissions[0]);

        module.callRequestPermission(1);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        module.checkPermissionGetAccounts();
        // After callRequestPermission(1) and the grant, the last recorded request is the
        // phone-state group.
        assertTrue(Arrays.equals(PHONE_STATE, request().requestedPermissions));
    }

    @Test
    public void readPhoneStateBranches() {
        launch();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        module.checkPermissionReadPhoneState();
        // With a rationale due, nothing is requested until the dialog's OK is clicked.
        assertNull(request());
        clickOk();
        assertTrue(Arrays.equals(PHONE_STATE, request().requestedPermissions));

        module.callRequestPermission(0);
        shadowOf(activity.getApplication()).grantPermissions(PHONE_STATE);
        module.checkPermissionReadPhoneState();
        // After callRequestPermission(0) and the grant, the last recorded request is GET_ACCOUNTS.
        assertEquals(Manifest.permission.GET_ACCOUNTS, request().requestedPermissions[0]);
    }

    @Test
    public void permissionAlertYesOpensThisAppsSettings() {
        launch();
        module.showPermissionAlertCallback("Permission", "Allow it in the settings", "Yes", "No");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The settings screen is started for a result, so its request code can be checked along
        // with the package URI.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());
        assertEquals(CommonModule.REQ_CODE_REQUEST_SETTING, started.requestCode);
    }
}
