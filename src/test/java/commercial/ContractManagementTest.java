/*
 * Drives the contract documents screen for the signed-in technician, launched with
 * "is_from_profile" 1, and checks it against the server's data. The first test waits for both
 * seeded document titles. It then checks that each tab title is on screen and drawn in a color
 * other than the tab strip's fill. The second test climbs from a document row to the view holding
 * its upload field and answers the document picker with a small file written to the cache. It then
 * taps the page's save button and polls the server's record until its verification status changes.
 */
package commercial;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerCase;
import start.StartApp;

/**
 * The contract documents screen as the profile screen opens it ("is_from_profile" 1), for the
 * signed-in technician: its tabs list the contracts and compliances the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractManagementTest extends ServerCase {
    @Test
    public void theTabsListTheServersDocuments() throws Exception {
        // Signs in first, so the screen is launched on top of the technician's Home; the returned
        // activity is not needed here.
        CommercialApp.home();
        Activity contracts = StartApp.launch("com.symera.telranex.feature.contract_management.activity.ContractManagementActivity",
                new Intent().putExtra("is_from_profile", 1));
        // Both titles must be shown before the tabs are inspected, so the pages have loaded the
        // server's documents.
        CommercialApp.waitForText(contracts, "Service agreement");
        CommercialApp.waitForText(contracts, "Liability insurance");
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) StartApp.view(contracts, "tabs");
        // The strip's fill color, read from its MaterialShapeDrawable background; a title drawn in
        // exactly this color could not be seen against the strip.
        int strip = ((com.google.android.material.shape.MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab is expected to carry a custom view, and its title TextView is looked up by
            // id inside that view.
            android.widget.TextView title = tabs.getTabAt(i).getCustomView().findViewById(com.symera.maplesupport.R.id.title);
            org.junit.Assert.assertTrue(StartApp.onScreen(contracts, title) && title.getCurrentTextColor() != strip);
        }
    }

    @Test
    public void anUploadedContractDocumentIsSubmittedForVerification() throws Exception {
        CommercialApp.home();
        Activity contracts = StartApp.launch("com.symera.telranex.feature.contract_management.activity.ContractManagementActivity",
                new Intent().putExtra("is_from_profile", 1));
        android.view.View row = CommercialApp.waitForText(contracts, "Service agreement");
        // Climbs parent by parent from the title TextView until it reaches the ancestor that
        // contains the upload field, which is the whole row.
        while (row.findViewById(com.symera.maplesupport.R.id.edt_uploaded_document) == null) {
            row = (android.view.View) row.getParent();
        }
        // The row's document field opens the document picker; the picked file is uploaded.
        row.findViewById(com.symera.maplesupport.R.id.edt_uploaded_document).performClick();
        // The field's click must have started an activity for result; the result is later
        // delivered against this same intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(contracts).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        java.io.File picked = new java.io.File(contracts.getCacheDir(), "agreement.pdf");
        // A real file in the activity's cache directory, so the picked file Uri points at readable
        // bytes that begin with a PDF header.
        java.nio.file.Files.write(picked.toPath(), "%PDF-1.4 signed agreement".getBytes());
        org.robolectric.Shadows.shadowOf(contracts).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        android.view.View save = null;
        // Keeps the page whose "contract_type" argument is 1; getInt returns 0 for a missing key,
        // so pages without that argument are passed over.
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) contracts).getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt("contract_type") == 1) {
                save = page.requireView().findViewById(com.symera.maplesupport.R.id.txt_save);
            }
        }
        // Polls for up to ten seconds, running the looper in 100 ms steps, until the page's save
        // button becomes visible after the pick.
        long deadline = System.currentTimeMillis() + 10_000;
        while (save.getVisibility() != android.view.View.VISIBLE && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }

        save.performClick();
        // The first contract of the server's contract_documents record; the loop below re-reads
        // this same object while the server handles the save.
        com.google.gson.JsonObject document = server.data().object("contract_documents").getAsJsonArray("contracts").get(0).getAsJsonObject();
        deadline = System.currentTimeMillis() + 10_000;
        while (document.get("verification_status").getAsInt() != 1 && System.currentTimeMillis() < deadline) {
            StartApp.settle(100);
        }
        org.junit.Assert.assertEquals(1, document.get("verification_status").getAsInt());
        // The stored document path must end with the picked file's name, and the message shows the
        // path when it does not.
        org.junit.Assert.assertTrue(document.get("contract_document").getAsString(), document.get("contract_document").getAsString().endsWith("agreement.pdf"));
    }
}
