/*
 * Defines what a row-backed object must supply for a database query: a table name, columns, a
 * selection with its arguments and a sort order, plus a way to fill itself from an Android Cursor.
 */
package com.talroza.wireless.beans;

import android.database.Cursor;

import java.io.Serializable;

public abstract class BaseDAO implements Serializable {
	public abstract String getTableName();

	public static final String METHOD_GETTABLENAME = "getTableName";

	public abstract String[] getProjection();

	public static final String METHOD_GETPROJECTION = "getProjection";

	public abstract void setupFromCursor(Cursor c);

	public static final String METHOD_SETUPFROMCURSOR = "setupFromCursor";

	public abstract String getSelection();

	public static final String METHOD_GETSELECTION = "getSelection";

	public abstract String[] getSelectionArgs();

	/**
	 * This constant holds the string getSelectionArgs, so it names the selection-arguments method
	 * despite its own name.
	 */
	public static final String METHOD_GETPROJECTIONARGS = "getSelectionArgs";

	public abstract String getSortOrder();

	public static final String METHOD_GETSORTORDER = "getSortOrder";
}
