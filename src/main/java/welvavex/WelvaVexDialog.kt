/*
 * Shows a bottom sheet that lists filters built from a JSON string passed in the fragment
 * arguments and reports the one the user taps. onCreateView registers a show listener that expands
 * the sheet and inflates the layout; onViewCreated then parses the arguments, builds the
 * FilterBean list and binds it to a RecyclerView. A tap on a row sends that filter's id and status
 * text to the optional DialogCloseListener and dismisses the sheet.
 */
package welvavex

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist.AssistStatus
import app.databinding.ContentHostBinding
import app.tools.FilterListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.telranex.feature.common.model.FilterBean
import com.symera.telranex.utils.views.ListDividerDecoration
import com.symera.maplesupport.R
import org.json.JSONObject

class WelvaVexDialog(private val closeListener: DialogCloseListener?) : BottomSheetDialogFragment(),
    View.OnClickListener, FilterListAdapter.OnFilterClickListener {
    /**
     * The no-argument form leaves closeListener null, so a selection then only dismisses the
     * sheet.
     */
    constructor() : this(null)


    private lateinit var binding: ContentHostBinding
    lateinit var adapter: FilterListAdapter
    private var filters: ArrayList<FilterBean> = arrayListOf()

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cl_close_layout -> dialog?.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog already exists here, so the listener is set before it is first shown.
        dialog?.setOnShowListener { di: DialogInterface -> expandBottomSheet(di) }

        binding = DataBindingUtil.inflate(inflater, R.layout.vm_approval_filter_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootLayout.setOnClickListener(this)

        // A missing argument gives an empty string, which JSONObject rejects with a JSONException.
        val countData = arguments?.getString("count_details")?.orEmpty() ?: ""
        filters = AssistStatus.companion.buildFilterBeans(requireActivity(), JSONObject(countData))
        binding.includedLayout.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter gets this same list, so its row positions index into filters in
        // onFilterClick.
        adapter = FilterListAdapter(requireActivity(), filters, this)
        binding.includedLayout.recyclerView.adapter = adapter
        binding.includedLayout.recyclerView.addItemDecoration(
            ListDividerDecoration.ListDividerBuilder(requireActivity())
                .setColor(ContextCompat.getColor(requireActivity(), R.color.colorGreyLightBg))
                .setSizeRes(R.dimen.size_1).build()
        )
    }

    override fun onFilterClick(i: Int, statusText: String) {
        // For example, tapping the third row gives i = 2, and filters[2].id is passed as
        // actionType.
        closeListener?.onFilterApplied(filters[i].id, statusText)
        dialog?.dismiss()
    }

    interface DialogCloseListener {
        fun onFilterApplied(actionType: Any?, statusText: String)
    }

    companion object {
        // Opens the sheet fully expanded once the dialog is shown
        private fun expandBottomSheet(di: DialogInterface) {
            // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, whose
            // sheet container has the id design_bottom_sheet.
            val design_bottom_sheet =
                (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(design_bottom_sheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
