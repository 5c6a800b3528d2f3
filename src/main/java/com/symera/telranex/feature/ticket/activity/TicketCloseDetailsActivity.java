/*
 * Loads one ticket's details and shows them in a tabbed pager. onCreate takes the ticket from the
 * intent, asks TicketAssistViewModel for its status by id and observes the result.
 * onTicketDetailsLoaded replaces the ticket with the one parsed from the server response, keeps
 * the raw response JSON and the attachment list, then calls loadTabs, which builds the tab list
 * and hands it to setupViewPager. The tabs exist only after a non-null response arrives, and
 * setupViewPager relies on the binding created in onCreate.
 */
package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ticket.fragment.SparePartsFragment;
import app.ticket.fragment.TicketDetailsFragment;
import app.ticket.fragment.TicketGeneralDetailsFragment;
import app.databinding.TabsPagerBinding;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.ticket.TicketAssistViewModel;
import app.attachment.ui.AttachmentDocumentFragment;
import app.attachment.ui.AttachmentsFragment;
import app.assist3.AssistUtils;
import app.assist3.AttachmentHelper;
import app.assist3.TabsPagerAdapter;
import app.assist3.TicketHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Purpose: Displays ticket details in tabs.
 */
public final class TicketCloseDetailsActivity
        extends BaseActivity {
    private TabsPagerBinding binding;
    private TabsPagerAdapter adapter;
    private TicketAssistViewModel techTicketsViewModel;
    /**
     * Starts as the intent's ticket, or a blank model, and is replaced by the Gson-parsed ticket
     * once details arrive; loadTabs reads it to pick which attachments tab to build.
     */
    public SETicketsModel techTicketModel;
    /**
     * Rebuilt by loadTabs, which clears it first, then handed to TabsPagerAdapter in
     * setupViewPager.
     */
    private final ArrayList<TabsBean> tabs = new ArrayList<>();
    /**
     * Filled from the response's ticketDetails.attachments array and passed to AttachmentsFragment
     * when that tab is chosen.
     */
    private final ArrayList<AttachmentsModel> attachments = new ArrayList<>();
    /**
     * Empty until a response arrives; then holds the whole "response" object as a string, which
     * loadTabs gives to the general and others tabs.
     */
    private String responseJson = "";

    public final SETicketsModel getTicket() {
        return this.techTicketModel;
    }

    public final void setTicket(SETicketsModel ticket) {
        this.techTicketModel = ticket;
    }

    public final ArrayList<AttachmentsModel> getAttachments() {
        return this.attachments;
    }

    public final void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setUseToolbar(true);
            this.setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TICKET_DETAILS"));
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_tab_pager);
            this.binding = (TabsPagerBinding) contentBinding;

            SETicketsModel ticket;
            try {
                // A missing extra yields null and falls back to a blank SETicketsModel, so the id
                // lookup below reads a model rather than null when the extra is absent.
                ticket = (SETicketsModel) this.getIntent().getParcelableExtra("ticket_bean");
                if (ticket == null) {
                    ticket = new SETicketsModel();
                }

                this.setTicket(ticket);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }

            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
            this.techTicketsViewModel = (TicketAssistViewModel) viewModel;
            final JSONObject json = new JSONObject();
            // The request body is just {"id": <ticket id>}; json.put can throw JSONException,
            // which sneakyThrow passes out of onCreate unchanged.
            json.put("id", this.getTicket().getId());
            this.fetchTicketDetails(json);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void fetchTicketDetails(final JSONObject json) {
        try {
            // The callback runs whenever the returned observable emits, bound to this activity's
            // lifecycle, and drives the rest of the screen setup.
            this.techTicketsViewModel.fetchTicketStatus(this, json).observe(this, response -> onTicketDetailsLoaded(this, response));
        } catch (Exception e) {
            // Only JSON errors are logged; anything else propagates.
            if (!(e instanceof JSONException)) {
                throw e;
            }
            AssistUtils.Companion.logException(e);
        }

    }

    private final void loadTabs()
            throws JSONException {
        // Clearing first means a repeated response rebuilds exactly four tabs instead of appending
        // more.
        this.tabs.clear();
        this.tabs.add(new TabsBean(TicketGeneralDetailsFragment.factory.newInstance(this.responseJson), AssistUtils.Companion.getLocalizedString(this, "ASSIST_GENERAL")));
        this.tabs.add(new TabsBean(SparePartsFragment.Companion.newInstance(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS")));
        // Example: an installation ticket with engineer status 11 gets AttachmentDocumentFragment
        // built from {"id": <ticket id>}; status 10, or any ticket that is not an installation
        // ticket, gets AttachmentsFragment with the list parsed from the response.
        if (TicketHelper.Companion.isInstallationTicket(this.getTicket().getWorking_in_problem()) && this.getTicket().getService_engineer_ticket_status() > 10) {
            JSONObject json = new JSONObject();
            json.put("id", this.getTicket().getId());
            this.tabs.add(new TabsBean(AttachmentDocumentFragment.companion.newInstance(json.toString()), AssistUtils.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS")));
        } else {
            this.tabs.add(new TabsBean(AttachmentsFragment.Companion.newInstance(false, this.attachments), AssistUtils.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS")));
        }

        this.tabs.add(new TabsBean(TicketDetailsFragment.companion.newInstance(this.responseJson), AssistUtils.Companion.getLocalizedString(this, "ASSIST_OTHERS")));
        this.setupViewPager();
    }

    private final void setupViewPager() {
        // This must run after tabs is filled, because both the adapter and the tab mode read it.
        this.adapter = new TabsPagerAdapter(this.getSupportFragmentManager(), this.tabs, this, true);

        ViewPager viewPager = this.binding.viewPager;
        // With the page limit equal to the tab count, every tab's fragment stays alive as the user
        // swipes, so none is rebuilt.
        viewPager.setOffscreenPageLimit(this.adapter.getCount());

        this.binding.viewPager.setAdapter(this.adapter);

        TabLayout tabLayout = this.binding.tabLayout;
        // Tabs are created from the adapter here, so this must follow setAdapter and come before
        // the custom-view loop, which looks tabs up by index.
        tabLayout.setupWithViewPager(this.binding.viewPager);

        tabLayout = this.binding.tabLayout;
        byte tabMode;
        // More than three tabs scroll; three
        // or fewer share the width.
        if (this.tabs.size() > 3) {
            // loadTabs always adds four tabs, so this is the branch taken.
            tabMode = TabLayout.MODE_SCROLLABLE;
        } else {
            tabMode = TabLayout.MODE_FIXED;
        }

        tabLayout.setTabMode(tabMode);

        int tabCount = this.binding.tabLayout.getTabCount();
        if (0 < tabCount) {
            int next = 0;

            do {
                int position = next++;
                TabLayout.Tab tab = this.binding.tabLayout.getTabAt(position);
                // Each tab's default view is swapped for the adapter's view at the same index,
                // e.g. position 2 gets the attachments tab's view.
                tab.setCustomView(this.adapter.createTabView(position));
            } while (next < tabCount);
        }

    }

    private static final void onTicketDetailsLoaded(final TicketCloseDetailsActivity activity, final JSONObject result) {
        try {
            // A null result leaves the screen with no tabs at all.
            if (result != null) {
                String responseJson = result.getJSONObject("response").toString();
                activity.setResponseJson(responseJson);
                // Any missing key in this method, such as response, ticketDetails or attachments,
                // raises JSONException, which is rethrown through sneakyThrow from inside the
                // observer.
                JSONObject ticketDetails = result.getJSONObject("response").getJSONObject("ticketDetails");
                // The anonymous TypeToken subclass keeps the SETicketsModel type at runtime.
                // NullStringToEmptyAdapterFactory is registered for every field in the parse.
                Object parsedTicket = (new GsonBuilder()).registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(ticketDetails.toString(), (new TypeToken<SETicketsModel>() {
                    })
                        .getType());
                SETicketsModel ticket = (SETicketsModel) parsedTicket;
                // The parsed ticket replaces the intent's copy, and the setters below copy
                // top-level response fields onto it that are not inside ticketDetails.
                activity.setTicket(ticket);
                activity.getTicket().setCheckedinanotherticket(result.getJSONObject("response").getInt("checkedinanotherticket"));
                activity.getTicket().setCheckedinanotherticket(result.getJSONObject("response").getInt("checkedinanotherticket"));
                activity.getTicket().setCheckedticketID(result.getJSONObject("response").getString("checkedticketID"));
                activity.getTicket().setFixedOnTrial(result.getJSONObject("response").getInt("fixedOnTrial"));
                ArrayList<AttachmentsModel> attachmentList = activity.getAttachments();
                AttachmentHelper.AttachmentActions actions = AttachmentHelper.actions;
                JSONArray attachmentsJson = ticketDetails.getJSONArray("attachments");
                // addAll appends to the existing list rather than replacing it.
                attachmentList.addAll(actions.parseAttachments(attachmentsJson));
                // Tabs are built only after the ticket, responseJson and attachments are set,
                // since loadTabs reads all three.
                activity.loadTabs();
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
