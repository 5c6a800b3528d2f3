/*
 * Shows a paged, pull-to-refresh list of visitor requests filtered by a status code, and opens a
 * badge details screen when an item is tapped. onViewCreated fills the shared requestParams JSON
 * (count, page, status_filter), wires the RecyclerView, endless-scroll listener and swipe refresh,
 * then starts the first fetch. fetchRequests observes a LiveData from VisitorViewModel, and
 * showRequests passes each non-empty result to the adapter, while an empty-flag LiveData shows the
 * empty view on page 1. Refresh and the filter dialog both go back to page 1 and refetch with the
 * current filterStatus.
 */
package app.visitor.approval

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.SearchFieldBinding

import app.tools.VMAdapter

import app.visitor.data.VisitorViewModel

import welvavex.WelvaVexDialog

import com.symera.telranex.feature.visitor_management.activity.VisitorBadgeDetailsActivity
import com.symera.telranex.feature.visitor_management.model.VMModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R

import app.assist3.AssistUtils

import org.json.JSONException
import org.json.JSONObject

import unnamed.EndlessScrollListener

class ApprovalRequestFragment : Fragment(), VMAdapter.OnItemClickListener {
    private lateinit var binding: SearchFieldBinding
    private lateinit var viewModel: VisitorViewModel
    private lateinit var adapter: VMAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Sent as status_filter and also picks which count applyCountDetails writes into txtEmpty; 0
     * and 1 both read the "pending" key.
     */
    private var filterStatus = 0 // 0/1=pending, 2=today, 3=checkedin, 4=scheduled, 5=approved, 6=invited

    /**
     * One-based page number that is copied into requestParams "page"; only onLoadMore increments
     * it, and refresh or a filter change sets it back to 1.
     */
    private var page = 1
    private var requestParams = JSONObject()
    /**
     * Blocks onLoadMore while a page is in flight; showRequests clears it only when a non-empty
     * result arrives for page > 1, so an empty later page leaves it set until a refresh or filter
     * change.
     */
    private var isLoading = false
    /**
     * The endless scroll listener is built with this same instance, so it must be the layout
     * manager the RecyclerView ends up using.
     */
    private val layoutManager = LinearLayoutManager(activity)
    private var countDetails = JSONObject()
    /**
     * Holds the latest LiveData from loadSearches so the next fetch can detach its observers
     * before observing a new one.
     */
    private var searchesLiveData: LiveData<*>? = null

    fun newInstance(): ApprovalRequestFragment {
        val fragment = ApprovalRequestFragment()
        val args = Bundle().apply {
        }
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected is called for the filter menu item.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vm_approval_request_fragment, container, false
        )
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            showFilterDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ten items per page; this one JSON object is changed in place and reused by every fetch.
        requestParams.put("count", 10)
        requestParams.put("page", page)
        // initial filter: pending
        requestParams.put("status_filter", 0)
        filterStatus = 0

        // Calling create on NewInstanceFactory directly returns a new VisitorViewModel each time
        // the view is created, without keeping it in a ViewModelStore.
        viewModel = ViewModelProvider.NewInstanceFactory().create(VisitorViewModel::class.java)

        binding.tilSearch.visibility = View.GONE

        binding.includedRecycler.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Replaces the manager set on the line above; this shared instance is the one that stays
        // attached.
        binding.includedRecycler.recyclerView.layoutManager = layoutManager

        adapter = VMAdapter(ArrayList(), this)
        binding.includedRecycler.recyclerView.adapter = adapter

        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            // Ignores currentPage and totalItemsCount and advances its own counter instead, e.g.
            // after page 1 loads, a scroll to the end sets page to 2, writes it into requestParams
            // and fetches.
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    page++

                    requestParams.put("page", page)
                    isLoading = true
                    fetchRequests(requestParams, filterStatus)
                }
            }
        }

        binding.includedRecycler.recyclerView.addOnScrollListener(endlessScrollListener)

        binding.includedRecycler.swipeRefresh.setOnRefreshListener { onRefreshRequested() }

        observeLoading()
        observeCountDetails()

        val db = TelranexDatabase.getDatabase(requireActivity())
        db?.getDao()?.deleteAttachment(2)
        // The spinner is stopped by showRequests when data arrives, or by updateLoadingState when
        // page 1 comes back empty.
        binding.includedRecycler.swipeRefresh.setRefreshing(true)
        fetchRequests(requestParams, filterStatus)
    }

    private fun observeCountDetails()
    {
        viewModel.secondCountDetailsLiveData.observe(viewLifecycleOwner) { data -> applyCountDetails(data) }
    }

    private fun applyCountDetails(data: JSONObject?)
    {
        try {
            if (null != data) {
                countDetails = data
                // Fills the label only while it is empty; onFilterApplied writes statusText into
                // txtEmpty, so later count updates do not overwrite it. Example: filterStatus 2
                // with {"today":"5"} formats dashboard_string_concat with the localized today
                // label and "5". A missing key makes getString throw, which the catch below logs.
                if (binding.txtEmpty.text == "") {
                    // Use returned pending/today/checkedin counts appropriately
                    when (filterStatus) {
                        0 ,1-> binding.txtEmpty.text = String.format(
                            requireActivity().resources.getString(R.string.dashboard_string_concat),
                            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_PENDING"),
                            countDetails.getString("pending")
                        )
                        2 -> binding.txtEmpty.text = String.format(
                            requireActivity().resources.getString(R.string.dashboard_string_concat),
                            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_TODAY"),
                            countDetails.getString("today")
                        )
                        3 -> binding.txtEmpty.text = String.format(
                        requireActivity().resources.getString(R.string.dashboard_string_concat),
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_CHECKED_IN"),
                        countDetails.getString("checkedin")
                    )
                        4 -> binding.txtEmpty.text = String.format(
                            requireActivity().resources.getString(R.string.dashboard_string_concat),
                            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_SCHEDULED"),
                            countDetails.getString("scheduled")
                        )
                        5 -> binding.txtEmpty.text = String.format(
                            requireActivity().resources.getString(R.string.dashboard_string_concat),
                            AssistUtils.getLocalizedString(requireActivity(), "ASSIST_APPROVED"),
                            countDetails.getString("approved")
                        )
                        6 -> binding.txtEmpty.text = String.format(
                        requireActivity().resources.getString(R.string.dashboard_string_concat),
                        AssistUtils.getLocalizedString(requireActivity(), "ASSIST_INVITE"),
                        countDetails.getString("invited")
                    )
                    }
                }
            }
        }catch (e:Exception)
        {
            AssistUtils.logException(e)
        }
    }

    private fun observeLoading() {
        viewModel.getEmptyFlagLiveData().observe(viewLifecycleOwner) { isMore: Boolean ->
            updateLoadingState(isMore)
        }
    }

    private fun updateLoadingState(isLoadMore: Boolean) {
        // Acts only on page 1; an empty flag for a later page changes nothing here.
        if (!isLoadMore && page == 1) {
            binding.includedRecycler.swipeRefresh.setRefreshing(false)
            binding.includedRecycler.recyclerView.visibility = View.GONE
            binding.includedRecycler.emptyView.visibility = View.VISIBLE
        }
    }

    private fun fetchRequests(requestParams: JSONObject, status: Int) {
        try {
            // Writes to the field, while loadSearches gets the parameter; every caller passes that
            // same field, so both name one JSON object.
            this.requestParams.put("status_filter", status)

            // Each call returns a new LiveData, so the previous request's observer is removed first.
            searchesLiveData?.removeObservers(viewLifecycleOwner)
            val searches = viewModel.loadSearches(requireActivity(), requestParams, 2)
            searchesLiveData = searches
            searches?.observe(viewLifecycleOwner) {
                result -> showRequests(result!!)
            }
        } catch (e: JSONException)
        {
            AssistUtils.logException(e)
        }
    }

    private fun showRequests(responseList: List<VMModel>) {
        // Empty lists are skipped here, and the empty state is left to updateLoadingState.
        if (responseList.isNotEmpty()) {
            if (page > 1 && isLoading) isLoading = false
            // Assumes the view model emits a java.util.ArrayList; any other List type fails this
            // cast.
            adapter.updateList(responseList as java.util.ArrayList<VMModel>)
            binding.includedRecycler.swipeRefresh.setRefreshing(false)
            binding.includedRecycler.recyclerView.visibility = View.VISIBLE
            binding.includedRecycler.emptyView.visibility = View.GONE
            if (binding.includedRecycler.swipeRefresh.isRefreshing) {
                binding.includedRecycler.swipeRefresh.setRefreshing(false)
            }
        }
    }

    private fun onRefreshRequested() {
        reloadFirstPage()
    }

    /**
     * The listener reset, page = 1 and isLoading = false all come before the fetch, so the new
     * first page is not blocked by state left over from earlier paging.
     */
    private fun reloadFirstPage() {
        binding.includedRecycler.swipeRefresh.setRefreshing(true)
        endlessScrollListener.reset()
        val db = TelranexDatabase.getDatabase(requireContext())
        db?.getDao()?.deleteAttachment(2)
        // The adapter gets an empty list before the new first page is requested.
        adapter.updateList(ArrayList())
        page = 1
        requestParams.put("page", page)
        isLoading = false
        fetchRequests(requestParams, filterStatus)
    }

    private fun showFilterDialog() {
        val bundle = Bundle()
        // The dialog receives the latest counts as a JSON string; this is "{}" until the first
        // count update arrives.
        bundle.putString("count_details", countDetails.toString())
        val dialog = WelvaVexDialog(object : WelvaVexDialog.DialogCloseListener {
            override fun onFilterApplied(status: Any?, statusText: String) {
                binding.txtEmpty.text = statusText
                binding.includedRecycler.swipeRefresh.setRefreshing(true)
                endlessScrollListener.reset()
                val db = TelranexDatabase.getDatabase(requireContext())
                db?.getDao()?.deleteAttachment(2)
                adapter.updateList(ArrayList())
                page = 1
                requestParams.put("page", page)
                isLoading = false
                // filterStatus is set after the paging reset and before the fetch, so the fetch
                // uses the new filter; a status that is not an Int makes this cast throw.
                filterStatus = status as Int
                fetchRequests(requestParams, filterStatus)
            }
        })
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    override fun onItemClick(request: VMModel, anchorView: View) {
        val intent = Intent(requireActivity(), VisitorBadgeDetailsActivity::class.java)
        // The tapped VMModel is passed under "vm_model", so it must match one of putExtra's
        // Parcelable or Serializable overloads.
        intent.putExtra("vm_model", request)
        startActivity(intent)
    }
}
