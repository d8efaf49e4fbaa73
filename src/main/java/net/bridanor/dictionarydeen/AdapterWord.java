/*
 * Shows a list of dictionary words. Tapping a word puts it into the main search field, runs the
 * search and closes Global.dialogList if it is open; a button next to the word speaks it. Entries
 * are copied from Global.TWord objects into a 100-slot array at their original indexes, and
 * getView and both click handlers find a word by the row position stored as a view tag. Rows
 * flagged isRight get a different colour, and when TypeApp.isLanguageRight is also set they are
 * right-aligned and have no speak button.
 */
package net.bridanor.dictionarydeen;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class AdapterWord  extends BaseAdapter {
	private Global.TWord [] word = new Global.TWord[100];
	private int rowCount = 0;
	
	/**
	 * rowCount ends as the last non-null index plus one, so nulls before it stay as blank rows: w
	 * = {a, null, c} gives 3 rows with row 1 blank. With no non-null entries it is 1, which shows
	 * a single blank row. An input longer than 100 throws inside the loop and is reported as
	 * Error029, keeping the entries copied so far.
	 */
	public AdapterWord(Global.TWord [] w ) {
		try	{
			for (int i = 0 ; i < w.length ; i++)	{
				if(w[i] != null) {
					word[i] = new Global.TWord();
					word[i].word = w[i].word;
					word[i].id = w[i].id;
					word[i].isFav = w[i].isFav; 
					word[i].isRight = w[i].isRight; 
					rowCount = i+1;
				}
			}
			if (rowCount <  1) rowCount = 1;
		}catch(Exception e)	{
			Global.Error(Meg.Error029, e); }
	}

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class WordView {
		TextView textWord;
		ImageButton buttonSpeak;
		} 

	@Override
	public View getView(int position, View layoutView, ViewGroup parent) {
		WordView v;
		LayoutInflater in = Global.act.getLayoutInflater();
		if(layoutView==null){
			v = new WordView(); 
			layoutView = in.inflate(R.layout.list_word, null);
			v.textWord = layoutView.findViewById(R.id.textWord);
			v.textWord.setOnClickListener(new word_click());
			v.textWord.setTextAppearance(Global.act, Setting.getSizeText());
			v.textWord.setTextColor( 0xffffffff);
			v.buttonSpeak  = layoutView.findViewById(R.id.buttonSpeak );
			v.buttonSpeak .setOnClickListener(new speak_click());
			layoutView.setTag(v);
		}else{
			v = (WordView)layoutView.getTag(); 
		}
		if (word[position] != null)	{  
			v.textWord.setText(word[position].word); 
			v.textWord.setTag(position);
			v.buttonSpeak .setTag(position);
			if(word[position].isRight && TypeApp.isLanguageRight) {
				v.textWord.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				v.buttonSpeak .setVisibility(View.GONE);
				}	
			else{ 
				v.textWord.setGravity(Gravity.CENTER_VERTICAL);
				v.buttonSpeak .setVisibility(View.VISIBLE);
				}	
			if(word[position].isRight) v.textWord.setTextColor(0xffc8f1ff);
			else v.textWord.setTextColor(0xffffffff);
			}
		else {	
			v.textWord.setText(""); 
			v.buttonSpeak .setVisibility(View.GONE);
			}
		
		return layoutView;
	}

	class word_click implements View.OnClickListener { 	
		@Override
		public void onClick(View v) {
			try{
				if (v.getTag() != null) {
					int position =  (Integer)v.getTag();
					if (word[position] != null) {
						Global.act.editInput.setText(word[position].word);
						Global.act.executeSearch();
						if (Global.dialogList != null) Global.dialogList.dismiss() ;
					}
				}
			}catch(Exception e)	{
				Global.Error(Meg.Error006, e); }
		}
	}
	
	class speak_click implements View.OnClickListener { 	
		@Override
		public void onClick(View v) {
			int position =  (Integer)v.getTag();
			// isRight is passed on so speech can follow the word's language flag.
			Global.act.speakOutMain(word[position].word, word[position].isRight);	
		}
	}
	  
}
