/*
 * Shows the info screen by turning an HTML string resource into styled text with tappable links,
 * and turns on the action bar's up button.
 */
package info.prirera.android.dvtcalculator;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class InfoActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		// Adjust text
		TextView info = (TextView) findViewById(R.id.tvInfo);
		info.setText(Html.fromHtml(getString(R.string.tvInfo)));
		// Html.fromHtml only styles the links; this movement method makes them respond to taps.
		info.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Toon action bar terugknop op
		getActionBar().setDisplayHomeAsUpEnabled(true);	

	}
	
}
