/*
 * Abstract data-binding base for a filter form built from several ConstraintLayout sections with
 * font-styled labels and edit texts, a spinner and a recycler view. A concrete subclass finds the
 * views and passes them in. The constructor hands the first three arguments to ViewDataBinding and
 * copies the views into public final fields, whose numbers follow their own order rather than the
 * argument names, as the assignments below spell out.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FilterFormBinding2 extends ViewDataBinding {

    /**
     * Views arrive in a fixed positional order and many share a type, so a subclass that swaps two
     * arguments still compiles but fills the wrong fields; keep this order in step with the
     * concrete binding that calls it.
     */
    protected FilterFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 androidx.constraintlayout.widget.ConstraintLayout containerSecond,
                                 androidx.constraintlayout.widget.ConstraintLayout containerFifth,
                                 androidx.constraintlayout.widget.ConstraintLayout containerFourth,
                                 androidx.constraintlayout.widget.ConstraintLayout containerOne,
                                 androidx.constraintlayout.widget.ConstraintLayout containerSixth,
                                 androidx.constraintlayout.widget.ConstraintLayout containerThird,
                                 com.symera.telranex.utils.views.EditTextFont editFirst,
                                 com.symera.telranex.utils.views.EditTextFont editFourth, com.symera.telranex.utils.views.EditTextFont editSecond,
                                 androidx.recyclerview.widget.RecyclerView recyclerView,
                                 androidx.appcompat.widget.AppCompatSpinner spinner,
                                 com.symera.telranex.utils.views.TextViewFont textFirst, com.symera.telranex.utils.views.TextViewFont textFourth,
                                 com.symera.telranex.utils.views.TextViewFont textSecond, com.symera.telranex.utils.views.TextViewFont textSixth,
                                 com.symera.telranex.utils.views.TextViewFont textThird, com.symera.telranex.utils.views.TextViewFont textFifth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // containerTwo takes containerSecond, containerFive takes containerFifth and
        // containerThree takes containerThird.
        this.containerTwo = containerSecond;
        this.containerFive = containerFifth;
        this.containerThree = containerThird;
        this.editOne = editFirst;
        // editOne takes editFirst, editTwo takes editSecond and editThree takes the view passed as
        // editFourth.
        this.editThree = editFourth;
        this.editTwo = editSecond;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        // Text fields pair with arguments as textOne to textFirst, textTwo to textSecond,
        // textThree to textFourth, textFour to textThird, textFive to textSixth and textSix to
        // textFifth; check these pairs before assuming a field shows the label its number
        // suggests.
        this.textOne = textFirst;
        this.textThree = textFourth;
        this.textTwo = textSecond;
        this.textFive = textSixth;
        this.textFour = textThird;
        this.textSix = textFifth;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout containerFive;

    public final androidx.constraintlayout.widget.ConstraintLayout containerTwo;

    public final androidx.constraintlayout.widget.ConstraintLayout containerThree;

    public final com.symera.telranex.utils.views.EditTextFont editOne;

    public final com.symera.telranex.utils.views.EditTextFont editTwo;

    public final com.symera.telranex.utils.views.EditTextFont editThree;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.appcompat.widget.AppCompatSpinner spinner;

    public final com.symera.telranex.utils.views.TextViewFont textOne;

    public final com.symera.telranex.utils.views.TextViewFont textTwo;

    public final com.symera.telranex.utils.views.TextViewFont textThree;

    public final com.symera.telranex.utils.views.TextViewFont textFour;

    public final com.symera.telranex.utils.views.TextViewFont textFive;

    public final com.symera.telranex.utils.views.TextViewFont textSix;

}
