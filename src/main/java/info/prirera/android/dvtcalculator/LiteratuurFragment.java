/*
 * Fragment that inflates the literature layout and fills its text view from an HTML string
 * resource, with tappable links.
 */
package info.prirera.android.dvtcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LiteratuurFragment extends Fragment {
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Doe de layout op het scherm
		View rootView = inflater.inflate(R.layout.fragment_literatuur, container, false);
		TextView tvL = (TextView) rootView.findViewById(R.id.tvLiteratuur);
		// Html.fromHtml turns the markup in the resource into styled text, so tags show as
		// formatting rather than literal text.
		tvL.setText(Html.fromHtml(getString(R.string.tvLiteratuur)));
		// Maak de literatuur linkbaar
		tvL.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Inflated with attachToRoot false, so the fragment's container attaches this view itself.
		return rootView;
	}

}
