/*
 * Opens the details screen directly, with a vehicle JSON in its "json" extra, and checks what it
 * displays, the text it shares and its two static casing helpers. Each test builds the screen
 * through open, which drives the activity to resumed and idles the main looper once so posted work
 * has run before any assertion. The car helper computes the registration date from today's date,
 * so the age label is the same whatever day the tests run.
 */
package com.sylavik.carinfo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 13 and 14 of ../shared/jobs.md: the details screen and sharing it.
public class DetailsJobsTest extends AppHost {
    /**
     * Robolectric's setup takes the activity through create, start and resume; settle with a
     * condition that is already true just idles the main looper once.
     */
    DataActivityNew open(String json) {
        Intent intent = new Intent(app, DataActivityNew.class).putExtra("json", json);
        DataActivityNew activity = Robolectric.buildActivity(DataActivityNew.class, intent).setup().get();
        settle(() -> true);
        return activity;
    }

    static String text(DataActivityNew activity, int id) {
        // Returns a plain String so assertEquals compares the content rather than a CharSequence
        // object.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A car registered two years and three months ago, with two images. */
    static String car() throws Exception {
        // Setting the day to the first before going back 27 months keeps Calendar.add from
        // clamping the day, for example when today is the 31st; 27 months is what the screen
        // renders as 2 Years 3 Months.
        Calendar registered = Calendar.getInstance();
        registered.set(Calendar.DAY_OF_MONTH, 1);
        registered.add(Calendar.MONTH, -27);
        // Starts from the shared vehicleJson record and overrides fields in lower or mixed case so
        // the title casing on screen is exercised; the dd-MMM-yyyy pattern matches the stored
        // dates, such as 14-Mar-2016, and the two image URLs give the slider two children.
        JSONObject json = new JSONObject(vehicleJson("MH12AB1234", "RAHUL SHARMA", "MOTOR CAR(LMV)"))
                .put("registrationAuthority", "pune rto, maharashtra")
                .put("makerModel", "HONDA CITY 1.5 V MT")
                .put("registrationDate", new SimpleDateFormat("dd-MMM-yyyy").format(registered.getTime()))
                .put("images", new JSONArray().put("http://carinfo-api.example/images/sedan_red.png")
                        .put("http://carinfo-api.example/images/sedan_red_side.png"));
        return json.toString();
    }

    @Test
    public void detailsScreenShowsTheVehicle() throws Exception {
        AdManager.getInstance(app).loadNativeAds(3, app); // as MainActivity does at its start
        // The native ads are loaded and the looper idled before the screen opens, so the ad slots
        // checked below can be filled when the screen asks for them.
        settle(() -> true);
        DataActivityNew activity = open(car());

        // The plate is shown spaced, MH12AB1234 becoming MH12 AB 1234, while names and places are
        // title-cased.
        assertEquals("MH12 AB 1234", text(activity, R.id.plateNo));
        assertEquals("Rahul Sharma", text(activity, R.id.tv_owner_name));
        assertEquals("Honda City 1.5 V Mt", text(activity, R.id.tv_maker_model));
        assertEquals("Pune Rto, Maharashtra", text(activity, R.id.tv_registration_authority));
        assertEquals("2 Years 3 Months", text(activity, R.id.tv_vehical_age));
        assertEquals("Petrol", text(activity, R.id.tv_fuel_type));
        assertEquals("C1", text(activity, R.id.tv_chasi_no));
        assertEquals("E1", text(activity, R.id.tv_engine_no));
        // A class with an icon hides its class text and shows the image instead; tapping the image
        // toasts the class exactly as stored, in upper case.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_vehical_class).getVisibility());
        View icon = activity.findViewById(R.id.vehicle_image);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals("MOTOR CAR(LMV)", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.slider)).getChildCount());
        // All four ad slots must be visible, so a change that leaves any one of them hidden fails
        // here.
        for (int ad : new int[] {R.id.nativeAdHolder, R.id.nativeAdView, R.id.nativeAdView2, R.id.adView}) {
            assertEquals(View.VISIBLE, activity.findViewById(ad).getVisibility());
        }
        activity.findViewById(R.id.adAction).performClick(); // the ad shown in the holder takes the click
        // Exactly one log line under that tag records the click on the native ad.
        assertEquals(1, ShadowLog.getLogsForTag("FacebookAds").size());
        // Opening the details also saves the vehicle into the recents folder, named by the
        // unspaced plate.
        assertTrue(new File(app.getFilesDir(), "recents/MH12AB1234.json").exists());

        // The toolbar's navigation button finishes this screen rather than opening a drawer.
        MenuJobsTest.navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vehicleWithoutAnIconShowsItsClassAsText() {
        // This class has no icon, so the class text shows instead, title-cased with the part after
        // the parenthesis lower-cased; with no images the slider stays empty.
        DataActivityNew activity = open(vehicleJson("KA05EF9012", "ANITA RAO", "E-RICKSHAW(P)"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_vehical_class).getVisibility());
        assertEquals("E-rickshaw(p)", text(activity, R.id.tv_vehical_class));
        assertEquals(View.GONE, activity.findViewById(R.id.vehicle_image).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.slider)).getChildCount());
        // Back finishes the screen as well.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheFieldsAsText() throws Exception {
        DataActivityNew activity = open(car());
        activity.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text uses CRLF line ends and labels padded to one width; the plate is sent
        // unspaced while the owner and the class are title-cased.
        assertTrue(text.startsWith("Registration No : MH12AB1234\r\nOwner Name      : Rahul Sharma\r\n"));
        assertTrue(text.contains("\r\nVehical Class   : Motor Car(lmv)\r\n"));
    }

    @Test
    public void titleCaseAndCapitalizedWords() {
        // These two cases differ: each all-caps word keeps a capital, while an all-lowercase input
        // only has its first letter raised.
        assertEquals("Maruti Swift", DataActivityNew.toTitleCase("MARUTI SWIFT"));
        assertEquals("Maruti swift", DataActivityNew.toTitleCase("maruti swift"));
        // capitalizeWords raises each word's first letter and leaves the rest alone, so RTO stays
        // upper case; empty input stays empty, and toTitleCase returns null for null.
        assertEquals("New Delhi RTO", DataActivityNew.capitalizeWords("new delhi RTO"));
        assertEquals("", DataActivityNew.capitalizeWords(""));
        assertNull(DataActivityNew.toTitleCase(null));
    }
}
