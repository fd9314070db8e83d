package info.prirera.android.dvtcalculator;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Decision screen: seven checkboxes add weighted points into score, and three yes/no radio pairs
 * each hold -1 (nothing chosen), 0 (the N button) or their constant (the A button). update()
 * builds the verdict, advice and colour from these fields, not from the widgets.
 */
public class CalculatorFragment extends Fragment implements View.OnClickListener {
	
	// Vaste punten voor zekerheid van criteria
	final static int man 		= 1;
	final static int oestrogeen = 1;
	final static int kanker 	= 1;
	final static int operatie 	= 1;
	final static int trauma 	= 1;
	final static int aders 		= 1;
	/**
	 * The only criterion worth 2 points; all checkboxes together give at most 1+1+1+1+1+1+2 = 8.
	 */
	final static int omvang 	= 2;
	/**
	 * These three are the values a chosen A button stores.
	 */
	final static int dimeer 	= 1;
	final static int echo 		= 1;
	final static int echo2 		= 1;

	// Criteria als membervar
	CheckBox 		geslacht, oestrogeenCB, kankerCB, operatieCB, traumaCB, adersCB, omvangCB;
	RadioButton 	dimeerRBN, dimeerRBA, echoRBN, echoRBA, echo2RBN, echo2RBA;
	RadioGroup 		dimeerRG, echoRG, echo2RG;
	Button 			reset;
	
	// Uitkomst als membervar
	TextView 		punt, beoordeling, advies;
	LinearLayout 	adviesDimeer, adviesEcho, adviesEcho2;
	
	private long calcId;
	
	// Toepasbare punten
	int score = 0;
	int scoreDimeer = 0;
	int scoreEcho = 0;
	int scoreEcho2 = 0;
	int manPl = 0;
	int oestrogeenPl = 0;
	int kankerPl = 0;
	int operatiePl = 0;
	int traumaPl = 0;
	int adersPl = 0;
	int omvangPl = 0;
	/**
	 * -1 marks an unanswered radio pair and update() treats it differently from 0, so the values
	 * set in reset() must match these.
	 */
	int dimeerPl = -1;
	int echoPl = -1;
	int echo2Pl = -1;
	

	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		
		// Controleer eerst op persistente gegevens en vul de waarden op
		if (savedInstanceState != null) {
			// Keys must match those written in onSaveInstanceState. A missing key reads as 0,
			// which update() takes as an N answer rather than as unanswered.
			calcId 			= savedInstanceState.getLong("calcId");
			score 			= savedInstanceState.getInt("score");
			scoreDimeer 	= savedInstanceState.getInt("scoreDimeer");
			scoreEcho 		= savedInstanceState.getInt("scoreEcho");
			scoreEcho2 		= savedInstanceState.getInt("scoreEcho2");
			manPl 			= savedInstanceState.getInt("manPl");
			oestrogeenPl 	= savedInstanceState.getInt("oestrogeenPl");
			kankerPl 		= savedInstanceState.getInt("kankerPl");
			operatiePl 		= savedInstanceState.getInt("operatiePl");
			traumaPl 		= savedInstanceState.getInt("traumaPl");
			adersPl 		= savedInstanceState.getInt("adersPl");
			omvangPl 		= savedInstanceState.getInt("omvangPl");
			dimeerPl 		= savedInstanceState.getInt("dimeerPl");
			echoPl 			= savedInstanceState.getInt("echoPl");
			echo2Pl 		= savedInstanceState.getInt("echo2Pl");
		}
 

		// Doe de layout op het scherm
		return inflater.inflate(R.layout.fragment_calculator, container,false);

	}
	
	
	
	
	/**
	 * Runs on every start, so views are looked up and listeners attached again each time, and a
	 * new UitlegFragment is placed whenever the frame exists and holds none yet.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
	
		// Controleer of er een detail frame is om informatie op te tonen
		final Fragment uitleg = new UitlegFragment();
		// The explanation frame is only present in some layouts; without it, or when it already
		// holds one, no child fragment is added. getView() is set here because onCreateView
		// returned the inflated layout.
		if (getView().findViewById(R.id.uitleg_frame) != null
				&& getChildFragmentManager().findFragmentById(R.id.uitleg_frame) == null) {

					// Definieer een nieuwe fragment transaction
					final FragmentTransaction detailTrans = getChildFragmentManager().beginTransaction();

					// Vervang het huidige fragment met het gekozen fragment
					detailTrans.replace(R.id.uitleg_frame, uitleg);

					// Maak het mogelijk om met 'back' naar de vorige fragment terug te keren
					detailTrans.addToBackStack(null);

					// Voeg een overgangs-animatie toe
					detailTrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

					// commit de actie
					detailTrans.commit();

		}
		
		// Pak de view op
		View view = getView();		

		// Als de view bestaat, controleer dan of deze ook te vinden is
		if (view != null) {
			 
			// Haal alle CheckBoxen op
			geslacht = (CheckBox) view.findViewById(R.id.cbGeslacht);
			geslacht.setOnClickListener(this);
			oestrogeenCB = (CheckBox) view.findViewById(R.id.cbOestrogeen);
			oestrogeenCB.setOnClickListener(this);
			kankerCB = (CheckBox) view.findViewById(R.id.cbKanker);
			kankerCB.setOnClickListener(this);
			operatieCB = (CheckBox) view.findViewById(R.id.cbOperatie);
			operatieCB.setOnClickListener(this);
			traumaCB = (CheckBox) view.findViewById(R.id.cbTrauma);
			traumaCB.setOnClickListener(this);
			adersCB = (CheckBox) view.findViewById(R.id.cbAders);
			adersCB.setOnClickListener(this);
			omvangCB = (CheckBox) view.findViewById(R.id.cbOmvang);
			omvangCB.setOnClickListener(this);
			
			// Haal alle RadioButtons op			
			dimeerRBN = (RadioButton) view.findViewById(R.id.rbDimeerN);
			dimeerRBN.setOnClickListener(this);
			dimeerRBA  = (RadioButton) view.findViewById(R.id.rbDimeerA);
			dimeerRBA.setOnClickListener(this);
			echoRBN = (RadioButton) view.findViewById(R.id.rbEchoN);
			echoRBN.setOnClickListener(this);
			echoRBA  = (RadioButton) view.findViewById(R.id.rbEchoA);
			echoRBA.setOnClickListener(this);
			echo2RBN = (RadioButton) view.findViewById(R.id.rbEcho2N);
			echo2RBN.setOnClickListener(this);
			echo2RBA  = (RadioButton) view.findViewById(R.id.rbEcho2A);
			echo2RBA.setOnClickListener(this);

			// Haal alle RadioGroups op
			dimeerRG = (RadioGroup) view.findViewById(R.id.rgDimeer);
			echoRG = (RadioGroup) view.findViewById(R.id.rgEcho);
			echo2RG = (RadioGroup) view.findViewById(R.id.rgEcho2);
			
			// Haal de reset knop op
			reset = (Button) view.findViewById(R.id.button);
			reset.setOnClickListener(this);

			// Koppel de beoordeling en het advies voor berekenen
			punt = (TextView) view.findViewById(R.id.tvPunt);
			beoordeling = (TextView) view.findViewById(R.id.tvBeoordeling);
			advies = (TextView) view.findViewById(R.id.tvAdvies);

			// Koppel de adviesdoosjes
			adviesDimeer = (LinearLayout) view.findViewById(R.id.llDimeer);
			adviesEcho = (LinearLayout) view.findViewById(R.id.llEcho);
			adviesEcho2 = (LinearLayout) view.findViewById(R.id.llEcho2);
			
			// Dien het eerste resultaat naar het scherm
			update(view);
			
		}
	}
	
	
	
	
	// Method om informatie te bewaren bij configuratiewissel
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		
		// Sla de persistente gegevens op
		savedInstanceState.putLong("calcId", calcId);	
		savedInstanceState.putInt("score", score);
		savedInstanceState.putInt("scoreDimeer", scoreDimeer);
		savedInstanceState.putInt("scoreEcho", scoreEcho);
		savedInstanceState.putInt("scoreEcho2", scoreEcho2);
		savedInstanceState.putInt("manPl", manPl);
		savedInstanceState.putInt("oestrogeenPl", oestrogeenPl);
		savedInstanceState.putInt("kankerPl", kankerPl);
		savedInstanceState.putInt("operatiePl", operatiePl);
		savedInstanceState.putInt("traumaPl", traumaPl);
		savedInstanceState.putInt("adersPl", adersPl);
		savedInstanceState.putInt("omvangPl", omvangPl);
		savedInstanceState.putInt("dimeerPl", dimeerPl);
		savedInstanceState.putInt("echoPl", echoPl);
		savedInstanceState.putInt("echo2Pl", echo2Pl);
		
	}

	
	

    /**
     * Clears both the widgets and the fields. The fields must return to their declared defaults,
     * since update() reads only the fields.
     */
    public void reset(View view) {
    	
          	// Maak de mainlayout een root om naar onderdelen te zoeken
			final View root = getView();

			if (root != null) {

        	// Haal alle CheckBoxen op
        	geslacht = (CheckBox) root.findViewById(R.id.cbGeslacht);
        	oestrogeenCB = (CheckBox) root.findViewById(R.id.cbOestrogeen);
        	kankerCB = (CheckBox) root.findViewById(R.id.cbKanker);
        	operatieCB = (CheckBox) root.findViewById(R.id.cbOperatie);
        	traumaCB = (CheckBox) root.findViewById(R.id.cbTrauma);
        	adersCB = (CheckBox) root.findViewById(R.id.cbAders);
        	omvangCB = (CheckBox) root.findViewById(R.id.cbOmvang);
        	
        	// Haal alle RadioButtons op
        	dimeerRBN = (RadioButton) root.findViewById(R.id.rbDimeerN);
        	dimeerRBA  = (RadioButton) root.findViewById(R.id.rbDimeerA);
        	echoRBN = (RadioButton) root.findViewById(R.id.rbEchoN);
        	echoRBA  = (RadioButton) root.findViewById(R.id.rbEchoA);
        	echo2RBN = (RadioButton) root.findViewById(R.id.rbEcho2N);
        	echo2RBA  = (RadioButton) root.findViewById(R.id.rbEcho2A);

           	// Koppel de beoordeling en het advies voor berekenen
        	punt = (TextView) root.findViewById(R.id.tvPunt);
        	beoordeling = (TextView) root.findViewById(R.id.tvBeoordeling);
        	advies = (TextView) root.findViewById(R.id.tvAdvies);

        	adviesDimeer = (LinearLayout) root.findViewById(R.id.llDimeer);
        	adviesEcho = (LinearLayout) root.findViewById(R.id.llEcho);
        	adviesEcho2 = (LinearLayout) root.findViewById(R.id.llEcho2);

        	// Zet alle CheckBoxes weer op 0
        	geslacht.setChecked(false);
        	oestrogeenCB.setChecked(false);
        	kankerCB.setChecked(false);
        	operatieCB.setChecked(false);
        	traumaCB.setChecked(false);
        	adersCB.setChecked(false);
        	omvangCB.setChecked(false);
        	
        	// Zet alle RadioGroups op niet geselecteerd; alleen clearCheck() wist ook de gekozen id
        	dimeerRG.clearCheck();
        	echoRG.clearCheck();
        	echo2RG.clearCheck();

        	// Zet alle score terug op 0
        	score = 0;
        	scoreDimeer = 0;
        	scoreEcho = 0;
        	scoreEcho2 = 0;
        	manPl = 0;
        	oestrogeenPl = 0;
        	kankerPl = 0;
        	operatiePl = 0;
        	traumaPl = 0;
        	adersPl = 0;
        	omvangPl = 0;
        	// Back to unanswered, matching the declarations.
        	dimeerPl = -1;
        	echoPl = -1;
        	echo2Pl = -1;
        	
        	// Update het resultaat na de reset
        	update(root);

			}

    }




	
    // Deze methode werkt de beoordeling en het scherm bij
	public void update(View view) {

		// Pak de view op
		View root = getView();

		// Als de view bestaat, controleer dan of deze ook te vinden is
		if (root != null) {

			// Koppel de beoordeling en het advies voor berekenen
			punt = (TextView) root.findViewById(R.id.tvPunt);
			beoordeling = (TextView) root.findViewById(R.id.tvBeoordeling);
			advies = (TextView) root.findViewById(R.id.tvAdvies);

			adviesDimeer = (LinearLayout) root.findViewById(R.id.llDimeer);
			adviesEcho = (LinearLayout) root.findViewById(R.id.llEcho);
			adviesEcho2 = (LinearLayout) root.findViewById(R.id.llEcho2);

			// Bereken de score
			score = manPl + oestrogeenPl + kankerPl + operatiePl + traumaPl
					+ adersPl + omvangPl;
			scoreDimeer = dimeerPl;
			scoreEcho = echoPl;
			scoreEcho2 = echo2Pl;
			
			// Geef de score door aan de punt
			punt.setText(Integer.toString(score));

			// Verberg de adviesdoosjes
			adviesDimeer.setVisibility(View.INVISIBLE);
			adviesEcho.setVisibility(View.INVISIBLE);
			adviesEcho2.setVisibility(View.INVISIBLE);

			// Kijk in welke categorie deze score past en geef entsprechend
			// advies
			// Satt welche Kategorie verhört diese Punktzahl und erzeuge
			// enstpechend Beratung.
			if (score <= 3) {
				adviesDimeer.setVisibility(View.VISIBLE);
				adviesEcho.setVisibility(View.INVISIBLE);
				adviesEcho2.setVisibility(View.INVISIBLE);
				// No dimeer answer yet: neutral white, with only the dimeer box shown.
				if (scoreDimeer == -1) {
					beoordeling.setText(R.string.pt0min);
					advies.setText(R.string.pt0mina);
					setColor(root, "wit"); // Set Background white
				} else if (scoreDimeer == 0) {
					beoordeling.setText(R.string.pt3min);
					advies.setText(R.string.pt3mina);
					setColor(root, "groen"); // Set Background green
				} else {
					adviesDimeer.setVisibility(View.VISIBLE);
					adviesEcho.setVisibility(View.VISIBLE);
					adviesEcho2.setVisibility(View.INVISIBLE);
					if (scoreEcho == -1) {
						beoordeling.setText(R.string.pt3minechomin);
						advies.setText(R.string.pt4plusa);
						setColor(root, "wit"); // Set Background white
					} else if (scoreEcho == 0 && scoreEcho2 == -1) {
						adviesEcho2.setVisibility(View.VISIBLE);
						beoordeling.setText(R.string.pt3minechomin);
						advies.setText(R.string.pt3minechomina);
						setColor(root, "oranje"); // Set Background orange
					} else if (scoreEcho == 0 && scoreEcho2 == 0) {
						adviesEcho2.setVisibility(View.VISIBLE);
						beoordeling.setText(R.string.pt3minechomin);
						advies.setText(R.string.pt3mina);
						setColor(root, "groen"); // Set Background green
					} else if (scoreEcho == 0 && scoreEcho2 == echo2) {
						adviesEcho2.setVisibility(View.VISIBLE);
						beoordeling.setText(R.string.pt4plusechoplus);
						advies.setText(R.string.pt4plusechoplusa);
						setColor(root, "rood"); // Set Background red
					} else {
						beoordeling.setText(R.string.pt4plusechoplus);
						advies.setText(R.string.pt4plusechoplusa);
						setColor(root, "rood"); // Set Background red
					}
				}
			} else {
				adviesDimeer.setVisibility(View.INVISIBLE);
				adviesEcho.setVisibility(View.VISIBLE);
				adviesEcho2.setVisibility(View.INVISIBLE);
				if (scoreEcho == -1) {
					beoordeling.setText(R.string.pt4plus);
					advies.setText(R.string.pt4plusa);
					setColor(root, "wit"); // Set Background white
				} else if (scoreEcho == 0 && scoreEcho2 == -1) {
					adviesEcho2.setVisibility(View.VISIBLE);
					beoordeling.setText(R.string.pt3minechomin);
					advies.setText(R.string.pt3minechomina);
					setColor(root, "oranje"); // Set Background orange
				} else if (scoreEcho == 0 && scoreEcho2 == 0) {
					adviesEcho2.setVisibility(View.VISIBLE);
					beoordeling.setText(R.string.pt3minechomin);
					advies.setText(R.string.pt3mina);
					setColor(root, "groen"); // Set Background green
				} else if (scoreEcho == 0 && scoreEcho2 == echo2) {
					adviesEcho2.setVisibility(View.VISIBLE);
					beoordeling.setText(R.string.pt4plusechoplus);
					advies.setText(R.string.pt4plusechoplusa);
					setColor(root, "rood"); // Set Background red
				} else {
					beoordeling.setText(R.string.pt4plusechoplus);
					advies.setText(R.string.pt4plusechoplusa);
					setColor(root, "rood"); // Set Background red
				}
			}
		}

	}

	// Deze methode zorgt voor het weergeven van de eindbeoordeling
	// This method sets the final evaluation
	private void setColor(View view, String color) {
		
		// Pak de view op
		View root = getView();
		
		if (root != null) {

			// Koppel de beoordeling en het advies voor berekenen
			beoordeling = (TextView) root.findViewById(R.id.tvBeoordeling);
			advies = (TextView) root.findViewById(R.id.tvAdvies);

			// Kies de kleur en reageer dan
			switch (color) {
			case "wit":
				beoordeling.setBackgroundColor(getResources().getColor(
						android.R.color.white));
				advies.setBackgroundColor(getResources().getColor(android.R.color.white));
				break;
			case "groen":
				beoordeling.setBackgroundColor(getResources().getColor(
						android.R.color.holo_green_light));
				advies.setBackgroundColor(getResources()
						.getColor(android.R.color.holo_green_light));
				break;
			case "oranje":
				beoordeling.setBackgroundColor(getResources().getColor(
						android.R.color.holo_orange_light));
				advies.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
				break;
			case "rood":
				beoordeling.setBackgroundColor(getResources().getColor(
						android.R.color.holo_red_light));
				advies.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
				break;
			}
		}
	}

	//
	// UI CHECKBOX ONCHECKED method starts here
	//
	@Override
	public void onClick(View view) {
		
			// Maak de mainlayout een root om naar onderdelen te zoeken
			final View root = getView();
			
			// Als er geen root is, reageer dan niet
			if (root == null) return;

			// Haal alle CheckBoxen op
			geslacht = (CheckBox) root.findViewById(R.id.cbGeslacht);
			oestrogeenCB = (CheckBox) root.findViewById(R.id.cbOestrogeen);
			kankerCB = (CheckBox) root.findViewById(R.id.cbKanker);
			operatieCB = (CheckBox) root.findViewById(R.id.cbOperatie);
			traumaCB = (CheckBox) root.findViewById(R.id.cbTrauma);
			adersCB = (CheckBox) root.findViewById(R.id.cbAders);
			omvangCB = (CheckBox) root.findViewById(R.id.cbOmvang);

			// Haal alle RadioButtons op
			dimeerRBN = (RadioButton) root.findViewById(R.id.rbDimeerN);
			dimeerRBA = (RadioButton) root.findViewById(R.id.rbDimeerA);
			echoRBN = (RadioButton) root.findViewById(R.id.rbEchoN);
			echoRBA = (RadioButton) root.findViewById(R.id.rbEchoA);
			echo2RBN = (RadioButton) root.findViewById(R.id.rbEcho2N);
			echo2RBA = (RadioButton) root.findViewById(R.id.rbEcho2A);

			// Apply Radio Buttons for scores
			int intDimeerRGChecked = dimeerRG.getCheckedRadioButtonId();
			int intEchoRGChecked = echoRG.getCheckedRadioButtonId();
			int intEcho2RGChecked = echo2RG.getCheckedRadioButtonId();

			if (intDimeerRGChecked == dimeerRBA.getId()) {
				dimeerPl = dimeer;
			} else if (intDimeerRGChecked == dimeerRBN.getId()) {
				dimeerPl = 0;
			} else {
				dimeerPl = -1;
			}
			if (intEchoRGChecked == echoRBA.getId()) {
				echoPl = echo;
			} else if (intEchoRGChecked == echoRBN.getId()) {
				echoPl = 0;
			} else {
				echoPl = -1;
			}
			if (intEcho2RGChecked == echo2RBA.getId()) {
				echo2Pl = echo2;
			} else if (intEcho2RGChecked == echo2RBN.getId()) {
				echo2Pl = 0;
			} else {
				echo2Pl = -1;
			}

			// Apply the score of CheckBoxes
			switch (view.getId()) {
			case R.id.rbDimeerN:
				if (dimeerRBN.isChecked()) {
					dimeerPl = 0;
				} else if (dimeerRBA.isChecked()) {
					dimeerPl = dimeer;
				} else if (!dimeerRBA.isChecked() && !dimeerRBN.isChecked()) {
					dimeerPl = -1;
				}
				break;
			case R.id.rbDimeerA:
				if (dimeerRBA.isChecked()) {
					dimeerPl = dimeer;
				} else if (dimeerRBN.isChecked()) {
					dimeerPl = 0;
				} else if (!dimeerRBA.isChecked() && !dimeerRBN.isChecked()) {
					dimeerPl = -1;
				}
				break;

			case R.id.rbEchoN:
				if (echoRBN.isChecked()) {
					echoPl = 0;
				} else if (echoRBA.isChecked()) {
					echoPl = echo;
				} else if (!echoRBN.isChecked() && !echoRBA.isChecked()) {
					echoPl = -1;
				}
				break;
			case R.id.rbEchoA:
				if (echoRBA.isChecked()) {
					echoPl = echo;
				} else if (echoRBN.isChecked()) {
					echoPl = 0;
				} else if (!echoRBN.isChecked() && !echoRBA.isChecked()) {
					echoPl = -1;
				}
				break;

			case R.id.rbEcho2N:
				if (echo2RBN.isChecked()) {
					echo2Pl = 0;
				} else if (echo2RBA.isChecked()) {
					echo2Pl = echo2;
				} else if (!echo2RBN.isChecked() && !echo2RBA.isChecked()) {
					echo2Pl = -1;
				}
				break;
			case R.id.rbEcho2A:
				if (echo2RBA.isChecked()) {
					echo2Pl = echo2;
				} else if (echo2RBN.isChecked()) {
					echo2Pl = 0;
				} else if (!echo2RBA.isChecked() && !echo2RBN.isChecked()) {
					echo2Pl = -1;
				}
				break;

			case R.id.cbGeslacht:
				if (geslacht.isChecked()) {
					manPl = man;
				} else
					manPl = 0;
				break;

			case R.id.cbOestrogeen:
				if (oestrogeenCB.isChecked()) {
					oestrogeenPl = oestrogeen;
				} else
					oestrogeenPl = 0;
				break;

			case R.id.cbKanker:
				if (kankerCB.isChecked()) {
					kankerPl = kanker;
				} else
					kankerPl = 0;

				break;
			case R.id.cbOperatie:
				if (operatieCB.isChecked()) {
					operatiePl = operatie;
				} else
					operatiePl = 0;
				break;

			case R.id.cbTrauma:
				if (traumaCB.isChecked()) {
					traumaPl = trauma;
				} else
					traumaPl = 0;
				break;

			case R.id.cbAders:
				if (adersCB.isChecked()) {
					adersPl = aders;
				} else
					adersPl = 0;
				break;

			case R.id.cbOmvang:
				if (omvangCB.isChecked()) {
					omvangPl = omvang;
				} else
					omvangPl = 0;
				break;
				
			// reset() clears widgets and fields; control then runs on into default, which only
			// breaks, and update() below redraws from the cleared fields.
			case R.id.button:
				reset(view);

			default:
				break;
			}
			
			// Update the Screen
			update(view);
		}
		
}
