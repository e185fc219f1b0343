package com.sylavik.carinfo;

import android.content.Context;
import android.os.Bundle;

import com.b.a.a.k;
import com.b.a.a.t;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
	static String searchEvent = "search";
	static String otpAutoReceivedEvent = "otp_auto_recieved";
	static String proDialogShownEvent = "pro_dialog_shown";
	static String proDialogResultEvent = "pro_dialog_result";

	// ad debug logging is disabled
	void logScreen(String tag) {
	}

	void logEvent(String e, Bundle bundle) {
		firebaseAnalytics.logEvent(e, bundle);

		Map<String,Object> map = new HashMap<String,Object>();
		// This map is built but not used further on.
		for (String k: bundle.keySet()) {
			map.put(k, bundle.get(k));
		}

		k metrixEvent = new k(e);
		for (String k: bundle.keySet()) {
			// Set values as integers or strings
			if(bundle.get(k) instanceof Integer) metrixEvent.a(k, (Integer) bundle.get(k));
			if(bundle.get(k) instanceof String) metrixEvent.a(k, (String) bundle.get(k));
		}

		// Search events are sent as a separate type carrying the "q" string, not as the generic
		// event.
		if (e.equals(searchEvent)) {
			t metrixEvent1 = new t();
			metrixEvent1.a(bundle.getString("q"));
			com.b.a.a.a_2.c().a(metrixEvent1);
		} else {
			com.b.a.a.a_2.c().a(metrixEvent);
		}
	}

	public static synchronized Analytics getInstance(Context context) {
		if (instance == null) {
			instance = new Analytics();
			instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			com.b.a_2 crashlyticsKit = new com.b.a_2();

			instance.sessionPrefs = SessionPrefs.getInstance();

			// This setup runs once, together with creating the singleton.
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
