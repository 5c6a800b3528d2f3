/*
 * Abstract base binding for a grid of six labels inside linear layouts and a constraint layout,
 * filled by a subclass through a positional constructor and read through the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelGridBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout centerLayout;
    @NonNull
    public final android.widget.LinearLayout form;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout graphLayout;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont label1;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont label2;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont label3;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont label4;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont label5;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont label6;

    /**
     * Arguments mix two ConstraintLayouts, two LinearLayouts and seven labels in a fixed order;
     * label32 sits between label3 and label4, so a subclass must count it or every later label
     * shifts by one.
     */
    protected LabelGridBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout centerLayout
            , android.widget.LinearLayout form
            , android.widget.LinearLayout form2
            , androidx.constraintlayout.widget.ConstraintLayout graphLayout
            , com.symera.telranex.utils.views.TextViewFont label1
            , com.symera.telranex.utils.views.TextViewFont label2
            , com.symera.telranex.utils.views.TextViewFont label3
            , com.symera.telranex.utils.views.TextViewFont label32
            , com.symera.telranex.utils.views.TextViewFont label4
            , com.symera.telranex.utils.views.TextViewFont label5
            , com.symera.telranex.utils.views.TextViewFont label6
    ) {
        super(bindingComponent, root, localFieldCount);
        // centerLayout and form are filled from the LinearLayout arguments form and form2, in that
        // order, not from the arguments sharing their names.
        this.centerLayout = form;
        this.form = form2;
        this.graphLayout = graphLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

}
