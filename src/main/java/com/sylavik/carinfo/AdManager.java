package com.sylavik.carinfo;

import android.content.Context;

import com.facebook.ads.k;
import com.google.android.gms.ads.g;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

// AdManager.java - singleton class to handle Native & Interstitial ads
// Holds internal state of loaded ads and caches some.
// Implements rule for ad delivery and manages ad decision making.

class AdManager {
	interface AdCallback {
		void onComplete();
	}

	// counts a user action toward the interstitial threshold
	void countAction() {
		actionCount++;
	}

	void loadNativeAds(int count, Context context) {
		// The cap counts loading and queued native ads plus queued interstitials, so with a limit
		// of 3, two loading and one queued already fill it.
		if (loadingNativeAds.size() + nativeAdQueue.size() + interstitialQueue.size() >= nativeAdLimit) {
			// no need to load more ads
			return;
		}

		if (!adsEnabled) {
			analytics.logScreen("AdManager : Not Showing ads today");
		} else {
			analytics.logScreen("AdManager : Loading " + count + " Native Ads");
			for (int i = 0; i < count; i++) {
				// Rechecked each pass because every started load adds to the count; asking for 5
				// with 1 cached starts only 2.
				if (loadingNativeAds.size() + nativeAdQueue.size() + interstitialQueue.size() >= nativeAdLimit) {
					// max limit cached
					break;
				}

				k ad = new k(context, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
				ad.a(nativeAdListener);
				ad.a();
				// Held here until the listener moves it to the queue on success or drops it on
				// error.
				loadingNativeAds.add(ad);
			}
		}
	}

	// show interstitial if available; the callback runs once it is closed or skipped
	void showInterstitial(final AdCallback callback, Context context) {
		// Every call counts as an action, including calls that end up showing nothing.
		countAction();

		// looks for a rule that ensures interstitial can be performed
		if (adsEnabled
				&& readyInterstitial != null
				&& readyInterstitial.a()
				&& actionCount >= remoteConfig.a("actions_before_intersterial")) {
			// rules allow it, check that it is still available

			g interstitial = getInterstitial(context);
			analytics.logScreen("AdManager : Fetched Intersterial ad");
			// The callback runs at once on this path, so the caller must not wait for a close
			// event.
			if (interstitial == null || !interstitial.a()) {
				// error in getting interstitial
				callback.onComplete();
				analytics.logScreen("AdManager : Intersterial null or not loaded");
			} else {
				// The counter restarts only when an ad is actually shown.
				actionCount = 0;
				interstitial.b();
				// clear references so it isn't shown again
				readyInterstitial = null;
				loadingInterstitial = null;
				loadInterstitial(context);
				interstitialsShown++;
				interstitial.a(new com.google.android.gms.ads.a_2() {
					@Override
					public void c() {
						super.c();
						// The callback waits for the shown ad to close, not for it to open.
						callback.onComplete();
					}
				});
				analytics.logScreen("AdManager : Intersterial showing");
			}
		} else {
			// denied by rules
			callback.onComplete();
			loadInterstitial(context);
			analytics.logScreen("AdManager : Intersterial denied by rules");
		}
	}

	// refills the interstitial cache
	// use getInterstitial() to actually get ad and trigger loadInterstitial()
	void loadInterstitial(Context context) {
		// Once the per-launch maximum is reached, no more loads start for the rest of the launch.
		if (!adsEnabled || !remoteConfig.c("show_interstitial_ad") || interstitialsShown >= remoteConfig.a("max_interstitial_ad")) {
			analytics.logScreen("AdManager : Interstitial Caching Denied by rules");
			return;
		}

		analytics.logScreen("AdManager : Loading Interstitial Ads");
		// if no interstitial ready or loading (the listener can only promote the ad in the loading slot)
		if ((readyInterstitial == null || !readyInterstitial.a()) && loadingInterstitial == null) {
			g interstitial = new g(context);
			interstitial.a("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			interstitial.a(interstitialListener);
			// kept until the listener reports the result
			loadingInterstitial = interstitial;
			interstitial.a(new com.google.android.gms.ads.c.a_2().a());
		}
	}

	// returns null on failure
	k getNativeAd(Context context) {
		if (!adsEnabled) {
			analytics.logScreen("AdManager : Not Showing ads today");
			return null;
		}
		// keep the cache filled
		loadNativeAds(1, context);

		if (nativeAdQueue.size() > 0) {
			analytics.logScreen("AdManager : Native Ad Delivered");
			return nativeAdQueue.poll();
		} else {
			analytics.logScreen("AdManager : No Native Ad Available");
			return null;
		}


	}

	// rule checking
	// call replenishment
	// return null on failure
	g getInterstitial(Context context) {
		// Important Rules:
		if (
		// ads disabled
				!adsEnabled
						// interstitial disabled remotely
						|| !remoteConfig.c("show_interstitial_ad")
						// limit reached for interstitials
						|| interstitialsShown >= remoteConfig.a("max_interstitial_ad")) {

			analytics.logScreen("AdManager : Interstitial Denied");

			return null;
		}

		// try to fill cache
		loadInterstitial(context);

		// Loads finish asynchronously, so right after the first load this is usually still null.
		if (readyInterstitial != null && readyInterstitial.a()) {
			analytics.logScreen("AdManager : Interstitial Delivered");
			return readyInterstitial;
		} else {
			analytics.logScreen("AdManager : No Interstitial Available");
			return null;
		}
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
			// Set up only on first use; later calls ignore their context.
			instance.remoteConfig = com.google.firebase.a.a_2.a();

			instance.remoteConfig.a(R.xml.remote_config_defaults);

			// A cache expiry of 0 fetches fresh values every launch; they are only activated when
			// the fetch succeeds.
			instance.remoteConfig.a(0L).a(new com.google.android.gms.c.a_2<Void>() {
				@Override
				public void a(com.google.android.gms.c.b_2<Void> task) {
					if (task.a()) {
						instance.remoteConfig.b();
					}
				}
			});

			instance.analytics = Analytics.getInstance(context);
			instance.prefs = SessionPrefs.getInstance();

			// first loading, when app starts
			instance.loadInterstitial(context);
		}

		return instance;
	}

	private static AdManager instance = null;
	private com.google.firebase.a.a_2 remoteConfig;
	private SessionPrefs prefs;
	// user actions since the last interstitial was shown
	private int actionCount = 0;
	Analytics analytics;

	private int nativeAdLimit = 3;
	private boolean adsEnabled = true;

	// interstitial currently loading and the one ready to be shown
	private g loadingInterstitial;
	private g readyInterstitial;

	private Queue<k> nativeAdQueue = new LinkedList<k>();
	private Queue<g> interstitialQueue = new LinkedList<g>();

	// native ads currently loading
	private ArrayList<com.facebook.ads.a_2> loadingNativeAds = new ArrayList<com.facebook.ads.a_2>();

	/**
	 * Not stored anywhere, so it restarts at 0 for each new instance.
	 */
	private int interstitialsShown = 0; // for current session / launch

	private com.facebook.ads.d nativeAdListener = new com.facebook.ads.d() {
		@Override
		public void a(com.facebook.ads.a_2 ad) {
			loadingNativeAds.remove(ad);
			nativeAdQueue.add((k) ad);

			analytics.logScreen("AdManager : Loaded NativeAd (" + nativeAdQueue.size() + ")");
		}

		// not used
		@Override
		public void b(com.facebook.ads.a_2 ad) {
		}

		@Override
		public void c(com.facebook.ads.a_2 ad) {
		}

		@Override
		public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c adError) {
			// A failed native load is just dropped and never retried here.
			loadingNativeAds.remove(ad);
		}
	};

	private com.google.android.gms.ads.a_2 interstitialListener = new com.google.android.gms.ads.a_2() {
		@Override
		public void a(int errorCode) {
			analytics.logScreen("AdManager : Failed Loading interstitial " + errorCode);
			super.a(errorCode);
			readyInterstitial = null;
			loadingInterstitial = null;
		}

		@Override
		public void b() {
			// Only the ad that was loading becomes ready, and it is moved out of the loading slot.
			readyInterstitial = loadingInterstitial;
			loadingInterstitial = null;

			analytics.logScreen("AdManager : Loaded interstitial");

			super.b();
		}

		@Override
		public void c() {

			super.c();
		}
	};
}
