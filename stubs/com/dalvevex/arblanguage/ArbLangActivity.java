/*
 * Stand-in for the maker's ArbLangActivity library (not available): an activity whose layout
 * texts follow the chosen UI language.
 */
package com.dalvevex.arblanguage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.WeakHashMap;

public class ArbLangActivity extends Activity {
	private ArbLang lang;
	// the English text each view had in its layout, so a later language starts from it again
	private final WeakHashMap<TextView, String> textsLayout = new WeakHashMap<TextView, String>();

	/** Translates the texts of the views in layout and keeps lang for getLang. */
	public void setLayoutLang(ArbLang lang, ViewGroup layout) {
		this.lang = lang;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			if (view instanceof ViewGroup) {
				setLayoutLang(lang, (ViewGroup) view);
			} else if (view instanceof TextView && !(view instanceof EditText)) {
				TextView text = (TextView) view;
				if (!textsLayout.containsKey(text))
					textsLayout.put(text, text.getText().toString());
				text.setText(lang.getLang(textsLayout.get(text)));
			}
		}
	}

	public String getLang(String text) {
		return lang == null ? text : lang.getLang(text);
	}
}
