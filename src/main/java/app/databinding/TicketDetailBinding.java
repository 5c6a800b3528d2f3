package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a ticket detail binding. It has fourteen numbered entries, each made of a row layout, a
 * column layout, a label and a text view.
 */
public abstract class TicketDetailBinding extends ViewDataBinding
{

    /**
     * Fields are declared alphabetically, not by number. Use the numbered name, not the
     * declaration order, to find an entry.
     */
    public final LinearLayout colEight;
    public final LinearLayout colEleven;
    public final LinearLayout colFive;
    public final LinearLayout colFour;
    public final LinearLayout colFourteen;
    public final LinearLayout colNine;
    public final LinearLayout colOne;
    public final LinearLayout colSeven;
    public final LinearLayout colSix;
    public final LinearLayout colTen;
    public final LinearLayout colThirteen;
    public final LinearLayout colThree;
    public final LinearLayout colTwelve;
    public final LinearLayout colTwo;
    /**
     * Each label pairs with the text field that has the same number.
     */
    public final TextViewFont labelEight;
    public final TextViewFont labelEleven;
    public final TextViewFont labelFive;
    public final TextViewFont labelFour;
    public final TextViewFont labelFourteen;
    public final TextViewFont labelNine;
    public final TextViewFont labelOne;
    public final TextViewFont labelSeven;
    public final TextViewFont labelSix;
    public final TextViewFont labelTen;
    public final TextViewFont labelThirteen;
    public final TextViewFont labelThree;
    public final TextViewFont labelTwelve;
    public final TextViewFont labelTwo;
    /**
     * Row layouts, one per numbered entry, one to fourteen.
     */
    public final LinearLayout rowEight;
    public final LinearLayout rowEleven;
    public final LinearLayout rowFive;
    public final LinearLayout rowFour;
    public final LinearLayout rowFourteen;
    public final LinearLayout rowNine;
    public final LinearLayout rowOne;
    public final LinearLayout rowSeven;
    public final LinearLayout rowSix;
    public final LinearLayout rowTen;
    public final LinearLayout rowThirteen;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwelve;
    public final LinearLayout rowTwo;
    /**
     * Text views holding each entry's value. The number matches the label and column with the same
     * name.
     */
    public final TextViewFont textEight;
    public final TextViewFont textEleven;
    public final TextViewFont textFive;
    public final TextViewFont textFour;
    public final TextViewFont textFourteen;
    public final TextViewFont textNine;
    public final TextViewFont textOne;
    public final TextViewFont textSeven;
    public final TextViewFont textSix;
    public final TextViewFont textTen;
    public final TextViewFont textThirteen;
    public final TextViewFont textThree;
    public final TextViewFont textTwelve;
    public final TextViewFont textTwo;

    /**
     * Arguments come in four groups: row layouts, text views, column layouts, then labels.
     * Subclasses must keep this grouping, because every argument in a group has the same type, so
     * a wrong order compiles and misplaces views.
     */
    protected TicketDetailBinding(Object obj, View view, int i, LinearLayout rowOneLayout, LinearLayout rowTwoLayout, LinearLayout rowThreeLayout, LinearLayout rowFourLayout, LinearLayout extraRowFirst, LinearLayout rowFiveLayout, 
            LinearLayout rowSixLayout, LinearLayout rowSevenLayout, LinearLayout rowEightLayout, LinearLayout extraRowSecond, LinearLayout rowNineLayout, LinearLayout rowTenLayout, LinearLayout rowElevenLayout, LinearLayout rowTwelveLayout, LinearLayout rowThirteenLayout, LinearLayout rowFourteenLayout, 
            TextViewFont textOneView, TextViewFont textTwoView, TextViewFont textThreeView, TextViewFont textFourView, TextViewFont textFiveView, TextViewFont textSixView, TextViewFont textSevenView, TextViewFont textEightView, TextViewFont textNineView, TextViewFont textTenView, 
            TextViewFont textElevenView, TextViewFont textTwelveView, TextViewFont textThirteenView, TextViewFont textFourteenView, LinearLayout colOneLayout, LinearLayout colTwoLayout, LinearLayout colThreeLayout, LinearLayout colFourLayout, LinearLayout colFiveLayout, LinearLayout colSixLayout, 
            LinearLayout colSevenLayout, LinearLayout colEightLayout, LinearLayout colNineLayout, LinearLayout colTenLayout, LinearLayout colElevenLayout, LinearLayout colTwelveLayout, LinearLayout colThirteenLayout, LinearLayout colFourteenLayout, TextViewFont labelOneView, TextViewFont labelTwoView, 
            TextViewFont labelThreeView, TextViewFont labelFourView, TextViewFont labelFiveView, TextViewFont labelSixView, TextViewFont labelSevenView, TextViewFont labelEightView, TextViewFont labelNineView, TextViewFont labelTenView, TextViewFont labelElevenView, TextViewFont labelTwelveView, 
            TextViewFont labelThirteenView, TextViewFont labelFourteenView)
    {
        super(obj, view, i);
        // Rows are assigned by name, so each field gets the argument carrying its number.
        rowOne = rowOneLayout;
        rowTwo = rowTwoLayout;
        rowThree = rowThreeLayout;
        rowFour = rowFourLayout;
        rowFive = rowFiveLayout;
        rowSix = rowSixLayout;
        rowSeven = rowSevenLayout;
        rowEight = rowEightLayout;
        rowNine = rowNineLayout;
        rowTen = rowTenLayout;
        rowEleven = rowElevenLayout;
        rowTwelve = rowTwelveLayout;
        rowThirteen = rowThirteenLayout;
        rowFourteen = rowFourteenLayout;
        // Texts one to fourteen, in argument order.
        textOne = textOneView;
        textTwo = textTwoView;
        textThree = textThreeView;
        textFour = textFourView;
        textFive = textFiveView;
        textSix = textSixView;
        textSeven = textSevenView;
        textEight = textEightView;
        textNine = textNineView;
        textTen = textTenView;
        textEleven = textElevenView;
        textTwelve = textTwelveView;
        textThirteen = textThirteenView;
        textFourteen = textFourteenView;
        // Columns one to fourteen, in argument order.
        colOne = colOneLayout;
        colTwo = colTwoLayout;
        colThree = colThreeLayout;
        colFour = colFourLayout;
        colFive = colFiveLayout;
        colSix = colSixLayout;
        colSeven = colSevenLayout;
        colEight = colEightLayout;
        colNine = colNineLayout;
        colTen = colTenLayout;
        colEleven = colElevenLayout;
        colTwelve = colTwelveLayout;
        colThirteen = colThirteenLayout;
        colFourteen = colFourteenLayout;
        // Labels one to fourteen, in argument order.
        labelOne = labelOneView;
        labelTwo = labelTwoView;
        labelThree = labelThreeView;
        labelFour = labelFourView;
        labelFive = labelFiveView;
        labelSix = labelSixView;
        labelSeven = labelSevenView;
        labelEight = labelEightView;
        labelNine = labelNineView;
        labelTen = labelTenView;
        labelEleven = labelElevenView;
        labelTwelve = labelTwelveView;
        labelThirteen = labelThirteenView;
        labelFourteen = labelFourteenView;
    }
}
