// Stand-in for the support library's alert dialog, under the name the app calls.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

// A dialog without a title showing the builder's view.
public class d extends Dialog {

    private d(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class a_2 {
        private final Context context;
        private View view;

        public a_2(Context context) {
            this.context = context;
        }

        // Sets the dialog's content.
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        // Creates the dialog.
        public d b() {
            d dialog = new d(context);
            if (view != null) {
                dialog.setContentView(view);
            }
            return dialog;
        }
    }
}
