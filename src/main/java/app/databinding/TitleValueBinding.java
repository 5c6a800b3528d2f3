package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Exposes a name text, a status text and an indicator typed as a plain View, so any styling of the
 * indicator uses View methods only. Bound from a layout's heading, value and divider views, with
 * no variables.
 */
public class TitleValueBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txt_heading, 1);
        viewIdMap.put(R.id.txt_value, 2);
        viewIdMap.put(R.id.divider, 3);
    }

    @NonNull
    public final View viewIndicator;

    @NonNull
    public final TextViewFont txtName;

    @NonNull
    public final TextViewFont txtStatus;

    public final TextViewFont label, value;

    protected TitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewIndicator, TextViewFont txtName, TextViewFont txtStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewIndicator = viewIndicator;
        this.txtName = txtName;
        this.txtStatus = txtStatus;
        // The detail rows' names (TicketGeneralDetailsFragment): label is the heading, value the value.
        this.label = txtName;
        this.value = txtStatus;
    }

    public TitleValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots are the root plus txt_heading, txt_value and divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private TitleValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider in slot 3 comes first to match the constructor above. Slots 1 and 2 are both
        // TextViewFont, so swapping them fails silently.
        this(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[2]
            );
        // Clear the root's mapping tag.
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
