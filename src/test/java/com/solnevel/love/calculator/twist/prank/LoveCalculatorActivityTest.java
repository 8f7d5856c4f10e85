/*
 * Robolectric tests that drive LoveCalculatorActivity through its views and dialogs. The helpers
 * start a fresh activity, read the most recently shown alert dialog, and type both names before
 * handing back the image button to click or long-click. A result's score band is identified by
 * reflecting over the private phrase table. Most tests count ShadowDialog.getShownDialogs() before
 * and after an action, which proves that it opened exactly one dialog, or none.
 */
package com.solnevel.love.calculator.twist.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoveCalculatorActivityTest {

	private static LoveCalculatorActivity launch() {
		// setup() runs the activity through create, start and resume, so the views are visible and
		// the start-up help dialog is already showing when this returns.
		return Robolectric.buildActivity(LoveCalculatorActivity.class).setup().get();
	}

	private static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		return shadowOf(latest()).getMessage().toString();
	}

	private static View typeNames(LoveCalculatorActivity activity, String first, String second) {
		((EditText) activity.findViewById(R.id.editTextFirstName)).setText(first);
		((EditText) activity.findViewById(R.id.editTextSecondName)).setText(second);
		// The button is returned unclicked so each caller can choose performClick or
		// performLongClick.
		return activity.findViewById(R.id.imageViewButton);
	}

	/** The score band whose phrase closes the message. */
	private static int phraseRow(String message) throws Exception {
		// resultPhrases is read as a static field (get(null)), with each row being a score band
		// and row 0 the highest.
		Field field = LoveCalculatorActivity.class.getDeclaredField("resultPhrases");
		field.setAccessible(true);
		String[][] phrases = (String[][]) field.get(null);
		// Each row is tried with seven phrase pairs at indexes 0,2,…,12, joined by a space and
		// expected after a blank line at the end of the message, so every row needs at least 14
		// entries; the first matching row wins, and -1 means no band matched.
		for (int row = 0; row < phrases.length; row++)
			for (int i = 0; i < 14; i += 2)
				if (message.endsWith("\n\n" + phrases[row][i] + " " + phrases[row][i + 1]))
					return row;
		return -1;
	}

	@Test
	public void startShowsMainScreenAndHelp() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// get(0) assumes the manifest's first launcher match is this activity, and it throws if no
		// launcher is declared.
		assertEquals(LoveCalculatorActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name);
		LoveCalculatorActivity activity = launch();
		assertTrue(activity.findViewById(R.id.editTextFirstName).isShown());
		assertTrue(activity.findViewById(R.id.editTextSecondName).isShown());
		assertTrue(activity.findViewById(R.id.imageViewButton).isShown());

		AlertDialog help = latest();
		assertTrue(help.isShowing());
		// The help cannot be cancelled by back or outside taps, so button_ok is the way out.
		assertFalse(shadowOf(help).isCancelable());
		assertEquals(activity.getString(R.string.description),
				((TextView) help.findViewById(R.id.textViewMsg)).getText().toString());
		assertNotNull(help.findViewById(R.id.disable_dialog));
		assertNotNull(help.findViewById(R.id.button_ok));
	}

	@Test
	public void helpOkStoresTheCheckboxChoice() {
		launch();
		latest().findViewById(R.id.button_ok).performClick();
		assertFalse(latest().isShowing());
		// The count is taken after the dismissal so that only the next launch's dialogs are
		// measured.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals("not ticked: the help shows again", shown + 1, ShadowDialog.getShownDialogs().size());

		((CheckBox) latest().findViewById(R.id.disable_dialog)).setChecked(true);
		latest().findViewById(R.id.button_ok).performClick();
		shown = ShadowDialog.getShownDialogs().size();
		// A new instance in the same test sees the stored tick, so the choice outlives the
		// activity that saved it.
		launch();
		assertEquals("ticked: no help", shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tapScoresTheNames() throws Exception {
		LoveCalculatorActivity activity = launch();
		typeNames(activity, "AB", "CD").performClick();
		assertEquals("Love", shadowOf(latest()).getTitle().toString());
		// "AB" and "CD" score 44, as LovePercentageTest also checks, and 44 falls in the lowest
		// band, row 5 (below 50).
		assertTrue(message().startsWith("Love Between AB and CD has 44% of success\n\n"));
		assertEquals(5, phraseRow(message()));

		// Names that differ only in case and outer spaces are treated as one person and get the
		// self-love message instead of a band phrase.
		typeNames(activity, "Ann", " aNN ").performClick();
		assertEquals("Yep, everyone loves themselves... Ann has 55% of pure self love...", message());
	}

	@Test
	public void longPressForcesTheTopBand() throws Exception {
		LoveCalculatorActivity activity = launch();
		int shown = ShadowDialog.getShownDialogs().size();
		// The long press is consumed (true), opens one dialog, and reports 94% for the same names
		// a tap scores at 44, which lands in band 0.
		assertTrue(typeNames(activity, "AB", "CD").performLongClick());
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(message().startsWith("Love Between AB and CD has 94% of success\n\n"));
		assertEquals(0, phraseRow(message()));
	}

	@Test
	public void emptyNameAsksForBothNames() {
		LoveCalculatorActivity activity = launch();
		View second = activity.findViewById(R.id.editTextSecondName);
		// Focus is put on the second field first, so the later check on the first field proves the
		// activity moved focus to the empty field.
		second.requestFocus();
		int shown = ShadowDialog.getShownDialogs().size();
		typeNames(activity, "", "CD").performClick();
		assertNeedName(activity, shown);
		assertTrue(activity.findViewById(R.id.editTextFirstName).isFocused());

		shown = ShadowDialog.getShownDialogs().size();
		// The long-click path validates the names too, before it forces a score.
		assertTrue(typeNames(activity, "AB", "").performLongClick());
		assertNeedName(activity, shown);
		assertTrue(second.isFocused());
	}

	private static void assertNeedName(LoveCalculatorActivity activity, int shownBefore) {
		assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(activity.getString(R.string.needName), message());
		assertEquals(activity.getString(R.string.ok),
				latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void scoreBandsMeetAtTheirLimits() throws Exception {
		LoveCalculatorActivity activity = launch();
		// Setting the fields directly and calling showResult lets any percentage be tested without
		// finding names that produce it.
		activity.firstName = "AB";
		activity.secondName = "CD";
		// Both ends of each band are checked: 90 and above give row 0, then each ten-point span
		// down to 50 gives rows 1 to 4, and 49 drops to row 5.
		int[][] percentAndRow = {{90, 0}, {89, 1}, {80, 1}, {79, 2}, {70, 2}, {69, 3}, {60, 3}, {59, 4}, {50, 4}, {49, 5}};
		for (int[] pair : percentAndRow) {
			activity.showResult(pair[0]);
			assertEquals("band of " + pair[0], pair[1], phraseRow(message()));
		}
	}

	@Test
	public void leavingShowsTheOfferWall() {
		// The log is cleared first so only this activity's messages are searched.
		ShadowLog.clear();
		Robolectric.buildActivity(LoveCalculatorActivity.class).setup().destroy();
		assertTrue(ShadowLog.getLogsForTag("AppBrain").stream().anyMatch(log -> log.msg.equals("offer wall shown")));
		assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("cant ")));
	}
}
