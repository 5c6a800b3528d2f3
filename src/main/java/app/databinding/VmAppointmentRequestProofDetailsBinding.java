/*
 * Abstract data-binding base for a paged proof-details step: previous and next buttons with their
 * captions, a view pager and an included navigation layout's binding. Each is kept in a public
 * final field after ViewDataBinding takes the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VmAppointmentRequestProofDetailsBinding extends ViewDataBinding {

    /**
     * Both buttons share one type and both captions another, so swapping arguments in a subclass
     * still compiles but crosses next and previous.
     */
    protected VmAppointmentRequestProofDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                com.symera.telranex.utils.views.ButtonFont btnNext,
                                com.symera.telranex.utils.views.ButtonFont btnPrev,
                                ImageTextLayoutBinding includedNav
            , androidx.viewpager.widget.ViewPager pager, com.symera.telranex.utils.views.TextViewFont textNext
            , com.symera.telranex.utils.views.TextViewFont textPrev
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnPrev = btnPrev;
        this.includedNav = includedNav;
        this.pager = pager;
        this.textNext = textNext;
        this.textPrev = textPrev;
    }

    public final com.symera.telranex.utils.views.ButtonFont btnNext;

    public final com.symera.telranex.utils.views.ButtonFont btnPrev;

    public final ImageTextLayoutBinding includedNav;

    public final androidx.viewpager.widget.ViewPager pager;

    public final com.symera.telranex.utils.views.TextViewFont textNext;

    public final com.symera.telranex.utils.views.TextViewFont textPrev;

}
