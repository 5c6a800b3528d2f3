/*
 * Goes from Home's ticket tab, through the first row's track link, to the map screen, then through
 * its toolbar's user-location action to CustomerInfoActivity. It checks the customer's names and
 * company there against server values, and checks that every field label is shown in its localized
 * form, resolving each key with the activity as context.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.assist3.AssistUtils;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.CustomerInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerCase;
import start.StartApp;

/**
 * The customer screen as the technician's map opens it (Home's ticket tab, TK-0001's track link,
 * the map's customer entry): it shows the ticket's customer contact.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest extends ServerCase {

    @Test
    public void showsTheTicketsCustomer() throws Exception {
        Activity home = TicketsApp.home();
        TicketsApp.openTicketTab(home);
        TicketsApp.shown(home.getWindow().getDecorView(), R.id.tv_label_track).performClick();
        Activity maps = StartApp.next(home, 3_000);
        ((Toolbar) maps.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.user_location, 0);
        Activity activity = StartApp.next(maps, 3_000);
        assertEquals(CustomerInfoActivity.class, activity.getClass());
        assertEquals("Mira", ((TextView) activity.findViewById(R.id.txt_first_name)).getText().toString());
        assertEquals("Shah", ((TextView) activity.findViewById(R.id.txt_last_name)).getText().toString());
        assertEquals("Harbour Facilities", ((TextView) activity.findViewById(R.id.txt_company_name)).getText().toString());
        java.util.List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        for (String label : new String[]{"ASSIST_FIRST_NAME", "ASSIST_LAST_NAME", "ASSIST_COMPANY_NAME", "ASSIST_PHONE", "ASSIST_ADDRESS"}) {
            // Passing the key as the assertion message names which label was missing.
            assertTrue(label, texts.contains(AssistUtils.Companion.getLocalizedString(activity, label)));
        }
    }
}
