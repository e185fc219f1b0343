package com.sylavik.carinfo;

import android.app.Dialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

// Job 12 of ../shared/jobs.md: AdManager's rules for interstitial and native ads.
public class AdManagerTest extends AppHost {
    /**
     * Counts how often the ad callback has run; act compares it before and after each action.
     */
    int completed;
    final AdManager.AdCallback callback = () -> completed++;

    /** One action without running the looper: 'A' when it showed an interstitial (closed here), else '-'. */
    char act(AdManager ads) {
        Dialog before = latestDialog();
        int done = completed;
        ads.showInterstitial(callback, app);
        Dialog shown = latestDialog();
        // No new dialog, or a newest one that is already closed, means no interstitial was shown,
        // so the callback must already have run before showInterstitial returned.
        if (shown == before || !shown.isShowing()) {
            assertEquals(done + 1, completed);
            return '-';
        }
        assertEquals(done, completed); // the callback waits for the ad to close
        // Closing the ad queues the callback on the main looper, so settle waits for it.
        findText(shown.getWindow().getDecorView(), "Close").performClick();
        settle(() -> completed == done + 1);
        return 'A';
    }

    @Test
    public void interstitialShowsAfterTheConfiguredActionsAtMostTwicePerLaunch() {
        AdManager ads = AdManager.getInstance(app);
        StringBuilder shown = new StringBuilder();
        for (int action = 1; action <= 9; action++) {
            settle(() -> true); // lets a started load finish
            shown.append(act(ads));
        }
        // The third and sixth actions show an ad. Nothing shows after that, so there are at most
        // two per launch.
        assertEquals("--A--A---", shown.toString());
    }

    @Test
    public void anActionDuringTheFirstLoadKeepsTheLoadedInterstitial() {
        AdManager ads = AdManager.getInstance(app); // starts the first load
        // This action runs before the first load may finish. It still counts, so the loaded ad
        // appears on the third action.
        StringBuilder shown = new StringBuilder().append(act(ads));
        settle(() -> true);
        shown.append(act(ads)).append(act(ads));
        assertEquals("--A", shown.toString());
    }

    @Test
    public void nativeAdsAreCachedUpToThree() {
        AdManager ads = AdManager.getInstance(app);
        ads.loadNativeAds(5, app);
        settle(() -> true);
        for (int i = 0; i < 3; i++) {
            assertNotNull(ads.getNativeAd(app));
        }
        // Taking three empties the cache. The refill loads only complete once the looper runs
        // again.
        assertNull(ads.getNativeAd(app)); // the refills have not loaded yet
        settle(() -> true);
        assertNotNull(ads.getNativeAd(app));
    }
}
