/*
 * The app's home screen. It builds nine tiles, each with a Nepali name, an icon and a positionID
 * from "1" to "9", shows them in a three-column grid and lets DashboardAdapter open the matching
 * screen. The toolbar menu opens the documents screen or the poll and closes the dashboard. The
 * other screens return by starting MainActivity again.
 */
package mitavel.doit_sundarbazar_lumjung.OtherActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import mitavel.doit_sundarbazar_lumjung.Dashboard.DashboardAdapter;
import mitavel.doit_sundarbazar_lumjung.Dashboard.DashboardObject;
import mitavel.doit_sundarbazar_lumjung.Documents.AainKanunActivity;
import mitavel.doit_sundarbazar_lumjung.Polling.PollingActivity;
import mitavel.doit_sundarbazar_lumjung.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard: nine tiles, each opening one screen, and a menu for the documents and the poll.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // This activity extends AppCompatActivity and not ScreenActivity, so no Up arrow is
        // enabled and Back keeps the platform's default behaviour.
        setSupportActionBar(toolbar);

        // DashboardAdapter compares positionIDs with ==, so they are literals.
        List<DashboardObject> tiles = new ArrayList<>();
        // The list order is the grid order, and the ids run from "1" to "9" in that same order.
        tiles.add(new DashboardObject("नगरपालिकाको बारेमा", R.drawable.ic_dashboard_municipality, "1"));
        tiles.add(new DashboardObject("सेवाहरू", R.drawable.ic_dashboard_services, "2"));
        tiles.add(new DashboardObject("योजना तथा परियोजना", R.drawable.ic_dashboard_budget, "3"));
        tiles.add(new DashboardObject("समाचार तथा सूचना", R.drawable.ic_dashboard_news, "4"));
        tiles.add(new DashboardObject("सुझाव", R.drawable.ic_dashboard_suggestions, "5"));
        tiles.add(new DashboardObject("समस्या दर्ता", R.drawable.ic_dashboard_problem, "6"));
        tiles.add(new DashboardObject("वडा कार्यालयहरू", R.drawable.ic_dashboard_ward, "7"));
        tiles.add(new DashboardObject("महत्त्वपूर्ण स्थानहरू", R.drawable.ic_dashboard_places, "8"));
        tiles.add(new DashboardObject("आपतकालीन सम्पर्क", R.drawable.ic_dashboard_emergency, "9"));

        RecyclerView recyclerView = findViewById(R.id.activity_main_recyclerview);
        // Three columns arrange the nine tiles in three rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new DashboardAdapter(this, tiles));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Like the tiles, each item opens its screen and closes the dashboard; their Back opens it
        // again.
        if (item.getItemId() == R.id.menu_main_documents) {
            startActivity(new Intent(this, AainKanunActivity.class));
        } else if (item.getItemId() == R.id.menu_main_polling) {
            startActivity(new Intent(this, PollingActivity.class));
        } else {
            // Unhandled items go to the platform, and the dashboard is not finished for them.
            return super.onOptionsItemSelected(item);
        }
        // Reached only after one of the two screens has been started.
        finish();
        return true;
    }
}
