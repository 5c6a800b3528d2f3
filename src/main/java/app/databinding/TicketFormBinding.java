package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a ticket form binding: four labelled edit fields, a signature include and an action
 * button.
 */
public abstract class TicketFormBinding extends ViewDataBinding
{

    public final ButtonFont buttonAction;
    public final View dividerView;
    public final EditTextFont editFirst;
    public final EditTextFont editFourth;
    public final EditTextFont editSecond;
    public final EditTextFont editThird;
    public final SignatureBinding includedHeader;
    public final TextViewFont labelFirst;
    public final TextViewFont labelFourth;
    public final TextViewFont labelSecond;
    public final TextViewFont labelThird;
    public final ConstraintLayout layoutFields;
    public final ConstraintLayout layoutFooter;
    public final LinearLayout layoutRow;

    /**
     * The argument order differs from the field order. Subclasses must pass views in exactly this
     * order or the fields receive the wrong views.
     */
    protected TicketFormBinding(Object obj, View view, int i, ButtonFont actionButton, LinearLayout rowLayout, ConstraintLayout fieldsLayout, EditTextFont firstEdit, EditTextFont secondEdit, EditTextFont thirdEdit, 
            EditTextFont fourthEdit, SignatureBinding headerBinding, ConstraintLayout footerLayout, TextViewFont firstLabel, TextViewFont extraLabelFirst, TextViewFont extraLabelSecond, TextViewFont secondLabel, TextViewFont thirdLabel, TextViewFont fourthLabel, 
            View divider)
    {
        super(obj, view, i);
        buttonAction = actionButton;
        layoutRow = rowLayout;
        layoutFields = fieldsLayout;
        editFirst = firstEdit;
        editSecond = secondEdit;
        editThird = thirdEdit;
        editFourth = fourthEdit;
        // The header include is typed as SignatureBinding, so the concrete layout's include at
        // this position must inflate to that binding.
        includedHeader = headerBinding;
        layoutFooter = footerLayout;
        // Each label field takes the argument with the same ordinal name, not the argument at the
        // same position.
        labelFirst = firstLabel;
        labelSecond = secondLabel;
        labelThird = thirdLabel;
        labelFourth = fourthLabel;
        dividerView = divider;
    }
}
