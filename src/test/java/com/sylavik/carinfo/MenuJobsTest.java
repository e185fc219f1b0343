/*
 * Drives the main screen's navigation drawer and the Go Pro purchase flow. Drawer rows are reached
 * by clicking the toolbar's navigation button and finding the row by its text; links are made
 * resolvable by registering a viewer for one exact VIEW URI, and started intents are read back one
 * at a time in order. The purchase tests use the store registered by AppHost to supply a price, a
 * cancelled result or an owned pack, and assertAdsRemoved checks every place ads appear together
 * with the saved isPro flag.
 */
package com.sylavik.carinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 10 and 11 of ../shared/jobs.md: the drawer's items, and Go Pro with the Play Store.
public class MenuJobsTest extends AppHost {
    /**
     * Rate Us opens this store URI when something resolves it and WEB_PAGE otherwise.
     */
    static final String STORE_PAGE = "market://details?id=com.sylavik.carinfo";
    static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=com.sylavik.carinfo";

    /**
     * Returns the toolbar's first ImageButton child, the navigation button, or null when there is
     * none.
     */
    static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the drawer from the toolbar's button and taps the row of that title. */
    static void tapDrawerItem(MainActivity activity, String title) {
        navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        findText(activity.findViewById(R.id.nav_view), title).performClick();
    }

    /**
     * Registers a resolver for exactly this VIEW intent, so only the URIs registered here count as
     * openable.
     */
    void resolvable(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    /**
     * Consumes the next started intent, so successive calls read the launches in order.
     */
    static String nextStartedUri(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    static void assertAdsRemoved(MainActivity activity) {
        // Removing ads means all of these at once: banner gone, Go Pro item hidden, no native ad
        // row in either list and isPro saved as true.
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        assertFalse(activity.goProItem.isVisible());
        assertFalse(ListJobsTest.hasNativeAd(activity.recentsContainer));
        assertFalse(ListJobsTest.hasNativeAd(activity.trendingContainer));
        assertTrue(SessionPrefs.getInstance().getBoolean("isPro", false));
    }

    @Test
    public void drawerItemsDoTheirWork() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(drawer.g(GravityCompat.START));
        // Back closes the open drawer instead of finishing the activity.
        activity.onBackPressed();
        assertFalse(drawer.g(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Share App sends text ending in the app's package id and closes the drawer.
        tapDrawerItem(activity, "Share App");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.sylavik.carinfo"));
        assertFalse(drawer.g(GravityCompat.START));

        // From here an intent can start only if it has a registered resolver: Rate Us falls back
        // to the web page, More Apps opens the developer search page, and once the store URI is
        // registered Rate Us uses it.
        shadowOf(app).checkActivities(true);
        resolvable(WEB_PAGE);
        resolvable("http://play.google.com/store/search?q=pub:ExampleDeveloper");
        tapDrawerItem(activity, "Rate Us"); // no store app: the web page
        assertEquals(WEB_PAGE, nextStartedUri(activity));
        tapDrawerItem(activity, "More Apps");
        assertEquals("http://play.google.com/store/search?q=pub:ExampleDeveloper", nextStartedUri(activity));
        resolvable(STORE_PAGE);
        tapDrawerItem(activity, "Rate Us");
        assertEquals(STORE_PAGE, nextStartedUri(activity));

        // A file under the cache's images folder must be gone after Clear Cache, which also toasts
        // a confirmation.
        File cached = new File(activity.getCacheDir(), "images/photo.png");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        tapDrawerItem(activity, "Clear Cache");
        assertFalse(cached.exists());
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());

        // Go Pro opens the dialog with the restore button, and Exit finishes the activity.
        tapDrawerItem(activity, "Go Pro");
        assertNotNull(latestDialog().findViewById(R.id.restoreButton));
        latestDialog().dismiss();

        tapDrawerItem(activity, "Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goProShowsThePriceBuysUndoesAndRestores() {
        MainActivity activity = launch();
        activity.showGoProDialog();
        Dialog dialog = latestDialog();
        Button buy = dialog.findViewById(R.id.button);
        // The buy button carries the price returned by the store, formatted in rupees with two
        // decimals.
        assertEquals("Go Pro (\u20b9 99.00)", buy.getText().toString());
        buy.performClick();
        // Buying starts the store's intent-sender flow with request code 5778 and closes the
        // dialog.
        assertEquals(5778, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertFalse(dialog.isShowing());
        // A cancelled result under that code leaves the banner visible.
        activity.onActivityResult(5778, Activity.RESULT_CANCELED, store.cancelledResultData());
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());

        activity.showGoProDialog();
        // The undo button only dismisses the dialog.
        latestDialog().findViewById(R.id.undoButton).performClick();
        assertFalse(latestDialog().isShowing());

        // Once the store reports the pack as owned, restore asks it and the ads go when the answer
        // arrives, hence the wait.
        store.markProPackOwned();
        activity.showGoProDialog();
        latestDialog().findViewById(R.id.restoreButton).performClick();
        settle(() -> activity.bannerAd.getVisibility() == View.GONE);
        assertAdsRemoved(activity);
    }

    @Test
    public void purchaseResultWithProPackRemovesAds() {
        MainActivity activity = launch();
        // An OK result whose purchase data names pro_pack toasts a confirmation and removes the
        // ads.
        activity.onActivityResult(5778, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"pro_pack\"}"));
        assertEquals("You will no more see ads.", ShadowToast.getTextOfLatestToast());
        assertAdsRemoved(activity);
    }
}
