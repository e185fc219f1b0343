// Stand-in for the support library's compat activity, under the name the app calls.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        // This sets the platform action bar, unlike AppCompat, which builds its own action bar
        // around the toolbar.
        setActionBar(toolbar);
    }
}
