// Stand-in for Firebase Remote Config. The server side is a static map that holds nothing unless a
// test puts values in it, so the XML defaults stand; a fetch always succeeds.
package com.google.firebase.a;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.c.b_2;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final Map<String, String> SERVER = new HashMap<String, String>();
    private static a_2 instance;

    private final Map<String, String> defaults = new HashMap<String, String>();
    private final Map<String, String> active = new HashMap<String, String>();
    private Map<String, String> fetched;

    private a_2() {
    }

    /** The one instance. */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** For tests: the server side's values, which a fetch copies. */
    public static Map<String, String> server() {
        return SERVER;
    }

    /** For tests: forgets the instance and the server side's values. */
    public static synchronized void reset() {
        instance = null;
        SERVER.clear();
    }

    /** Loads defaults from an XML resource: defaultsMap / entry / key, value. */
    public void a(int xmlRes) {
        XmlResourceParser parser = application().getResources().getXml(xmlRes);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    /** Fetches the server side's values (every time; cacheSeconds is not used by the stand-in). */
    public b_2<Void> a(long cacheSeconds) {
        final b_2<Void> task = new b_2<Void>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (a_2.this) {
                    fetched = new HashMap<String, String>(SERVER);
                }
                task.complete(true);
            }
        });
        return task;
    }

    /** Activates what was fetched. */
    public synchronized void b() {
        if (fetched != null) {
            active.clear();
            active.putAll(fetched);
            fetched = null;
        }
    }

    public boolean c(String key) {
        String value = value(key);
        // Only "true" (any case) and "1" count as true here; the real config also takes "t",
        // "yes", "y" and "on".
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }

    public long a(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String b(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    /** Info about the config; its settings. */
    public Info c() {
        return new Info();
    }

    public static class Info {
        public Settings a() {
            return new Settings();
        }
    }

    public static class Settings {
        /** Developer mode. */
        public boolean a() {
            // This is always false here, whatever settings were made, unlike the real config,
            // which reports its settings.
            return false;
        }
    }

    // the active value, else the default, else null
    private synchronized String value(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.get(key);
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException("no application", e);
        }
    }
}
