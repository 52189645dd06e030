package mitavel.doit_sundarbazar_lumjung.Budget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import mitavel.doit_sundarbazar_lumjung.NewsEvents.NewsEventsActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BudgetAndNewsTest extends WebServiceCase {

    private static RecyclerView open(Class<? extends Activity> screen, int list) throws InterruptedException {
        RecyclerView rows = Robolectric.setupActivity(screen).findViewById(list);
        await(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void budgetShowsOnlyPlansAndProjects() throws Exception {
        RecyclerView plans = open(BudgetActivity.class, R.id.activity_pariyojana_recyclerview);
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("सडक स्तरोन्नति परियोजना सुरु", text(plans.getChildAt(0), R.id.item_pariyojana_title));
    }

    @Test
    public void newsShowsEveryItem() throws Exception {
        RecyclerView news = open(NewsEventsActivity.class, R.id.activity_news_events_recyclerview);
        assertEquals(5, news.getAdapter().getItemCount());
        assertEquals("वडा नं. ३ को मुख्य सडक कालोपत्रे गर्ने काम यसै हप्तादेखि सुरु भएको छ।",
                text(news.getChildAt(0), R.id.item_pariyojana_text));
    }
}
