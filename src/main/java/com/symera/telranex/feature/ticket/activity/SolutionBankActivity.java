/*
 * Shows a paged list of solution-bank entries for one ticket and opens a detail screen for a
 * tapped entry. onCreate reads the ticket JSON from the intent, fills the header, builds
 * pageParams (id, page, count), and wires the adapter, scroll listener and refresh listener before
 * starting the first load. Scrolling and pull-to-refresh change page, loadingMore and the held
 * solutions list, then ask the view model for another batch. The observer in loadSolutions appends
 * each non-empty batch and pushes the whole list to the adapter. handleLoadingState reacts to the
 * view model's empty-list signal by stopping the spinner and showing the empty view on a first
 * page with nothing held.
 */
package com.symera.telranex.feature.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ticket.adapter.SolutionBankAdapter;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import app.databinding.IncludeBinding;
import unnamed.EndlessScrollListener;
import app.assist.ticket.TicketAssistViewModel;

import com.symera.telranex.feature.ticket.model.SolutionBankModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SolutionBankActivity extends BaseActivity implements
        SolutionBankAdapter.OnSolutionClickListener {

    /**
     * Generated binding: includedHeader holds the ticket summary, and includedButtons holds the
     * swipe-refresh layout, the list and the empty view.
     */
    private IncludeBinding layoutBinding;

    private int initialLoading;

    private EndlessScrollListener endlessScrollListener;

    private SolutionBankAdapter adapter;

    private TicketAssistViewModel viewModel;

    /**
     * Ticket fields parsed from the intent's "json_object" extra; only onCreate reads them.
     */
    private JSONObject requestParams = new JSONObject();

    /**
     * One-based page number, sent as "page" in pageParams; scrolling raises it and refresh sets it
     * back to 1.
     */
    private int page = 1;

    /**
     * Request body sent with every solution-bank call; the same object is changed in place for
     * each page.
     */
    private JSONObject pageParams = new JSONObject();

    /**
     * Set when a next-page request goes out and cleared by the first non-empty batch after it, so
     * repeated scroll callbacks don't skip pages.
     */
    private boolean loadingMore;

    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    private String requestType = "";

    /**
     * All rows received so far; the adapter is given this whole list, not just the latest batch.
     */
    private ArrayList<SolutionBankModel> solutions = new ArrayList<>();


    /**
     * Must run after viewModel is created; it observes with this activity as lifecycle owner, so
     * the observer ends with the activity.
     */
    private void observeViewModel() {

        viewModel.getEmptyListLiveData().observe(this, b -> handleLoadingState(SolutionBankActivity.this, b));
    }

    private static void handleLoadingState(SolutionBankActivity activity, Boolean aBoolean) {
        // Only a false value on the first page is acted on; a true value or a later page leaves
        // the views as they are.
        if (!aBoolean) {
            if (activity.page == 1) {
                // If the first page left no rows held, the list is hidden and the empty view is
                // shown instead.
                if (activity.solutions.isEmpty()) {
                    activity.layoutBinding.includedButtons.swipeRefresh.setRefreshing(false);
                    activity.layoutBinding.includedButtons.recyclerView.setVisibility(View.GONE);
                    activity.layoutBinding.includedButtons.emptyView.setVisibility(View.VISIBLE);
                }

                // Stops the pull-to-refresh spinner even when rows are still shown.
                if (activity.layoutBinding.includedButtons.swipeRefresh.isRefreshing()) {
                    activity.layoutBinding.includedButtons.swipeRefresh.setRefreshing(false);
                }
            }
        }
    }


    private void loadSolutions() {
        try {

            // Observes the LiveData returned for this first request; the handler below is where
            // batches reach the adapter.
            viewModel.loadSolutionBanks(SolutionBankActivity.this, pageParams, requestType)
                    .observe(SolutionBankActivity.this, solutionBankList -> {

                        // A non-empty batch is appended to the held rows and the list is shown
                        // again. An empty batch shows the empty view only when no rows are held.
                        if (!solutionBankList.isEmpty()) {
                            // Clears the guard set by onLoadMore once a later page arrives, e.g.
                            // page 2 data lets page 3 be requested.
                            if (page > 1) {
                                if (loadingMore) {
                                    loadingMore = false;
                                }
                            }
                            solutions.addAll(solutionBankList);
                            adapter.updateList(solutions);

                            layoutBinding.includedButtons.recyclerView.setVisibility(View.VISIBLE);
                            layoutBinding.includedButtons.emptyView.setVisibility(View.GONE);
                            if (layoutBinding.includedButtons.swipeRefresh.isRefreshing()) {
                                layoutBinding.includedButtons.swipeRefresh.setRefreshing(false);
                            }

                        } else if (solutions.isEmpty()) {
                            layoutBinding.includedButtons.recyclerView.setVisibility(View.GONE);
                            layoutBinding.includedButtons.emptyView.setVisibility(View.VISIBLE);
                        }

                    });
        } catch (JSONException e) {
            // A JSON failure while building the request is logged, and no observer is attached.
            AssistUtils.Companion.logException(e);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setUseToolbar(true);
            setTitle(AssistUtils.Companion.getLocalizedString(SolutionBankActivity.this, "ASSIST_SOLUTION_BANK"));

            layoutBinding = DataBindingUtil.setContentView(SolutionBankActivity.this, R.layout.ticket_solutionbank_layout);

            requestParams = new JSONObject(getIntent().getStringExtra("json_object") != null ?
                    getIntent().getStringExtra("json_object") : "");

            try {
                // External tickets show the defect as the header title; other tickets show the
                // equipment name.
                if (TicketHelper.Companion.isExternalTicket(requestParams.getInt("ticket_type"))) {
                    layoutBinding.includedHeader.titleText.setText(requestParams.getString("defect"));
                } else
                    layoutBinding.includedHeader.titleText.setText(requestParams.getString("equipments_name"));
                layoutBinding.includedHeader.ticketIdLabel.setText(AssistUtils.Companion.getLocalizedString(SolutionBankActivity.this, "ASSIST_TICKET_ID"));
                layoutBinding.includedHeader.ticketIdText.setText(requestParams.getString("ticket_id"));
                layoutBinding.includedHeader.raisedDateLabel.setText(AssistUtils.Companion.getLocalizedString(SolutionBankActivity.this,
                        "ASSIST_RAISED_DATE"));
                // Reformats the assigned date from the yyyy-MM-dd HH:mm:ss form to day, short
                // month and year with 12-hour time.
                layoutBinding.includedHeader.raisedDateText.setText(AssistUtils2.Companion.formatDate(
                        requestParams.getString("assigned_date"),
                        "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
            } catch (Exception e) {
                // A missing header field is logged, so the screen still opens with the header
                // partly filled.
                AssistUtils.Companion.logException(e);
            }

            requestType = "solutionBank";

            // Created with NewInstanceFactory directly rather than through a provider tied to this
            // activity, so no ViewModelStore keeps this instance across recreation.
            viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);

            layoutBinding.includedButtons.recyclerView.setLayoutManager(layoutManager);
            layoutBinding.includedButtons.recyclerView.setHasFixedSize(true);

            // "id" is sent as a number, parsed from its string form in the ticket JSON.
            pageParams.put("id", Integer.parseInt(requestParams.getString("id")));
            pageParams.put("page", 1);
            // Page size asked of the server: up to 1000 rows per page.
            pageParams.put("count", 1000);

            if (initialLoading != 0) {
                layoutBinding.includedButtons.swipeRefresh.setRefreshing(true);

            }

            // Starts empty; rows arrive only through updateList in loadSolutions.
            adapter = new SolutionBankAdapter(new ArrayList<>(), this);
            layoutBinding.includedButtons.recyclerView.setAdapter(adapter);
            endlessScrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int currentPage, int totalItemsCount) {
                    try {
                        // While a next-page request is pending, scroll callbacks are ignored; e.g.
                        // from page 1 the first callback moves to page 2 and sets loadingMore, and
                        // later callbacks do nothing until page 2 data clears it.
                        if (!loadingMore) {
                            // The activity's own counter is used here, not currentPage from the
                            // listener.
                            SolutionBankActivity.this.page++;
                            pageParams.put("page", SolutionBankActivity.this.page);
                            viewModel.loadSolutionBanks(SolutionBankActivity.this, pageParams, requestType);
                            loadingMore = true;
                        }
                    } catch (JSONException e) {
                        // onLoadMore cannot declare the checked JSONException, so it is rethrown
                        // unchecked.
                        throw sneakyThrow(e);
                    }
                }
            };

            layoutBinding.includedButtons.recyclerView.addOnScrollListener(endlessScrollListener);
            layoutBinding.includedButtons.swipeRefresh.setOnRefreshListener(() -> onRefresh(this));

            // The load starts only after the adapter and pageParams are set up, because the result
            // handler uses both.
            loadSolutions();
            observeViewModel();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Clears the held rows and paging state before asking for page 1 again, so the next batch
     * replaces the list instead of being added to old rows. The adapter keeps showing the old rows
     * until that batch arrives.
     */
    private static void onRefresh(SolutionBankActivity activity) {
        try {
            activity.layoutBinding.includedButtons.swipeRefresh.setRefreshing(true);
            activity.endlessScrollListener.reset();
            activity.page = 1;
            activity.pageParams.put("page", activity.page);
            activity.loadingMore = false;
            activity.solutions.clear();

            activity.viewModel.loadSolutionBanks(activity, activity.pageParams, activity.requestType);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onSolutionClick(SolutionBankModel model, View p0) {
        // These extra keys match the ones SolutionBankDetailsActivity reads.
        startActivity(new Intent(this, SolutionBankDetailsActivity.class).putExtra(
                "defect", model.getDefect_type()).putExtra("solution", model.getSolution())
                .putExtra("root_cause", model.getRootcase()));
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so callers need no throws clause.
        // Because the cast is erased, the original checked exception is thrown unchanged.
        throw (T) thrown;
    }


}
