/*
 * Opens the staff screen against the test web service and checks the first row's texts and its
 * dial action. Then it turns off the network and closes the server, so that a further open can
 * only show rows kept from earlier fetches.
 */
package mitavel.doit_sundarbazar_lumjung.AboutMunicipality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StaffTest extends WebServiceCase {

    /**
     * The condition needs both the exact row count and at least one laid-out child, so
     * getChildAt(0) is a real row view when the method returns.
     */
    private static RecyclerView openStaff(int count) throws InterruptedException {
        RecyclerView list = Robolectric.setupActivity(MunicipalityActivity.class).findViewById(R.id.activity_staff_recyclerview);
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void showsTheServersStaffAndDialsAPhone() throws Exception {
        View first = openStaff(3).getChildAt(0);
        assertEquals("रामप्रसाद गुरुङ", text(first, R.id.staff_textview_name));
        assertEquals("प्रमुख प्रशासकीय अधिकृत", text(first, R.id.staff_textview_designation));
        assertEquals("प्रशासन शाखा", text(first, R.id.staff_textview_section));
        assertEquals("cao@municipality.example", text(first, R.id.staff_textview_email_address));

        // Clicking the contact number must start ACTION_DIAL with "tel:" followed by that number.
        first.findViewById(R.id.staff_design_contact_no).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9846012345", dial.getDataString());
    }

    @Test
    public void offlineShowsTheLastListFetched() throws Exception {
        openStaff(3);
        openStaff(3); // a second fetch replaces the stored rows
        // Clearing the active network alone could still leave the server reachable, and closing it
        // alone could still let the screen try the network, so both are done.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.close();

        View first = openStaff(3).getChildAt(0);
        assertEquals("रामप्रसाद गुरुङ", text(first, R.id.staff_textview_name));
        // The number shown offline must match the one dialled online, so the stored rows keep the
        // contact field as well.
        assertEquals("9846012345", text(first, R.id.staff_design_contact_no));
    }
}
