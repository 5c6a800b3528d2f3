/*
 * Shows a ticket's spare-part requests split into two tabs, Requested and Replaced. onCreate takes
 * the parcelable list from the intent and splits it with filterByStatus. It then gives each tab
 * its own SparePartsRequestFragment, built with that tab's status code, to a TabsPagerAdapter that
 * backs the view pager and tab layout.
 */
package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import app.assist3.AssistUtils;
import app.assist3.TabsPagerAdapter;
import app.databinding.ActivitySparePartsAckForTicketBinding;
import app.spareparts.request.SparePartsRequestFragment;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.ticket.model.SparePartsModell;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class SparePartsAckForTicket extends BaseActivity {

    private ActivitySparePartsAckForTicketBinding binding;

    private ArrayList<SparePartsModell> spareParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(SparePartsAckForTicket.this,
                "ASSIST_SPARE_PARTS_APPROVAL"));

        binding = DataBindingUtil.setContentView(SparePartsAckForTicket.this, R.layout.activity_spare_parts_ack_for_ticket);

        // A missing extra becomes an empty list, so filterByStatus can loop without a null check
        // and both tabs start empty.
        spareParts = getIntent().getParcelableArrayListExtra("list") != null ? getIntent().getParcelableArrayListExtra("list") : new ArrayList<>();

        ArrayList<TabsBean> tabsBeans = new ArrayList<>();

        tabsBeans.add(new TabsBean(
                SparePartsRequestFragment.factory.newInstance(filterByStatus(2),
                        2), AssistUtils.Companion.getLocalizedString(SparePartsAckForTicket.this, "ASSIST_REQUESTED")));
        tabsBeans.add(new TabsBean(SparePartsRequestFragment.factory.newInstance(filterByStatus(1),
                1), AssistUtils.Companion.getLocalizedString(SparePartsAckForTicket.this, "ASSIST_REPLACED")));

        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(),
                tabsBeans, this, true);
        // Keeps the fragment of every tab (here two) alive, so switching tabs does not rebuild
        // them.
        binding.viewPager.setOffscreenPageLimit(tabsPagerAdapter.getCount());
        binding.viewPager.setAdapter(tabsPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        /*
         * to set custom views for tab title
         * */
        int tabCount = binding.tabLayout.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Replaces each default tab title with the adapter's custom view; i stays below
            // getTabCount, so getTabAt finds a tab.
            tab.setCustomView(tabsPagerAdapter.createTabView(i));
        }

    }

    /**
     * Splits rows by request status. An argument of 1 keeps only status-1 rows; any other argument
     * keeps every row whose status is not 1, so no row is dropped. For example, statuses [1, 2, 0]
     * give [1] for filterByStatus(1) and [2, 0] for filterByStatus(2).
     */
    private ArrayList<SparePartsModell> filterByStatus(int status) {
        ArrayList<SparePartsModell> list = new ArrayList<>();

        if (status == 1) {
            for (SparePartsModell model : spareParts) {
                if (model.getSpareparts_request_status() == status) list.add(model);
            }
        } else {
            for (SparePartsModell model : spareParts) {
                if (model.getSpareparts_request_status() != 1) list.add(model);
            }
        }

        return list;
    }
}
