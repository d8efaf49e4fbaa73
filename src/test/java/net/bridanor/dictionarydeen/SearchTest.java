/*
 * Drives the dictionary's search through MainAds and through Global's static helpers. Every test
 * that touches the database first calls AppRun.startFresh, so the database is rebuilt from its raw
 * files and the settings hold their defaults. Screen tests type into editInput, then read the
 * answer list or the list in Global.dialogList row by row through the adapters. Helper tests call
 * Global.CorrectTable, CorrectDictionary, GetListWord and the favourite calls directly. Global
 * keeps static state across calls (con, currentID, isRightCorrect, dialogList), so a test reads it
 * only after its own fresh start.
 */
package net.bridanor.dictionarydeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.ListView;

import com.bridanor.arbaes.ArbTextAES;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppRun {

	/**
	 * Each row is built by the adapter's getView, so rows that would be off screen are read too.
	 */
	private static List<String> answers(Main act) {
		return AppRun.rows(act.findViewById(R.id.listAnswer), R.id.textWord);
	}

	/**
	 * The one dialog list serves suggestions, favourites and sentences; textId picks which text of
	 * each row is read.
	 */
	private static List<String> dialogRows(int textId) {
		return AppRun.rows(Global.dialogList.findViewById(R.id.listPreview), textId);
	}

	/**
	 * Null slots are skipped, so a result array that is only partly filled gives just its words.
	 */
	private static List<String> words(Global.TWord[] res) {
		List<String> list = new ArrayList<String>();
		for (Global.TWord w : res)
			if (w != null)
				list.add(w.word);
		return list;
	}

	@Test
	public void searchesBothWaysAndSpeaksTheWordInItsLanguage() throws Exception {
		MainAds act = AppRun.startFresh();
		// Mixed case still finds the word. The spoken text is the stored spelling House, not the
		// typed hOUSE, and it is spoken in English because the word came from the English side.
		AppRun.search(act, "hOUSE");
		assertEquals(Arrays.asList("Haus", "Heim"), answers(act));
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals("House", shadowOf(tts).getLastSpokenText());
		assertEquals(Locale.ENGLISH, shadowOf(tts).getCurrentLanguage());

		// The search icon runs the same search as the keyboard action, and the same TextToSpeech
		// instance switches to German for a German word.
		act.editInput.setText("morgen");
		act.findViewById(R.id.imageSearch).performClick();
		assertEquals(Arrays.asList("Morning", "Tomorrow"), answers(act));
		assertEquals(Locale.GERMAN, shadowOf(tts).getCurrentLanguage());
	}

	@Test
	public void aMissOffersSuggestionsWhenSpellingIsOnAndATapSearchesOne() throws Exception {
		MainAds act = AppRun.startFresh();
		// A hit comes first, so the miss has to clear it: the answer list drops to one empty row
		// and currentID goes back to 0.
		AppRun.search(act, "House");
		AppRun.search(act, "helpp");
		assertEquals(Arrays.asList(""), answers(act));
		assertEquals(0, Global.currentID);
		assertEquals(Arrays.asList("Help", "Hello", "Helper", "Helpful"), dialogRows(R.id.textWord));

		ListView list = Global.dialogList.findViewById(R.id.listPreview);
		// Tapping the text of row 2 (Helper) puts it into the box, searches it and closes the
		// dialog.
		list.getAdapter().getView(2, null, list).findViewById(R.id.textWord).performClick();
		assertEquals("Helper", act.editInput.getText().toString());
		assertEquals(Arrays.asList("Helfer"), answers(act));
		assertFalse(Global.dialogList.isShowing());

		// With spelling off, a miss shows only a toast, and its text is padded with spaces.
		Setting.IsSpelling = false;
		AppRun.search(act, "Helpp");
		assertEquals(" Not Found ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesToggleAndListBothTables() throws Exception {
		MainAds act = AppRun.startFresh();
		ImageView fav = act.findViewById(R.id.imageFav);
		// With no favourite set, the favourites button shows only a toast.
		act.findViewById(R.id.imageShowFav).performClick();
		assertEquals("There is no favorite", ShadowToast.getTextOfLatestToast());

		AppRun.search(act, "Street");
		// Each tap toggles, as the drawable shows, so the third tap leaves Street marked. A German
		// word is then marked as well, and the list shows both, Street first.
		fav.performClick();
		assertEquals(R.drawable.but_fav_true, shadowOf(fav.getDrawable()).getCreatedFromResId());
		fav.performClick();
		assertEquals(R.drawable.but_fav_false, shadowOf(fav.getDrawable()).getCreatedFromResId());
		fav.performClick();
		AppRun.search(act, "Straße");
		fav.performClick();
		assertEquals(R.drawable.but_fav_true, shadowOf(fav.getDrawable()).getCreatedFromResId());

		act.findViewById(R.id.imageShowFav).performClick();
		assertEquals(Arrays.asList("Street", "Straße"), dialogRows(R.id.textWord));
	}

	@Test
	public void exampleAndConversationSentencesListTheirPairs() throws Exception {
		// Passing true turns on the example and conversation data. These buttons read the box text
		// directly, with no search before them.
		MainAds act = AppRun.startFresh(true);
		act.editInput.setText("house");
		act.findViewById(R.id.imageExample).performClick();
		assertEquals(Arrays.asList("This house is very old."), dialogRows(R.id.textLatin));
		assertEquals(Arrays.asList("Dieses Haus ist sehr alt."), dialogRows(R.id.textArabic));
		// the example files end without a newline, the conversation files hold a blank line
		act.editInput.setText("children");
		act.findViewById(R.id.imageExample).performClick();
		assertEquals(Arrays.asList("Die Kinder spielen auf dem Spielplatz."),
				dialogRows(R.id.textArabic));

		act.editInput.setText("fine");
		act.findViewById(R.id.imageConversation).performClick();
		assertEquals(Arrays.asList("Mir geht es gut, danke."), dialogRows(R.id.textArabic));
		act.editInput.setText("bread");
		act.findViewById(R.id.imageConversation).performClick();
		// No conversation sentence holds bread, so only a toast shows.
		assertEquals("There is no conversation about the word sentences",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSearchClosesEveryCursorItOpens() throws Exception {
		// The open SQLiteDatabase gets its private cursor factory replaced through reflection, so
		// every cursor the search opens is recorded. The test needs at least three of them and
		// finds each one closed.
		MainAds act = AppRun.startFresh();
		List<Cursor> opened = new ArrayList<Cursor>();
		Field factory = SQLiteDatabase.class.getDeclaredField("mCursorFactory");
		factory.setAccessible(true);
		factory.set(Global.con.con, (SQLiteDatabase.CursorFactory) (db, driver, table, query) -> {
			Cursor cur = new SQLiteCursor(driver, table, query);
			opened.add(cur);
			return cur;
		});
		AppRun.search(act, "Haus");
		assertEquals(Arrays.asList("House"), answers(act));
		assertTrue(opened.size() >= 3);
		for (Cursor cur : opened)
			assertTrue(cur.isClosed());
	}

	@Test
	public void alefFormsAreAllTriedAndQuotesDoubled() {
		// A word starting with an alef form is listed once per alef form, with the typed form
		// first. Each entry is quoted and any single quote is doubled for SQL. A Latin word such
		// as Haus gives an empty string.
		assertEquals("'\u0627\u0628', '\u0623\u0628', '\u0625\u0628', '\u0622\u0628'",
				Global.GetListWord("\u0627\u0628"));
		assertEquals("'\u0625''\u0628', '\u0623''\u0628', '\u0627''\u0628', '\u0622''\u0628'",
				Global.GetListWord("\u0625'\u0628"));
		assertEquals("", Global.GetListWord("Haus"));
	}

	@Test
	public void suggestionStagesFillInOrderUpToSixteen() throws Exception {
		AppRun.startFresh();
		// Twenty encrypted rows are inserted from id 100. i below 10 gives Zapaqq to Zapjqq and
		// the rest give Zapk to Zapt, so ten rows share both the prefix and the qq ending of
		// Zapqq, and all twenty share the prefix.
		for (int i = 0; i < 20; i++) {
			String word = "Zap" + (char) ('a' + i) + (i < 10 ? "qq" : "");
			Global.con.execute("insert into Latin (id, word) values (" + (100 + i) + ", '"
					+ ArbTextAES.encrypt(word) + "')");
		}
		// The result is capped at 16 words with the ten qq words first. The distinct count shows
		// no word is listed twice, even though the qq words also match the prefix-only stage.
		Global.TWord[] res = Global.CorrectTable("Latin", "Zapqq", true);
		List<String> found = words(res);
		assertEquals(16, found.size());
		// stage [3] (Zap...qq) comes before stage [4] (Zap...)
		for (int i = 0; i < 10; i++)
			assertTrue(found.get(i).endsWith("qq"));
		assertEquals(found.size(), found.stream().distinct().count());
	}

	@Test
	public void wholeWordPatternIsEncryptedForTheLatinTable() throws Exception {
		AppRun.startFresh();
		// a stored (encrypted) text that holds "Ground" only in its encrypted form
		Global.con.execute("insert into Latin (id, word) values (200, 'xGroundx')");
		// ArbTextAES changes every letter, so the plain Ground inside the inserted text does not
		// contain the encrypted pattern, and only stored words such as Playground match.
		List<String> found = words(Global.CorrectTable("Latin", "Ground", true));
		assertTrue(found.contains("Playground"));
		assertFalse(found.contains(ArbTextAES.decrypt("xGroundx")));
	}

	@Test
	public void suggestionsFallBackToTheOtherTable() throws Exception {
		AppRun.startFresh();
		// isRightCorrect follows the flag of the last CorrectDictionary call, so the miss with
		// Housee below turns it off again.
		Global.TWord[] res = Global.CorrectDictionary("Freundschaftt");
		assertTrue(Global.isRightCorrect);
		assertEquals("Freundschaft", res[0].word);
		assertTrue(res[0].isRight);
		assertFalse(Global.CorrectDictionary("Housee")[0].isRight);
		assertFalse(Global.isRightCorrect);
	}

	@Test
	public void favouritesAreKeptPerTable() throws Exception {
		AppRun.startFresh();
		// The second argument picks the table, so id 19 is kept apart in each. Setting it again in
		// table 0 takes it off, which leaves only id 19 of table 1, shown as Freund.
		Global.setFAV(19, 0);
		assertTrue(Global.isFAV(19, 0));
		assertFalse(Global.isFAV(19, 1));
		Global.setFAV(19, 1);
		Global.setFAV(19, 0);
		assertFalse(Global.isFAV(19, 0));
		assertTrue(Global.searchFav());
		assertEquals(Arrays.asList("Freund"), dialogRows(R.id.textWord));
	}

	@Test
	public void createDBReadsEveryRecordOfTheRawFiles() throws Exception {
		// Latin rows are stored encrypted and Arabic rows plain. Relation ids run from 1 to 38
		// with no gap, as min, max and count agree.
		AppRun.startFresh();
		// word_en_1 holds an empty record before id 26
		Cursor cur = Global.con.con.rawQuery(
				"select (select word from Latin where id = 26), (select word from Arabic where id = 23),"
						+ " min(id), max(id), count(*) from Relation", null);
		cur.moveToFirst();
		assertEquals("Good morning", ArbTextAES.decrypt(cur.getString(0)));
		assertFalse("Good morning".equals(cur.getString(0)));
		assertEquals("Straße", cur.getString(1));
		assertEquals(1, cur.getInt(2));
		assertEquals(38, cur.getInt(3));
		assertEquals(38, cur.getInt(4));
		cur.close();
		// A word with no match leaves the first slot of the result null.
		assertNull(Global.executeDictionary("Nothing")[0]);
	}
}
