/*
 * Base binding for the asset track list layout, keeping its RecyclerView and header text as final
 * fields set once from a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AbstractAssetTrackBinding extends ViewDataBinding {

    public final RecyclerView assetTrackList;
    public final TextViewFont txtHeader;

    protected AbstractAssetTrackBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clHeaderDetails,
            RecyclerView rvAssetTrackList,
            TextViewFont txtHeader) {
        super(bindingComponent, root, localFieldCount);
        // assetTrackList is the RecyclerView passed as rvAssetTrackList; a null argument leaves it
        // null for good.
        this.assetTrackList = rvAssetTrackList;
        this.txtHeader = txtHeader;
    }
}
