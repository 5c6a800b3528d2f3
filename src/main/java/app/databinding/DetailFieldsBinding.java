/*
 * Abstract base binding for a detail panel with a title, a left and a right panel and nine field
 * texts. A subclass finds the views and passes them in one long positional argument list, from
 * which the constructor picks the views it exposes; screens then read those fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class DetailFieldsBinding extends ViewDataBinding {

    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont titleText;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldOne;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldTwo;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldThree;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldFour;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldFive;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldSix;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldSeven;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldEight;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont fieldNine;

    /**
     * Most arguments are TextViewFont, so the compiler cannot catch a shifted argument; a subclass
     * must keep this exact order, counting the address, city and phone views that come before the
     * two panels.
     */
    protected DetailFieldsBinding(Object bindingComponent, View root, int localFieldCount
            , com.symera.telranex.utils.views.TextViewFont txtAddress
            , com.symera.telranex.utils.views.TextViewFont txtAddress2
            , com.symera.telranex.utils.views.TextViewFont txtAddress3
            , com.symera.telranex.utils.views.TextViewFont txtAddress4
            , com.symera.telranex.utils.views.TextViewFont cloneName
            , com.symera.telranex.utils.views.TextViewFont txtAddress5
            , com.symera.telranex.utils.views.TextViewFont txtCity
            , com.symera.telranex.utils.views.TextViewFont txtCity2
            , LinearLayout llCity
            , LinearLayout llCity2
            , LinearLayout llPhone
            , LinearLayout llPhone2
            , RelativeLayout leftSide
            , RelativeLayout rightSide
            , TextViewFont txtLabel1
            , TextViewFont txtLabel2
            , TextViewFont txtLabel3
            , TextViewFont txtLabel4
            , TextViewFont txtLabel5
            , TextViewFont txtLabel6
            , TextViewFont textView56
            , TextViewFont textView57
            , TextViewFont textView58
    ) {
        super(bindingComponent, root, localFieldCount);
        // titleText, leftPanel and rightPanel take the cloneName, leftSide and rightSide parameters.
        this.titleText = cloneName;
        this.leftPanel = leftSide;
        this.rightPanel = rightSide;
        // Field slots run in argument order: fieldOne to fieldSix take txtLabel1 to txtLabel6.
        this.fieldOne = txtLabel1;
        this.fieldTwo = txtLabel2;
        this.fieldThree = txtLabel3;
        this.fieldFour = txtLabel4;
        this.fieldFive = txtLabel5;
        this.fieldSix = txtLabel6;
        // fieldSeven to fieldNine take the last three arguments, textView56 to textView58.
        this.fieldSeven = textView56;
        this.fieldEight = textView57;
        this.fieldNine = textView58;
    }

}
