/*
 * Rounds a float to two decimals, half up, by going through its decimal string; for example,
 * 2.345f becomes 2.35.
 */
package com.talroza.wireless.utils;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class Arith {

	/**
	 * 保留两位小数（四舍五入）
	 */
	public static float FloatRound(float value) {
		return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
