/*
 * Stand-in for the maker's ArbSpeechActivity library (not available): the splash timer that
 * starts the program, Android's text-to-speech in the app's two languages, and plain stand-ins
 * for the AdMob ad service.
 */
package com.dalvevex.arbspeech;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.dalvevex.arblanguage.ArbLangActivity;

import java.util.Locale;

public class ArbSpeechActivity extends ArbLangActivity implements TextToSpeech.OnInitListener {
	public enum TLanguage {
		None, English, French, Turkish, German
	}

	public TLanguage typeLang1 = TLanguage.English;
	public TLanguage typeLang2 = TLanguage.None;
	/** 10 is the normal speech rate. */
	public int rateSpeak = 10;
	public boolean isFindSpeech1 = false;
	public boolean isFindSpeech2 = false;
	public boolean IsDoubleClose = false;

	private static final int splashDelay = 1500;
	private TextToSpeech tts;
	private boolean isStarted = false;

	public void startTimer() {
		startTimer(splashDelay);
	}

	/** After the delay: settings, language, then the program once the database is ready. */
	public void startTimer(int delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				startSetting();
				reloadLanguageReg();
				isStarted = true;
				if (openConnection())
					showProgram();
			}
		}, delayMillis);
	}

	public void startSetting() {
		tts = new TextToSpeech(this, this);
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			isFindSpeech1 = isAvailable(typeLang1);
			isFindSpeech2 = isAvailable(typeLang2);
		}
	}

	private boolean isAvailable(TLanguage type) {
		Locale locale = getLocale(type);
		return locale != null
				&& tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE;
	}

	private static Locale getLocale(TLanguage type) {
		switch (type) {
		case English:
			return Locale.ENGLISH;
		case French:
			return Locale.FRENCH;
		case Turkish:
			return new Locale("tr");
		case German:
			return Locale.GERMAN;
		default:
			return null;
		}
	}

	public void reloadLanguageReg() {
	}

	/** Settings saved on another screen show when the user comes back. */
	@Override
	protected void onResume() {
		super.onResume();
		if (isStarted)
			reloadLanguageReg();
	}

	public boolean openConnection() {
		return true;
	}

	public void showProgram() {
	}

	/** Speaks text in typeLang2 when second, else in typeLang1, at rateSpeak. */
	public void speakOut(String text, boolean second) {
		Locale locale = getLocale(second ? typeLang2 : typeLang1);
		if (tts == null || locale == null)
			return;
		tts.setLanguage(locale);
		tts.setSpeechRate(rateSpeak / 10f);
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speakOut");
	}

	/** Asks the speech engine to install its voice data. */
	public void downloadSpeech() {
		Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
		startActivity(intent);
	}

	public void closeAll() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (tts != null)
			tts.shutdown();
		super.onDestroy();
	}

	/** Ad service stand-in: shows no banner. */
	public void startAdmob(String id, int layoutId, boolean isTest) {
	}

	/** Ad service stand-in: loads no interstitial. */
	public void startAdmobInterstitial(String id, boolean isTest) {
	}

	/** Ad service stand-in: shows no interstitial. */
	public void showAdmobThread() {
	}
}
