/*
 * Abstract binding that holds six references to the assign-engineer screen's views and included
 * bindings, each handed in by a subclass constructor. All six fields are final and are set once in
 * the constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

import app.databinding.FragmentRecyclerviewBinding;
import app.databinding.InfoRowBinding;

/**
 * Exposes the assign-engineer-to-ticket screen: the defect header and engineer list (included
 * bindings), the bottom bar with cancel and submit, and the toolbar.
 */
public abstract class ActivityAssignServiceEnggTicketBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ButtonFont cancelButton;

    @NonNull
    public final ButtonFont submitButton;

    @NonNull
    public final InfoRowBinding toolbarContent;

    @NonNull
    public final FragmentRecyclerviewBinding listContent;

    @NonNull
    public final View toolBar;

    /**
     * Arguments are positional. btnCancel becomes cancelButton and btnUpdate becomes submitButton.
     * Both are ButtonFont, so passing them in the wrong order compiles but swaps the buttons.
     */
    protected ActivityAssignServiceEnggTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLayout, ButtonFont btnCancel, ButtonFont btnUpdate
        , InfoRowBinding headerView, FragmentRecyclerviewBinding listView, View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = bottomLayout;
        this.cancelButton = btnCancel;
        this.submitButton = btnUpdate;
        // toolbarContent holds the headerView argument, an included InfoRowBinding. The plain
        // toolBar view is a separate field.
        this.toolbarContent = headerView;
        this.listContent = listView;
        this.toolBar = toolBar;
    }
}
