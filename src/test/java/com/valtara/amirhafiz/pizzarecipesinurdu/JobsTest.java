/*
 * Drives each user-facing job of the app under Robolectric. launch builds MainActivity from the
 * package's launcher intent and waits until the home list has an adapter. The other helpers bind
 * rows, start the player from a clicked icon, and read back what the WebView, shadows and shared
 * preferences recorded. Fetches and image loads run off the main thread, so every step that
 * depends on one goes through waitFor. MainActivity's static fields (VideoID, AdCounter,
 * mInterstitialAd) outlive any one activity, which is why launch zeroes AdCounter and
 * countInterstitials installs a fresh listener in each test that counts ads.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.valtara.amirhafiz.pizzarecipesinurdu.Fragments.WatchHighlights;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.MainAPIHit;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.MyBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Each job of the app, started from its launcher activity against the stand-in server (stubs/youtube). */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * These are the home list's titles in order. Index 0 is the row played in the player tests,
     * and index 1 is the row favourited from the home list.
     */
    static final List<String> HOME_TITLES = Arrays.asList("Best Mehndi Dance Performance of All Time",
            "Top 10 Mehndi Dances", "Mehndi Night Dance by the Groom's Friends", "Bridal Entry Dance Performance",
            "Wedding Highlights from Karachi", "Mehndi Dance Practice Session", "Easy Mehndi Design for Beginners",
            "Classic Bhangra Performance", "Sangeet Night Dance Battle");

    /**
     * This is incremented by the listener from countInterstitials. JUnit makes a new instance per
     * test, so it starts at 0 in each one.
     */
    int mInterstitialsShown;

    /** Lets background work finish; Picasso's dispatcher waits on the main looper's clock. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // This polls at most 200 times, each with 50 ms of real sleep for background threads and
        // 50 ms of main-looper time. A step therefore gets about 10 seconds of wall time.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The final check makes a timeout fail here, rather than letting the test go on with
        // unfinished data.
        assertTrue(done.call());
    }

    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The list only gets an adapter once MainAPIHit's onPostExecute calls showVideos, so this
        // waits for the first successful fetch.
        waitFor(() -> homeList(activity).getAdapter() != null);
        // AdCounter is static, so it is reset here so that every test counts share and menu taps
        // from 0.
        MainActivity.AdCounter = 0;
        return activity;
    }

    static ListView homeList(MainActivity activity) {
        return activity.findViewById(R.id.watch_highlights);
    }

    static ListView relatedList(YouTubePlayerActivity player) {
        return player.findViewById(R.id.related_videos_list);
    }

    /** Binds the row at position through the list's own adapter. */
    static View row(ListView list, int position, int viewId) {
        // A null convertView makes the adapter build a new, detached row on each call, so any
        // position can be bound, whether or not it is on screen.
        return list.getAdapter().getView(position, null, list).findViewById(viewId);
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // items_tv_name is the title view in the rows of both the home list and the related
            // list, so this helper serves both.
            titles.add(((TextView) row(list, i, R.id.items_tv_name)).getText().toString());
        }
        return titles;
    }

    static YouTubePlayerActivity play(MainActivity activity, View icon) throws Exception {
        icon.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started activities, so the player is built by hand from the
        // captured intent.
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, started).setup().get();
        waitFor(() -> relatedList(player).getAdapter() != null);
        return player;
    }

    static String playing(YouTubePlayerActivity player) {
        // The shadow keeps the last URL passed to loadUrl, which is how the tests read what the
        // player is playing.
        return shadowOf((android.webkit.WebView) player.findViewById(R.id.player_web_view)).getLastLoadedUrl();
    }

    void countInterstitials() {
        // InterstitialAd, as built here, calls onAdClosed as soon as a loaded ad is shown, so each
        // increment marks one show. Reloading keeps the ad ready for the next one.
        MainActivity.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialsShown++;
                MainActivity.mInterstitialAd.loadAd(null);
            }
        });
    }

    static String prefs(Context context, String key) {
        // A key that was never written reads as an empty string, so an unsaved choice fails the
        // equality checks instead of throwing.
        return context.getSharedPreferences("MY_PREFS_LATEST_SOCCER", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The start job; the README's start command runs it to print what the first screen shows. */
    @Test
    public void startShowsDisclaimerOverHomeListUntilOk() throws Exception {
        MainActivity activity = launch();
        // The disclaimer opens during launch, so at this point it is the latest dialog.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        System.out.println("Disclaimer: " + activity.getString(R.string.disclaimer));
        List<String> titles = titles(homeList(activity));
        for (String title : titles) {
            System.out.println("Listed: " + title);
        }
        assertEquals(HOME_TITLES, titles);
        ImageView thumbnail = homeList(activity).getChildAt(0).findViewById(R.id.items_thumbnail);
        // The thumbnail shows the loading placeholder until its image arrives, which needs the
        // looper time that waitFor supplies.
        waitFor(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.loading);

        // Back leaves the disclaimer open. Only its OK view closes it, and that also stores
        // disclaimer_txt as true.
        disclaimer.onBackPressed();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.main_Act_ok_tv).performClick();
        assertFalse(disclaimer.isShowing());
        assertEquals("true", prefs(activity, "disclaimer_txt"));
        launch();
        // Once OK has been stored, a second launch opens no new dialog, so the latest dialog is
        // still the first one.
        assertSame(disclaimer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedFetchShowsToastAndKeepsList() throws Exception {
        MainActivity activity = launch();
        Adapter shown = homeList(activity).getAdapter();
        // WatchHighlights sits in the child manager of the home_frg fragment, so it is reached
        // through both managers.
        WatchHighlights highlights = (WatchHighlights) activity.getSupportFragmentManager().findFragmentByTag("home_frg")
                .getChildFragmentManager().findFragmentById(R.id.watch_highlights);
        // This URL carries no key parameter, a request the search refuses. fetch therefore returns
        // null, and onPostExecute shows the toast without touching the adapter.
        new MainAPIHit(highlights).execute("https://www.googleapis.com/youtube/v3/search?part=snippet&q=mehndi");
        waitFor(() -> "Check your Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(shown, homeList(activity).getAdapter());
    }

    @Test
    public void playShowsRelatedVideosAndPlaysTappedOne() throws Exception {
        MainActivity activity = launch();
        // The play icon on home row 0 starts YouTubePlayerActivity for that row's video.
        YouTubePlayerActivity player = play(activity, row(homeList(activity), 0, R.id.related_vid_play_video));
        assertEquals("https://www.youtube.com/embed/aB3dE5gH7j1", playing(player));
        List<String> related = titles(relatedList(player));
        assertEquals("Top 10 Mehndi Dances", related.get(0));
        // The video being played is left out of its own related list.
        assertFalse(related.contains(HOME_TITLES.get(0)));

        Adapter first = relatedList(player).getAdapter();
        // A thumbnail tap plays in the same player. The embed URL changes at once, but the related
        // list only changes when the new fetch lands, hence the wait for a different adapter.
        row(relatedList(player), 0, R.id.items_thumbnail).performClick();
        assertEquals("https://www.youtube.com/embed/Zx9Cv7Bn5M3", playing(player));
        waitFor(() -> relatedList(player).getAdapter() != first);
        // The first home video, left out before, is now related. The video now playing, which was
        // related row 0, is gone.
        assertTrue(titles(relatedList(player)).contains(HOME_TITLES.get(0)));
        assertFalse(titles(relatedList(player)).contains("Top 10 Mehndi Dances"));
    }

    @Test
    public void favouritesFromBothListsAreListedAndPlay() throws Exception {
        MainActivity activity = launch();
        // One video is favourited from each list: home row 1, and related row 2 of the first home
        // video.
        row(homeList(activity), 1, R.id.related_vid_fav_icon).performClick();
        YouTubePlayerActivity player = play(activity, row(homeList(activity), 0, R.id.related_vid_play_video));
        row(relatedList(player), 2, R.id.related_vid_fav_icon).performClick();

        // Robolectric's networks carry no type name, which a device's always do.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Until the networks have type names, the favourites menu does not open the list.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(network.getType()));
        }
        shadowOf(activity).clickMenuItem(R.id.menu_item_fav);
        shadowOf(Looper.getMainLooper()).idle();
        // Favourites returns a bare ListView from onCreateView, so the fragment's root view is the
        // list itself.
        ListView favourites = (ListView) activity.getSupportFragmentManager().findFragmentByTag("fav_fgr").getView();
        List<Object> kept = new ArrayList<>();
        for (int i = 0; i < favourites.getAdapter().getCount(); i++) {
            kept.add(favourites.getAdapter().getItem(i));
        }
        // keep stores by video id, so two distinct videos give exactly two entries.
        assertEquals(2, kept.size());
        assertTrue(kept.contains(HOME_TITLES.get(1)));
        // getAll has no fixed order, so the row is looked up by title rather than assumed.
        int position = kept.indexOf("Wedding Highlights from Karachi");
        // The click puts that row's id into VideoID, because the id list runs parallel to the
        // titles, and starts the player.
        favourites.performItemClick(null, position, position);
        assertEquals("Rt6Yu8Io0P2", MainActivity.VideoID);
        assertEquals(YouTubePlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back pops the favourites fragment, and the looper has to run for the removal to show in
        // the lookup.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fav_fgr"));

        // With every network marked disconnected, the same menu shows the connection toast and
        // never adds the fragment.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(false);
        }
        shadowOf(activity).clickMenuItem(R.id.menu_item_fav);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fav_fgr"));
    }

    @Test
    public void shareOpensChooserWithWatchLinkAndEveryThirdTapShowsInterstitial() throws Exception {
        MainActivity activity = launch();
        countInterstitials();
        View share = row(homeList(activity), 1, R.id.related_vid_share_icon);
        // Taps 1 and 2 show no interstitial and tap 3 shows the first one, so the counter reads 0,
        // 0, 1. Every tap still opens a chooser whose send intent carries row 1's watch link.
        for (int tap = 1; tap <= 3; tap++) {
            share.performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=Zx9Cv7Bn5M3"));
            assertEquals(tap == 3 ? 1 : 0, mInterstitialsShown);
        }
    }

    Dialog openNotificationDialog(MainActivity activity, int checkedId) {
        shadowOf(activity).clickMenuItem(R.id.menu_item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // -1 is RadioGroup's value for no checked button. Callers pass it before any choice is
        // saved, and pass rdb_on once "on" is stored.
        assertEquals(checkedId, ((RadioGroup) dialog.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        return dialog;
    }

    @Test
    public void notificationSettingStoresChoiceAndStartsOrCancelsWeeklyAlarm() throws Exception {
        MainActivity activity = launch();
        countInterstitials();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        Dialog dialog = openNotificationDialog(activity, -1);
        // With AdCounter at 0, a single open of this menu already shows an interstitial, unlike
        // share, which needs three taps.
        assertEquals(1, mInterstitialsShown);
        dialog.findViewById(R.id.main_Act_notificatoins_ok_tv).performClick();
        assertFalse(dialog.isShowing());
        // OK with nothing checked closes the dialog and schedules nothing.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        dialog = openNotificationDialog(activity, -1);
        dialog.findViewById(R.id.rdb_on).performClick();
        dialog.findViewById(R.id.main_Act_notificatoins_ok_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("on", prefs(activity, "checked"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which is one week between repeats.
        assertEquals(7L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        // The first trigger falls at 10:30 local time, which is 10 × 60 + 30 = 630 minutes into
        // the day.
        assertEquals(10 * 60 + 30, first.get(Calendar.HOUR_OF_DAY) * 60 + first.get(Calendar.MINUTE));
        assertEquals(MyBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        dialog = openNotificationDialog(activity, R.id.rdb_on);
        dialog.findViewById(R.id.rdb_off).performClick();
        dialog.findViewById(R.id.main_Act_notificatoins_cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // Cancel discards the switch to off, so the one weekly alarm stays scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());

        dialog = openNotificationDialog(activity, R.id.rdb_on);
        dialog.findViewById(R.id.rdb_off).performClick();
        dialog.findViewById(R.id.main_Act_notificatoins_ok_tv).performClick();
        assertEquals("off", prefs(activity, "checked"));
        // OK with off stores "off" and removes the alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void weeklyAlarmPostsReminderThatOpensMainActivity() throws Exception {
        MainActivity activity = launch();
        // startAlert is called directly, so the test does not depend on a saved choice. Sending
        // the alarm's PendingIntent delivers the broadcast once the looper idles.
        activity.startAlert();
        shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The receiver always posts with id 0, so a single alarm gives a single notification.
        assertEquals(1, posted.size());
        assertEquals(activity.getString(R.string.app_name), shadowOf(posted.get(0)).getContentTitle());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
