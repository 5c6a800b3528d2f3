/*
 * Shows four ticket tabs (new, in progress, overdue, history) in a ViewPager with a TabLayout. The
 * list fragments behind them depend on ticketTypes: "Assigned" builds TicketListFragment pages and
 * "Raised" builds TicketsListFragment pages, each given the current filterValues. onViewCreated
 * sets ticketTypes in one of two ways. It either shows its own toolbar and decides by role, or it
 * hides that toolbar and reads the type and filter from the arguments that Factory.newInstance
 * stores. A result from the filter screen updates filterValues and the badge, then rebuilds the
 * tab set; setupViewPager creates a new adapter over the tabs list each time.
 */
package app.ticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabsBaseBinding;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TabsPagerAdapter;
import app.assist3.TicketHelper;
import app.resourceids.ViewIds;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketsFragment extends Fragment {
    /**
     * Factory's only public constructor takes a marker argument it does not use, so null is
     * passed.
     */
    public static final Factory FACTORY = new Factory(null);
    private TabsPagerAdapter adapter;
    private TabsBaseBinding binding;
    /**
     * Reset in onCreate and possibly replaced from the arguments; an empty string means no filter.
     */
    private String filterValues = "";
    /**
     * Assigned only in the toolbar branch of onViewCreated.
     */
    private MenuItem menuFilter;
    /**
     * Decides which tab set is built and which filter_type is sent. When it comes from the
     * arguments it may hold some other value, in which case onViewCreated builds no tabs.
     */
    private String ticketTypes = "";
    /**
     * Cleared and refilled by both tab builders, then read by the pager adapter and by the
     * tab-mode check.
     */
    private final ArrayList<TabsBean> tabs = new ArrayList<>();

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both strings must be non-null. onViewCreated reads these two keys only in its
         * canEditAsset branch.
         */
        public final TicketsFragment newInstance(String ticket_types, String filter_values) {
            Intrinsics.checkNotNullParameter(ticket_types, "ticket_types");
            Intrinsics.checkNotNullParameter(filter_values, "filter_values");
            TicketsFragment fragment = new TicketsFragment();
            Bundle args = new Bundle();
            args.putString("ticket_types", ticket_types);
            args.putString("filter_values", filter_values);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Sets the TicketHelper ticket mode before building the lists. Clearing tabs makes a rebuild
     * replace the old set instead of appending to it. The first argument runs 1 to 4 in the same
     * order as the New, In progress, Overdue and History titles, and every page gets the current
     * filterValues before setupViewPager shows them.
     */
    private final void setupAssignedTabs() {
        TicketHelper.Companion.setTicketMode(requireActivity());
        this.tabs.clear();
        TicketListFragment.Factory factory = TicketListFragment.companion;
        TicketListFragment newInstance = factory.newInstance(1, "", "", false, this.filterValues);
        AssistUtils.Companion companion = AssistUtils.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String string = companion.getLocalizedString(requireActivity, "ASSIST_NEW");
        this.tabs.add(new TabsBean(newInstance, string));
        TicketListFragment newInstance2 = factory.newInstance(2, "", "", false, this.filterValues);
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        String string2 = companion.getLocalizedString(requireActivity2, "ASSIST_IN_PROGRESS");
        this.tabs.add(new TabsBean(newInstance2, string2));
        TicketListFragment newInstance3 = factory.newInstance(3, "", "", false, this.filterValues);
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
        String string3 = companion.getLocalizedString(requireActivity3, "ASSIST_OVERDUE");
        this.tabs.add(new TabsBean(newInstance3, string3));
        TicketListFragment newInstance4 = factory.newInstance(4, "", "", false, this.filterValues);
        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
        String string4 = companion.getLocalizedString(requireActivity4, "ASSIST_HISTORY");
        this.tabs.add(new TabsBean(newInstance4, string4));
        setupViewPager();
    }

    /**
     * Same dispatch as the group screen's menu handler; it always returns true.
     */
    private static final boolean onMenuItemClick(TicketsFragment fragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_barcode_scanner) {
            if (itemId != R.id.menu_filter) {
                if (itemId == R.id.menu_search) {
                    fragment.openSearch();
                }
            } else {
                fragment.openFilter();
            }
        } else {
            fragment.openBarcodeScanner();
        }
        return true;
    }

    /**
     * Builds the same four titles, but in schedule mode and with TicketsListFragment pages, which
     * take filterValues as their fourth argument.
     */
    private final void setupRaisedTabs() {
        TicketHelper.Companion.setScheduleMode(requireActivity());
        this.tabs.clear();
        TicketsListFragment.Companion companion = TicketsListFragment.Companion;
        TicketsListFragment newInstance = companion.newInstance(1, 0, "", this.filterValues, false, "");
        AssistUtils.Companion companion2 = AssistUtils.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String string = companion2.getLocalizedString(requireActivity, "ASSIST_NEW");
        this.tabs.add(new TabsBean(newInstance, string));
        TicketsListFragment newInstance2 = companion.newInstance(2, 0, "", this.filterValues, false, "");
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        String string2 = companion2.getLocalizedString(requireActivity2, "ASSIST_IN_PROGRESS");
        this.tabs.add(new TabsBean(newInstance2, string2));
        TicketsListFragment newInstance3 = companion.newInstance(3, 0, "", this.filterValues, false, "");
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
        String string3 = companion2.getLocalizedString(requireActivity3, "ASSIST_OVERDUE");
        this.tabs.add(new TabsBean(newInstance3, string3));
        TicketsListFragment newInstance4 = companion.newInstance(4, 0, "", this.filterValues, false, "");
        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
        String string4 = companion2.getLocalizedString(requireActivity4, "ASSIST_HISTORY");
        this.tabs.add(new TabsBean(newInstance4, string4));
        setupViewPager();
    }

    /**
     * The search type follows the role check rather than ticketTypes: 16 for a restricted role, 17
     * otherwise.
     */
    private final void openBarcodeScanner() {
        Intent intent = new Intent(requireActivity(), QRCodeSearchActivity.class);
        AssistUtils.Companion companion = AssistUtils.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        intent.putExtra("search_type", companion.isRestrictedRole(requireContext) ? 16 : 17);
        startActivity(intent);
    }

    /**
     * filter_type is 19 only when ticketTypes is exactly "Raised" and 18 for any other value.
     * Request code 56 is what onActivityResult waits for.
     */
    private final void openFilter() {
        Intent intent = new Intent(requireActivity(), FilterActivity.class);
        intent.putExtra("filter_type", !Intrinsics.areEqual(this.ticketTypes, "Raised") ? 18 : 19);
        intent.putExtra("filter_values", this.filterValues);
        startActivityForResult(intent, 56);
    }

    /**
     * Sends 5 for a restricted role and 4 otherwise.
     */
    private final void openSearch() {
        Intent intent = new Intent(requireActivity(), SearchActivity.class);
        AssistUtils.Companion companion = AssistUtils.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        intent.putExtra("search_type", companion.isRestrictedRole(requireContext) ? 5 : 4);
        startActivity(intent);
    }

    private final void setupViewPager() {
        this.adapter = new TabsPagerAdapter(getChildFragmentManager(), this.tabs, getActivity(), true);
        TabsBaseBinding tabsBaseBinding = this.binding;
        if (tabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabsBaseBinding = null;
        }
        ViewPager viewPager = tabsBaseBinding.viewPager;
        TabsPagerAdapter tabsPagerAdapter = this.adapter;
        Intrinsics.checkNotNull(tabsPagerAdapter);
        // The offscreen limit equals the page count, so with four tabs every page stays loaded
        // once created instead of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(tabsPagerAdapter.getCount());
        TabsBaseBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            adapterBinding = null;
        }
        // The adapter must be set before setupWithViewPager, which builds the TabLayout tabs from
        // the adapter's pages and titles.
        adapterBinding.viewPager.setAdapter(this.adapter);
        TabsBaseBinding tabLayoutBinding = this.binding;
        if (tabLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabLayoutBinding = null;
        }
        TabLayout tabLayout = tabLayoutBinding.tabLayout;
        TabsBaseBinding viewPagerBinding = this.binding;
        if (viewPagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            viewPagerBinding = null;
        }
        tabLayout.setupWithViewPager(viewPagerBinding.viewPager);
        TabsBaseBinding tabModeBinding = this.binding;
        if (tabModeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabModeBinding = null;
        }
        // With the four tabs built here the mode is
        // always scrollable.
        tabModeBinding.tabLayout.setTabMode(this.tabs.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        TabsBaseBinding tabCountBinding = this.binding;
        if (tabCountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabCountBinding = null;
        }
        // Tabs are counted after setupWithViewPager has filled them in. The guard skips the loop
        // when there are no tabs.
        int tabsCount = tabCountBinding.tabLayout.getTabCount();
        if (tabsCount > 0) {
            int it = 0;
            do {
                TabsBaseBinding tabBinding = this.binding;
                if (tabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
                    tabBinding = null;
                }
                TabLayout.Tab tabAt = tabBinding.tabLayout.getTabAt(it);
                Intrinsics.checkNotNull(tabAt);
                TabsPagerAdapter tabsPagerAdapter2 = this.adapter;
                Intrinsics.checkNotNull(tabsPagerAdapter2);
                // Replaces each tab's default view with the adapter's view for the same index.
                // checkNotNull throws if there is no tab at that index.
                tabAt.setCustomView(tabsPagerAdapter2.createTabView(it));
                it++;
            } while (it < tabsCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // menuFilter must have been assigned in onViewCreated before any result arrives; otherwise
        // this throws before the result is read.
        if (this.menuFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
        }
        // A cancelled result leaves the current filter and badge untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 56) {
            int filterCount = 0;
            // Same reading as the group screen. With a filter applied, the JSON comes from
            // filter_json ("" if missing) and the count from filter_menu_count; otherwise the
            // filter is cleared and the count is 0. Example: a count of 2 shows a badge of 2.
            if (data != null ? data.getBooleanExtra("is_filter_applied", false) : false) {
                String filterJson = "";
                if (data != null) {
                    String stringExtra = data.getStringExtra("filter_json");
                    if (stringExtra != null) {
                        filterJson = stringExtra;
                    }
                }
                this.filterValues = filterJson;
                if (data != null) {
                    filterCount = data.getIntExtra("filter_menu_count", 0);
                }
            } else {
                this.filterValues = "";
            }
            FragmentActivity activity = getActivity();
            // The badge is redrawn only while the fragment is attached to an activity.
            if (activity != null) {
                MenuItem menuItem = this.menuFilter;
                if (menuItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
                    menuItem = null;
                }
                AssistUtils2.Companion companion2 = AssistUtils2.Companion;
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                menuItem.setIcon(companion2.createCountBadge(activity, filterCount, R.drawable.ic_menu_filter, resources));
            }
            // Only an exact "Assigned" rebuilds the assigned set; every other value rebuilds the
            // raised set.
            if (Intrinsics.areEqual(this.ticketTypes, "Assigned")) {
                setupAssignedTabs();
            } else {
                setupRaisedTabs();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no filter; onViewCreated may overwrite this from the arguments.
        this.filterValues = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws if the fragment is not attached. attachToRoot is false, so the
        // container is not joined here.
        TabsBaseBinding inflate = (TabsBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026ickets, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AssistUtils.Companion companion = AssistUtils.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        TabsBaseBinding resolvedBinding = null;
        // Without canEditAsset, the fragment shows its own toolbar and picks the type by role.
        // With it, the type and the filter come from the arguments.
        if (!companion.canEditAsset(requireActivity)) {
            TabsBaseBinding tabsBaseBinding = this.binding;
            if (tabsBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
                tabsBaseBinding = null;
            }
            int toolbarId = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) tabsBaseBinding.toolbarLayout.findViewById(toolbarId);
            FragmentActivity requireActivity1 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity1, "requireActivity()");
            toolbar.setTitle(companion.getLocalizedString(requireActivity1, "ASSIST_TICKETS"));
            TabsBaseBinding menuBinding = this.binding;
            if (menuBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
                menuBinding = null;
            }
            ((Toolbar) menuBinding.toolbarLayout.findViewById(toolbarId)).inflateMenu(R.menu.menu_tickets);
            TabsBaseBinding filterBinding = this.binding;
            if (filterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
                filterBinding = null;
            }
            MenuItem findItem = ((Toolbar) filterBinding.toolbarLayout.findViewById(toolbarId)).getMenu().findItem(R.id.menu_filter);
            Intrinsics.checkNotNullExpressionValue(findItem, "fragmentTicketsBinding.t\u2026indItem(R.id.menu_filter)");
            this.menuFilter = findItem;
            MenuItem menuItem = findItem;
            if (menuItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
                menuItem = null;
            }
            AssistUtils2.Companion companion2 = AssistUtils2.Companion;
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The badge starts at count 0 because no filter result has arrived yet.
            menuItem.setIcon(companion2.createCountBadge(requireActivity2, 0, R.drawable.ic_menu_filter, resources));
            TabsBaseBinding clickBinding = this.binding;
            if (clickBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            } else {
                resolvedBinding = clickBinding;
            }
            ((Toolbar) resolvedBinding.toolbarLayout.findViewById(toolbarId)).setOnMenuItemClickListener(item -> onMenuItemClick(this, item));
            AssistUtils.Companion companion3 = AssistUtils.Companion;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // A restricted role gets the assigned tabs and returns. Every other role gets
            // ticketTypes "Raised" and falls through to setupRaisedTabs at the end of the method.
            if (companion3.isRestrictedRole(requireContext)) {
                this.ticketTypes = "Assigned";
                setupAssignedTabs();
                return;
            }
            this.ticketTypes = "Raised";
        } else {
            // Ticket type and filter are passed in through the arguments; the own toolbar is hidden
            Bundle arguments = getArguments();
            String types = arguments != null ? arguments.getString("ticket_types") : null;
            // A missing arguments bundle or key makes checkNotNull throw NullPointerException, so
            // this branch needs a fragment built by Factory.newInstance.
            Intrinsics.checkNotNull(types);
            Intrinsics.checkNotNullExpressionValue(types, "arguments?.getString(\"ticket_types\")!!");
            this.ticketTypes = types;
            Bundle arguments2 = getArguments();
            String values = arguments2 != null ? arguments2.getString("filter_values") : null;
            Intrinsics.checkNotNull(values);
            Intrinsics.checkNotNullExpressionValue(values, "arguments?.getString(\"filter_values\")!!");
            this.filterValues = values;
            TabsBaseBinding toolbarBinding = this.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            } else {
                resolvedBinding = toolbarBinding;
            }
            ((Toolbar) resolvedBinding.toolbarLayout.findViewById(ViewIds.toolbar)).setVisibility(View.GONE);
            // "Assigned" builds its tabs and returns, and "Raised" falls through to
            // setupRaisedTabs below. Any other value returns and leaves the pager empty.
            if (Intrinsics.areEqual(this.ticketTypes, "Assigned")) {
                setupAssignedTabs();
                return;
            } else if (!Intrinsics.areEqual(this.ticketTypes, "Raised")) {
                return;
            }
        }
        // Reached only for "Raised", from either branch.
        setupRaisedTabs();
    }
}
