/*
 * Abstract binding base for a footer block. The subclass supplies the views, and this class
 * republishes a linear layout, three labels and the bottom view under descriptive names.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FooterLayoutBase extends ViewDataBinding {

    protected FooterLayoutBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivImage, android.widget.LinearLayout llLayout, android.widget.LinearLayout llLayout2, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvLabel2, com.symera.telranex.utils.views.TextViewFont tvLabel3, android.view.View vBottom) {
        super(bindingComponent, root, localFieldCount);
        // Mapping is by position: llLayout becomes containerLayout, tvLabel to tvLabel3 become
        // titleText, subtitleText and footerText, and vBottom becomes dividerView.
        this.containerLayout = llLayout;
        this.titleText = tvLabel;
        this.subtitleText = tvLabel2;
        this.footerText = tvLabel3;
        this.dividerView = vBottom;
    }

    public final android.widget.LinearLayout containerLayout;
    public final com.symera.telranex.utils.views.TextViewFont titleText;
    public final com.symera.telranex.utils.views.TextViewFont subtitleText;
    public final com.symera.telranex.utils.views.TextViewFont footerText;
    public final android.view.View dividerView;

}
