/*
 * Runs a checklist score calculator: nine checkboxes each carry a fixed weight, and the shown
 * total, a coloured band text and an advice text follow from the sum of the checked weights.
 * Clicks on the checkboxes and the reset button all come to onClick, which sets that criterion's
 * point field to its weight or to 0 and then calls update to re-sum and repaint. The point fields
 * survive recreation through onSaveInstanceState and onCreateView, and onStart repaints from them.
 * On start an explanation child fragment is placed into an optional container.
 */
package info.prirera.android.dvtcalculator;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class WellsFragment extends Fragment implements View.OnClickListener {
    /**
     * Only saved and restored with the instance state; no other shown code reads it.
     */
    private long calcId;
    /**
     * Always recomputed by update as the sum of the nine *Pl fields, so a restored value is
     * overwritten on the next repaint.
     */
    int score = 0;
    /**
     * Each criterion has a weight field and a *Pl field that holds either 0 or that weight,
     * depending on its checkbox.
     */
    int kanker = 1;
    int kankerPl = 0;
    int immobiel = 1;
    int immobielPl = 0;
    int operatie = 1;
    int operatiePl = 0;
    int pijn = 1;
    int pijnPl = 0;
    int zwelling = 1;
    int zwellingPl = 0;
    /**
     * The only negative weight, so the sum ranges from -2 (only this box checked) to 8 (all other
     * boxes checked, this one not).
     */
    int alternatief = -2;
    int alternatiefPl = 0;
    int aders = 1;
    int adersPl = 0;
    int omvang = 1;
    int omvangPl = 0;
    int oedeem = 1;
    int oedeemPl = 0;

    double aanval = 2;
    double aanvalPl = 0;
    double dag = .5;
    double dagPl = 0;
    double rood = 1;
    double roodPl = 0;
    double mtp = 2.5;
    double mtpPl = 0;
    double cvd = 1.5;
    double cvdPl = 0;
    double urinezuur = 3.5;
    double urinePl = 0;


    CheckBox kankerCB;
    CheckBox immobielCB;
    CheckBox operatieCB;
    CheckBox pijnCB;
    CheckBox zwellingCB;
    CheckBox alternatiefCB;
    CheckBox adersCB;
    CheckBox omvangCB;
    CheckBox oedeemCB;

    TextView punt;
    TextView perc;
    TextView advies;

    Button reset;


    CheckBox eersteAanval;
    CheckBox ontstaan;
    CheckBox roodheid;
    CheckBox eersteMtp;
    CheckBox htcvd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the point fields are restored here; the checkboxes are not set in this method, and
        // onStart later repaints the score from these values.
        if (savedInstanceState != null) {
            calcId = savedInstanceState.getLong("calcId");

            score = savedInstanceState.getInt("score");
            kankerPl = savedInstanceState.getInt("kankerPl");
            immobielPl = savedInstanceState.getInt("immobielPl");
            operatiePl = savedInstanceState.getInt("operatiePl");
            pijnPl = savedInstanceState.getInt("pijnPl");
            zwellingPl = savedInstanceState.getInt("zwellingPl");
            alternatiefPl = savedInstanceState.getInt("alternatiefPl");
            adersPl = savedInstanceState.getInt("adersPl");
            omvangPl = savedInstanceState.getInt("omvangPl");
            oedeemPl = savedInstanceState.getInt("oedeemPl");
        }
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_wells, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        UitlegFragment uitlegFragment = new UitlegFragment();

        // The explanation child is added only when the layout has an uitleg_frame container
        // that holds none yet, so a restart adds no second one.
        if (getView().findViewById(R.id.uitleg_frame) != null
                && getChildFragmentManager().findFragmentById(R.id.uitleg_frame) == null) {
            FragmentTransaction ft = getChildFragmentManager()
                    .beginTransaction();

            ft.replace(R.id.uitleg_frame, uitlegFragment);
            ft.addToBackStack(null);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        }


        // Listeners are registered again on every start against the current view, and all of them
        // route to this fragment's onClick.
        View v = getView();
        if (v != null) {
            kankerCB = (CheckBox) v.findViewById(R.id.cbKankerW);
            kankerCB.setOnClickListener(this);

            immobielCB = (CheckBox) v.findViewById(R.id.cbImmobielW);
            immobielCB.setOnClickListener(this);

            operatieCB = (CheckBox) v.findViewById(R.id.cbOperatieW);
            operatieCB.setOnClickListener(this);

            pijnCB = (CheckBox) v.findViewById(R.id.cbPijnW);
            pijnCB.setOnClickListener(this);

            zwellingCB = (CheckBox) v.findViewById(R.id.cbZwellingW);
            zwellingCB.setOnClickListener(this);

            alternatiefCB = (CheckBox) v.findViewById(R.id.cbAlternatiefW);
            alternatiefCB.setOnClickListener(this);

            adersCB = (CheckBox) v.findViewById(R.id.cbAdersW);
            adersCB.setOnClickListener(this);

            omvangCB = (CheckBox) v.findViewById(R.id.cbOmvangW);
            omvangCB.setOnClickListener(this);

            oedeemCB = (CheckBox) v.findViewById(R.id.cbOedeemW);
            oedeemCB.setOnClickListener(this);

            reset = (Button) v.findViewById(R.id.buttonW);
            reset.setOnClickListener(this);

            punt = (TextView) v.findViewById(R.id.tvPuntW);
            perc = (TextView) v.findViewById(R.id.tvPercentageW);
            advies = (TextView) v.findViewById(R.id.tvToelichtW);

            // Paints score, band and advice from the restored or current point fields.
            update(v);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones read in onCreateView, or the restored fields fall back to 0.
        outState.putLong("calcId", calcId);
        outState.putInt("score", score);
        outState.putInt("kankerPl",kankerPl);
        outState.putInt("immobielPl", immobielPl);
        outState.putInt("operatiePl", operatiePl);
        outState.putInt("pijnPl", pijnPl);
        outState.putInt("zwellingPl", zwellingPl);
        outState.putInt("alternatiefPl", alternatiefPl);
        outState.putInt("adersPl", adersPl);
        outState.putInt("omvangPl", omvangPl);
        outState.putInt("oedeemPl", oedeemPl);
    }

    /**
     * Ignores its argument and looks widgets up from the fragment's root view, because onClick
     * passes only the clicked button.
     */
    public void reset(View v) {
        View view = getView();

        kankerCB = (CheckBox) view.findViewById(R.id.cbKankerW);
        immobielCB = (CheckBox) view.findViewById(R.id.cbImmobielW);
        operatieCB = (CheckBox) view.findViewById(R.id.cbOperatieW);
        pijnCB = (CheckBox) view.findViewById(R.id.cbPijnW);
        zwellingCB = (CheckBox) view.findViewById(R.id.cbZwellingW);
        alternatiefCB = (CheckBox) view.findViewById(R.id.cbAlternatiefW);
        adersCB = (CheckBox) view.findViewById(R.id.cbAdersW);
        omvangCB = (CheckBox) view.findViewById(R.id.cbOmvangW);
        oedeemCB = (CheckBox) view.findViewById(R.id.cbOedeemW);

        punt = (TextView) view.findViewById(R.id.tvPuntW);
        perc = (TextView) view.findViewById(R.id.tvPercentageW);
        advies = (TextView) view.findViewById(R.id.tvToelichtW);

        kankerCB.setChecked(false);
        immobielCB.setChecked(false);
        operatieCB.setChecked(false);
        pijnCB.setChecked(false);
        zwellingCB.setChecked(false);
        alternatiefCB.setChecked(false);
        adersCB.setChecked(false);
        omvangCB.setChecked(false);
        oedeemCB.setChecked(false);

        // setChecked does not fire the click listener, so the point fields have to be zeroed
        // directly here to match the cleared boxes.
        score = 0;
        kankerPl = 0;
        immobielPl = 0;
        operatiePl = 0;
        pijnPl = 0;
        zwellingPl = 0;
        alternatiefPl = 0;
        adersPl = 0;
        omvangPl = 0;
        oedeemPl = 0;

        update(view);
    }


    /**
     * The argument is not used; the text views come from the fragment's root view, so any clicked
     * view can be passed in.
     */
    public void update(View v) {

        View view = getView();
        punt = (TextView) view.findViewById(R.id.tvPuntW);
        perc = (TextView) view.findViewById(R.id.tvPercentageW);
        advies = (TextView) view.findViewById(R.id.tvToelichtW);

        score = kankerPl + immobielPl + operatiePl + pijnPl + zwellingPl + alternatiefPl + adersPl + omvangPl + oedeemPl;
        Log.i("Info", Integer.toString(score));

        punt.setText(Integer.toString(score));
        // Three bands: 0 or below, 1 to 2, and 3 or more. Example: the first, fifth and sixth
        // boxes checked give 1 + 1 - 2 = 0, the lowest band.
        if (score <= 0) {
            perc.setText(R.string.pt0min);
            perc.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
            advies.setText(R.string.pt0mina);
        } else if (score == 1 || score == 2) {
            perc.setText(R.string.pt12);
            perc.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
            advies.setText(R.string.pt12a);
        } else {
            perc.setText(R.string.pt3plus);
            perc.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
            advies.setText(R.string.pt3plusa);
        }

    }

    @Override
    public void onClick(View v) {
        // These lookups search only inside the clicked view, so at most the box whose own id was
        // clicked is found; the switch below reads only that matching one.
        kankerCB = (CheckBox) v.findViewById(R.id.cbKankerW);
        immobielCB = (CheckBox) v.findViewById(R.id.cbImmobielW);
        operatieCB = (CheckBox) v.findViewById(R.id.cbOperatieW);
        pijnCB = (CheckBox) v.findViewById(R.id.cbPijnW);
        zwellingCB = (CheckBox) v.findViewById(R.id.cbZwellingW);
        alternatiefCB = (CheckBox) v.findViewById(R.id.cbAlternatiefW);
        adersCB = (CheckBox) v.findViewById(R.id.cbAdersW);
        omvangCB = (CheckBox) v.findViewById(R.id.cbOmvangW);
        oedeemCB = (CheckBox) v.findViewById(R.id.cbOedeemW);

        // A reset click does not match any checkbox case, so it goes to reset, which fetches the
        // widgets from the whole layout itself.
        switch (v.getId()) {
            case R.id.buttonW:
                reset(v);
                break;
            case R.id.cbKankerW:
                if (kankerCB.isChecked()) {
                    kankerPl = kanker;
                } else {kankerPl = 0;}
                break;
            case R.id.cbImmobielW:
                if (immobielCB.isChecked()) {
                    immobielPl = immobiel;
                } else {immobielPl = 0;}
                break;
            case R.id.cbOperatieW:
                if (operatieCB.isChecked()) {
                    operatiePl = operatie;
                } else {operatiePl = 0;}
                break;
            case R.id.cbPijnW:
                if (pijnCB.isChecked()) {
                    pijnPl = pijn;
                } else {pijnPl = 0;}
                break;
            case R.id.cbZwellingW:
                if (zwellingCB.isChecked()) {
                    zwellingPl = zwelling;
                } else {zwellingPl = 0;}
                break;
            case R.id.cbAlternatiefW:
                if (alternatiefCB.isChecked()) {
                    // Checking this box lowers the total by 2; unchecking sets its share back to
                    // 0.
                    alternatiefPl = alternatief;
                } else {alternatiefPl = 0;}
                break;
            case R.id.cbAdersW:
                if (adersCB.isChecked()) {
                    adersPl = aders;
                } else {adersPl = 0;}
                break;
            case R.id.cbOmvangW:
                if (omvangCB.isChecked()) {
                    omvangPl = omvang;
                } else {omvangPl = 0;}
                break;
            case R.id.cbOedeemW:
                if (oedeemCB.isChecked()) {
                    oedeemPl = oedeem;
                } else {oedeemPl = 0;}
                break;
        }
        // Runs after every click; after a reset this repaints a second time with the same all-zero
        // fields.
        update(v);
    }
}
