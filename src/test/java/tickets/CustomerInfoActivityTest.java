package tickets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.ticket.activity.CustomerInfoActivity;
import com.symera.telranex.feature.ticket.model.SETicketsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer screen opened as the technician's map opens it (the ticket row as extra "bean",
 * passed through its parcel): it shows the row's customer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {

    @Test
    public void showsTheTicketsCustomer() {
        Context context = ApplicationProvider.getApplicationContext();
        SETicketsModel ticket = new SETicketsModel();
        ticket.setUser_firstname("Asha");
        ticket.setUser_lastname("Menon");
        ticket.setCompany_name("Harbour Facilities");
        ticket.setCustomer_contact_number("5550100");
        Intent intent = new Intent(context, CustomerInfoActivity.class).putExtra("bean", ticket);
        CustomerInfoActivity activity = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.txt_first_name)).getText().toString());
        assertEquals("Menon", ((TextView) activity.findViewById(R.id.txt_last_name)).getText().toString());
        assertEquals("Harbour Facilities", ((TextView) activity.findViewById(R.id.txt_company_name)).getText().toString());
        java.util.List<String> texts = start.StartApp.texts(activity.getWindow().getDecorView());
        for (String label : new String[]{"ASSIST_FIRST_NAME", "ASSIST_LAST_NAME", "ASSIST_COMPANY_NAME", "ASSIST_PHONE", "ASSIST_ADDRESS"}) {
            org.junit.Assert.assertTrue(label, texts.contains(app.assist3.AssistUtils.Companion.getLocalizedString(activity, label)));
        }
    }
}
