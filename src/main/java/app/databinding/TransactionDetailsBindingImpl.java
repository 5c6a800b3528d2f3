/*
 * Binds a detail layout of label and value text rows, grouped in linear and relative containers,
 * to typed fields. The public constructor has mapBindings fill 24 slots. The private constructor
 * passes 23 of them to the superclass in its parameter order and keeps the root from slot 0
 * itself. After tagging the root, invalidateAll schedules a rebind. executeBindings only resets
 * dirtyFlags, so the value texts receive content only through code that writes to the fields
 * directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class TransactionDetailsBindingImpl extends DetailFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The table numbers all 23 id'd views from 1 to 23. With slot 0 for the root this gives
        // the 24 passed to mapBindings; a new id with a higher index needs a larger count, or the
        // array write would go out of bounds.
        sViewsWithIds.put(R.id.ll_user_loc, 1);
        sViewsWithIds.put(R.id.lbl_user, 2);
        sViewsWithIds.put(R.id.txt_user, 3);
        sViewsWithIds.put(R.id.rl_location, 4);
        sViewsWithIds.put(R.id.lbl_location, 5);
        sViewsWithIds.put(R.id.txt_location, 6);
        sViewsWithIds.put(R.id.ll_department_store, 7);
        sViewsWithIds.put(R.id.rl_department, 8);
        sViewsWithIds.put(R.id.lbl_department, 9);
        sViewsWithIds.put(R.id.txt_department, 10);
        sViewsWithIds.put(R.id.lbl_store, 11);
        sViewsWithIds.put(R.id.txt_store, 12);
        sViewsWithIds.put(R.id.ll_transaction_details, 13);
        sViewsWithIds.put(R.id.lbl_trans_qty, 14);
        sViewsWithIds.put(R.id.txt_trans_qty, 15);
        sViewsWithIds.put(R.id.lbl_closing_stock, 16);
        sViewsWithIds.put(R.id.txt_closing_stock, 17);
        sViewsWithIds.put(R.id.lbl_unit_price, 18);
        sViewsWithIds.put(R.id.txt_unit_price, 19);
        sViewsWithIds.put(R.id.ll_desc, 20);
        sViewsWithIds.put(R.id.lbl_desc, 21);
        sViewsWithIds.put(R.id.txt_description, 22);
        sViewsWithIds.put(R.id.txt_time, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public TransactionDetailsBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24,
                sIncludes, sViewsWithIds));
    }
    private TransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // Arguments are grouped by type and parameter order, not by slot. First come eight label
        // texts (16 lbl_closing_stock, 9 lbl_department, ...), then four LinearLayouts, two
        // RelativeLayouts and nine value texts, ending with slot 3 (txt_user). Swapping two
        // positions of the same type compiles but wires the wrong view to a field.
        super(bindingComponent, root, 0
                , (com.symera.telranex.utils.views.TextViewFont) bindings[16]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[9]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[21]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[5]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[11]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[14]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[18]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[17]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[22]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[6]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[12]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[23]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[15]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[19]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[3]
                );
        // The root RelativeLayout is not in the id table; it reaches slot 0 through its tag and is
        // kept in this class's own field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
