/*
 * Shows a horizontal row of two ticket groups above a container that holds one child
 * TicketsFragment for the chosen group. groupState ("Assigned" or "Raised") and filterValues are
 * the shared state. Picking a group clears the filter, and a filter result replaces it; both then
 * rebuild the child through openTickets and replaceFragment. The toolbar menu opens the search,
 * barcode and filter screens with extras chosen by groupState, and the filter screen's answer
 * comes back through onActivityResult. onCreateView must store the binding, and onViewCreated must
 * set menuFilter and the adapter, before any click or result can use them.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameRecyclerBinding;

import com.symera.telranex.feature.common.activity.FilterActivity;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.common.activity.SearchActivity;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import app.form.model.GroupItem;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.resourceids.ViewIds;
import ui.selfdiagnosis.GroupAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GroupTicketsFragment extends Fragment {
    /**
     * Id given to the Assigned group item. Only raisedType is compared in onGroupClick, so any
     * item whose id differs from raisedType selects Assigned.
     */
    private int assignedType = 2;
    private FrameRecyclerBinding binding;
    /**
     * Filter JSON last returned by the filter screen. It is passed to the child ticket fragment
     * and back to the filter screen; an empty string means no filter.
     */
    private String filterValues = "";
    /**
     * Holds "Assigned" or "Raised". It picks the extras sent to the search, barcode and filter
     * screens, and it is passed to the child as both its fragment tag and its ticket type.
     */
    private String groupState = "Assigned";
    private GroupAdapter groupAdapter;
    /**
     * The same list object is handed to GroupAdapter, so the positions the adapter reports index
     * straight into it.
     */
    private ArrayList<GroupItem> groups = new ArrayList<>();
    /**
     * Assigned in onViewCreated. Each use checks it first and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    private MenuItem menuFilter;
    private int raisedType = 1;

    /**
     * Routes toolbar menu clicks to one of three screens. It returns true in every case, so even
     * an item id that matches no branch counts as handled.
     */
    private static final boolean onMenuItemClick(GroupTicketsFragment fragment, MenuItem menuItem) {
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
     * Chooses the group by comparing the clicked item's id with raisedType. With the list built in
     * onViewCreated, position 1 has id 1 (raisedType), giving "Raised", and position 0 has id 2,
     * giving "Assigned". Every switch drops the filter: the badge is redrawn with count 0,
     * filterValues is cleared and the child is rebuilt with an empty filter.
     */
    private static final void onGroupClick(GroupTicketsFragment fragment, int position) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.groupState = fragment.groups.get(position).getId() == fragment.raisedType ? "Raised" : "Assigned";
        MenuItem menuItem = fragment.menuFilter;
        if (menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
            menuItem = null;
        }
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Resources resources = fragment.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        menuItem.setIcon(companion.createCountBadge(requireActivity, 0, R.drawable.ic_menu_filter, resources));
        fragment.filterValues = "";
        fragment.openTickets(fragment.groupState, "");
    }

    /**
     * Sends 17 when the current group is "Raised" and 16 otherwise; openSearch does the same with
     * 4 and 5.
     */
    private final void openBarcodeScanner() {
        Intent intent = new Intent(requireActivity(), QRCodeSearchActivity.class);
        intent.putExtra("search_type", !Intrinsics.areEqual(this.groupState, "Raised") ? 16 : 17);
        startActivity(intent);
    }

    /**
     * Request code 56 is the only one onActivityResult acts on. The current filter is passed along
     * so the filter screen can start from it.
     */
    private final void openFilter() {
        Intent intent = new Intent(requireActivity(), FilterActivity.class);
        intent.putExtra("filter_type", !Intrinsics.areEqual(this.groupState, "Raised") ? 18 : 19);
        intent.putExtra("filter_values", this.filterValues);
        startActivityForResult(intent, 56);
    }

    private final void openSearch() {
        Intent intent = new Intent(requireActivity(), SearchActivity.class);
        intent.putExtra("search_type", !Intrinsics.areEqual(this.groupState, "Raised") ? 5 : 4);
        startActivity(intent);
    }

    /**
     * tabsTag is used twice: as the child's ticket_types argument and as its fragment tag.
     */
    private final void openTickets(String tabsTag, String filterValues) {
        replaceFragment(TicketsFragment.FACTORY.newInstance(tabsTag, filterValues), tabsTag);
    }

    /**
     * replace removes whatever frame_container holds, so at most one child fragment sits there.
     * commit schedules the change instead of running it at once, and checkNotNull throws on a null
     * fragment.
     */
    private final void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
        Intrinsics.checkNotNull(fragment);
        transaction.replace(R.id.frame_container, fragment, tag);
        transaction.commit();
    }

    /**
     * Builds a separate fragment with an empty argument bundle and leaves the instance it is
     * called on untouched. Nothing in this class reads those arguments.
     */
    public final GroupTicketsFragment newInstance() {
        GroupTicketsFragment fragment = new GroupTicketsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than OK, passes through without changing the
        // filter, the badge or the child.
        if (resultCode == Activity.RESULT_OK && requestCode == 56) {
            int filterCount = 0;
            // The filter is taken only when is_filter_applied is true; a missing filter_json then
            // gives "". Otherwise the filter is cleared and the count stays 0. Example: a result
            // with filter_menu_count 3 shows a badge of 3 and rebuilds the child with the returned
            // JSON.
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
            MenuItem menuItem = this.menuFilter;
            if (menuItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
                menuItem = null;
            }
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            menuItem.setIcon(companion.createCountBadge(requireActivity, filterCount, R.drawable.ic_menu_filter, resources));
            // Replacing the child rebuilds its tabs with the new filter for the group now in view.
            openTickets(this.groupState, this.filterValues);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself. The binding is kept for onViewCreated.
        FrameRecyclerBinding inflate = (FrameRecyclerBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.groups_tabs, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026s_tabs, container, false)");
        FrameRecyclerBinding tabsBinding = inflate;
        this.binding = tabsBinding;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            tabsBinding = null;
        }
        View root = tabsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "groupsTabsBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FrameRecyclerBinding frameRecyclerBinding = this.binding;
        if (frameRecyclerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            frameRecyclerBinding = null;
        }
        int toolbarId = ViewIds.toolbar;
        Toolbar toolbar = (Toolbar) frameRecyclerBinding.overlayView.findViewById(toolbarId);
        AssistUtils.Companion companion = AssistUtils.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        toolbar.setTitle(companion.getLocalizedString(requireContext, "ASSIST_TICKETS"));
        FrameRecyclerBinding menuBinding = this.binding;
        if (menuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            menuBinding = null;
        }
        ((Toolbar) menuBinding.overlayView.findViewById(toolbarId)).inflateMenu(R.menu.menu_mo_tickets);
        FrameRecyclerBinding filterBinding = this.binding;
        if (filterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            filterBinding = null;
        }
        // The filter item is kept so its badge can be redrawn after a group switch or a filter
        // result.
        MenuItem findItem = ((Toolbar) filterBinding.overlayView.findViewById(toolbarId)).getMenu().findItem(R.id.menu_filter);
        Intrinsics.checkNotNullExpressionValue(findItem, "groupsTabsBinding.toolBa\u2026indItem(R.id.menu_filter)");
        this.menuFilter = findItem;
        FrameRecyclerBinding clickBinding = this.binding;
        if (clickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            clickBinding = null;
        }
        ((Toolbar) clickBinding.overlayView.findViewById(toolbarId)).setOnMenuItemClickListener(item -> onMenuItemClick(this, item));
        FrameRecyclerBinding layoutManagerBinding = this.binding;
        if (layoutManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            layoutManagerBinding = null;
        }
        RecyclerView recyclerView1 = layoutManagerBinding.itemRecycler;
        // 0 is LinearLayoutManager.HORIZONTAL, so the groups sit in one row in normal (not
        // reversed) order.
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        FrameRecyclerBinding fixedSizeBinding = this.binding;
        if (fixedSizeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            fixedSizeBinding = null;
        }
        fixedSizeBinding.itemRecycler.setHasFixedSize(true);
        FrameRecyclerBinding decorationBinding = this.binding;
        if (decorationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            decorationBinding = null;
        }
        // The divider is transparent, so it only adds a size_5 gap between group items.
        decorationBinding.itemRecycler.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(getActivity()).setColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent)).setSizeRes(R.dimen.size_5).build());
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Cleared first so that a recreated view does not append a second pair of groups to the
        // list the adapter shares.
        this.groups.clear();
        // The add order fixes the positions: Assigned at 0 and Raised at 1. onGroupClick reads
        // their ids through these positions.
        this.groups.add(new GroupItem(this.assignedType, companion.getLocalizedString(requireActivity, "ASSIST_ASSIGNED"), null));
        FragmentActivity requireActivity1 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity1, "requireActivity()");
        this.groups.add(new GroupItem(this.raisedType, companion.getLocalizedString(requireActivity1, "ASSIST_RAISED"), null));
        this.groupAdapter = new GroupAdapter(getActivity(), this.groups);
        FrameRecyclerBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsTabsBinding");
            adapterBinding = null;
        }
        RecyclerView recyclerView = adapterBinding.itemRecycler;
        GroupAdapter adapter = this.groupAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
            adapter = null;
        }
        recyclerView.setAdapter(adapter);
        GroupAdapter groupAdapter3 = this.groupAdapter;
        if (groupAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
            groupAdapter3 = null;
        }
        groupAdapter3.setFilterClickListener(position -> onGroupClick(this, position));
        // Every new view starts on Assigned, and the child opens with an empty filter string.
        this.groupState = "Assigned";
        openTickets("Assigned", "");
    }
}
