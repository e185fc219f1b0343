// Stand-in for the support library's compat activity (DataActivityNew's base), as the app names it.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class e extends AppCompatActivity {
    // Makes the toolbar the action bar.
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    // The action bar.
    public a f() {
        // This is never null, unlike AppCompat's getSupportActionBar, which gives null when there
        // is no action bar.
        return new a(getActionBar());
    }
}
