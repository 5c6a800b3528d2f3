package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base binding for a two-sided detail block made of label and value texts.
 */
public abstract class DetailFieldsBinding extends ViewDataBinding {

    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont cloneName;
    @NonNull
    public final RelativeLayout leftSide;
    @NonNull
    public final RelativeLayout rightSide;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtAddress;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtAddress2;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtAddress3;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtAddress4;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtAddress5;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtCity;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtCity2;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtPhone;
    @NonNull
    public final com.symera.telranex.utils.views.TextViewFont txtPhone2;

    /**
     * Text fields are filled by argument position, not by matching names. For example, txtAddress
     * takes txtLabel1, the fifteenth view argument, and txtPhone2 takes textView58, the
     * twenty-third. All these texts share one type, so a change in argument order still compiles
     * and shows values under the wrong fields.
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
        // Only cloneName, leftSide and rightSide are taken from same-named parameters.
        this.cloneName = cloneName;
        this.leftSide = leftSide;
        this.rightSide = rightSide;
        // From here on each field is filled from a txtLabel or textView parameter.
        this.txtAddress = txtLabel1;
        this.txtAddress2 = txtLabel2;
        this.txtAddress3 = txtLabel3;
        this.txtAddress4 = txtLabel4;
        this.txtAddress5 = txtLabel5;
        this.txtCity = txtLabel6;
        this.txtCity2 = textView56;
        this.txtPhone = textView57;
        this.txtPhone2 = textView58;
    }

}
