/*
 * Drives the app under Robolectric as a user would. Each test launches from the package's launcher
 * intent, so that intent must resolve to MainActivity, and then acts through menu and click.
 * Results are read with assertCalculator, assertWells and assertLinks, which all go through text.
 * After a menu click, menu idles the main looper because fragment transactions commit
 * asynchronously; click needs no idle since its listener runs at once.
 */
package info.prirera.android.dvtcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app as a user runs it: MainActivity from the manifest's launcher, then its menu and screens. */
@RunWith(RobolectricTestRunner.class)
public class DvtCalculatorTest {

	/**
	 * Kept so a test can pause, resume or recreate the same activity; activity must be reassigned
	 * after a recreate.
	 */
	private ActivityController<MainActivity> controller;
	private Activity activity;

	@Before
	public void start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() takes the activity through create, start and resume to visible, and the tests
		// read the start screen right after it.
		controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		activity = controller.get();
	}

	@Test
	public void startsOnTheCalculator() {
		assertCalculator("0", R.string.pt0min, R.string.pt0mina, true, false, false);
		// Printing starts at the container, so the action bar and menu are not part of the output.
		print(activity.findViewById(R.id.container), "");
	}

	@Test
	public void menuOpensEveryScreen() {
		menu(R.id.menu_wells);
		assertEquals("0", text(R.id.tvPuntW));
		menu(R.id.menu_years);
		assertEquals(activity.getString(R.string.uitleg), text(R.id.uitleg_frame));
		// Leaving the app and coming back keeps a single explanation
		controller.pause().stop().start().resume();
		// Runs anything posted during the resume before the child back stack is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.getFragmentManager().findFragmentById(R.id.container)
				.getChildFragmentManager().getBackStackEntryCount());
		menu(R.id.menu_literatuur);
		assertLinks(activity, R.id.tvLiteratuur);
		menu(R.id.menu_calculator);
		assertEquals("0", text(R.id.tvPunt));
		// The info item changes no fragment; it only records a started intent, which
		// getNextStartedActivity returns.
		menu(R.id.menu_info);
		assertEquals(InfoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lowScoreGoesThroughDimeerAndBothEchos() {
		// Two boxes bring the score to 3, yet the band texts stay at the start values until the
		// llDimeer row is answered.
		click(R.id.cbGeslacht);
		click(R.id.cbOmvang);
		assertCalculator("3", R.string.pt0min, R.string.pt0mina, true, false, false);
		click(R.id.rbDimeerN);
		assertCalculator("3", R.string.pt3min, R.string.pt3mina, true, false, false);
		click(R.id.rbDimeerA);
		// Answering rbDimeerA opens llEcho and changes both texts; the score itself stays 3
		// through the rest of this test.
		assertCalculator("3", R.string.pt3minechomin, R.string.pt4plusa, true, true, false);
		click(R.id.rbEchoN);
		assertCalculator("3", R.string.pt3minechomin, R.string.pt3minechomina, true, true, true);
		click(R.id.rbEcho2N);
		assertCalculator("3", R.string.pt3minechomin, R.string.pt3mina, true, true, true);
		click(R.id.rbEcho2A);
		assertCalculator("3", R.string.pt4plusechoplus, R.string.pt4plusechoplusa, true, true, true);
	}

	@Test
	public void highScoreGoesStraightToEcho() {
		click(R.id.cbOmvang);
		click(R.id.cbKanker);
		click(R.id.cbOperatie);
		// With a score of 4, llDimeer is hidden and llEcho is shown without a D-dimer answer.
		assertCalculator("4", R.string.pt4plus, R.string.pt4plusa, false, true, false);
		click(R.id.rbEchoA);
		assertCalculator("4", R.string.pt4plusechoplus, R.string.pt4plusechoplusa, false, true, false);
	}

	@Test
	public void resetClearsTheAnswers() {
		click(R.id.cbOmvang);
		click(R.id.rbDimeerA);
		click(R.id.button);
		assertFalse(((CheckBox) activity.findViewById(R.id.cbOmvang)).isChecked());
		// cbGeslacht alone scores 1 here, against 3 with cbOmvang in the low-score test, so the
		// reset left no points from the earlier cbOmvang.
		click(R.id.cbGeslacht);
		assertCalculator("1", R.string.pt0min, R.string.pt0mina, true, false, false);
	}

	@Test
	public void wellsShowsThreeBandsAndResets() {
		menu(R.id.menu_wells);
		click(R.id.cbKankerW);
		assertWells("1", R.string.pt12, R.string.pt12a);
		click(R.id.cbPijnW);
		click(R.id.cbOedeemW);
		assertWells("3", R.string.pt3plus, R.string.pt3plusa);
		// Checking cbAlternatiefW and clearing cbPijnW bring 3 down to 0, the lowest band.
		click(R.id.cbAlternatiefW);
		click(R.id.cbPijnW);
		assertWells("0", R.string.pt0min, R.string.pt0mina);
		click(R.id.buttonW);
		assertFalse(((CheckBox) activity.findViewById(R.id.cbKankerW)).isChecked());
		click(R.id.cbZwellingW);
		assertWells("1", R.string.pt12, R.string.pt12a);
	}

	@Test
	public void infoShowsLinksAndGoesUp() {
		menu(R.id.menu_info);
		Intent info = shadowOf(activity).getNextStartedActivity();
		// The info screen is built from the recorded intent, because Robolectric does not start it
		// from the first activity.
		Activity infoActivity = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
		assertLinks(infoActivity, R.id.tvInfo);
		// Up is handled by navigating to the manifest's parent
		assertTrue(shadowOf(infoActivity).clickMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(),
				infoActivity.getParentActivityIntent().getComponent().getClassName());
	}

	@Test
	public void calculationSurvivesRecreate() {
		click(R.id.cbOmvang);
		click(R.id.cbAders);
		click(R.id.cbTrauma);
		click(R.id.rbEchoN);
		// recreate destroys the old instance, so later lookups must use the new one.
		activity = controller.recreate().get();
		assertCalculator("4", R.string.pt3minechomin, R.string.pt3minechomina, false, true, true);
		// Unchecking cbTrauma drops the restored 4 to 3, showing that the rebuilt screen still
		// reacts and hides the echo rows again.
		click(R.id.cbTrauma);
		assertCalculator("3", R.string.pt0min, R.string.pt0mina, true, false, false);
	}

	private void assertCalculator(String punt, int beoordeling, int advies,
			boolean dimeer, boolean echo, boolean echo2) {
		assertEquals(punt, text(R.id.tvPunt));
		assertEquals(activity.getString(beoordeling), text(R.id.tvBeoordeling));
		assertEquals(activity.getString(advies), text(R.id.tvAdvies));
		// isShown also needs every ancestor visible, so a row inside a hidden parent counts as
		// hidden.
		assertEquals(dimeer, activity.findViewById(R.id.llDimeer).isShown());
		assertEquals(echo, activity.findViewById(R.id.llEcho).isShown());
		assertEquals(echo2, activity.findViewById(R.id.llEcho2).isShown());
	}

	private void assertWells(String punt, int percentage, int toelichting) {
		assertEquals(punt, text(R.id.tvPuntW));
		assertEquals(activity.getString(percentage), text(R.id.tvPercentageW));
		assertEquals(activity.getString(toelichting), text(R.id.tvToelichtW));
	}

	private static void assertLinks(Activity activity, int id) {
		TextView view = activity.findViewById(id);
		assertTrue(view.isShown());
		// At least one URLSpan plus a LinkMovementMethod are both needed for the links to respond
		// to taps.
		assertTrue(((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class).length > 0);
		assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		// performClick returns false when no click listener ran, so each clicked view must have
		// one attached.
		assertTrue(activity.findViewById(id).performClick());
	}

	/** The text shown by the view with this id, or by the first TextView inside it. */
	private String text(int id) {
		View view = activity.findViewById(id);
		// Descends through first children only. For a layout whose first child is a TextView, that
		// text is returned; a first leaf that is not a TextView, or an empty group, makes the cast
		// or getText fail.
		while (view instanceof ViewGroup) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		return ((TextView) view).getText().toString();
	}

	/** Prints what the screen shows, so that the start command lets a reader see the app. */
	private static void print(View view, String indent) {
		// Hidden views are skipped together with their whole subtree.
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			boolean checked = view instanceof CheckBox && ((CheckBox) view).isChecked();
			// Checked boxes get an "[x] " prefix, and each nesting level adds two spaces of
			// indent.
			System.out.println(indent + (checked ? "[x] " : "") + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
