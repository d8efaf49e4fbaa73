/*
 * Stand-in for the maker's ArbGlobal library (not available).
 */
package com.dalvevex.arbstandard;

public class ArbGlobal {

	/**
	 * A lower-cased English sentence back in sentence case: the first letter, each letter after
	 * ". ", "! " or "? ", and the word "i" become capitals.
	 */
	public static String correctWordEnglish(String text) {
		char[] c = (" " + text + " ").replace(" i ", " I ").replace(" i'", " I'").toCharArray();
		boolean isStart = true;
		for (int i = 1; i < c.length - 1; i++) {
			if (isStart && Character.isLetter(c[i]))
				c[i] = Character.toUpperCase(c[i]);
			if (Character.isLetter(c[i]))
				isStart = false;
			else if ((c[i] == '.' || c[i] == '!' || c[i] == '?') && c[i + 1] == ' ')
				isStart = true;
		}
		return new String(c, 1, c.length - 2);
	}
}
