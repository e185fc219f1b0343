/*
 * Runs the main screen of a vehicle lookup app. The user enters a plate and a ten-digit mobile
 * number, and the plate is first looked up on a carInfo JSON endpoint. When that gives nothing
 * usable, a form session scraped from the parivahan.gov.in JSF page requests an SMS OTP, and the
 * page returned for that OTP is parsed and shown. Network work runs in AsyncTask subclasses that
 * share the activity's OkHttpClient, its in-memory cookie jar and the FormState scraped by
 * OtpRequestTask, so the page GET, the OTP request and the OTP submit must run in that order. A
 * two-page ViewPager lists recent lookups stored as files under filesDir/recents, newest first,
 * and trending entries from a server feed, with native ad rows inserted between items. Remote
 * config flags gate ads and dialogs, and a bound in-app billing service sells a pro_pack product
 * whose purchase or restore hides ads through removeAds.
 */
package com.sylavik.carinfo;

import android.Manifest.permission;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.d;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.k;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Plate field. submitSearch rewrites it to the upper-case alphanumeric form, and
     * VehicleDataTask and the OTP retry path later read the plate back from here rather than from
     * a parameter.
     */
    EditText plateInput;

    /**
     * Built inside the runnable that onCreate posts, so it is null until that runnable has run.
     * The one instance serves the lookup, trending and parivahan calls, and its MemoryCookieJar
     * carries the form session from the page GET into the two POSTs that follow.
     */
    OkHttpClient httpClient;

    /**
     * Created only for non-pro users when the show_interstitial flag is set, and null otherwise;
     * the OTP dialog button checks for null before using it.
     */
    com.google.android.gms.ads.g interstitialAd;

    /**
     * Mobile number field, refilled at startup from the "mob" preference that submitSearch saves
     * on each valid search.
     */
    EditText mobileInput;

    /**
     * Points at the OTP field of the most recent OTP dialog. onOtpRequested sets it, and
     * otpReceiver writes an incoming code into it.
     */
    EditText otpInput;

    /**
     * Main-screen banner; it is loaded only when not pro, and removeAds hides it.
     */
    AdView bannerAd;


    /**
     * Non-null only while the billing binding is connected: serviceConnection sets and clears it,
     * the billing tasks catch the exception raised when it is null, and onDestroy unbinds only
     * when it is set.
     */
    com.a.a.a.a_2 billingService;
    /**
     * Drawer entry for the pro upgrade, hidden at startup when isPro is already true and again in
     * removeAds.
     */
    MenuItem goProItem;
    Analytics analytics;
    Button searchButton;

    /**
     * Holds the two pager pages added during setup: recents at position 0 and trending at position
     * 1.
     */
    CarPagerAdapter pagerAdapter = null;

    /**
     * After setup, both fields point at the recentsHolder view inside their own pager page. Rows
     * are added with a 1dp divider after each row except the last, and ad rows are inserted
     * between them.
     */
    ViewGroup recentsContainer,trendingContainer;

    ViewGroup trendingGroup;

    /**
     * Preferences file "mob", holding the last validated mobile number under the key "mob".
     */
    SharedPreferences mobPrefs;

    RelativeLayout rootLayout;

    /**
     * Shared by VehicleDataTask runs. onDataFetched treats a dialog that is no longer showing as
     * an abandoned search and stops there.
     */
    ProgressDialog loadingDialog;

    /**
     * Loaded from SessionPrefs during setup and set by removeAds. Banner loading, interstitial
     * creation, native ad placement and the recents count-based pro offer all check it.
     */
    Boolean isPro = false;
    /**
     * Each becomes non-null once its ad row has been placed, which stops populateTrending from
     * placing another. nativeAdFirst goes into the recents list and nativeAdSecond into the
     * trending list.
     */
    k nativeAdFirst, nativeAdSecond;

    /**
     * Scales dp by densityDpi / 160 (DENSITY_DEFAULT) and truncates the result: 64dp on a 480dpi
     * screen gives 64 × 3 = 192px, and 1dp on a 240dpi screen gives 1.5, cut to 1.
     */
    public static int dpToPx(float dp,Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int)(dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    /**
     * Upper-cases the first character and lower-cases every later character whose predecessor is
     * not whitespace; a character right after whitespace keeps its case. "RAMESH KUMAR" becomes
     * "Ramesh Kumar": the K follows a space and stays as it is, and the rest of each word is
     * lowered.
     */
    public static String toTitleCase(String original){
        try {
            char[] arr = original.toCharArray();
            arr[0] = Character.toUpperCase(arr[0]);
            for(int i = 1; i< arr.length; i++){
                if(!Character.isWhitespace(arr[i-1])){
                    arr[i] = Character.toLowerCase(arr[i]);
                }
            }
            return new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception: an empty string fails on arr[0] and a null input fails
        // on toCharArray, and the input is returned unchanged, so null stays null.
        return original;
    }

    /**
     * Passes the cache directory itself, so once its contents are gone the directory is deleted as
     * well. Any exception during the walk is printed and swallowed, and the caller gets no result.
     */
    public static void clearCache(Context context){
        try {
            File cacheDir = context.getCacheDir();
            deleteRecursively(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first: children are deleted before their directory, and the first child that cannot be
     * deleted stops the walk with false, leaving later siblings and the parent in place. A null
     * path, or one that is neither directory nor file, returns false.
     */
    public static boolean deleteRecursively(File cacheDir) {
        boolean didDelete;
        if(cacheDir != null && cacheDir.isDirectory()){
            String[] children = cacheDir.list();
            for (int i = 0; i < children.length; i++) {
                didDelete = deleteRecursively(new File(cacheDir, children[i]));
                if (!didDelete){
                    return false;
                }
            }
            return cacheDir.delete();
        } else if(cacheDir!= null && cacheDir.isFile()){
            return cacheDir.delete();
        } else{
            return false;
        }
    }

    /**
     * Validates both fields, normalises the plate, remembers the mobile number and starts the
     * cached lookup. The checks are exclusive branches, so when both fields are wrong only the
     * mobile field gets an error on this press.
     */
    private void submitSearch() {
        // Clears both old errors first, so a field fixed since the last attempt no longer shows
        // its error.
        mobileInput.setError(null); plateInput.setError(null);
        // Ten digits with the first in 6 to 9: 9876543210 passes, while 5876543210 and the
        // nine-digit 987654321 fail.
        if (!mobileInput.getText().toString().matches("[6-9][0-9]{9}")) {
            mobileInput.setError("Invalid Mobile No.");
        } else if (!plateInput.getText().toString().matches(".*[0-9]{1,4}")) {
            plateInput.setError("Invalid Plate No.");
        } else {
            // Removes every character outside A to Z, a to z and 0 to 9, so "mh 12-ab 1234"
            // becomes "mh12ab1234" before it is upper-cased.
            String expression = "[^A-Za-z0-9]*";
            String plateNo = plateInput.getText().toString().replaceAll(expression, "");

            // Written back to the field because VehicleDataTask builds its URL from the field
            // text, and OtpRequestTask receives the same upper-cased field text.
            plateInput.setText(plateNo.toUpperCase());
            // Saved only after both checks pass, so an invalid number never replaces the stored
            // one.
            mobPrefs.edit().putString("mob", mobileInput.getText().toString()).apply();
            Bundle bundle = new Bundle();
            bundle.putString("q", plateNo.toUpperCase());
            analytics.logEvent(Analytics.searchEvent, bundle);
            // Started with no arguments; the task reads plateInput itself when it builds its
            // request.
            new VehicleDataTask().execute();
        }
    }

    private com.google.firebase.a.a_2 remoteConfig;

    /**
     * Requests config with a cache time of 86400 seconds, one day, which drops to zero when the
     * chained settings check on remoteConfig returns true. The completion listener calls
     * remoteConfig.b() only when task.a() returns true.
     */
    private void fetchRemoteConfig() {

        long cacheExpiration = 86400;

        if (remoteConfig.c().a().a()) {
            cacheExpiration = 0;
        }

        remoteConfig.a(cacheExpiration)
                .a(this, new com.google.android.gms.c.a_2<Void>() {
                    @Override
                    public void a(com.google.android.gms.c.b_2<Void> task) {
                        if (task.a()) {
                            remoteConfig.b();
                        }
                    }
                });
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_rate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sylavik.carinfo")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.sylavik.carinfo")));
            }
        } else if (id == R.id.nav_more_apps) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDeveloper")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:ExampleDeveloper")));
            }
        } else if (id == R.id.nav_share) {
            // Plain-text ACTION_SEND with no chooser wrapper, so the system decides how to offer
            // the share targets.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Get details of any vehicle by its number plate https://play.google.com/store/apps/details?id=com.sylavik.carinfo");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (id == R.id.nav_go_pro) {
            showGoProDialog();
        } else if (id == R.id.nav_exit) {
            // finishAffinity exists from API 16 on; older devices finish this activity and then
            // end the process with System.exit.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }else{
                finish();
                System.exit(0);
            }
        }else if(id == R.id.nav_clear_cache){
            // The application context resolves the cache directory of this app, which clearCache
            // then empties and removes.
            clearCache(getApplicationContext());
            Toast.makeText(getApplicationContext(),"Cache Cleared",Toast.LENGTH_SHORT).show();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.f(GravityCompat.START);
        return true;
    }

    /**
     * Labels acting as the two tab switches; selectTab swaps their background drawables and text
     * colours.
     */
    TextView recentTab, trendingTab;

    ViewPager pager;

    /**
     * File listing last rendered into the recents list. populateRecents compares each new listing
     * with it and skips the rebuild when they match.
     */
    File[] recentFiles;

    /**
     * Index 0 styles the recents tab as active and the trending tab as inactive, moves the pager
     * to page 0 and refreshes recents; any other index does the mirror image for trending.
     * populateRecents calls back into selectTab(1) when there are no recents, which then fills the
     * trending page.
     */
    void selectTab(int index) {
        if (index == 0) {
            recentTab.setBackgroundResource(R.drawable.switch_active_left);
            recentTab.setTextColor(android.support.v4.c.a_2.c(this, R.color.tabTextActive));
            trendingTab.setBackgroundResource(R.drawable.switch_unactive_right);
            trendingTab.setTextColor(android.support.v4.c.a_2.c(this, R.color.tabTextUnactive));
            pager.setCurrentItem(0);
            populateRecents();
        } else {
            trendingTab.setBackgroundResource(R.drawable.switch_active_right);
            trendingTab.setTextColor(android.support.v4.c.a_2.c(this, R.color.tabTextActive));
            recentTab.setBackgroundResource(R.drawable.switch_unactive_left);
            recentTab.setTextColor(android.support.v4.c.a_2.c(this, R.color.tabTextUnactive));
            pager.setCurrentItem(1);
            populateTrending();
        }
    }

    /**
     * Copied from the is_parivahan_down flag on each lookup result. When true, the OTP progress
     * dialog and the OTP dialog also show the problem_message text from remote config.
     */
    Boolean parivahanDown = false;

    /**
     * Renders trendingData into trendingContainer. With no data yet it starts TrendingTask and
     * returns, and TrendingTask calls back here once it stores a response with an "items" array.
     * After the rows, it may insert one native ad into each of the two lists.
     */
    void populateTrending() {
        try {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            JSONObject data = trendingData;
            System.out.println("CarInfo : In populate trendings");
            if (data == null) {
                new TrendingTask().execute();
                System.out.println("CarInfo : Trending data not found processing");
            } else {
                // The latch is set once the loop reaches the third item, so a feed of three or
                // more items is rendered only once per activity, while a feed of one or two items
                // is rebuilt on every call.
                if (trendingPopulated) {
                    return;
                }
                System.out.println("CarInfo : Trending data found processing " + data.toString());
                int validItems = 0;
                final Context context = getApplicationContext();
                int color = Color.parseColor("#e4e4e4");
                // One listener serves every row: the row's tag holds its VehicleInfo, which is
                // read after the interstitial callback completes and passed as JSON to
                // DataActivityNew.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        try {
                            adManager.showInterstitial(new AdManager.AdCallback() {
                                @Override
                                public void onComplete() {
                                    VehicleInfo info = (VehicleInfo) v.getTag();
                                    Intent i = new Intent(MainActivity.this, DataActivityNew.class);
                                    i.putExtra("json", info.toJson().toString());
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("plateNo", info.plateNo);
                                    analytics.logEvent("trending_opened", bundle);
                                }
                            }, MainActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                JSONArray items = data.getJSONArray("items");

                // Cleared first so a rebuild replaces the rows instead of appending a second copy.
                trendingContainer.removeAllViews();
                for (int i = 0; i < items.length(); i++) {
                    try {
                        if(i > 1){
                            trendingPopulated = true;
                        }
                        // Each item is read twice: info comes from VehicleInfo.fromJson and
                        // becomes the click tag, while the displayed text is read from the raw
                        // JSON object.
                        VehicleInfo info = VehicleInfo.fromJson(items.getJSONObject(i).toString());
                        JSONObject item = items.getJSONObject(i);

                        View view = inflater.inflate(R.layout.trendings_item, null);
                        // The view found by tv_plate_no receives the nickname, and the one found
                        // by tv_owner receives the formatted plate.
                        TextView ownerTv = (TextView) view.findViewById(R.id.tv_plate_no);
                        TextView plateTv = (TextView) view.findViewById(R.id.tv_owner);
                        TextView modelTv = (TextView) view.findViewById(R.id.tv_vehicle);
                        ImageView imageView = (ImageView) view.findViewById(R.id.vehiclePhoto);
                        // A null info leaves both labels as inflated, and the row is still added
                        // with a null tag.
                        if (info == null) {

                        } else {
                            ownerTv.setText(toTitleCase(item.getString("nickName")));
                            plateTv.setText(VehicleInfo.formatPlateNumber(item.getString("plateNo")));
                        }
                        // resize with width 0 fixes the height at 64dp and lets Picasso keep the
                        // aspect ratio. A missing imageToShowcase or modelToShowcase key throws
                        // JSONException before the row is added, and the catch below drops just
                        // this row.
                        Picasso.with(context).load(item.getString("imageToShowcase")).resize(0, dpToPx(64,context)).into(imageView);
                        modelTv.setText(toTitleCase(item.getString("modelToShowcase")));

                        view.setTag(info);
                        view.setOnClickListener(listener);
                        View v = new View(context);
                        v.setBackgroundColor(color);
                        trendingContainer.addView(view);
                        // The item counts as shown even if adding its divider fails
                        if (validItems++ < items.length() - 1) {
                            // Dividers follow every row but the last: with 4 items, validItems
                            // checks 0, 1 and 2 against 3 and adds three dividers, and the final
                            // check of 3 against 3 adds none.
                            trendingContainer.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1, getApplicationContext())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Shows the list once at least one row was added; nothing here hides it when no
                // row was added.
                if (validItems >= 1) {
                    trendingContainer.setVisibility(View.VISIBLE);
                }

                // One ad per list per activity: the null check skips this block once an ad has
                // been placed, and the ad also needs the show_native_instream flag and a non-pro
                // user.
                if (nativeAdFirst == null && !isPro && remoteConfig.c("show_native_instream")){
                    nativeAdFirst = adManager.getNativeAd(getApplicationContext());
                    if(nativeAdFirst != null) {
                        // The getter calls run before any layout is built; only the values of e(),
                        // f() and g() are placed into the ad row below.
                        nativeAdFirst.e();
                        nativeAdFirst.d();
                        nativeAdFirst.c();
                        nativeAdFirst.h();
                        nativeAdFirst.g();
                        nativeAdFirst.f();


                        // Although built inside populateTrending, this first ad row is inserted
                        // into the recents list, sized against the recents children.
                        LayoutInflater mInflater = (LayoutInflater) recentsContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        RelativeLayout adView = (RelativeLayout) mInflater.inflate(R.layout.recent_item_app_install_ad, null);

                        TextView adTitle = (TextView) adView.findViewById(R.id.ad_title);
                        adTitle.setText(nativeAdFirst.e());
                        TextView adSubtitle = (TextView) adView.findViewById(R.id.ad_text);
                        adSubtitle.setText(nativeAdFirst.f());
                        Button actionButton = (Button) adView.findViewById(R.id.action_button);
                        actionButton.setText(nativeAdFirst.g());
                        // Place the ad after the first or second item, or at the top otherwise
                        int childCount = recentsContainer.getChildCount();
                        // Rows and dividers alternate, so n items give 2n − 1 children. One item
                        // [I0] becomes [I0, D, AD]; two items [I0, D, I1] become [I0, D, I1, D,
                        // AD]; three or more give I0, D, I1, D, AD, D, I2. With an even count,
                        // such as zero, both inserts use index 0 and the ad ends up above its
                        // divider.
                        int adIndex = 0;
                        int dividerIndex = 0;
                        if (childCount == 1) {
                            dividerIndex = 1;
                            adIndex = 2;
                        } else if (childCount == 3) {
                            dividerIndex = 3;
                            adIndex = 4;
                        } else if (childCount >= 5) {
                            dividerIndex = 3;
                            adIndex = 4;
                        }
                        View v = new View(context);
                        v.setBackgroundColor(color);
                        // The divider is inserted first so the ad index counts it: inserting at
                        // dividerIndex shifts later children right by one before the ad goes in.
                        recentsContainer.addView(v, dividerIndex, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1, getApplicationContext())));
                        recentsContainer.addView(adView, adIndex);
                        // The NATIVE_AD tag is how removeAds finds this row later; the divider
                        // added beside it carries no tag.
                        adView.setTag("NATIVE_AD");
                        nativeAdFirst.a(adView);
                    }
                }

                // Same gating as the first ad, but the row goes into the trending list, which
                // populateTrending has just rebuilt.
                if (nativeAdSecond == null && !isPro && remoteConfig.c("show_native_instream")){
                    nativeAdSecond = adManager.getNativeAd(getApplicationContext());
                    if(nativeAdSecond != null) {
                        String nativeTitle = nativeAdSecond.e();
                        nativeAdSecond.d();
                        nativeAdSecond.c();
                        nativeAdSecond.h();
                        String nativeCallToAction = nativeAdSecond.g();
                        String nativeBody = nativeAdSecond.f();

                        LayoutInflater mInflater = (LayoutInflater) recentsContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with trendingContainer as parent but not attached, so the
                        // layout's own layout params are built for that parent; the index rules
                        // match the first ad, counted on the trending list.
                        RelativeLayout adView = (RelativeLayout) mInflater.inflate(R.layout.recent_item_app_install_ad, trendingContainer, false);
                        TextView adTitle = (TextView) adView.findViewById(R.id.ad_title);
                        adTitle.setText(nativeTitle);
                        TextView adSubtitle = (TextView) adView.findViewById(R.id.ad_text);
                        adSubtitle.setText(nativeBody);
                        Button actionButton = (Button) adView.findViewById(R.id.action_button);
                        actionButton.setText(nativeCallToAction);
                        int childCount = trendingContainer.getChildCount();
                        int adIndex = 0;
                        int dividerIndex = 0;
                        if (childCount == 1) {
                            dividerIndex = 1;
                            adIndex = 2;
                        } else if (childCount == 3) {
                            dividerIndex = 3;
                            adIndex = 4;
                        } else if (childCount >= 5) {
                            dividerIndex = 3;
                            adIndex = 4;
                        }
                        View v = new View(context);
                        v.setBackgroundColor(color);
                        trendingContainer.addView(v, dividerIndex, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1, getApplicationContext())));
                        trendingContainer.addView(adView, adIndex);
                        adView.setTag("NATIVE_AD");
                        nativeAdSecond.a(adView);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Latch for populateTrending; nothing in this class resets it, so it holds for the life of
     * this activity instance.
     */
    boolean trendingPopulated = false;
    /**
     * Reads the recents directory and either hands off to the trending tab when nothing is there,
     * or rebuilds the list newest first when the listing differs from recentFiles. Each row opens
     * its stored VehicleInfo or deletes its file, and a delete re-enters this method so the list
     * follows the directory.
     */
    void populateRecents() {
        try {
            // listFiles returns null when the directory does not exist or cannot be read, and the
            // check below treats that like having no recents.
            File files[] = new File(getFilesDir() + "/recents").listFiles();
            // Switches to trending when there is no listing, or when it is empty and either no
            // earlier listing exists or the earlier one had entries. An empty listing after an
            // empty snapshot falls through and returns at the equality check.
            if (files == null || (files.length == 0 && (recentFiles == null || recentFiles.length > 0))) {
                selectTab(1);

                populateTrending();
            } else {
                // Offer the pro upgrade once the number of recents reaches the configured count
                if (files.length == remoteConfig.a("show_dialog_after") && remoteConfig.c("show_review_dialog") && !isPro) {
                    // The appSettings key makes the offer a one-time event: once it is written,
                    // later matching counts do nothing.
                    SharedPreferences preferences = getSharedPreferences("appSettings", Context.MODE_PRIVATE);
                    if (!preferences.contains("app_pro_dialog_shown")) {
                        showGoProDialog();
                        preferences.edit().putBoolean("app_pro_dialog_shown", true).apply();
                    }
                }
                // Arrays.equals compares the File entries pairwise by path and order, so the list
                // is rebuilt only when files are added, removed or listed in another order; a file
                // rewritten in place keeps its path and is not re-rendered.
                if (Arrays.equals(recentFiles, files)) {
                    return;
                }

                // Stored before the rows are built, so a later call with the same listing returns
                // early even when some rows failed to load.
                recentFiles = files;

                // Each wrapper reads lastModified once, so the sort works on one fixed timestamp
                // per file.
                RecentFile recentFileObjs[] = new RecentFile[files.length];
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];

                    recentFileObjs[i] = new RecentFile(file);
                }

                // RecentFile orders larger lastModified first, so the newest file is at index 0.
                Arrays.sort(recentFileObjs);

                recentsContainer.removeAllViews();

                int validItems = 0;
                final LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                final Context context = getApplicationContext();
                int color = Color.parseColor("#e4e4e4");
                // The delete button's tag holds the File. After the delete, populateRecents sees a
                // listing that differs from recentFiles and rebuilds, or switches to trending when
                // the last file is gone.
                View.OnClickListener deleteListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            File f = (File) v.getTag();
                            f.delete();
                            Bundle bundle = new Bundle();
                            bundle.putString("file", f.getName());
                            analytics.logEvent("recent_deleted", bundle);
                            populateRecents();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Mirrors the trending row listener but logs "recent_opened" and passes the
                // application context to showInterstitial.
                View.OnClickListener openListener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        try {
                            adManager.showInterstitial(new AdManager.AdCallback() {
                                @Override
                                public void onComplete() {
                                    VehicleInfo info = (VehicleInfo) v.getTag();
                                    Intent i = new Intent(MainActivity.this, DataActivityNew.class);
                                    i.putExtra("json", info.toJson().toString());
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("plateNo", info.plateNo);
                                    analytics.logEvent("recent_opened", bundle);
                                }
                            }, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // Walks the sorted wrappers, not the raw listing, so rows appear newest first.
                for (int i = 0; i < files.length; i++) {
                    File file = recentFileObjs[i].file;

                    View view = inflater.inflate(R.layout.recent_item, null);
                    TextView ownerTv = (TextView) view.findViewById(R.id.tv_plate_no);
                    TextView plateTv = (TextView) view.findViewById(R.id.tv_owner);

                    ImageButton deleteBtn = (ImageButton) view.findViewById(R.id.deleteBtn);
                    deleteBtn.setTag(file);
                    deleteBtn.setOnClickListener(deleteListener);

                    // Loaded by file name. A null result skips the row entirely, with no tag, no
                    // divider and no count.
                    VehicleInfo info = VehicleInfo.loadRecent(getApplicationContext(), file.getName());
                    if (info == null) {

                    } else {
                        ownerTv.setText(toTitleCase(info.ownerName));
                        plateTv.setText(info.getFormattedPlateNo());
                        view.setTag(info);
                        view.setOnClickListener(openListener);

                        View v = new View(context);
                        v.setBackgroundColor(color);

                        // -1 means no icon; in that case the image view keeps its inflated
                        // visibility and image.
                        int iconResourceId = info.getIconResource();

                        if (iconResourceId != -1) {
                            ImageView vehicleIcon = (ImageView) view.findViewById(R.id.vehicle_image);
                            vehicleIcon.setVisibility(View.VISIBLE);
                            vehicleIcon.setImageResource(iconResourceId);
                        }

                        recentsContainer.addView(view);
                        // A divider follows a row while fewer than files.length − 1 rows were
                        // added before it, so with three loadable files dividers follow the first
                        // two rows only.
                        if (validItems < files.length - 1) {
                            recentsContainer.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1, getApplicationContext())));
                        }
                        validItems += 1;
                    }
                }

                if (validItems >= 1) {
                    recentsContainer.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered when the OTP dialog opens and again when SMS permissions are granted, and
     * unregistered in onDestroy.
     */
    BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey("pdus")) {
                    // Only the first PDU is read, so text carried in later parts of a multi-part
                    // message is not examined.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[0]);
                    sms.getOriginatingAddress();
                    String message = sms.getDisplayMessageBody();

                    // The whole body must start with "OTP : " and five or six digits, and (?s)
                    // lets the rest run across lines. For "OTP : 48291 for your request" the group
                    // is "48291".
                    if (message.matches("(?s)OTP : [0-9]{5,6}.*")) {
                        Pattern p = Pattern.compile("OTP : ([0-9]{5,6})");
                        Matcher m = p.matcher(message);
                        if (m.find()) {
                            // Fills the dialog field for display and submits straight away,
                            // without waiting for the user to press the button.
                            otpInput.setText(m.group(1));
                            analytics.logEvent(Analytics.otpAutoReceivedEvent, new Bundle());
                            new OtpSubmitTask(m.group(1)).execute();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        try{
            unregisterReceiver(otpReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
        if (billingService != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Set only by TrendingTask when the response is a JSON object with "items"; while it is null,
     * populateTrending starts another fetch.
     */
    JSONObject trendingData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adManager = AdManager.getInstance(getApplicationContext());

        // Three native ads are requested up front; populateTrending later asks adManager for them
        // and handles a null result.
        adManager.loadNativeAds(3, getApplicationContext());

        analytics = Analytics.getInstance(getApplicationContext());

        com.google.firebase.messaging.a_2.a().a("all");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.a();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        remoteConfig = com.google.firebase.a.a_2.a();
        // rootLayout is also the Snackbar anchor for lookup and network messages.
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                // Redirects are followed and failed connections retried by OkHttp itself, on top
                // of the task-level retries below.
                httpClient =
                        new OkHttpClient.Builder()
                                .followRedirects(true)
                                .followSslRedirects(true)
                                .retryOnConnectionFailure(true)
                                .cookieJar(new MemoryCookieJar()).build();
                // remoteConfig is given the remote_config_defaults resource before
                // fetchRemoteConfig runs.
                remoteConfig.a(R.xml.remote_config_defaults);
                fetchRemoteConfig();
                trendingGroup = (ViewGroup) findViewById(R.id.trendingGroup);
                plateInput = (EditText) findViewById(R.id.edPlateNo);
                mobileInput = (EditText) findViewById(R.id.edMobile);
                final TextView areaTv = (TextView) findViewById(R.id.tv_rto);
                // The key set is captured once; the area text is looked up in a freshly built map
                // each time a preview appears.
                final Set<String> areaCodes = getRtoAreas().keySet();
                plateInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String text = s.toString();
                        // Spaces are removed before matching. Two letters, a digit and at least
                        // one more character guarantee four characters for substring(0, 4): "MH
                        // 12" yields "MH12", while "MH1" does not match yet.
                        if (text.replace(" ", "").matches("[a-zA-Z]{2}[0-9].+")) {
                            String areaCode = text.replace(" ", "").substring(0, 4);
                            // Four-character keys such as "MH12" or "DL1R" match directly. Keys
                            // are upper case and the lookup is case-sensitive, so "mh12" finds
                            // nothing.
                            if (!areaCodes.contains(areaCode)) {
                                // single-digit codes (GJ1, DL1) are kept without a leading zero
                                areaCode = text.replace(" ", "").replaceFirst("^([a-zA-Z]{2})0?([0-9])(?![0-9]).*", "$1$2");
                            }
                            // After the fallback, "GJ05AB" gives "GJ5" and "DL3CAB" gives "DL3". A
                            // code like "XY57" that is not a key and has two digits stays
                            // unchanged by the fallback, misses again and hides the preview.
                            if (areaCodes.contains(areaCode)) {
                                // The text and the analytics event change only on the
                                // hidden-to-visible step, so while the code still matches some key
                                // the first area stays: typing "MH12" then editing to "MH14" keeps
                                // the first area's text.
                                if (areaTv.getVisibility() != View.VISIBLE) {
                                    String area = getRtoAreas().get(areaCode);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("areaCode", areaCode);
                                    bundle.putString("area", area);
                                    analytics.logEvent("rto_preview_shown", bundle);
                                    areaTv.setVisibility(View.VISIBLE);
                                    areaTv.setText(area);
                                }
                            } else {
                                areaTv.setVisibility(View.GONE);
                            }
                        } else {
                            areaTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mobileInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Enter from a hardware key or the IME done action submits. Returning
                        // false leaves the event unconsumed, so the default editor handling still
                        // runs.
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            submitSearch();
                        }
                        return false;
                    }
                });
                Menu menu = navigationView.getMenu();
                goProItem = menu.findItem(R.id.nav_go_pro);
                // Read before the ad requests below, so a user who already bought pro gets no
                // banner, interstitial or native ads.
                isPro = SessionPrefs.getInstance().getBoolean("isPro", false);

                if (isPro) {
                    goProItem.setVisible(false);
                }

                searchButton = (Button) findViewById(R.id.searchButton);

                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View clicked) {
                        submitSearch();
                    }
                });
                // Restores the mobile number saved by the last valid search, so the user types
                // only the plate.
                mobPrefs = getSharedPreferences("mob", Context.MODE_PRIVATE);
                if (mobPrefs.contains("mob")) {
                    mobileInput.setText(mobPrefs.getString("mob", null));
                }

                analytics.logEvent("index_view", new Bundle());

                // First bound to the activity layout's recentsHolder and then replaced below by
                // the holder inside the recents pager page; later code uses only the pager one.
                recentsContainer = (ViewGroup) findViewById(R.id.recentsHolder);
                bannerAd = (AdView) findViewById(R.id.adView);
                // Both ad types need a non-pro user plus their own remote flag: show_banner_main
                // for the banner and show_interstitial for the interstitial.
                if (!isPro) {
                    if (remoteConfig.c("show_banner_main")) {
                        com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2()
                                .a();
                        bannerAd.a(adRequest);
                    }

                    if (remoteConfig.c("show_interstitial")) {
                        // Created with the application context and loaded once here; the OTP
                        // dialog button checks it before use.
                        interstitialAd = new com.google.android.gms.ads.g(getApplicationContext());
                        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
                        com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2().a();
                        interstitialAd.a(adRequest);
                    }
                }

                pager = (ViewPager) findViewById(R.id.viewPager);
                pagerAdapter = new CarPagerAdapter();
                pager.setAdapter(pagerAdapter);

                // Both pages inflate the same layout, so each page has its own recentsHolder and
                // loading view.
                View recentsLayout = getLayoutInflater().inflate(R.layout.main_pager_child, null);
                recentsContainer = (ViewGroup) recentsLayout.findViewById(R.id.recentsHolder);

                View trendingsView = getLayoutInflater().inflate(R.layout.main_pager_child, null);
                trendingContainer = (ViewGroup) trendingsView.findViewById(R.id.recentsHolder);

                // The trending page starts with its loading view shown.
                trendingsView.findViewById(R.id.loading).setVisibility(View.VISIBLE);

                // Position 0 holds recents and position 1 trending, matching the indexes selectTab
                // uses.
                pagerAdapter.addPage(recentsLayout, 0);
                pagerAdapter.addPage(trendingsView, 1);
                pagerAdapter.c();

                // The single-int callback hands the position to selectTab, so tab styling and page
                // content follow pager changes; the other two callbacks are empty.
                pager.a(new ViewPager.f() {
                    @Override
                    public void a(int position) {
                        selectTab(position);
                    }

                    @Override
                    public void a(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void b(int state) {

                    }
                });

                recentTab = (TextView) findViewById(R.id.labelRecent);
                trendingTab = (TextView) findViewById(R.id.labelTrending);
                // Compares against recentTab only; any other view, here the trending label,
                // selects page 1. selectTab already populates the page, and both populate methods
                // return early when nothing changed, so the second call does no rebuild.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.equals(recentTab)) {
                            selectTab(0);
                            populateRecents();
                        } else {
                            selectTab(1);
                            populateTrending();
                        }
                    }
                };

                recentTab.setOnClickListener(listener);
                trendingTab.setOnClickListener(listener);

                // Starts fetching trending data during setup rather than waiting for the user to
                // open that tab.
                new TrendingTask().execute();
                // The bind intent is limited to the Play Store package; serviceConnection then
                // fills billingService and starts BillingQueryTask.
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        });


    }

    /**
     * Keeps cookies in memory only, keyed by cookie name alone. loadForRequest ignores the URL and
     * returns every stored cookie, and a later cookie with the same name replaces the earlier one.
     * The store lives as long as httpClient, so a recreated activity starts without cookies.
     */
    public class MemoryCookieJar implements CookieJar {

        HashMap<String, Cookie> cookies = new HashMap<>();

        MemoryCookieJar() {
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // A fresh list is returned on each call, so OkHttp never holds a view of the live map.
            List<Cookie> cookie = new ArrayList<Cookie>();
            if(cookies != null) {
                cookie.addAll(cookies.values());
            }
            return cookie;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // The parameter named cookies shadows the map, which is why the map is written through
            // this.cookies.
            for (Cookie cookie : cookies) {
                this.cookies.put(cookie.name(), cookie);
                System.out.println("Cookie "+cookie.name());
            }
        }
    }


    /**
     * compareTo puts larger lastModified first, so Arrays.sort places the newest recents at the
     * top; that sort is stable, so equal times keep their listing order.
     */
    class RecentFile implements Comparable<RecentFile> {
        public long lastModified;

        public File file;

        public RecentFile(File file) {
            this.file = file;
            lastModified = file.lastModified();
        }

        @Override
        public int compareTo(RecentFile another) {
            long mod = another.lastModified;

            if (lastModified > mod) {
                return -1;
            }
            if (lastModified == mod) {
                return 0;
            }

            return 1;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks the plate up on the carInfo endpoint first. A reply VehicleInfo.fromJson can read
     * opens DataActivityNew directly; anything else falls through to OtpRequestTask.
     */
    class VehicleDataTask extends AsyncTask<Void, Void, String> {
        /**
         * Counts failed attempts for this task instance; a new task runs for each search, so it
         * starts at zero each time.
         */
        int retryCount = 0;

        /**
         * Any exception, including the one thrown for a non-2xx status, retries by recursion while
         * retryCount++ < 10: the first try plus ten retries gives at most eleven requests, then
         * null.
         */
        String fetchVehicleData() {
            try {
                // The plate comes from the field with spaces removed; after submitSearch it holds
                // only letters and digits, which go into the query without encoding. FORCE_NETWORK
                // skips any response cache.
                Request request = new Request.Builder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .url("https://carinfo-api.example/carInfo/getData.php?plateNo=" + plateInput.getText().toString().replace(" ", ""))
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.99 Safari/537.36").build();
                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    // The body is closed before throwing so the connection is released; the catch
                    // then decides on a retry.
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                // string() reads the body to the end and closes it.
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                if (retryCount++ < 10) {
                    return fetchVehicleData();
                } else {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected String doInBackground(Void... ps) {
            return fetchVehicleData();
        }

        @Override
        protected void onPreExecute() {
            // Cancelable dialog: cancelling it calls cancel(true) on the task, and AsyncTask then
            // skips onPostExecute for that search.
            loadingDialog = ProgressDialog.show(MainActivity.this, "",
                    "Please Wait", true, true, new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            VehicleDataTask.this.cancel(true);
                        }
                    });
            super.onPreExecute();
        }

        /**
         * Routes the result: null, "Not Found" or JSON that VehicleInfo.fromJson cannot read start
         * the OTP route with the current plate and mobile. A parsed record goes through the
         * interstitial, is saved to recents and opens DataActivityNew.
         */
        protected void onDataFetched(final String result) {
            // A dialog that is no longer showing means the search was abandoned, so nothing
            // further happens.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            } else {
                return;
            }
            // parivahanDown is refreshed here, before OtpRequestTask's onPreExecute reads it.
            if (remoteConfig.c("is_parivahan_down")) {
                parivahanDown = true;
            } else {
                parivahanDown = false;
            }
            if (result == null || result.equals("Not Found")) {
                analytics.logEvent("cache_data_not_found", new Bundle());
                new OtpRequestTask(plateInput.getText().toString().toUpperCase(), mobileInput.getText().toString()).execute();
            } else {
                final VehicleInfo info = VehicleInfo.fromJson(result);
                if (info == null) {
                    new OtpRequestTask(plateInput.getText().toString().toUpperCase(), mobileInput.getText().toString()).execute();
                } else {
                    adManager.showInterstitial(new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            analytics.logEvent("cache_data_found", new Bundle());
                            // Saving before startActivity means the file exists when onResume
                            // rebuilds the recents list after the user comes back.
                            VehicleInfo.saveRecent(info, MainActivity.this);
                            String json = info.toJson().toString();

                            Intent i = new Intent(MainActivity.this, DataActivityNew.class);
                            i.putExtra("json", json);

                            startActivity(i);
                        }
                    }, MainActivity.this);

                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            onDataFetched(result);
        }
    }

    /**
     * Values scraped from the parivahan page that the next POST must send back: the form's
     * absolute action URL, the JSF ViewState token and the name of the submit control.
     */
    class FormState {
        public String actionUrl;
        public String viewState;
        public String buttonName;
    }

    /**
     * Shared across tasks: OtpRequestTask replaces it after a full scrape and updates it after the
     * OTP request, and OtpSubmitTask reads it, so an OTP submit depends on a successful
     * OtpRequestTask before it.
     */
    FormState formState;

    /**
     * Two-step background job: fetchFormState scrapes a fresh form page, then submitOtpRequest
     * posts the plate, mobile and tokens to the form's action. On success the OTP dialog opens and
     * SMS listening starts; on failure an indefinite Snackbar offers a retry.
     */
    class OtpRequestTask extends AsyncTask<Void, String, Boolean> {
        ProgressDialog progressDialog;

        /**
         * Separate budgets: retryCount for the page scrape and submitRetryCount for the post, each
         * allowing ten attempts.
         */
        int retryCount = 0;

        int submitRetryCount = 0;

        String plateNo, mobileNo;

        OtpRequestTask(String plateNo, String mobile) {
            this.plateNo = plateNo;
            this.mobileNo = mobile;
        }

        /**
         * Shows the first progress string as a long toast; onProgressUpdate routes here.
         */
        protected void showProgressMessage(String... strings) {
            String newMsg = strings[0];
            Toast.makeText(getApplicationContext(), newMsg, Toast.LENGTH_LONG).show();
            super.onProgressUpdate(strings);
        }

        /**
         * GETs the form page and extracts three values by regex. A missing action or button, or
         * any exception, retries recursively until retryCount reaches 10, so at most ten GETs run
         * before false. formState is replaced only once both the action and the button were found.
         */
        Boolean fetchFormState() {
            try {
                Request request = new Request.Builder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .url("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.99 Safari/537.36")
                        .addHeader("Accept-Language", "en-US,en;q=0.5")
                        .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                        .get()
                        .build();
                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                FormState tempState = new FormState();
                String pageData = response.body().string();
                // Captures the value attribute of the element whose id is
                // j_id1:javax.faces.ViewState:0, up to the next double quote.
                Pattern pattern = Pattern.compile("id=\"j_id1:javax.faces.ViewState:0\" value=\"([^\"]*)\"");
                Matcher matcher = pattern.matcher(pageData);
                if (matcher.find()) {
                    tempState.viewState = matcher.group(1);
                    System.out.println("page data => "+tempState.viewState);
                } else {
                    retryCount += 1;
                    if (retryCount < 10) {
                        return fetchFormState();
                    }
                }

                // The captured action path keeps everything up to its closing quote, including any
                // query string, and is made absolute with the site origin.
                pattern = Pattern.compile("action=\"(/rcdlstatus/vahan/rcDlHome.xhtml[^\"]*)\"");
                matcher = pattern.matcher(pageData);
                if (matcher.find()) {
                    tempState.actionUrl = "https://parivahan.gov.in" + matcher.group(1);
                    // Takes the first control named form_rcdl:j_idt plus digits in the page as the
                    // submit control.
                    pattern = Pattern.compile("name=\"(form_rcdl:j_idt[0-9]*)\"");

                    matcher = pattern.matcher(pageData);
                    if (matcher.find()) {
                        tempState.buttonName = matcher.group(1);
                        System.out.println("BTN ID =>"+tempState.buttonName);
                    } else {
                        retryCount += 1;
                        if (retryCount < 10) {
                            return fetchFormState();
                        }
                        return false;
                    }
                } else {
                    retryCount += 1;
                    if (retryCount < 10) {
                        return fetchFormState();
                    }
                    return false;
                }
                // Published only here, so a scrape that fails part way leaves the previous
                // formState in place.
                formState = tempState;
            } catch (Exception e) {
                e.printStackTrace();
                retryCount += 1;
                if (retryCount < 10) {
                    return fetchFormState();
                }
                return false;
            }
            return true;
        }

        /**
         * Posts the scraped form with the plate split in two parts. Success means the response
         * holds a new ViewState, which replaces the stored one together with the last j_idt
         * control name found; the page's message text is not checked. Failures retry up to ten
         * posts through submitRetryCount.
         */
        Boolean submitOtpRequest() {
            try {
                // Trailing one to four digits are removed to get the first part: "MH12AB1234"
                // gives "MH12AB", and removing that text from the plate leaves "1234" as the
                // number part.
                String areaCodeStr = plateNo.replaceAll("[0-9]{1,4}$", "");
                String plateNumber = plateNo.replace(areaCodeStr, "");
                // Plate parts and the mobile number go in unencoded; the ViewState is URL-encoded
                // as UTF-8. The Referer names the form page, and the shared cookie jar supplies
                // the session cookies set by the earlier GET.
                Request request = new Request.Builder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .url(formState.actionUrl)
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.99 Safari/537.36")
                        .addHeader("Accept-Language", "en-US,en;q=0.5")
                        .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                        .addHeader("Referer", "https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml")
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "form_rcdl=form_rcdl&form_rcdl%3Atf_reg_no1=" + areaCodeStr + "&form_rcdl%3Atf_reg_no2=" + plateNumber + "&form_rcdl%3Atf_Mobile=" + mobileNo + "&"+formState.buttonName+"=&javax.faces.ViewState=" + URLEncoder.encode(formState.viewState, "UTF-8")))
                        .build();
                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                String pageData = response.body().string();
                Pattern pattern = Pattern.compile("id=\"j_id1:javax.faces.ViewState:0\" value=\"([^\"]*)\"");
                Matcher matcher = pattern.matcher(pageData);
                if (matcher.find()) {
                    System.out.println("Page Data =>"+matcher.group(1));
                    formState.viewState = matcher.group(1);
                    pattern = Pattern.compile("name=\"(form_rcdl:j_idt[0-9]*)\"");
                    matcher = pattern.matcher(pageData);
                    // The loop keeps the last matching control name, unlike fetchFormState, which
                    // keeps the first; OtpSubmitTask sends whichever name is stored.
                    while (matcher.find()) {
                        formState.buttonName = matcher.group(1);
                        System.out.println("BTN ID =>"+formState.buttonName);
                    }
                } else {
                    submitRetryCount += 1;
                    if (submitRetryCount < 10) {
                        return submitOtpRequest();
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();

                submitRetryCount += 1;
                if (submitRetryCount < 10) {
                    return submitOtpRequest();
                }
                return false;
            }
            return true;
        }

        @Override
        protected Boolean doInBackground(Void... ps) {
            try {
                if (!fetchFormState()) {
                    return false;
                }
                if (!submitOtpRequest()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage("Requesting OTP");
            } else {
                progressDialog = ProgressDialog.show(MainActivity.this, "",
                        "Requesting OTP", true, true, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                OtpRequestTask.this.cancel(true);
                            }
                        });

            }
            // Appends the remote problem_message when the latest lookup found is_parivahan_down
            // set.
            if (parivahanDown) {
                progressDialog.setMessage("Requesting OTP" + "\n" + remoteConfig.b("problem_message"));
            }
            // Logs the mobile number and plate under the "otp_sent" event before the background
            // work starts.
            Bundle bundle = new Bundle();
            bundle.putString("Mob", mobileNo);
            bundle.putString("Plate", plateNo);
            analytics.logEvent("otp_sent", bundle);
            super.onPreExecute();
        }

        /**
         * Dismisses the progress dialog, then either builds and shows the OTP dialog with SMS
         * listening and a banner, or shows the network-error Snackbar.
         */
        protected void onOtpRequested(Boolean result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result) {
                final View dialogLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.otp_dialog, null);

                final EditText otpField = (EditText) dialogLayout.findViewById(R.id.edOTP);
                // Published to the activity field so otpReceiver can write an incoming code into
                // this dialog.
                otpInput = otpField;

                View otpButton = dialogLayout.findViewById(R.id.searchButton);
                otpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analytics.logEvent("otp_manually_entered", new Bundle());
                        final Button btn = ((Button) v);
                        // The button text switches to the loading string and is not restored here;
                        // the dialog is dismissed when OtpSubmitTask finishes.
                        btn.setText(R.string.loading);

                        // When the interstitial exists and its a() check passes, b() is called and
                        // the OTP submit waits for the listener's c() callback; otherwise the
                        // field's current text is submitted at once.
                        if (interstitialAd != null && interstitialAd.a()) {
                            interstitialAd.b();

                            interstitialAd.a(new com.google.android.gms.ads.a_2() {
                                @Override
                                public void c() {
                                    new OtpSubmitTask(otpField.getText().toString()).execute();
                                    super.c();
                                }
                            });
                        } else {
                            new OtpSubmitTask(otpField.getText().toString()).execute();
                        }
                    }
                });

                // Shows the remote problem_message inside the dialog when the latest lookup found
                // is_parivahan_down set.
                if (parivahanDown) {
                    TextView msgText = (TextView) dialogLayout.findViewById(R.id.message);
                    msgText.setText(remoteConfig.b("problem_message"));
                    dialogLayout.findViewById(R.id.message).setVisibility(View.VISIBLE);
                }

                otpDialog = new d.a_2(MainActivity.this)
                        .b(dialogLayout).b();


                // On Android 6.0 and later only the missing SMS permissions are requested, and the
                // result arrives in onRequestPermissionsResult under OTP_READ_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissions = new ArrayList<>();
                    if (!(checkSelfPermission(permission.READ_SMS) == PackageManager.PERMISSION_GRANTED)) {
                        permissions.add(permission.READ_SMS);
                    }
                    if (!(checkSelfPermission(permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)) {
                        permissions.add(permission.RECEIVE_SMS);
                    }
                    if(permissions.size() > 0) {
                        requestPermissions(permissions.toArray(new String[0]), OTP_READ_CODE);
                    }
                }

                // Registered before the dialog shows, whatever the permission state;
                // onRequestPermissionsResult registers the receiver again after a grant.
                IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                registerReceiver(otpReceiver, filter);

                otpDialog.show();
                analytics.logEvent("otp_dialog_shown", new Bundle());
                // A transparent window background leaves only the inflated layout visible around
                // the dialog content.
                if (otpDialog.getWindow() != null) {
                    otpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                final AdView bannerAd = (AdView) dialogLayout.findViewById(R.id.adView);
                // b() reveals the dialog_ad_view container. In a(int), only a banner whose size
                // equals d.e is switched to d.h and requested again, so a second a(int) call finds
                // d.h and stops there.
                bannerAd.setAdListener(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void b() {
                        dialogLayout.findViewById(R.id.dialog_ad_view).setVisibility(View.VISIBLE);
                        super.b();
                    }

                    @Override
                    public void a(int i) {
                        super.a(i);
                        if (bannerAd.getAdSize() == com.google.android.gms.ads.d.e) {
                            bannerAd.setAdSize(com.google.android.gms.ads.d.h);
                            com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2().a();
                            bannerAd.a(adRequest);
                        }

                    }
                });

                // The dialog banner loads only for non-pro users; for pro users the ad container
                // stays as inflated.
                if (!isPro) {
                    com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2().a();

                    bannerAd.a(adRequest);
                }
            } else {
                // Indefinite Snackbar. Retry starts a new task with the fields' current values, so
                // edits made since the failure are used.
                Snackbar.a(rootLayout, "Network error", Snackbar.LENGTH_INDEFINITE).a("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new OtpRequestTask(plateInput.getText().toString().toUpperCase(), mobileInput.getText().toString()).execute();
                    }
                }).a();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            showProgressMessage(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onOtpRequested(result);
        }
    }

    /**
     * Request code tying the SMS permission request in onOtpRequested to its case in
     * onRequestPermissionsResult.
     */
    static final int OTP_READ_CODE = 1291;

    /**
     * Most recent OTP dialog; OtpSubmitTask dismisses it when its result arrives.
     */
    d otpDialog;

    /**
     * Posts the OTP with the stored form tokens and parses the returned page into a VehicleInfo. A
     * record found is uploaded to the carInfo submit endpoint on a separate thread and then shown
     * in DataActivityNew after the interstitial.
     */
    class OtpSubmitTask extends AsyncTask<Void, String, String> {
        int retryCount = 0;

        String otp;

        protected void showProgressMessage(String... strings) {
            String newMsg = strings[0];
            Toast.makeText(getApplicationContext(), newMsg, Toast.LENGTH_LONG).show();
            super.onProgressUpdate(strings);
        }

        /**
         * One attempt in practice: on failure retryCount becomes 1, and 1 < 1 is false, so the
         * error is printed and null returned.
         */
        String submitOtp() {
            try {
                // Posts to the fixed page URL rather than formState.actionUrl, with the OTP, the
                // stored control name appended as a bare parameter and the URL-encoded ViewState;
                // the shared cookie jar supplies the session from the earlier requests.
                Request request = new Request.Builder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .url("https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.99 Safari/537.36")
                        .addHeader("Accept-Language", "en-US,en;q=0.5")
                        .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                        .addHeader("Referer", "https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml")
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "form_rcdl=form_rcdl&form_rcdl%3Atf_OTP=" + otp + "&" + formState.buttonName + "&javax.faces.ViewState=" + URLEncoder.encode(formState.viewState, "UTF-8")))
                        .build();
                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                return response.body().string();
            } catch (Exception e) {
                retryCount++;
                if (retryCount < 1) {
                    return submitOtp();
                } else {
                    e.printStackTrace();
                }
            }
            return null;
        }

        OtpSubmitTask(String otp) {
            this.otp = otp;
        }

        @Override
        protected String doInBackground(Void... ps) {
            return submitOtp();
        }

        /**
         * Null, or a page matching "Registration does not Exist", shows the same Snackbar as a
         * page VehicleInfo.parseRegistrationPage cannot read. Unlike the cached route in
         * VehicleDataTask, this route does not call saveRecent.
         */
        protected void onOtpResult(final String result) {
            if (otpDialog.isShowing()) {
                otpDialog.dismiss();
            }
            if (result == null || result.matches(".*Registration does not Exist.*")) {
                Snackbar.a(rootLayout, "Registration does not Exist.", Snackbar.LENGTH_LONG).a();
            } else {
                final VehicleInfo info = VehicleInfo.parseRegistrationPage(result);
                if (info == null) {
                    Snackbar.a(rootLayout, "Registration does not Exist.", Snackbar.LENGTH_LONG).a();
                } else {
                    final String json = info.toJson().toString();

                    // The upload runs on a plain thread with its own OkHttpClient, so it carries
                    // none of the parivahan cookies and does not hold up the next screen; its
                    // failures are only printed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final Request dataSubmitReq = new Request.Builder()
                                        .cacheControl(CacheControl.FORCE_NETWORK)
                                        .url("https://carinfo-api.example/carInfo/submitData.php")
                                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.99 Safari/537.36")
                                        .post(RequestBody.create(MediaType.parse("application/json"), json))
                                        .build();
                                OkHttpClient httpClient = new OkHttpClient();
                                Response resp = httpClient.newCall(dataSubmitReq).execute();
                                // The response is closed before its status is checked;
                                // isSuccessful reads only the status code, so the check still
                                // works after closing.
                                resp.close();

                                if (!resp.isSuccessful())
                                    throw new IOException("Unexpected code " + resp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    adManager.showInterstitial(new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent i = new Intent(MainActivity.this, DataActivityNew.class);
                            i.putExtra("json", json);

                            startActivity(i);
                        }
                    }, MainActivity.this);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            showProgressMessage(values);
        }

        @Override
        protected void onPostExecute(String result) {
            onOtpResult(result);
        }

    }

    /**
     * Fetches the trending feed over plain HTTP with the same eleven-attempt retry rule as
     * VehicleDataTask, and hands a usable result to populateTrending.
     */
    class TrendingTask extends AsyncTask<Void, Void, String> {
        int retryCount = 0;

        /**
         * A non-2xx status throws into the same catch as network errors, so both count against the
         * retry budget.
         */
        String fetchTrending() {
            try {
                Request request = new Request.Builder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .url("http://carinfo-api.example/carInfo/getTrendingData.php")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.99 Safari/537.36").build();
                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                return response.body().string();
            } catch (Exception e) {
                if (retryCount++ < 10) {
                    return fetchTrending();
                } else {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected String doInBackground(Void... ps) {
            return fetchTrending();
        }


        /**
         * Null, "Not Found", bad JSON and JSON without "items" all leave trendingData unchanged,
         * so the next populateTrending call starts another fetch.
         */
        protected void onTrendingLoaded(String result) {
            if (result == null || result.equals("Not Found")) {
            } else {
                try {
                    JSONObject trendingJson = new JSONObject(result);
                    if (trendingJson.has("items")) {
                        trendingData = trendingJson;
                        System.out.println("CarInfo : Trending Data Loaded");
                        populateTrending();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            onTrendingLoaded(result);
        }
    }

    /**
     * Builds a new map on every call, keyed by registration area prefix, with "place,State" text
     * shown under the plate field. Keys are mostly two letters plus two digits; the single-digit
     * DL and GJ keys are reached through the watcher's fallback, and suffixed keys like DL1R
     * through the first four characters. A repeated put, such as MP40 or TN19, overwrites with the
     * same value.
     */
    public HashMap<String, String> getRtoAreas() {
        HashMap<String, String> data = new HashMap<>();
        data.put("AN01", "Port Blair, Andaman District,Andaman & Nicobar Islands");
        data.put("AN02", "Car Nicobar, Nicobar District,Andaman & Nicobar Islands");
        data.put("AP01", "Adilabad\u00a0/\u00a0Mancherial\u00a0/\u00a0Nirmal,Andhra Pradesh");
        data.put("AP02", "Anantapur\u00a0/\u00a0Hindupur,Andhra Pradesh");
        data.put("AP03", "Tirupathi\u00a0/\u00a0Chittoor\u00a0/\u00a0Madanapalle,Andhra Pradesh");
        data.put("AP04", "Cuddapah\u00a0/\u00a0Proddatur,Andhra Pradesh");
        data.put("AP05", "Kakinada\u00a0/\u00a0Amalapuram\u00a0/\u00a0Rajahmundry,Andhra Pradesh");
        data.put("AP06", "Kakinada\u00a0/\u00a0Amalapuram\u00a0/\u00a0Rajahmundry,Andhra Pradesh");
        data.put("AP07", "Guntur\u00a0/\u00a0Tenali\u00a0/\u00a0Piduguralla\u00a0/\u00a0Narasaraopet\u00a0/\u00a0Repalle,Andhra Pradesh");
        data.put("AP08", "Guntur,Andhra Pradesh");
        data.put("AP09", "Khairtabad RTO,Andhra Pradesh");
        data.put("AP10", "Secunderabad,\u00a0Hyderabad District,Andhra Pradesh");
        data.put("AP11", "Malakpet, Hyderabad District,Andhra Pradesh");
        data.put("AP12", "Bahadurpura, Hyderabad District,Andhra Pradesh");
        data.put("AP13", "Mehdipatnam, Hyderabad District,Andhra Pradesh");
        data.put("AP14", "Karimnagar, Hyderabad District,Andhra Pradesh");
        data.put("AP15", "Karimnagar\u00a0/\u00a0Jagtial\u00a0/\u00a0Peddapalli,Andhra Pradesh");
        data.put("AP16", "Vijayawada\u00a0/\u00a0Gudivada\u00a0/\u00a0Machilipatnam\u00a0/\u00a0Nandigama\u00a0/\u00a0Nuzividu/\u00a0Krishna,Andhra Pradesh");
        data.put("AP20", "Khammam\u00a0/\u00a0Kothagudem\u00a0/\u00a0Sattupalli\u00a0/\u00a0Yellandu,Andhra Pradesh");
        data.put("AP21", "Kurnool\u00a0/\u00a0Adoni\u00a0/\u00a0Nandyal,Andhra Pradesh");
        data.put("AP22", "Mahaboobnagar\u00a0/\u00a0Pebbair\u00a0/\u00a0Gadwal,Andhra Pradesh");
        data.put("AP23", "Sangareddy\u00a0/\u00a0Siddipet\u00a0/\u00a0Medak,Andhra Pradesh");
        data.put("AP24", "Nalgonda\u00a0/\u00a0Bhongir\u00a0/\u00a0Suryapet,Andhra Pradesh");
        data.put("AP25", "Nizamabad\u00a0/\u00a0Kamareddy,Andhra Pradesh");
        data.put("AP26", "Nellore\u00a0/\u00a0Kavali\u00a0/\u00a0Gudur\u00a0/\u00a0Sullurpet,Andhra Pradesh");
        data.put("AP27", "Ongole\u00a0/\u00a0Chirala\u00a0/\u00a0Markapur\u00a0/\u00a0Prakasam,Andhra Pradesh");
        data.put("AP28", "Rangareddy,Andhra Pradesh");
        data.put("AP29", "Rangareddy,Andhra Pradesh");
        data.put("AP30", "Srikakulam\u00a0/palasa,Andhra Pradesh");
        data.put("AP31", "Visakhapatnam\u00a0/\u00a0Gajuwaka\u00a0/\u00a0Anakapalli,Andhra Pradesh");
        data.put("AP32", "Visakhapatnam,Andhra Pradesh");
        data.put("AP33", "Gajuwaka,Andhra Pradesh");
        data.put("AP35", "Vizianagaram,Andhra Pradesh");
        data.put("AP36", "Warangal\u00a0/\u00a0Jangaon,Andhra Pradesh");
        data.put("AP37", "Eluru\u00a0/\u00a0Jangareddy Gudem\u00a0/\u00a0Kovvur\u00a0/\u00a0Tadepalli Gudem\u00a0/\u00a0Tanuku/\u00a0Bhimavaram,Andhra Pradesh");
        data.put("AR01", "Itanagar,Arunachal Pradesh");
        data.put("AR02", "Itanagar\u00a0(commercial vehicles of state transport),Arunachal Pradesh");
        data.put("AR03", "Tawang,Arunachal Pradesh");
        data.put("AR04", "Bomdila,Arunachal Pradesh");
        data.put("AR05", "Seppa,Arunachal Pradesh");
        data.put("AR06", "Ziro,Arunachal Pradesh");
        data.put("AR07", "Daporijo,Arunachal Pradesh");
        data.put("AR08", "Along,Arunachal Pradesh");
        data.put("AR09", "Pasighat,Arunachal Pradesh");
        data.put("AR10", "Anini,Arunachal Pradesh");
        data.put("AR11", "Tezu,Arunachal Pradesh");
        data.put("AR12", "Changlang,Arunachal Pradesh");
        data.put("AR13", "Khonsa,Arunachal Pradesh");
        data.put("AR14", "Yingkiong,Arunachal Pradesh");
        data.put("AS01", "Kamrup Metropolitan & Rural,Assam");
        data.put("AS02", "Nagaon,Assam");
        data.put("AS03", "Jorhat,Assam");
        data.put("AS04", "Sibsagar,Assam");
        data.put("AS05", "Golaghat,Assam");
        data.put("AS06", "Dibrugarh,Assam");
        data.put("AS08", "North Cachar Hills,Assam");
        data.put("AS09", "Karbi Anglong,Assam");
        data.put("AS10", "Karimganj,Assam");
        data.put("AS11", "Cachar,Assam");
        data.put("AS12", "Sonitpur,Assam");
        data.put("AS13", "Darrang,Assam");
        data.put("AS14", "Nalbari,Assam");
        data.put("AS15", "Barpeta,Assam");
        data.put("AS16", "Kokrajhar,Assam");
        data.put("AS17", "Dhubri,Assam");
        data.put("AS18", "Goalpara,Assam");
        data.put("AS19", "Bongaigaon,Assam");
        data.put("AS21", "Marigaon,Assam");
        data.put("AS22", "Dhemaji,Assam");
        data.put("AS23", "Tinsukia,Assam");
        data.put("AS24", "Hailakandi,Assam");
        data.put("BR01", "Patna,Bihar");
        data.put("BR02", "Gaya,Bihar");
        data.put("BR03", "Bhojpur,Bihar");
        data.put("BR04", "Chapra,Bihar");
        data.put("BR05", "Motihari,Bihar");
        data.put("BR06", "Muzaffarpur,Bihar");
        data.put("BR07", "Darbhanga,Bihar");
        data.put("BR08", "Monghyr,Bihar");
        data.put("BR09", "Begusarai,Bihar");
        data.put("BR10", "Bhagalpur,Bihar");
        data.put("BR11", "Purnea,Bihar");
        data.put("BR12", "Bilaspur,Bihar");
        data.put("BR13", "Rabdidevi,Bihar");
        data.put("BR14", "Laluji1,Bihar");
        data.put("BR15", "Sadu Baba,Bihar");
        data.put("BR16", "Jamshedpur,Bihar");
        data.put("BR17", "Dhanbad,Bihar");
        data.put("BR18", "Chaibasa,Bihar");
        data.put("BR19", "Saharsa,Bihar");
        data.put("BR20", "Bokaro\u00a0[disambiguation needed],Bihar");
        data.put("BR21", "Nalanda,Bihar");
        data.put("BR22", "Bettiah,Bihar");
        data.put("BR23", "Giridih,Bihar");
        data.put("BR24", "Dehri,Bihar");
        data.put("BR25", ",Bihar");
        data.put("BR26", ",Bihar");
        data.put("BR27", "Nawada,Bihar");
        data.put("BR28", "Gopalganj,Bihar");
        data.put("BR29", "Siwan,Bihar");
        data.put("BR30", "Sitamarhi,Bihar");
        data.put("BR31", "Hajipur,Bihar");
        data.put("BR32", "Madhubani,Bihar");
        data.put("BR33", "Samastipur,Bihar");
        data.put("BR34", "Khagaria,Bihar");
        data.put("BR35", "Sahebganj,Bihar");
        data.put("BR36", ",Bihar");
        data.put("BR37", "Kishanganj,Bihar");
        data.put("BR38", "Araria,Bihar");
        data.put("BR39", "Katihar,Bihar");
        data.put("BR40", ",Bihar");
        data.put("BR41", ",Bihar");
        data.put("BR42", ",Bihar");
        data.put("BR43", "Madhepura,Bihar");
        data.put("BR44", "Buxar,Bihar");
        data.put("BR45", "Bhabua,Bihar");
        data.put("BR46", "Jamui,Bihar");
        data.put("BR47", "Koderma,Bihar");
        data.put("BR53", "LAKHISARAI,Bihar");
        data.put("CH01", "Chandigarh,Chandigarh");
        data.put("CH02", "Chandigarh,Chandigarh");
        data.put("CH 03", "Chandigarh,Chandigarh");
        data.put("CH04", "Chandigarh,Chandigarh");
        data.put("CG01", "Governor of Chattisgarh,Chhattisgarh");
        data.put("CG02", "Government of Chattisgarh,Chhattisgarh");
        data.put("CG03", "Chattisgarh Police,Chhattisgarh");
        data.put("CG04", "Raipur,Chhattisgarh");
        data.put("CG10", "Bilaspur,Chhattisgarh");
        data.put("CG15", "Ambikapur,Chhattisgarh");
        data.put("CG16", "Baikunthpur,Chhattisgarh");
        data.put("CG07", "Durg,Chhattisgarh");
        data.put("CG06", "Mahasamund,Chhattisgarh");
        data.put("CG08", "Rajnandgaon,Chhattisgarh");
        data.put("CG11", "Janjgir-Champa,Chhattisgarh");
        data.put("CG12", "Korba,Chhattisgarh");
        data.put("CG13", "Raigarh,Chhattisgarh");
        data.put("CG14", "Jashpur,Chhattisgarh");
        data.put("CG17", "Jagdalpur,Chhattisgarh");
        data.put("CG18", "Dantewada,Chhattisgarh");
        data.put("CG19", "Kanker,Chhattisgarh");
        data.put("DD02", "Diu,Daman and Diu");
        data.put("DD03", "Daman,Daman and Diu");
        data.put("DL1", "Delhi\u00a0North:\u00a0Raj Pur Road,Delhi");
        data.put("DL2", "New Delhi:\u00a0Tilak Marg,Delhi");
        data.put("DL3", "Delhi\u00a0South:\u00a0Sheikh Sarai,Delhi");
        data.put("DL4", "Delhi\u00a0West:\u00a0Janak Puri,Delhi");
        data.put("DL5", "Delhi\u00a0North East:\u00a0Loni Road,Delhi");
        data.put("DL6", "Delhi\u00a0Central:\u00a0Sarai Kale Khan,Delhi");
        data.put("DL7", "Delhi\u00a0East:\u00a0Mayur Vihar,Delhi");
        data.put("DL8", "Delhi\u00a0North West:\u00a0Ashok Vihar,Delhi");
        data.put("DL9", "Delhi\u00a0South West:\u00a0Janak Puri/\u00a0Palam,Delhi");
        data.put("DL12", "Delhi\u00a0West II:\u00a0Rajouri Garden,Delhi");
        data.put("DL13", "Delhi\u00a0East II:\u00a0Surajmal Vihar/ Shahadara,Delhi");
        // Lettered keys like DL1R match when the first four characters of the plate, spaces
        // removed, are exactly that key, so "DL1R AB 1234" shows the auto rickshaw entry.
        data.put("DL1R", "Delhi\u00a0For Auto Rickshaws,Delhi");
        data.put("DL1P", "Delhi\u00a0For commercial Buses,Delhi");
        data.put("DL1L", "Delhi\u00a0For Loading Trucks/Vehicles,Delhi");
        data.put("DL1V", "Delhi\u00a0For commercial Taxis/cabs,Delhi");
        data.put("GA01", "North Goa,Goa");
        data.put("GA02", "South Goa,Goa");
        data.put("GA03", "Mapusa,Goa");
        data.put("GA04", "Bicholim,Goa");
        data.put("GA05", "Ponda,Goa");
        data.put("GA06", "Vasco,Goa");
        data.put("GA07", "Panaji,Goa");
        data.put("GA08", "Margao,Goa");
        data.put("GA09", "Mollem,Goa");
        // Gujarat codes 1 to 9 have no leading zero, so input like "GJ01" reaches them only
        // through the watcher's fallback, while 10 and above match directly.
        data.put("GJ1", "Ahmedabad,Gujarat");
        data.put("GJ2", "Mehsana,Gujarat");
        data.put("GJ3", "Rajkot,Gujarat");
        data.put("GJ4", "Bhavnagar,Gujarat");
        data.put("GJ5", "Surat,Gujarat");
        data.put("GJ6", "Vadodara,Gujarat");
        data.put("GJ7", "Kheda,Gujarat");
        data.put("GJ8", "Banaskantha,Gujarat");
        data.put("GJ9", "Sabarkantha,Gujarat");
        data.put("GJ10", "Jamnagar,Gujarat");
        data.put("GJ11", "Junagadh,Gujarat");
        data.put("GJ12", "Kutch,Gujarat");
        data.put("GJ13", "Surendranagar,Gujarat");
        data.put("GJ14", "Amreli,Gujarat");
        data.put("GJ15", "Valsad,Gujarat");
        data.put("GJ16", "Bharuch,Gujarat");
        data.put("GJ17", "Godhara,Gujarat");
        data.put("GJ18", "Gandhinagar,Gujarat");
        data.put("GJ19", "Bardoli,Gujarat");
        data.put("GJ20", "Dahod,Gujarat");
        data.put("GJ21", "Navsari,Gujarat");
        data.put("GJ22", "Narmada,Gujarat");
        data.put("GJ23", "Anand,Gujarat");
        data.put("GJ24", "Patan,Gujarat");
        data.put("GJ25", "Porbandar,Gujarat");
        data.put("GJ26", "Tapi,Gujarat");
        data.put("HR01", "Ambala\u00a0(HR 01 GA for trucks; HR 01 PA, PB, PC so on for tourist buses; see also HR37),Haryana");
        data.put("HR02", "Jagadhri,Haryana");
        data.put("HR03", "Panchkula,Haryana");
        data.put("HR04", "Naraingarh,Haryana");
        data.put("HR05", "Karnal,Haryana");
        data.put("HR06", "Panipat,Haryana");
        data.put("HR07", "Kurukshetra,Haryana");
        data.put("HR08", "Kaithal,Haryana");
        data.put("HR09", "Gulah,Haryana");
        data.put("HR10", "Sonepat,Haryana");
        data.put("HR11", "Gohana,Haryana");
        data.put("HR12", "Rohtak,Haryana");
        data.put("HR13", "Bahadurgarh,Haryana");
        data.put("HR14", "Jhajjar,Haryana");
        data.put("HR15", "Meham,Haryana");
        data.put("HR16", "Bhiwani,Haryana");
        data.put("HR17", "Siwani,Haryana");
        data.put("HR18", "Loharu,Haryana");
        data.put("HR19", "Charkhi Dadri,Haryana");
        data.put("HR20", "Hisar,Haryana");
        data.put("HR21", "Hansi,Haryana");
        data.put("HR22", "Fatehabad,Haryana");
        data.put("HR23", "Tohana,Haryana");
        data.put("HR24", "Sirsa,Haryana");
        data.put("HR25", "Dabwali,Haryana");
        data.put("HR26", "Gurgaon,Haryana");
        data.put("HR27", "Nuh,Haryana");
        data.put("HR28", "Ferozepur Zhirka,Haryana");
        data.put("HR29", "Ballabgarh,Haryana");
        data.put("HR30", "Palwal,Haryana");
        data.put("HR31", "Jind,Haryana");
        data.put("HR32", "Narwana,Haryana");
        data.put("HR33", "Safidon,Haryana");
        data.put("HR34", "Mohindergarh,Haryana");
        data.put("HR35", "Narnaul,Haryana");
        data.put("HR36", "Rewari,Haryana");
        data.put("HR37", "Ambala\u00a0(commercial vehicles only),Haryana");
        data.put("HR38", "Faridabad\u00a0(commercial),Haryana");
        data.put("HR39", "Hisar\u00a0(commercial),Haryana");
        data.put("HR40", "Assandh,Haryana");
        data.put("HR41", "Pehowa,Haryana");
        data.put("HR42", "Ganaur,Haryana");
        data.put("HR43", "Kosli,Haryana");
        data.put("HR44", "Ellanabad,Haryana");
        data.put("HR46", "Rohtak\u00a0(commercial vehicles),Haryana");
        data.put("HR47", "Rewari\u00a0(commercial vehicles),Haryana");
        data.put("HR48", "Tobhama,Haryana");
        data.put("HR49", "Kalka,Haryana");
        data.put("HR50", "Hodal,Haryana");
        data.put("HR51", "Faridabad,Haryana");
        data.put("HR53", "Adampur,Haryana");
        data.put("HR54", "Ambala\u00a0-\u00a0Barara,Haryana");
        data.put("HR55", "Gurgaon\u00a0(commercial),Haryana");
        data.put("HR56", "Jind (commercial),Haryana");
        data.put("HR58", "Jagadhari (commercial),Haryana");
        data.put("HR63", "Jhajjar (commercial vehicles),Haryana");
        data.put("HR67", "Panipat\u00a0(commercial vehicles only),Haryana");
        data.put("HR68", "Panchkula,Haryana");
        data.put("HR70", "Numbers in this series are issued from Chandigarh and anybody can ask for a desired number from HR70 out of turn,Haryana");
        data.put("HP01", "Shimla\u00a0- Urban (tourist buses & taxis),Himachal Pradesh");
        data.put("HP02", "Shimla\u00a0- Urban (tourist buses & taxis),Himachal Pradesh");
        data.put("HP03", "Shimla\u00a0- Urban,Himachal Pradesh");
        data.put("HP04", "Dharamsala\u00a0(auto-rikshaws),Himachal Pradesh");
        data.put("HP05", "Mandi\u00a0(auto-rikshaws),Himachal Pradesh");
        data.put("HP06", "Rampur Bushar,Himachal Pradesh");
        data.put("HP07", "RLA Shimla,Himachal Pradesh");
        data.put("HP08", "Chaupal,Himachal Pradesh");
        data.put("HP09", "Theog,Himachal Pradesh");
        data.put("HP10", "Rohru,Himachal Pradesh");
        data.put("HP11", "Arki,Himachal Pradesh");
        data.put("HP12", "Nalagarh,Himachal Pradesh");
        data.put("HP13", "Kandaghat,Himachal Pradesh");
        data.put("HP14", "Solan,Himachal Pradesh");
        data.put("HP15", "Parwanoo,Himachal Pradesh");
        data.put("HP16", "Rajgarh,Himachal Pradesh");
        data.put("HP17", "Paonta Sahib,Himachal Pradesh");
        data.put("HP18", "Nahan,Himachal Pradesh");
        data.put("HP19", "Amb,Himachal Pradesh");
        data.put("HP20", "Una,Himachal Pradesh");
        data.put("HP21", "Barsar,Himachal Pradesh");
        data.put("HP22", "Hamirpur,Himachal Pradesh");
        data.put("HP23", "Ghumarwin,Himachal Pradesh");
        data.put("HP24", "Bilaspur,Himachal Pradesh");
        data.put("HP25", "Kalpa,Himachal Pradesh");
        data.put("HP26", "Nichar (Bhaba Nagar),Himachal Pradesh");
        data.put("HP27", "RLA Pooh,Himachal Pradesh");
        data.put("HP28", "Sarkaghat,Himachal Pradesh");
        data.put("HP29", "Jogindernagar,Himachal Pradesh");
        data.put("HP30", "Karsog,Himachal Pradesh");
        data.put("HP31", "Sundernagar,Himachal Pradesh");
        data.put("HP32", "Mandi,Himachal Pradesh");
        data.put("HP33", "Mandi,Himachal Pradesh");
        data.put("HP34", "Kullu,Himachal Pradesh");
        data.put("HP35", "Anni,Himachal Pradesh");
        data.put("HP36", "Dehra,Himachal Pradesh");
        data.put("HP37", "Palampur,Himachal Pradesh");
        data.put("HP38", "Nurpur,Himachal Pradesh");
        data.put("HP39", "Dharamshala,Himachal Pradesh");
        data.put("HP40", "Kangra,Himachal Pradesh");
        data.put("HP41", "Kaza,Himachal Pradesh");
        data.put("HP42", "Keylong,Himachal Pradesh");
        data.put("HP43", "Udaipur,Himachal Pradesh");
        data.put("HP44", "Churah,Himachal Pradesh");
        data.put("HP45", "Pangi,Himachal Pradesh");
        data.put("HP46", "Bharmour,Himachal Pradesh");
        data.put("HP47", "Dalhousie,Himachal Pradesh");
        data.put("HP48", "Chamba,Himachal Pradesh");
        data.put("HP49", "Banjar,Himachal Pradesh");
        data.put("HP50", "Shimla\u00a0(auto-rikshaws),Himachal Pradesh");
        data.put("HP51", "Shimla\u00a0- Rural,Himachal Pradesh");
        data.put("HP52", "Shimla\u00a0- Rural,Himachal Pradesh");
        data.put("HP53", "Baijnath,Himachal Pradesh");
        data.put("HP54", "Jawali,Himachal Pradesh");
        data.put("HP55", "Nadaun\u00a0/\u00a0Hamirpur,Himachal Pradesh");
        data.put("HP56", "Jaisinghpur,Himachal Pradesh");
        data.put("HP57", "Chowari,Himachal Pradesh");
        data.put("HP58", "Manali,Himachal Pradesh");
        data.put("HP62", "DodraKwar,Himachal Pradesh");
        data.put("HP63", "Shimla,Himachal Pradesh");
        data.put("HP64", "Solan,Himachal Pradesh");
        data.put("HP65", "Mandi,Himachal Pradesh");
        data.put("HP66", "Kullu,Himachal Pradesh");
        data.put("HP67", "Hamirpur,Himachal Pradesh");
        data.put("HP68", "Kangra,Himachal Pradesh");
        data.put("HP69", "Bilaspur,Himachal Pradesh");
        data.put("HP71", "Nahan,Himachal Pradesh");
        data.put("HP72", "Una,Himachal Pradesh");
        data.put("HP73", "Chamba,Himachal Pradesh");
        data.put("HP74", "Bhoranj,Himachal Pradesh");
        data.put("HP76", "RLA Paddhar,Himachal Pradesh");
        data.put("JK01", "Srinagar,Jammu & Kashmir");
        data.put("JK02", "Jammu,Jammu & Kashmir");
        data.put("JK03", "Anantnag,Jammu & Kashmir");
        data.put("JK04", "Budgam,Jammu & Kashmir");
        data.put("JK05", "Baramulla\u00a0/\u00a0Anatnag,Jammu & Kashmir");
        data.put("JK06", "Doda\u00a0/\u00a0Baramula,Jammu & Kashmir");
        data.put("JK07", "Kargil,Jammu & Kashmir");
        data.put("JK08", "Kathua,Jammu & Kashmir");
        data.put("JK09", "Kupwara,Jammu & Kashmir");
        data.put("JK10", "Leh,Jammu & Kashmir");
        data.put("JK11", "Rajouri,Jammu & Kashmir");
        data.put("JK12", "Poonch,Jammu & Kashmir");
        data.put("JK13", "Pulwama,Jammu & Kashmir");
        data.put("JK14", "Udhampur,Jammu & Kashmir");
        data.put("JH01", "Ranchi,Jharkhand");
        data.put("JH02", "Hazaribagh\u00a0/\u00a0Ramgarh,Jharkhand");
        data.put("JH03", "Daltonganj,Jharkhand");
        data.put("JH04", "(* information not available *),Jharkhand");
        data.put("JH05", "Jamshedpur,Jharkhand");
        data.put("JH06", "West Singhbhum /Saraikela Kharsawan,Jharkhand");
        data.put("JH07", "(* Dhir *),Jharkhand");
        data.put("JH08", "(* information not available *),Jharkhand");
        data.put("JH09", "Bokaro,Jharkhand");
        data.put("JH10", "Dhabad,Jharkhand");
        data.put("JH11", "Giridih,Jharkhand");
        data.put("JH12", "(* Koderma *),Jharkhand");
        data.put("JH13", "(* information not available *),Jharkhand");
        data.put("JH14", "Gumla,Jharkhand");
        data.put("JH15", "Deoghar,Jharkhand");
        data.put("JH16", "(* information not available *),Jharkhand");
        data.put("JH17", "(* information not available *),Jharkhand");
        data.put("JH18", "Sahibganj,Jharkhand");
        data.put("KA01", "Bengaluru Central (Koramangala),Karnataka");
        data.put("KA02", "Bengaluru West (Rajajinagar),Karnataka");
        data.put("KA03", "Bengaluru East (Indiranagar),Karnataka");
        data.put("KA04", "Bengaluru North (Yeshwanthpur),Karnataka");
        data.put("KA05", "Bengaluru South (Jayanagar),Karnataka");
        data.put("KA06", "Tumkur,Karnataka");
        data.put("KA07", "Kolar,Karnataka");
        data.put("KA08", "Kolar Gold Fields\u00a0(KGF),Karnataka");
        data.put("KA09", "Mysore West,Karnataka");
        data.put("KA10", "Chamrajnagar,Karnataka");
        data.put("KA11", "Mandya,Karnataka");
        data.put("KA12", "Madikeri,Karnataka");
        data.put("KA13", "Hassan,Karnataka");
        data.put("KA14", "Shimoga,Karnataka");
        data.put("KA15", "Sagar,Karnataka");
        data.put("KA16", "Chitradurga,Karnataka");
        data.put("KA17", "Davangere,Karnataka");
        data.put("KA18", "Chickmagalur,Karnataka");
        data.put("KA19", "Mangalore,Karnataka");
        data.put("KA20", "Udupi,Karnataka");
        data.put("KA21", "Puttur,Karnataka");
        data.put("KA22", "Belgaum,Karnataka");
        data.put("KA23", "Chikkodi,Karnataka");
        data.put("KA24", "Bailhongal,Karnataka");
        data.put("KA25", "Dharwad,Karnataka");
        data.put("KA26", "Gadag,Karnataka");
        data.put("KA27", "Haveri,Karnataka");
        data.put("KA28", "Bijapur,Karnataka");
        data.put("KA29", "Bagalkot,Karnataka");
        data.put("KA30", "Karwar,Karnataka");
        data.put("KA31", "Sirsi,Karnataka");
        data.put("KA32", "Gulbarga,Karnataka");
        data.put("KA33", "Yadgir,Karnataka");
        data.put("KA34", "Bellary,Karnataka");
        data.put("KA35", "Hospet,Karnataka");
        data.put("KA36", "Raichur,Karnataka");
        data.put("KA37", "Koppal,Karnataka");
        data.put("KA38", "Bidar,Karnataka");
        data.put("KA39", "Bhalki,Karnataka");
        data.put("KA40", "Chikkaballapur,Karnataka");
        data.put("KA41", "Rajarajeshwarinagara,\u00a0Bengaluru\u00a0District,Karnataka");
        data.put("KA42", "Ramanagar,\u00a0Bengaluru\u00a0Rural District,Karnataka");
        data.put("KA43", "Devanahalli,\u00a0Bengaluru\u00a0Rural District,Karnataka");
        data.put("KA44", "Tiptur,\u00a0Tumkur\u00a0District,Karnataka");
        data.put("KA45", "Hunsur,\u00a0Mysore\u00a0District,Karnataka");
        data.put("KA46", "Sakaleshapur,\u00a0Hassan district,Karnataka");
        data.put("KA47", "Honnavar,\u00a0Uttara Kannada\u00a0District,Karnataka");
        data.put("KA48", "Jamkhandi,\u00a0Bagalakote\u00a0District,Karnataka");
        data.put("KA49", "Gokak,\u00a0Belgaum\u00a0District,Karnataka");
        data.put("KA50", "Yelahanka,\u00a0Bengaluru\u00a0District,Karnataka");
        data.put("KA51", "Bannerghatta,\u00a0Bengaluru\u00a0District,Karnataka");
        data.put("KA52", "Nelamangala,\u00a0Bengaluru\u00a0District,Karnataka");
        data.put("KA53", "K.R. Puram,\u00a0Bengaluru\u00a0District,Karnataka");
        data.put("KA54", "Nagamangala,\u00a0Mandya\u00a0District,Karnataka");
        data.put("KA55", "Mysore East,Karnataka");
        data.put("KL01", "Thiruvananthapuram,Kerala");
        data.put("KL02", "Kollam,Kerala");
        data.put("KL03", "Pathanamthitta,Kerala");
        data.put("KL04", "Alappuzha,Kerala");
        data.put("KL05", "Kottayam,Kerala");
        data.put("KL06", "Idukki,Kerala");
        data.put("KL07", "Ernakulam,Kerala");
        data.put("KL08", "Thrissur,Kerala");
        data.put("KL09", "Palakkad,Kerala");
        data.put("KL10", "Malappuram,Kerala");
        data.put("KL11", "Kozhikode,Kerala");
        data.put("KL12", "Wayanad,Kerala");
        data.put("KL13", "Kannur,Kerala");
        data.put("KL14", "Kasaragod,Kerala");
        data.put("KL15", "Thiruvananthapuram\u00a0(for\u00a0Kerala State Road Transport Corporation),Kerala");
        data.put("KL16", "Attingal,Kerala");
        data.put("KL17", "Muvattupuzha,Kerala");
        data.put("KL18", "Vatakara,Kerala");
        data.put("KL19", "Parassala,Kerala");
        data.put("KL20", "Neyyattinkara,Kerala");
        data.put("KL21", "Nedumangad,Kerala");
        data.put("KL22", "Kazhakuttam,Kerala");
        data.put("KL23", "Karunagappally,Kerala");
        data.put("KL24", "Kottarakara,Kerala");
        data.put("KL25", "Punalur,Kerala");
        data.put("KL26", "Adoor,Kerala");
        data.put("KL27", "Thiruvalla,Kerala");
        data.put("KL28", "Mallappally,Kerala");
        data.put("KL29", "Kayamkulam,Kerala");
        data.put("KL30", "Chengannur,Kerala");
        data.put("KL31", "Mavelikara,Kerala");
        data.put("KL32", "Cherthala,Kerala");
        data.put("KL33", "Changanassery,Kerala");
        data.put("KL34", "Kanjirappally,Kerala");
        data.put("KL35", "Palai,Kerala");
        data.put("KL36", "Vaikom,Kerala");
        data.put("KL37", "Vandiperiyar,Kerala");
        data.put("KL38", "Thodupuzha,Kerala");
        data.put("KL39", "Thripunithura,Kerala");
        data.put("KL40", "Perumbavoor,Kerala");
        data.put("KL41", "Aluva,Kerala");
        data.put("KL42", "North Paravur,Kerala");
        data.put("KL43", "Mattancherry,Kerala");
        data.put("KL44", "Kothamangalam,Kerala");
        data.put("KL45", "Irinjalakuda,Kerala");
        data.put("KL46", "Guruvayur,Kerala");
        data.put("KL47", "Kodungalloor,Kerala");
        data.put("KL48", "Wadakkancherry,Kerala");
        data.put("KL49", "Alathur,Kerala");
        data.put("KL50", "Mannarkkad,Kerala");
        data.put("KL51", "Ottappalam,Kerala");
        data.put("KL52", "Pattambi,Kerala");
        data.put("KL53", "Perinthalmanna,Kerala");
        data.put("KL54", "Ponnani,Kerala");
        data.put("KL55", "Tirur,Kerala");
        data.put("KL56", "Koyilandy,Kerala");
        data.put("KL57", "Koduvally,Kerala");
        data.put("KL58", "Thalassery,Kerala");
        data.put("KL59", "Taliparamba,Kerala");
        data.put("KL60", "Kanhangad,Kerala");
        data.put("LD01", "Kavaratti,Lakshadweep");
        data.put("MP01", "Honorable Governor's Vehicle,Madhya Pradesh");
        data.put("MP02", "M.P. Government Vehicle,Madhya Pradesh");
        data.put("MP03", "M.P. Police Vehicle,Madhya Pradesh");
        data.put("MP04", "Bhopal,Madhya Pradesh");
        data.put("MP05", "Hoshangabad,Madhya Pradesh");
        data.put("MP06", "Morena,Madhya Pradesh");
        data.put("MP07", "Gwalior,Madhya Pradesh");
        data.put("MP08", "Guna,Madhya Pradesh");
        data.put("MP09", "Indore,Madhya Pradesh");
        data.put("MP10", "Khargone,Madhya Pradesh");
        data.put("MP11", "Dhar,Madhya Pradesh");
        data.put("MP12", "Khandwa,Madhya Pradesh");
        data.put("MP13", "Ujjain,Madhya Pradesh");
        data.put("MP14", "Mandsor,Madhya Pradesh");
        data.put("MP15", "Sagar,Madhya Pradesh");
        data.put("MP16", "Chhatarpur,Madhya Pradesh");
        data.put("MP17", "Rewa,Madhya Pradesh");
        data.put("MP18", "Shahdol,Madhya Pradesh");
        data.put("MP19", "Satna,Madhya Pradesh");
        data.put("MP20", "Jabalpur,Madhya Pradesh");
        data.put("MP21", "Katni,Madhya Pradesh");
        data.put("MP22", "Seoni,Madhya Pradesh");
        data.put("MP23", "Raipur (C.G.)\u00a0/\u00a0Chhindwara,Madhya Pradesh");
        data.put("MP25", "Jagdalpur\u00a0/\u00a0Sheopur,Madhya Pradesh");
        data.put("MP26", "Bilaspur\u00a0[disambiguation needed]\u00a0/\u00a0Datia,Madhya Pradesh");
        data.put("MP27", "Ambikapur\u00a0/\u00a0Shivpuri,Madhya Pradesh");
        data.put("MP28", "Chhindwara,Madhya Pradesh");
        data.put("MP30", "Bhind,Madhya Pradesh");
        data.put("MP31", "Sheopur,Madhya Pradesh");
        data.put("MP32", "Datiya,Madhya Pradesh");
        data.put("MP38", "Raisen,Madhya Pradesh");
        data.put("MP39", "Rajgarh,Madhya Pradesh");
        data.put("MP34", "Damoh,Madhya Pradesh");
        data.put("MP40", "Vidisha,Madhya Pradesh");
        data.put("MP41", "Dewas,Madhya Pradesh");
        data.put("MP42", "Shajapur,Madhya Pradesh");
        data.put("MP37", "Sehore,Madhya Pradesh");
        data.put("MP50", "Balaghat,Madhya Pradesh");
        data.put("MP45", "Jhabua,Madhya Pradesh");
        data.put("MP40", "Vidisha,Madhya Pradesh");
        data.put("MP41", "Dewas,Madhya Pradesh");
        data.put("MP48", "Baitul,Madhya Pradesh");
        data.put("MP43", "Ratlam,Madhya Pradesh");
        data.put("MP44", "Neemuch,Madhya Pradesh");
        data.put("MP33", "Shivpuri,Madhya Pradesh");
        data.put("MP46", "Barwani,Madhya Pradesh");
        data.put("MP47", "Harda,Madhya Pradesh");
        data.put("MP48", "Baitul,Madhya Pradesh");
        data.put("MP49", "Narsigh Pura,Madhya Pradesh");
        data.put("MP50", "Balaghat,Madhya Pradesh");
        data.put("MP51", "Mandla,Madhya Pradesh");
        data.put("MP52", "Dindori,Madhya Pradesh");
        data.put("MP53", "Sidhi,Madhya Pradesh");
        data.put("MP54", "Umariya,Madhya Pradesh");
        data.put("MH01", "Mumbai\u00a0(Central)- Location- Tardeo,Maharashtra");
        data.put("MH02", "Mumbai, west(West),\u00a0Andheri\u00a0(Mumbai\u00a0Western Suburbs - Location\u00a0Andheri West),Maharashtra");
        data.put("MH03", "Mumbai, (East),\u00a0Wadala\u00a0(Mumbai\u00a0Eastern Suburbs - LocationWorli),Maharashtra");
        data.put("MH04", "Thane,Maharashtra");
        data.put("MH05", "Kalyan, (Dist. Thane) /\u00a0Dombivli\u00a0/\u00a0Ulhasnagar,Maharashtra");
        data.put("MH06", "Pen, (Dist.\u00a0Raigad),Maharashtra");
        data.put("MH07", "Kudal, (Dist.\u00a0Sindhudurg),Maharashtra");
        data.put("MH08", "Ratnagiri,Maharashtra");
        data.put("MH09", "Kolhapur,Maharashtra");
        data.put("MH10", "Sangli,Maharashtra");
        data.put("MH11", "Satara,Maharashtra");
        data.put("MH12", "Pune,Maharashtra");
        data.put("MH13", "Solapur,Maharashtra");
        data.put("MH14", "Pimpri-Chinchwad, (Dist. Pune),Maharashtra");
        data.put("MH15", "Nashik,Maharashtra");
        data.put("MH16", "Ahmednagar,Maharashtra");
        data.put("MH17", "Shrirampur, (Dist. Ahmednagar),Maharashtra");
        data.put("MH18", "Dhule,Maharashtra");
        data.put("MH19", "Jalgaon,Maharashtra");
        data.put("MH20", "Aurangabad,Maharashtra");
        data.put("MH21", "Jalna,Maharashtra");
        data.put("MH22", "Parbhani,Maharashtra");
        data.put("MH23", "Beed,Maharashtra");
        data.put("MH24", "Latur,Maharashtra");
        data.put("MH25", "Osmanabad,Maharashtra");
        data.put("MH26", "Nanded,Maharashtra");
        data.put("MH27", "Amravati,Maharashtra");
        data.put("MH28", "Buldana,Maharashtra");
        data.put("MH29", "Yavatmal,Maharashtra");
        data.put("MH30", "Akola,Maharashtra");
        data.put("MH31", "Nagpur,Maharashtra");
        data.put("MH32", "Wardha,Maharashtra");
        data.put("MH33", "Gadchiroli,Maharashtra");
        data.put("MH34", "Chandrapur,Maharashtra");
        data.put("MH35", "Gondia,Maharashtra");
        data.put("MH36", "Bhandara,Maharashtra");
        data.put("MH37", "Washim,Maharashtra");
        data.put("MH38", "Hingoli,Maharashtra");
        data.put("MH39", "Nandurbar,Maharashtra");
        data.put("MH40", "Wadi, Nagpur (Rural),Maharashtra");
        data.put("MH41", "Malegaon, (Dist.\u00a0Nashik),Maharashtra");
        data.put("MH42", "Baramati, (Dist. Pune),Maharashtra");
        data.put("MH43", "Navi Mumbai, (Dist. Thane),Maharashtra");
        data.put("MH44", "Ambejogai, (Dist.\u00a0Beed),Maharashtra");
        data.put("MH45", "Akluj, (Dist.\u00a0Solapur),Maharashtra");
        data.put("MN01", "Imphal,Manipur");
        data.put("MN02", "Churachandpur,Manipur");
        data.put("MN03", "Kangpokpi,Manipur");
        data.put("MN04", "Thoubal,Manipur");
        data.put("ML01", "Shillong\u00a0(government vehicles),Meghalaya");
        data.put("ML56", "Shillong\u00a0(police vehicles),Meghalaya");
        data.put("ML03", "Shillong\u00a0(vehicles owned by transport corporations),Meghalaya");
        data.put("ML04", "Jaintia Hills,Meghalaya");
        data.put("ML05", "East Khasi Hills,Meghalaya");
        data.put("ML06", "West Khasi Hills,Meghalaya");
        data.put("ML07", "East Garo Hills,Meghalaya");
        data.put("ML08", "West Garo Hills,Meghalaya");
        data.put("ML09", "South Garo Hills,Meghalaya");
        data.put("ML10", "Ri-Bhoi,Meghalaya");
        data.put("MZ01", "Aizawl,Mizoram");
        data.put("MZ02", "Lunglei,Mizoram");
        data.put("MZ03", "Chimtuipui,Mizoram");
        data.put("MZ05", "Kolasib,Mizoram");
        data.put("NL01", "Kohima,Nagaland");
        data.put("NL02", "Mokokchung,Nagaland");
        data.put("NL03", "Tuensang,Nagaland");
        data.put("NL04", "Mon,Nagaland");
        data.put("NL05", "Wokha,Nagaland");
        data.put("NL06", "Zunheboto,Nagaland");
        data.put("OR01", "Balasore,Orissa");
        data.put("OR02", "Bhubaneswar,Orissa");
        data.put("OR03", "Bolangir,Orissa");
        data.put("OR04", "Chandikhole,Orissa");
        data.put("OR05", "Cuttack,Orissa");
        data.put("OR06", "Dhenkanal,Orissa");
        data.put("OR07", "Ganjam,Orissa");
        data.put("OR08", "Kalahandi,Orissa");
        data.put("OR09", "Keonjhar,Orissa");
        data.put("OR10", "Koraput,Orissa");
        data.put("OR11", "Mayurbhanj,Orissa");
        data.put("OR12", "Phulbani,Orissa");
        data.put("OR13", "Puri,Orissa");
        data.put("OR14", "Rourkela,Orissa");
        data.put("OR15", "Sambalpur,Orissa");
        data.put("OR16", "Sundergarh,Orissa");
        data.put("OR17", "Baragarh,Orissa");
        data.put("OR18", "Rayagada,Orissa");
        data.put("OR19", "Angul,Orissa");
        data.put("OR20", "Gajapati,Orissa");
        data.put("OR21", "Jagatsinghpur,Orissa");
        data.put("OR22", "Bhadrak,Orissa");
        data.put("OR23", "Jharsuguda,Orissa");
        data.put("OR24", "Nawarangpur,Orissa");
        data.put("OR25", "Nayagarh,Orissa");
        data.put("OR26", "Nuapada,Orissa");
        data.put("PY01", "Puducherry,Puducherry");
        data.put("PY02", "Karaikal,Puducherry");
        data.put("PY03", "Mah\u00e9,Puducherry");
        data.put("PY04", "Yanam,Puducherry");
        data.put("PB01", "Taxi,Punjab");
        data.put("PB02", "Amritsar,Punjab");
        data.put("PB03", "Bathinda,Punjab");
        data.put("PB04", "Faridkot,Punjab");
        data.put("PB05", "Ferozepur,Punjab");
        data.put("PB06", "Gurdaspur,Punjab");
        data.put("PB07", "Hoshiarpur,Punjab");
        data.put("PB08", "Jalandhar,Punjab");
        data.put("PB09", "Kapurthala,Punjab");
        data.put("PB10", "Ludhiana,Punjab");
        data.put("PB11", "Patiala,Punjab");
        data.put("PB12", "Ropar,Punjab");
        data.put("PB13", "Sangrur,Punjab");
        data.put("PB14", "Ajnala,Punjab");
        data.put("PB15", "Abohar,Punjab");
        data.put("PB16", "Anandpur Sahib,Punjab");
        data.put("PB17", "Baba Bakala,Punjab");
        data.put("PB18", "Batala,Punjab");
        data.put("PB19", "Barnala,Punjab");
        data.put("PB20", "Balachaur,Punjab");
        data.put("PB21", "Dasuya,Punjab");
        data.put("PB22", "Fazilka,Punjab");
        data.put("PB23", "Fatehgarh Sahib,Punjab");
        data.put("PB24", "Garhshankar,Punjab");
        data.put("PB25", "Jagraon,Punjab");
        data.put("PB26", "Khanna,Punjab");
        data.put("PB27", "Kharar, Mohali,Punjab");
        data.put("PB28", "Malerkotla,Punjab");
        data.put("PB29", "Moga,Punjab");
        data.put("PB30", "Muktsar,Punjab");
        data.put("PB31", "Mansa,Punjab");
        data.put("PB32", "Nawanshahr,Punjab");
        data.put("PB33", "Nakodar,Punjab");
        data.put("PB34", "Nabha,Punjab");
        data.put("PB35", "Pathankot,Punjab");
        data.put("PB36", "Phagwara,Punjab");
        data.put("PB37", "Phillaur,Punjab");
        data.put("PB38", "Patti,Punjab");
        data.put("PB39", "Rajpura,Punjab");
        data.put("PB40", "Rampura Phul,Punjab");
        data.put("PB41", "Sultanpur Lodhi,Punjab");
        data.put("PB42", "Samana,Punjab");
        data.put("PB43", "Samrala,Punjab");
        data.put("PB44", "Sunam,Punjab");
        data.put("PB45", "Talwandi Sabo,Punjab");
        data.put("PB46", "Tarn Taran,Punjab");
        data.put("PB47", "Zira,Punjab");
        data.put("PB48", "Amloh,Punjab");
        data.put("PB49", "Khamono,Punjab");
        data.put("PB50", "Budhlada,Punjab");
        data.put("PB51", "Jhunir\u00a0/\u00a0Sardulgarh,Punjab");
        data.put("PB52", "Bassi Pathana,Punjab");
        data.put("PB53", "Malout,Punjab");
        data.put("PB54", "Mukerian,Punjab");
        data.put("PB55", "Payal,Punjab");
        data.put("PB56", "Raikot,Punjab");
        data.put("PB57", "Bhulath,Punjab");
        data.put("PB58", "Dera Baba Nanak,Punjab");
        data.put("PB59", "Dhuri,Punjab");
        data.put("PB60", "Gidderbaha,Punjab");
        data.put("PB61", "Jalalabad,Punjab");
        data.put("PB62", "Jaitu,Punjab");
        data.put("PB63", "Khadoor Sahib,Punjab");
        data.put("PB64", "Moonak,Punjab");
        data.put("PB65", "Mohali,Punjab");
        data.put("PB66", "Nihal Singh Wala,Punjab");
        data.put("PB67", "Shahkot,Punjab");
        data.put("PB68", "Dhar,Punjab");
        data.put("PB69", "Bagha Purana,Punjab");
        data.put("PB70", "Dera Bassi,Punjab");
        data.put("PB73", "Nangal,Punjab");
        data.put("RJ01", "Ajmer,Rajasthan");
        data.put("RJ02", "Alwar,Rajasthan");
        data.put("RJ03", "Banswara,Rajasthan");
        data.put("RJ04", "Barmer,Rajasthan");
        data.put("RJ05", "Bharatpur,Rajasthan");
        data.put("RJ06", "Bhilwara,Rajasthan");
        data.put("RJ07", "Bikaner,Rajasthan");
        data.put("RJ08", "Bundi,Rajasthan");
        data.put("RJ09", "Chittaurgarh,Rajasthan");
        data.put("RJ10", "Churu,Rajasthan");
        data.put("RJ11", "Dholpur,Rajasthan");
        data.put("RJ12", "Dhungarpur,Rajasthan");
        data.put("RJ13", "Sri Ganganagar,Rajasthan");
        data.put("RJ14", "Jaipur,Rajasthan");
        data.put("RJ15", "Jaisalmer,Rajasthan");
        data.put("RJ16", "Jalore,Rajasthan");
        data.put("RJ17", "Jhalawar,Rajasthan");
        data.put("RJ18", "Jhunjhunu,Rajasthan");
        data.put("RJ19", "Jodhpur,Rajasthan");
        data.put("RJ20", "Kota,Rajasthan");
        data.put("RJ21", "Nagour,Rajasthan");
        data.put("RJ22", "Pali,Rajasthan");
        data.put("RJ23", "Sikar,Rajasthan");
        data.put("RJ24", "Sirohi,Rajasthan");
        data.put("RJ25", "Sawai Madhopur,Rajasthan");
        data.put("RJ26", "Tonk,Rajasthan");
        data.put("RJ27", "Udaipur,Rajasthan");
        data.put("RJ28", "Baran,Rajasthan");
        data.put("RJ29", "Dausa,Rajasthan");
        data.put("RJ30", "Rajsamad,Rajasthan");
        data.put("RJ31", "Hanumangadh,Rajasthan");
        data.put("RJ32", "Kotputli (Jaipur),Rajasthan");
        data.put("RJ33", "Ramganj Mandi,Rajasthan");
        data.put("RJ34", "Karauli,Rajasthan");
        data.put("RJ35", "Pratapgarh,Rajasthan");
        data.put("RJ36", "Beawar,Rajasthan");
        data.put("SK01", "Gangtok\u00a0(two-wheelers),Sikkim");
        data.put("SK02", "Gangtok\u00a0(private vehicles),Sikkim");
        data.put("SK03", "Gangtok\u00a0(goods vehicles),Sikkim");
        data.put("SK04", "Gangtok\u00a0(Taxis & buses),Sikkim");
        data.put("SK06", "Gangtok\u00a0(Taxis with All India Permit),Sikkim");
        data.put("TN01", "Chennai Central\u00a0(Ayanavaram} [PIN Codes 600006,07,08,10,23,31,34,81,105],Tamil Nadu");
        data.put("TN02", "Chennai North West\u00a0(Anna Nagar) [PIN Codes 600029,30,40,49,101,102,106, Mugappair East & West],Tamil Nadu");
        data.put("TN03", "Chennai North East\u00a0(Tiruvotriyur),Tamil Nadu");
        data.put("TN04", "Chennai East\u00a0(Basin Bridge) [PIN Codes 600001,03,09,13,19,21,79,81,104,108,112],Tamil Nadu");
        data.put("TN05", "Chennai North\u00a0(Perambur) [PIN Codes 600011,12,38,39,82,99,110,118],Tamil Nadu");
        data.put("TN06", "Chennai South East - Mandaveli,Tamil Nadu");
        data.put("TN07", "Chennai South\u00a0(Thiruvanmiyur) [PIN Codes 600002 (except Anna Salai), 600004,05,18,20,22,25,28,36,42,85,86,90,96,113,28, Palavakkam, Kotivakkam],Tamil Nadu");
        data.put("TN09", "Chennai West\u00a0(K.K. Nagar) [PIN Codes 600015,17,24,32,33,35,78,83,89,97,98],Tamil Nadu");
        data.put("TN10", "Chennai South West\u00a0(Valasarawakkam) [PIN Codes 600026,87,89,92,93,94,111, Porur, Ramapuram],Tamil Nadu");
        data.put("TN18", "Red Hills, Chennai  (Formed out of TN20),Tamil Nadu");
        data.put("TN19", "Madurantakam,Tamil Nadu");
        data.put("TN19", "Madurantakam,Tamil Nadu");
        data.put("TN20", "Tiruvallur,Tamil Nadu");
        data.put("TN21", "Kanchipuram,Tamil Nadu");
        data.put("TN22", "Meenambakkam,Tamil Nadu");
        data.put("TN23", "Vellore,Tamil Nadu");
        data.put("TN24", "Krishnagiri -A,B,C,D etc. Hosur -Z,Y,X,W,U etc.,Tamil Nadu");
        data.put("TN25", "Thiruvannamalai,Tamil Nadu");
        data.put("TN27", "Salem-now defunct,Tamil Nadu");
        data.put("TN28", "Namakkal,Tamil Nadu");
        data.put("TN29", "Dharmapuri,Tamil Nadu");
        data.put("TN30", "Salem\u00a0West,Tamil Nadu");
        data.put("TN54", "Salem\u00a0East,Tamil Nadu");
        data.put("TN52", "Sankagiri,Tamil Nadu");
        data.put("TN31", "Cuddalore,Tamil Nadu");
        data.put("TN32", "Villupuram,Tamil Nadu");
        data.put("TN33", "Erode,Tamil Nadu");
        data.put("TN34", "Thiruchengode,Tamil Nadu");
        data.put("TN36", "Gobichettipalayam,Tamil Nadu");
        data.put("TN56", "Perundurai, Erode,Tamil Nadu");
        data.put("TN37", "Coimbatore\u00a0South,Tamil Nadu");
        data.put("TN38", "Coimbatore\u00a0North,Tamil Nadu");
        data.put("TN66", "Coimbatore\u00a0Central,Tamil Nadu");
        data.put("TN39", "Tiruppur\u00a0North,Tamil Nadu");
        data.put("TN40", "Mettupalayam,Tamil Nadu");
        data.put("TN41", "Pollachi,Tamil Nadu");
        data.put("TN42", "Tiruppur\u00a0South,Tamil Nadu");
        data.put("TN43", "Uthagamandalam,\u00a0The Nilgiris,Tamil Nadu");
        data.put("TN45", "Tiruchirapalli,Tamil Nadu");
        data.put("TN46", "Perambalur,Tamil Nadu");
        data.put("TN61", "Ariyalur,Tamil Nadu");
        data.put("TN47", "Karur,Tamil Nadu");
        data.put("TN48", "Sri Rangam,Tamil Nadu");
        data.put("TN49", "Thanjavur,Tamil Nadu");
        data.put("TN68", "Kumbakonam,Tamil Nadu");
        data.put("TN50", "Tiruvarur,Tamil Nadu");
        data.put("TN51", "Nagapattinam,Tamil Nadu");
        data.put("TN55", "Pudukottai,Tamil Nadu");
        data.put("TN57", "Dindigul,Tamil Nadu");
        data.put("TN58", "Madurai\u00a0South,Tamil Nadu");
        data.put("TN59", "Madurai\u00a0North,Tamil Nadu");
        data.put("TN64", "Madurai\u00a0Central,Tamil Nadu");
        data.put("TN60", "Periyakulam\u00a0/\u00a0Theni,Tamil Nadu");
        data.put("TN63", "Sivagangai,Tamil Nadu");
        data.put("TN65", "Ramanathapuram,Tamil Nadu");
        data.put("TN67", "Virudhunagar,Tamil Nadu");
        data.put("TN69", "Tuticorin,Tamil Nadu");
        data.put("TN70", "Hosur (Formed out of TN24),Tamil Nadu");
        data.put("TN72", "Tirunelveli,Tamil Nadu");
        data.put("TN73", "Ranipet  (Formed out of TN23),Tamil Nadu");
        data.put("TN74", "Nagercoil,Tamil Nadu");
        data.put("TN75", "Marthandam,Tamil Nadu");
        data.put("TN76", "Tenkasi,Tamil Nadu");
        data.put("TN/N", "State Transport Undertakings,Tamil Nadu");
        data.put("TN/G", "State Government Vehicles,Tamil Nadu");
        data.put("UP01", "Almora\u00a0(Defunct),Uttar Pradesh");
        data.put("UP02", "Nanital\u00a0(Defunct),Uttar Pradesh");
        data.put("UP03", "Pithoragarh\u00a0(Defunct),Uttar Pradesh");
        data.put("UP04", "Udham Singh Nagar\u00a0(Defunct),Uttar Pradesh");
        data.put("UP05", "Chamoli\u00a0(Defunct),Uttar Pradesh");
        data.put("UP06", "Pauri\u00a0(Defunct),Uttar Pradesh");
        data.put("UP07", "Dehradun\u00a0(Defunct),Uttar Pradesh");
        data.put("UP08", "Tehri\u00a0(Defunct),Uttar Pradesh");
        data.put("UP09", "Uttarkashi\u00a0(Defunct),Uttar Pradesh");
        data.put("UP10", "Haridwar\u00a0(Defunct),Uttar Pradesh");
        data.put("UP11", "Saharanpur,Uttar Pradesh");
        data.put("UP12", "Muzaffarnagar,Uttar Pradesh");
        data.put("UP13", "Bulandshahr,Uttar Pradesh");
        data.put("UP14", "Ghaziabad,Uttar Pradesh");
        data.put("UP15", "Meerut( UP15AT for taxis, UP15AG for government vehicles),Uttar Pradesh");
        data.put("UP16", "NOIDA\u00a0/\u00a0Gautam Buddha Nagar,Uttar Pradesh");
        data.put("UP17", "meerutBaghpat,Uttar Pradesh");
        data.put("UP20", "Bijnor,Uttar Pradesh");
        data.put("UP21", "Muradabad,Uttar Pradesh");
        data.put("UP22", "Rampur,Uttar Pradesh");
        data.put("UP23", "Jyotiba Phule Nagar,Uttar Pradesh");
        data.put("UP24", "Badaun,Uttar Pradesh");
        data.put("UP25", "Bareilly,Uttar Pradesh");
        data.put("UP26", "Pilibhit,Uttar Pradesh");
        data.put("UP27", "Shahjahanpur,Uttar Pradesh");
        data.put("UP30", "Hardoi,Uttar Pradesh");
        data.put("UP31", "Kheri,Uttar Pradesh");
        data.put("UP32", "Lucknow,Uttar Pradesh");
        data.put("UP33", "Raebareli,Uttar Pradesh");
        data.put("UP34", "Sitapur,Uttar Pradesh");
        data.put("UP35", "Unnao,Uttar Pradesh");
        data.put("UP40", "Bahraich,Uttar Pradesh");
        data.put("UP41", "Barabanki,Uttar Pradesh");
        data.put("UP42", "Faizabad,Uttar Pradesh");
        data.put("UP43", "Gonda,Uttar Pradesh");
        data.put("UP44", "Sultanpur,Uttar Pradesh");
        data.put("UP45", "Ambedkar Nagar,Uttar Pradesh");
        data.put("UP46", "Shrawasti,Uttar Pradesh");
        data.put("UP47", "Balrampur,Uttar Pradesh");
        data.put("UP50", "Azamgarh,Uttar Pradesh");
        data.put("UP51", "Basti,Uttar Pradesh");
        data.put("UP52", "Deoria,Uttar Pradesh");
        data.put("UP53", "Gorakhpur, (UP53A for private vehicles, UP53AT for taxis, UP53AG for government vehicles),Uttar Pradesh");
        data.put("UP54", "Mau,Uttar Pradesh");
        data.put("UP55", "Siddharth Nagar,Uttar Pradesh");
        data.put("UP56", "Mahrajganj,Uttar Pradesh");
        data.put("UP57", "Padrauna,Uttar Pradesh");
        data.put("UP60", "Ballia,Uttar Pradesh");
        data.put("UP61", "Ghazipur,Uttar Pradesh");
        data.put("UP62", "Jaunpur,Uttar Pradesh");
        data.put("UP63", "Mirzapur,Uttar Pradesh");
        data.put("UP64", "Sonbhadra,Uttar Pradesh");
        data.put("UP65", "Varanasi,Uttar Pradesh");
        data.put("UP66", "Bhadohi,Uttar Pradesh");
        data.put("UP67", "Chandauli,Uttar Pradesh");
        data.put("UP70", "Allahabad,Uttar Pradesh");
        data.put("UP71", "Fatehpur,Uttar Pradesh");
        data.put("UP72", "Pratapgarh,Uttar Pradesh");
        data.put("UP73", "Kaushambi,Uttar Pradesh");
        data.put("UP74", "Kannauj,Uttar Pradesh");
        data.put("UP75", "Etawah  [UP75/G for govt vehicles ],Uttar Pradesh");
        data.put("UP76", "Farrukhabad,Uttar Pradesh");
        data.put("UP77", "Kanpur\u00a0- Rural,Uttar Pradesh");
        data.put("UP78", "Kanpur\u00a0- Urban,Uttar Pradesh");
        data.put("UP79", "Auraiya,Uttar Pradesh");
        data.put("UP80", "Agra,Uttar Pradesh");
        data.put("UP81", "Aligarh,Uttar Pradesh");
        data.put("UP82", "Etah,Uttar Pradesh");
        data.put("UP83", "Firozabad,Uttar Pradesh");
        data.put("UP84", "Mainpuri,Uttar Pradesh");
        data.put("UP85", "Mathura,Uttar Pradesh");
        data.put("UP86", "Mahamaya Nagar,Uttar Pradesh");
        data.put("UP87", "Kansiram Nagar,Uttar Pradesh");
        data.put("UP90", "Banda,Uttar Pradesh");
        data.put("UP91", "Hamirpur,Uttar Pradesh");
        data.put("UP92", "Jalaun,Uttar Pradesh");
        data.put("UP93", "Jhansi\u00a0(UP93E for public transport, UP93AG for government vehicles),Uttar Pradesh");
        data.put("UP94", "Lalitpur,Uttar Pradesh");
        data.put("UP95", "Mahoba,Uttar Pradesh");
        data.put("UP96", "Chitrakoot Dham (Karwi),Uttar Pradesh");
        data.put("UK01", "Almora,Uttarakhand");
        data.put("UK02", "Bageshwar,Uttarakhand");
        data.put("UK03", "Champawat,Uttarakhand");
        data.put("UK04", "Nanital,Uttarakhand");
        data.put("UK05", "Pithoragarh,Uttarakhand");
        data.put("UK06", "Udham Singh Nagar,Uttarakhand");
        data.put("UK07", "Dehra Dun,Uttarakhand");
        data.put("UK08", "Haridwar,Uttarakhand");
        data.put("UK09", "Tehri,Uttarakhand");
        data.put("UK10", "Uttarkashi,Uttarakhand");
        data.put("UK11", "Chamoli,Uttarakhand");
        data.put("UK12", "Pauri,Uttarakhand");
        data.put("UK13", "Rudraprayag,Uttarakhand");
        // The UA block repeats the UK districts under the other prefix, so either prefix shows the
        // same area.
        data.put("UA01", "Almora,Uttarakhand");
        data.put("UA02", "Bageshwar,Uttarakhand");
        data.put("UA03", "Champawat,Uttarakhand");
        data.put("UA04", "Nanital,Uttarakhand");
        data.put("UA05", "Pithoragarh,Uttarakhand");
        data.put("UA06", "Udham Singh Nagar,Uttarakhand");
        data.put("UA07", "Dehra Dun,Uttarakhand");
        data.put("UA08", "Haridwar,Uttarakhand");
        data.put("UA09", "Tehri,Uttarakhand");
        data.put("UA10", "Uttarkashi,Uttarakhand");
        data.put("UA11", "Chamoli,Uttarakhand");
        data.put("UA12", "Pauri,Uttarakhand");
        data.put("UA13", "Rudraprayag,Uttarakhand");
        data.put("WB01", "Kolkata\u00a0(two-wheelers),West Bengal");
        data.put("WB02", "Kolkata\u00a0(private four-wheelers),West Bengal");
        data.put("WB03", "Kolkata\u00a0(goods carriages),West Bengal");
        data.put("WB04", "Kolkata\u00a0(passenger vehicles),West Bengal");
        data.put("WB05", "Kolkata\u00a0(tractors, trailers, cranes),West Bengal");
        data.put("WB06", "Kolkata\u00a0(private four-wheelers),West Bengal");
        data.put("WB07", "Kolkata\u00a0(two-wheelers),West Bengal");
        data.put("WB08", "Kolkata\u00a0----------(to be used),West Bengal");
        data.put("WB09", "Kolkata\u00a0----------(to be used),West Bengal");
        data.put("WB10", "Kolkata\u00a0----------(to be used),West Bengal");
        data.put("WB11", "Howrah\u00a0(transport vehicles),West Bengal");
        data.put("WB12", "Howrah\u00a0(other than transport vehicles),West Bengal");
        data.put("WB13", "Howrah\u00a0----------(to be used),West Bengal");
        data.put("WB14", "Howrah\u00a0----------(to be used),West Bengal");
        data.put("WB15", "Hooghly\u00a0(transport vehicles),West Bengal");
        data.put("WB16", "Hooghly\u00a0(other than transport vehicles),West Bengal");
        data.put("WB19", "24 Paraganas\u00a0South, Alipore(transport vehicles),West Bengal");
        data.put("WB20", "24 Paraganas\u00a0South, Alipore(other than transport vehicles),West Bengal");
        data.put("WB23", "Barrackpore\u00a0(transport vehicles),West Bengal");
        data.put("WB24", "Barrackpore\u00a0(other than transport vehicles),West Bengal");
        data.put("WB25", "Barasat\u00a0(transport vehicles),West Bengal");
        data.put("WB26", "Barasat\u00a0(other than transport vehicles),West Bengal");
        data.put("WB29", "Tamluk\u00a0(transport vehicles),West Bengal");
        data.put("WB30", "Tamluk\u00a0(other than transport vehicles),West Bengal");
        data.put("WB31", "Contai\u00a0(transport vehicles),West Bengal");
        data.put("WB32", "Contai\u00a0(other than transport vehicles),West Bengal");
        data.put("WB33", "Midnapur\u00a0(transport vehicles),West Bengal");
        data.put("WB34", "Midnapur\u00a0(other than transport vehicles),West Bengal");
        data.put("WB37", "Asansol\u00a0(transport vehicles),West Bengal");
        data.put("WB38", "Asansol\u00a0(other than transport vehicles),West Bengal");
        data.put("WB39", "Durgapur\u00a0(transport vehicles),West Bengal");
        data.put("WB40", "Durgapur\u00a0(other than transport vehicles),West Bengal");
        data.put("WB41", "Burdwan\u00a0(transport vehicles),West Bengal");
        data.put("WB42", "Burdwan\u00a0(other than transport vehicles),West Bengal");
        data.put("WB51", "Nadia\u00a0(transport vehicles),West Bengal");
        data.put("WB52", "Nadia\u00a0(other than transport vehicles),West Bengal");
        data.put("WB53", "Birbhum\u00a0(transport vehicles),West Bengal");
        data.put("WB54", "Birbhum\u00a0(other than transport vehicles),West Bengal");
        data.put("WB55", "Purulia\u00a0(transport vehicles),West Bengal");
        data.put("WB56", "Purulia\u00a0(other than transport vehicles),West Bengal");
        data.put("WB57", "Murshidabad\u00a0(transport vehicles),West Bengal");
        data.put("WB58", "Murshidabad\u00a0(other than transport vehicles),West Bengal");
        data.put("WB59", "Rajganj\u00a0(transport vehicles),West Bengal");
        data.put("WB60", "Rajganj\u00a0(other than transport vehicles),West Bengal");
        data.put("WB61", "Balurghat\u00a0(transport vehicles),West Bengal");
        data.put("WB62", "Balurghat\u00a0(other than transport vehicles),West Bengal");
        data.put("WB63", "Cooch Behar\u00a0(transport vehicles),West Bengal");
        data.put("WB64", "Cooch Behar\u00a0(other than transport vehicles),West Bengal");
        data.put("WB65", "Malda\u00a0(transport vehicles),West Bengal");
        data.put("WB66", "Malda\u00a0(other than transport vehicles),West Bengal");
        data.put("WB67", "Bankura\u00a0(transport vehicles),West Bengal");
        data.put("WB68", "Bankura\u00a0(other than transport vehicles),West Bengal");
        data.put("WB69", "Alipur Dawar\u00a0(transport vehicles),West Bengal");
        data.put("WB70", "Alipur Dawar\u00a0(other than transport vehicles),West Bengal");
        data.put("WB71", "Jalpaiguri\u00a0(transport vehicles),West Bengal");
        data.put("WB72", "Jalpaiguri\u00a0(other than transport vehicles),West Bengal");
        data.put("WB73", "Siliguri\u00a0(transport vehicles),West Bengal");
        data.put("WB74", "Siliguri\u00a0(other than transport vehicles),West Bengal");
        data.put("WB76", "Darjeeling\u00a0(transport vehicles),West Bengal");
        data.put("WB77", "Darjeeling\u00a0(other than transport vehicles),West Bengal");
        data.put("WB78", "Kalimpong\u00a0(transport vehicles),West Bengal");
        data.put("WB79", "Kalimpong\u00a0(other than transport vehicles),West Ben");
        return data;
    }

    /**
     * Looks up the pro_pack product through billingService and stores it in proProduct so the pro
     * dialog can show its price; when purchaseRequested is true it also starts the purchase flow.
     */
    class BillingQueryTask extends AsyncTask<Void, Void, ProProduct> {
        boolean purchaseRequested = false;

        /**
         * Only a zero RESPONSE_CODE is read further. Each DETAILS_LIST entry is parsed as JSON and
         * the first with productId pro_pack is returned, else null; exceptions, including the one
         * raised while billingService is null, also end in null.
         */
        protected ProProduct queryProductDetails(Void... params) {
            Bundle querySkus = new Bundle();
            ArrayList<String> skuType = new ArrayList<>();
            skuType.add("pro_pack");
            querySkus.putStringArrayList("ITEM_ID_LIST", skuType);
            int response = 0;
            try {
                Bundle skuDetails = billingService.a(3, getPackageName(),
                        "inapp", querySkus);
                response = skuDetails.getInt("RESPONSE_CODE");
                analytics.logScreen("DonAct : Response code : " + response);
                analytics.logScreen("DonAct : " + skuDetails.toString());
                if (response == 0) {
                    ArrayList<String> responseList
                            = skuDetails.getStringArrayList("DETAILS_LIST");
                    analytics.logScreen("DonAct : " + responseList.size() + "\t" + responseList);
                    for (String thisResponse : responseList) {
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        String price = object.getString("price");
                        long priceMicros = object.getLong("price_amount_micros");
                        // Dividing by 1000 before the int cast keeps the value within int range:
                        // 99000000 micros becomes 99000.
                        ProProduct product = new ProProduct().setPrice(price).setProductId(sku).setPriceMicros((int) (priceMicros / 1000)).markAvailable();
                        if (sku.equals("pro_pack")) {
                            return product;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * proProduct is overwritten even with null, so after a failed query the pro dialog shows
         * no price and its buy button falls back to the pro_pack id.
         */
        protected void onProductLoaded(ProProduct product) {
            if (purchaseRequested) {
                try {
                    Bundle buyIntentBundle = billingService.a(3, getPackageName(),
                            product.productId, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // Request code 5778 routes the purchase result to onActivityResult.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 5778,
                            new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                            Integer.valueOf(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            proProduct = product;
            super.onPostExecute(product);
        }

        @Override
        protected ProProduct doInBackground(Void... params) {
            return queryProductDetails(params);
        }

        @Override
        protected void onPostExecute(ProProduct product) {
            onProductLoaded(product);
        }
    }

    /**
     * Filled by BillingQueryTask; read by showGoProDialog for the button label and product id.
     */
    ProProduct proProduct;

    /**
     * Setters return this so queryProductDetails can build a product in one chain; available
     * becomes true only through markAvailable.
     */
    class ProProduct {
        String productId;
        String price;

        int priceMicros;
        boolean available = false;

        public ProProduct markAvailable() {
            available = true;
            return this;
        }

        public ProProduct setPriceMicros(int priceMicros) {
            this.priceMicros = priceMicros;
            return this;
        }

        public ProProduct setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public ProProduct setPrice(String price) {
            this.price = price;
            return this;
        }
    }

    /**
     * Connects and disconnects the billing binding started during setup; billingService is
     * non-null only between the two callbacks.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // The object built from the binder is stored before BillingQueryTask starts, since
            // that task reads billingService on its background thread.
            billingService = com.a.a.a.a_2.a_3.a(service);

            new BillingQueryTask().execute();
        }
    };

    /**
     * Persists isPro first, then hides the drawer entry and the banner. Rows tagged NATIVE_AD are
     * removed from both lists, while the untagged divider placed beside each ad stays.
     */
    public void removeAds() {
        SessionPrefs.getInstance().setBoolean("isPro", true);
        isPro = true;
        goProItem.setVisible(false);
        try {
            bannerAd.setVisibility(View.GONE);
            for (int i = 0; i < recentsContainer.getChildCount(); i++) {
                View v = recentsContainer.getChildAt(i);
                if (v.getTag() != null && v.getTag().equals("NATIVE_AD")) {
                    recentsContainer.removeViewAt(i);
                }
            }
            for (int i = 0; i < trendingContainer.getChildCount(); i++) {
                View v = trendingContainer.getChildAt(i);
                if (v.getTag() != null && v.getTag().equals("NATIVE_AD")) {
                    trendingContainer.removeViewAt(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pro dialog. The buy button launches the purchase intent for proProduct's id, or
     * pro_pack when no product has loaded, with request code 5778; the undo button only dismisses;
     * restore runs RestorePurchasesTask. Exceptions from the billing call, such as a null
     * billingService before binding, are printed and the dialog still closes.
     */
    public void showGoProDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_pro, null);
        Button btn = (Button) dialogView.findViewById(R.id.button);
        Button undo = (Button) dialogView.findViewById(R.id.undoButton);
        Button restoreBtn = (Button) dialogView.findViewById(R.id.restoreButton);
        final d dialog = new d.a_2(this)
                .b(dialogView).b();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle buyIntentBundle;
                    if (proProduct != null) {
                        buyIntentBundle = billingService.a(3, MainActivity.this.getPackageName(),
                                proProduct.productId, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                    } else {
                        buyIntentBundle = billingService.a(3, MainActivity.this.getPackageName(),
                                "pro_pack", "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                    }
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 5778,
                            new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                            Integer.valueOf(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                Bundle bundle = new Bundle();
                bundle.putString("Activity", "MainActivity");
                bundle.putString("Result", "Go Pro");
                analytics.logEvent(Analytics.proDialogResultEvent, bundle);
            }
        };
        // The price label appears only when BillingQueryTask has already filled proProduct.
        if (proProduct != null) {
            btn.setText("Go Pro (" + proProduct.price + ")");
        }
        btn.setOnClickListener(listener);
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        restoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RestorePurchasesTask().execute();
                Toast.makeText(getApplicationContext(), "Restoring Purchases", Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Full width, content height and the PauseDialogAnimation style are set before show, so
        // they apply to the first display.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.windowAnimations = R.style.PauseDialogAnimation;
            window.setAttributes(wlp);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Bundle bundle = new Bundle();
        bundle.putString("Activity", "MainActivity");
        analytics.logEvent(Analytics.proDialogShownEvent, bundle);
    }

    /**
     * Reads the owned in-app items and, for each pro_pack entry, posts removeAds to the UI thread,
     * since view changes may not run on the background thread.
     */
    class RestorePurchasesTask extends AsyncTask<Void, Void, Void> {
        protected Void restorePurchases(Void... params) {
            Bundle querySkus = new Bundle();
            ArrayList<String> allProducts = new ArrayList<>();
            allProducts.add("pro_pack");
            querySkus.putStringArrayList("ITEM_ID_LIST", allProducts);
            int response = 0;
            try {
                // Only a zero RESPONSE_CODE leads to reading the three purchase lists.
                Bundle purchases = billingService.a(3, getPackageName(),
                        "inapp", (String) null);

                response = purchases.getInt("RESPONSE_CODE");

                if (response == 0) {
                    ArrayList<String> ownedSkus =
                            purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList =
                            purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList =
                            purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    String continuationToken =
                            purchases.getString("INAPP_CONTINUATION_TOKEN");

                    // The three lists are parallel: index i of the data, signature and item lists
                    // describes the same purchase.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        if (allProducts.contains(sku)) {
                            JSONObject object = new JSONObject(purchaseData);
                            String purchaseToken = object.getString("purchaseToken");
                            if (sku.equals("pro_pack")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeAds();
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return restorePurchases(voids);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5778) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String productId = jo.getString("productId");
                    if (productId.equals("pro_pack")) {
                        Toast.makeText(getApplicationContext(), "You will no more see ads.", Toast.LENGTH_LONG).show();
                        removeAds();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.g(GravityCompat.START)) {
            drawer.f(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Singleton from AdManager.getInstance, set first in onCreate. Every row click and lookup
     * result passes through its showInterstitial callback before DataActivityNew starts.
     */
    AdManager adManager;

    @Override
    protected void onResume() {
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                populateRecents();
            }
        });
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case OTP_READ_CODE:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

                    registerReceiver(otpReceiver, filter);
                }
                break;
        }
    }
}
