/*
 * Robolectric unit tests for VehicleInfo's observable behaviour: how plate numbers are spaced, the
 * age string built from a registration date, parsing of JSON fields in order, parsing of an HTML
 * registration page, the choice of icon, and saving and reloading recents. Two helpers build the
 * inputs. registeredMonthsAgo makes date strings a whole number of months back, and vehicle starts
 * from AppHost.vehicleJson and overrides one key. The recents test writes real files under the
 * Robolectric application's files directory.
 */
package com.sylavik.carinfo;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

// The rules that the lookups and lists rest on: plate formats, JSON, the registration page, icons, recents.
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoTest {
    /**
     * saveRecent and loadRecent are given this context, and the test looks for saved files under
     * its getFilesDir().
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The day is set to the 1st before subtracting, so Calendar.add never clamps a month end and
     * the gap is exactly the requested number of months. The format uses the default locale's
     * three-letter month name.
     */
    static String registeredMonthsAgo(int months) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.add(Calendar.MONTH, -months);
        return new SimpleDateFormat("dd-MMM-yyyy").format(date.getTime());
    }

    /**
     * JSONObject.put replaces the value already under the key, so each call changes one field of
     * the same base vehicle. Keys must be spelled as the JSON spells them, for example
     * vehicalClass.
     */
    static VehicleInfo vehicle(String key, Object value) throws Exception {
        return VehicleInfo.fromJson(new JSONObject(AppHost.vehicleJson("MH12AB1234", "RAHUL", "MOTOR CAR(LMV)"))
                .put(key, value).toString());
    }

    @Test
    public void platesAreSpacedByShape() {
        assertEquals("MH12 AB 1234", VehicleInfo.formatPlateNumber("mh 12ab1234"));
        assertEquals("DL 8CAF 5031", VehicleInfo.formatPlateNumber("DL8CAF5031"));
        assertEquals("12AB", VehicleInfo.formatPlateNumber("12 ab"));
    }

    @Test
    public void ageIsComputedFromTheRegistrationDate() throws Exception {
        // The format is "N Year(s) " with a trailing space and no month part when months are zero.
        // For 37 months, 37 / 12 = 3 years with 1 month left, giving "3 Years 1 Months". Under 12
        // months the year part is dropped entirely.
        assertEquals("1 Year ", vehicle("registrationDate", registeredMonthsAgo(12)).vehicleAge);
        assertEquals("3 Years 1 Months", vehicle("registrationDate", registeredMonthsAgo(37)).vehicleAge);
        assertEquals("5 Months", vehicle("registrationDate", registeredMonthsAgo(5)).vehicleAge);
        // A registration date that does not parse leaves the vehicalAge value from the JSON in
        // place.
        VehicleInfo undated = VehicleInfo.fromJson(new JSONObject(AppHost.vehicleJson("MH12AB1234", "RAHUL", "BUS"))
                .put("registrationDate", "unknown").put("vehicalAge", "9 Years").toString());
        assertEquals("9 Years", undated.vehicleAge);
    }

    @Test
    public void fromJsonStopsAtAMissingKey() throws Exception {
        JSONObject json = new JSONObject(AppHost.vehicleJson("MH12AB1234", "RAHUL", "BUS"));
        // With makerModel removed, ownerName (read earlier) is still set, but makerModel and the
        // fields read after it stay null.
        json.remove("makerModel");
        VehicleInfo info = VehicleInfo.fromJson(json.toString());
        assertEquals("RAHUL", info.ownerName);
        assertNull(info.makerModel);
        assertNull(info.vehicleClass);
        assertNull(info.engineNo);
    }

    /**
     * This matches the page's row markup: a bold label span in one cell and the value in the next.
     */
    static String row(String label, String value) {
        return "<tr><td><span class=\"font-bold\">" + label + "</span></td>\n<td>" + value + "</td></tr>\n";
    }

    @Test
    public void registrationPageIsParsedAndAPageWithoutANumberFails() {
        // These rows leave out Registration No on purpose. The authority is a plain text line,
        // with two spaces between the label and the value.
        String rows = row("Chasi No:", "C1") + row("Owner Name:", "RAHUL SHARMA") + row("Vehicle Class:", "BUS")
                + row("Maker Model:", "TATA") + row("Registration Date:", registeredMonthsAgo(24))
                + row("Engine No:", "E1") + row("Fuel Type:", "DIESEL") + "Registering Authority  PUNE, MH12\n";
        VehicleInfo info = VehicleInfo.parseRegistrationPage(row("Registration No:", "MH12AB1234") + rows);
        assertEquals("MH12AB1234", info.plateNo);
        assertEquals("RAHUL SHARMA", info.ownerName);
        assertEquals("PUNE, MH12", info.registrationAuthority);
        // 24 months gives 2 whole years and no month part, so the string keeps the trailing space.
        assertEquals("2 Years ", info.vehicleAge);
        assertEquals("DIESEL", info.fuelType);
        // The same rows without a Registration No row must yield null, not a partly filled object.
        assertNull(VehicleInfo.parseRegistrationPage(rows));
    }

    @Test
    public void iconsFollowTheOrderOfTheChecks() throws Exception {
        assertEquals(R.drawable.racing_motorbike, vehicle("vehicalClass", "MOTOR CYCLE WITH SIDE CAR").getIconResource());
        assertEquals(R.drawable.sedan, vehicle("vehicalClass", "LMV").getIconResource());
        assertEquals(R.drawable.vintage_scooter, vehicle("vehicalClass", "M-CYCLE/SCOOTER(2WN)").getIconResource());
        // HGV alone gives the truck icon, but a JCB maker gives the excavator. So the maker is
        // checked before the class.
        VehicleInfo jcb = vehicle("vehicalClass", "HGV");
        jcb.makerModel = "JCB INDIA / 3DX";
        assertEquals(R.drawable.industrial_excavator, jcb.getIconResource());
        assertEquals(R.drawable.big_cargo_truck, vehicle("vehicalClass", "HGV").getIconResource());
        assertEquals(R.drawable.tractor_facing_right, vehicle("vehicalClass", "TRACTOR").getIconResource());
        assertEquals(R.drawable.tourist_bus, vehicle("vehicalClass", "BUS").getIconResource());
        // A class that matches no check gives -1 rather than a drawable id.
        assertEquals(-1, vehicle("vehicalClass", "E-RICKSHAW(P)").getIconResource());
    }

    @Test
    public void recentsAreSavedUnderTheCompactPlateAndLoadBack() throws Exception {
        VehicleInfo.saveRecent(vehicle("plateNo", "MH12 AB 1234"), app);
        // The file is named after the plate with its spaces removed, while the loaded plateNo
        // keeps the spaced form.
        VehicleInfo loaded = VehicleInfo.loadRecent(app, "MH12AB1234.json");
        assertEquals("MH12 AB 1234", loaded.plateNo);
        assertEquals("RAHUL", loaded.ownerName);

        // Under org.json, put with a null value removes the key, so this vehicle has no ownerName
        // at all.
        VehicleInfo.saveRecent(VehicleInfo.fromJson(new JSONObject(AppHost.vehicleJson("KA01AA0001", "X", "BUS"))
                .put("ownerName", null).toString()), app); // no owner: not saved
        assertFalse(new File(app.getFilesDir(), "recents/KA01AA0001.json").exists());
        // A file name with no saved file gives null instead of an exception.
        assertNull(VehicleInfo.loadRecent(app, "missing.json"));
    }
}
