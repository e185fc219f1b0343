// Stand-in for the support library's action bar, under the name the app calls.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // Shows the up arrow; its tap reaches onOptionsItemSelected as android.R.id.home.
    public void a(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
