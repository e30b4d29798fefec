/*
 * Serializable type with no fields or methods of its own.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class SeasonInfo implements Serializable {
}
