package net.bridanor.dictionarydeen;

import android.app.Activity;
import android.content.Intent;

import com.bridanor.argstandard.ArgAbout;
import com.dalvevex.arbmenu.ArbMenu;
import com.dalvevex.arbstandard.ArbInternet;

/**
 * Builds the app's options menu. startMenu adds the rows in display order, with labels looked up
 * through Global.lang. clickMenu maps the selected row's id to its action: showing favourites,
 * opening Setting, more apps, rating or sharing, the about screen, or closing the app.
 */
public class AppMenu extends ArbMenu { 
	
	public static boolean isClose = true;
	
	/**
	 * These ids link each row added in startMenu to its branch in clickMenu, so each must stay
	 * distinct.
	 */
	private final int moreAppID = 1 ;
	private final int favID = 2 ;
	private final int aboutID = 3 ;
	private final int exitID = 4 ;
	private final int settingID = 5 ;
	private final int ratingAppID = 6 ;
	private final int shareAppID = 8 ;
	
	public AppMenu(Activity activity) {
		super(activity);
	}
	
	@Override
	public void startMenu() {
		addRow(favID, Global.lang.getLang("Fav"));
		addRow(settingID, Global.lang.getLang("Setting"));
		addRow(moreAppID, Global.lang.getLang("More App"));
		addRow(ratingAppID, Global.lang.getLang("Rating App")); 
		addRow(shareAppID, Global.lang.getLang("Share App"));
		addRow(aboutID, Global.lang.getLang("About"));
		addRow(exitID, Global.lang.getLang("Exit"));
	}

	@Override
	public void clickMenu(int id) {
		if(id == favID)
			{ 
			// The translated notice is shown only when searchFav returns false.
			if (Global.searchFav() == false)  Global.showMessage( Global.lang.getLang("There is no favorite")); }
		else if (id == settingID ) Global.act.startActivity(new Intent(Global.act, Setting.class));		
		else if (id == moreAppID) Global.act.moreApp();							
		else if (id == ratingAppID) ArbInternet.reatingApp(Global.act);	
		else if (id == shareAppID) ArbInternet.shareApp(Global.act);	
		else if (id == aboutID) {
			ArgAbout about = new ArgAbout();
			about.Execute(Global.act);
		}
		else if (id == exitID) Global.act.closeAll();					
}
	
	
	 		 	
}
