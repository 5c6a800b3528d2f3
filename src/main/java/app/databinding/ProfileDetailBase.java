package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the profile detail views. All references are final and set in the
 * constructor.
 */
public abstract class ProfileDetailBase extends ViewDataBinding {

    /**
     * The parameters are positional, and eleven of them are TextViewFont. The names tvLabel2 to
     * tvLabel8 are not in numeric sequence (tvLabe7 stands between tvLabel6 and tvLabel8), so
     * match the position, not the spelling, when wiring a subclass. vDiv is a plain View, so any
     * view type can be passed in that slot.
     */
    protected ProfileDetailBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, de.hdodenhof.circleimageview.CircleImageView ivProfile, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvName, android.view.View vDiv, com.symera.telranex.utils.views.TextViewFont tvLabel2, com.symera.telranex.utils.views.TextViewFont tvLabel3, com.symera.telranex.utils.views.TextViewFont tvLabel4, com.symera.telranex.utils.views.TextViewFont tvLabel5, com.symera.telranex.utils.views.TextViewFont tvLabel6, com.symera.telranex.utils.views.TextViewFont tvLabe7, com.symera.telranex.utils.views.TextViewFont tvLabel8, com.symera.telranex.utils.views.TextViewFont tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.clParent = clParent;
        this.ivProfile = ivProfile;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.vDiv = vDiv;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
        this.tvLabe7 = tvLabe7;
        this.tvLabel8 = tvLabel8;
        this.tvSub = tvSub;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout clParent;
    public final de.hdodenhof.circleimageview.CircleImageView ivProfile;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel;
    public final com.symera.telranex.utils.views.TextViewFont tvName;
    public final android.view.View vDiv;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel2;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel3;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel4;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel5;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel6;
    public final com.symera.telranex.utils.views.TextViewFont tvLabe7;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel8;
    public final com.symera.telranex.utils.views.TextViewFont tvSub;

}
