/*
 * Shows one vehicle's registration record, passed in as a JSON string extra named json, with a
 * share action and optional ads. onCreate parses the extra into carInfo and fills the text views
 * and the icon. It then posts a runnable that builds the image slider, saves the record as recent,
 * logs analytics and, for non-pro users, loads ad slots gated by remote config keys. The share
 * listener, the icon click listener and that runnable all read the same carInfo. Without the json
 * extra, only the toolbar and share button are set up.
 */
package com.sylavik.carinfo;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.facebook.ads.k;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DataActivityNew extends android.support.v7.app.e {
    /**
     * Read from SessionPrefs in onCreate; when true, every ad path below is skipped.
     */
    boolean isPro = false;
    /**
     * Stays null when the intent has no json extra, which is why the share listener checks it
     * before building a message.
     */
    VehicleInfo carInfo;
    Analytics analytics;
    /**
     * Assigned only inside the runnable posted from onCreate, so fetchRemoteConfig must not be
     * called before that runnable has run.
     */
    private com.google.firebase.a.a_2 remoteConfig;
    /**
     * Set only when carInfo.imageList is non-null, so onDestroy has to null-check it.
     */
    SliderLayout sliderLayout;

    /**
     * Upper-cases the first character and every character that follows whitespace, and leaves the
     * rest alone, so "new delhi RTO" becomes "New Delhi RTO". An empty string makes arr[0] throw,
     * and null makes toCharArray throw; both are caught and the input is returned as given.
     */
    public static String capitalizeWords(String str) {
        try {
            char[] arr = str.toCharArray();
            arr[0] = Character.toUpperCase(arr[0]);
            for (int i = 1; i < arr.length; i++) {
                if (Character.isWhitespace(arr[i - 1]))
                    arr[i] = Character.toUpperCase(arr[i]);
            }
            str = new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same first-character step as capitalizeWords, but the loop lower-cases the remaining
     * characters instead of leaving them as they are.
     */
    public static String toTitleCase(String str) {
        try {
            char[] arr = str.toCharArray();
            arr[0] = Character.toUpperCase(arr[0]);
            for (int i = 1; i < arr.length; i++) {
                // Lower-cases every character that follows a non-whitespace character, so "MARUTI
                // SWIFT" becomes "Maruti Swift": the first letter is upper-cased and a letter
                // after a space keeps its case. Empty or null input is returned unchanged.
                if (!Character.isWhitespace(arr[i - 1]))
                    arr[i] = Character.toLowerCase(arr[i]);
            }
            str = new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    private void fetchRemoteConfig() {
        // Starts at 3600 and drops to 0 when the chained c().a().a() check on remoteConfig is
        // true.
        long cacheExpiration = 3600 * 1;
        if (remoteConfig.c().a().a()) {
            cacheExpiration = 0;
        }
        // The fetch result arrives in the listener; remoteConfig.b() is called only when task.a()
        // is true for the finished task.
        remoteConfig.a(cacheExpiration).a(this,
                new com.google.android.gms.c.a_2<Void>() {
                    @Override
                    public void a(com.google.android.gms.c.b_2<Void> task) {
                        if (task.a()) {
                            remoteConfig.b();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // stops the slider's cycling so it does not outlive the screen
        if (sliderLayout != null) {
            sliderLayout.b();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same slide_in_right / slide_out_right pair as the toolbar home item, so both
        // ways out look alike.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_data_new);
        analytics = Analytics.getInstance(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        final ImageButton shareButton = ((ImageButton) findViewById(R.id.shareButton));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A share needs a non-null ownerName. The labels are padded so the values line up
                // in a monospace view, and lines are joined with CRLF. A field that is null
                // reaches the concatenation as null and appears as the text "null".
                if (carInfo != null && carInfo.ownerName != null) {
                    String message = "Registration No : " + carInfo.plateNo;
                    message += "\r\nOwner Name      : " + toTitleCase(carInfo.ownerName);
                    message += "\r\nMaker Model     : " + toTitleCase(carInfo.makerModel);
                    message += "\r\nReg. Authority  : " + capitalizeWords(carInfo.registrationAuthority);
                    message += "\r\nReg. Date       : " + carInfo.registrationDate;
                    message += "\r\nVehical Class   : " + toTitleCase(carInfo.vehicleClass);
                    message += "\r\nVehical age     : " + carInfo.vehicleAge;
                    message += "\r\nFuel Type       : " + toTitleCase(carInfo.fuelType);
                    message += "\r\nChasi No.       : " + carInfo.chassisNo;
                    message += "\r\nEngine No.      : " + carInfo.engineNo;
                    message += "\r\nfor more download https://play.google.com/store/apps/details?id=com.sylavik.carinfo";
                    // ACTION_SEND with type text/plain lets the user pick any app that accepts
                    // plain text; the analytics event is logged right after the chooser starts.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    analytics.logEvent("share_intent_created", new Bundle());
                }
            }
        });
        f().a(true);
        // Missing preference means not pro, so ads are shown by default.
        isPro = SessionPrefs.getInstance().getBoolean("isPro", false);

        Intent intent = getIntent();
        // Everything that fills the screen depends on this extra; without it carInfo stays null
        // and the views keep their layout defaults.
        if (intent.hasExtra("json")) {
            carInfo = VehicleInfo.fromJson(intent.getStringExtra("json"));
            setTitle("");
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            if (carInfo.plateNo != null) {
                ((TextView)
                        findViewById(R.id.plateNo)).setText(carInfo.getFormattedPlateNo());
            }
            TextView tv_owner_name, tv_maker_model, tv_registration_authority, tv_registration_date;
            TextView tv_vehical_class, tv_vehical_age, tv_fuel_type, tv_engine_no, tv_chasi_no;

            tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
            tv_fuel_type = (TextView) findViewById(R.id.tv_fuel_type);
            tv_maker_model = (TextView) findViewById(R.id.tv_maker_model);
            tv_registration_date = (TextView) findViewById(R.id.tv_registration_date);
            tv_registration_authority = (TextView) findViewById(R.id.tv_registration_authority);
            tv_vehical_age = (TextView) findViewById(R.id.tv_vehical_age);
            tv_vehical_class = (TextView) findViewById(R.id.tv_vehical_class);
            tv_engine_no = (TextView) findViewById(R.id.tv_engine_no);
            tv_chasi_no = (TextView) findViewById(R.id.tv_chasi_no);
            // Text fields are title-cased for display, while the registration date, chassis and
            // engine numbers are shown exactly as parsed.
            tv_owner_name.setText(toTitleCase(carInfo.ownerName));
            tv_fuel_type.setText(toTitleCase(carInfo.fuelType));
            tv_maker_model.setText(toTitleCase(carInfo.makerModel));
            tv_registration_date.setText(carInfo.registrationDate);
            tv_registration_authority.setText(capitalizeWords(carInfo.registrationAuthority));
            if (carInfo.vehicleAge != null) {
                tv_vehical_age.setText(carInfo.vehicleAge);
            }
            tv_chasi_no.setText(carInfo.chassisNo);
            tv_engine_no.setText(carInfo.engineNo);
            // The native ad block runs only for non-pro users, and only when AdManager returns an
            // ad whose b() is true. Its holder is made visible, e() fills adTitle, f() fills
            // adDescription, g() labels the button, and the URL from c().a() is loaded into
            // adImageView with Picasso.
            if (!isPro) {
                k nativeAd = AdManager.getInstance(getApplicationContext()).getNativeAd(getApplicationContext());
                if (nativeAd != null && nativeAd.b()) {
                    findViewById(R.id.nativeAdHolder).setVisibility(View.VISIBLE);
                    String nativeTitle = nativeAd.e();
                    nativeAd.d();
                    k.a_2 coverImage = nativeAd.c();
                    nativeAd.h();
                    String nativeCallToAction = nativeAd.g();
                    String nativeBody = nativeAd.f();
                    nativeAd.i();

                    ImageView nativeAdImage = (ImageView) findViewById(R.id.adImageView);
                    Picasso.with(getApplicationContext()).load(coverImage.a()).into(nativeAdImage);


                    TextView nativeAdTitle = (TextView) findViewById(R.id.adTitle);
                    nativeAdTitle.setText(nativeTitle);

                    TextView nativeAdBody = (TextView) findViewById(R.id.adDescription);
                    nativeAdBody.setText(nativeBody);

                    Button nativeAdCallToAction = (Button) findViewById(R.id.adAction);
                    nativeAdCallToAction.setText(nativeCallToAction);
                    // The holder view is handed to the ad only after all its child views have been
                    // filled.
                    nativeAd.a(findViewById(R.id.nativeAdHolder));

                }
            }
            ImageView carImage = (ImageView) findViewById(R.id.vehicle_image);
            // Exactly one of icon or class text ends up visible. A resource other than -1 shows
            // the icon, hides the class text and moves the class name into a tap toast. A result
            // of -1 shows the title-cased class text and hides the image.
            if (carInfo.getIconResource() != -1) {
                carImage.setImageResource(carInfo.getIconResource());
                carImage.setVisibility(View.VISIBLE);
                carImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), carInfo.vehicleClass, Toast.LENGTH_LONG).show();
                    }
                });
                tv_vehical_class.setVisibility(View.GONE);


            } else {
                tv_vehical_class.setText(toTitleCase(carInfo.vehicleClass));
                tv_vehical_class.setVisibility(View.VISIBLE);
                carImage.setVisibility(View.GONE);
            }
            // View.post queues the runnable on the main thread, so the slider, the recent-save,
            // the analytics and the ad requests run after onCreate returns rather than during it.
            shareButton.post(new Runnable() {
                @Override
                public void run() {
                    if (carInfo.imageList != null) {
                        List<String> urls = carInfo.imageList;
                        sliderLayout = (SliderLayout) findViewById(R.id.slider);
                        // Each URL becomes one slider view scaled CenterInside; with three URLs
                        // the slider gets three views, added in list order.
                        for (String url : urls) {
                            com.daimajia.slider.library.b.b_2 sliderView = new com.daimajia.slider.library.b.b_2(getApplicationContext());
                            sliderView.a(com.daimajia.slider.library.b.a_2.c.CenterInside);
                            sliderView.a(url);
                            sliderLayout.a(sliderView);
                        }
                        // With exactly one URL, b() is called on the slider, the same call
                        // onDestroy makes.
                        if (urls.size() == 1) {
                            sliderLayout.b();
                        }
                    }
                    // This runs on every onCreate that carries a json extra, including when the
                    // activity is recreated, so the same record can be saved more than once.
                    VehicleInfo.saveRecent(carInfo, getApplicationContext());
                    analytics.logEvent("data_activity_view", new Bundle());
                    remoteConfig = com.google.firebase.a.a_2.a();
                    // Defaults are registered before fetchRemoteConfig runs and before the c(key)
                    // checks below read the config.
                    remoteConfig.a(R.xml.remote_config_defaults);
                    fetchRemoteConfig();
                    // Three independent slots follow: the banner adView, nativeAdView and
                    // nativeAdView2, each gated by its own remote config key. Each slot is set
                    // visible only from its listener's b() callback.
                    if (!isPro) {
                        if (remoteConfig.c("show_banner_data_view")) {
                            final AdView adView = (AdView) findViewById(R.id.adView);
                            com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2().a();
                            adView.setAdListener(new com.google.android.gms.ads.a_2() {
                                @Override
                                public void b() {
                                    adView.setVisibility(View.VISIBLE);
                                    super.b();
                                }
                            });
                            adView.a(adRequest);

                        }
                        if (remoteConfig.c("show_1st_ad_data_view")) {
                            final NativeExpressAdView nativeAd1 = (NativeExpressAdView) findViewById(R.id.nativeAdView);
                            com.google.android.gms.ads.c adRequest1 = new com.google.android.gms.ads.c.a_2().a();
                            nativeAd1.setAdListener(new com.google.android.gms.ads.a_2() {
                                @Override
                                public void b() {
                                    nativeAd1.setVisibility(View.VISIBLE);
                                    super.b();
                                }
                            });
                            nativeAd1.a(adRequest1);

                        }
                        if (remoteConfig.c("show_2nd_ad_data_view")) {
                            final NativeExpressAdView adView2 = (NativeExpressAdView) findViewById(R.id.nativeAdView2);
                            // Unlike the two slots above, this request is issued before its
                            // listener is attached.
                            com.google.android.gms.ads.c request2 = new com.google.android.gms.ads.c.a_2()
                                    .a();
                            adView2.a(request2);
                            adView2.setAdListener(new com.google.android.gms.ads.a_2() {
                                @Override
                                public void b() {
                                    adView2.setVisibility(View.VISIBLE);
                                    super.b();
                                }
                            });

                        }
                    }

                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar carries only the home item.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled;
        // The home item finishes the activity with the same slide transition as the back button;
        // any other item is passed to the superclass.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            handled = true;

        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


}
