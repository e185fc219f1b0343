// Stand-in for the Play Store's in-app billing service (com.android.vending, billing API v3) that the app
// binds with com.android.vending.billing.InAppBillingService.BIND. It answers as for a user who has not paid:
// pro_pack is for sale, nothing is owned unless a test calls markProPackOwned(), and the buy screen is one
// that the store answers with RESULT_CANCELED (cancelledResultData() is the data it returns).
package com.sylavik.carinfo.standin;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public class PlayStoreStandIn extends a_2.a_3 {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final String PRO_PACK = "pro_pack";
    static final String SERVICE_CLASS = "com.android.vending.BillingService";
    static final String BUY_ACTIVITY = "com.android.vending.BuyActivity";

    private final Context context;
    private volatile boolean proPackOwned;

    public PlayStoreStandIn(Context context) {
        this.context = context;
    }

    /** Makes a store for this application and registers it with the Robolectric host for the app's bind intent. */
    public static PlayStoreStandIn register(Application application) {
        PlayStoreStandIn store = new PlayStoreStandIn(application);
        Intent bind = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(STORE_PACKAGE, SERVICE_CLASS), store);
        return store;
    }

    /** From now on the purchases list one pro_pack purchase. */
    public void markProPackOwned() {
        proPackOwned = true;
    }

    /** The data the buy screen returns with RESULT_CANCELED (RESPONSE_CODE 1, user cancelled). */
    public Intent cancelledResultData() {
        return new Intent().putExtra("RESPONSE_CODE", 1);
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> ids = skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST");
        if ("inapp".equals(type) && ids != null && ids.contains(PRO_PACK)) {
            details.add(json("productId", PRO_PACK, "type", "inapp", "price", "\u20b9 99.00",
                    "price_amount_micros", 99000000L, "price_currency_code", "INR",
                    "title", "Pro Pack (Car Info)", "description", "Removes all ads."));
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        if (!PRO_PACK.equals(sku) || !"inapp".equals(type)) {
            result.putInt("RESPONSE_CODE", 4); // item unavailable
            return result;
        }
        Intent buy = new Intent()
                .setComponent(new ComponentName(STORE_PACKAGE, BUY_ACTIVITY))
                .putExtra("packageName", packageName)
                .putExtra("sku", sku)
                .putExtra("developerPayload", developerPayload);
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /**
     * The continuation token is ignored and no INAPP_CONTINUATION_TOKEN is ever returned, whereas
     * the Play Store pages long purchase lists with it.
     */
    @Override
    public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if (proPackOwned && "inapp".equals(type)) {
            items.add(PRO_PACK);
            data.add(json("packageName", packageName, "productId", PRO_PACK,
                    "purchaseToken", "standin-token-pro_pack"));
            // This is a fixed string, whereas the Play Store returns a Base64 RSA signature of the
            // purchase data.
            signatures.add("standin-signature");
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    private static String json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString();
    }
}
