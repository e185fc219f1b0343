// The start: does the device's part for the app in its host (Robolectric). It starts the stand-ins of
// stubs/host and points the JVM's proxy at them, registers the Play Store stand-in, launches the app's
// launcher activity as the device's launcher would, lets it settle until the trending list shows, and
// writes a screenshot of the screen to target/screenshots/main.png. Run with: mvn -q test -Dtest=Start
package com.sylavik.carinfo.standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sylavik.carinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        try (StandIns standIns = new StandIns()) {
            Application application = RuntimeEnvironment.getApplication();
            PlayStoreStandIn.register(application);
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Class<? extends Activity> launcherActivity =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcherActivity, launch).setup().get();

            ViewGroup pager = activity.findViewById(R.id.viewPager);
            long deadline = System.currentTimeMillis() + 30000;
            while (!trendingShown(pager) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            for (int i = 0; i < 20; i++) { // the photos arrive in a batch after a delay on the host's clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            System.out.println(trendingShown(pager) ? "The trending list shows." : "The trending list did not show.");

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/main.png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot written to " + file.getAbsolutePath());
        }
    }

    private static boolean trendingShown(ViewGroup pager) {
        if (pager.getChildCount() < 2) {
            return false;
        }
        ViewGroup list = pager.getChildAt(1).findViewById(R.id.recentsHolder);
        return list.getVisibility() == View.VISIBLE && list.getChildCount() > 0;
    }
}
