/*
 * Shows one service record from a SiteInsDetailModel as a single card whose count fields recompute
 * the service price as the user types, writing the counts and the total back into that same model
 * object. onBindViewHolder fills the labels, then branches on is_service_based_on: when it is 1
 * the asset count field and asset model spinner are shown and both count fields feed updateTotals,
 * otherwise only the service count field feeds updateQuantity. The card nests a SiteInsTaskAdapter
 * over the same model to list its tasks, with a toggle that hides or shows that list. The editable
 * flag, changed through setEditable, decides whether the inputs accept edits.
 */
package app.renbevex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import databinding.SiteinsServiceItemBinding

import com.symera.telranex.feature.renbevex.model.SiteInsDetailModel;
import com.symera.maplesupport.R;

import java.util.LinkedList;

/**
 * Adapts exactly one item, since getItemCount returns 1 and amcList is a single model rather than
 * a list; edits in the card change that model in place.
 */
class SiteInsServiceAdapter(
    private var amcList: SiteInsDetailModel,
    private var editable: Boolean,
    private val onItemClickListener: ServiceItemClickListener
) : RecyclerView.Adapter<SiteInsServiceAdapter.ServiceViewHolder>(),
    SiteInsTaskAdapter.TaskItemClickListener {

    /**
     * Set in onCreateViewHolder from the parent view and read by onBindViewHolder and the toggle
     * listener, which works because RecyclerView creates a holder before binding it.
     */
    private lateinit var context: Context
    private var position: Int = 0

    inner class ServiceViewHolder(
        val taskListItemBinding: SiteinsServiceItemBinding,
        private val listener: ServiceItemClickListener
    ) : RecyclerView.ViewHolder(taskListItemBinding.root)

    interface ServiceItemClickListener {}

    /**
     * Tracks whether the nested task list is showing; the toggle flips it and each bind sets it
     * back to true.
     */
    private var expanded = true

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        context = parent.context
        val binding = DataBindingUtil.inflate<SiteinsServiceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.siteins_service_listitem,
            parent,
            false
        )
        return ServiceViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = amcList

        holder.taskListItemBinding.textFour.text = String.format(
            context.resources.getString(R.string.details_concat),
            AssistUtils.getLocalizedString(context, "ASSIST_SERVICE_NAME"),
            service.service_name
        )

        holder.taskListItemBinding.textThree.text =
            AssistUtils.getLocalizedString(context, "ASSIST_NO_OF_SERVICE")
        (holder.taskListItemBinding.editTwo.tag as? TextWatcher)?.let { holder.taskListItemBinding.editTwo.removeTextChangedListener(it) }
        (holder.taskListItemBinding.editOne.tag as? TextWatcher)?.let { holder.taskListItemBinding.editOne.removeTextChangedListener(it) }
        // The watchers from an earlier bind are kept in each EditText's tag and removed just
        // above, so this setText and the one for editOne do not fire them with the old service and
        // holder, and a rebind does not stack a second watcher on the field.
        holder.taskListItemBinding.editTwo.setText(service.no_of_service.toString())

        // A value of 1 makes the price depend on the number of assets as well, so the asset fields
        // appear and both counts enter the total; any other value uses the service count alone.
        if (service.is_service_based_on == 1) {
            holder.taskListItemBinding.containerTwo.visibility = View.VISIBLE
            holder.taskListItemBinding.containerOne.visibility = View.VISIBLE

            holder.taskListItemBinding.textTwo.text =
                AssistUtils.getLocalizedString(context, "ASSIST_NO_OF_ASSET")
            holder.taskListItemBinding.editOne.setText(service.no_of_asset.toString())
            holder.taskListItemBinding.textOne.text =
                AssistUtils.getLocalizedString(context, "ASSIST_ASSET_MODEL")

            // mStateIds goes to the listener below, which looks up a model id by spinner position,
            // so it must hold the ids in the same order as the spinner's entries.
            val mStateIds = AssistStatus.modelHelper.buildModelIds(service.model)
            AssistStatus.modelHelper.populateModelSpinner(
                context,
                holder.taskListItemBinding.sprAssetmodel,
                service.model_id,
                service.model
            )
            holder.taskListItemBinding.sprAssetmodel.onItemSelectedListener =
                AssetModelSelectedListener(service, holder, mStateIds)

            // Each watcher reads both fields afresh on every keystroke, so the total follows
            // whichever field changed; the watcher is also stored in the tag for removal on the
            // next bind.
            holder.taskListItemBinding.editTwo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateTotals(
                        service,
                        holder.taskListItemBinding.editOne.text.toString(),
                        holder.taskListItemBinding.editTwo.text.toString(),
                        holder
                    )
                }
                override fun afterTextChanged(s: Editable) {}
            }.also { holder.taskListItemBinding.editTwo.tag = it })

            holder.taskListItemBinding.editOne.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateTotals(
                        service,
                        holder.taskListItemBinding.editOne.text.toString(),
                        holder.taskListItemBinding.editTwo.text.toString(),
                        holder
                    )
                }
                override fun afterTextChanged(s: Editable) {}
            }.also { holder.taskListItemBinding.editOne.tag = it })

        } else {
            holder.taskListItemBinding.containerTwo.visibility = View.GONE
            holder.taskListItemBinding.containerOne.visibility = View.GONE

            // Only the service count matters here, and no watcher is attached to editOne in this
            // branch, so the one removed above stays removed.
            holder.taskListItemBinding.editTwo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateQuantity(service, holder)
                }
                override fun afterTextChanged(s: Editable) {}
            }.also { holder.taskListItemBinding.editTwo.tag = it })
        }

        holder.taskListItemBinding.textFive.text =
            AssistUtils.getLocalizedString(context, "ASSIST_SERVICE_PRICE")
        // Shows the stored total; the field is disabled because its value only comes from
        // updateTotals or updateQuantity.
        holder.taskListItemBinding.editThree.setText(service.service_total_price)
        holder.taskListItemBinding.editThree.isEnabled = false

        holder.taskListItemBinding.recyclerView.setHasFixedSize(true)
        holder.taskListItemBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A new task adapter is built on every bind, so it picks up the current editable flag
        // after setEditable.
        holder.taskListItemBinding.recyclerView.adapter =
            SiteInsTaskAdapter(service, editable, this.position, this)
        // Each bind reopens the list, so a rebind triggered by setEditable undoes a collapse made
        // with the toggle.
        expanded = true
        holder.taskListItemBinding.recyclerView.visibility = View.VISIBLE

        holder.taskListItemBinding.textSix.text = AssistUtils.getLocalizedString(context, "ASSIST_HIDE")
        holder.taskListItemBinding.textSix.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_arrow_upp, 0
        )
        // Switches the task list between shown (HIDE label, up arrow) and gone (VIEW label, down
        // arrow), keeping expanded in step with what is on screen.
        holder.taskListItemBinding.textSix.setOnClickListener {
            if (!expanded) {
                expanded = true
                holder.taskListItemBinding.recyclerView.visibility = View.VISIBLE
                holder.taskListItemBinding.textSix.text =
                    AssistUtils.getLocalizedString(context, "ASSIST_HIDE")
                holder.taskListItemBinding.textSix.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_upp, 0
                )
            } else {
                expanded = false
                holder.taskListItemBinding.recyclerView.visibility = View.GONE
                holder.taskListItemBinding.textSix.text =
                    AssistUtils.getLocalizedString(context, "ASSIST_VIEW")
                holder.taskListItemBinding.textSix.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_down, 0
                )
            }
        }

        // Applied on every bind, so setEditable reaches these inputs through notifyDataSetChanged.
        holder.taskListItemBinding.editTwo.isEnabled = editable
        holder.taskListItemBinding.editOne.isEnabled = editable
        holder.taskListItemBinding.sprAssetmodel.isEnabled = editable
    }

    /**
     * Writes the chosen model's id into service.model_id, taking the id at the selected position
     * in mStateIds; choosing the entry whose text is "select" clears model_id to an empty string
     * instead.
     */
    class AssetModelSelectedListener(
        private val service: SiteInsDetailModel,
        private val holder: ServiceViewHolder,
        private val mStateIds: LinkedList<Int>
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            service.model_id =
                if (holder.taskListItemBinding.sprAssetmodel.selectedItem.toString() != "select")
                    mStateIds[position].toString()
                else
                    ""
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Total = price_per_service × service count × asset count, e.g. 150.0 × 2 × 3 = 900.0. The
     * asset count, service count and total price are stored in service. Both strings must hold whole numbers once
     * trimmed, or toInt throws.
     */
    private fun updateTotals(
        service: SiteInsDetailModel,
        assetQty: String,
        serviceQty: String,
        holder: ServiceViewHolder
    ) {
        // If either field is empty, the total is "0.0" and an empty count is stored as 0.
        if (assetQty.isNotEmpty() && serviceQty.isNotEmpty()) {
            // ifEmpty turns a service count of only spaces into 0, e.g. "  " with 3 assets gives a
            // total of 0.0.
            val total =
                service.price_per_service.toDouble() *
                serviceQty.trim().ifEmpty { "0" }.toInt() *
                assetQty.trim().toInt()

            // The total is shown and stored through Double's toString, so whole results keep a
            // trailing .0, e.g. 900.0.
            holder.taskListItemBinding.editThree.setText(total.toString())
            service.no_of_asset = assetQty.trim().toInt()
            service.no_of_service = serviceQty.trim().ifEmpty { "0" }.toInt()
            service.service_total_price = total.toString()
        } else {
            holder.taskListItemBinding.editThree.setText("0.0")
            service.no_of_asset = assetQty.trim().ifEmpty { "0" }.toInt()
            service.no_of_service = serviceQty.trim().ifEmpty { "0" }.toInt()
            service.service_total_price = "0.0"
        }
    }

    /**
     * Prices by service count alone: total = price_per_service × the trimmed count in editTwo,
     * e.g. 200 × 3 = 600.0; an empty field shows "0.0" and stores a count of 0.
     */
    private fun updateQuantity(
        service: SiteInsDetailModel,
        holder: ServiceViewHolder
    ) {
        if (holder.taskListItemBinding.editTwo.text.toString().isNotEmpty()) {
            val total =
                service.price_per_service.toDouble() *
                holder.taskListItemBinding.editTwo.text.toString().trim().toInt()

            holder.taskListItemBinding.editThree.setText(total.toString())
            service.no_of_service =
                holder.taskListItemBinding.editTwo.text.toString().trim().toInt()
            service.service_total_price = total.toString()
        } else {
            holder.taskListItemBinding.editThree.setText("0.0")
            service.no_of_service =
                holder.taskListItemBinding.editTwo.text.toString().trim().ifEmpty { "0" }.toInt()
            service.service_total_price = "0.0"
        }
    }

    /**
     * Re-binds the card so the new flag reaches its inputs, the spinner and a newly built task
     * adapter.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }
}
