/*
 * Shows a paged notification list in a RecyclerView and routes taps to the matching ticket,
 * contract, schedule or task screen. onCreate builds the shared request params, the adapter and an
 * endless-scroll listener, then calls loadNotifications, which attaches the only observer that
 * merges results into the list. The scroll listener and the pull-to-refresh handler change the
 * "page" value in requestParams and call the repository again without observing the returned
 * value. Tapping an unread item also asks the server to mark it read, then removes it from the
 * list after a short delay.
 */
package com.symera.telranex.feature.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import notification.NotificationAdapter;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import com.symera.telranex.feature.contract_management.activity.ContractManagementActivity;
import com.symera.telranex.feature.home.activity.HomeActivity;
import com.symera.telranex.feature.notification.model.NotificationModel;
import com.symera.telranex.feature.schedule.activity.ScheduleDetailsActivity;
import com.symera.telranex.feature.task.activity.TaskDetailsActivity;
import com.symera.telranex.feature.ticket.activity.TicketsViewActivity;
import com.symera.telranex.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import databinding.ActivityRecyclerViewBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.assist.text.SessionPrefs;

import unnamed.EndlessScrollListener;

import app.notification.NotificationRepository;

public final class NotificationActivity extends BaseActivity implements NotificationAdapter.OnItemClickListener {

    /**
     * Page sent in the "page" field of requestParams. Starts at 1, rises by one per scroll load
     * and returns to 1 on refresh.
     */
    private int currentPage = 1;
    private ActivityRecyclerViewBinding activityRecyclerViewBinding;
    /**
     * One params object shared by every list request, so each caller updates "page" in place
     * before calling the repository.
     */
    private JSONObject requestParams = new JSONObject();
    private NotificationAdapter notificationAdapter;
    /**
     * Rows backing the adapter, including the temporary loading row while a next page is pending.
     */
    private ArrayList<NotificationModel> notifications = new ArrayList<>();
    private NotificationRepository notificationViewModel;
    /**
     * True from the moment a next-page request is sent until the observer removes the loading row.
     * It keeps a second scroll event from queuing another page.
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            AssistUtils.Companion _assistUtils = AssistUtils.Companion;

            setUseToolbar(true);

            setTitle(_assistUtils.getLocalizedString(this, "ASSIST_NOTIFICATIONS"));

            activityRecyclerViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);

            // NewInstanceFactory builds a fresh instance directly, so it is not kept in the
            // activity's ViewModelStore and is recreated with the activity.
            notificationViewModel = new ViewModelProvider.NewInstanceFactory().create(NotificationRepository.class);

            // Page 1, ten items per page, and an empty sorting object.
            requestParams.put("page", currentPage);
            requestParams.put("count", 10);
            requestParams.put("sorting", new JSONObject());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            activityRecyclerViewBinding.listContent.recyclerView.setLayoutManager(layoutManager);
            activityRecyclerViewBinding.listContent.recyclerView.setHasFixedSize(true);
            // The spinner stays on until the first result reaches the observer in
            // loadNotifications.
            activityRecyclerViewBinding.listContent.refreshLayout.setRefreshing(true);

            notificationAdapter = new NotificationAdapter(new ArrayList<>(), this);

            activityRecyclerViewBinding.listContent.recyclerView.setAdapter(notificationAdapter);

            EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    try {
                        if (isLoadingMore)
                            return;

                        // The page is advanced before the request, so page 2 is the first one
                        // loaded by scrolling.
                        currentPage++;

                        requestParams.put("page", currentPage);

                        // Empty model shown as the loading row at the end of the list
                        NotificationModel loadingModel = new NotificationModel();

                        notifications.add(loadingModel);

                        notificationAdapter.setNotifications(notifications);

                        notificationViewModel.loadNotifications(NotificationActivity.this, requestParams);

                        // Set after the request is sent, so the observer can tell that the last
                        // row is the placeholder.
                        isLoadingMore = true;
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
            };

            activityRecyclerViewBinding.listContent.recyclerView.addOnScrollListener(endlessScrollListener);

            // Refresh gets the listener so its page count can be reset along with currentPage.
            activityRecyclerViewBinding.listContent.refreshLayout.setOnRefreshListener(() -> refreshNotifications(NotificationActivity.this, endlessScrollListener));

            loadNotifications();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private void loadNotifications() {
        try {
            // Only this call observes the repository's result. Later loads from scrolling and
            // refreshing ignore what they return.
            notificationViewModel.loadNotifications(NotificationActivity.this, requestParams).observe(NotificationActivity.this, it -> {
                if (activityRecyclerViewBinding.listContent.refreshLayout.isRefreshing())
                    activityRecyclerViewBinding.listContent.refreshLayout.setRefreshing(false);

                // Drop the loading row added by the scroll listener
                if (currentPage > 1 && isLoadingMore) {
                    // Drops the placeholder from the end. Example: ten loaded rows plus the
                    // placeholder on page 2 go back to ten before the new page is merged.
                    notifications.remove(notifications.size() - 1);

                    isLoadingMore = false;
                }

                // plus returns a new list of the current rows followed by the new ones. The
                // adapter gets that list, and the field catches up on the next line. With 10 rows
                // and 10 new ones, both end up holding 20.
                List<NotificationModel> mergedList = CollectionsKt.plus(notifications, it);

                notificationAdapter.setNotifications((ArrayList<NotificationModel>) mergedList);

                notifications.addAll(it);

                // An empty result on page 1 shows the empty view in place of the list.
                if (!notifications.isEmpty()) {
                    activityRecyclerViewBinding.listContent.recyclerView.setVisibility(View.VISIBLE);
                    activityRecyclerViewBinding.listContent.emptyView.setVisibility(View.GONE);
                } else {
                    activityRecyclerViewBinding.listContent.recyclerView.setVisibility(View.GONE);
                    activityRecyclerViewBinding.listContent.emptyView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Other exceptions are rethrown. Only a JSONException is logged and swallowed.
            if (!(e instanceof JSONException))
                throw sneakyThrow(e);

            AssistUtils.Companion.logException(e);
        }
    }

    private void refreshNotifications(NotificationActivity activity, EndlessScrollListener endlessScrollListener) {
        try {
            activityRecyclerViewBinding.listContent.refreshLayout.setRefreshing(true);

            // Resets the scroll listener's own paging so scrolling can trigger loads again from
            // the top.
            endlessScrollListener.reset();

            currentPage = 1;

            requestParams.put("page", currentPage);

            isLoadingMore = false;

            // Clears the rows before the request so the observer merges page 1 into an empty list
            // rather than the old one.
            notifications.clear();

            notificationAdapter.setNotifications(notifications);

            notificationViewModel.loadNotifications(activity, requestParams);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * position is the index at tap time. It is applied 300 ms after the server confirms the item
     * was read.
     */
    private void markAsRead(String id, int position) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("id", id);

            notificationViewModel.loadResponse(NotificationActivity.this, jsonObject).observe(NotificationActivity.this, it -> {
                try {
                    // Only a reply whose response.notification_read_status is 1 removes the row
                    // and lowers the stored unread count.
                    if (it.getJSONObject("response").getInt("notification_read_status") == 1) {
                        removeItemDelayed(position);

                        int notificationCount = new SessionPrefs(NotificationActivity.this).getNotifyCount();

                        // The stored count is lowered by one only when it is positive, so it never
                        // drops below zero.
                        if (notificationCount > 0)
                            new SessionPrefs(NotificationActivity.this).setNotifyCount(notificationCount - 1);
                    }
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            });
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // The "is_from_notification" extra defaults to 0. When it is 1, the home screen is opened
        // before this screen finishes.
        if (getIntent().getIntExtra("is_from_notification", 0) == 1)
            startActivity(new Intent(this, HomeActivity.class));

        finish();
    }

    @Override
    public void onItemClick(NotificationModel notificationModel, int position, View view) {
        try {
            // Marking as read runs only for unread items. Navigation below happens whether or not
            // the item was read.
            if (notificationModel.getNotification_read_status() == 0)
                markAsRead(notificationModel.getId(), position);

            // Types not listed here do nothing beyond the mark-as-read request.
            switch (notificationModel.getNotification_type()) {
                case 4:
                    if (AssistUtils.Companion.isTechnician(NotificationActivity.this)) {
                        // The ticket screens receive the reference id wrapped as a JSON string of
                        // the form {"id": ref}.
                        startActivity(new Intent(NotificationActivity.this, TicketTechnicianViewActivity.class).putExtra("ticket_id", new JSONObject().put("id", notificationModel.getNotification_reference_id()).toString()));
                    } else {
                        startActivity(new Intent(NotificationActivity.this, TicketsViewActivity.class).putExtra("ticket_id", new JSONObject().put("id", notificationModel.getNotification_reference_id()).toString()));
                    }

                    break;

                case 8:
                    startActivity(new Intent(NotificationActivity.this, ContractManagementActivity.class).putExtra("is_from_profile", 1));

                    break;

                case 11:
                    startActivity(new Intent(NotificationActivity.this, ScheduleDetailsActivity.class).putExtra("schedule_id", new JSONObject().put("id", notificationModel.getNotification_reference_id()).toString()));

                    break;

                case 3:
                    // Type 3 opens schedule details when the sub reference reads "--" or when
                    // schedule mode is on. Otherwise it opens task details with both ids.
                    if ("--".equals(AssistUtils2.Companion.getSafeString(notificationModel.getNotification_sub_reference_id()))) {
                        startActivity(new Intent(NotificationActivity.this, ScheduleDetailsActivity.class).putExtra("schedule_id", new JSONObject().put("id", notificationModel.getNotification_reference_id()).toString()));
                    } else if (!AssistUtils.Companion.isScheduleMode(NotificationActivity.this)) {
                        JSONObject _params = new JSONObject();

                        // The reference id is sent as users_schedule_id and the sub reference id
                        // as id in the task_id extra.
                        _params.put("users_schedule_id", notificationModel.getNotification_reference_id());

                        _params.put("id", notificationModel.getNotification_sub_reference_id());

                        startActivity(new Intent(NotificationActivity.this, TaskDetailsActivity.class).putExtra("task_id", _params.toString()));
                    } else {
                        startActivity(new Intent(NotificationActivity.this, ScheduleDetailsActivity.class).putExtra("schedule_id", new JSONObject().put("id", notificationModel.getNotification_reference_id()).toString()));
                    }

                    break;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu has no entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so the "is_from_notification" check
        // applies there too. The method still returns false.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return false;
    }

    private void removeItemDelayed(int position) {
        // new Handler() binds to the calling thread's Looper, here the main thread that delivers
        // LiveData results. The removal runs 300 ms later.
        new Handler().postDelayed(() -> removeItemAt(NotificationActivity.this, position), 300);
    }

    private void removeItemAt(NotificationActivity activity, int position) {
        notifications.remove(position);

        // The same list instance is passed again after the removal so the adapter redraws without
        // the row.
        notificationAdapter.setNotifications(notifications);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the checked exception propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy flow
        // analysis.
        throw (T) throwable;
    }
}
