/*
 * Checks the budget and news screens against the test web service. The budget screen is fed from
 * the same news data, so removing that data breaks it. One test detaches and reattaches the plans
 * fragment to check that a second load replaces the list rather than adding to it. Another gives
 * the server no data and checks that the loading dialog still closes.
 */
package mitavel.doit_sundarbazar_lumjung.Budget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import java.nio.file.Files;

import mitavel.doit_sundarbazar_lumjung.NewsEvents.NewsEventsActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BudgetAndNewsTest extends WebServiceCase {

    /**
     * Waits for at least one item and one laid-out row, so getChildAt(0) is a real row.
     */
    private static RecyclerView open(Class<? extends Activity> screen, int list) throws InterruptedException {
        RecyclerView rows = Robolectric.setupActivity(screen).findViewById(list);
        await(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void budgetShowsOnlyPlansAndProjects() throws Exception {
        RecyclerView plans = open(BudgetActivity.class, R.id.activity_pariyojana_recyclerview);
        // The feed holds 5 items (see newsShowsEveryItem), and the budget keeps 3 of them.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("सडक स्तरोन्नति परियोजना सुरु", text(plans.getChildAt(0), R.id.item_pariyojana_title));
    }

    @Test
    public void aRecreatedListShowsEachPlanOnce() throws Exception {
        BudgetActivity budget = Robolectric.setupActivity(BudgetActivity.class);
        // Waiting for the dialog to close makes sure the first load is done before the fragment is
        // detached.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        FragmentManager fragments = budget.getSupportFragmentManager();
        Fragment plans = fragments.findFragmentById(R.id.activity_fragment_container);
        fragments.beginTransaction().detach(plans).commitNow();
        // Detach followed by attach rebuilds the fragment's view and reloads it. A count of 6
        // instead of 3 would mean the rows were appended twice.
        fragments.beginTransaction().attach(plans).commitNow();

        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((RecyclerView) budget.findViewById(R.id.activity_pariyojana_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorEndsTheWait() throws Exception {
        useServer(Files.createTempDirectory("no-news")); // no news.json: the server answers 500
        Robolectric.setupActivity(BudgetActivity.class);
        // The dialog must close on an error reply too, or the screen would wait forever.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newsShowsEveryItem() throws Exception {
        RecyclerView news = open(NewsEventsActivity.class, R.id.activity_news_events_recyclerview);
        assertEquals(5, news.getAdapter().getItemCount());
        assertEquals("वडा नं. ३ को मुख्य सडक कालोपत्रे गर्ने काम यसै हप्तादेखि सुरु भएको छ।",
                text(news.getChildAt(0), R.id.item_pariyojana_text));
    }
}
