package net.bridanor.dictionarydeen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches MainAds under Robolectric (its host here) as a fresh install,
 * lets the first-start database build finish, prints what the main screen shows and saves it as
 * target/main-screen.png. With -Dsearch=WORD the word is typed and searched first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		MainAds act = AppRun.startFresh();
		String word = System.getProperty("search", "");
		if (!word.equals(""))
			AppRun.search(act, word);
		View screen = act.getWindow().getDecorView();
		System.out.println("== main screen of " + act.getString(R.string.app_name));
		printTexts(screen);
		for (String table : new String[] { "Latin", "Arabic", "Relation" })
			System.out.println(table + " rows: " + Global.con.getCount(table, ""));
		Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/main-screen.png");
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView) {
			String kind = view instanceof EditText ? "box" : "text";
			System.out.println(kind + ": \"" + ((TextView) view).getText() + "\"");
		}
	}
}
