/*
 * Keeps the app's user settings in static fields and stores them in a private SharedPreferences
 * file named after the app_name string. It also runs the screen that edits those settings.
 * reloadRegister reads the stored values into the fields, onCreate copies the fields into the
 * controls through load, and finish reads the controls back through save, which stores them with
 * saveRegistry. startApp and setVersion change fields outside the screen and store them too. Every
 * load and store also copies Rate into Global.act.rateSpeak, and every store goes through
 * Global.act, so that must be set first.
 */
package net.bridanor.dictionarydeen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbstandard.ArbSecurity;

public class Setting extends ArbLangActivity {

	// settings kept in shared preferences
	public static int IndexLang = 0;
	public static boolean IsSpelling = true;
	public static boolean IsSpeak = true;
	public static boolean isStartHelp = true;
	public static String Version = "";
	/**
	 * IndexSize 0, 1 and 2 select the small, medium and large font radios; getSizeText maps any
	 * other value to medium.
	 */
	public static int IndexSize = 1;
	public static int Rate = 10;
	/**
	 * IndexADS cycles 0 to 4 and IndexMoreApp counts app starts; both are advanced only by
	 * startApp.
	 */
	public static int IndexADS = 0;
	public static int IndexMoreApp = 0;

	// user interface
	private CheckBox checkIsSpelling;
	private CheckBox checkIsSpeak;
	private RadioButton radioArabic;
	private RadioButton radioEnglish;
	private RadioButton radioFontSmall;
	private RadioButton radioFontMedium;
	private RadioButton radioFontLarge;
	private SeekBar seekRate;

	/**
	 * Method called when the Activity is started.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// set layout
			setContentView(R.layout.setting);
			setTitle("Setting");
			Global.SetLayoutLang(this, R.id.layoutMain);

			// retrieve interface
			checkIsSpelling = findViewById(R.id.checkSpelling);
			checkIsSpeak = findViewById(R.id.checkSpeak);
			radioArabic = findViewById(R.id.radioArabic);
			radioEnglish = findViewById(R.id.radioEnglish);
			radioFontSmall = findViewById(R.id.radioFontSmall);
			radioFontMedium = findViewById(R.id.radioFontMedium);
			radioFontLarge = findViewById(R.id.radioFontLarge);
			seekRate = findViewById(R.id.seekRate);

			// Must run after every findViewById above, because load dereferences each control; if
			// it ran earlier the NullPointerException would be reported as Error014.
			load();
			// Only when ArbSecurity reports a developer, this adds row counts of three tables,
			// both speech flags and the connection URL to Global.message and shows the whole
			// message text.
			if (ArbSecurity.isDeveloper(this)) {
				Global.AddMes("Latin: " + Integer.toString(Global.con.getCount("Latin", "")));
				Global.AddMes("Arabic: " + Integer.toString(Global.con.getCount("Arabic", "")));
				Global.AddMes("Relation: " + Integer.toString(Global.con.getCount("Relation", "")));
				if (Global.act.isFindSpeech1)
					Global.AddMes("isFindSpeech1: true");
				else
					Global.AddMes("isFindSpeech1: false");

				if (Global.act.isFindSpeech2)
					Global.AddMes("isFindSpeech2: true");
				else
					Global.AddMes("isFindSpeech2: false");
				Global.AddMes(ArbMoreOnline.connectionURL);
				TextView textMessage = findViewById(R.id.textMessage);
				textMessage.setText(Global.message);
				textMessage.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Any failure during setup is reported instead of crashing, so the screen may show
			// with some controls unfilled.
			Global.Error(Meg.Error011, e);
		}
	}

	/**
	 * Each getter falls back to the field's current value when its key is missing, so on a first
	 * run the defaults declared above stay in place.
	 */
	public static void reloadRegister(Activity act) {
		try {
			SharedPreferences myPrefs = act.getSharedPreferences(act.getString(R.string.app_name), Context.MODE_PRIVATE);

			Version = myPrefs.getString("Version", Version);
			IndexLang = myPrefs.getInt("IndexLang", IndexLang);
			IsSpelling = myPrefs.getBoolean("IsSpelling", IsSpelling);
			IsSpeak = myPrefs.getBoolean("IsSpeak", IsSpeak);
			Rate = myPrefs.getInt("Rate", Rate);
			IndexADS = myPrefs.getInt("IndexADS", IndexADS);
			IndexMoreApp = myPrefs.getInt("IndexMoreApp", IndexMoreApp);
			IndexSize = myPrefs.getInt("IndexSize", IndexSize);
			isStartHelp = myPrefs.getBoolean("isStartHelp", isStartHelp);

			Global.act.rateSpeak = Rate;

		} catch (Exception e) {
			Global.Error(Meg.Error012, e);
		}
	}

	/**
	 * Always returns true, even when an exception was caught and reported, so callers cannot
	 * detect a failed write.
	 */
	private static boolean saveRegistry() {
		try {
			SharedPreferences myPrefs = Global.act
					.getSharedPreferences(Global.act.getString(R.string.app_name), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = myPrefs.edit();

			editor.putString("Version", Version);
			editor.putInt("IndexLang", IndexLang);
			editor.putBoolean("IsSpelling", IsSpelling);
			editor.putBoolean("IsSpeak", IsSpeak);
			editor.putInt("Rate", Rate);
			editor.putInt("IndexADS", IndexADS);
			editor.putInt("IndexMoreApp", IndexMoreApp);
			editor.putInt("IndexSize", IndexSize);
			editor.putBoolean("isStartHelp", isStartHelp);

			// commit writes to disk synchronously before returning, so the values are stored by
			// the time finish closes the screen.
			editor.commit();

			Global.act.rateSpeak = Rate;

		} catch (Exception e) {
			Global.Error(Meg.Error013, e);
		}

		return true;
	}

	public void clickDownloadSpeech(View v) {
		Global.act.downloadSpeech();

		// For a developer, downloading speech also triggers a database backup.
		if (ArbSecurity.isDeveloper(this))
			Global.con.backupDB("Bronze Dictionary\\");
	}

	public void clickLearnSpeech(View v) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/learn_speech.php"));
		startActivity(myIntent);
	}

	/**
	 * Every tab is painted black first and then the current one blue; reversing the order would
	 * leave the selected tab black.
	 */
	public static void setTabColor(TabHost tabhost) {
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++)
			tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.BLACK);

		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab())
				.setBackgroundColor(Color.BLUE);
	}

	/**
	 * load data
	 */
	private void load() {
		try {

			// show current settings in the controls
			checkIsSpelling.setChecked(IsSpelling);
			checkIsSpeak.setChecked(IsSpeak);
			// An IndexLang other than 0 or 1 leaves both language radios unchecked.
			radioEnglish.setChecked(IndexLang == 0);
			radioArabic.setChecked(IndexLang == 1);

			radioFontSmall.setChecked(IndexSize == 0);
			radioFontMedium.setChecked(IndexSize == 1);
			radioFontLarge.setChecked(IndexSize == 2);
			// SeekBar clamps the progress to its range, so a stored Rate beyond the bar's maximum
			// is shown at the end of the bar.
			seekRate.setProgress(Rate);

		} catch (Exception e) {
			Global.Error(Meg.Error014, e);
		}
	}

	/**
	 * Save data
	 */
	private boolean save() {
		try {

			// Only the Arabic radio is checked directly, so when no language radio is checked
			// English (0) is saved.
			if (radioArabic.isChecked())
				IndexLang = 1;
			else
				IndexLang = 0;
			IsSpelling = checkIsSpelling.isChecked();
			IsSpeak = checkIsSpeak.isChecked();
			Rate = seekRate.getProgress();

			// If no font radio is checked, IndexSize keeps its previous value.
			if (radioFontSmall.isChecked())
				IndexSize = 0;
			else if (radioFontMedium.isChecked())
				IndexSize = 1;
			else if (radioFontLarge.isChecked())
				IndexSize = 2;

			saveRegistry();

		} catch (Exception e) {
			Global.Error(Meg.Error015, e);
		}

		return true;
	}

	public static void setVersion() {
		Version = Global.versionUpdate;
		saveRegistry();
	}

	/**
	 * Called once per app start: IndexADS goes 3, 4, then 5 which resets to 0; IndexMoreApp at
	 * 1000 becomes 1001 and resets to 26, so after the first wrap it cycles through 26 to 1000.
	 */
	public static void startApp() {
		try {
			IndexADS++;
			if (IndexADS > 4)
				IndexADS = 0;

			IndexMoreApp++;
			if (IndexMoreApp > 1000)
				IndexMoreApp = 26;

			// The start-up help flag is cleared on the first call and stored, so later reloads
			// read false.
			isStartHelp = false;
			saveRegistry();
		} catch (Exception e) {
			Global.Error(Meg.Error016, e);
		}
	}

	/**
	 * Settings are saved on every close of the screen, including closes with the Back key, before
	 * the confirmation toast appears.
	 */
	@Override
	public void finish() {
		// save data
		save();

		// show toast message
		Toast.makeText(getBaseContext(), getLang("Save Setting"),
				Toast.LENGTH_SHORT).show();
		super.finish();
	}

	public static int getSizeText() {
		// IndexSize 0 gives the small style and 2 the large style; 1 and any other value give the
		// medium style.
		return (IndexSize == 0 ? android.R.style.TextAppearance_Small
				: (IndexSize == 2 ? android.R.style.TextAppearance_Large
						: android.R.style.TextAppearance_Medium));
	}
}
