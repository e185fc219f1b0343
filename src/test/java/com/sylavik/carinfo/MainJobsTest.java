/*
 * Covers the main screen from launch to search and what is wired to it: the saved mobile number,
 * the area preview, the field checks, a plate the API already holds, tab switching, a push
 * notification and analytics events. Most tests launch through AppHost, which waits for the
 * trending data and the store product, then drive the activity's fields directly and read results
 * from views, started intents, shared preferences and log tags. Lookups finish after the click
 * returns, so their results are awaited with settle.
 */
package com.sylavik.carinfo;

import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 1 to 4, 9 and 16 of ../shared/jobs.md: start, area preview, search checks, known plate, tabs,
// analytics.
public class MainJobsTest extends AppHost {
    @Test
    public void startShowsTheMainScreenAndBindsBilling() {
        // The number saved under the "mob" preferences file and key is what launch puts back into
        // the mobile field.
        app.getSharedPreferences("mob", Context.MODE_PRIVATE).edit().putString("mob", "9876543210").apply();
        MainActivity activity = launch();

        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals("9876543210", activity.mobileInput.getText().toString());
        assertNotNull(activity.plateInput);
        // The pager holds two pages, recent and trending, whose tab labels are found by their
        // text.
        assertEquals(2, activity.pagerAdapter.getCount());
        assertNotNull(findText(activity.findViewById(R.id.labelRecent), "Recent"));
        assertNotNull(findText(activity.findViewById(R.id.labelTrending), "Trending"));
        assertNotNull(findText(activity.bannerAd, "Ad"));
        // The first log line under that tag must mention the topic that startup subscribes to.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.contains("topic all"));
        // A non-null billingService shows that launch bound the billing connection.
        assertNotNull(activity.billingService);
    }

    @Test
    public void areaPreviewShowsAKnownRtoCode() {
        MainActivity activity = launch();
        TextView area = activity.findViewById(R.id.tv_rto);
        // The preview follows each text change: a known code such as MH12 shows its city and
        // state, and an unknown one such as ZZ99 hides it.
        activity.plateInput.setText("MH12");
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals("Pune,Maharashtra", area.getText().toString());
        activity.plateInput.setText("ZZ99");
        assertEquals(View.GONE, area.getVisibility());
    }

    @Test
    public void searchChecksTheFieldsThenLooksUpTheCleanedPlate() {
        MainActivity activity = launch();
        // 5876543210 is rejected and 9876543210 accepted, two numbers differing only in the first
        // digit; the mobile check runs before the plate check.
        search(activity, "MH12AB1234", "5876543210");
        assertEquals("Invalid Mobile No.", activity.mobileInput.getError());
        // With a valid mobile its error is cleared, and the short plate MH12AB gets its own error.
        search(activity, "MH12AB", "9876543210");
        assertNull(activity.mobileInput.getError());
        assertEquals("Invalid Plate No.", activity.plateInput.getError());

        // The IME done action on the mobile field submits too; the plate is cleaned of case,
        // dashes and spaces before the lookup, and the number is saved to preferences.
        activity.plateInput.setText("mh-12 ab 1234");
        activity.mobileInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(activity.plateInput.getError());
        assertEquals("MH12AB1234", activity.plateInput.getText().toString());
        assertEquals("9876543210", app.getSharedPreferences("mob", Context.MODE_PRIVATE).getString("mob", null));
        settle(() -> standIns.lastSmsTo("9876543210") != null); // looked up: the API lacks it, the site sent an OTP
    }

    @Test
    public void knownPlateOpensTheDetailsAfterTheInterstitialRule() {
        // Storing the vehicle first means the API already knows the plate, so no OTP is needed.
        standIns.storeVehicle(vehicleJson("MH12AB1234", "RAHUL SHARMA", "MOTOR CAR(LMV)"));
        MainActivity activity = launch();
        // The first two searches open the details straight away; the third reaches the action
        // count at which an interstitial comes first.
        for (int search = 1; search <= 2; search++) {
            search(activity, "MH12AB1234", "9876543210");
            assertEquals("RAHUL SHARMA", openedVehicle(activity).ownerName);
        }
        assertTrue(new File(activity.getFilesDir(), "recents/MH12AB1234.json").exists());

        search(activity, "MH12AB1234", "9876543210"); // the third action shows the interstitial first
        settle(() -> findText(latestDialog().getWindow().getDecorView(), "Close") != null);
        // While the ad is showing no details intent has started; closing it lets the pending
        // search go on.
        assertNull(nextDetails(activity));
        findText(latestDialog().getWindow().getDecorView(), "Close").performClick();
        assertEquals("MH12AB1234", openedVehicle(activity).plateNo);
    }

    @Test
    public void tabsSwitchPageAndColours() {
        // A saved recent keeps the screen from starting on the trending page, as it does with
        // none, so the first tab click really changes the page.
        VehicleInfo.saveRecent(VehicleInfo.fromJson(vehicleJson("MH12AB1234", "RAHUL SHARMA", "MOTOR CAR(LMV)")), app);
        MainActivity activity = launch();
        int active = app.getColor(R.color.tabTextActive);
        int inactive = app.getColor(R.color.tabTextUnactive);

        activity.trendingTab.performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(active, activity.trendingTab.getCurrentTextColor());
        assertEquals(inactive, activity.recentTab.getCurrentTextColor());

        activity.recentTab.performClick();
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(active, activity.recentTab.getCurrentTextColor());
        assertEquals(inactive, activity.trendingTab.getCurrentTextColor());
    }

    @Test
    public void pushMessageWithALinkPostsANotification() {
        // With linkNotification set, the service builds a notification from the title, subText and
        // contentText extras whose tap opens the link as the intent's data.
        Intent message = new Intent().putExtra("linkNotification", "1").putExtra("title", "New plates")
                .putExtra("subText", "Car Info").putExtra("contentText", "Look them up")
                .putExtra("link", "https://example.com/news");
        // Creates the service and calls onStartCommand with the message intent, flags 0 and start
        // id 1.
        Robolectric.buildService(NotificationService.class, message).create().startCommand(0, 1);

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("New plates", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Car Info", posted.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals("Look them up", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://example.com/news", shadowOf(posted.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void eventsReachAnalyticsAndSearchesGoAsSearches() {
        MainActivity activity = launch();
        search(activity, "MH12AB1234", "9876543210");

        // Each event reaches both analytics logs, and the search carries the cleaned plate as its
        // query.
        assertTrue(logged("FirebaseAnalytics", "index_view"));
        assertTrue(logged("FirebaseAnalytics", "search {q=MH12AB1234}"));
        assertTrue(logged("Answers", "index_view"));
        assertTrue(logged("Answers", "search query=MH12AB1234"));
    }

    /**
     * Matches by prefix, so whatever follows the event in a log line is ignored.
     */
    static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
