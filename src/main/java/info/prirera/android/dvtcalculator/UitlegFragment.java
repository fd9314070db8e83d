package info.prirera.android.dvtcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UitlegFragment extends Fragment {
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Doe de layout met de uitleg op het scherm
		return inflater.inflate(R.layout.fragment_uitleg, container, false);
	}

}
