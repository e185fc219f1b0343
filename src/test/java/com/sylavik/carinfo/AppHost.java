package com.sylavik.carinfo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.carinfo.standin.PlayStoreStandIn;
import com.sylavik.carinfo.standin.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Runs a test in the app's host with the stand-ins of stubs/host, and forgets the app's singletons
// (static fields that Robolectric keeps from one test to the next).
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    StandIns standIns;
    PlayStoreStandIn store;
    Application app;

    @Before
    public void startHost() throws Exception {
        // Robolectric keeps static fields from one test to the next, so each singleton's static
        // "instance" is cleared first. Otherwise ad counts or the isPro flag would leak between
        // tests. A class without that field makes getDeclaredField throw.
        for (Class<?> singleton : new Class<?>[] {AdManager.class, Analytics.class, SessionPrefs.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Values a previous test put into server() are dropped before the app starts.
        com.google.firebase.a.a_2.reset();
        standIns = new StandIns();
        app = RuntimeEnvironment.getApplication();
        store = PlayStoreStandIn.register(app);
    }

    @After
    public void stopHost() {
        // @After also runs when a test fails, so the standIns are always closed.
        standIns.close();
    }

    /** Launches MainActivity and waits until the trending data and the store's product are in. */
    MainActivity launch() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs through onResume, but the data and the product arrive from other threads,
        // so the test waits for them.
        settle(() -> activity.trendingData != null && activity.proProduct != null);
        return activity;
    }

    /** Runs the main looper (AsyncTasks work on real threads) until the condition holds. */
    static void settle(BooleanSupplier condition) {
        // The condition is checked at least once before the 20-second deadline can fail the test.
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // idle() runs only tasks that are already posted. Background threads post more later,
            // so the loop repeats with a short sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wrapping the interruption keeps callers free of a checked exception.
            throw new RuntimeException(e);
        }
    }

    static void search(MainActivity activity, String plate, String mobile) {
        activity.plateInput.setText(plate);
        activity.mobileInput.setText(mobile);
        activity.searchButton.performClick();
    }

    /** The next started intent for the details screen, or null (other started intents are passed over). */
    static Intent nextDetails(Activity activity) {
        // getNextStartedActivity consumes each intent, so intents passed over here are gone for
        // later checks.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DataActivityNew.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Waits for the details screen to be started, and returns the vehicle it was given. */
    static VehicleInfo openedVehicle(Activity activity) {
        // A lambda can capture only effectively final locals, so the result goes through a
        // one-element array.
        Intent[] details = new Intent[1];
        settle(() -> (details[0] = nextDetails(activity)) != null);
        return VehicleInfo.fromJson(details[0].getStringExtra("json"));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view under root whose text is the given one, or null. */
    static TextView findText(View root, String text) {
        // contentEquals compares CharSequence contents, so a Spannable text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first, and the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only plate, owner and class vary. Engine "E1", chassis "C1" and fuel "PETROL" are fixed and
     * checked by the tests.
     */
    static String vehicleJson(String plate, String owner, String vehicleClass) {
        return "{\"plateNo\":\"" + plate + "\",\"ownerName\":\"" + owner + "\",\"registrationAuthority\":\"PUNE\","
                + "\"makerModel\":\"HONDA CITY\",\"vehicalClass\":\"" + vehicleClass + "\",\"fuelType\":\"PETROL\","
                + "\"registrationDate\":\"14-Mar-2016\",\"vehicalAge\":\"\",\"engineNo\":\"E1\",\"chasiNo\":\"C1\"}";
    }
}
