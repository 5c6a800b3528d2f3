/*
 * Abstract holder for a replies RecyclerView, an empty-state ConstraintLayout and two TextViewFont
 * labels. A subclass supplies them through the constructor, and callers read them from the public
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for a replies list with an empty-state container and two labels.
 */
public abstract class SelectLayoutBinding extends ViewDataBinding {

    /**
     * textView38 comes before textView37, and both are TextViewFont. Arguments given in numeric
     * order would swap the two fields without a compile error.
     */
    protected SelectLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , int _localFieldCount, RecyclerView rvReplies, @NonNull ConstraintLayout replyWithEmptyView
        , @NonNull TextViewFont textView38, @NonNull TextViewFont textView37) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvReplies = rvReplies;
        this.replyWithEmptyView = replyWithEmptyView;
        this.textView38 = textView38;
        this.textView37 = textView37;
    }

    public final RecyclerView rvReplies;
    @NonNull
    public final ConstraintLayout replyWithEmptyView;
    @NonNull
    public final TextViewFont textView38;
    @NonNull
    public final TextViewFont textView37;
}
