package commercial;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import start.StartApp;

/**
 * The contract documents screen as the profile screen opens it ("is_from_profile" 1), for the
 * signed-in technician: its tabs list the contracts and compliances the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractManagementTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTabsListTheServersDocuments() throws Exception {
        CommercialApp.home();
        Activity contracts = StartApp.launch("com.symera.telranex.feature.contract_management.activity.ContractManagementActivity",
                new Intent().putExtra("is_from_profile", 1));
        CommercialApp.waitForText(contracts, "Service agreement");
        CommercialApp.waitForText(contracts, "Liability insurance");
    }
}
