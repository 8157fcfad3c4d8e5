/*
 * Two shared string constants: an intent action name and a relative cache folder path.
 */
package com.example.hairandeyecolorupdt.Pick.Action;

public class Action {
	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
	public static final String CACHE_DIR = ".multipleImage/Cache";
}
