/*
 * Fills the SQLite database behind Global.con from raw resources. Execute works on a background
 * thread and calls the loaders in order: the table script first, then up to ten word files for
 * each language, then up to ten relation files that link Latin and Arabic ids. Every file is a
 * stream of "id=text;" records, parsed and inserted through one compiled statement inside
 * transactions that are committed in batches. The loaders share the idTable counter and the
 * isError flag, and Execute checks that flag before recording the version.
 */
package net.bridanor.dictionarydeen;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteStatement;

import com.bridanor.arbaes.ArbAES;
import com.bridanor.arbaes.ArbTextAES;
import com.dalvevex.arbstandard.ArbFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CreateDB {
	/**
	 * This is the number of lines read between commits in FileToTable and FileToRelation; the
	 * decrypting loader commits every 5000 records instead.
	 */
	private final int maxCount = 500;
	/**
	 * Counts each record inserted; LoadRelation resets it to 0 and then uses it as the Relation
	 * primary key.
	 */
	private int idTable = 0;
	private boolean isError = false;

	public CreateDB() {

	}

	/**
	 * Runs on a worker thread behind a progress dialog. The order matters: table script, words,
	 * relations, then the version, which is recorded only when every file loaded. showProgram
	 * touches views, so it goes through runOnUiThread. If any step throws, the error is reported
	 * as "002" and the dialog is not cancelled.
	 */
	public void Execute() {
		final ProgressDialog dialog = ProgressDialog.show(Global.act, "",
				"Start Setting ...", true);
		new Thread() {
			public void run() {
				try {
					sleep(1);

					Global.con.executeFile(R.raw.tables);

					// Latin word files are decrypted first, while Arabic files are read as plain
					// text.
					LoadFile("Latin", TypeApp.LangLatin, true);
					LoadFile("Arabic", "ar", false);
					LoadRelation(TypeApp.LangLatin);
					if (!isError)
						Setting.setVersion();

					Global.act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Global.act.showProgram();
						}
					});

					dialog.cancel();
				} catch (Exception e) {
					Global.Error(Meg.Error002, e);
				}
			}
		}.start();

	}

	/**
	 * Probes the raw resources word_<code>_1 through word_<code>_10 and skips any whose id is 0;
	 * code "ar" gives word_ar_1, word_ar_2 and so on. An exception stops the remaining files and
	 * sets isError.
	 */
	private void LoadFile(String tb, String code, boolean isDecrypt) {
		for (int i = 1; i <= 10; i++) {
			try {
				int id = ArbFile.getRawID(Global.act, "word_" + code + "_"
						+ Integer.toString(i));
				if (id != 0) {
					if (isDecrypt) {
						FileToTableDecrypt(tb, id);
					} else {
						FileToTable(tb, id);
					}
				}
			} catch (Exception e) {
				Global.Error(Meg.Error024, e);
				isError = true;
				break;
			}
		}
	}

	private void LoadRelation(String code) {
		try {
			// The reset makes relation rows number 1, 2, 3 no matter how many words were inserted
			// before.
			idTable = 0;
			for (int i = 1; i <= 10; i++) {
				int id = ArbFile.getRawID(Global.act, "relation_" + code + "_"
						+ Integer.toString(i));
				if (id != 0)
					FileToRelation(id);
			}
		} catch (Exception e) {
			Global.Error(Meg.Error025, e);
			isError = true;
		}
	}

	/**
	 * Decrypts the whole resource into one string and consumes it record by record, re-encrypting
	 * each word with ArbTextAES before binding it. Every 5000th record commits the open
	 * transaction and starts a new one with a fresh statement.
	 */
	private void FileToTableDecrypt(String tableName, int resourceId) {
		ArbAES aes = new ArbAES();
		String readLine = aes.decryptFile(Global.act, resourceId, "YOUR_AES_KEY");
		try {
			Global.con.con.beginTransaction();
			String sql = " insert into " + tableName + " (id, word) values (?, ?) ";

			SQLiteStatement insert = Global.con.con.compileStatement(sql);
			int row = 0;
			while (readLine.indexOf(";") >= 0) {
				row++;
				if (row % 5000 == 0) {
					Global.con.con.setTransactionSuccessful();
					Global.con.con.endTransaction();
					Global.con.con.beginTransaction();
					insert.close();
					insert = Global.con.con.compileStatement(sql);
				}
				int i2 = readLine.indexOf(";");
				String word = readLine.substring(0, i2).trim();
				readLine = readLine.substring(i2 + 1, readLine.length());
				if (!word.equals("")) {
					int i1 = word.indexOf("=");
					// Records with no '=' or with '=' in first place are skipped. For "12=Haus"
					// the id is "12" and the word is "Haus".
					if (i1 > 0) {
						idTable++;
						String wordId = word.substring(0, i1);
						String wordName = word.substring(i1 + 1, word.length());

						insert.bindString(1, wordId);
						wordName = ArbTextAES.encrypt(wordName);
						insert.bindString(2, wordName);
						insert.executeInsert();
					}
				}
			}
			insert.close();

			Global.con.con.setTransactionSuccessful();

		} catch (Exception e) {
			Global.Error(Meg.Error003, e);
			isError = true;
		} finally {
			Global.con.con.endTransaction();
		}

	}

	/**
	 * Appends each line to a buffer without a separator, so a record split across lines is joined
	 * back together, then removes every complete ';'-terminated record. Text after the last ';' is
	 * never inserted. Errors are reported as Error026 and set isError, and the finally block ends
	 * whatever transaction is open.
	 */
	private void FileToTable(String tableName, int resourceId) {
		InputStream inputStream = Global.act.getResources().openRawResource(
				resourceId);
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		try (reader) {
			Global.con.con.beginTransaction();
			String lineHold;
			String sql = " insert into " + tableName + " (id, word) values (?, ?) ";

			SQLiteStatement insert = Global.con.con.compileStatement(sql);
			int row = 0;
			String readLine = "";
			while ((lineHold = reader.readLine()) != null) {
				readLine = readLine + lineHold;
				row++;
				// row counts lines, not records, so a commit happens every 500 lines.
				if (row % maxCount == 0) {
					Global.con.con.setTransactionSuccessful();
					Global.con.con.endTransaction();
					Global.con.con.beginTransaction();
					insert.close();
					insert = Global.con.con.compileStatement(sql);
				}
				while (readLine.indexOf(";") >= 0) {

					int i2 = readLine.indexOf(";");
					String word = readLine.substring(0, i2).trim();
					readLine = readLine.substring(i2 + 1, readLine.length());
					if (!word.equals("")) {
						int i1 = word.indexOf("=");
						if (i1 > 0) {
							idTable++;
							String wordId = word.substring(0, i1);
							String wordName = word.substring(i1 + 1,
									word.length());

							insert.bindString(1, wordId);
							insert.bindString(2, wordName);
							insert.executeInsert();
						}
					}
				}

			}
			insert.close();
			Global.con.con.setTransactionSuccessful();
		} catch (Exception e) {
			Global.Error(Meg.Error026, e);
			isError = true;
		} finally {
			Global.con.con.endTransaction();
		}
	}

	/**
	 * Parses the same way as FileToTable, but each "latin=arabic" record becomes a Relation row
	 * keyed by idTable, so a first record "7=3;" gives (1, "7", "3"). Only IOException is caught
	 * here; other exceptions reach LoadRelation, which reports Error025.
	 */
	private void FileToRelation(int resourceId) {

		InputStream inputStream = Global.act.getResources().openRawResource(
				resourceId);
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		String lineHold;
		try (reader) {
			Global.con.con.beginTransaction();
			String sql = "insert into Relation (id, LatinID, ArabicID)values(?, ?, ?)";

			SQLiteStatement insert = Global.con.con.compileStatement(sql);
			int row = 0;
			String readLine = "";
			while ((lineHold = reader.readLine()) != null) {

				readLine = readLine + lineHold;
				row++;
				if (row % maxCount == 0) {
					Global.con.con.setTransactionSuccessful();
					Global.con.con.endTransaction();
					Global.con.con.beginTransaction();
					insert.close();
					insert = Global.con.con.compileStatement(sql);
				}
				while (readLine.indexOf(";") >= 0) {
					int i2 = readLine.indexOf(";");
					String word = readLine.substring(0, i2).trim();
					readLine = readLine.substring(i2 + 1, readLine.length());
					if (!word.equals("")) {
						int i1 = word.indexOf("=");
						if (i1 > 0) {
							idTable++;
							String latin = word.substring(0, i1);
							String arabic = word.substring(i1 + 1,
									word.length());
							insert.bindLong(1, idTable);
							insert.bindString(2, latin);
							insert.bindString(3, arabic);

							insert.executeInsert();
						}
					}
				}
			}
			insert.close();
			Global.con.con.setTransactionSuccessful();
		} catch (IOException e) {
			Global.Error(Meg.Error004, e);
			isError = true;
		} finally {
			Global.con.con.endTransaction();
		}

	}
}
