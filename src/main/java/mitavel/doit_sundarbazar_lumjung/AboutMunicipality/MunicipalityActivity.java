/*
 * Shows the staff list fragment under the shared toolbar, so Up and Back both lead to MainActivity
 * through ScreenActivity.
 */
package mitavel.doit_sundarbazar_lumjung.AboutMunicipality;

import android.os.Bundle;

import mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff.StaffActivity;
import mitavel.doit_sundarbazar_lumjung.Helper.ScreenActivity;

/**
 * About the municipality: hosts the staff list.
 */
public class MunicipalityActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restored activity this new fragment is dropped, because the one already restored is
        // kept.
        setContentWithFragment(savedInstanceState, new StaffActivity());
    }
}
