/*
 * Shows a toolbar titled for preventive maintenance above five tabs of schedule lists (new, in
 * progress, overdue, upcoming, history), each a ScheduleListFragment built with the current filter
 * JSON. onCreateView inflates the layout and stores the binding. onViewCreated then titles the
 * toolbar, inflates its menu, keeps the filter item and builds the tabs, so the binding must exist
 * before setupTabs runs. The filter item opens FilterActivity for a result; an OK result updates
 * filterJson and the filter icon's badge, then rebuilds every tab so the lists get the new filter.
 * The search and barcode items open their screens without awaiting a result.
 */
package maintenance;

import android.content.Intent;
import android.content.res.Resources;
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
import androidx.viewpager.widget.ViewPager;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TabsPagerAdapter;
import app.database.TelranexDao;
import app.databinding.TabsBaseBinding;
import app.resourceids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import schedule.list.ScheduleListFragment;

public final class PreventiveMaintenanceFragment extends Fragment {

    /**
     * Single shared factory holder; the null argument selects the public constructor, which only
     * delegates to the private one.
     */
    public static final Companion companion = new Companion(null);

    /**
     * The factory as a static member of this class, the form HomeActivity calls.
     */
    public static PreventiveMaintenanceFragment newInstance() {
        // Delegates to the companion, so both entry points produce the same fragment with an empty
        // arguments bundle.
        return companion.newInstance();
    }

    /**
     * Set in onCreateView. Every later read checks it and throws an uninitialized-property
     * exception while it is still null.
     */
    private TabsBaseBinding binding;
    /**
     * Filter item of the toolbar menu, captured in onViewCreated so that onActivityResult can
     * replace its icon with a count badge.
     */
    private MenuItem menuFilter;
    /**
     * Replaced on every setupTabs call; it supplies both the pages and the custom tab views.
     */
    private TabsPagerAdapter pagerAdapter;
    /**
     * Sent to FilterActivity and passed to every schedule list page. It starts empty and is reset
     * to empty whenever a filter result reports no filter applied.
     */
    private String filterJson = "";

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PreventiveMaintenanceFragment newInstance() {
            PreventiveMaintenanceFragment fragment = new PreventiveMaintenanceFragment();
            // An empty Bundle, so getArguments() is non-null even though this class reads no
            // argument.
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    /**
     * Handles toolbar menu taps for three item ids. It returns true for every item, so the click
     * is consumed even when the id matches none of them.
     */
    private static final boolean onToolbarMenuItemClick(PreventiveMaintenanceFragment fragment, MenuItem it) {
        Intent intent;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        int itemId = it.getItemId();
        // Only the filter branch starts an activity for a result. Its request code 57 is the one
        // onActivityResult matches, and the current filterJson goes along as filter_values.
        if (itemId == R.id.menu_filter) {
            Intent intent2 = new Intent(fragment.requireActivity(), FilterActivity.class);
            intent2.putExtra("filter_type", 21);
            intent2.putExtra("filter_values", fragment.filterJson);
            fragment.startActivityForResult(intent2, 57);
        } else if (itemId == R.id.menu_barcode_scanner) {
            intent = new Intent(fragment.requireActivity(), QRCodeSearchActivity.class);
            intent.putExtra("search_type", 15);
            fragment.startActivity(intent);
        } else if (itemId == R.id.menu_search) {
            intent = new Intent(fragment.requireActivity(), SearchActivity.class);
            intent.putExtra("search_type", 2);
            fragment.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int intExtra;
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Only an OK result for request 57 is handled; any other result
        // leaves the filter, badge and tabs unchanged.
        if (resultCode == -1 && requestCode == 57) {
            String filter = "";
            // A null intent counts as no filter applied.
            boolean booleanExtra = intent == null ? false : intent.getBooleanExtra("is_filter_applied", false);
            // When a filter is applied, a missing filter_json extra becomes an empty string and
            // the badge count comes from filter_menu_count, default 0. Example: an applied filter
            // with count 2 gives a badge of 2.
            if (booleanExtra) {
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("filter_json");
                    if (stringExtra != null) {
                        filter = stringExtra;
                    }
                }
                filterJson = filter;
                intExtra = intent != null ? intent.getIntExtra("filter_menu_count", 0) : 0;
            } else {
                // Clearing the filter resets both the stored JSON and the badge count to 0.
                intExtra = 0;
                filterJson = "";
            }
            FragmentActivity activity = getActivity();
            // The badge is redrawn only while the fragment is attached to an activity, but the
            // tabs are rebuilt either way.
            if (activity != null) {
                MenuItem menuItem = menuFilter;
                // menuFilter is assigned in onViewCreated, so a result that arrives before the
                // view exists throws here.
                if (menuItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
                    menuItem = null;
                }
                AssistUtils2.Companion companion2 = AssistUtils2.Companion;
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Replaces the filter item's icon with one built from the count and the base
                // filter drawable.
                menuItem.setIcon(companion2.createCountBadge(activity, intExtra, R.drawable.ic_menu_filter, resources));
            }
            // Rebuilds the pages so each new list fragment receives the updated filterJson.
            setupTabs();
        }
    }

    /**
     * Builds five list pages with localized titles and attaches a new adapter to the ViewPager. It
     * then links the TabLayout and gives each tab a custom view from the adapter. It needs a
     * non-null binding and an attached activity.
     */
    private final void setupTabs() {
        ArrayList<TabsBean> tabs = new ArrayList<>();
        TelranexDatabase.Companion companion2 = TelranexDatabase.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        TelranexDatabase database = companion2.getDatabase(requireActivity);
        if (database != null) {
            TelranexDao dao = database.getDao();
            if (dao != null) {
                // Runs the DAO's clearSeTickets before the list fragments are created. The call is
                // skipped when the database or the DAO is null.
                dao.clearSeTickets();
            }
        }
        // The five pages differ only in their first argument, 1 through 5 in tab order. All of
        // them share the current filterJson and the same empty strings and false flag.
        ScheduleListFragment newInstance = ScheduleListFragment.Companion.newInstance(1, "", "", filterJson, false);
        AssistUtils.Companion companion3 = AssistUtils.Companion;
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        String newTitle = companion3.getLocalizedString(requireActivity2, "ASSIST_NEW");
        tabs.add(new TabsBean(newInstance, newTitle));
        ScheduleListFragment newInstance2 = ScheduleListFragment.Companion.newInstance(2, "", "", filterJson, false);
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
        String inProgressTitle = companion3.getLocalizedString(requireActivity3, "ASSIST_IN_PROGRESS");
        tabs.add(new TabsBean(newInstance2, inProgressTitle));
        ScheduleListFragment newInstance3 = ScheduleListFragment.Companion.newInstance(3, "", "", filterJson, false);
        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
        String overdueTitle = companion3.getLocalizedString(requireActivity4, "ASSIST_OVERDUE");
        tabs.add(new TabsBean(newInstance3, overdueTitle));
        ScheduleListFragment newInstance4 = ScheduleListFragment.Companion.newInstance(4, "", "", filterJson, false);
        FragmentActivity requireActivity5 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
        String upcomingTitle = companion3.getLocalizedString(requireActivity5, "ASSIST_UPCOMING");
        tabs.add(new TabsBean(newInstance4, upcomingTitle));
        ScheduleListFragment newInstance5 = ScheduleListFragment.Companion.newInstance(5, "", "", filterJson, false);
        FragmentActivity requireActivity6 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity()");
        String historyTitle = companion3.getLocalizedString(requireActivity6, "ASSIST_HISTORY");
        tabs.add(new TabsBean(newInstance5, historyTitle));
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentActivity activity = getActivity();
        // A new adapter on every call, built with the child fragment manager so that the pages are
        // nested in this fragment.
        pagerAdapter = new TabsPagerAdapter(childFragmentManager, tabs, activity, true);
        TabsBaseBinding tabsBaseBinding = binding;
        TabsBaseBinding resolvedBinding = null;
        if (tabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabsBaseBinding = null;
        }
        ViewPager viewPager = tabsBaseBinding.viewPager;
        TabsPagerAdapter tabsPagerAdapter = pagerAdapter;
        Intrinsics.checkNotNull(tabsPagerAdapter);
        // With the offscreen limit equal to the page count (five), every page is kept alive rather
        // than recreated as the user swipes away and back.
        viewPager.setOffscreenPageLimit(tabsPagerAdapter.getCount());
        TabsBaseBinding adapterBinding = binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            adapterBinding = null;
        }
        adapterBinding.viewPager.setAdapter(pagerAdapter);
        TabsBaseBinding tabLayoutBinding = binding;
        if (tabLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabLayoutBinding = null;
        }
        // setupWithViewPager creates the tabs from the adapter's pages, so the custom views must
        // be set after this call.
        tabLayoutBinding.tabLayout.setupWithViewPager(tabLayoutBinding.viewPager);
        TabsBaseBinding tabModeBinding = binding;
        if (tabModeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabModeBinding = null;
        }
        // Scrollable above three tabs, otherwise fixed. With five tabs
        // the strip scrolls.
        tabModeBinding.tabLayout.setTabMode(tabs.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        TabsBaseBinding tabCountBinding = binding;
        if (tabCountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
        } else {
            resolvedBinding = tabCountBinding;
        }
        // Read from the TabLayout after linking; it equals the adapter's page count, five here.
        int tabCount = resolvedBinding.tabLayout.getTabCount();
        int index = 0;
        // Walks the indices 0 to tabCount-1 (0..4 for five tabs) and gives each tab the view the
        // adapter creates for that index. The guard skips the loop when there are no tabs.
        if (tabCount > 0) {
            while (true) {
                int next = index + 1;
                // tabsBaseBinding still holds the same binding read at the start of this method.
                TabLayout.Tab tab = tabsBaseBinding.tabLayout.getTabAt(index);
                Intrinsics.checkNotNull(tab);
                TabsPagerAdapter tabsPagerAdapter2 = pagerAdapter;
                Intrinsics.checkNotNull(tabsPagerAdapter2);
                tab.setCustomView(tabsPagerAdapter2.createTabView(index));
                if (next >= tabCount) {
                    break;
                } else {
                    index = next;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new JSONArray();
        new JSONArray();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates through requireContext() rather than the passed inflater. attachToRoot is false
        // because the fragment manager attaches the returned view. The cast requires the layout to
        // generate TabsBaseBinding.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…ickets, container, false)");
        TabsBaseBinding tabsBaseBinding = (TabsBaseBinding) inflate;
        binding = tabsBaseBinding;
        if (tabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabsBaseBinding = null;
        }
        View root = tabsBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentTicketsBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TabsBaseBinding tabsBaseBinding = binding;
        TabsBaseBinding resolvedBinding = null;
        if (tabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            tabsBaseBinding = null;
        }
        View toolbar = tabsBaseBinding.toolbarLayout;

        // The toolbar is looked up by ViewIds.toolbarId inside the included toolbar layout, and
        // each later step repeats the same lookup.
        Toolbar toolbar2 = (Toolbar) toolbar.findViewById(ViewIds.toolbarId);
        AssistUtils.Companion companion2 = AssistUtils.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        toolbar2.setTitle(companion2.getLocalizedString(requireActivity, "ASSIST_PREVENTIVE_MAINTENANCE"));
        TabsBaseBinding menuBinding = binding;
        if (menuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            menuBinding = null;
        }
        ((Toolbar) menuBinding.toolbarLayout.findViewById(ViewIds.toolbarId)).inflateMenu(R.menu.menu_preventive);
        TabsBaseBinding filterBinding = binding;
        if (filterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
            filterBinding = null;
        }
        MenuItem findItem = ((Toolbar) filterBinding.toolbarLayout.findViewById(ViewIds.toolbarId)).getMenu().findItem(R.id.menu_filter);
        Intrinsics.checkNotNullExpressionValue(findItem, "fragmentTicketsBinding.t…indItem(R.id.menu_filter)");
        // Kept for onActivityResult, which replaces this item's icon with the count badge.
        menuFilter = findItem;
        TabsBaseBinding clickBinding = binding;
        if (clickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTicketsBinding");
        } else {
            resolvedBinding = clickBinding;
        }
        ((Toolbar) resolvedBinding.toolbarLayout.findViewById(ViewIds.toolbarId)).setOnMenuItemClickListener(v -> onToolbarMenuItemClick(PreventiveMaintenanceFragment.this, v));
        // Tabs are built last, once the binding and menu exist, using the initial empty
        // filterJson.
        setupTabs();
    }
}
