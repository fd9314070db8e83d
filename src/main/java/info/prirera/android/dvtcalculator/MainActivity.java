/*
 * Hosts the app's screens in one container. On a fresh start, onCreate puts the calculator there.
 * The options menu either swaps in the calculator, Wells, YEARS or literature fragment through
 * toon, or starts InfoActivity as its own activity. Each menu choice builds a new fragment
 * instance, so the chosen screen starts from its layout defaults rather than earlier answers.
 */
package info.prirera.android.dvtcalculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Na herstel zet de FragmentManager het getoonde fragment zelf terug
		if (savedInstanceState == null) {
			toon(new CalculatorFragment());
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_calculator:
			toon(new CalculatorFragment());
			return true;
		case R.id.menu_wells:
			toon(new WellsFragment());
			return true;
		case R.id.menu_years:
			toon(new YEARSFragment());
			return true;
		case R.id.menu_literatuur:
			toon(new LiteratuurFragment());
			return true;
		case R.id.menu_info:
			startActivity(new Intent(this, InfoActivity.class));
			return true;
		}
		// Items not handled above go to the base class, which leaves the menu event unconsumed.
		return super.onOptionsItemSelected(item);
	}
	
	// Vervang het getoonde scherm door het gekozen fragment
	private void toon(Fragment fragment) {
		// The replacement is not added to the back stack, so Back does not step through earlier
		// screens.
		getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

}
