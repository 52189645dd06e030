/*
 * Opens the budget screen by placing the plans-and-projects fragment under the shared toolbar; on
 * a restore, ScreenActivity keeps the fragment that is already shown.
 */
package mitavel.doit_sundarbazar_lumjung.Budget;

import android.os.Bundle;

import mitavel.doit_sundarbazar_lumjung.Budget.PlanPariyojana.PariyojanaActivity;
import mitavel.doit_sundarbazar_lumjung.Helper.ScreenActivity;

/**
 * Budget: hosts the list of plans and projects.
 */
public class BudgetActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithFragment(savedInstanceState, new PariyojanaActivity());
    }
}
