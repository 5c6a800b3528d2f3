/*
 * Abstract binding base for a titled list: a parent constraint layout, a recycler view and a title
 * text, each exposed under its layout name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerLayoutBase extends ViewDataBinding {

    protected RecyclerLayoutBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, androidx.recyclerview.widget.RecyclerView recyclerView, com.symera.telranex.utils.views.TextViewFont tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.clParent = clParent;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        // Each alias is the same object as its source, so clParent and rootLayout are
        // interchangeable, as are tvTitle and titleText; a change through either name shows on the
        // one view.
        this.rootLayout = clParent;
        this.titleText = tvTitle;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout clParent;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.symera.telranex.utils.views.TextViewFont tvTitle;
    /** The parent layout and the title under the names other callers use. */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.symera.telranex.utils.views.TextViewFont titleText;

}
