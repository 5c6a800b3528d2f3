/*
 * Exposes the scrollable list binding of a titled header layout as its one field. The protected
 * constructor also receives the title, the action text and three layouts. It forwards the binding
 * component, root and local field count to ViewDataBinding and stores scrollableListView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class TitleBinding extends ViewDataBinding {

    protected TitleBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextViewFont title, @NonNull TextViewFont actionButton
        , @NonNull ConstraintLayout headerView, @NonNull ConstraintLayout clHeader
        , @NonNull ConstraintLayout llIncludeList, @NonNull RefreshListBinding scrollableListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollableListView = scrollableListView;
    }

    public final RefreshListBinding scrollableListView;
}
