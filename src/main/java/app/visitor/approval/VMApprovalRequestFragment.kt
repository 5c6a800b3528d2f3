/*
 * Shows a paged list of visitor approval requests, loaded through VisitorViewModel with a single
 * shared JSON request object whose page, host id and status filter are rewritten before each load.
 * A swipe refresh, a status filter dialog or picking a contact person clears the list, resets
 * paging to page 1 and calls loadRequests again. An endless scroll listener asks for the next
 * page, guarded by isPaging. Separate observers show the empty view when the first page reports no
 * data, and place a per-status count label from the count details in txtEmpty.
 */
package app.visitor.approval

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist.AssistStatus
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.databinding.SearchFieldBinding
import app.tools.VMAdapter
import app.visitor.data.VisitorViewModel
import welvavex.WelvaVexDialog
import welvavex.SelectBottomSheetDialogFragment
import com.symera.telranex.feature.visitor_management.activity.VMApproveDetailsActivity
import com.symera.telranex.feature.visitor_management.model.UserModel
import com.symera.telranex.feature.visitor_management.model.VMModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import com.symera.maplesupport.R
import org.json.JSONException
import org.json.JSONObject
import unnamed.EndlessScrollListener

class VMApprovalRequestFragment : Fragment(), VMAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Shared by every load: it keeps count and page from earlier calls, and loadRequests
     * overwrites fk_host_id and status_filter each time.
     */
    private var requestParams = JSONObject()
    private var userList = ArrayList<UserModel>()
    private var countDetails = JSONObject()

    /**
     * Stays 0 in assist mode until a contact person is picked; otherwise it holds the session's
     * host id. It is typed Any because it is later replaced by the id of the selected UserModel.
     */
    private var hostId: Any = 0
    /**
     * Sent as status_filter. It also picks which count label observeCountDetails shows: 0 and 1
     * give pending, 2 to 6 give their own keys, and any other value leaves the label unchanged.
     */
    private var statusFilter = 0
    private var page: Int = 1

    /**
     * True while a next-page request is in flight, so further scroll callbacks do not raise the
     * page again. The response observer clears it when a non-empty page above 1 arrives, and every
     * reset path clears it.
     */
    private var isPaging = false

    /**
     * The LiveData from the latest load, kept so its observers can be removed before the next load
     * begins.
     */
    private var visitorsLiveData: LiveData<*>? = null

    private lateinit var vmApprovalRequestFragmentBinding: SearchFieldBinding
    private lateinit var vmAppointmentRequestViewModel: VisitorViewModel
    private lateinit var endlessScrollListener: EndlessScrollListener

    private lateinit var vmApprovalRequestAdapter: VMAdapter
    private var layoutManager = LinearLayoutManager(activity)

    /**
     * Passes the user list in the "user_list" argument, which onViewCreated reads back as the
     * choices for the contact person picker.
     */
    fun newInstance(userList: ArrayList<UserModel>): VMApprovalRequestFragment {
        val fragment = VMApprovalRequestFragment()
        val args = Bundle()
        args.putParcelableArrayList("user_list", userList)
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment receive onOptionsItemSelected, which opens the filter dialog for
        // menu_filter.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vmApprovalRequestFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.vm_approval_request_fragment, container, false
        )
        return vmApprovalRequestFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NewInstanceFactory creates a fresh VisitorViewModel each time the view is created, so
        // its LiveData always starts without values.
        vmAppointmentRequestViewModel = ViewModelProvider.NewInstanceFactory().create(VisitorViewModel::class.java)

        // A missing argument gives an empty list, and the contact picker then has no entries.
        userList = arguments?.getParcelableArrayList("user_list") ?: ArrayList()



        /*Initialize default values*/
        statusFilter = 0
        // Every request asks for 10 items of the current page; page is 1 here, so the first load
        // fetches items 1 to 10.
        requestParams.put("count", 10)
        requestParams.put("page", page)

        // In assist mode the search field is shown so the user can choose whose requests to list,
        // and hostId 0 is sent until a choice is made. Otherwise the field is hidden and the list
        // is fixed to the session's host.
        if (AssistStatus.companion.isAssistEnabled(requireActivity())) {
            vmApprovalRequestFragmentBinding.tilSearch.visibility = View.VISIBLE
            vmApprovalRequestFragmentBinding.tilSearch.hint = AssistUtils.getLocalizedString(
                requireContext(),
                "ASSIST_CONTACT_PERSON"
            )
            hostId = 0
            vmApprovalRequestFragmentBinding.edtSearch.setOnClickListener(this)
        } else {
            hostId = SessionPrefs(requireActivity()).getHostId()
            vmApprovalRequestFragmentBinding.tilSearch.visibility = View.GONE
        }


        vmApprovalRequestFragmentBinding.includedRecycler.recyclerView.layoutManager = layoutManager
        vmApprovalRequestAdapter = VMAdapter(ArrayList(), this)
        vmApprovalRequestFragmentBinding.includedRecycler.recyclerView.adapter = vmApprovalRequestAdapter

        // Each onLoadMore moves to the next page: after the first load page is 1, so the first
        // callback sets page and requestParams.page to 2. The page number the listener passes in
        // is ignored in favour of this fragment's own counter.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isPaging) {
                    this@VMApprovalRequestFragment.page += 1
                    requestParams.put("page", this@VMApprovalRequestFragment.page)
                    isPaging = true
                    loadRequests(hostId, statusFilter)

                }
            }
        }
        vmApprovalRequestFragmentBinding.includedRecycler.recyclerView.addOnScrollListener(endlessScrollListener)

        // Both observers are attached before the first load, so the values that load produces
        // reach them.
        observeEmptyFlag()
        observeCountDetails()

        vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.setOnRefreshListener { reloadList() }
        // The same deleteAttachment(1) call runs before every fresh load, both here and in each
        // reset path.
        TelranexDatabase.getDatabase(requireActivity())?.getDao()?.deleteAttachment(1)

        // The spinner is turned off only when a non-empty response arrives or the empty flag
        // reports no data on page 1.
        vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = true
        loadRequests(hostId, statusFilter)

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter)
            showFilterDialog()
        // The item is passed on to the superclass even after the filter dialog opens.
        return super.onOptionsItemSelected(item)

    }


    /**
     * Writes the count label only while txtEmpty is blank. Reload and contact selection clear it
     * first, so the new count shows. After a filter is applied, the filter's status text stays in
     * place. Example: with statusFilter 3, the label is dashboard_string_concat formatted with the
     * ASSIST_CHECKED_IN text and countDetails "checkedin".
     */
    private fun observeCountDetails() {
        vmAppointmentRequestViewModel.countDetailsLiveData.observe(viewLifecycleOwner) {
            try {
                if (it != null) {
                    // Kept even when the label is not written, because showFilterDialog passes the
                    // latest counts to the dialog.
                    countDetails = it
                    if (vmApprovalRequestFragmentBinding.txtEmpty.text.equals("")) {
                        val countText = when (statusFilter) {
                            0, 1 -> {
                                (String.format(
                                    requireActivity().resources.getString(R.string.dashboard_string_concat),

                                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_PENDING"),
                                    countDetails.getString("pending")
                                ))
                            }
                            2 -> {
                                (String.format(
                                    requireActivity().resources.getString(R.string.dashboard_string_concat),

                                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_TODAY"),
                                    countDetails.getString("today")
                                ))
                            }
                            3 -> {
                                (String.format(
                                    requireActivity().resources.getString(R.string.dashboard_string_concat),

                                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_CHECKED_IN"),
                                    countDetails.getString("checkedin")
                                ))
                            }
                            4 -> {
                                (String.format(
                                    requireActivity().resources.getString(R.string.dashboard_string_concat),

                                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_SCHEDULED"),
                                    countDetails.getString("scheduled")
                                ))
                            }
                            5 -> {
                                (String.format(
                                    requireActivity().resources.getString(R.string.dashboard_string_concat),

                                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_APPROVED"),
                                    countDetails.getString("approved")
                                ))
                            }
                            6 -> {
                                (String.format(
                                    requireActivity().resources.getString(R.string.dashboard_string_concat),

                                    AssistUtils.getLocalizedString(requireActivity(), "ASSIST_INVITE"),
                                    countDetails.getString("invited")
                                ))
                            }
                            else -> {
                                // Unknown filter values leave txtEmpty as it is.
                                return@observe
                            }
                        }
                        vmApprovalRequestFragmentBinding.txtEmpty.text = countText
                    }
                }
            } catch (e: java.lang.Exception) {
                AssistUtils.logException(e)
            }


        }
    }

    /**
     * The empty view is shown only for a false flag on the first page. An empty later page keeps
     * the rows already loaded on screen.
     */
    private fun observeEmptyFlag() {
        vmAppointmentRequestViewModel.emptyFlagLiveData.observe(viewLifecycleOwner) {
            if (!it && page == 1) {
                vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = false
                vmApprovalRequestFragmentBinding.includedRecycler.recyclerView.visibility = View.GONE
                vmApprovalRequestFragmentBinding.includedRecycler.emptyView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Pull-to-refresh reload keeps the current host and status filter and starts again from page
     * 1.
     */
    private fun reloadList() {
        // Clearing the label lets the next count details value write the count text again.
        vmApprovalRequestFragmentBinding.txtEmpty.text = ""
        vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = true
        // The scroll listener, the adapter, page, requestParams.page and isPaging are all reset
        // together. If page were left above 1, the first response would be handled as a paged one,
        // and the empty flag would no longer show the empty view.
        endlessScrollListener.reset()
        TelranexDatabase.getDatabase(requireContext())?.getDao()?.deleteAttachment(1)
        vmApprovalRequestAdapter.updateList(ArrayList())
        page = 1

        requestParams.put("page", 1)
        isPaging = false
        loadRequests(hostId, statusFilter)
    }

    private fun showFilterDialog() {

        val filterBundle = Bundle()
        // The counts are passed as a JSON string for the dialog to show.
        filterBundle.putString("count_details", countDetails.toString())
        val filterDialog = WelvaVexDialog(object : WelvaVexDialog.DialogCloseListener {
            override fun onFilterApplied(filterType: Any?, statusText: String) {

                // Setting the status text here makes observeCountDetails skip its count label
                // while this filter is active.
                vmApprovalRequestFragmentBinding.txtEmpty.text = statusText

                vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = true
                endlessScrollListener.reset()
                TelranexDatabase.getDatabase(requireContext())?.getDao()?.deleteAttachment(1)
                vmApprovalRequestAdapter.updateList(ArrayList())
                page = 1

                requestParams.put("page", page)
                isPaging = false


                // The dialog must report an Int filter type, or this cast throws before any load
                // starts.
                statusFilter = filterType as Int
                loadRequests(hostId, statusFilter)

            }
        })
        filterDialog.arguments = filterBundle

        filterDialog.show(childFragmentManager, "")

    }


    /**
     * The details screen is started from the host activity with request code 101, so its result
     * goes to the activity and not to this fragment.
     */
    override fun onItemClick(vmModel: VMModel, view: View) {
        val intent = Intent(requireActivity(), VMApproveDetailsActivity::class.java)
        intent.putExtra("vm_model", vmModel)
        requireActivity().startActivityForResult(intent, 101)
    }

    /**
     * Both values are written into the shared requestParams, so later pages reuse them until a
     * reset changes them.
     */
    fun loadRequests(id: Any, statusFilter: Int) {

        requestParams.put("fk_host_id", id)
        requestParams.put("status_filter", statusFilter)

        try {
            // Observed with viewLifecycleOwner; the previous request's observer is removed first.
            visitorsLiveData?.removeObservers(viewLifecycleOwner)
            // Returns null when no request is made, and then nothing is observed and the spinner
            // stays on.
            val liveData = vmAppointmentRequestViewModel.loadVisitors(requireActivity(), requestParams, 1)
            visitorsLiveData = liveData
            liveData?.observe(viewLifecycleOwner) { responseList ->
                if (responseList.isNotEmpty()) {
                    // Only a paged load clears the flag, which lets the scroll listener request
                    // the next page.
                    if (page > 1 && isPaging)
                        isPaging = false

                    vmApprovalRequestAdapter.updateList(responseList as ArrayList<VMModel>);
                    vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = false
                    vmApprovalRequestFragmentBinding.includedRecycler.recyclerView.visibility = View.VISIBLE
                    vmApprovalRequestFragmentBinding.includedRecycler.emptyView.visibility = View.GONE
                    if (vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing)
                        vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = false
                }
            }
        } catch (e: JSONException) {
            AssistUtils.logException(e)

        }

    }

    /**
     * Handles only clicks from a view with id edt_contact_person; all other clicks do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.edt_contact_person -> {
                val selectBundle = Bundle()
                selectBundle.putInt("request_type", 1)
                selectBundle.putParcelableArrayList("list", userList)
                val contactDialog = SelectBottomSheetDialogFragment(object : SelectBottomSheetDialogFragment.DialogCloseListener {
                    override fun onResult(data: Intent) {
                        try {
                            // A result without "selected_list" falls back to a new UserModel, and
                            // its id becomes the host id.
                            val userModel: UserModel = data.getParcelableExtra<UserModel>("selected_list") ?: UserModel()
                            vmApprovalRequestFragmentBinding.txtEmpty.text = ""
                            vmApprovalRequestFragmentBinding.includedRecycler.swipeRefresh.isRefreshing = true
                            vmApprovalRequestFragmentBinding.tilSearch.error = null
                            vmApprovalRequestFragmentBinding.edtSearch.setText(userModel.name)
                            // Choosing a contact person also resets the status filter to 0, so the
                            // list restarts with the pending requests of the new host from page 1.
                            statusFilter = 0
                            page = 1

                            requestParams.put("page", page)
                            isPaging = false
                            endlessScrollListener.reset()
                            vmApprovalRequestAdapter.updateList(ArrayList())
                            TelranexDatabase.getDatabase(requireActivity())?.getDao()?.deleteAttachment(1)

                            hostId = userModel.id
                            loadRequests(hostId, statusFilter)
                        } catch (e: java.lang.Exception) {
                            AssistUtils.logException(e)
                        }
                    }
                })
                contactDialog.arguments = selectBundle
                contactDialog.show(childFragmentManager, "")
            }
        }
    }

}
