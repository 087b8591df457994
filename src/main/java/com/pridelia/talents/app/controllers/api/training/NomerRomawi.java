package com.pridelia.talents.app.controllers.api.training;

/**
 * Roman numerals of the months, as the request numbers show them (%MONTH_ROMAN%).
 */
public class NomerRomawi {

	private static final String[] MONTHS = { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII" };

	public static String Rom(int month) {
		return MONTHS[month - 1];
	}
}
