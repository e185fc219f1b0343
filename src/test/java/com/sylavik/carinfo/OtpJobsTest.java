/*
 * Tests the lookup of a plate the API lacks: the search asks the registration site for an OTP,
 * sent by SMS to the mobile number, and the OTP, typed or read from the incoming SMS, fetches the
 * record. requestOtp launches, searches and waits for the OTP dialog; otp reads the six digits
 * after the "OTP : " prefix of the last SMS recorded for MOBILE; typeOtp submits and closes the
 * interstitial shown before the result. The error tests check the messages for an unknown plate, a
 * wrong code and an unreachable site, and the notice shown when the site is flagged down.
 */
package com.sylavik.carinfo;

import android.Manifest.permission;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylavik.carinfo.standin.SmsDelivery;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Jobs 5 and 6 of ../shared/jobs.md: an unknown plate looked up on the registration site with an OTP,
// typed or read from the SMS, and the site's error paths.
public class OtpJobsTest extends AppHost {
    static final String MOBILE = "9876543210";

    MainActivity requestOtp(String plate) {
        MainActivity activity = launch();
        search(activity, plate, MOBILE);
        settle(() -> activity.otpDialog != null && activity.otpDialog.isShowing());
        return activity;
    }

    String otp() {
        // Expects the message to start with "OTP : " followed by six digits; a shorter message
        // throws StringIndexOutOfBoundsException.
        return standIns.lastSmsTo(MOBILE).substring("OTP : ".length(), "OTP : ".length() + 6);
    }

    /** Types the OTP, taps the button and closes the interstitial that shows first. */
    void typeOtp(MainActivity activity, String otp) {
        activity.otpInput.setText(otp);
        Button button = activity.otpDialog.findViewById(R.id.searchButton);
        button.performClick();
        // The label reads Loading… while the request runs, and is checked before the ad is closed.
        assertEquals("Loading…", button.getText().toString());
        findText(latestDialog().getWindow().getDecorView(), "Close").performClick();
    }

    @Test
    public void typedOtpOpensTheSiteDataAndSubmitsItToTheApi() {
        MainActivity activity = requestOtp("MH12AB1234");
        typeOtp(activity, otp());

        VehicleInfo info = openedVehicle(activity);
        assertEquals("MH12AB1234", info.plateNo);
        assertEquals("RAHUL SHARMA", info.ownerName);
        assertEquals("PUNE, Maharashtra", info.registrationAuthority);
        // After the details open, the site's record is also submitted to the API, which then holds
        // the plate.
        settle(() -> standIns.storedPlates().containsKey("MH12AB1234"));
        // the lookup and the owner's data go to the API over TLS only
        for (String request : standIns.cleartextApiRequests()) {
            // Any plain HTTP request may be only for trending data or images; the request text is
            // the failure message.
            assertTrue(request, request.contains("/getTrendingData.php") || request.contains("/images/"));
        }
    }

    @Test
    public void otpBySmsFillsTheFieldAndSendsIt() {
        MainActivity activity = requestOtp("MH14CD5678");
        // Requesting the OTP also asks for both SMS permissions under OTP_READ_CODE.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.OTP_READ_CODE, asked.requestCode);
        assertEquals(Arrays.asList(permission.READ_SMS, permission.RECEIVE_SMS), Arrays.asList(asked.requestedPermissions));

        Intent sms = SmsDelivery.smsReceived("1800", standIns.lastSmsTo(MOBILE));
        // The receivers are counted before the grant, so the one the result registers shows as
        // exactly one more.
        int receivers = shadowOf(app).getReceiversForIntent(sms).size();
        activity.onRequestPermissionsResult(MainActivity.OTP_READ_CODE, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(receivers + 1, shadowOf(app).getReceiversForIntent(sms).size());

        // The broadcast fills the OTP field and submits it without a tap, opening that plate's
        // details.
        app.sendBroadcast(sms);
        settle(() -> activity.otpInput.getText().toString().equals(otp()));
        assertEquals("SNEHA PATIL", openedVehicle(activity).ownerName);
    }

    @Test
    public void aPlateTheSiteLacksGetsRegistrationDoesNotExist() {
        // The site has no record for this plate, so the error shows and no details screen starts.
        MainActivity activity = requestOtp("MH01ZZ9999");
        typeOtp(activity, otp());
        settle(() -> findText(activity.rootLayout.getRootView(), "Registration does not Exist.") != null);
        assertNull(nextDetails(activity));
    }

    @Test
    public void aWrongOtpGetsRegistrationDoesNotExist() {
        MainActivity activity = requestOtp("MH12AB1234");
        // Picks a code that is certain to differ from the one sent.
        typeOtp(activity, otp().equals("000000") ? "111111" : "000000");
        settle(() -> findText(activity.rootLayout.getRootView(), "Registration does not Exist.") != null);
        assertNull(nextDetails(activity));
    }

    @Test
    public void anUnreachableSiteGetsNetworkErrorWithRetry() {
        // With the site unreachable no OTP dialog appears and the network error offers Retry;
        // after the site is back, Retry leads to the OTP dialog.
        standIns.setSiteReachable(false);
        MainActivity activity = launch();
        search(activity, "MH12AB1234", MOBILE);
        settle(() -> findText(activity.rootLayout.getRootView(), "Network error") != null);
        assertNull(activity.otpDialog);

        standIns.setSiteReachable(true);
        findText(activity.rootLayout.getRootView(), "Retry").performClick();
        settle(() -> activity.otpDialog != null && activity.otpDialog.isShowing());
    }

    @Test
    public void siteDownMessageShowsWithTheOtpRequestAndInTheDialog() {
        // With the site flagged down, the configured problem message shows both in the OTP
        // dialog's message view and after "Requesting OTP" in the progress dialog.
        com.google.firebase.a.a_2.server().put("is_parivahan_down", "true");
        MainActivity activity = requestOtp("MH12AB1234");
        String problem = com.google.firebase.a.a_2.a().b("problem_message");
        TextView message = activity.otpDialog.findViewById(R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(problem, message.getText().toString());
        boolean withRequest = false;
        // The progress dialog need not be the latest one, so every shown dialog is scanned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            withRequest |= dialog instanceof ProgressDialog
                    && findText(dialog.getWindow().getDecorView(), "Requesting OTP\n" + problem) != null;
        }
        assertTrue(withRequest);
    }
}
