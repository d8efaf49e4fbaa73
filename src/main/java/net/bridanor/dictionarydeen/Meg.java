/*
 * Holds the error codes passed with caught exceptions to Global.Error. Each constant's value is
 * its own three-digit number as a string, for example Error019 is "019". Main reports setup,
 * program-display and search failures with 019, 020 and 021. More reports file-loading failures
 * with 018 and sentence-search failures with 009.
 */
package net.bridanor.dictionarydeen;

public class Meg {
	public static final String Error001 = "001";	
	public static final String Error002 = "002";
	public static final String Error003 = "003";
	public static final String Error004 = "004";
	public static final String Error005 = "005";
	public static final String Error006 = "006";
	public static final String Error007 = "007";
	public static final String Error008 = "008";
	public static final String Error009 = "009";
	public static final String Error010 = "010";
	public static final String Error011 = "011";
	public static final String Error012 = "012";
	public static final String Error013 = "013";
	public static final String Error014 = "014";
	public static final String Error015 = "015";
	public static final String Error016 = "016";
	public static final String Error017 = "017";
	public static final String Error018 = "018";
	public static final String Error019 = "019";
	public static final String Error020 = "020";
	public static final String Error021 = "021";
	public static final String Error022 = "022";
	public static final String Error023 = "023";
	public static final String Error024 = "024";
	public static final String Error025 = "025";
	public static final String Error026 = "026";
	public static final String Error027 = "027";
	public static final String Error028 = "028";
	public static final String Error029 = "029";
	public static final String Error030 = "030";
	public static final String Error031 = "031";
}
