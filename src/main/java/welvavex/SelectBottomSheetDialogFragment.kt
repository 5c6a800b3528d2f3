/*
 * Shows a full-height bottom sheet that lists either users or key/value options, lets the user
 * narrow the list by typing, and returns the tapped item to a DialogCloseListener. The arguments
 * decide the mode: request_type 1 reads users under "list", request_type 2 reads SelectModel items
 * under "purpose_of_visit", and any other value binds no list. onViewCreated wires the search box,
 * picks the adapter for the mode and fills it through populateUserList or populateSelectList;
 * filterList then rebuilds the shown list on each text change. A tap wraps the chosen item as the
 * "selected_list" extra of an Intent, hands it to the listener and dismisses the sheet.
 */
package welvavex

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SelectionAdapter
import app.assist3.AssistUtils
import app.databinding.EditItemBinding
import app.tools.UserListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.telranex.feature.common.model.SelectModel
import com.symera.telranex.feature.visitor_management.model.UserModel
import com.symera.telranex.utils.views.ListDividerDecoration
import com.symera.maplesupport.R
import java.util.Locale

class SelectBottomSheetDialogFragment(private val myDialogCloseListener: DialogCloseListener?
) : BottomSheetDialogFragment(), UserListAdapter.OnItemClickListener,
    SelectionAdapter.SelectionClickListener {
    /**
     * Fragment recreation by the framework uses this no-argument constructor; the listener is then
     * null, so taps dismiss the sheet without delivering a result.
     */
    constructor() : this(null)

    private lateinit var selectBottomSheetLayoutBinding: EditItemBinding
    private lateinit var selectUserAdapter: UserListAdapter
    private lateinit var selectAdapter: SelectionAdapter
    /**
     * Read from the "multiple_selection" argument and only passed on to SelectionAdapter.
     */
    private var multipleSelection = false
    private var requestType = 0
    /**
     * The two modes use their lists in opposite roles. For users, userList is the full set and
     * filteredUserList is what is shown. For options, filteredSelectList keeps the full set and
     * selectList is what is shown.
     */
    private var userList = ArrayList<UserModel>()
    private val filteredUserList = ArrayList<UserModel>()
    private var selectList = ArrayList<SelectModel>()
    private val filteredSelectList = ArrayList<SelectModel>()



    /**
     * Forces the sheet into STATE_EXPANDED so it opens at full height; design_bottom_sheet is the
     * material library container that holds the sheet's content.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val parentLayout = bottomSheetDialog
            .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behaviour: BottomSheetBehavior<FrameLayout> =
            BottomSheetBehavior.from(parentLayout)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun populateSelectList() {
        // Stops the spinner started in onViewCreated and turns pull-to-refresh off, since the list
        // comes only from the arguments.
        selectBottomSheetLayoutBinding.includedLayout.swipeRefresh.isRefreshing = false
        selectBottomSheetLayoutBinding.includedLayout.swipeRefresh.isEnabled = false
        if (selectList.isNotEmpty()) {
            // filteredSelectList keeps the untouched full set that filterList filters from,
            // because selectList itself is rewritten on every search.
            filteredSelectList.addAll(selectList)
            selectBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.VISIBLE
            selectBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.GONE
            selectAdapter.updateList(selectList)
        } else {
            selectBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.GONE
            selectBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.VISIBLE
        }
    }

    private fun populateUserList() {
        selectBottomSheetLayoutBinding.includedLayout.swipeRefresh.isRefreshing = false
        selectBottomSheetLayoutBinding.includedLayout.swipeRefresh.isEnabled = false
        if (userList.isNotEmpty()) {
            // The full user list is copied into the shown list so a tap before any search indexes
            // valid entries.
            filteredUserList.addAll(userList)
            selectBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.VISIBLE
            selectBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.GONE
            selectUserAdapter.setUsers(userList)
        }else {
            selectBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.GONE
            selectBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onItemClick2(position: Int, view: View) {
        // Each branch indexes the list currently shown for its mode, so the position matches the
        // tapped row even after filtering. For example, with users A, B and C filtered down to C,
        // position 0 returns C.
        when (requestType) {
            1 -> {
                val intent = Intent().also {
                    it.putExtra("selected_list", filteredUserList[position])
                }
                myDialogCloseListener?.onResult(intent)
                dismiss()
            }
            2 -> {
                val intent = Intent().also {
                    it.putExtra("selected_list", selectList[position])
                }
                myDialogCloseListener?.onResult(intent)
                dismiss()
            }
            else -> {
            }
        }
    }


    /**
     * Matching is a case-insensitive substring test on name using the default locale. Typing
     * "MEET" becomes "meet" and keeps an item named "Team Meeting", and an empty query restores
     * the full set. Every name must be non-null, since the !! throws otherwise. Each branch
     * touches only the adapter that onViewCreated created for that mode.
     */
    fun filterList(searchText: String) {
        val query = searchText.lowercase(Locale.getDefault())
        when (requestType) {
            1 -> {
                // Cleared first so the shown list is rebuilt from scratch on each keystroke rather
                // than appended to.
                filteredUserList.clear()
                if (query.isEmpty()) {
                    filteredUserList.addAll(userList)
                } else {
                    for (item in userList) {
                        val filterName = item.name!!.lowercase(Locale.getDefault()).contains(query)
                        if (filterName) {
                            filteredUserList += item
                        }
                    }
                }
                selectUserAdapter.setUsers(filteredUserList)
            }
            2 -> {
                // In this mode selectList is the shown list, refilled from the full copy kept in
                // filteredSelectList.
                selectList.clear()
                if (query.isEmpty()) {
                    selectList.addAll(filteredSelectList)
                } else {
                    for (item in filteredSelectList) {
                        val filterName = item.name!!.lowercase(Locale.getDefault()).contains(query)
                        if (filterName) {
                            selectList += item
                        }
                    }
                }
                selectAdapter.updateList(selectList)
            }
            else -> {

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered before the view is built so the sheet expands each time the dialog is shown.
        dialog?.let {
            it.setOnShowListener { dialog ->
                expandBottomSheet(dialog)
            }
        }
        selectBottomSheetLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_bottomsheet_layout,
            container,
            false
        )
        return selectBottomSheetLayoutBinding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to single selection and request type 0, which loads no list.
        multipleSelection = arguments?.getBoolean("multiple_selection", false) ?: false
        requestType = arguments?.getInt("request_type", 0) ?: 0
        selectBottomSheetLayoutBinding.includedLayout.recyclerView.layoutManager = LinearLayoutManager(activity!!)
        // The refresh spinner stays visible until a populate method stops it.
        selectBottomSheetLayoutBinding.includedLayout.swipeRefresh.isRefreshing = true
        selectBottomSheetLayoutBinding.editText.hint = AssistUtils.getLocalizedString(activity!!,"ASSIST_SEARCH")
        selectBottomSheetLayoutBinding.includedLayout.recyclerView.addItemDecoration(
            ListDividerDecoration.ListDividerBuilder(activity!!)
                .setColor(ContextCompat.getColor(activity!!, R.color.dashboard_divider))
                .setSizeRes(R.dimen.divider_dp).build()
        )
        // Clicks on the binding's layout view dismiss the sheet without sending a result.
        selectBottomSheetLayoutBinding.layout.setOnClickListener { onCloseClicked(it) }
        selectBottomSheetLayoutBinding.editText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // ignore
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // ignore
            }

            override fun afterTextChanged(editable: Editable?) {
                // Filtering runs after every edit, using the full current text of the box.
                filterList(editable.toString())
            }
        })
        when (requestType) {
            1 -> {
                // for user list options
                userList = arguments?.getParcelableArrayList("list") ?: ArrayList()
                // The adapter starts empty; populateUserList then supplies the users.
                selectUserAdapter = UserListAdapter(ArrayList(), this)
                selectBottomSheetLayoutBinding.includedLayout.recyclerView.adapter =
                    selectUserAdapter
                populateUserList()
            }
            2 -> {
                // for key value list options
                selectList = arguments?.getParcelableArrayList<SelectModel>("purpose_of_visit") ?: ArrayList()
                // Also starts empty and receives multipleSelection; populateSelectList then
                // supplies the items.
                selectAdapter = SelectionAdapter(ArrayList(), this, multipleSelection)
                selectBottomSheetLayoutBinding.includedLayout.recyclerView.adapter = selectAdapter
                populateSelectList()
            }
            else -> {
                // nothing to do
            }
        }

    }

    interface DialogCloseListener {
        fun onResult(intent: Intent)
    }
}
