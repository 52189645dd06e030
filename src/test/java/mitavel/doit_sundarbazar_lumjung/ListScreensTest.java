/*
 * Checks the ward, places and emergency screens, which share one ListView id and whose adapters
 * hold ready-made strings. A place opens a geo: map intent and an emergency contact opens the
 * dialler.
 */
package mitavel.doit_sundarbazar_lumjung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import mitavel.doit_sundarbazar_lumjung.EmergencyDetails.EmergencyDetailsActivity;
import mitavel.doit_sundarbazar_lumjung.Map.ImportantLocations.ImportantLocationsActivity;
import mitavel.doit_sundarbazar_lumjung.Offices.Ward.WardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListScreensTest extends WebServiceCase {

    private static ListView open(Class<? extends Activity> screen, int count) throws InterruptedException {
        ListView list = Robolectric.setupActivity(screen).findViewById(R.id.activity_list_listview);
        // The adapter is null until the data arrives, so it is null-checked before its count.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void wardsAreListed() throws Exception {
        assertEquals("वडा नं. 1", open(WardActivity.class, 5).getAdapter().getItem(0));
    }

    @Test
    public void aPlaceOpensTheMap() throws Exception {
        ListView places = open(ImportantLocationsActivity.class, 5);
        assertEquals("नगरपालिका कार्यालय", places.getAdapter().getItem(0));
        shadowOf(places).performItemClick(0);
        Intent map = nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URI takes the form geo:lat,lng?q=lat,lng(label), with the label passed through
        // Uri.encode so the Devanagari name fits in a URI. Here that is 28.1335,84.4172 with label
        // नगरपालिका कार्यालय.
        assertEquals("geo:28.1335,84.4172?q=28.1335,84.4172(" + android.net.Uri.encode("नगरपालिका कार्यालय") + ")", map.getDataString());
    }

    @Test
    public void anEmergencyContactOpensTheDialler() throws Exception {
        ListView contacts = open(EmergencyDetailsActivity.class, 4);
        // The row shows "name: number", but the dial intent below uses only the number, tel:100.
        assertEquals("प्रहरी: 100", contacts.getAdapter().getItem(0));
        shadowOf(contacts).performItemClick(0);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:100", dial.getDataString());
    }
}
