/*
 * Sets static language and feature flags for one app variant, chosen by the installed package
 * name. StartTypeApp must run before these fields are read. Each branch only assigns the fields it
 * names, so any other field keeps its initial value; for example, isExample is true only for the
 * English package. If the package matches no branch, only developerID and the two ad IDs change.
 */
package net.bridanor.dictionarydeen;

import android.app.Activity;

import com.dalvevex.arbspeech.ArbSpeechActivity.TLanguage;

public class TypeApp {

	public static final String CodeLatin1 = "!U*43L7179fw";

	public static String adsID = "";
	public static String adsInterstitialID = "";
	public static String developerID = "DeveloperID";
	public static String applicationID = "ApplicationID";
	
	public static int IndexLangApp = 0;
	public static String LangLatin = "";

	public static boolean isSearch = false;
	public static boolean isFav = false;
	public static boolean isSpeak = false;
	public static boolean isExample = false;
	public static boolean isConversation = false;
	/**
	 * The two two-language variants set this to false; every other variant keeps true.
	 */
	public static boolean isLanguageRight = true;

	public static TLanguage typeLang1 = TLanguage.English;
	/**
	 * None marks a single-language variant; only the two two-language branches set a second
	 * language.
	 */
	public static TLanguage typeLang2 = TLanguage.None;

	public static void StartTypeApp(Activity act) {
		
		String name = act.getPackageName();
		// Set on every call, whatever the package name.
		developerID = "YOUR_DEVELOPER_ID";

		if (name.equals("net.bridanor.dictionaryen")) {
			LangLatin = "en";
			applicationID = "YOUR_APPLICATION_ID_EN";			
			IndexLangApp = 0;
			isSpeak = true;
			isExample = true;
			isConversation = true;
			isFav = true;
			isSearch = true;
			typeLang1 = TLanguage.English;
		} else if (name.equals("net.bridanor.dictionaryfr")) {
			LangLatin = "fr";
			applicationID = "YOUR_APPLICATION_ID_FR";
			// Only the French variant uses index 2; every other branch sets 0.
			IndexLangApp = 2;
			isSpeak = true;
			isFav = true;
			isSearch = true;
			typeLang1 = TLanguage.French;
		} else if (name.equals("net.bridanor.dictionarytr")) {
			LangLatin = "tr";
			applicationID = "YOUR_APPLICATION_ID_TR";
			IndexLangApp = 0;
			isSpeak = true;
			isFav = true;
			isSearch = true;
			typeLang1 = TLanguage.Turkish;
		} else if (name.equals("net.bridanor.dictionarydear")) {
			LangLatin = "de";
			applicationID = "YOUR_APPLICATION_ID_DEAR";			
			IndexLangApp = 0;
			isSpeak = true;
			isFav = true;
			isSearch = true;
			isConversation = true;
			typeLang1 = TLanguage.German;
		} else if (name.equals("net.bridanor.dictionarytren")) {
			LangLatin = "en";
			applicationID = "YOUR_APPLICATION_ID_TREN";
			IndexLangApp = 0;
			isSpeak = true;
			isFav = true;
			isSearch = true;
			typeLang1 = TLanguage.English;
			typeLang2 = TLanguage.Turkish;
			isLanguageRight = false;
		} else if (name.equals("net.bridanor.dictionarydeen")) {
			LangLatin = "en";
			applicationID = "YOUR_APPLICATION_ID_DEEN";
			IndexLangApp = 0;
			isSpeak=true;
			isFav = true;
			isSearch = true;
			typeLang1 = TLanguage.English;
			typeLang2 = TLanguage.German;
			isLanguageRight = false;
		}

		// Both ad IDs are cleared after the branch for every package, so no branch can keep an ad
		// ID.
		adsID = "";
		adsInterstitialID = "";
	}
}
