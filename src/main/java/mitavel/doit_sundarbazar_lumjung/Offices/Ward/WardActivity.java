/*
 * Lists the ward offices by title through ListScreenActivity. No tap action is set, so tapping a
 * row does nothing.
 */
package mitavel.doit_sundarbazar_lumjung.Offices.Ward;

import mitavel.doit_sundarbazar_lumjung.Helper.ListScreenActivity;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The municipality's ward offices.
 */
public class WardActivity extends ListScreenActivity<WardModel> {

    @Override
    protected Call<ArrayList<WardModel>> fetch() {
        return WebClient.getWebClient().getWard();
    }

    @Override
    protected String label(WardModel ward) {
        // A ward whose title is null still gets a row, showing the text "null".
        return ward.getTitle_ward();
    }
}
