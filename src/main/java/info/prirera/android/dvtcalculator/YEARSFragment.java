/*
 * Keeps the same nine weighted criteria and point fields as the checklist calculator, restoring
 * and saving them across recreation under the same keys. update only re-sums the point fields into
 * score and logs the total; nothing in this code changes a point field except reset, which zeroes
 * them. The layout inflated is fragment_years, and on start an explanation child fragment is
 * placed into its container when one exists.
 */
package info.prirera.android.dvtcalculator;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YEARSFragment extends Fragment implements View.OnClickListener {
    private long calcId;
    int score = 0;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Restores the point fields; since no shown method sets them to non-zero values, they hold
        // whatever the saved state carried.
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
        return inflater.inflate(R.layout.fragment_years, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        UitlegFragment uitlegFragment = new UitlegFragment();

        // The explanation child is added only when fragment_years has an uitleg_frame container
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


        // Recomputes and logs the score from the restored fields; no widgets are looked up here.
        View v = getView();
        if (v != null) {

            update(v);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreateView so the fields round-trip through recreation.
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
     * Zeroes score and every point field, then re-sums, which logs 0.
     */
    public void reset(View v) {
        View view = getView();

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
     * Only computes the sum and writes it to the log; the argument is not used and no view is
     * updated.
     */
    public void update(View v) {

        score = kankerPl + immobielPl + operatiePl + pijnPl + zwellingPl + alternatiefPl + adersPl + omvangPl + oedeemPl;
        Log.i("Info", Integer.toString(score));


    }

    @Override
    public void onClick(View v) {
        // Re-sums the current point fields without changing any of them, so the logged score stays
        // the same as before the click.
        update(v);


    }
}
