/*
 * Shows a searchable bottom sheet of pending payments for one customer and module type, and
 * reports the payment the user taps. onViewCreated reads customer_id and payment_for from the
 * arguments, sets up the list, search box and divider, then asks PaymentViewModel for the
 * payments. The reply goes through onPaymentsLoaded into updateListVisibility, which copies it
 * into allPayments and shows either the list or the empty view. Each edit to the search text
 * refilters allPayments into filteredPayments and passes that to the adapter. A tap on a row calls
 * the listener, if there is one, and dismisses the sheet.
 */
package payment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EditItemBinding
import app.assist3.AssistUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.telranex.feature.payment.model.PendingPaymentModel
import com.symera.telranex.utils.views.ListDividerDecoration
import com.symera.maplesupport.R
import org.json.JSONObject
import payment.adapter.PaymentIdSelectAdapter
import payment.viewmodel.PaymentViewModel
import java.util.Locale

/**
 * The sheet implements the adapter's item listener itself, so row taps arrive at onItemClick.
 */
class PaymentSelectSheet(
    private val myDialogCloseListener: OnPaymentSelectedListener?
) : BottomSheetDialogFragment(), PaymentIdSelectAdapter.PaymentItemListener {
    constructor() : this(null)


    /**
     * Both values default to 0 when the argument is missing, and they are sent as customer_id and
     * module_type_id in requestParams.
     */
    private var customerId: Int = 0
    private var paymentFor: Int = 0
    private lateinit var paymentBottomSheetLayoutBinding: EditItemBinding
    private val requestParams = JSONObject()
    /**
     * filteredPayments is what the adapter shows. allPayments holds every loaded payment and is
     * the source that each search filters from.
     */
    private val filteredPayments = ArrayList<PendingPaymentModel>()
    private val allPayments = ArrayList<PendingPaymentModel>()
    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var paymentIdSelectAdapter: PaymentIdSelectAdapter

    interface OnPaymentSelectedListener {
        fun onPaymentSelected(pendingPayment: PendingPaymentModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setOnShowListener { dialog -> expandBottomSheet(dialog) }
        paymentBottomSheetLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.select_bottomsheet_layout, container, false)
        return paymentBottomSheetLayoutBinding.root
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The double-bang requires the caller to have set arguments; only the individual keys may
        // be missing.
        customerId = arguments!!.getInt("customer_id", 0)
        paymentFor = arguments!!.getInt("payment_for", 0)

        // NewInstanceFactory.create builds a plain new instance on each call, not one kept in a
        // ViewModelStore, so it lasts no longer than this view.
        paymentViewModel = ViewModelProvider.NewInstanceFactory().create(PaymentViewModel::class.java)

        paymentBottomSheetLayoutBinding.includedLayout.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        paymentIdSelectAdapter = PaymentIdSelectAdapter(arrayListOf(), this)
        paymentBottomSheetLayoutBinding.includedLayout.recyclerView.adapter = paymentIdSelectAdapter
        // The spinner shows until a reply arrives; after that, pull-to-refresh is also disabled.
        paymentBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isRefreshing = true
        paymentBottomSheetLayoutBinding.editText.hint = AssistUtils.getLocalizedString(requireActivity(), "ASSIST_SEARCH")

        paymentBottomSheetLayoutBinding.includedLayout.recyclerView.addItemDecoration(
            ListDividerDecoration.ListDividerBuilder(requireActivity())
                .setColor(ContextCompat.getColor(requireActivity(), R.color.dashboard_divider))
                .setSizeRes(R.dimen.divider_dp)
                .build()
        )

        // Tapping this view closes the sheet without choosing a payment.
        paymentBottomSheetLayoutBinding.layout.setOnClickListener { onCancelClicked(it) }

        paymentBottomSheetLayoutBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so each keystroke refilters the full loaded list.
                filterPayments(s.toString())
            }
        })

        // Builds the request body for the lookup. JSONObject.put replaces any existing key, so
        // each key holds a single value.
        requestParams.put("customer_id", customerId)
        requestParams.put("module_type_id", paymentFor)
        loadPayments(requestParams)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun updateListVisibility() {
        paymentBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isRefreshing = false
        paymentBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isEnabled = false
        // Loaded payments are copied into allPayments here, and later searches run against that
        // list. An empty result only swaps in the empty view and leaves the adapter as it was.
        if (filteredPayments.isNotEmpty()) {
            allPayments.addAll(filteredPayments)
            paymentBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.VISIBLE
            paymentBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.GONE
            paymentIdSelectAdapter.setPayments(filteredPayments)
        } else {
            paymentBottomSheetLayoutBinding.includedLayout.recyclerView.visibility = View.GONE
            paymentBottomSheetLayoutBinding.includedLayout.emptyView.visibility = View.VISIBLE
        }
    }

    private fun onPaymentsLoaded(response: ArrayList<PendingPaymentModel>?) {
        // A null reply returns early, leaving the spinner running and the list unchanged.
        response ?: return
        paymentBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isRefreshing = false
        paymentBottomSheetLayoutBinding.includedLayout.swipeRefreshLayout.isEnabled = false
        filteredPayments.addAll(response)
        updateListVisibility()
    }

    private fun loadPayments(params: JSONObject) {
        // The sheet's view is the lifecycle owner, so a reply that arrives after the sheet is
        // dismissed is dropped.
        paymentViewModel.getPendingPayments(requireActivity(), params)
            .observe(viewLifecycleOwner, { response ->
                onPaymentsLoaded(response)
            })
    }

    /**
     * The listener is null when the sheet was built with the no-arg constructor, and then a tap
     * only dismisses the sheet.
     */
    override fun onItemClick(pendingPayment: PendingPaymentModel, view: View) {
        myDialogCloseListener?.onPaymentSelected(pendingPayment)
        dismiss()
    }

    /**
     * Matching is a case-insensitive substring test on request_number in the default locale. For
     * example, the query "ab" keeps a payment numbered "REQ-AB12", because its lowercase form
     * "req-ab12" contains "ab". An empty query restores every loaded payment. The adapter is
     * updated even when nothing matches, but this method does not show the empty view.
     */
    fun filterPayments(searchText: String) {
        val lowercaseQuery = searchText.lowercase(Locale.getDefault())
        filteredPayments.clear()

        if (lowercaseQuery.isEmpty()) {
            filteredPayments.addAll(allPayments)
        } else {
            for (payment in allPayments) {
                if (payment.request_number.lowercase(Locale.getDefault()).contains(lowercaseQuery)) {
                    filteredPayments.add(payment)
                }
            }
        }
        paymentIdSelectAdapter.setPayments(filteredPayments)
    }
}
