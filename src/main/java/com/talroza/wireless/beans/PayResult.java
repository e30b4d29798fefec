/*
 * Parses a raw payment result once, in the constructor; resultStatus stays null for null input or
 * when no part matches.
 */
package com.talroza.wireless.beans;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				// Keeps the text between the braces, e.g. "9000" from "resultStatus={9000}"; a
				// later matching part overwrites an earlier one.
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
