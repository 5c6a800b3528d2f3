/*
 * Abstract data-binding base that holds every view of a fourteen-cell grid as final public fields:
 * a container, a day text, an event container and a count text per cell, plus the two row
 * containers. Subclasses do all of the view lookup and pass the views in. The constructor only
 * forwards obj, view and i to ViewDataBinding and copies each argument into the field of the same
 * name. It has no binding logic, observers or state of its own, so these fields are the whole
 * contract with whatever code fills the cells.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for the single-row calendar: fourteen day cells in two rows. Each cell has a clickable
 * layout (cl), a day-number text (in), an event layout (ll) and an event count text (tvCount).
 */
public abstract class TicketDetailBinding extends ViewDataBinding
{
    /**
     * Cell containers are declared in alphabetical order of their names, not in day order.
     * clFirstRow and clSecondRow fall in among them, so this group has 16 fields while each of the
     * other three groups has 14.
     */
    public final LinearLayout clEight;
    public final LinearLayout clEleventh;
    public final LinearLayout clFifth;
    public final LinearLayout clFirst;
    public final LinearLayout clFirstRow;
    public final LinearLayout clFourteen;
    public final LinearLayout clFourth;
    public final LinearLayout clNine;
    public final LinearLayout clSecond;
    public final LinearLayout clSecondRow;
    public final LinearLayout clSeventh;
    public final LinearLayout clSixth;
    public final LinearLayout clTenth;
    public final LinearLayout clThird;
    public final LinearLayout clThirteen;
    public final LinearLayout clTweleve;
    /**
     * The fourteen day texts are again sorted by name, so inFourteen sits between inFirst and
     * inFourth rather than at the end.
     */
    public final TextViewFont inEight;
    public final TextViewFont inEleventh;
    public final TextViewFont inFifth;
    public final TextViewFont inFirst;
    public final TextViewFont inFourteen;
    public final TextViewFont inFourth;
    public final TextViewFont inNinth;
    public final TextViewFont inSecond;
    public final TextViewFont inSeventh;
    public final TextViewFont inSixth;
    public final TextViewFont inTenth;
    public final TextViewFont inThird;
    public final TextViewFont inThirteen;
    public final TextViewFont inTweleve;
    /**
     * Fourteen event containers, in the same name order as the day texts. Their names use ordinals
     * such as llNinth where the matching container is named clNine.
     */
    public final LinearLayout llEight;
    public final LinearLayout llEleventh;
    public final LinearLayout llFifth;
    public final LinearLayout llFirst;
    public final LinearLayout llFourteen;
    public final LinearLayout llFourth;
    public final LinearLayout llNinth;
    public final LinearLayout llSecond;
    public final LinearLayout llSeventh;
    public final LinearLayout llSixth;
    public final LinearLayout llTenth;
    public final LinearLayout llThird;
    public final LinearLayout llThirteen;
    public final LinearLayout llTweleve;
    /**
     * The count group has thirteen tvCount fields plus tvFourteen, which sorts after all of them
     * and so is declared and passed last.
     */
    public final TextViewFont tvCountEight;
    public final TextViewFont tvCountEleventh;
    public final TextViewFont tvCountFifth;
    public final TextViewFont tvCountFirst;
    public final TextViewFont tvCountFourth;
    public final TextViewFont tvCountNinth;
    public final TextViewFont tvCountSecond;
    public final TextViewFont tvCountSeventh;
    public final TextViewFont tvCountSixth;
    public final TextViewFont tvCountTenth;
    public final TextViewFont tvCountThird;
    public final TextViewFont tvCountThirteen;
    public final TextViewFont tvCountTweleve;
    public final TextViewFont tvFourteen;

    /**
     * Arguments come in four groups, each in alphabetical order of the field names: cell layouts
     * (with the two row layouts), day texts, event layouts, then count texts. Subclasses must keep
     * this order, because every argument in a group has the same type, so a wrong order compiles
     * and misplaces views.
     */
    protected TicketDetailBinding(Object obj, View view, int i,
            LinearLayout clEight,
            LinearLayout clEleventh,
            LinearLayout clFifth,
            LinearLayout clFirst,
            LinearLayout clFirstRow,
            LinearLayout clFourteen,
            LinearLayout clFourth,
            LinearLayout clNine,
            LinearLayout clSecond,
            LinearLayout clSecondRow,
            LinearLayout clSeventh,
            LinearLayout clSixth,
            LinearLayout clTenth,
            LinearLayout clThird,
            LinearLayout clThirteen,
            LinearLayout clTweleve,
            TextViewFont inEight,
            TextViewFont inEleventh,
            TextViewFont inFifth,
            TextViewFont inFirst,
            TextViewFont inFourteen,
            TextViewFont inFourth,
            TextViewFont inNinth,
            TextViewFont inSecond,
            TextViewFont inSeventh,
            TextViewFont inSixth,
            TextViewFont inTenth,
            TextViewFont inThird,
            TextViewFont inThirteen,
            TextViewFont inTweleve,
            LinearLayout llEight,
            LinearLayout llEleventh,
            LinearLayout llFifth,
            LinearLayout llFirst,
            LinearLayout llFourteen,
            LinearLayout llFourth,
            LinearLayout llNinth,
            LinearLayout llSecond,
            LinearLayout llSeventh,
            LinearLayout llSixth,
            LinearLayout llTenth,
            LinearLayout llThird,
            LinearLayout llThirteen,
            LinearLayout llTweleve,
            TextViewFont tvCountEight,
            TextViewFont tvCountEleventh,
            TextViewFont tvCountFifth,
            TextViewFont tvCountFirst,
            TextViewFont tvCountFourth,
            TextViewFont tvCountNinth,
            TextViewFont tvCountSecond,
            TextViewFont tvCountSeventh,
            TextViewFont tvCountSixth,
            TextViewFont tvCountTenth,
            TextViewFont tvCountThird,
            TextViewFont tvCountThirteen,
            TextViewFont tvCountTweleve,
            TextViewFont tvFourteen)
    {
        // i is forwarded as ViewDataBinding's local field count; this class adds no observable
        // fields of its own.
        super(obj, view, i);
        // Each field is assigned straight from its same-named parameter with no null check. A null
        // view passes through unchanged and only surfaces later, when a caller dereferences that
        // field.
        this.clEight = clEight;
        this.clEleventh = clEleventh;
        this.clFifth = clFifth;
        this.clFirst = clFirst;
        this.clFirstRow = clFirstRow;
        this.clFourteen = clFourteen;
        this.clFourth = clFourth;
        this.clNine = clNine;
        this.clSecond = clSecond;
        this.clSecondRow = clSecondRow;
        this.clSeventh = clSeventh;
        this.clSixth = clSixth;
        this.clTenth = clTenth;
        this.clThird = clThird;
        this.clThirteen = clThirteen;
        this.clTweleve = clTweleve;
        // Day texts are assigned in the same sorted order as their parameters. Because each
        // assignment is by name, a misplaced view here can only come from the subclass's argument
        // order, never from this body.
        this.inEight = inEight;
        this.inEleventh = inEleventh;
        this.inFifth = inFifth;
        this.inFirst = inFirst;
        this.inFourteen = inFourteen;
        this.inFourth = inFourth;
        this.inNinth = inNinth;
        this.inSecond = inSecond;
        this.inSeventh = inSeventh;
        this.inSixth = inSixth;
        this.inTenth = inTenth;
        this.inThird = inThird;
        this.inThirteen = inThirteen;
        this.inTweleve = inTweleve;
        // Event containers follow, one per cell, with no per-cell dependency between assignments.
        this.llEight = llEight;
        this.llEleventh = llEleventh;
        this.llFifth = llFifth;
        this.llFirst = llFirst;
        this.llFourteen = llFourteen;
        this.llFourth = llFourth;
        this.llNinth = llNinth;
        this.llSecond = llSecond;
        this.llSeventh = llSeventh;
        this.llSixth = llSixth;
        this.llTenth = llTenth;
        this.llThird = llThird;
        this.llThirteen = llThirteen;
        this.llTweleve = llTweleve;
        // Count texts are assigned last, ending with tvFourteen.
        this.tvCountEight = tvCountEight;
        this.tvCountEleventh = tvCountEleventh;
        this.tvCountFifth = tvCountFifth;
        this.tvCountFirst = tvCountFirst;
        this.tvCountFourth = tvCountFourth;
        this.tvCountNinth = tvCountNinth;
        this.tvCountSecond = tvCountSecond;
        this.tvCountSeventh = tvCountSeventh;
        this.tvCountSixth = tvCountSixth;
        this.tvCountTenth = tvCountTenth;
        this.tvCountThird = tvCountThird;
        this.tvCountThirteen = tvCountThirteen;
        this.tvCountTweleve = tvCountTweleve;
        // After this line all 58 public fields have been assigned exactly once, as Java requires
        // for final fields, so every field is usable as soon as a subclass constructor continues.
        this.tvFourteen = tvFourteen;
    }
}
