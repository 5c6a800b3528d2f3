/*
 * Checks that the PDF viewer, opened with is_from 3 and the URL of a report the server holds,
 * downloads the report and shows its pages. The test saves a generated two-page PDF, launches the
 * viewer and waits up to 5 seconds for the progress HUD to close. It then expects exactly one
 * ViewPager under the root whose adapter counts two pages. twoPagePdf writes the PDF as text: each
 * object's byte offset is recorded as it is appended, and those offsets fill the xref table that
 * the trailer points to.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import start.StartApp;

/**
 * The PDF viewer as the ticket view opens a service report: the report the server holds (a
 * two-page PDF) is downloaded and its pages are shown in the pager (through the host's PdfRenderer
 * stand-in, stubs/server/host/ShadowPdfRenderer).
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest extends SignedInHome {

    @Test
    public void reportTheServerHoldsShowsItsTwoPages() throws Exception {
        // saveFile returns the stored path, which is appended to the base URL to form the download
        // address.
        String path = server.data().saveFile("service-report.pdf", twoPagePdf());
        Activity viewer = StartApp.launch(com.symera.telranex.utils.pdf_library.PDFViewActivity.class.getName(), new Intent()
                .putExtra("is_from", 3).putExtra("path", server.baseUrl() + path));
        android.app.Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof app.progress.ProgressHud);
        long deadline = System.currentTimeMillis() + 5_000;
        // The HUD stays up while the download runs, so its closing marks the end of the load.
        while (hud.isShowing() && System.currentTimeMillis() < deadline) {
            StartApp.settle(50);
        }
        assertTrue(!hud.isShowing());
        StartApp.settle(100);
        ViewGroup root = (ViewGroup) StartApp.view(viewer, "ll_root_view");
        assertEquals(1, root.getChildCount());
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Two child views show that both pages are attached; ViewPager's default offscreen limit
        // of 1 keeps the second page next to the first.
        assertEquals(2, pager.getChildCount());
    }

    /** A minimal valid PDF: a catalog, a page tree and two empty A4 pages, with its xref table. */
    private static byte[] twoPagePdf() {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before each "N 0 obj" line; with ASCII text the character count
            // equals the byte offset a reader seeks to.
            offsets.add(pdf.length());
            // Objects are numbered from 1, matching references such as "2 0 R" for the page tree
            // and "3 0 R 4 0 R" for the pages.
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The table starts at object 0, the free entry with generation 65535, so it holds size+1
        // entries: 5 for these four objects.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a space, the generation 00000, a
            // space, n, a space and a newline.
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        // US_ASCII keeps one byte per character, so the recorded offsets stay correct in the
        // bytes.
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
