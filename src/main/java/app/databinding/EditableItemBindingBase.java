/*
 * Abstract binding base for an editable row: it exposes a root layout, an edit icon, a label, a
 * divider and the nested binding of an included layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class EditableItemBindingBase extends ViewDataBinding {
    /**
     * Binding of an included layout, typed as ProfileBinding; the included layout's views are
     * reached through it.
     */
    public final ProfileBinding includedItem;
    public final ConstraintLayout layoutRoot;
    public final ImageView imageEdit;
    public final TextViewFont textLabel;
    public final View dividerView;

    protected EditableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount

            , ConstraintLayout layoutFirst
            , ConstraintLayout layoutRoot
            , ProfileBinding includedItem
            , ImageView imageEdit
            , View dividerView
            , TextViewFont textType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.includedItem = includedItem;
        this.imageEdit = imageEdit;
        this.dividerView = dividerView;
        // The label view arrives as textType and is exposed as textLabel.
        this.textLabel = textType;
    }

}
