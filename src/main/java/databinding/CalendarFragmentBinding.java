/*
 * Binds a grid of fourteen cells split over two rows. Each cell is an outer layout holding an in_
 * text view, an inner layout and a count text view. The constructor resolves 59 slots with
 * mapBindings and passes everything but the root to TicketDetailBinding in four groups: row and
 * cell layouts, in_ text views, ll_ layouts, then count text views. Within each group the
 * arguments are sorted by id name rather than by slot. The root ConstraintLayout stays here, and
 * because nothing is bound, the three overrides only set, clear and read mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import app.databinding.TicketDetailBinding;

public class CalendarFragmentBinding extends TicketDetailBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each cell takes four consecutive slots in the order cl_, in_, ll_, tv_count_. The first
        // row's cells run from slot 2 to 29 and the second row's from 31 to 58.
        sViewsWithIds = new SparseIntArray();
        // cl_first_row at slot 1 and cl_second_row at slot 30 are the row layouts; both reach the
        // superclass cast as LinearLayout.
        sViewsWithIds.put(R.id.cl_first_row, 1);
        sViewsWithIds.put(R.id.cl_first, 2);
        sViewsWithIds.put(R.id.in_first, 3);
        sViewsWithIds.put(R.id.ll_first, 4);
        sViewsWithIds.put(R.id.tv_count_first, 5);
        sViewsWithIds.put(R.id.cl_second, 6);
        sViewsWithIds.put(R.id.in_second, 7);
        sViewsWithIds.put(R.id.ll_second, 8);
        sViewsWithIds.put(R.id.tv_count_second, 9);
        sViewsWithIds.put(R.id.cl_third, 10);
        sViewsWithIds.put(R.id.in_third, 11);
        sViewsWithIds.put(R.id.ll_third, 12);
        sViewsWithIds.put(R.id.tv_count_third, 13);
        sViewsWithIds.put(R.id.cl_fourth, 14);
        sViewsWithIds.put(R.id.in_fourth, 15);
        sViewsWithIds.put(R.id.ll_fourth, 16);
        sViewsWithIds.put(R.id.tv_count_fourth, 17);
        sViewsWithIds.put(R.id.cl_fifth, 18);
        sViewsWithIds.put(R.id.in_fifth, 19);
        sViewsWithIds.put(R.id.ll_fifth, 20);
        sViewsWithIds.put(R.id.tv_count_fifth, 21);
        sViewsWithIds.put(R.id.cl_sixth, 22);
        sViewsWithIds.put(R.id.in_sixth, 23);
        sViewsWithIds.put(R.id.ll_sixth, 24);
        sViewsWithIds.put(R.id.tv_count_sixth, 25);
        sViewsWithIds.put(R.id.cl_seventh, 26);
        sViewsWithIds.put(R.id.in_seventh, 27);
        sViewsWithIds.put(R.id.ll_seventh, 28);
        sViewsWithIds.put(R.id.tv_count_seventh, 29);
        sViewsWithIds.put(R.id.cl_second_row, 30);
        sViewsWithIds.put(R.id.cl_eight, 31);
        sViewsWithIds.put(R.id.in_eight, 32);
        sViewsWithIds.put(R.id.ll_eight, 33);
        sViewsWithIds.put(R.id.tv_count_eight, 34);
        sViewsWithIds.put(R.id.cl_nine, 35);
        // The ninth cell pairs cl_nine with in_ninth, ll_ninth and tv_count_ninth, but its four
        // slots, 35 to 38, stay contiguous.
        sViewsWithIds.put(R.id.in_ninth, 36);
        sViewsWithIds.put(R.id.ll_ninth, 37);
        sViewsWithIds.put(R.id.tv_count_ninth, 38);
        sViewsWithIds.put(R.id.cl_tenth, 39);
        sViewsWithIds.put(R.id.in_tenth, 40);
        sViewsWithIds.put(R.id.ll_tenth, 41);
        sViewsWithIds.put(R.id.tv_count_tenth, 42);
        sViewsWithIds.put(R.id.cl_eleventh, 43);
        sViewsWithIds.put(R.id.in_eleventh, 44);
        sViewsWithIds.put(R.id.ll_eleventh, 45);
        sViewsWithIds.put(R.id.tv_count_eleventh, 46);
        sViewsWithIds.put(R.id.cl_tweleve, 47);
        sViewsWithIds.put(R.id.in_tweleve, 48);
        sViewsWithIds.put(R.id.ll_tweleve, 49);
        sViewsWithIds.put(R.id.tv_count_tweleve, 50);
        sViewsWithIds.put(R.id.cl_thirteen, 51);
        sViewsWithIds.put(R.id.in_thirteen, 52);
        sViewsWithIds.put(R.id.ll_thirteen, 53);
        sViewsWithIds.put(R.id.tv_count_thirteen, 54);
        sViewsWithIds.put(R.id.cl_fourteen, 55);
        sViewsWithIds.put(R.id.in_fourteen, 56);
        sViewsWithIds.put(R.id.ll_fourteen, 57);
        // The last count view is tv_fourteen rather than following the tv_count_ pattern, so it
        // sorts last in the final argument group while keeping slot 58.
        sViewsWithIds.put(R.id.tv_fourteen, 58);
    }

    // views
    private final ConstraintLayout mRootLayout;

    // pending rebind flags; -1 until the first invalidation
    private long mDirtyFlags = -1;
    public CalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 59 covers slot 0 for the root plus the 58 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private CalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. If a view's type in the layout changes,
        // both its cast here and the matching superclass parameter have to change with it.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[55]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[51]
            , (LinearLayout) bindings[47]
            , (TextViewFont) bindings[32]
            , (TextViewFont) bindings[44]
            , (TextViewFont) bindings[19]
            , (TextViewFont) bindings[3]
            , (TextViewFont) bindings[56]
            , (TextViewFont) bindings[15]
            , (TextViewFont) bindings[36]
            , (TextViewFont) bindings[7]
            , (TextViewFont) bindings[27]
            , (TextViewFont) bindings[23]
            , (TextViewFont) bindings[40]
            , (TextViewFont) bindings[11]
            , (TextViewFont) bindings[52]
            , (TextViewFont) bindings[48]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[57]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[53]
            , (LinearLayout) bindings[49]
            , (TextViewFont) bindings[34]
            , (TextViewFont) bindings[46]
            , (TextViewFont) bindings[21]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[17]
            , (TextViewFont) bindings[38]
            , (TextViewFont) bindings[9]
            , (TextViewFont) bindings[29]
            , (TextViewFont) bindings[25]
            , (TextViewFont) bindings[42]
            , (TextViewFont) bindings[13]
            , (TextViewFont) bindings[54]
            , (TextViewFont) bindings[50]
            , (TextViewFont) bindings[58]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, because invalidateAll() ends in requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing to apply, a rebind only marks the binding clean.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true because mDirtyFlags begins at -1, and stays true after invalidateAll
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag before requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
