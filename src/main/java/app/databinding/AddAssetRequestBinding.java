/*
 * Binds the views of an asset request dialog layout for the data binding library. A static id
 * table tells mapBindings which slot each view fills, the private constructor casts those slots
 * into the superclass fields, and one pending flag tracks whether a rebind is due. The layout has
 * no variables or expressions, so executeBindings only clears the flag. invalidateAll, which the
 * constructor calls last, sets the flag and asks the library to schedule that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class AddAssetRequestBinding extends DialogBinding {

    /**
     * No included layouts are declared, so mapBindings treats every child as a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because the
     * coordinator and app bar are found through their layout tags. A new id needs a slot below the
     * array size that no other view uses.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.cl_layout, 3);
        sViewsWithIds.put(R.id.tv_attachments, 4);
        sViewsWithIds.put(R.id.cl_attachments, 5);
        sViewsWithIds.put(R.id.cl_image, 6);
        sViewsWithIds.put(R.id.iv_upload, 7);
        sViewsWithIds.put(R.id.btn_image_remvoe, 8);
        sViewsWithIds.put(R.id.cl_doc, 9);
        sViewsWithIds.put(R.id.tv_doc_upload, 10);
        sViewsWithIds.put(R.id.btn_doc_remvoe, 11);
        sViewsWithIds.put(R.id.tv_desc, 12);
        sViewsWithIds.put(R.id.edt_desc, 13);
        sViewsWithIds.put(R.id.tv_no_of_assets, 14);
        sViewsWithIds.put(R.id.tv_add_assets, 15);
        sViewsWithIds.put(R.id.rv_asset, 16);
        sViewsWithIds.put(R.id.cl_accept_reject, 17);
        sViewsWithIds.put(R.id.btn_save, 18);
        sViewsWithIds.put(R.id.vw_line, 19);
        sViewsWithIds.put(R.id.btn_submit, 20);
    }
    /**
     * Starts nonzero so the binding reports pending work until the first executeBindings runs.
     */
    private long pendingFlags = -1L;
    // views
    private final CoordinatorLayout coordinator;
    private final AppBarLayout appBar;

    public AddAssetRequestBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the array size: slots 0 and 1 from tags plus the ids in slots 2 through 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AddAssetRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, tool_bar
        // sits in slot 2 and is passed as the thirteenth view, a plain View, while slot 11 comes
        // first as a ConstraintLayout.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[8]
            , (Button) bindings[18]
            , (Button) bindings[20]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (EditTextFont) bindings[13]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[16]
            , (View) bindings[2]
            , (TextViewFont) bindings[15]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[12]
            , (TextView) bindings[10]
            , (TextViewFont) bindings[14]
            , (View) bindings[19]
            );
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the tag the data binding layout put on this view once the view has been found.
        this.coordinator.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Locked because hasPendingBindings and invalidateAll read and write the same flag,
        // possibly from other threads.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

}
