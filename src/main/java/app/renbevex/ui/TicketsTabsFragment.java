/*
 * Hosts the site inspection screen: a toolbar with a localized title and a search menu, above a
 * ViewPager with three SiteInsListFragment tabs of types 1, 2 and 3. onCreateView inflates and
 * stores the binding, and onViewCreated then uses it. It sets up the toolbar, clears the stored
 * checklists, builds the pager adapter and gives each tab a custom view. The search menu item
 * opens SearchActivity with search type 11.
 */
package app.renbevex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding.TabsBaseBinding;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import app.assist3.AssistUtils;
import app.assist3.TabsPagerAdapter;
import app.database.TelranexDao;
import app.resourceids.ViewIds;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketsTabsFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    private TabsPagerAdapter pagerAdapter;
    public TabsBaseBinding layoutBinding;

    /**
     * Throws UninitializedPropertyAccessException if used before onCreateView has stored the
     * binding.
     */
    public final TabsBaseBinding getLayoutBinding() {
        TabsBaseBinding binding = this.layoutBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        }
        return binding;
    }

    public final void setLayoutBinding(TabsBaseBinding tabsBaseBinding) {
        Intrinsics.checkNotNullParameter(tabsBaseBinding, "<set-?>");
        this.layoutBinding = tabsBaseBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater parameter is only null-checked; a new inflater built from the required
        // context does the inflating.
        LayoutInflater layoutInflater = LayoutInflater.from(this.requireContext());
        int layoutId = R.layout.fragment_tickets;
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, false);
        // The cast needs the binding generated for fragment_tickets to be a TabsBaseBinding.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026ickets, container, false)");
        this.setLayoutBinding((TabsBaseBinding)binding);
        return this.getLayoutBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Toolbar)this.getLayoutBinding().toolbarLayout.findViewById(ViewIds.toolbar)).setTitle( AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_SITE_INSPECTION"));
        ((Toolbar)this.getLayoutBinding().toolbarLayout.findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_amc);
        // Captured so the listener can pass the fragment to the static onMenuItemClick.
        final TicketsTabsFragment self = this;
        ((Toolbar)this.getLayoutBinding().toolbarLayout.findViewById(ViewIds.toolbar)).setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)(new Toolbar.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem item) {
                return TicketsTabsFragment.onMenuItemClick(self, item);
            }
        }));
        ArrayList<TabsBean> tabs = new ArrayList<>();
        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(requireActivity());
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null) {
                // Stored checklists are cleared each time this view is created, before the tabs
                // are built.
                dao.clearCheckLists();
            }
        }
        // Each tab gets a non-zero type, so all three use the "siteins" search type and start
        // their spinner when their view is created.
        SiteInsListFragment newTab = SiteInsListFragment.Companion.newInstance(1);
        String tabTitle = AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_NEW");
        tabs.add(new TabsBean(newTab, tabTitle));
        SiteInsListFragment inProgressTab = SiteInsListFragment.Companion.newInstance(2);
        tabTitle = AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_IN_PROGRESS");
        tabs.add(new TabsBean(inProgressTab, tabTitle));
        SiteInsListFragment completedTab = SiteInsListFragment.Companion.newInstance(3);
        tabTitle = AssistUtils.Companion.getLocalizedString(requireActivity(),"ASSIST_COMPLETED");
        tabs.add(new TabsBean(completedTab, tabTitle));
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        FragmentActivity activity = this.getActivity();
        this.pagerAdapter = new TabsPagerAdapter(childFragmentManager, tabs, activity, true);
        // The offscreen limit equals the page count (3 here), so the pager keeps the views of all
        // tabs alive instead of destroying them when swiping.
        this.getLayoutBinding().viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
        this.getLayoutBinding().viewPager.setAdapter(this.pagerAdapter);
        this.getLayoutBinding().tabLayout.setupWithViewPager(this.getLayoutBinding().viewPager);
        // With exactly three tabs the fixed mode is used; only more than three switch to scrolling
        // tabs.
        this.getLayoutBinding().tabLayout.setTabMode(tabs.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Index of the last tab. The loop runs from 0 up to it inclusive, for example 0, 1 and 2
        // with three tabs, and it is skipped when there are no tabs.
        int tabCount1 = this.getLayoutBinding().tabLayout.getTabCount() - 1;
        if (tabCount1 >= 0) {
            int i = 0;

            while (true) {
                TabLayout.Tab tab = this.getLayoutBinding().tabLayout.getTabAt(i);
                // Throws if the TabLayout has fewer tabs than its reported count.
                Intrinsics.checkNotNull(tab);
                tab.setCustomView(this.pagerAdapter.createTabView(i));
                if (i == tabCount1) {
                    break;
                }

                ++i;
            }
        }

    }

    /**
     * Returns true for every item, so every click counts as handled, but only the search item does
     * anything.
     */
    private static final boolean onMenuItemClick(TicketsTabsFragment fragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (menuItem.getItemId() == R.id.menu_search) {
            Intent intent = new Intent(fragment.requireActivity(), SearchActivity.class);
            intent.putExtra("search_type", 11);
            fragment.startActivity(intent);
        }
        return true;
    }

    public static final class Companion {
        /**
         * The fragment is given an empty arguments bundle; onViewCreated reads no arguments.
         */
        public final TicketsTabsFragment newInstance() {
            TicketsTabsFragment fragment = new TicketsTabsFragment();
            Bundle arguments = new Bundle();
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
