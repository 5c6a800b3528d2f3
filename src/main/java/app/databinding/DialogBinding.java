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

/**
 * Base binding for a search-and-filter dialog with a header, a list, a footer and confirm and
 * cancel buttons.
 */
public abstract class DialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clFilter;
    @NonNull
    public final ConstraintLayout clSearch;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final Button dialogCancel;
    @NonNull
    public final EditTextFont etSearch;
    @NonNull
    public final ImageView ivDialogFilter;

    /**
     * Parameters follow the layout's view order. Several ConstraintLayout and TextViewFont
     * arguments sit side by side, so a misordered subclass call still compiles.
     */
    protected DialogBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ConstraintLayout clFilter, @NonNull ConstraintLayout clSearch, @NonNull Button confirmBtn
        , @NonNull Button dialogCancel, @NonNull ConstraintLayout dialogFooter
        , @NonNull ConstraintLayout dialogHeader, @NonNull ConstraintLayout dialogContent
        , @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout searchLayout
        , @NonNull EditTextFont etSearch, @NonNull ImageView ivDialogFilter, @NonNull RecyclerView recyclerView
        , @NonNull View viewLine, @NonNull TextViewFont tvDialogTitle, @NonNull TextViewFont tvFilterCategory
        , @NonNull TextViewFont tvFilterTitle, @NonNull TextView tvFilterCount
        , @NonNull TextViewFont tvRecentSearches, @NonNull View view29) {
        // Must be called first. Every final field must then be assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.clFilter = clFilter;
        this.clSearch = clSearch;
        this.confirmBtn = confirmBtn;
        this.dialogCancel = dialogCancel;
        this.etSearch = etSearch;
        this.ivDialogFilter = ivDialogFilter;
        this.recyclerView = recyclerView;
        this.viewLine = viewLine;
        this.tvDialogTitle = tvDialogTitle;
        this.tvFilterCount = tvFilterCount;
        this.tvRecentSearches = tvRecentSearches;
        this.view29 = view29;
    }

    public final RecyclerView recyclerView;
    @NonNull
    public final View viewLine;
    @NonNull
    public final TextViewFont tvDialogTitle;
    /**
     * A plain TextView, not TextViewFont like the other labels.
     */
    @NonNull
    public final TextView tvFilterCount;
    @NonNull
    public final TextViewFont tvRecentSearches;
    @NonNull
    public final View view29;
}
