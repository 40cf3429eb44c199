/*
 * Lowercasing with Locale.ENGLISH keeps the result independent of the device's default locale,
 * such as Turkish dotted and dotless i.
 */
package unnamed;

import java.util.Locale;

public class StringUtils {
	public static String toLowerCaseEnglish(String value) {
		return value.toLowerCase(Locale.ENGLISH);
	}
}
