/*
 * Abstract data-binding base that holds two included layout bindings, a header and a toolbar, plus
 * a divider view, as final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SectionBinding extends ViewDataBinding
{

    public final View dividerView;
    public final RefreshListBinding includedToolbar;
    public final ProfileDetailBase includedVisitorHeader;

    /**
     * The header binding comes before the toolbar binding here, which is the reverse of the field
     * order above.
     */
    protected SectionBinding(Object obj, View view, int i, ProfileDetailBase visitorHeaderBinding, RefreshListBinding toolbarBinding, View divider)
    {
        super(obj, view, i);
        includedVisitorHeader = visitorHeaderBinding;
        includedToolbar = toolbarBinding;
        dividerView = divider;
    }
}
