/*
 * Shows one row per service in an AMC details model, where the user edits the number of services
 * and assets, picks an asset model and sees the computed price. Each row has a nested
 * AmcServiceTaskAdapter for that service's tasks. Edits in the two count fields and item clicks
 * from the task adapter all call updatePrice. updatePrice writes the per-service and total prices
 * back into amcList and shows the total in the row. The text watchers are attached once per view
 * holder and write to amcList.service at the holder's current layoutPosition. context is captured
 * in onCreateViewHolder and is later read by binding and by the Show/Hide toggle.
 */
package amc.adapter;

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

import app.amc.AmcDetailsModel;
import app.assist3.AssistStatus;
import app.assist3.AssistUtils;
import app.databinding.ServiceTaskBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.maplesupport.R;

/**
 * amcList is changed in place by the watchers, the spinner listener and updatePrice. isEditable
 * decides whether the count fields and the spinner accept input.
 */
class AmcServiceAdapter(
    var amcList: AmcDetailsModel,
    private val isEditable: Boolean, onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listener: OnItemClickListener
    /**
     * This is a single flag for the whole adapter, not one per row. It records the last toggle;
     * each tap reads the tapped row's own task list visibility instead.
     */
    private var isExpanded = true
    /**
     * This is assigned in onCreateViewHolder. Reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    // Set while binding so the text watchers ignore programmatic text changes
    private var isBinding = false

    inner class AmcServiceViewHolder(
        val taskListItemBinding: ServiceTaskBinding,
        private val listener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(taskListItemBinding.root) {
        /**
         * The new state comes from the row's own rvServiceTask visibility, so both GONE and
         * INVISIBLE count as collapsed and expand on the next tap.
         */
        private fun toggleExpanded(viewHolder: AmcServiceViewHolder, view: View) {
            if (viewHolder.taskListItemBinding.rvServiceTask.visibility != View.VISIBLE) {
                viewHolder.taskListItemBinding.rvServiceTask.setVisibility(View.VISIBLE)
                viewHolder.taskListItemBinding.tvView.text = AssistUtils.getLocalizedString(context, "ASSIST_HIDE")
                viewHolder.taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_upp,
                    0
                )
                isExpanded = true
            } else {
                viewHolder.taskListItemBinding.rvServiceTask.setVisibility(View.GONE)
                viewHolder.taskListItemBinding.tvView.text = AssistUtils.getLocalizedString(context, "ASSIST_SHOW")
                viewHolder.taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
                isExpanded = false
            }
        }

        init {
            // The check reads service 0 for every row, so that one service's customer_amc_type
            // locks or unlocks the frequency field on all rows. isEditable applies only when the
            // helper does not report it as rejected.
            if (AssistStatus.modelHelper.isRejected(amcList.service.get(0).customer_amc_type))
                taskListItemBinding.edtNoOfFreq.isEnabled = false
            else
                taskListItemBinding.edtNoOfFreq.isEnabled = isEditable
            taskListItemBinding.tvView.setOnClickListener { view ->
                toggleExpanded(
                    this@AmcServiceViewHolder,
                    view
                )
            }
            // Because the watchers are added once per holder and not on each bind, a recycled
            // holder writes to whatever position it currently shows.
            taskListItemBinding.edtNoOfFreq.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    if (!isBinding) {
                        // Text "3" stores 3. Text that is not an integer, or is outside Int range,
                        // hits "?: return", which leaves the model and the price unchanged. An
                        // empty field stores 0, which makes the total 0.
                        if (s.length > 0)
                            amcList.service
                                .get(layoutPosition).no_of_service = s.toString().toIntOrNull() ?: return
                        else
                            amcList.service.get(layoutPosition).no_of_service = 0

                        updatePrice(taskListItemBinding.edtServiceprice, layoutPosition)
                    }

                }
            })
            taskListItemBinding.edtNoOfAsset.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    if (!isBinding) {
                        if (s.length > 0)
                            amcList.service
                                .get(layoutPosition).no_of_asset = s.toString().toIntOrNull() ?: return
                        else
                            amcList.service.get(layoutPosition).no_of_asset = 0
                        // The total is recalculated with the new asset count. The count only
                        // affects the result when is_service_based_on is 1.
                        updatePrice(taskListItemBinding.edtServiceprice, layoutPosition)
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return amcList.service.size
    }

    fun updatePrice(editServicePrice: EditTextFont, pos: Int) {
        var sum = 0.0
        for (i in amcList.service.get(pos).service_task) {
            sum += if (i.service_task_total_price == "0") {
                0.0
            } else {
                i.service_task_total_price.toDouble()
            }
        }
        // This value is stored before the multipliers are applied, so it holds the cost of one
        // service for one asset.
        amcList.service.get(pos).price_per_service = (sum.toString())
        // Example: task prices "100.5" and "49.5" give 150.0. With is_service_based_on 1 and
        // no_of_asset 2 that becomes 300.0, and with no_of_service 3 it becomes 900.0, stored as
        // "900.0".
        if (amcList.service.get(pos).is_service_based_on == 1)
            sum *= amcList.service.get(pos).no_of_asset
        sum *= amcList.service.get(pos).no_of_service
        amcList.service.get(pos).service_total_price = (sum.toString())
        editServicePrice.setText(sum.toString())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        isBinding = true
        var localizedText: String?
        if (holder is AmcServiceViewHolder) {
            val model = amcList.service[position]
            holder.taskListItemBinding.tvServiceName.text = String.format(
                context.getResources()
                    .getString(R.string.details_concat),
                AssistUtils.getLocalizedString(
                    context,
                    "ASSIST_SERVICE_NAME"
                ),
                model.service_name
            )
            localizedText = AssistUtils.getLocalizedString(context, "ASSIST_NO_OF_SERVICE")

            holder.taskListItemBinding.tvNoOfFreq.text = localizedText
            if (model.is_service_based_on == 1) {
                holder.taskListItemBinding.clNoOfAsset.visibility = View.VISIBLE

                holder.taskListItemBinding.tvNoOfAsset.text = AssistUtils.getLocalizedString(
                    context,
                    "ASSIST_NO_OF_ASSET"
                )
                // The value comes from the model. Because isBinding is true, the asset watcher
                // neither writes it back nor recomputes the price.
                holder.taskListItemBinding.edtNoOfAsset.setText(model.no_of_asset.toString())
                holder.taskListItemBinding.clAssetModel.visibility = View.VISIBLE

                holder.taskListItemBinding.tvAssetModel.text =
                    AssistUtils.getLocalizedString(context, "ASSIST_ASSET_MODEL")
                // The id list is built from this row's model list on each bind and captured by the
                // listener below. That way the selected position maps to an id from the same list.
                val listModelId = AssistStatus.modelHelper.buildModelIds(model.model)
                AssistStatus.modelHelper.populateModelSpinner(
                    context,
                    holder.taskListItemBinding.sprAssetmodel,
                    model.model_id,
                    model.model
                )
                // The listener is replaced on every bind, so it always writes model_id into the
                // service currently bound to this holder.
                holder.taskListItemBinding.sprAssetmodel.setOnItemSelectedListener(object :
                    AdapterView.OnItemSelectedListener {

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        model.model_id = AssistStatus.modelHelper.selectedModelId(
                            holder.taskListItemBinding.sprAssetmodel
                                .getSelectedItem()
                                .toString(), listModelId, position
                        )
                    }
                })
            } else {
                holder.taskListItemBinding.clNoOfAsset.visibility = View.GONE
                holder.taskListItemBinding.clAssetModel.visibility = View.GONE

            }
            holder.taskListItemBinding.rvServiceTask.setHasFixedSize(true)
            holder.taskListItemBinding.rvServiceTask.setLayoutManager(LinearLayoutManager(context))
            // uom is copied from the parent model onto the service before the task adapter
            // receives it.
            model.uom = amcList.uom
            // A new task adapter is created on every bind. Its click callback recalculates the
            // price for the position captured at bind time, not for layoutPosition.
            holder.taskListItemBinding.rvServiceTask.adapter =
                AmcServiceTaskAdapter(
                    model,
                    isEditable,
                    object : AmcServiceTaskAdapter.OnItemClickListener {
                        override fun onItemClick() {
                            updatePrice(holder.taskListItemBinding.edtServiceprice, position)
                        }
                    })
            holder.taskListItemBinding.tvAssignRenbeVex.visibility = View.GONE
            holder.taskListItemBinding.tvSeStatus.visibility = View.GONE
            holder.taskListItemBinding.tvReassign.visibility = View.GONE
            holder.taskListItemBinding.tvSeName.visibility = View.GONE
            // Every bind resets the row to expanded, so a row the user collapsed comes back
            // expanded after it is recycled.
            holder.taskListItemBinding.rvServiceTask.visibility = View.VISIBLE
            holder.taskListItemBinding.tvView.text = AssistUtils.getLocalizedString(context, "ASSIST_HIDE")
            holder.taskListItemBinding.tvView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_upp,
                0
            )
            // The frequency field is not enabled or disabled here; its state is set once in the
            // holder's init block.
            holder.taskListItemBinding.edtNoOfAsset.setEnabled(isEditable)
            holder.taskListItemBinding.sprAssetmodel.setEnabled(isEditable)
            holder.taskListItemBinding.edtNoOfFreq.setText(
                String.format(
                    context.getResources()
                        .getString(R.string.integer_concat), model.no_of_service
                )
            )

            holder.taskListItemBinding.tvServicePrice.text = AssistUtils.getLocalizedString(context, "ASSIST_SERVICE_PRICE")
            // This shows the stored total. The price is only recalculated after an edit or a task
            // click.
            holder.taskListItemBinding.edtServiceprice.setText(model.service_total_price)
            holder.taskListItemBinding.edtServiceprice.isEnabled = false

        }
        isBinding = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // context is refreshed from each new parent, and all later binds and toggles use the most
        // recent one.
        context = parent.getContext()
        val ticketListItemBinding = DataBindingUtil.inflate<ServiceTaskBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.amc_service_listitem, parent, false
        )

        return AmcServiceViewHolder(ticketListItemBinding, listener)
    }

    interface OnItemClickListener

    init {
        this.listener = onItemClickListener
    }
}
