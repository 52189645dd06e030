/*
 * Checks the laws screen against the test web service. Rows start collapsed, clicking the title
 * toggles the document part, and clicking the document opens its link with ACTION_VIEW. A document
 * whose HTML has no link shows a no-data toast and opens nothing. Only laws are listed, and a row
 * without docs hides its PDF part.
 */
package mitavel.doit_sundarbazar_lumjung.Documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;

import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AainKanunTest extends WebServiceCase {

    /**
     * Reads the activity's adapter and list fields directly, which works only from the same
     * package. The wait needs both items and a laid-out child.
     */
    private RecyclerView openDocuments() throws InterruptedException {
        AainKanunActivity documents = Robolectric.setupActivity(AainKanunActivity.class);
        await(() -> documents.aainKanunAdapter.getItemCount() > 0 && documents.recyclerView.getChildCount() > 0);
        return documents.recyclerView;
    }

    @Test
    public void listsTheLawsAndOpensADocument() throws Exception {
        View first = openDocuments().getChildAt(0);
        assertEquals("स्थानीय सरकार सञ्चालन ऐन", text(first, R.id.item_aain_kanun_title));

        // The title is clicked first because the document part starts hidden (GONE), as the last
        // test shows.
        first.findViewById(R.id.item_aain_kanun_title).performClick();
        first.findViewById(R.id.item_aain_kanun_document).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected link is the server's base URL plus files/ain1.pdf, so the opened document
        // comes from that server.
        assertEquals(server.baseUrl() + "files/ain1.pdf", view.getDataString());
    }

    @Test
    public void aDocumentLineWithoutALinkOpensNothing() throws Exception {
        Path data = Files.createTempDirectory("documents");
        // One document of the law type whose docs HTML has text but no link.
        Files.writeString(data.resolve("documents.json"),
                "[{\"title\": \"आर्थिक ऐन\", \"document_type\": \"ऐन, कानुन तथा निर्देशिका\", \"docs\": \"<p>कार्यालयमा उपलब्ध</p>\"}]");
        useServer(data);

        View row = openDocuments().getChildAt(0);
        row.findViewById(R.id.item_aain_kanun_title).performClick();
        row.findViewById(R.id.item_aain_kanun_document).performClick();
        // With no link in the docs, the click gives the no-data toast and starts no activity.
        assertEquals("डाटा छैन", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onlyLawsAreListedTheTitleTogglesAndNoDocsHidesThePdfPart() throws Exception {
        RecyclerView list = openDocuments();
        // Only 3 documents are listed, the ones the screen keeps as laws.
        assertEquals(3, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        View document = first.findViewById(R.id.item_aain_kanun_document);
        assertEquals(View.GONE, document.getVisibility());
        first.findViewById(R.id.item_aain_kanun_title).performClick();
        assertEquals(View.VISIBLE, document.getVisibility());
        first.findViewById(R.id.item_aain_kanun_title).performClick();
        assertEquals(View.GONE, document.getVisibility());

        // Position 2 may not be laid out yet, so the list scrolls to it and waits until
        // findViewHolderForAdapterPosition stops returning null.
        list.scrollToPosition(2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        View withoutDocs = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("विपद् व्यवस्थापन निर्देशिका", text(withoutDocs, R.id.item_aain_kanun_title));
        // In a row without docs the whole PDF layout is GONE, not only the document line.
        assertEquals(View.GONE, withoutDocs.findViewById(R.id.item_aain_kanun_pdf_linear_layout).getVisibility());
    }
}
