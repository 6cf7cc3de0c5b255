/*
 * An identity mapping on strings: null in gives null out.
 */
package android.Wei;

/**
 * Text as the database stores it. The shipped database holds plain text, so decode hands the text
 * back as it is.
 */
public class Base {
	public static String decode(String text) {
		return text;
	}
}
