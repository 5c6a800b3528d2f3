/*
 * Shows each SelectImageModel as a row with a caption and an icon. Tapping a row gives
 * SelectImageClickListener both the model and the tapped view. The list is held by reference, and
 * the internal constructor limits creation to this module.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomerSupportListItemBinding
import com.symera.telranex.feature.common.model.SelectImageModel
import com.symera.maplesupport.R

class SelectImageAdapter internal constructor(arrayList: ArrayList<SelectImageModel>,onItemClickListener: SelectImageClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = arrayList
    private var listener = onItemClickListener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SelectImageViewHolder){

        holder.binding.captionText.text = items[position].name
        // image is cast to Drawable, so any other value throws ClassCastException during binding.
        holder.binding.iconImage.setImageDrawable(items[position].image as Drawable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CustomerSupportListItemBinding>(LayoutInflater.from(parent.context),R.layout.customer_support_list_item,parent,false)
    return SelectImageViewHolder(binding,listener)
    }


    inner class SelectImageViewHolder(val binding: CustomerSupportListItemBinding,private val listener: SelectImageClickListener): RecyclerView.ViewHolder(binding.root),View.OnClickListener{

        init {
            // Only contentLayout takes taps.
            binding.contentLayout.setOnClickListener(this)
        }

        override fun onClick(p0: View) {
            // Reads the model from items at the row's layoutPosition when the tap happens.
            listener.onImageClick(items[layoutPosition],p0)
        }
    }

    interface SelectImageClickListener{
        fun onImageClick(model: SelectImageModel, view: View)
    }
}
