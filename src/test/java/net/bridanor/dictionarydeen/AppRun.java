package net.bridanor.dictionarydeen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainAds as a fresh install would, and reads what its lists show. */
public abstract class AppRun {

	/**
	 * The second search asks for the interstitial, whose dialog is closed from a thread of its
	 * own after a wait: it must close before the next test resets the main looper.
	 */
	@After
	public void waitInterstitial() throws InterruptedException {
		if (Global.act != null && Global.act.searchCount >= 2) {
			Thread.sleep(500);
			idle(100);
		}
	}

	/** Puts back the statics a fresh process starts with, then starts MainAds to its main screen. */
	public static MainAds startFresh() throws Exception {
		return startFresh(false);
	}

	/** isMore turns on the example and conversation sentences, as the builds that have them do. */
	public static MainAds startFresh(boolean isMore) throws Exception {
		Setting.IndexLang = 0;
		Setting.IsSpelling = true;
		Setting.IsSpeak = true;
		Setting.isStartHelp = true;
		Setting.Version = "";
		Setting.IndexSize = 1;
		Setting.Rate = 10;
		Setting.IndexADS = 0;
		Setting.IndexMoreApp = 0;
		TypeApp.isExample = isMore;
		TypeApp.isConversation = isMore;
		Global.con = null;
		Field isStart = More.class.getDeclaredField("isStart");
		isStart.setAccessible(true);
		isStart.setBoolean(null, true);
		return start();
	}

	/** The last MainAds started, to take it through its life cycle. */
	public static ActivityController<MainAds> controller;

	/** Starts MainAds and waits until its main screen shows. */
	public static MainAds start() throws Exception {
		controller = Robolectric.buildActivity(MainAds.class).setup();
		MainAds act = controller.get();
		long end = System.currentTimeMillis() + 20000;
		while (act.findViewById(R.id.include_main).getVisibility() != View.VISIBLE) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the main screen did not show");
			idle(100);
			Thread.sleep(10);
		}
		return act;
	}

	/** Types word in the search box and sends it with the keyboard's search action. */
	public static void search(Main act, String word) {
		act.editInput.setText(word);
		act.editInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		idle(100);
	}

	public static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The texts of a list's rows, each bound through the adapter's own getView. */
	public static List<String> rows(ListView list, int textId) {
		List<String> res = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			res.add(((android.widget.TextView) row.findViewById(textId)).getText().toString());
		}
		return res;
	}
}
