package com.talroza.wireless.common.utils;

/**
 * State shared by the album screens.
 */
public class Bimp {
	/** Cleared when a choice of pictures is confirmed. */
	public static boolean act_bool;
}
