/*
 * Builds the tabbed screen: a toolbar with a localized title and a search menu item, above a
 * ViewPager whose pages are AmcListFragment instances, one per tab type. onViewCreated first
 * clears the visitors table and then builds a TabsBean list: four tabs, or five when isAmcEnabled
 * is true. The list goes to a TabsPagerAdapter, the TabLayout is bound to the pager, and each tab
 * gets the adapter's custom view. The search item opens SearchActivity with search_type 10.
 */
package amc.ui;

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

import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.TabsPagerAdapter;
import app.database.TelranexDao;
import app.databinding.TabsBaseBinding;
import app.resourceids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmcTabsFragment extends Fragment {
    private TabsPagerAdapter pagerAdapter;
    public TabsBaseBinding layoutBinding;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.requireContext()), R.layout.fragment_tickets, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.f…ickets, container, false)");
        this.setLayoutBinding((TabsBaseBinding) inflated);
        View root = this.getLayoutBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "layoutBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The toolbar is looked up by ViewIds.toolbarId inside the included toolbar layout. It
        // gets the localized ASSIST_SERVICE_QUOTE title and the menu_amc items.
        super.onViewCreated(view, savedInstanceState);
        ((Toolbar)this.getLayoutBinding().toolbarLayout.findViewById(ViewIds.toolbarId)).setTitle(AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_SERVICE_QUOTE"));
        ((Toolbar)this.getLayoutBinding().toolbarLayout.findViewById(ViewIds.toolbarId)).inflateMenu(R.menu.menu_amc);
        ((Toolbar)this.getLayoutBinding().toolbarLayout.findViewById(ViewIds.toolbarId)).setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                return AmcTabsFragment.onMenuItemClick(AmcTabsFragment.this, item);
            }
        }));
        // The order of entries in this list is the tab order in the pager.
        ArrayList<TabsBean> list = new ArrayList<>();
        TelranexDatabase.Companion databaseCompanion = TelranexDatabase.Companion;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        TelranexDatabase database = databaseCompanion.getDatabase(activity);
        // Clears the visitors table every time this view is created. This is skipped when the
        // database or its DAO is null.
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null) {
                dao.clearVisitorsTable();
            }
        }
        // Tabs 1 and 2 are always New and In progress. Types 3 and 4 mean Live and Expired when
        // the flag is on, with 5 for Reject, but Confirmed and Rejected when it is off.
        // AmcListFragment sends the same number as amc_tab either way.
        AmcListFragment fragment = AmcListFragment.companion.newInstance(1);
        String newTab = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_NEW");
        list.add(new TabsBean(fragment, newTab));
        fragment = AmcListFragment.companion.newInstance(2);
        String inProgressTab = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_IN_PROGRESS");
        list.add(new TabsBean(fragment, inProgressTab));
        String title;
        if (AssistStatus.modelHelper.isAmcEnabled(this.requireActivity())) {
            fragment = AmcListFragment.companion.newInstance(3);
            title = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_LIVE");
            list.add(new TabsBean(fragment, title));
            fragment = AmcListFragment.companion.newInstance(4);
            title = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_EXPIRED");
            list.add(new TabsBean(fragment, title));
            fragment = AmcListFragment.companion.newInstance(5);
            title = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_REJECT");
            list.add(new TabsBean(fragment, title));
        } else {
            fragment = AmcListFragment.companion.newInstance(3);
            title = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_CONFIRMED");
            list.add(new TabsBean(fragment, title));
            fragment = AmcListFragment.companion.newInstance(4);
            title = AssistUtils.Companion.getLocalizedString(this.requireActivity(), "ASSIST_REJECTED");
            list.add(new TabsBean(fragment, title));
        }

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        activity = this.getActivity();
        // Using the child fragment manager ties the page fragments to this fragment's lifecycle.
        this.pagerAdapter = new TabsPagerAdapter(childFragmentManager, list, activity, true);
        // The limit equals the page count, 4 or 5, so every page stays alive once created and
        // keeps its loaded rows; AmcListFragment reloads only an empty tab.
        this.getLayoutBinding().viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
        this.getLayoutBinding().viewPager.setAdapter((androidx.viewpager.widget.PagerAdapter)this.pagerAdapter);
        this.getLayoutBinding().tabLayout.setupWithViewPager(this.getLayoutBinding().viewPager);
        // The list always holds at least 4 entries here, so this condition always picks scrollable
        // mode.
        this.getLayoutBinding().tabLayout.setTabMode(list.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        int tabCount = this.getLayoutBinding().tabLayout.getTabCount();
        // Visits each tab index from 0 to tabCount − 1. checkNotNull throws if the TabLayout
        // returns no tab for an index.
        if (tabCount > 0) {
            int i = 0;
            do {
                int position = i++;
                TabLayout.Tab tab = this.getLayoutBinding().tabLayout.getTabAt(position);
                Intrinsics.checkNotNull(tab);
                tab.setCustomView(this.pagerAdapter.createTabView(position));
            } while (i < tabCount);
        }

    }

    /**
     * Only menu_search opens SearchActivity with search_type 10. The method returns true for every
     * item, so all clicks count as handled.
     */
    private static final boolean onMenuItemClick(AmcTabsFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (item.getItemId() == R.id.menu_search) {
            Intent intent = new Intent(fragment.requireActivity(), SearchActivity.class);
            intent.putExtra("search_type", 10);
            fragment.startActivity(intent);
        }

        return true;
    }

    /**
     * Throws UninitializedPropertyAccessException if it is read before onCreateView has stored the
     * binding.
     */
    public final TabsBaseBinding getLayoutBinding() {
        TabsBaseBinding binding = this.layoutBinding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            return null;
        }
    }

    public final void setLayoutBinding(TabsBaseBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.layoutBinding = binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment without arguments, because it needs no input to build its tabs.
         */
        public final AmcTabsFragment newInstance() {
            return new AmcTabsFragment();
        }
    }
}
