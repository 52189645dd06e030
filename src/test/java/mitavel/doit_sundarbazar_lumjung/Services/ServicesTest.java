/*
 * Checks the services screen against the test web service. Rows start with their details hidden,
 * and clicking the header toggles them. After the network is turned off and the server closed, a
 * fresh open still shows the services kept from the first fetch. An empty JSON array from the
 * server gives an empty-data toast.
 */
package mitavel.doit_sundarbazar_lumjung.Services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;

import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends WebServiceCase {

    /**
     * The count comes from the activity's recyclerView field, while the returned list is found by
     * id. The condition also needs a laid-out child before rows are read.
     */
    private static RecyclerView openServices(int count) throws InterruptedException {
        ServicesActivity services = Robolectric.setupActivity(ServicesActivity.class);
        RecyclerView list = services.findViewById(R.id.activity_other_services_recyclerview);
        await(() -> services.recyclerView.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listsTheServersServicesAndTogglesTheirDetails() throws Exception {
        View first = openServices(3).getChildAt(0);
        View details = first.findViewById(R.id.item_services_main_content);
        // Details start hidden, and each click on the header flips them: GONE to VISIBLE and back.
        assertEquals(View.GONE, details.getVisibility());

        first.findViewById(R.id.item_services_main_linear_layout).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("जन्म दर्ता", text(first, R.id.item_services_main_title));
        assertEquals("व्यक्तिगत घटना दर्ता", text(first, R.id.item_services_main_service_type));
        first.findViewById(R.id.item_services_main_linear_layout).performClick();
        assertEquals(View.GONE, details.getVisibility());
    }

    @Test
    public void offlineShowsTheStoredServices() throws Exception {
        openServices(3);
        // With no network and a closed server, only data kept from the first open can fill the
        // second.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.close();

        assertEquals("जन्म दर्ता", text(openServices(3).getChildAt(0), R.id.item_services_main_title));
    }

    @Test
    public void anEmptyListSaysSo() throws Exception {
        Path data = Files.createTempDirectory("services");
        // An empty array is valid JSON with zero items, which must give the empty-data toast
        // rather than a silent empty list.
        Files.writeString(data.resolve("services.json"), "[]");
        useServer(data);

        Robolectric.setupActivity(ServicesActivity.class);
        await(() -> "डेटा खाली".equals(ShadowToast.getTextOfLatestToast()));
    }
}
