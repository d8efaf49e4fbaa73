/*
 * Checks the setting screen, menu, speech, help screen, back key, clear icon and ads of MainAds.
 * Setting is reached the way a user reaches it: a menu row starts it, nextStarted takes the intent
 * it sent, and Robolectric builds the screen from that intent. Changes are made through Setting's
 * controls. They reach MainAds only after Setting finishes and the controller pauses and resumes
 * it. The chosen values live both in Setting's statics and in storage that reloadRegister reads
 * back.
 */
package net.bridanor.dictionarydeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.startapp.android.publish.banner.Banner;

import java.io.File;
import java.util.Locale;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppRun {

	/**
	 * Takes the next activity intent the app started from the shadow's queue, or null if there is
	 * none.
	 */
	private static Intent nextStarted() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the menu from its area and taps the row at index. */
	private static AlertDialog clickMenu(Main act, int index) {
		act.findViewById(R.id.linearMenu).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The menu is taken as the latest dialog shown, so it must be the last dialog opened
		// before the tap.
		shadowOf(menu).clickOnItem(index);
		idle(100);
		return menu;
	}

	/** Opens Setting from the menu, lets change set its controls, closes it and comes back. */
	private static void changeSetting(Main act, Consumer<Setting> change) {
		clickMenu(act, 1);
		// The screen is built from the intent the menu sent, as the system would build it.
		Setting screen = Robolectric.buildActivity(Setting.class, nextStarted()).setup().get();
		change.accept(screen);
		screen.finish();
		// Finishing saves the settings and shows the toast. Pausing and resuming MainAds is what
		// makes it apply them to its screen.
		controller.pause().resume();
	}

	private static void check(Setting screen, int id) {
		((android.widget.CompoundButton) screen.findViewById(id)).setChecked(true);
	}

	/**
	 * The first answer row is built fresh through the adapter, so its size follows the current
	 * size setting.
	 */
	private static float rowTextSize(Main act) {
		ListView list = act.findViewById(R.id.listAnswer);
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textWord))
				.getTextSize();
	}

	@Test
	public void settingsAreShownSavedAndTakeEffectOnTheMainScreen() throws Exception {
		MainAds act = startFresh();
		search(act, "House");
		float sizeMedium = rowTextSize(act);
		TextView buttonSearch = act.findViewById(R.id.buttonSearch);
		changeSetting(act, screen -> {
			// The controls open on the defaults startFresh set: spelling on, English, medium size
			// and rate 10.
			assertTrue(((CheckBox) screen.findViewById(R.id.checkSpelling)).isChecked());
			assertTrue(((RadioButton) screen.findViewById(R.id.radioEnglish)).isChecked());
			assertTrue(((RadioButton) screen.findViewById(R.id.radioFontMedium)).isChecked());
			assertEquals(10, ((SeekBar) screen.findViewById(R.id.seekRate)).getProgress());
			((CheckBox) screen.findViewById(R.id.checkSpelling)).setChecked(false);
			check(screen, R.id.radioArabic);
			check(screen, R.id.radioFontLarge);
			((SeekBar) screen.findViewById(R.id.seekRate)).setProgress(15);
		});
		// The save toast is still in English, the language in force while saving. The main screen
		// turns Arabic only after coming back.
		assertEquals("Save Setting", ShadowToast.getTextOfLatestToast());
		assertEquals("بحث", buttonSearch.getText().toString());
		assertEquals(15, act.rateSpeak);
		search(act, "House");
		assertTrue(rowTextSize(act) > sizeMedium);
		// With spelling now off, a miss gives the toast instead of suggestions.
		search(act, "Helpp");
		assertEquals(" Not Found ", ShadowToast.getTextOfLatestToast());
		// The menu rows are now in Arabic. Row 0 opens the favourites, and the toast saying there
		// are none is Arabic too.
		assertEquals("الإعدادات", shadowOf(clickMenu(act, 0)).getItems()[1]);
		assertEquals("لا توجد مفضلة", ShadowToast.getTextOfLatestToast());

		// stored: a new process reads the same values
		Setting.IndexLang = 0;
		// IndexLang was set to 0 just above, so reading back 1 can only come from what the save
		// stored.
		Setting.reloadRegister(act);
		assertEquals(1, Setting.IndexLang);
		changeSetting(act, screen -> {
			assertTrue(((RadioButton) screen.findViewById(R.id.radioArabic)).isChecked());
			check(screen, R.id.radioEnglish);
		});
		// Saving back to English shows its toast in Arabic, the language still in force at that
		// moment.
		assertEquals("تم حفظ الإعدادات", ShadowToast.getTextOfLatestToast());
		assertEquals("Search", buttonSearch.getText().toString());
	}

	@Test
	public void speechDownloadAndDiagnosticsFromTheSettingScreen() throws Exception {
		MainAds act = startFresh();
		// Built on its own, without the menu's intent. The diagnostics text stays hidden while the
		// app is not marked debuggable.
		Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.textMessage).getVisibility());
		// Download starts the system's TTS data install, and Learn opens a view intent.
		screen.clickDownloadSpeech(null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted().getAction());
		screen.clickLearnSpeech(null);
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

		// The debuggable flag only affects a Setting created after it is set, so the screen is
		// built again. It then reports 36 Latin rows, the count of a fresh build.
		act.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		screen = Robolectric.buildActivity(Setting.class).setup().get();
		TextView message = screen.findViewById(R.id.textMessage);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertTrue(message.getText().toString().contains("Latin: 36"));
		// In this mode the download button writes a non-empty data file under the app's external
		// files directory.
		screen.clickDownloadSpeech(null);
		assertTrue(new File(act.getExternalFilesDir(null), "Bronze Dictionary\\/Data.1.0.0.2").length() > 0);
	}

	@Test
	public void speechUsesTheLanguageOfTheWordsSideAndFollowsTheSpeakSetting() throws Exception {
		MainAds act = startFresh();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Only English is made available, so after init the first speech flag is on and the second
		// is off.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertTrue(act.isFindSpeech1);
		assertFalse(act.isFindSpeech2);

		// With the box empty, the speaker only warns.
		act.findViewById(R.id.imageSpeaker).performClick();
		assertEquals("Please make sure you entered the word", ShadowToast.getTextOfLatestToast());
		search(act, "Morgen");
		act.findViewById(R.id.imageSpeaker).performClick();
		// The speaker reads the searched word in German, while a row's speak button reads that
		// row's answer, Tomorrow, in English.
		assertEquals("Morgen", shadowOf(tts).getLastSpokenText());
		assertEquals(Locale.GERMAN, shadowOf(tts).getCurrentLanguage());
		ListView list = act.findViewById(R.id.listAnswer);
		list.getAdapter().getView(1, null, list).findViewById(R.id.buttonSpeak).performClick();
		assertEquals("Tomorrow", shadowOf(tts).getLastSpokenText());
		assertEquals(Locale.ENGLISH, shadowOf(tts).getCurrentLanguage());

		// The last spoken text is cleared, so the null below shows that neither the speaker nor a
		// search spoke with IsSpeak off.
		shadowOf(tts).clearLastSpokenText();
		Setting.IsSpeak = false;
		act.findViewById(R.id.imageSpeaker).performClick();
		search(act, "House");
		assertNull(shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void menuRowsOpenWhatTheyName() throws Exception {
		MainAds act = startFresh();
		// Tapping row 0 both exposes all seven items and opens the favourites, which are empty
		// here.
		AlertDialog menu = clickMenu(act, 0);
		assertEquals("[Fav, Setting, More App, Rating App, Share App, About, Exit]",
				java.util.Arrays.toString(shadowOf(menu).getItems()));
		assertEquals("There is no favorite", ShadowToast.getTextOfLatestToast());
		// More App is only tapped. Rating opens a view of this package's id, and sharing wraps a
		// send intent whose text begins with the app name.
		clickMenu(act, 2);
		clickMenu(act, 3);
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().endsWith("id=net.bridanor.dictionarydeen"));
		clickMenu(act, 4);
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(act.getString(R.string.app_name)));
		// About shows the app name and version, and Exit finishes MainAds.
		clickMenu(act, 5);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(act.getString(R.string.app_name), shadowOf(about).getTitle().toString());
		assertEquals("Version 3.2.1.1", shadowOf(about).getMessage().toString());
		assertFalse(act.isFinishing());
		clickMenu(act, 6);
		assertTrue(act.isFinishing());
	}

	@Test
	public void helpScreenPlacesItsLabelsAndATapClosesIt() {
		// The help screen places eight labels. The last one's left margin is 60 percent of the
		// screen width in whole pixels, so a 480 px wide screen gives 288.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		FrameLayout layout = (FrameLayout) ((android.view.ViewGroup) help
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(8, layout.getChildCount());
		TextView last = (TextView) layout.getChildAt(7);
		assertEquals("امثلة عامة", last.getText().toString());
		int width = help.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width * 60 / 100, ((FrameLayout.LayoutParams) last.getLayoutParams()).leftMargin);
		// A tap anywhere on the layout closes the help screen.
		layout.performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void backTwiceWithinTwoSecondsCloses() throws Exception {
		MainAds act = startFresh();
		// The first press only warns. After 2.1 seconds of idling the two-second window has
		// passed, so the next press warns again instead of closing, and a third press within the
		// window finishes.
		act.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		idle(2100);
		act.onBackPressed();
		assertFalse(act.isFinishing());
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	@Test
	public void clearIconEmptiesTheSearchBox() throws Exception {
		MainAds act = startFresh();
		act.editInput.setText("House");
		// Typing shows the clear icon as the right compound drawable, index 2.
		assertTrue(act.editInput.getCompoundDrawables()[2] != null);
		long now = SystemClock.uptimeMillis();
		// A lifted touch at x = width - 1, the right edge where the icon sits, clears the box and
		// removes the icon.
		act.editInput.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
				act.editInput.getWidth() - 1, 5, 0));
		assertEquals("", act.editInput.getText().toString());
		assertNull(act.editInput.getCompoundDrawables()[2]);
	}

	/**
	 * Counts every progress dialog shown so far in the test, since the shadow keeps all shown
	 * dialogs.
	 */
	private static long progressDialogs() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
	}

	@Test
	public void adsTakeTheirPlacesAndTheInterstitialComesOnTheSecondSearch() throws Exception {
		MainAds act = startFresh();
		android.view.ViewGroup ads = act.findViewById(R.id.layoutADS);
		// The banner is placed as the first child of the ads area.
		assertTrue(ads.getChildAt(0) instanceof Banner);
		// the first start's database build shows one progress dialog
		search(act, "House");
		// After the first search only the database build's dialog is counted. The second search
		// adds the interstitial's dialog, and the third adds none.
		assertEquals(1, progressDialogs());
		search(act, "Tree");
		assertEquals(2, progressDialogs());
		search(act, "Car");
		assertEquals(2, progressDialogs());
	}
}
