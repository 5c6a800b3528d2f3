/*
 * Holds references to the views of a task row under a RelativeLayout root: a name text, an
 * attachment image, a details block of label and value pairs, a description, and four action
 * texts. mapBindings fills 15 slots from viewsWithIds. The private constructor casts fourteen of
 * them for the superclass and keeps the root locally. The dirty flag is the only state, and it
 * only records whether a rebind is pending because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

public class TaskItemBinding extends TaskItemBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, every bit set, so the binding reads as pending before and after the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;


    static
    {
        includes = null;

        // The fourteen IDs occupy slots 1 to 14. Slot 0 is the root, so the array size is 15.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_task_name, 1);
        viewsWithIds.put(R.id.iv_attachment, 2);
        viewsWithIds.put(R.id.ll_task_details, 3);
        viewsWithIds.put(R.id.lbl_task_type, 4);
        viewsWithIds.put(R.id.txt_task_type, 5);
        viewsWithIds.put(R.id.lbl_task_sequence, 6);
        viewsWithIds.put(R.id.txt_task_sequence, 7);
        viewsWithIds.put(R.id.lbl_task_time, 8);
        viewsWithIds.put(R.id.txt_task_time, 9);
        viewsWithIds.put(R.id.txt_task_desc, 10);
        viewsWithIds.put(R.id.txt_view_assigned, 11);
        viewsWithIds.put(R.id.txt_view_check_list, 12);
        viewsWithIds.put(R.id.txt_assign, 13);
        viewsWithIds.put(R.id.txt_raise_ticket, 14);
    }


    public TaskItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes,
                viewsWithIds));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments follow the superclass's parameter order, which is not the slot order. For
        // example, the attachment image at slot 2 comes first. A cast that disagrees with the
        // layout throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextViewFont) bindings[6],
                (TextViewFont) bindings[8], (TextViewFont) bindings[4]
                , (LinearLayout) bindings[3], (TextViewFont) bindings[13], (TextViewFont) bindings[14],
                (TextViewFont) bindings[10], (TextViewFont) bindings[1], (TextViewFont) bindings[7]
                , (TextViewFont) bindings[9], (TextViewFont) bindings[5], (TextViewFont) bindings[11],
                (TextViewFont) bindings[12]);

        rootLayout = (RelativeLayout) bindings[0];
        // The root has no ID entry and was found by its tag, so the tag is cleared here.
        rootLayout.setTag(null);
        setRootTag(root);
        // Must stay after setRootTag, so the rebind is requested on a binding already attached to
        // its root.
        invalidateAll();
    }


    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so executing only resets the flag.
            dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings()
    {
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
