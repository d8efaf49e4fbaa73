/*
 * Follows a first start and a later one. startFresh empties Setting.Version, so MainAds builds the
 * database from its raw files, stores Global.versionUpdate and opens HelpActivity. A plain
 * AppRun.start afterwards finds the stored version and does neither.
 */
package net.bridanor.dictionarydeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

	@Test
	public void firstStartBuildsTheDatabaseAndShowsHelpThenLaterStartsSkipBoth() throws Exception {
		MainAds act = AppRun.startFresh();
		// A fresh build holds 36 Latin, 35 Arabic and 38 Relation rows, and the version is stored
		// in the preferences named after the app.
		assertEquals(36, Global.con.getCount("Latin", ""));
		assertEquals(35, Global.con.getCount("Arabic", ""));
		assertEquals(38, Global.con.getCount("Relation", ""));
		assertEquals(Global.versionUpdate, RuntimeEnvironment.getApplication()
				.getSharedPreferences(act.getString(R.string.app_name), Context.MODE_PRIVATE)
				.getString("Version", ""));
		Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

		// a second start finds the stored version: no build, no help
		Global.con.execute("insert into Latin (id, word) values (99, 'marker')");
		// The marker row survives only if the database is not rebuilt, so 37 rows prove the build
		// was skipped. No help activity is queued either.
		AppRun.start();
		assertEquals(37, Global.con.getCount("Latin", ""));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(Global.OpenConnection());
	}
}
