/*
 * Holds one vehicle's registration details as strings, filled either by scraping labelled cells
 * from an HTML results page or by reading JSON saved earlier in the app's recents folder.
 * parseRegistrationPage and fromJson both work out vehicleAge from registrationDate. toJson and
 * fromJson share key spellings that differ from the field names, such as vehicalClass and chasiNo.
 * getIconResource maps class and model text to a drawable.
 */
package com.sylavik.carinfo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class VehicleInfo {
	String plateNo;
	String makerModel;
	String registrationAuthority;
	String registrationDate;
	String fuelType;
	String engineNo;
	String chassisNo;
	String vehicleAge;
	String ownerName;
	String vehicleClass;
	/**
	 * Set only by fromJson when the JSON has an images key, and imageList then holds the same
	 * entries as strings; otherwise both stay null.
	 */
	JSONArray images;
	List<String> imageList;

	private VehicleInfo() {
	}

	String getFormattedPlateNo() {
		return formatPlateNumber(plateNo);
	}

	/**
	 * plate must be non-null. Spaces are stripped and letters uppercased, then the first matching
	 * shape is split with spaces. Input that matches no shape comes back in that compact form.
	 */
	static String formatPlateNumber(String plate) {
		// removing spaces
		String plateNumber = plate.replace(" ", "");
		// making uppercase
		plateNumber = plateNumber.toUpperCase();

		// Example: "mh 12 ab 1234" becomes "MH12AB1234", which is split as MH12, AB and 1234 into
		// "MH12 AB 1234".
		if (plateNumber.matches("([A-Z]{2}[0-9]*)([A-Z]{2})([0-9]{4})")) {
			Pattern pattern = Pattern.compile("([A-Z]{2}[0-9]*)([A-Z]{2})([0-9]{4})");
			Matcher matcher = pattern.matcher(plateNumber);
			if (matcher.matches()) {
				plateNumber = matcher.group(1) + " " + matcher.group(2) + " " + matcher.group(3);
			}
		} else if (plateNumber.matches("[A-Z]{2}[A-Z0-9]*[0-9]{4}")) {
			// Example: "DL3CAB1234" fails the first shape. The middle group takes everything
			// between the two leading letters and the last four digits, giving "DL 3CAB 1234".
			Pattern pattern = Pattern.compile("([A-Z]{2})([A-Z0-9]*)([0-9]{4})");
			Matcher matcher = pattern.matcher(plateNumber);
			if (matcher.matches()) {
				plateNumber = matcher.group(1) + " " + matcher.group(2) + " " + matcher.group(3);
			}
		} else if (plateNumber.matches("[A-Z]{3}[0-9]{4}")) {
			Pattern pattern = Pattern.compile("([A-Z]{3})([0-9]{4})");
			Matcher matcher = pattern.matcher(plateNumber);
			if (matcher.matches()) {
				plateNumber = matcher.group(1) + " " + matcher.group(2);
			}
		}

		return plateNumber;
	}

	/**
	 * A put with a null value leaves that key out, so unset fields are absent from the output
	 * rather than stored as null.
	 */
	JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("plateNo", plateNo);
			result.put("ownerName", ownerName);
			result.put("registrationAuthority", registrationAuthority);
			result.put("makerModel", makerModel);
			result.put("vehicalClass", vehicleClass);
			result.put("fuelType", fuelType);
			result.put("registrationDate", registrationDate);
			result.put("vehicalAge", vehicleAge);
			result.put("engineNo", engineNo);
			result.put("chasiNo", chassisNo);
			result.put("images", images);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}

	/**
	 * Never returns null. Keys are read in order, and the outer catch stops at the first one that
	 * is missing or not a string, leaving that field and every later one null.
	 */
	static VehicleInfo fromJson(String jsonString) {
		VehicleInfo info = new VehicleInfo();

		try {
			JSONObject json = new JSONObject(jsonString);

			info.plateNo = (String) json.get("plateNo");
			info.ownerName = (String) json.get("ownerName");
			info.registrationAuthority = (String) json.get("registrationAuthority");
			info.makerModel = (String) json.get("makerModel");
			info.vehicleClass = (String) json.get("vehicalClass");
			info.fuelType = (String) json.get("fuelType");

			info.registrationDate = (String) json.get("registrationDate");
			try {
				// Expects a two-digit day, a month abbreviation in the device's default locale and
				// a four-digit year, joined by hyphens. If parsing fails, the stored vehicalAge is
				// used instead.
				DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
				Date dt = df.parse(info.registrationDate);
				System.out.println(df.format(dt));

				Date now = new Date();

				// The day of the month is ignored. Example: registered in March and now January
				// three calendar years later gives years 3 and months -2, adjusted to 2 years and
				// 10 months, so the result is "2 Years 10 Months".
				int years = now.getYear() - dt.getYear();
				int months = now.getMonth() - dt.getMonth();
				if (months < 0) {
					months += 12;
					years--;
				}
				// Zero years gives an empty prefix, so only months show. Zero months appends
				// nothing, which leaves a trailing space, as in "3 Years ".
				if (years == 1) info.vehicleAge = "1 Year ";
				else if (years > 1) info.vehicleAge = years + " Years ";
				else if (years <= 0) info.vehicleAge = "";
				if (months > 0) info.vehicleAge += months + " Months";
			} catch (Exception ex) {
				ex.printStackTrace();
				info.vehicleAge = (String) json.get("vehicalAge");
			}

			info.engineNo = (String) json.get("engineNo");
			info.chassisNo = (String) json.get("chasiNo");

			if (json.has("images")) {
				info.images = json.getJSONArray("images");

				List<String> imageList = new ArrayList<String>();
				for (int i = 0; i < info.images.length(); i++) {
					imageList.add(info.images.getString(i));
				}

				info.imageList = imageList;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * Skips records without ownerName or plateNo, and overwrites any file for the same plate;
	 * "MH12 AB 1234" goes to recents/MH12AB1234.json. Failures are printed and otherwise ignored.
	 */
	static void saveRecent(VehicleInfo info, Context context) {
		try {
			if (info == null || info.ownerName == null || info.plateNo == null) {
				return;
			}

			File recents = new File(context.getFilesDir() + "/recents");
			recents.mkdirs();
			File dest = new File(context.getFilesDir() + "/recents/" + info.plateNo.replace(" ", "") + ".json");
			if (!dest.exists()) {
				dest.createNewFile();
			}

			OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(dest));
			try {
				osw.write(info.toJson().toString());
			} finally {
				osw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * plateNumber is appended to the recents path unchanged, so it must be the stored file name
	 * including .json. Lines are joined without separators. Returns null only when reading fails.
	 */
	public static VehicleInfo loadRecent(Context context, String plateNumber) {
		VehicleInfo info = null;
		try {
			InputStream inputStream = new FileInputStream(context.getFilesDir() + "/recents/" + plateNumber);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder stringBuilder = new StringBuilder();
			String receiveString = "";
			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString);
			}
			inputStream.close();


			info = fromJson(stringBuilder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * field is placed into the regex as is. The pattern wants a bold label cell, at most one
	 * further character, then the next cell's text up to its first tag. Only the first match
	 * counts, and null means the label is absent.
	 */
	static String extractField(String field, String html) {
		Pattern fieldPattern = Pattern.compile("<td><span class=\"font-bold\">" + field + "</span>.{0,1}</td>[^<]*<td.{0,20}>([^<]*)</td>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
		Matcher fieldMatcher = fieldPattern.matcher(html);
		// Example: a "Fuel Type:" label cell followed by <td>PETROL</td> yields "PETROL".
		if (fieldMatcher.find()) {
			return fieldMatcher.group(1);
		} else return null;
	}

	/**
	 * Returns null when no registration number is found, even if other fields matched. The age is
	 * worked out as in fromJson, but with no stored fallback, so a missing or unparsable date
	 * leaves vehicleAge null.
	 */
	static VehicleInfo parseRegistrationPage(String html) {
		VehicleInfo info = new VehicleInfo();
		info.plateNo = extractField("Registration No:", html);
		info.chassisNo = extractField("Chasi No:", html);
		info.ownerName = extractField("Owner Name:", html);
		info.vehicleClass = extractField("Vehicle Class:", html);
		info.makerModel = extractField("Maker Model:", html);
		info.registrationDate = extractField("Registration Date:", html);
		info.engineNo = extractField("Engine No:", html);
		info.fuelType = extractField("Fuel Type:", html);

		info.registrationAuthority = extractRegistrationAuthority(html);
		try {
			DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
			Date dt = df.parse(info.registrationDate);
			System.out.println(df.format(dt));

			Date now = new Date();
			int months = now.getMonth() - dt.getMonth();
			int years = now.getYear() - dt.getYear();
			if (months < 0) {
				months += 12;
				years--;
			}
			if (years == 1) info.vehicleAge = "1 Year ";
			else if (years > 1) info.vehicleAge = years + " Years ";
			else if (years == 0) info.vehicleAge = "";
			if (months > 0) info.vehicleAge += months + " Months";
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (info.plateNo == null) {
			return null;
		} else {
			return info;
		}
	}

	static String extractRegistrationAuthority(String html) {

		// Requires exactly two spaces after the label and captures text up to a line break or tag;
		// "Registering Authority  ABC</td>" gives "ABC".
		Pattern authorityPattern = Pattern.compile("Registering Authority  ([^\r\n<]*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		Matcher authorityMatcher = authorityPattern.matcher(html);
		if (authorityMatcher.find()) {
			return authorityMatcher.group(1);
		} else return null;
	}

	/**
	 * matchString is a comma list of keys, each matched as a case-insensitive substring of
	 * vehicleClass, which must be non-null.
	 */
	private boolean matchesVehicleClass(String matchString) {
		boolean result = false;
		for (String subString : matchString.split(",")) {
			if (vehicleClass.toLowerCase().contains(subString.toLowerCase())) {
				result = true;
				break;
			}
		}

		return result;
	}

	private boolean matchesMakerModel(String matchString) {
		boolean result = false;
		for (String subString : matchString.split(",")) {
			if (makerModel.toLowerCase().contains(subString.toLowerCase())) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * The first check that matches wins. Because keys match as substrings, a class containing keys
	 * from two lists gets the earlier list's icon. Returns -1 when nothing matches.
	 */
	int getIconResource() {
		int iconResource = -1;
		if (matchesVehicleClass("motor cycle,motorbike,bike,MCYCLE,M_CYC")) {
			iconResource = R.drawable.racing_motorbike;
		} else if (matchesVehicleClass("sedan,car,l.m.v,lmv,lmvimp")) {
			iconResource = R.drawable.sedan;
		} else if (matchesVehicleClass("scooter,moped")) {
			iconResource = R.drawable.vintage_scooter;
		} else if (matchesMakerModel("jcb ")) {
			iconResource = R.drawable.industrial_excavator;
		} else if (matchesVehicleClass("HEAVY GOODS VEHICLE,HGV,GOODS TRUCK,GOODS VEHICLE,Goods Carrier,Goods Carriage,MGV,LGV")) {
			iconResource = R.drawable.big_cargo_truck;
		} else if (matchesVehicleClass("TRACTOR")) {
			iconResource = R.drawable.tractor_facing_right;
		} else if (matchesVehicleClass("BUS")) {
			iconResource = R.drawable.tourist_bus;
		}

		return iconResource;
	}
}
