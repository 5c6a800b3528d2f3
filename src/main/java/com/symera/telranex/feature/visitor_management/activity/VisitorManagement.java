/*
 * Hosts an approval-request tab and a my-request tab above a frame whose fragment is swapped on
 * tab clicks. onCreate builds the tab list and adapter and starts a user fetch; when the response
 * arrives, the users are parsed and the approval fragment is shown with them. The users list is
 * shared state: showFragmentForTab hands it to the approval fragment, and it stays empty until a
 * response is parsed. The add menu item, shown only when the session allows adding visitor
 * requests, opens VMAppointmentReqActivity, and a RESULT_OK return rebuilds the approval tab.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.form.model.GroupItem;

import app.databinding.FrameRecyclerBinding;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.visitor_management.model.UserModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.SessionPrefs;

import app.visitor.approval.ApprovalRequestFragment;
import app.visitor.approval.VMApprovalRequestFragment;
import app.visitor.data.VisitorViewModel;

import ui.selfdiagnosis.GroupAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;

public final class VisitorManagement extends BaseActivity {
    private GroupAdapter groupAdapter;
    private FrameRecyclerBinding groupsTabsBinding;
    private VisitorViewModel vmAppointmentRequestViewModel;
    /**
     * Tab ids stored in each GroupItem and matched in showFragmentForTab; they need only differ
     * from each other.
     */
    private int approvalTabId = 1;
    private int myRequestTabId = 2;
    /**
     * The order of this list is the adapter order, so a click position indexes straight into it.
     */
    private ArrayList<GroupItem> tabs = new ArrayList<>();
    private ArrayList<UserModel> users = new ArrayList<>();

    private final void showFragmentForTab(int tabId) {
        // Any id other than approvalTabId, including myRequestTabId, falls to
        // ApprovalRequestFragment. replace drops whatever fragment frame_container held, and
        // commit schedules the swap instead of running it at once.
        Fragment fragment = tabId == this.approvalTabId ? new VMApprovalRequestFragment().newInstance(this.users) : new ApprovalRequestFragment().newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment, "");
        transaction.commit();
    }

    /**
     * Loads the users that are handed to the approval request tab.
     */
    private final void loadUsers() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The filter values are fixed, so every call asks for the same master id with an empty
            // search.
            jsonObject.put("fk_master_id", "17");
            jsonObject.put("search_val", "");
            this.vmAppointmentRequestViewModel.fetchSummary(this, jsonObject)
                    .observe(this, response -> onUsersLoaded(this, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    private static final void onUsersLoaded(VisitorManagement visitorManagement, JSONObject jsonObject) {
        // parsing errors are rethrown unchecked because the observer cannot declare them
        try {
            if (jsonObject != null) {
                // getJSONObject and getJSONArray throw JSONException when "response" or "users" is
                // missing, and that exception leaves the observer through sneakyThrow.
                JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("users");
                Object parsedUsers = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                        .fromJson(jsonArray.toString(), new TypeToken<ArrayList<UserModel>>() {
                        }.getType());
                visitorManagement.users = (ArrayList) parsedUsers;
                // The approval tab is first shown only here, so until a non-null response arrives
                // the frame stays empty unless a tab is tapped.
                visitorManagement.showFragmentForTab(visitorManagement.approvalTabId);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void onTabSelected(VisitorManagement visitorManagement, int position) {
        // Position 0 maps to the approval tab and 1 to the my-request tab, in the order onCreate
        // adds them.
        visitorManagement.showFragmentForTab(visitorManagement.tabs.get(position).getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked. The approval tab is rebuilt from the
        // users already held, not fetched again.
        if (resultCode == RESULT_OK) {
            showFragmentForTab(this.approvalTabId);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showBackButton(true);
        AssistUtils.Companion companion = AssistUtils.Companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_VISITOR_MANAGEMENT"));
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.groups_tabs);
        this.groupsTabsBinding = (FrameRecyclerBinding) viewDataBinding;
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(VisitorViewModel.class);
        this.vmAppointmentRequestViewModel = (VisitorViewModel) viewModel;
        // The tabs lay out in a row.
        this.groupsTabsBinding.itemRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.groupsTabsBinding.itemRecycler.setHasFixedSize(true);
        this.groupsTabsBinding.itemRecycler.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(this)
                .setColor(ContextCompat.getColor(this, android.R.color.transparent)).setSizeRes(R.dimen.size_5).build());
        // The approval tab is added first, so it sits at position 0.
        this.tabs.add(new GroupItem(this.approvalTabId, companion.getLocalizedString(this, "ASSIST_APPROVAL_REQUEST"), null));
        this.tabs.add(new GroupItem(this.myRequestTabId, companion.getLocalizedString(this, "ASSIST_MY_REQUEST"), null));
        this.groupAdapter = new GroupAdapter(this, this.tabs);
        RecyclerView recyclerView = this.groupsTabsBinding.itemRecycler;
        recyclerView.setAdapter(this.groupAdapter);
        this.groupAdapter.setOnItemClickListener(position -> onTabSelected(this, position));
        // Started after the view model is created, since loadUsers calls it.
        loadUsers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visitor, menu);
        // The menu is checked for null before the lookup; if add_menu is not found, the inflated
        // menu is left unchanged.
        MenuItem menuItem = menu != null ? menu.findItem(R.id.add_menu) : null;
        if (menuItem != null) {
            menuItem.setVisible(new SessionPrefs(this).canAddVisitorRequest());
        }
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.add_menu) {
            // Request code 100 is not checked on return; onActivityResult reacts to any RESULT_OK.
            startActivityForResult(new Intent(this, VMAppointmentReqActivity.class), 100);
        }
        // The result of the superclass handler is returned even when the add item was handled
        // here.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The same rethrow helper as in the badge screen: the erased cast lets a checked exception
     * leave the observer lambda unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
