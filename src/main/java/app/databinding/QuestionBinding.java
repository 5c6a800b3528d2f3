/*
 * Binds a question card. The card holds a question text, a right-hand panel with an attachment
 * icon, a not-applicable label, a check box and a raised-ticket label. It also has a measurement
 * row with a value field, a done, not-done and not-applicable radio group, a problem section with
 * a switch, and comment and attachment texts. mapBindings fills nineteen slots from the id table,
 * and the private constructor casts eighteen of them into SwitchFormBinding. The CardView root is
 * kept privately. No variables are bound, so rebinding only resets one flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class QuestionBinding extends SwitchFormBinding {

    /**
     * Null because the card includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;
    static {
        // Each id maps to a fixed slot from 1 to 18, with slot 0 left for the root. That makes 19
        // slots, the size passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_question, 1);
        viewIdMap.put(R.id.cl_right_layout, 2);
        viewIdMap.put(R.id.iv_attachment, 3);
        viewIdMap.put(R.id.tv_not_applicable, 4);
        viewIdMap.put(R.id.check_box, 5);
        viewIdMap.put(R.id.tv_raised_ticket, 6);
        viewIdMap.put(R.id.ll_measurement, 7);
        viewIdMap.put(R.id.edt_value, 8);
        viewIdMap.put(R.id.tv_type, 9);
        viewIdMap.put(R.id.radioGroupDone, 10);
        viewIdMap.put(R.id.rb_done, 11);
        viewIdMap.put(R.id.rb_not_done, 12);
        viewIdMap.put(R.id.rb_not_applicable, 13);
        viewIdMap.put(R.id.cl_problem_identified, 14);
        viewIdMap.put(R.id.cb_problem, 15);
        viewIdMap.put(R.id.tv_problem, 16);
        viewIdMap.put(R.id.edt_comments, 17);
        viewIdMap.put(R.id.tv_attachment, 18);
    }
    // views
    private final CardView cardRoot;

    public QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A slot whose id is missing from the inflated layout comes back null and is passed to the
        // superclass as null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }
    private QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first, slot 15 from
        // R.id.cb_problem, is cast to SwitchCompat, so that id must be a switch in the layout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[15]
            , (CheckBox) bindings[5]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (EditTextFont) bindings[17]
            , (EditTextFont) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (RadioGroup) bindings[10]
            , (AppCompatRadioButton) bindings[11]
            , (AppCompatRadioButton) bindings[13]
            , (AppCompatRadioButton) bindings[12]
            , (TextViewFont) bindings[18]
            , (TextViewFont) bindings[4]
            , (TextViewFont) bindings[16]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[6]
            , (TextViewFont) bindings[9]
            );
        // Slot 0, the root, has no id entry and is found through its binding tag. The tag is
        // cleared once the card is stored.
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-invalidate bit. With a local field count of 0, no other bits are
            // used.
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
            // Only clears the flag, because none of the eighteen views has a bound expression to
            // refresh.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
