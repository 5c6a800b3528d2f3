/*
 * Holder for rows that contain a ProgressBar with id progressBar1; the cast throws if that view is
 * missing.
 */
package app.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.symera.maplesupport.R

open class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar
}
