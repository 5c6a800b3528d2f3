/*
 * Walks the self-diagnosis path under Robolectric with the seed's self-diagnosis feature on.
 * selfDiagnosis signs in as the admin, opens the first asset's first serial and taps "create
 * ticket", which leads to SelfDiagnosisActivity. Each test picks the "Not cooling" defect and
 * continues in QuestionsActivity. It then raises a ticket with the answer, sends a rating for a
 * fixed issue, or checks that an answer is required first. The server's tickets and asset_feedback
 * lists are read afterwards to check what the screens sent. The phone-sized test also checks that
 * each screen's toolbar sits above its content.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.symera.telranex.feature.asset.activity.QuestionsActivity;
import com.symera.telranex.feature.asset.activity.RaiseTickets;
import com.symera.telranex.feature.asset.activity.SelfDiagnosisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.assist3.AssistUtils;
import standin.ServerCase;
import start.StartApp;

/**
 * Self diagnosis before a ticket is raised from an asset (the company's asset.self_diagnosis
 * feature on): AssetDetailsActivity's "create ticket" opens SelfDiagnosisActivity with the model's
 * defect types, a defect opens QuestionsActivity with its questions, and an issue that still
 * exists goes on to RaiseTickets with the answers, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisScreensTest extends ServerCase {
    /** The admin's first equipment's "create ticket": the self-diagnosis screen. */
    private Activity selfDiagnosis() throws Exception {
        // The same steps as AssetScreensTest's openFirstEquipment, without its checks on the list.
        Activity home = PartScreens.home("admin@example.com", "admin123");
        Fragment list = PartScreens.openMore(home, "ASSIST_ASSET");
        View row = PartScreens.firstList(list.requireView()).getChildAt(0);
        PartScreens.clickId(row, "cl_asset_details");
        StartApp.settle(200);
        RecyclerView serials = row.findViewById(com.symera.maplesupport.R.id.rv_serial_list);
        PartScreens.clickId(serials.getChildAt(0), "cl_serial_no");
        Activity details = StartApp.next(home, 3_000);
        StartApp.settle(300);
        // With the feature on, this click opens the diagnosis screen instead of RaiseTickets.
        StartApp.click(details, "txt_create_ticket");
        Activity diagnosis = StartApp.next(details, 3_000);
        assertNotNull(diagnosis);
        assertEquals(SelfDiagnosisActivity.class, diagnosis.getClass());
        // Lets the model's defect types load before the caller reads them.
        StartApp.settle(500);
        return diagnosis;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDefectsQuestionsLeadToATicketWithTheAnswers() throws Exception {
        Activity diagnosis = selfDiagnosis();
        // toolbarAbove asserts that both views show and that the toolbar's top lies above the
        // model text's.
        PartScreens.toolbarAbove(diagnosis, "txt_model");
        assertTrue(StartApp.onScreen(diagnosis, StartApp.view(diagnosis, "exp_list")));
        // Nothing on this screen wires the issue-fixed bar: it stays hidden.
        assertTrue(!StartApp.view(diagnosis, "ll_bottom").isShown());
        List<String> defects = StartApp.texts(diagnosis.getWindow().getDecorView());
        assertTrue(defects.toString(), defects.contains("Not cooling") && defects.contains("Noisy compressor"));

        // clickText clicks the nearest clickable parent of the defect's text, which opens its
        // questions.
        PartScreens.clickText(diagnosis.getWindow().getDecorView(), "Not cooling");
        Activity questions = StartApp.next(diagnosis, 3_000);
        assertNotNull(questions);
        assertEquals(QuestionsActivity.class, questions.getClass());
        // The questions come from a request, so the test waits until the first one is drawn before
        // answering.
        StartApp.waitFor(() -> StartApp.texts(questions.getWindow().getDecorView()).contains("Is the condenser fan running?"));
        assertTrue(StartApp.texts(questions.getWindow().getDecorView()).contains("Is the condenser fan running?"));
        PartScreens.toolbarAbove(questions, "txt_model");
        assertTrue(StartApp.onScreen(questions, StartApp.view(questions, "txt_issue_still_exist")));
        // Choosing "No" is what makes the stored answer "1" checked below.
        PartScreens.clickText(questions.getWindow().getDecorView(), "No");
        StartApp.settle(200);
        StartApp.click(questions, "txt_issue_still_exist");
        Activity raise = StartApp.next(questions, 3_000);
        assertNotNull(raise);
        assertEquals(RaiseTickets.class, raise.getClass());
        // Counted only once RaiseTickets is open and before its submit, so the one new ticket
        // below is the submit's.
        int tickets = server.data().list("tickets").size();
        PartScreens.toolbarAbove(raise, "txt_model");
        assertTrue(StartApp.onScreen(raise, StartApp.view(raise, "btn_submit")));
        StartApp.type(raise, "edt_comments", "Fan stopped");
        StartApp.click(raise, "btn_submit");
        StartApp.settle(500);
        JsonArray all = server.data().list("tickets");
        assertEquals(tickets + 1, all.size());
        JsonObject ticket = all.get(all.size() - 1).getAsJsonObject();
        // "1" is the id of the "Not cooling" defect chosen above, carried through both screens
        // into the ticket.
        assertEquals("1", ticket.get("defect_id").getAsString());
        // The answer is the chosen option's index ("No").
        JsonObject answer = ticket.getAsJsonArray("diag_ques").get(0).getAsJsonObject();
        assertEquals("Is the condenser fan running?", answer.get("title").getAsString());
        assertEquals("1", answer.get("answer").getAsString());
        // 101 is the serial opened in selfDiagnosis, so the ticket is tied to that equipment.
        assertEquals(101, ticket.get("fk_equipment_traceability_id").getAsInt());
    }

    @Test
    public void anIssueFixedByTheAnswersIsRatedWhereTheCompanyAsks() throws Exception {
        Activity diagnosis = selfDiagnosis();
        PartScreens.clickText(diagnosis.getWindow().getDecorView(), "Not cooling");
        Activity questions = StartApp.next(diagnosis, 3_000);
        StartApp.waitFor(() -> StartApp.texts(questions.getWindow().getDecorView()).contains("Is the condenser fan running?"));
        // An answer is chosen first, so "issue fixed" opens the rating dialog rather than the
        // toast checked in the next test.
        PartScreens.clickText(questions.getWindow().getDecorView(), "No");
        StartApp.click(questions, "txt_issue_fixed");
        android.app.Dialog rating = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rating.findViewById(com.symera.maplesupport.R.id.edt_comments)).setText("Fan restarted");
        // Sending starts a request without changing screens, so the test polls the server's list
        // until the feedback arrives.
        rating.findViewById(com.symera.maplesupport.R.id.send).performClick();
        StartApp.waitFor(() -> server.data().list("asset_feedback").size() == 1);
        JsonObject feedback = server.data().list("asset_feedback").get(0).getAsJsonObject();
        assertEquals("Fan restarted", feedback.get("comments").getAsString());
        // Only the key's presence is checked, since the test sets no rating value.
        assertTrue(feedback.has("ratings_for_equipment"));
    }

    @Test
    public void theIssueIsFixedOnlyWithAnAnswer() throws Exception {
        Activity diagnosis = selfDiagnosis();
        PartScreens.clickText(diagnosis.getWindow().getDecorView(), "Not cooling");
        Activity questions = StartApp.next(diagnosis, 3_000);
        // No answer is chosen before "issue fixed".
        StartApp.settle(500);
        StartApp.click(questions, "txt_issue_fixed");
        assertEquals(AssistUtils.Companion.getLocalizedString(questions, "ASSIST_PLEASE_CHOOSE_ANY_ONE_QUESTION"),
                ShadowToast.getTextOfLatestToast());
        // Nothing reached the server, so the toast is the only outcome.
        assertEquals(0, server.data().list("asset_feedback").size());
    }
}
