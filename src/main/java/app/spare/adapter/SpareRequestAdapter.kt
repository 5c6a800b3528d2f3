/*
 * Shows requested spare parts as a RecyclerView list, one row per SparePartsRequestModel. Each
 * bind loads the part image from the API base URL and fills labelled text lines from localized
 * strings. Both cost lines end with a currency label, looked up from the session's currency id.
 * The adapter keeps the caller's list instance, so changes to it appear only after setSpareParts
 * or another notify call.
 */
package app.spare.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.assist.text.ApiEndpoints
import app.assist.text.LookupKeys
import app.assist.text.SessionPrefs
import app.assist3.AssistUtils
import app.image.ImageUtil
import database.LookupLabels
import com.symera.telranex.feature.ticket.spare_request.model.SparePartsRequestModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R

class SpareRequestAdapter(
    arrayList: ArrayList<SparePartsRequestModel>,
    private val context: Context
) : RecyclerView.Adapter<SpareRequestAdapter.SpareViewHolder>() {
    private var spareParts: ArrayList<SparePartsRequestModel>

    init {
        spareParts = arrayList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SpareViewHolder, position: Int) {
        // The image path is appended to the base URL with no separator added, so spare_image must
        // already be relative to that base.
        ImageUtil.loadImage(context,ApiEndpoints.getInstance(false,context).getBaseUrl()+spareParts[position].spare_image,holder.imageView)
        holder.nameView.text = spareParts[position].parts_name
        holder.quantityView.text =
            AssistUtils.getLocalizedString(
                context,
                "ASSIST_QUANTITY"
            ) + " : " + spareParts[position].qty
        holder.idView.text =
            AssistUtils.getLocalizedString(
                context,
                "ASSIST_SPARE_PARTS_ID"
            ) + " : " + spareParts[position].id
        // For example, a cost_per_unit of 12.5 shows as "<ASSIST_UNIT_COST text> : 12.5 <currency
        // label>". The currency label is looked up again on every bind.
        holder.unitCostView.text =
            AssistUtils.getLocalizedString(
                context,
                "ASSIST_UNIT_COST"
            ) + " : " + spareParts[position].cost_per_unit + " " + LookupLabels.getLookUpLabel(
                context,
                LookupKeys.currencyKey(),
                SessionPrefs(context).getCurrencyId().toString()
            )
        // Unlike the other lines, the estimated cost has no localized prefix; it is just
        // total_cost followed by the currency label.
        holder.estimatedCostView.text =
            spareParts[position].total_cost.toString() + " " + LookupLabels.getLookUpLabel(
                context,
                LookupKeys.currencyKey(),
                SessionPrefs(context).getCurrencyId().toString()
            )
        // Status 0 hides the view; any other value is turned into a string key, so status 3 looks
        // up "3" under the status lookup key.
        if (spareParts[position].status == 0) {
            holder.statusView.visibility = View.GONE
        } else {
            holder.statusView.visibility = View.VISIBLE
            holder.statusView.text =
                LookupLabels.getLookUpLabel(
                    context,
                    LookupKeys.statusKey(),
                    spareParts[position].status.toString()
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpareViewHolder {
        return SpareViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.se_requested_spares_list_item,
                parent,
                false
            )
        )
    }

    /**
     * The list is swapped by reference and every row is rebound, with no diffing or animation.
     */
    fun setSpareParts(arrayList: ArrayList<SparePartsRequestModel>) {
        spareParts = arrayList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return spareParts.size
    }

    inner class SpareViewHolder(view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        /**
         * The !! makes a layout that lacks one of these ids fail when the holder is created, not
         * later when it is bound.
         */
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.img_spare)!!
        val nameView: TextViewFont = itemView.findViewById<TextViewFont>(R.id.txt_spare_name)!!
        val idView: TextViewFont = itemView.findViewById<TextViewFont>(R.id.txt_request_no)!!
        val quantityView: TextViewFont = itemView.findViewById<TextViewFont>(R.id.txt_qty)!!
        val estimatedCostView: TextViewFont = itemView.findViewById<TextViewFont>(R.id.txt_estimated_cost)!!
        val unitCostView: TextViewFont = itemView.findViewById<TextViewFont>(R.id.txt_unit_cost)!!
        val statusView: TextViewFont = itemView.findViewById<TextViewFont>(R.id.txt_status)!!

    }
}
