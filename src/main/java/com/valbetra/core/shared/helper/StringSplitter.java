package com.valbetra.core.shared.helper;

/**
 * Class used to invoke a simple alghorithm to split a string in order to make it fit in a certain space. <BR>
 * Usesof this class includes:<BR>
 * -Creation of links: adds ELLIPSIS to make the text fit in one line.<BR>
 * -Popups preview: splits the string in more lines in order to not overcome the half of the visualization size.
 * 
 */
public class StringSplitter {

	/**
	 * The ellipsis string.
	 */
	private static final String ELLIPSIS = "...";

	/**
	 * The maximum number of additional characters that can be added to the string limit defined by the method caller, in
	 * order to not split words.
	 */
	private static final int DELTA = 10;

	/**
	 * Method used to solve with an embedded ellipsis the splitting of a string.
	 * 
	 * @param stringToBeSplitted the input string
	 * @param numCharacters maximum number of characters the final string can contain
	 * @return the truncated string with the embedded ellipsis
	 */
	public static String splitStringWithEllipse(final String stringToBeSplitted, final int numCharacters) {

		// Only this entry point accepts null or empty input. splitString would throw on a null
		// string.
		if (stringToBeSplitted == null || stringToBeSplitted.isEmpty()) {
			return "";
		}

		final String splitString = splitString(stringToBeSplitted, numCharacters);

		// The ellipsis is added whenever the text was cut, so the result can be up to DELTA plus
		// three characters longer than numCharacters.
		return splitString + (splitString.length() < stringToBeSplitted.replaceAll("\\<.*?>", "").length() ? ELLIPSIS : "");
	}

	/**
	 * Method used to solve the logic of string splitting.
	 * 
	 * Strings can be splitted only in correspondance of spaces, i.e. words won't be splitted. If this case happens,
	 * additional DELTA characters will be added to the final string.
	 * 
	 * @param stringToBeSplitted the input string
	 * @param numCharacters maximum number of characters the final string can contain
	 * @return the truncated string
	 */
	public static String splitString(String stringToBeSplitted, int numCharacters) {

		// Text between angle brackets is removed before measuring, so markup never counts toward
		// the limit.
		stringToBeSplitted = stringToBeSplitted.replaceAll("\\<.*?>", "");

		if (stringToBeSplitted.length() <= numCharacters) {
			return stringToBeSplitted;
		}

		String splitString = "";

		/* This substring contains all the characters after the first numCharacters characters. */
		final String remainingString = stringToBeSplitted.substring(numCharacters);
		/* Position of the first space in the remaining string, or its end if there is no space. */
		int spaceIndex = remainingString.indexOf(" ");
		if (spaceIndex < 0) {
			spaceIndex = remainingString.length();
		}
		/* This string represents the result of the substring aligned to the first occurrence of a space. */
		splitString = stringToBeSplitted.substring(0, numCharacters + spaceIndex);

		/* The number of added characters should not exceed DELTA. */
		if (splitString.length() > numCharacters + DELTA) {
			/* If this can happen, just trim the string to numCharacters characters. */
			splitString = stringToBeSplitted.substring(0, numCharacters);
		}

		return splitString;
	}
}
