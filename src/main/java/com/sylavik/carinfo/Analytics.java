/*
 * Sends app events to Firebase Analytics and also hands each one, as a k or t object, to
 * com.b.a.a.a_2.c(); logScreen accepts tags and discards them. getInstance must run before
 * logEvent, since logEvent reads the Firebase instance that getInstance stores.
 */
package com.sylavik.carinfo;

import android.content.Context;
import android.os.Bundle;

import com.b.a.a.k;
import com.b.a.a.t;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
	/**
	 * Event names passed to logEvent; searchEvent is compared there with equals to pick the search
	 * branch.
	 */
	static String searchEvent = "search";
	static String otpAutoReceivedEvent = "otp_auto_recieved";
	static String proDialogShownEvent = "pro_dialog_shown";
	static String proDialogResultEvent = "pro_dialog_result";

	// ad debug logging is disabled
	void logScreen(String tag) {
	}

	/**
	 * bundle must not be null, because its keys are walked. Firebase gets every value, while the k
	 * event keeps only Integer and String values. For searchEvent the k event is dropped and a t
	 * object carrying the bundle's "q" string is sent instead.
	 */
	void logEvent(String e, Bundle bundle) {
		firebaseAnalytics.logEvent(e, bundle);

		k customEvent = new k(e);
		for (String key: bundle.keySet()) {
			// Set values as integers or strings
			if(bundle.get(key) instanceof Integer) customEvent.a(key, (Integer) bundle.get(key));
			if(bundle.get(key) instanceof String) customEvent.a(key, (String) bundle.get(key));
		}

		if (e.equals(searchEvent)) {
			t searchEventData = new t();
			searchEventData.a(bundle.getString("q"));
			com.b.a.a.a_2.c().a(searchEventData);
		} else {
			com.b.a.a.a_2.c().a(customEvent);
		}
	}

	public static synchronized Analytics getInstance(Context context) {
		if (instance == null) {
			instance = new Analytics();
			instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			com.b.a_2 crashlyticsKit = new com.b.a_2();

			instance.sessionPrefs = SessionPrefs.getInstance();

			a.a.a.a.c.a(
					new a.a.a.a.c.a_2(context).a(
							new com.b.a.a.a_2(), crashlyticsKit).a(true).a()
			);
		}

		return instance;
	}

	private static Analytics instance = null;
	private FirebaseAnalytics firebaseAnalytics;
	private SessionPrefs sessionPrefs;
}
