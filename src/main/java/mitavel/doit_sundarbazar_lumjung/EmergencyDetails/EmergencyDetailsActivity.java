/*
 * Lists emergency contacts through ListScreenActivity: the service call supplies the rows, each
 * label joins the title and the number, and a tap hands the number to the dialler.
 */
package mitavel.doit_sundarbazar_lumjung.EmergencyDetails;

import android.content.Intent;
import android.net.Uri;

import mitavel.doit_sundarbazar_lumjung.Helper.ListScreenActivity;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Emergency contacts with their numbers; a tap opens the dialler with the number.
 */
public class EmergencyDetailsActivity extends ListScreenActivity<EmergencyModel> {

    @Override
    protected Call<ArrayList<EmergencyModel>> fetch() {
        return WebClient.getWebClient().getEmergencyContacts();
    }

    @Override
    protected String label(EmergencyModel contact) {
        // A contact titled Police with phone 100 shows as "Police: 100".
        return contact.title + ": " + contact.phone;
    }

    @Override
    protected void onItemClick(EmergencyModel contact) {
        // ACTION_DIAL only fills in the number in the dialler and leaves placing the call to the
        // user, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.phone)));
    }
}
