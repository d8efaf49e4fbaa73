/*
 * Holds the app's shared static state and helpers for a German–Arabic style two-table dictionary:
 * the language loader, the SQLite connection, word lookup, spelling suggestions, favourites and
 * toast error reporting. The activity in act must be set first, because the connection, dialogs,
 * toasts and UI-thread posts all use it. executeDictionary searches Latin (stored through
 * ArbTextAES.encrypt) and then Arabic, follows Relation rows to the other table, and leaves
 * currentID and isRightWord set. CorrectDictionary does the same two-table fallback for
 * suggestions and sets isRightCorrect. Results come back as fixed-size TWord arrays whose unused
 * tail is null.
 */
package net.bridanor.dictionarydeen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bridanor.arbaes.ArbTextAES;
import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbSQLiteDB;

public class Global extends Activity {
	public static final String versionUpdate = "3.2.1.1";
	public static ArbLang lang;
	/**
	 * Null until OpenConnection runs; every query method below dereferences it, so each needs a
	 * prior successful OpenConnection.
	 */
	public static ArbSQLiteDB con = null;
	public static final String keyPass = "KEY_PASS_PLACEHOLDER";

	public static String message = "Hi";
	public static Main act;

	/**
	 * Picks the conversion mode from Setting.IndexLang: 0 or below gives None, 1 gives EngToArb,
	 * and 2 and above give EngToLat, while the same three raw resources are loaded in every case.
	 * A failure is reported as Error022 and leaves lang as the new instance.
	 */
	public static void LoadFileLang(Context current) {
		try {
			lang = new ArbLang(current);

			int LangIDE = ArbFile.getRawID(current, "lang_en");
			int LangIDA = ArbFile.getRawID(current, "lang_ar");
			int LangIDL = ArbFile.getRawID(current, "lang_fr");

			if (Setting.IndexLang >= 2) {
				lang.load(LangIDE, LangIDA, LangIDL, ArbLang.TConvertType.EngToLat);
			} else if (Setting.IndexLang == 1) {
				lang.load(LangIDE, LangIDA, LangIDL, ArbLang.TConvertType.EngToArb);
			} else {
				lang.load(LangIDE, LangIDA, LangIDL, ArbLang.TConvertType.None);
			}
		} catch (Exception e) {
			Error(Meg.Error022, e);
		}
	}

	public static void SetLayoutLang(ArbLangActivity activity, int idL) {
		LinearLayout layout = activity.findViewById(idL);
		activity.setLayoutLang(lang, layout);
	}

	/**
	 * Returns true only when the database opens and Setting.Version already equals versionUpdate.
	 * On a version mismatch it starts filling the database, from the raw resource "db" when
	 * present or through CreateDB otherwise, and returns false, so callers must not treat the data
	 * as ready. A failed open also returns false.
	 */
	public static boolean OpenConnection() {
		boolean res = false;
		con = new ArbSQLiteDB(act, "Data.1.0.0.2");
		if (con.open()) {
			if (!Setting.Version.equals(versionUpdate)) {
				int id = ArbFile.getRawID(act, "db");
				if (id != 0) {
					createStart(id);
				} else {
					CreateDB c = new CreateDB();
					c.Execute();
				}
			} else
				res = true;
		}
		return res;
	}

	/**
	 * The database fill, version save and showProgram are posted to the UI thread from a
	 * background thread, so they run in that order on the main thread while the progress dialog is
	 * up.
	 */
	public static void createStart(final int id) {
		final ProgressDialog dialog = ProgressDialog.show(act, "",
				"Start Setting ...", true);
		new Thread() {
			public void run() {
				try {
					sleep(10);
					act.runOnUiThread(new Runnable() {
						public void run() {
							con.exampleDB(id);
							Setting.setVersion();
							act.showProgram();
						}
					});
					dialog.cancel();
				} catch (final Exception ex) {
					Error(Meg.Error002, ex);
				}
			}
		}.start();
	}

	// Builds a quoted SQL list of the word with each alef form swapped in
	public static String GetListWord(String w) {
		String res = "";

		// Quotes are doubled so each entry stays a valid SQL literal
		w = w.replace("'", "''");

		// Only the first alef form found is varied. A word containing U+0627 gives four quoted
		// entries: the word itself, then the word with every U+0627 replaced by U+0623, U+0625 and
		// U+0622. A word with none of the four letters gives an empty string, which
		// executeDictionary takes as the cue for a plain equality query.
		if (w.indexOf("\u0627") >= 0) {
			res += "'" + w + "'";
			res += ", '" + w.replace("\u0627", "\u0623") + "'";
			res += ", '" + w.replace("\u0627", "\u0625") + "'";
			res += ", '" + w.replace("\u0627", "\u0622") + "'";
		} else if (w.indexOf("\u0623") >= 0) {
			res += "'" + w + "'";
			res += ", '" + w.replace("\u0623", "\u0627") + "'";
			res += ", '" + w.replace("\u0623", "\u0625") + "'";
			res += ", '" + w.replace("\u0623", "\u0622") + "'";
		} else if (w.indexOf("\u0625") >= 0) {
			res += "'" + w + "'";
			res += ", '" + w.replace("\u0625", "\u0623") + "'";
			res += ", '" + w.replace("\u0625", "\u0627") + "'";
			res += ", '" + w.replace("\u0625", "\u0622") + "'";
		} else if (w.indexOf("\u0622") >= 0) {
			res += "'" + w + "'";
			res += ", '" + w.replace("\u0622", "\u0623") + "'";
			res += ", '" + w.replace("\u0622", "\u0625") + "'";
			res += ", '" + w.replace("\u0622", "\u0627") + "'";
		}

		return res;

	}

	/**
	 * Returns a 100-slot array, null past the last match, and a blank word leaves every slot null.
	 * A hit in Latin on the encrypted word sets isRightWord true. Otherwise Arabic is searched
	 * with GetListWord's variant list, or by equality when that list is empty, and a hit sets
	 * isRightWord false.
	 */
	public static TWord[] executeDictionary(String word) {
		int id = 0;
		String sql = "";
		String Y = "";

		TWord[] res = new TWord[100];
		Cursor cur;
		try {
			String s = word.trim();
			if (!s.equals("")) {
				Y = ArbTextAES.encrypt(s);
				sql = " select id , word from Latin  where word = ?";
				cur = con.con.rawQuery(sql, new String[] { Y });
				cur.moveToFirst();
				if (!cur.isAfterLast()) {
					id = cur.getInt(cur.getColumnIndex("id"));
					isRightWord = true;
				} else {
					cur.close();
					Y = GetListWord(s);
					if (Y.equals("")) {
						sql = " select id , word from Arabic  where word = ?  order by word";
						cur = con.con.rawQuery(sql, new String[] { s });
					} else {
						sql = " select id , word from Arabic  where word in ("
								+ Y + ")  order by word";
						cur = con.con.rawQuery(sql, null);
					}

					cur.moveToFirst();
					if (!cur.isAfterLast()) {
						id = cur.getInt(cur.getColumnIndex("id"));
						isRightWord = false;
					}

				}
				cur.close();

				// An id of 0 means neither table matched, and in that case currentID and
				// isRightWord keep the values from the previous call.
				if (id != 0) {
					currentID = id;
					// The join reads the opposite table. A Latin hit lists related Arabic words as
					// stored, and an Arabic hit lists related Latin words, which are decrypted.
					// Every result gets isRight equal to isRightWord.
					if (isRightWord) {
						sql = " select Arabic.id , word from Arabic  INNER JOIN Relation ON ( Relation.ArabicID = Arabic.id )  where Relation.LatinID = "
								+ Integer.toString(id) + " ";
					} else {
						sql = " select Latin.id , word from Latin  INNER JOIN Relation ON ( Relation.LatinID = Latin.id )  where Relation.ArabicID = "
								+ Integer.toString(id) + " ";
					}
					cur = con.con.rawQuery(sql, null);
					cur.moveToFirst();
					int i = -1;
					while (!cur.isAfterLast()) {
						i++;
						Y = cur.getString(cur.getColumnIndex("word"));
						if (!isRightWord) {
							Y = ArbTextAES.decrypt(Y);
						}
						res[i] = new TWord();
						res[i].word = Y;
						res[i].id = cur.getInt(cur.getColumnIndex("id"));
						res[i].isRight = isRightWord;
						cur.moveToNext();
					}
					cur.close();
				}
			}
		} catch (Exception e) {
			Error(Meg.Error007, e);
		}
		return res;
	}

	/**
	 * Returns false when any non-null slot already holds w, true otherwise. CorrectTable uses it
	 * to keep duplicates out across its query stages.
	 */
	public static boolean CheckArray(TWord[] s, String w) {
		for (int i = 0; i < s.length; i++) {
			if (s[i] != null) {
				if (s[i].word != null && s[i].word.equals(w))
					return false;

			}
		}
		return true;
	}

	/**
	 * Collects at most 16 distinct suggestions, since i runs from -1 up to countMax 15. Pattern
	 * stages run in a fixed order, each only while slots remain, so the closer patterns fill the
	 * list first. For Latin, patterns are encrypted before querying and results decrypted, so LIKE
	 * compares encrypted text. Every result gets isRight as the opposite of isLatin.
	 */
	public static TWord[] CorrectTable(String table, String word,
			boolean isLatin) {
		int countMax = 15;
		int i = -1;
		String sql;
		Cursor cur;
		String X;
		String Y;
		TWord[] res = new TWord[100];

		try {
			String s = word.trim();
			if (!s.equals("")) {
				// [1] S%
				if (i < countMax) {
					X = s;
					if (isLatin)
						X = ArbTextAES.encrypt(s);
					sql = " select word from " + table + " where word LIKE ?  order by length(word)  LIMIT "
							+ Integer.toString(countMax);
					cur = con.con.rawQuery(sql, new String[] { X + "%" });
					cur.moveToFirst();
					while (i < countMax && !cur.isAfterLast()) {
						Y = cur.getString(cur.getColumnIndex("word"));
						if (isLatin)
							Y = ArbTextAES.decrypt(Y);

						if (CheckArray(res, Y)) {
							i++;
							res[i] = new TWord();
							res[i].word = Y;
							res[i].isRight = !isLatin;
						}
						cur.moveToNext();
					}
					cur.close();
				}

				// [3] S% %E
				if (i < countMax && s.length() >= 3) {
					if (s.length() >= 5) {
						X = s.substring(0, 3);
						Y = s.substring(s.length() - 2, s.length());
					} else {
						X = s.substring(0, 2);
						Y = s.substring(s.length() - 1, s.length());
					}

					if (isLatin) {
						X = ArbTextAES.encrypt(X);
						Y = ArbTextAES.encrypt(Y);
					}

					sql = " select word from  "
							+ table
							+ " where (word LIKE ?) and (word LIKE ?) order by word  LIMIT "
							+ Integer.toString(countMax);
					cur = con.con.rawQuery(sql, new String[] { X + "%", "%" + Y });
					try {
						cur.moveToFirst();

						while (i < countMax && !cur.isAfterLast()) {
							Y = cur.getString(cur.getColumnIndex("word"));
							if (isLatin)
								Y = ArbTextAES.decrypt(Y);

							if (CheckArray(res, Y)) {
								i++;
								res[i] = new TWord();
								res[i].word = Y;
								res[i].isRight = !isLatin;
							}
							cur.moveToNext();
						}
					} finally {
						cur.close();
					}

				}

				// [2] S%E
				if (i < countMax && s.length() >= 2) {
					X = s.substring(0, s.length() - 1);
					Y = s.substring(s.length() - 1, s.length());

					if (isLatin) {
						X = ArbTextAES.encrypt(X);
						Y = ArbTextAES.encrypt(Y);
					}

					sql = " select word from  "
							+ table
							+ " where (word LIKE ?) and (word LIKE ?) order by word  LIMIT "
							+ Integer.toString(countMax);
					cur = con.con.rawQuery(sql, new String[] { X + "%", "%" + Y });
					try {
						cur.moveToFirst();
						while (i < countMax && !cur.isAfterLast()) {
							Y = cur.getString(cur.getColumnIndex("word"));
							if (isLatin)
								Y = ArbTextAES.decrypt(Y);

							if (CheckArray(res, Y)) {
								i++;
								res[i] = new TWord();
								res[i].word = Y;
								res[i].isRight = !isLatin;
							}
							cur.moveToNext();
						}
					} finally {
						cur.close();
					}
				}

				// [4] S%
				if (i < countMax && s.length() > 4) { 
					X = s.substring(0, s.length() - 2);
					if (isLatin)
						X = ArbTextAES.encrypt(X);
					sql = " select word from  " + table + " where word LIKE ? order by length(word)  LIMIT "
							+ Integer.toString(countMax);
					cur = con.con.rawQuery(sql, new String[] { X + "%" });
					try {
						cur.moveToFirst();
						while (i < countMax && !cur.isAfterLast()) {
							Y = cur.getString(cur.getColumnIndex("word"));
							if (isLatin)
								Y = ArbTextAES.decrypt(Y);

							if (CheckArray(res, Y)) {
								i++;
								res[i] = new TWord();
								res[i].word = Y;
								res[i].isRight = !isLatin;
							}
							cur.moveToNext();
						}
					} finally {
						cur.close();
					}
				}  else if (i < countMax && s.length() >= 4) {
					X = s.substring(0, s.length() -1);
					if (isLatin)
						X = ArbTextAES.encrypt(X);
					sql = " select word from  " + table + " where word LIKE ?  order by word  LIMIT "
							+ Integer.toString(countMax);
					cur = con.con.rawQuery(sql, new String[] { X + "%" });
					try {
						cur.moveToFirst();
						while (i < countMax && !cur.isAfterLast()) {
							Y = cur.getString(cur.getColumnIndex("word"));
							if (isLatin)
								Y = ArbTextAES.decrypt(Y);

							if (CheckArray(res, Y)) {
								i++;
								res[i] = new TWord();
								res[i].word = Y;
								res[i].isRight = !isLatin;
							}
							cur.moveToNext();
						}
					} finally {
						cur.close();
					} 
				}


				// [5] %SE%
				if (i < countMax && s.length() >= 6) {
					X = s.substring(2, s.length() - 2);
					Y = s.substring(0, 2) + s.substring(s.length() - 2, s.length());

					if (isLatin) {
						X = ArbTextAES.encrypt(X);
						Y = ArbTextAES.encrypt(Y);
						s = ArbTextAES.encrypt(s);
					}

					sql = " select word from  "
							+ table
							+ " where (word LIKE ?) or (word LIKE ?) or (word LIKE ?)  order by word  LIMIT "
							+ Integer.toString(countMax);
					cur = con.con.rawQuery(sql, new String[] { "%" + s + "%",
							"%" + X + "%", "%" + Y + "%" });
					try {
						cur.moveToFirst();
						while (i < countMax && !cur.isAfterLast()) {
							Y = cur.getString(cur.getColumnIndex("word"));
							if (isLatin)
								Y = ArbTextAES.decrypt(Y);

							if (CheckArray(res, Y)) {
								i++;
								res[i] = new TWord();
								res[i].word = Y;
								res[i].isRight = !isLatin;
							}
							cur.moveToNext();
						}
					} finally {
						cur.close();
					}
				}
			}
		} catch (final Exception e) {
			Error(Meg.Error008, e);
		}
		return res;
	}

	/**
	 * Falls back to Arabic suggestions only when Latin yields none. isRightCorrect is true when
	 * the Arabic list was used.
	 */
	public static TWord[] CorrectDictionary(String word) {
		TWord[] res = CorrectTable("Latin", word, true);
		if (res[0] == null) {
			isRightCorrect = true;
			res = CorrectTable("Arabic", word, false);
		} else
			isRightCorrect = false;
		return res;

	}

	public static boolean showList(AdapterWord adp, String name) {
		return showList(adp, null, name);
	}

	/**
	 * Builds a new dialog on every call and stores it in dialogList. The sentence adapter wins
	 * when both adapters are given. Always returns true, even after a failure reported as
	 * Error023.
	 */
	@SuppressLint("InlinedApi")
	public static boolean showList(AdapterWord adpWord,
			AdapterSentences adpSentences, String name) {
		try {

			dialogList = new Dialog(act);
			dialogList.setContentView(R.layout.dialog_list);
			dialogList.setTitle(name);

			dialogList.setCanceledOnTouchOutside(true);
			final ListView listView1 = dialogList
					.findViewById(R.id.listPreview);

			if (adpSentences != null)
				listView1.setAdapter(adpSentences);
			else
				listView1.setAdapter(adpWord);

			listView1.setClickable(true);
			listView1.setCacheColorHint(0);
			dialogList.show();

		} catch (Exception e) {
			Error(Meg.Error023, e);
		}
		return true;
	}

	public static Dialog dialogList;

	public static void AddMes(String mes) {
		message = message + "\n" + mes;
	}

	public static void Error(final String mes, final Exception e) {
		Error(mes, e, true);
	}

	/**
	 * Posts two short toasts to act's UI thread, the message and then the exception's own text, so
	 * it can be called from background threads. isMes false shows nothing, and a failure inside is
	 * reported again as Error009.
	 */
	public static void Error(final String mes, final Exception e,
			final boolean isMes) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (isMes) {
						Toast.makeText(act, "Error: " + mes, Toast.LENGTH_SHORT)
								.show();
						Toast.makeText(act, e.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (final Exception ex) {
					Error(Meg.Error009, ex);
				}
			}
		});
	}

	public static void showMessage(String message) {
		Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Written by executeDictionary (currentID, isRightWord) and CorrectDictionary (isRightCorrect)
	 * for callers to read after those calls.
	 */
	public static int currentID = 0;
	public static String currentWord = "";
	public static boolean isRightWord = false;
	public static boolean isRightCorrect = false;

	/**
	 * id is filled only by executeDictionary, and isRight records which table the producer took
	 * the word from.
	 */
	public static class TWord {
		int id = 0;
		String word = "";
		boolean isFav = false;
		boolean isRight = false;
	}

	/**
	 * Counts fav rows matching both id and type. Any error is reported and treated as not a
	 * favourite.
	 */
	public static boolean isFAV(int id, int type) {
		try {
			if (con.getCount("fav", "id = " + Integer.toString(id)
					+ " and Type = " + Integer.toString(type)) > 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			Error(Meg.Error027, e);
		}
		return false;
	}

	/**
	 * Toggles the favourite: it deletes the row when isFAV finds one and inserts it otherwise, so
	 * two calls restore the starting state.
	 */
	public static void setFAV(int id, int type) {
		try {
			String sql = "";

			if (isFAV(id, type)) {
				sql = " delete from fav where (id = " + Integer.toString(id)
						+ ") and (Type = " + Integer.toString(type) + ")";
				con.execute(sql);
			} else {
				sql = " insert into fav (id, Type) values ("
						+ Integer.toString(id) + ", " + Integer.toString(type)
						+ ")";
				con.execute(sql);
			}
		} catch (Exception e) {
			Error(Meg.Error028, e);
		}

	}

	/**
	 * Gathers Type 0 favourites from Latin, decrypted with isRight false, then Type 1 favourites
	 * from Arabic, sorted by word with isRight true, into one 1000-slot array. It shows the list
	 * and returns true only when at least one favourite exists.
	 */
	public static boolean searchFav() {
		String sql = "";
		Cursor cur;
		int i = 0;
		TWord[] word = new TWord[1000];
		try {
			sql = " select Latin.word from fav  inner join Latin on Latin.id = fav.id  where fav.Type = 0 ";
			cur = con.con.rawQuery(sql, null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				word[i] = new TWord();
				word[i].word = ArbTextAES.decrypt(cur.getString(cur
						.getColumnIndex("word")));
				word[i].isRight = false;
				cur.moveToNext();
				i++;
			}
			cur.close();

			sql = " select Arabic.word from fav  inner join Arabic on Arabic.id = fav.id  where fav.Type = 1  order by Arabic.word ";
			cur = con.con.rawQuery(sql, null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				word[i] = new TWord();
				word[i].word = cur.getString(cur.getColumnIndex("word"));
				word[i].isRight = true;
				cur.moveToNext();
				i++;
			}
			cur.close();

			AdapterWord adp = new AdapterWord(word);
			if (word[0] != null) {
				showList(adp, "Fav");
				return true;
			}
		} catch (Exception e) {
			Error(Meg.Error031, e);
		}
		return false;
	}

}
