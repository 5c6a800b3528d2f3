/*
 * Exposes a dialog's search field, icon, list, buttons, text views and two container layouts as
 * final fields. A subclass hands its views to the protected constructor. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding, then stores a subset of
 * them under field names that often differ from the parameter names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class DialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final EditTextFont searchField;
    @NonNull
    public final ImageView iconView;

    protected DialogBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout clFilter, @NonNull ConstraintLayout clSearch, @NonNull Button confirmBtn
        , @NonNull Button dialogCancel, @NonNull ConstraintLayout dialogFooter
        , @NonNull ConstraintLayout dialogHeader, @NonNull ConstraintLayout dialogContent
        , @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout searchLayout
        , @NonNull EditTextFont etSearch, @NonNull ImageView ivDialogFilter, @NonNull RecyclerView recyclerView
        , @NonNull View viewLine, @NonNull TextViewFont tvDialogTitle, @NonNull TextViewFont tvFilterCategory
        , @NonNull TextViewFont tvFilterTitle, @NonNull TextView tvFilterCount
        , @NonNull TextViewFont tvRecentSearches, @NonNull View view29) {
        super(_bindingComponent, _root, _localFieldCount);
        // headerLayout comes from clFilter and footerLayout from clSearch, not from the
        // dialogHeader and dialogFooter parameters. The field names therefore do not tell which
        // layout area each one holds.
        this.headerLayout = clFilter;
        this.footerLayout = clSearch;
        this.confirmButton = confirmBtn;
        this.cancelButton = dialogCancel;
        // searchField is the view passed as etSearch, and iconView is the one passed as
        // ivDialogFilter.
        this.searchField = etSearch;
        this.iconView = ivDialogFilter;
        this.itemList = recyclerView;
        this.viewLine = viewLine;
        this.titleText = tvDialogTitle;
        // countText is a plain TextView taken from tvFilterCount. titleText and subtitleText are
        // TextViewFont views taken from tvDialogTitle and tvRecentSearches.
        this.countText = tvFilterCount;
        this.subtitleText = tvRecentSearches;
        this.view29 = view29;
    }

    public final RecyclerView itemList;
    @NonNull
    public final View viewLine;
    @NonNull
    public final TextViewFont titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextViewFont subtitleText;
    @NonNull
    public final View view29;
}
