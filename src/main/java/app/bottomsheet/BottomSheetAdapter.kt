/*
 * Shows a bottom sheet menu in a RecyclerView, one row per GroupItem with its icon and title. Each
 * holder looks up its views once and listens for taps on its layout_ container. It reports each
 * tap to OnMenuItemClickListener as the row's layout position.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.form.model.GroupItem
import com.symera.telranex.utils.views.TextViewFont
import com.symera.maplesupport.R

class BottomSheetAdapter(private var menuItems: ArrayList<GroupItem>, val listener: OnMenuItemClickListener) :
    RecyclerView.Adapter<BottomSheetAdapter.MenuViewHolder>() {
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.icon.setImageDrawable(menuItems[position].icon)
        holder.titleView.text = menuItems[position].title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottomsheet_item_list, parent, false)
        return MenuViewHolder(itemView)
    }

    inner class MenuViewHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ), OnClickListener {
        val icon: ImageView
        val titleView: TextViewFont
        private val layout: LinearLayout

        override fun onClick(v: View) {
            when (v.id) {
                // Only layout_ is registered with this listener, so this branch handles every tap
                // the holder gets; layoutPosition is where the row sits in the current layout.
                R.id.layout_ -> listener.onMenuItemClick(layoutPosition)
            }
        }

        init {
            // These casts throw if bottomsheet_item_list lacks these ids or holds other view types
            // under them.
            icon = itemView.findViewById<View>(R.id.img_icn) as ImageView
            titleView = itemView.findViewById<View>(R.id.menu_title) as TextViewFont
            layout = itemView.findViewById<View>(R.id.layout_) as LinearLayout
            layout.setOnClickListener(this)
        }
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(position: Int)
    }
}
