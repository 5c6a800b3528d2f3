/*
 * Abstract data-binding base for a list row with a main container, a progress container, a second
 * container and several font-styled text views. The constructor forwards the binding bookkeeping
 * to ViewDataBinding and exposes the main container plus four text views as public fields,
 * numbered in their own order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              androidx.constraintlayout.widget.ConstraintLayout container, android.widget.LinearLayout containerProgress,
                              androidx.constraintlayout.widget.ConstraintLayout containerSecond,
                              com.symera.telranex.utils.views.TextViewFont labelFirst,
                              com.symera.telranex.utils.views.TextViewFont textFirst,
                              com.symera.telranex.utils.views.TextViewFont textFourth,
                              com.symera.telranex.utils.views.TextViewFont textSecond,
                              com.symera.telranex.utils.views.TextViewFont textThird,
                              com.symera.telranex.utils.views.TextViewFont textFifth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // Field-to-argument pairs: textOne is labelFirst, textTwo is textThird, textThree is
        // textFourth and textFour is textSecond.
        this.textOne = labelFirst;
        this.textTwo = textThird;
        this.textThree = textFourth;
        this.textFour = textSecond;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.symera.telranex.utils.views.TextViewFont textOne;

    public final com.symera.telranex.utils.views.TextViewFont textTwo;

    public final com.symera.telranex.utils.views.TextViewFont textThree;

    public final com.symera.telranex.utils.views.TextViewFont textFour;

}
