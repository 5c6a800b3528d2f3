/*
 * Holds references to a quote screen laid out in a coordinator with an app bar: a toolbar, a
 * details block with four texts, a list, and a bottom bar with save and submit buttons split by a
 * line. mapBindings fills 13 slots. Slots 0 and 1 come from binding tags, and slots 2 to 12 come
 * from the ID table. The private constructor hands the slots to the superclass and keeps the two
 * containers locally. The flag methods only record rebind requests because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class ServiceQuoteBinding extends AmcQuoteBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings is true immediately, and the constructor's invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    @NonNull
    private final AppBarLayout appBarLayout;


    static
    {
        includes = null;

        // The table starts at slot 2 because the coordinator at slot 0 and the app bar at slot 1
        // are found through their tags. The highest slot, 12, sets the array size at 13.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tool_bar, 2);
        viewsWithIds.put(R.id.cl_details, 3);
        viewsWithIds.put(R.id.tv_requestno, 4);
        viewsWithIds.put(R.id.tv_contractname, 5);
        viewsWithIds.put(R.id.tv_customername, 6);
        viewsWithIds.put(R.id.tv_location, 7);
        viewsWithIds.put(R.id.rvServiceQuote, 8);
        viewsWithIds.put(R.id.cl_bottom, 9);
        viewsWithIds.put(R.id.btn_save, 10);
        viewsWithIds.put(R.id.vw_line, 11);
        viewsWithIds.put(R.id.btn_submit, 12);
    }


    public ServiceQuoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes,
                viewsWithIds));
    }

    private ServiceQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 2, the toolbar, is passed as a plain View. The other casts must match the layout's
        // classes, or construction fails.
        super(bindingComponent, root, 0, (Button) bindings[10], (Button) bindings[12],
                (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[3], (RecyclerView) bindings[8], (View) bindings[2],
                (TextViewFont) bindings[5], (TextViewFont) bindings[6], (TextViewFont) bindings[7],
                (TextViewFont) bindings[4], (View) bindings[11]);

        coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Both containers were placed by tag, so each tag is cleared after the view is stored.
        coordinatorLayout.setTag(null);
        appBarLayout = (AppBarLayout) bindings[1];
        appBarLayout.setTag(null);
        setRootTag(root);
        // Called after both container fields and the root tag are set, so the first scheduled pass
        // sees a finished binding.
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings()
    {
        // Checks the flag under the same lock that invalidateAll and executeBindings use.
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
