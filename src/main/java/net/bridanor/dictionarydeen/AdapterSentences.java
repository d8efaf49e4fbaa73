/*
 * Feeds a ListView with pairs of a Latin sentence and its Arabic translation. Each row has a
 * button that reads the Latin text aloud through Global.act.speakOutMain. The constructor copies
 * both arrays into fixed 100-slot buffers. getView binds a recycled or newly inflated row to the
 * slot at its position and tags the speak button with that position, so the click handler can find
 * the text again.
 */
package net.bridanor.dictionarydeen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class AdapterSentences  extends BaseAdapter {
	private String [] wordLatin = new String[100];
	private String [] wordArabic = new String[100];
	private int rowCount = 0;
	
	/**
	 * Copies exactly 100 entries, so w and wA must each hold at least 100 elements. maxRow becomes
	 * the row count and must not exceed 100.
	 */
	public AdapterSentences(String [] w,  String [] wA,  int maxRow ) {
		for (int i = 0 ; i < wordLatin.length ; i++)	{
			wordLatin[i] = w[i]; 
			wordArabic[i] = wA[i]; 
		}
		rowCount =  maxRow;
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
		TextView textLatin;
		TextView textArabic;
		ImageButton buttonSpeak;
		} 

	@Override
	public View getView(int position, View layoutView, ViewGroup parent) {
		WordView v;
		LayoutInflater in = Global.act.getLayoutInflater();
		// Each row is inflated once and its view holder is stored as the tag, then reused on later
		// calls, so text size and colours are set only here.
		if(layoutView==null){
			v = new WordView(); 
			layoutView = in.inflate(R.layout.list_sentences, null);
			v.textLatin = layoutView.findViewById(R.id.textLatin);
			v.textLatin.setTextAppearance(Global.act, Setting.getSizeText());
			v.textLatin.setTextColor(0xffffffff);
			v.textArabic = layoutView.findViewById(R.id.textArabic);
			v.textArabic.setTextAppearance(Global.act, Setting.getSizeText());
			v.textArabic.setTextColor(0xffc0ebff);
			v.buttonSpeak  = layoutView.findViewById(R.id.buttonSpeak );
			v.buttonSpeak .setOnClickListener(new speak_click());
			layoutView.setTag(v);
		}else{
			v = (WordView)layoutView.getTag(); 
		}
		if (wordLatin[position] != null)	{  
			v.textLatin.setText(wordLatin[position]); 
			v.textArabic.setText(wordArabic[position]); 
			v.buttonSpeak .setTag(position);
		}
		return layoutView;
	}
	
	private class speak_click implements View.OnClickListener { 	
		@Override
		public void onClick(View v) {
			int position =  (Integer)v.getTag();
			Global.act.speakOutMain(wordLatin[position], false);	
		}
	}
}
