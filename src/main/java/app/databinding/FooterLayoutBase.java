package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of an assigned-user row: the edit container, user name (titleText), position
 * (subtitleText), status (footerText) and divider, set once at construction.
 */
public abstract class FooterLayoutBase extends ViewDataBinding {

    /**
     * Arguments are positional. The three TextViewFont parameters share a type, so their relative
     * order must match the caller's casts.
     */
    protected FooterLayoutBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivImage, android.widget.LinearLayout containerLayout, android.widget.LinearLayout usersLayout, com.symera.telranex.utils.views.TextViewFont titleText, com.symera.telranex.utils.views.TextViewFont subtitleText, com.symera.telranex.utils.views.TextViewFont footerText, android.view.View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.dividerView = dividerView;
    }

    public final android.widget.LinearLayout containerLayout;
    public final com.symera.telranex.utils.views.TextViewFont titleText;
    public final com.symera.telranex.utils.views.TextViewFont subtitleText;
    public final com.symera.telranex.utils.views.TextViewFont footerText;
    public final android.view.View dividerView;

}
