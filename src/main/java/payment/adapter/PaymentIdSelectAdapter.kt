/*
 * Shows pending payments as one-line rows built from the shared check-box row layout, with the
 * check box hidden so only the request number is visible. Rows are bound from whatever list the
 * adapter holds at that moment. setPayments swaps that list and redraws every row. Each row's
 * click handler reads the same list at the row's current layout position.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxRowBinding
import com.symera.telranex.feature.payment.model.PendingPaymentModel
import com.symera.maplesupport.R

/**
 * One row per pending payment, showing its request number; a tap hands the payment to the
 * listener. setPayments keeps the list instance it is given.
 */
class PaymentIdSelectAdapter(
    private var payments: ArrayList<PendingPaymentModel>,
    private val listener: PaymentItemListener
) : RecyclerView.Adapter<PaymentIdSelectAdapter.PaymentViewHolder>() {

    interface PaymentItemListener {
        fun onItemClick(pendingPayment: PendingPaymentModel, view: View)
    }

    fun setPayments(list: ArrayList<PendingPaymentModel>) {
        payments = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = payments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val binding = DataBindingUtil.inflate<CheckBoxRowBinding>(LayoutInflater.from(parent.context),
            R.layout.selection_list_adapter, parent, false)
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.binding.labelText.text = payments[position].request_number
        // The row layout is a check row, but here a row is only picked, never ticked, so the box
        // is hidden on every bind.
        holder.binding.checkBox.visibility = View.GONE
    }

    inner class PaymentViewHolder(val binding: CheckBoxRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The handler is attached once per holder and looks the payment up at click time, so a
            // recycled holder reports the payment it currently shows rather than the one it was
            // created for.
            binding.rowContainer.setOnClickListener { listener.onItemClick(payments[layoutPosition], it) }
        }
    }
}
