/*
 * Abstract data-binding base for a worklog list item; it stores the title and subtitle labels
 * after forwarding setup to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ScheduleWorklogListItemBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final TextViewFont titleText;
    @androidx.annotation.NonNull
    public final TextViewFont subtitleText;

    /**
     * titleText and subtitleText share a type, so only their order tells them apart; a swap
     * compiles silently.
     */
    protected ScheduleWorklogListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , com.symera.telranex.utils.views.TextViewFont titleText
        , com.symera.telranex.utils.views.TextViewFont subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
