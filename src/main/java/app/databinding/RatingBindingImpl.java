/*
 * Binds a layout with a question text and five rating options to typed fields. Each option is a
 * linear layout holding an image and a text. The public constructor has mapBindings fill 17 slots
 * from the id table, and the private constructor passes slots 1 to 16 to the superclass and keeps
 * the root at slot 0 itself. invalidateAll, called at the end of construction, marks the binding
 * dirty and schedules executeBindings, which only resets dirtyFlags. Any text or image state
 * therefore has to be set on the fields by other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class RatingBindingImpl extends RatingBarListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // After the question at 1, indices come in runs of three per option: ll_poor 2, iv_poor 3,
        // tv_rating_poor 4, and so on up to tv_rating_outstanding 16. With slot 0 for the root
        // this makes 17 slots.
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(R.id.ll_poor, 2);
        sViewsWithIds.put(R.id.iv_poor, 3);
        sViewsWithIds.put(R.id.tv_rating_poor, 4);
        sViewsWithIds.put(R.id.ll_average, 5);
        sViewsWithIds.put(R.id.iv_average, 6);
        sViewsWithIds.put(R.id.tv_rating_avg, 7);
        sViewsWithIds.put(R.id.ll_good, 8);
        sViewsWithIds.put(R.id.iv_good, 9);
        sViewsWithIds.put(R.id.tv_rating_good, 10);
        sViewsWithIds.put(R.id.ll_very_good, 11);
        sViewsWithIds.put(R.id.iv_very_good, 12);
        sViewsWithIds.put(R.id.tv_rating_excellent, 13);
        sViewsWithIds.put(R.id.ll_excellent, 14);
        sViewsWithIds.put(R.id.iv_excellent, 15);
        sViewsWithIds.put(R.id.tv_rating_outstanding, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public RatingBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }
    private RatingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings){
        // The superclass receives all five images first, then the five layouts, then the six
        // texts. Within each group the order follows the superclass parameters: for example,
        // images come as slots 6, 15, 9, 3, 12.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[1]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[7]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[13]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[10]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[16]
                , (com.symera.telranex.utils.views.TextViewFont) bindings[4]
                );
        // The root at slot 0 has no id in the table; mapBindings finds it by its tag, which is
        // then cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
