/*
 * Shows a toolbar and a pager with five tabs, each a TaskListFragment for one list number from 1
 * to 5, all built with the current filter JSON. The toolbar menu opens the filter, search and
 * barcode search screens. A result from the filter screen replaces filterJson, redraws the filter
 * icon with a count badge and rebuilds every tab so each list gets the new filter. filterJson is
 * the state shared by openFilter, loadTabs and onActivityResult. The binding set in onCreateView
 * must exist before onViewCreated and loadTabs use it.
 */
package app.task.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TabsPagerAdapter;
import app.databinding.TabsBaseBinding;
import app.resourceids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.symera.telranex.bean.TabsBean;
import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class TaskTabsFragment extends Fragment
{

    public static final Companion Companion = new Companion();

    /**
     * The factory as a static member of this class, the form HomeActivity calls.
     */
    public static TaskTabsFragment newInstance() {
        return Companion.newInstance();
    }

    private TabsBaseBinding fragmentTaskBinding;
    /**
     * An empty string means no filter. It is sent to FilterActivity as the current values and to
     * every TaskListFragment, and onActivityResult never leaves it null.
     */
    private String filterJson = "";
    /**
     * Kept so onActivityResult can replace its icon with a count badge; set in onViewCreated.
     */
    private MenuItem menuFilter;
    /**
     * Reused across rebuilds: loadTabs clears it before adding the five tabs, so repeated
     * filtering does not pile up duplicates.
     */
    private final ArrayList<TabsBean> fragmentList = new ArrayList<>();
    private TabsPagerAdapter adapter;

    public TaskTabsFragment()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        new JSONArray();

        new JSONArray();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        fragmentTaskBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, container, false);
        return fragmentTaskBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ((Toolbar)fragmentTaskBinding.toolbarLayout.findViewById(ViewIds.toolbar)).setTitle(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_MY_SCHEDULED_TASKS"));
        ((Toolbar)fragmentTaskBinding.toolbarLayout.findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_tasks);

        menuFilter = ((Toolbar)fragmentTaskBinding.toolbarLayout.findViewById(ViewIds.toolbar)).getMenu().findItem(R.id.menu_filter);

        ((Toolbar)fragmentTaskBinding.toolbarLayout.findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(menuItem -> {

            // Every click returns true below, so the menu treats it as handled even for ids not
            // listed here.
            switch (menuItem.getItemId())
            {
                case R.id.menu_filter:
                    openFilter();
                    break;

                case R.id.menu_search:
                {
                    Intent intent = new Intent(requireActivity(), SearchActivity.class);
                    intent.putExtra("search_type", 3);
                    startActivity(intent);
                    break;
                }

                case R.id.menu_barcode_scanner:
                {
                    Intent intent = new Intent(requireActivity(), QRCodeSearchActivity.class);
                    intent.putExtra("search_type", 9);
                    startActivity(intent);
                    break;
                }
            }

            return true;
        });

        loadTabs();
    }

    private void openFilter()
    {
        // Started for a result with request code 58, which onActivityResult matches to apply the
        // returned filter. The current filterJson goes along so the filter screen gets the values
        // in force.
        Intent intent = new Intent(requireActivity(), FilterActivity.class);
        intent.putExtra("filter_type", 22);
        intent.putExtra("filter_values", filterJson);
        startActivityForResult(intent, 58);
    }

    private void loadTabs()
    {
        fragmentList.clear();
        // Each tab gets its own number as the first argument and the same filterJson, so all five
        // lists share one filter.
        fragmentList.add(new TabsBean(TaskListFragment.Companion.newInstance(1, "", "", false, filterJson), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_NEW")));
        fragmentList.add(new TabsBean(TaskListFragment.Companion.newInstance(2, "", "", false, filterJson), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_IN_PROGRESS")));
        fragmentList.add(new TabsBean(TaskListFragment.Companion.newInstance(3, "", "", false, filterJson), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_OVERDUE")));
        fragmentList.add(new TabsBean(TaskListFragment.Companion.newInstance(4, "", "", false, filterJson), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_UPCOMING")));
        fragmentList.add(new TabsBean(TaskListFragment.Companion.newInstance(5, "", "", false, filterJson), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_HISTORY")));

        setupViewPager();
    }

    private void setupViewPager()
    {
        // A new adapter is built on every call, replacing the pager contents after each filter
        // change.
        adapter = new TabsPagerAdapter(getChildFragmentManager(), fragmentList, getActivity(), true);

        // Setup Pager and Tab
        fragmentTaskBinding.viewPager.setOffscreenPageLimit(adapter.getCount());
        fragmentTaskBinding.viewPager.setAdapter(adapter);
        fragmentTaskBinding.tabLayout.setupWithViewPager(fragmentTaskBinding.viewPager);
        // Five tabs exceed 3, so the tab row scrolls instead of splitting the width evenly.
        fragmentTaskBinding.tabLayout.setTabMode(fragmentList.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        // Tabs exist only after setupWithViewPager, so the adapter's custom views are set
        // afterwards, one per tab index.
        for (int i = 0, l = fragmentTaskBinding.tabLayout.getTabCount(); i < l; i++)
        {
            TabLayout.Tab tab = fragmentTaskBinding.tabLayout.getTabAt(i);
            tab.setCustomView(adapter.createTabView(i));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled screen leaves filterJson and the tabs unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 58) {
                boolean isFilterApplied = false;
                if (data == null) {
                    isFilterApplied = false;
                } else {
                    isFilterApplied = data.getBooleanExtra("is_filter_applied", false);

                }
                if (isFilterApplied) {
                    // A missing filter_json extra becomes an empty string, so loadTabs and
                    // openFilter never pass null.
                    filterJson = data == null ? "" : data.getStringExtra("filter_json");
                    if (filterJson == null)
                        filterJson = "";
                    int count = data == null ? 0 : data.getIntExtra("filter_menu_count", 0);
                    // getActivity() is null once the fragment is detached, and the badge needs it.
                    // The badge shows the returned count, while clearing the filter below shows 0.
                    if(getActivity() != null) {
                        menuFilter.setIcon(AssistUtils2.Companion.createCountBadge(getActivity(), count, R.drawable.ic_menu_filter, getResources()));
                    }
                } else {
                    filterJson = "";
                    if(getActivity() != null) {
                        menuFilter.setIcon(AssistUtils2.Companion.createCountBadge(getActivity(), 0, R.drawable.ic_menu_filter, getResources()));
                    }
                }


                // Runs for both branches, so each TaskListFragment is created again with the
                // updated filterJson.
                loadTabs();
            } else {
                // Results for any other request code are passed to every non-null child fragment,
                // which can check the code itself.
                List<Fragment> childList = getChildFragmentManager().getFragments();

                for (Fragment f : childList) {
                    if (f == null) continue;

                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public static final class Companion
    {
        private Companion()
        {

        }

        /**
         * Sets an empty argument Bundle; this fragment reads no arguments.
         */
        public TaskTabsFragment newInstance()
        {
            TaskTabsFragment fragment = new TaskTabsFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
