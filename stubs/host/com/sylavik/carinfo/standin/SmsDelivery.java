// Stand-in for the phone network's side of an incoming SMS: the SMS_RECEIVED broadcast that the device
// sends for a text, with its 3GPP SMS-DELIVER PDU (text in UCS-2) in the "pdus" extra.
package com.sylavik.carinfo.standin;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class SmsDelivery {
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /** The broadcast for a text of up to 70 characters from a short numeric sender. */
    public static Intent smsReceived(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages to send
        pdu.write(sender.length()); // originating address: digit count, type (unknown/ISDN), swapped BCD
        pdu.write(0x81);
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // data coding scheme: UCS-2
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x21, (byte) 0x80, 0x00, 0x00, 0x00}); // 2026-12-12 08:00:00 +0
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        return new Intent(SMS_RECEIVED)
                .putExtra("pdus", new Object[] {pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
