/*
 * Runs the dictionary's main screen. onCreate copies the language pair from TypeApp and starts the
 * inherited startup timer. startSetting then wires the views, and showProgram swaps the splash for
 * the main layout and starts help, ads and the more-apps prompt. A search can start from the
 * keyboard's search action, the search image or clickSearch. All three end in executeSearch, which
 * fills the list, falls back to spelling suggestions and speaks the word. Global.currentID,
 * isRightWord and currentWord carry the last search's state to checkFav and the favorite button.
 */
package net.bridanor.dictionarydeen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbspeech.ArbSpeechActivity;

public class Main extends ArbSpeechActivity {
	/**
	 * Tag values stored on each image view in startSetting and read back in button_clicker to
	 * choose the action, so each must be distinct.
	 */
	private final int speakerID = 0;
	private final int exampleID = 1;
	private final int conversationID = 2;
	private final int searchID = 3;
	private final int favID = 4;
	private final int showFavID = 6;
	/**
	 * Replaced by the arrays executeDictionary and CorrectDictionary return; a result counts as
	 * empty when element 0 is null.
	 */
	private Global.TWord[] wordHold = new Global.TWord[100];
	private Global.TWord[] correctHold = new Global.TWord[100];
	private ListView listWord;
	private ImageView imageSpeaker;
	private ImageView imageExample;
	private ImageView imageConversation;
	private ImageView imageSearch;
	private ImageView imageFav;
	private ImageView imageShowFav;
	public EditText editInput;
	public static boolean isFastStart=false;
	public int searchCount=0;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, and typeLang1/typeLang2 are read from TypeApp after it.
		TypeApp.StartTypeApp(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Global and More use Global.act as their Context, for example for Toasts and for resource
		// lookups in More.loadFile.
		Global.act=this;
		typeLang1=TypeApp.typeLang1;
		typeLang2=TypeApp.typeLang2;
		if(isFastStart){
			startTimer(1);
		}else{
			startTimer();			
		}
		
	}

	/**
	 * Every view lookup and listener assignment here happens inside one try, so a failure at any
	 * step is reported through Global.Error with code 019 and skips the rest.
	 */
	public void startSetting(){
		super.startSetting();
		try{
			editInput=findViewById(R.id.editInput);
			editInput.setOnEditorActionListener(new Edit_Search());
			listWord=findViewById(R.id.listAnswer);
			if(!TypeApp.isSpeak){
				findViewById(R.id.include_bar_more).setVisibility(View.GONE);				
			}
			imageSpeaker=findViewById(R.id.imageSpeaker);
			imageSpeaker.setTag(Integer.valueOf(speakerID));
			imageSpeaker.setOnClickListener(new button_clicker());
			imageShowFav=findViewById(R.id.imageShowFav);
			imageShowFav.setTag(Integer.valueOf(showFavID));
			imageShowFav.setOnClickListener(new button_clicker());
			imageExample=findViewById(R.id.imageExample);
			imageExample.setTag(Integer.valueOf(exampleID));
			imageExample.setOnClickListener(new button_clicker());
			if (!TypeApp.isExample) {
				imageExample.setVisibility(View.GONE);
			}
			imageConversation=findViewById(R.id.imageConversation);
			imageConversation.setTag(Integer.valueOf(conversationID));
			imageConversation.setOnClickListener(new button_clicker());
			if (!TypeApp.isConversation) {
				imageConversation.setVisibility(View.GONE);
			}
			imageSearch=findViewById(R.id.imageSearch);
			imageSearch.setTag(Integer.valueOf(searchID));
			imageSearch.setOnClickListener(new button_clicker());
			// When the search image is shown, the separate buttonSearch view is hidden, so only
			// one search control is visible.
			if (!TypeApp.isSearch) {
				imageSearch.setVisibility(View.GONE);
			} else{
				findViewById(R.id.buttonSearch).setVisibility(View.GONE);
			}
			imageFav=findViewById(R.id.imageFav);
			imageFav.setTag(Integer.valueOf(favID));
			imageFav.setOnClickListener(new button_clicker());
			if (!TypeApp.isFav) {
				imageFav.setVisibility(View.GONE);
				// Turning favorites off also hides the row holding the show-favorites image.
				findViewById(R.id.linearShowFav).setVisibility(View.GONE);
			}
			
			editInput.setText("");

		} catch (Exception e) {
			Global.Error(Meg.Error019, e);
		}
	}
	public void reloadLanguageReg(){
		super.reloadLanguageReg();
		Setting.reloadRegister(this);
		Global.LoadFileLang(this);
		Global.SetLayoutLang(this, R.id.layoutMain);
		// More.loadAllFile loads only on its first call, so later language reloads do not reread
		// the example or conversation files.
		More.loadAllFile();
	}
	
	@Override
	public boolean openConnection(){
		super.openConnection();
		// The result comes only from Global.OpenConnection; the superclass result is ignored.
		return Global.OpenConnection();
	}
	@Override
	public void showProgram() {
		super.showProgram();
		try{
			IsDoubleClose=true;
			findViewById(R.id.include_splash).setVisibility(View.GONE);
			findViewById(R.id.include_main).setVisibility(View.VISIBLE);			 			
			editInput.requestFocus();

			LinearLayout linearMenu = findViewById(R.id.linearMenu);
			linearMenu.setOnClickListener(new menu_click());

			if(Setting.isStartHelp){
				startActivity(new Intent(this,HelpActivity.class));				
			}
			Setting.startApp();			
			// An empty ID skips that ad type entirely.
			if(!TypeApp.adsID.equals("")) startAdmob(TypeApp.adsID,R.id.layoutADS,true);
			if(!TypeApp.adsInterstitialID.equals("")) startAdmobInterstitial(TypeApp.adsInterstitialID,true);
			// Runs when IndexMoreApp is 2 or a multiple of 5, for example 0, 2, 5 or 10, but not 3
			// or 4.
			if(Setting.IndexMoreApp==2 || Setting.IndexMoreApp % 5 ==0){
				moreApp();
			}
			searchCount=0;


		} catch (Exception e) {
			Global.Error(Meg.Error020, e);
		}
	}
	private void showMenu(){
		// A new AppMenu is built only while AppMenu.isClose is set, so repeated taps do not stack
		// menus.
		if(AppMenu.isClose) {
			new AppMenu(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		showMenu();
		// Returning false keeps the system options menu hidden, so only the custom AppMenu
		// appears.
		return false;
	}

	public void executeSearch(){
		try{
			// Global state is cleared first, so on empty input checkFav sees currentID 0 and shows
			// the unselected star.
			Global.currentID=0;
			Global.isRightWord=false;
			Global.currentWord="";
			String strSearch=editInput.getText().toString().trim();
			if(!strSearch.equals("")) {
				// currentWord keeps the trimmed text as typed, and the favorite button compares
				// the edit field against it.
				Global.currentWord=strSearch;
				// The input is non-empty here, so substring(0,1) always has a character; for
				// example "hAUS" becomes "Haus".
				strSearch = strSearch.substring(0,1).toUpperCase() + strSearch.substring(1,strSearch.length()).toLowerCase();
				wordHold=Global.executeDictionary(strSearch);
				AdapterWord adapter= new AdapterWord(wordHold);
				listWord.setAdapter(adapter);
				if(!strSearch.equals("") && wordHold[0]==null){
					if(Setting.IsSpelling){
						correctHold=Global.CorrectDictionary(strSearch);
						AdapterWord adapter2= new AdapterWord(correctHold);
						// Suggestions are listed against the raw edit text, not the recased
						// strSearch.
						if(correctHold[0]!=null) Global.showList(adapter2,editInput.getText().toString());
						else
							Toast.makeText(Global.act, " Not Found ", Toast.LENGTH_SHORT).show();
					}
					else
						Toast.makeText(Global.act, " Not Found ", Toast.LENGTH_SHORT).show();

				}else{    				
					// isRightWord decides the isCheckOnline flag: false when it is set, true
					// otherwise.
					if(Global.isRightWord)
						speakOutMain(strSearch,false);
					else                   			
						speakOutMain(strSearch,true);
				}
			}
			// The star refresh and the counter run even when the input was empty.
			checkFav();
			searchCount+=1;
			// showProgram resets searchCount to 0, so the interstitial is requested only on the
			// second search. The counter keeps growing after that, so later searches never trigger
			// it again.
			if(searchCount==2) showAdmobThread();
		}catch(Exception e){
			Global.Error(Meg.Error021, e);
		}  
	}
	public void checkFav(){
		// The unselected image is set first, so it remains unless the current entry is found in
		// favorites.
		imageFav.setImageResource(R.drawable.but_fav_false);
		if(Global.currentID>0){
			int selectTable = 0;
			// Table 0 is used when isRightWord is set, table 1 otherwise; setFAV below uses the
			// same choice.
			if(!Global.isRightWord) selectTable = 1;
			if(Global.isFAV(Global.currentID,selectTable)) imageFav.setImageResource(R.drawable.but_fav_true);
		}
	}

	private class menu_click implements View.OnClickListener {
		public void onClick(View v) {
			showMenu();            	           		
		}
	}
	
	private class Edit_Search implements TextView.OnEditorActionListener {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			boolean handled = false;
			// Only the search action is consumed; other actions return false and keep their
			// default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				executeSearch();
				handled = true;
			}
			return handled;
		}
	}

	private class button_clicker implements View.OnClickListener {
		public void onClick(View v) {
			// Every view given this listener in startSetting has an Integer tag, so the unboxing
			// cast holds.
			int id=(Integer) v.getTag();
			// Showing favorites is the one action that works with an empty input field.
			if(id==showFavID){
				if(!Global.searchFav()) Global.showMessage(Global.lang.getLang("There is no favorite"));
			}else{
				String strWord=editInput.getText().toString().trim();
				if(strWord.equals("")){
					Global.showMessage(Global.lang.getLang("Please make sure you entered the word"));
				}else{
					if(id==speakerID){
						if(Global.isRightWord)
							speakOutMain(strWord,false);
						else                   			
							speakOutMain(strWord,true);
					}else if(id==exampleID){
						if(!More.searchWord(strWord,More.exampleID,"Example")) Global.showMessage(Global.lang.getLang("There are no examples of the word"));
					}else if(id==conversationID){
						if(!More.searchWord(strWord,More.conversationID,"Conversation")) Global.showMessage(Global.lang.getLang("There is no conversation about the word sentences"));
					}else if(id==searchID){
						executeSearch();
					}else if(id==favID){
						// If nothing has been searched yet or the text changed since the last
						// search, the tap only runs a search. For example, after searching "Haus"
						// and editing the field to "Hause", the first tap searches and a second
						// tap toggles the favorite.
						if(Global.currentID==0 || !Global.currentWord.equals(strWord)){
							executeSearch();
						}else{
							if (Global.currentID > 0) {
								int selectTable = 0;
								if (!Global.isRightWord)
									selectTable = 1;
								Global.setFAV(Global.currentID, selectTable);
								// Refreshes the star so it reflects the toggle just made.
								checkFav();
							}
						}
					}
					
				}				
			}
		}
	}
	/**
	 * Has the View-parameter signature a layout's android:onClick attribute calls.
	 */
	public void clickSearch(View v){
		executeSearch();
	}
	public void moreApp(){
		new ArbMoreOnline(this, "golden");
	}


	public void speakOutMain(String text,boolean isCheckOnline){
		// Speech happens only while Setting.IsSpeak is on.
		if(Setting.IsSpeak) speakOut(text,isCheckOnline);
	}

	private boolean doubleBackToExitPressedOnce=false;
	@Override
	public void onBackPressed() {
	    // The first press arms the flag and shows a toast; a second press within 2000 ms calls
	    // closeAll, otherwise the posted Runnable disarms it.
	    if (doubleBackToExitPressedOnce) {
	    	closeAll();
	    }else{
	    	doubleBackToExitPressedOnce=true;
			Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce=false;
				}
			}, 2000);	    	
	    }
	}


}
