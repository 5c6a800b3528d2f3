// Stand-in for the sticky-header adapter interface of the RecyclerView header-decoration library the
// code uses (not served): an adapter whose rows are grouped under headers by header id.
package app.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    /** Rows with the same id share one header; a negative id means no header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
