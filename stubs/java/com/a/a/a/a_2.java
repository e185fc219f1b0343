// Stand-in for the Play Store's in-app billing service interface (v3), under the shortened names
// that the app calls. The store side (stubs/host) implements a_3 and hands it to the host's binder.
package com.a.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    /** Details of the given skus ("ITEM_ID_LIST") of a type: "RESPONSE_CODE", "DETAILS_LIST". */
    Bundle a(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    /** A buy intent for one sku: "RESPONSE_CODE", "BUY_INTENT" (a PendingIntent). */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** The purchases owned: "RESPONSE_CODE", "INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST",
     * "INAPP_DATA_SIGNATURE_LIST", "INAPP_CONTINUATION_TOKEN". */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder, or null for null (only in-process binders are served). */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null here, unlike the real stub, which wraps it in a proxy.
            return local instanceof a_2 ? (a_2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
