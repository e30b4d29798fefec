/*
 * Holds the expression codes and turns them into images inside text. getSmiledText finds every
 * code from ee_1 to ee_35 in brackets and lays an image span of the drawable with the same name
 * over it. containsKey tells whether a string is one whole code. The regex and the list of fields
 * must cover the same range of numbers.
 */
package com.talroza.huanxin;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expression codes in text and their images. The expression grids look a code up by the name of
 * its field (ee_1 … ee_35, through reflection, so these names must stay); the code is that name in
 * brackets, and its image is the drawable of the same name.
 */
public class SmileUtils {
	public static final String ee_1 = "[ee_1]";
	public static final String ee_2 = "[ee_2]";
	public static final String ee_3 = "[ee_3]";
	public static final String ee_4 = "[ee_4]";
	public static final String ee_5 = "[ee_5]";
	public static final String ee_6 = "[ee_6]";
	public static final String ee_7 = "[ee_7]";
	public static final String ee_8 = "[ee_8]";
	public static final String ee_9 = "[ee_9]";
	public static final String ee_10 = "[ee_10]";
	public static final String ee_11 = "[ee_11]";
	public static final String ee_12 = "[ee_12]";
	public static final String ee_13 = "[ee_13]";
	public static final String ee_14 = "[ee_14]";
	public static final String ee_15 = "[ee_15]";
	public static final String ee_16 = "[ee_16]";
	public static final String ee_17 = "[ee_17]";
	public static final String ee_18 = "[ee_18]";
	public static final String ee_19 = "[ee_19]";
	public static final String ee_20 = "[ee_20]";
	public static final String ee_21 = "[ee_21]";
	public static final String ee_22 = "[ee_22]";
	public static final String ee_23 = "[ee_23]";
	public static final String ee_24 = "[ee_24]";
	public static final String ee_25 = "[ee_25]";
	public static final String ee_26 = "[ee_26]";
	public static final String ee_27 = "[ee_27]";
	public static final String ee_28 = "[ee_28]";
	public static final String ee_29 = "[ee_29]";
	public static final String ee_30 = "[ee_30]";
	public static final String ee_31 = "[ee_31]";
	public static final String ee_32 = "[ee_32]";
	public static final String ee_33 = "[ee_33]";
	public static final String ee_34 = "[ee_34]";
	public static final String ee_35 = "[ee_35]";

	/**
	 * Group 1 is the bare name, which is used as the drawable name. The alternation accepts 1–9,
	 * 10–29 and 30–35, so "[ee_0]", "[ee_01]" and "[ee_36]" stay plain text.
	 */
	private static final Pattern CODE = Pattern.compile("\\[(ee_(?:[1-9]|[12][0-9]|3[0-5]))\\]");

	/**
	 * The text with each expression code shown as its image.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Spans go onto a new Spannable built from the text, so the caller's CharSequence keeps no
		// spans.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		Matcher matcher = CODE.matcher(text);
		while (matcher.find()) {
			int id = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
			// A code without a matching drawable stays as text. For example, in "hi[ee_2]" the
			// span covers characters 2 to 8, the whole bracketed code.
			if (id != 0) {
				spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/**
	 * Whether the text is exactly one expression code.
	 */
	public static boolean containsKey(String key) {
		// matches() needs the whole string to be one code: "[ee_5]" gives true, while "a[ee_5]"
		// and "[ee_5][ee_6]" give false.
		return CODE.matcher(key).matches();
	}
}
