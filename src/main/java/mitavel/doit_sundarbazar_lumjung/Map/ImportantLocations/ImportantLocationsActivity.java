/*
 * Lists the municipality's important places through ListScreenActivity by title. A tap builds a
 * geo: URI that centres the map on the place and drops a labelled pin there.
 */
package mitavel.doit_sundarbazar_lumjung.Map.ImportantLocations;

import android.content.Intent;
import android.net.Uri;

import mitavel.doit_sundarbazar_lumjung.Helper.ListScreenActivity;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The municipality's important places; a tap opens the map app at the place.
 */
public class ImportantLocationsActivity extends ListScreenActivity<LocationModel> {

    @Override
    protected Call<ArrayList<LocationModel>> fetch() {
        return WebClient.getWebClient().getLocations();
    }

    @Override
    protected String label(LocationModel location) {
        return location.title;
    }

    @Override
    protected void onItemClick(LocationModel location) {
        // Java's double-to-string gives, for example, 28.2 and 84.4 as "28.2,84.4".
        String point = location.latitude + "," + location.longitude;
        // For a place titled Bus Park, this yields geo:28.2,84.4?q=28.2,84.4(Bus%20Park);
        // Uri.encode escapes the space so the label stays part of the query.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(location.title) + ")")));
    }
}
