/*
 * Binds the calendar layout to typed fields and evaluates no expressions. The layout holds month
 * navigation buttons, a month-name gallery, weekday labels, a custom view pager for month values
 * and a multiple-selection text view. mapBindings fills 14 slots from viewIdMap. The private
 * constructor passes slots 1 to 13 to the superclass and keeps slot 0, the root LinearLayout, in
 * its own field. The binding holds no variables and observes nothing, so setVariable and
 * onFieldChange do no work and a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.symera.maplesupport.R;

public class CalendarBindingImpl extends CalendarLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.btn_prev_month, 1);
        viewIdMap.put(R.id.monthNameViewPager, 2);
        viewIdMap.put(R.id.btn_next_month, 3);
        viewIdMap.put(R.id.calendar_header, 4);
        viewIdMap.put(R.id.sunTextView, 5);
        viewIdMap.put(R.id.monTextView, 6);
        viewIdMap.put(R.id.tueTextView, 7);
        viewIdMap.put(R.id.wedTextView, 8);
        viewIdMap.put(R.id.thuTextView, 9);
        viewIdMap.put(R.id.friTextView, 10);
        viewIdMap.put(R.id.satTextView, 11);
        viewIdMap.put(R.id.monthValueViewPager, 12);
        viewIdMap.put(R.id.multipleDateSelectionTextView, 13);
    }
    // views
    private final LinearLayout rootLayout;

    public CalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private CalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, which is why the
        // indexes look shuffled. For example, slot 3 (next month) comes before slot 1 (previous
        // month).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (android.widget.Gallery) bindings[2]
            , (com.symera.telranex.utils.calendarhelpers.CustomViewPager) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag after mapping frees it for other use. setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as accepted while storing nothing, since no variable feeds any
        // view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
