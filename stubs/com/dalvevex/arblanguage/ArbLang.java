/*
 * Stand-in for the maker's ArbLang library (not available): the UI texts. Line N of the
 * Arabic and Latin language files translates line N of the English one.
 */
package com.dalvevex.arblanguage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArbLang {
	public enum TConvertType {
		None, EngToArb, EngToLat
	}

	private final Context context;
	private final HashMap<String, String> texts = new HashMap<String, String>();

	public ArbLang(Context context) {
		this.context = context;
	}

	/** A missing file is id 0; None (or a missing target file) keeps the English texts. */
	public void load(int idEng, int idArb, int idLat, TConvertType type) throws IOException {
		texts.clear();
		int idTarget = (type == TConvertType.EngToArb ? idArb
				: (type == TConvertType.EngToLat ? idLat : 0));
		if (idEng == 0 || idTarget == 0)
			return;
		List<String> eng = readLines(idEng);
		List<String> target = readLines(idTarget);
		for (int i = 0; i < eng.size() && i < target.size(); i++)
			texts.put(eng.get(i), target.get(i));
	}

	/** The translation of text for the loaded type, else text itself. */
	public String getLang(String text) {
		String res = texts.get(text);
		return res == null ? text : res;
	}

	private List<String> readLines(int id) throws IOException {
		List<String> res = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(id), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null)
				res.add(line.trim());
		} finally {
			reader.close();
		}
		return res;
	}
}
