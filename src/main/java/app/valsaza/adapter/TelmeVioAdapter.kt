/*
 * Shows spare-part stock records in a RecyclerView, with a progress row for placeholder entries.
 * onCreateViewHolder captures the parent context and builds the localized field labels that
 * onBindViewHolder puts before each value. Binding therefore relies on at least one holder having
 * been created first. setSpareItems diffs the old and new lists, rewrites the held list in place,
 * then dispatches the changes. Taps on a row's image or container reach OnItemClickListener with
 * the adapter position.
 */
package app.valsaza.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assist3.AssistUtils
import app.databinding.AvatarBinding
import app.image.ImageUtil
import app.resourceids.ViewIds
import app.telmevio.diff.TelmeVioDiffCallback
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioModel
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R
import de.hdodenhof.circleimageview.CircleImageView

class TelmeVioAdapter(
    spareArrayList: ArrayList<TelmeVioModel>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val progressViewType = 0
    private val itemViewType = 1
    /**
     * Holds the caller's list by reference, so the clear and addAll in setSpareItems also change
     * the caller's list.
     */
    private var spareItems: ArrayList<TelmeVioModel> = spareArrayList
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, which RecyclerView calls only after
     * creating a holder.
     */
    private lateinit  var context: Context
    /**
     * Each label starts empty and is replaced with a localized name plus ": " whenever a holder is
     * created.
     */
    private  var categoryLabel: String? = ""
    private var subCategoryLabel: String? = ""
    private  var quantityLabel: String? = ""
    private  var reorderLabel: String? = ""
    private  var manufacturerLabel: String? = ""
    private  var priceLabel: String? = ""

    fun setSpareItems(list: ArrayList<TelmeVioModel>) {
        // The diff is taken against the current contents before they change; calculateDiff runs on
        // the calling thread, and its cost grows with list size.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(TelmeVioDiffCallback(spareItems, list))
        // Copying first keeps the new items even when list is the same object as spareItems, which
        // clear would otherwise empty before addAll.
        val newItems = ArrayList(list)
        spareItems.clear()
        spareItems.addAll(newItems)
        // Dispatching after the swap lets RecyclerView read the new contents when it applies the
        // inserts, removes and moves.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return spareItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // An empty spareparts_id marks a placeholder that draws as the progress row. For example,
        // a model with id "" gets progressViewType 0.
        return if (spareItems[position].spareparts_id != "") itemViewType else progressViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TelmeVioViewHolder) {
            // Each child view is looked up by id on every bind rather than cached in the holder.
            val spareImage = spareItems[position].spareparts_image
            // Every text goes through the single_text format with its label in front, e.g.
            // categoryLabel followed by sparecategory_name. A null field value turns into the word
            // null in the joined string. The extra info text and icon are hidden on every stock
            // row.
            ImageUtil.loadImage(
                context,
                spareImage,
                holder.rowView.findViewById<View>(ViewIds.spareImage) as CircleImageView
            )
            (holder.rowView.findViewById<View>(
                ViewIds.spareNameText
            ) as TextViewFont).text = String.format(
                context.resources.getString(R.string.single_text),
                spareItems[position].spareparts_id + " - " + spareItems[position].spareparts_name
            )
            (holder.rowView.findViewById<View>(
                ViewIds.categoryText
            ) as TextViewFont).text = String.format(
                context.resources.getString(R.string.single_text),
                categoryLabel + spareItems[position].sparecategory_name
            )
            (holder.rowView.findViewById<View>(
                ViewIds.subCategoryText
            ) as TextViewFont).text = String.format(
                context.resources.getString(R.string.single_text),
                subCategoryLabel + spareItems[position].sub_sparecategory_name
            )
            (holder.rowView.findViewById<View>(
                ViewIds.manufacturerText
            ) as TextViewFont).text = String.format(
                context.resources.getString(R.string.single_text),
                manufacturerLabel + spareItems[position].manufacturer
            )
            (holder.rowView.findViewById<View>(
                ViewIds.priceText
            ) as TextViewFont).text = String.format(
                context.resources.getString(R.string.single_text),
                priceLabel + spareItems[position].spareparts_price
            )
            (holder.rowView.findViewById<View>(
                ViewIds.quantityText
            ) as TextViewFont).text = String.format(
                context.resources.getString(R.string.single_text),
                quantityLabel + spareItems[position].stock
            )
            (holder.rowView.findViewById<View>(ViewIds.reorderLevelText) as TextViewFont).text =
                String.format(
                    context.resources.getString(R.string.single_text),
                    reorderLabel + spareItems[position].reorderstock
                )
            (holder.rowView.findViewById<View>(ViewIds.extraInfoText) as TextViewFont).visibility =
                View.GONE
            (holder.rowView.findViewById<View>(ViewIds.extraIcon) as ImageView).visibility =
                View.GONE
        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Context and labels are rebuilt on every holder creation and shared by all rows, so bound
        // rows use the labels from the most recent parent context.
        context = parent.context
        categoryLabel = AssistUtils.getLocalizedString(context, "ASSIST_CATEGORY") + ": "
        subCategoryLabel = AssistUtils.getLocalizedString(context, "ASSIST_SUB_CATEGORY") + ": "
        manufacturerLabel = AssistUtils.getLocalizedString(context, "ASSIST_MANUFACTURER") + ": "
        quantityLabel = AssistUtils.getLocalizedString(context, "ASSIST_CURRENT_QUANTITY") + ": "
        reorderLabel = AssistUtils.getLocalizedString(context, "ASSIST_RE_ORDER_LEVEL") + ": "
        priceLabel = AssistUtils.getLocalizedString(context, "ASSIST_UNIT_RATE") + ": "
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == itemViewType) {
            val binding: AvatarBinding =
                DataBindingUtil.inflate(inflater, R.layout.spare_stock_list_adapter, parent, false)
            viewHolder = TelmeVioViewHolder(binding, listener)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_list_item, parent, false)
            viewHolder = ProgressViewHolder(view)
        }
        return viewHolder
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    inner class TelmeVioViewHolder(
        telmeVioListAdapterBinding: AvatarBinding, private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(telmeVioListAdapterBinding.root), View.OnClickListener {
        /**
         * Same view as itemView; onBindViewHolder looks up child views through it by id.
         */
        val rowView: View

        override fun onClick(v: View) {
            // adapterPosition is the row's index in spareItems, even while updates are pending
            // layout.
            listener.onItemClick(adapterPosition, v)
        }

        /**
         * Both the round image and the whole container send clicks to onClick, so either one
         * reports the same row position.
         */
        init {
            rowView = itemView
            (rowView.findViewById<View>(ViewIds.spareImage) as CircleImageView).setOnClickListener(this)
            (rowView.findViewById<View>(ViewIds.itemContainer) as ConstraintLayout).setOnClickListener(this)
        }
    }

    inner class ProgressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar

        init {
            // progressBar1 must exist in progress_list_item; onBindViewHolder sets it to
            // indeterminate on every bind.
            progressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }
}
