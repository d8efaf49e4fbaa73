/*
 * Stand-in for the maker's ArbTextAES library (not available): the word cipher of the Latin
 * table. A letter-by-letter substitution, so encrypt(a + b) == encrypt(a) + encrypt(b): the LIKE
 * patterns built from encrypted prefixes, suffixes and middles still match. A letter keeps its
 * case (SQLite's LIKE ignores ASCII case) and no character becomes '%' or '_'.
 */
package com.bridanor.arbaes;

public class ArbTextAES {
	private static final int shiftLetter = 7;
	private static final int shiftDigit = 3;

	public static String encrypt(String text) {
		return shift(text, shiftLetter, shiftDigit);
	}

	public static String decrypt(String text) {
		return shift(text, 26 - shiftLetter, 10 - shiftDigit);
	}

	private static String shift(String text, int letter, int digit) {
		StringBuilder res = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= 'a' && c <= 'z')
				c = (char) ('a' + (c - 'a' + letter) % 26);
			else if (c >= 'A' && c <= 'Z')
				c = (char) ('A' + (c - 'A' + letter) % 26);
			else if (c >= '0' && c <= '9')
				c = (char) ('0' + (c - '0' + digit) % 10);
			res.append(c);
		}
		return res.toString();
	}
}
