/*
 * Hosts the app's fragments, runs the banner and interstitial ads, and manages a weekly reminder
 * alarm. onCreate starts AdMob and loads a banner and an interstitial, which reloads after each
 * close. It builds the PendingIntent for MyBroadcastReceiver and shows a disclaimer until its OK
 * has been tapped once. It then puts HomeFragment into contentPanel. The options menu opens
 * Favourites when a network is connected. It also opens a notification dialog whose choice is
 * saved in shared preferences and starts or cancels the repeating alarm. The static fields are
 * shared with other classes such as the list adapter, and they hold the state of the latest
 * created activity.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valtara.amirhafiz.pizzarecipesinurdu.Fragments.Favourites;
import com.valtara.amirhafiz.pizzarecipesinurdu.Fragments.HomeFragment;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.MyBroadcastReceiver;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

  /**
   * Set to this activity in onCreate; the dialogs here are built with it.
   */
  public static Context mContext;
  /**
   * Raised by the adapter's share taps, which use it to show the interstitial on every third tap.
   */
  public static int AdCounter = 0;

  public final String API_KEY = "YOUR_API_KEY";
  public String QuerySting = "all time best mehndi dance performance";
  /**
   * Built once when the object is created. Field initializers run in order, so QuerySting is
   * already set here, and later changes to QuerySting don't reach this string. The fields
   * parameter limits each result to the video id and chosen snippet values.
   */
  public final String BASE_URL =
      "https://www.googleapis.com/youtube/v3/search?part=snippet&q="
          + QuerySting
          + "&type=video&videoCategoryId=17&maxResults=50&key="
          + API_KEY
          + "&fields=items(id(videoId),snippet(title,description,channelTitle,thumbnails(default(url))))";
  public static String VideoID;

  /**
   * Static so the list adapter can show it from its share handler.
   */
  public static InterstitialAd mInterstitialAd;
  // Advertisements code
  private AdView mAdView;
  // For Alarm Manager
  private PendingIntent pendingIntent;
  // Shared Preferences
  SharedPreferences prefs;
  SharedPreferences.Editor editor;

  /**
   * Kept as fields because the click listeners inside the dialogs need to cancel them.
   */
  Dialog DisclaimerDialog;

  Dialog NotificationDialog;

  private RadioGroup radioNotificationGroup;
  private RadioButton radioNotificationButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must be assigned before the disclaimer dialog below, which is built with mContext.
    mContext = this;

    // Admob configurations
    MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.add_mob_app_id));
    // For banner Advertisement
    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
    // For interstittial Advertiisement
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getResources().getString(R.string.add_mob_intercial_id));
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    }
    // Add listener to listening events of an intertistial add
    mInterstitialAd.setAdListener(
        new AdListener() {
          @Override
          public void onAdClosed() {
            // Load the next interstitial.
            requestNewInterstitial();
          }
        });
    requestNewInterstitial();
    // Notification Configuration
    Intent intentAlarm = new Intent(MainActivity.this, MyBroadcastReceiver.class);
    // startAlert and cancelAlert both use this one PendingIntent, so the cancel removes exactly
    // the alarm that was scheduled.
    pendingIntent = PendingIntent.getBroadcast(this, 0, intentAlarm, 0);

    // For shared Prefrences
    prefs = getSharedPreferences("MY_PREFS_LATEST_SOCCER", Context.MODE_PRIVATE);
    // Defaults to "", so the disclaimer appears on every launch until the OK handler stores
    // "true".
    String disclaimer_txt = prefs.getString("disclaimer_txt", "");
    if (!disclaimer_txt.equals("true")) {
      DisclaimerDialog = new Dialog(mContext);
      DisclaimerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      DisclaimerDialog.setContentView(R.layout.disclaimer_dialog);
      // Not cancelable, so the OK view is the only way to dismiss it and record acceptance.
      DisclaimerDialog.setCancelable(false);
      DisclaimerDialog.show();

      TextView main_Act_ok_tv = DisclaimerDialog.findViewById(R.id.main_Act_ok_tv);
      main_Act_ok_tv.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              editor =
                  getSharedPreferences("MY_PREFS_LATEST_SOCCER", Context.MODE_PRIVATE).edit();
              editor.putString("disclaimer_txt", "true");
              // commit writes synchronously, so the flag is saved before the dialog closes.
              editor.commit();
              DisclaimerDialog.cancel();
            }
          });
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Replaced without a back stack entry, so Home is the root screen.
    fragmentManager.beginTransaction().replace(R.id.contentPanel, new HomeFragment(), "home_frg").commit();
  }

  public void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.main_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_item_fav:
        if (isNetworkAvailable()) {
          FragmentManager fragmentManager = getSupportFragmentManager();
          // Added to the back stack so that Back returns to the Home fragment.
          fragmentManager.beginTransaction().replace(R.id.contentPanel, new Favourites(), "fav_fgr")
              .addToBackStack("fav_fgr")
              .commit();
        }else {
          Toast.makeText(this, "Check your Internet Connection", Toast.LENGTH_LONG).show();
        }
        break;
      case R.id.menu_item:
        if (mInterstitialAd.isLoaded()) {
          mInterstitialAd.show();
        }
        // A new dialog is built on each menu tap, and the field then points to the newest one.
        NotificationDialog = new Dialog(mContext);
        NotificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NotificationDialog.setContentView(R.layout.notification_dialog);
        NotificationDialog.setCancelable(false);
        NotificationDialog.show();

        radioNotificationGroup = NotificationDialog.findViewById(R.id.radioGroup);

        prefs = getSharedPreferences("MY_PREFS_LATEST_SOCCER", Context.MODE_PRIVATE);

        // With no stored choice ("" by default), the radio group keeps its layout default.
        String checked_btn = prefs.getString("checked", "");
        if (!checked_btn.isEmpty()) {
          if (checked_btn.equals("off")) {

            radioNotificationGroup.check(R.id.rdb_off);
          } else if (checked_btn.equals("on")) {

            radioNotificationGroup.check(R.id.rdb_on);
          }
        }

        TextView main_Act_notificatoins_cancel_tv = NotificationDialog.findViewById(R.id.main_Act_notificatoins_cancel_tv);
        main_Act_notificatoins_cancel_tv.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                NotificationDialog.cancel();
              }
            });

        TextView main_Act_notificatoins_ok_tv = NotificationDialog.findViewById(R.id.main_Act_notificatoins_ok_tv);

        main_Act_notificatoins_ok_tv.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // get selected radio button from radioGroup
                int selectedId = radioNotificationGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioNotificationButton = NotificationDialog.findViewById(selectedId);

                editor = getSharedPreferences("MY_PREFS_LATEST_SOCCER", Context.MODE_PRIVATE).edit();
                // Stores the lowercased label text, or "" when no button is chosen. The restore code
                // above compares it with "on" and "off", so the labels must read On and Off in some letter case.
                editor.putString("checked", radioNotificationButton == null ? "" : radioNotificationButton.getText().toString().toLowerCase());
                editor.commit();

                // Chooses by button id, not by the saved text. With no selection, the id is -1,
                // which takes the cancel branch.
                if (selectedId == R.id.rdb_on) {

                  startAlert();
                } else {
                  cancelAlert();
                }
                NotificationDialog.cancel();
              }
            });

        break;
    }
    // Every menu item is reported as handled, including ids with no case above.
    return true;
  }

  public void cancelAlert() {

    // Stops the repeating alarm by cancelling the PendingIntent
    // that was passed to the AlarmManager.
    AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    manager.cancel(pendingIntent);
  }

  // Starts the YouTube player activity.
  public void callInflateActivity() {
    Intent i = new Intent(MainActivity.this, YouTubePlayerActivity.class);
    startActivity(i);
  }

  // This is the method that we will use to start the ALarmManager.
  public void startAlert() {
    AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

    // Today's date with the clock set to 10:30; seconds and milliseconds stay as they are now. If
    // 10:30 has already passed today, the first trigger time lies in the past.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // set calendar to 10:30 am
    calendar.set(Calendar.HOUR_OF_DAY, 10);
    calendar.set(Calendar.MINUTE, 30);
    //interval must be one week
    long interval = 7 * 24 * 60 * 60 * 1000;

    // schedule the alarm to be delivered after every week
    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
  }

  public boolean isNetworkAvailable() {
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    // Only networks whose type name is WIFI or MOBILE, in any letter case, are checked; other
    // types never count as connected.
    for (NetworkInfo ni : netInfo) {
      if (ni.getTypeName().equalsIgnoreCase("WIFI")) if (ni.isConnected()) haveConnectedWifi =
          true;
      if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
        if (ni.isConnected()) haveConnectedMobile = true;
    }
    // True as soon as either kind is connected. With no networks listed, both flags stay false.
    return haveConnectedWifi || haveConnectedMobile;
  }
}
