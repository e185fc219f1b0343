/*
 * Fills the recents folder with saved vehicles, launches the main screen and checks the recent and
 * trending lists it builds, along with the pager adapter's page positions and the recursive delete
 * the screen uses. Rows are told apart by their tag: a VehicleInfo tag marks a vehicle row and the
 * string NATIVE_AD marks an ad row. saveRecent writes through VehicleInfo.saveRecent and then sets
 * the file's modified time, which is what decides the order of the recent list.
 */
package com.sylavik.carinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 7 and 8 of ../shared/jobs.md: the recent and trending lists, with the native ads placed in them.
public class ListJobsTest extends AppHost {
    void saveRecent(String plate, String owner, String vehicleClass, long modified) {
        VehicleInfo.saveRecent(VehicleInfo.fromJson(vehicleJson(plate, owner, vehicleClass)), app);
        // The file is named by the plate plus .json; asserting that setLastModified succeeded
        // makes sure the ordering checks below test a real time.
        assertTrue(new File(app.getFilesDir(), "recents/" + plate + ".json").setLastModified(modified));
    }

    /** The list's vehicle rows, in order. */
    static List<View> rows(ViewGroup list) {
        // Children whose tag is not a VehicleInfo, such as native ad rows, are skipped, so indexes
        // count vehicle rows only.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof VehicleInfo) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean hasNativeAd(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Calling equals on the constant keeps a null tag from throwing.
            if ("NATIVE_AD".equals(list.getChildAt(i).getTag())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recentListShowsNewestFirstOpensAndDeletes() {
        // The second vehicle is saved 60 seconds ago and the first 120 seconds ago, so the second
        // is expected at the top.
        long now = System.currentTimeMillis();
        saveRecent("MH12AB1234", "RAHUL SHARMA", "MOTOR CAR(LMV)", now - 120000);
        saveRecent("KA05EF9012", "ANITA RAO", "E-RICKSHAW(P)", now - 60000);
        MainActivity activity = launch();

        List<View> rows = rows(activity.recentsContainer);
        assertEquals(2, rows.size());
        // In these rows tv_plate_no shows the title-cased owner and tv_owner the spaced plate.
        assertEquals("Anita Rao", text(rows.get(0), R.id.tv_plate_no));
        assertEquals("KA05 EF 9012", text(rows.get(0), R.id.tv_owner));
        // A class without an icon hides the image, while the car class gets the sedan drawable.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.vehicle_image).getVisibility());
        assertEquals("MH12 AB 1234", text(rows.get(1), R.id.tv_owner));
        ImageView icon = rows.get(1).findViewById(R.id.vehicle_image);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.sedan, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping a row opens the details screen with that row's vehicle.
        rows.get(1).performClick();
        assertEquals("MH12AB1234", openedVehicle(activity).plateNo);

        rows.get(0).findViewById(R.id.deleteBtn).performClick();
        // The rows are read again after each delete, since the old list no longer matches the
        // container.
        rows = rows(activity.recentsContainer);
        assertEquals(1, rows.size());
        assertEquals("MH12 AB 1234", text(rows.get(0), R.id.tv_owner));

        // Deleting the last recent switches the pager to the trending page, index 1, and marks its
        // tab active.
        rows.get(0).findViewById(R.id.deleteBtn).performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(app.getColor(R.color.tabTextActive), activity.trendingTab.getCurrentTextColor());
    }

    @Test
    public void anEmptyRecentsFolderAtStartShowsTrending() {
        // A recents folder that exists but is empty still starts the screen on the trending page.
        assertTrue(new File(app.getFilesDir(), "recents").mkdirs());
        assertEquals(1, launch().pager.getCurrentItem());
    }

    @Test
    public void goProIsOfferedOnceAtTheConfiguredNumberOfRecents() {
        // Five recents with rising modified times reach the count at which launch offers the Go
        // Pro dialog, recognised by its restore button.
        for (int i = 1; i <= 5; i++) {
            saveRecent("MH12AB123" + i, "OWNER " + i, "MOTOR CAR(LMV)", 1000000L * i);
        }
        MainActivity activity = launch();
        assertNotNull(latestDialog().findViewById(R.id.restoreButton));
        latestDialog().dismiss();

        // Building the list again with the same count offers nothing more, so the latest dialog is
        // still the dismissed one.
        activity.populateRecents();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void trendingListShowsTheApiVehiclesWithPhotosAndNativeAds() {
        MainActivity activity = launch();
        List<View> rows = rows(activity.trendingContainer);
        // The trending data yields four vehicle rows; the first shows title, spaced plate and
        // model.
        assertEquals(4, rows.size());
        assertEquals("The red sedan", text(rows.get(0), R.id.tv_plate_no));
        assertEquals("DL 8CAF 5031", text(rows.get(0), R.id.tv_owner));
        assertEquals("Swift dzire vxi", text(rows.get(0), R.id.tv_vehicle));
        ImageView photo = rows.get(0).findViewById(R.id.vehiclePhoto);
        // Each round advances the main looper's clock by 100 ms so the loader's delayed batch can
        // run, then checks whether the photo has arrived.
        settle(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the loader's batch delay
            return photo.getDrawable() != null;
        });
        // Once the ads are loaded, both lists carry a native ad row.
        assertTrue(hasNativeAd(activity.trendingContainer));
        assertTrue(hasNativeAd(activity.recentsContainer));

        rows.get(1).performClick();
        assertEquals("KA03MM2020", openedVehicle(activity).plateNo);
    }

    @Test
    public void pagerDropsPagesNoLongerInIt() {
        // Pages added at index 0 push earlier pages back: after two adds the second view sits at 0
        // and the first at 1, and a view never added gets POSITION_NONE, so the pager drops it.
        CarPagerAdapter adapter = new CarPagerAdapter();
        View first = new View(app);
        View second = new View(app);
        adapter.addPage(first, 0);
        adapter.addPage(second, 0);
        assertEquals(1, adapter.getItemPosition(first));
        assertEquals(0, adapter.getItemPosition(second));
        assertEquals(CarPagerAdapter.POSITION_NONE, adapter.getItemPosition(new View(app)));
    }

    @Test
    public void deleteRecursivelyEmptiesAFolderTree() throws Exception {
        File root = new File(app.getCacheDir(), "tree");
        assertTrue(new File(root, "a/b").mkdirs());
        assertTrue(new File(root, "a/b/c.txt").createNewFile());
        assertTrue(new File(root, "d.txt").createNewFile());
        // deleteRecursively returns true once the whole tree, nested folder and files included, is
        // gone, false when the root no longer exists, and false for null.
        assertTrue(MainActivity.deleteRecursively(root));
        assertFalse(root.exists());
        assertFalse(MainActivity.deleteRecursively(root));
        assertFalse(MainActivity.deleteRecursively(null));
    }
}
