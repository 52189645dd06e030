/*
 * Checks that the dashboard grid offers nine tiles, each with an icon, and that each tile starts
 * its own screen in a fixed order and leaves the dashboard finishing. It also checks that the
 * documents and polling menu items open their screens. The poll screen's WebView loads the "poll"
 * page under the server's base URL with JavaScript on, and back from it returns to MainActivity
 * and finishes the poll screen.
 */
package mitavel.doit_sundarbazar_lumjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import mitavel.doit_sundarbazar_lumjung.AboutMunicipality.MunicipalityActivity;
import mitavel.doit_sundarbazar_lumjung.Budget.BudgetActivity;
import mitavel.doit_sundarbazar_lumjung.Documents.AainKanunActivity;
import mitavel.doit_sundarbazar_lumjung.EmergencyDetails.EmergencyDetailsActivity;
import mitavel.doit_sundarbazar_lumjung.Map.ImportantLocations.ImportantLocationsActivity;
import mitavel.doit_sundarbazar_lumjung.NewsEvents.NewsEventsActivity;
import mitavel.doit_sundarbazar_lumjung.Offices.Ward.WardActivity;
import mitavel.doit_sundarbazar_lumjung.OtherActivities.MainActivity;
import mitavel.doit_sundarbazar_lumjung.Polling.PollingActivity;
import mitavel.doit_sundarbazar_lumjung.Services.ServicesActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.ReportProblemActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.SuggestionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardTest extends WebServiceCase {

    @Test
    public void eachTileOpensItsScreenAndClosesTheDashboard() throws Exception {
        // The array order must match the tile order in the grid, since tile i is checked against
        // screens[i].
        Class<?>[] screens = {MunicipalityActivity.class, ServicesActivity.class, BudgetActivity.class,
                NewsEventsActivity.class, SuggestionsActivity.class, ReportProblemActivity.class,
                WardActivity.class, ImportantLocationsActivity.class, EmergencyDetailsActivity.class};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.activity_main_recyclerview);
        // Waits until all nine tiles are laid out, so getChildAt(i) works for every index below.
        await(() -> grid.getChildCount() == 9);
        assertEquals("नगरपालिकाको बारेमा", text(grid.getChildAt(0), R.id.item_dashboard_textview));
        for (int i = 0; i < 9; i++) {
            View tile = grid.getChildAt(i);
            assertNotNull(((ImageView) tile.findViewById(R.id.item_dashboard_imageview)).getDrawable());
            tile.performClick();
            // nextStarted takes each started intent in turn, so every pass checks only the screen
            // its own click opened.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // Checked only after the loop, as the tiles keep working on a finishing dashboard.
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensThePollWhichLoadsThePollPageAndBackReturns() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_main_documents);
        assertEquals(AainKanunActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_main_polling);
        // The poll screen is built from the intent the menu started, so it runs with what
        // MainActivity put in it.
        PollingActivity polling = Robolectric.buildActivity(PollingActivity.class, nextStarted()).setup().get();

        WebView page = polling.findViewById(R.id.activity_polling_webview);
        // The page URL follows the server's base URL, so the poll page comes from the same server
        // as the API.
        assertEquals(server.baseUrl() + "poll", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        polling.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(polling.isFinishing());
    }
}
