/*
 * Stand-in for the header-decor library (ca.barrenechea.widget.recyclerview.decoration), which is
 * not served: the adapter side of sticky section headers, with the members the app calls.
 */
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** The id of the header above the item; items with the same id share one header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewHolder, int position);
}
