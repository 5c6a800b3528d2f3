/*
 * Exposes a list screen's app bar, search field, header binding, floating action button, list,
 * emptyText and two dividers as final fields. The protected constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores the views it exposes under
 * their parameter names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ScheduleCommentsActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final EditTextFont searchField;
    @NonNull
    public final FiveTextBase headerDetails;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final View view2;
    @NonNull
    public final TextViewFont emptyText;

    protected ScheduleCommentsActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull AppBarLayout appBarLayout, ConstraintLayout clParent2, @NonNull View divider
        , @NonNull EditTextFont searchField, @NonNull FiveTextBase headerDetails
        , @NonNull FloatingActionButton fab, @NonNull RecyclerView itemList
        , @NonNull View view2, @NonNull TextViewFont emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.divider = divider;
        this.searchField = searchField;
        // headerDetails is a nested FiveTextBase binding rather than a view, so its own views are
        // reached through it.
        this.headerDetails = headerDetails;
        this.fab = fab;
        this.itemList = itemList;
        // view2 is kept under its layout name and is a separate view from divider.
        this.view2 = view2;
        this.emptyText = emptyText;
    }
}
