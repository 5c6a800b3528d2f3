/*
 * Abstract binding base for a profile detail card: a circular avatar, a name, a divider and a
 * stack of detail texts. The subclass passes the views in layout order, and this class renames
 * them to positional names. Callers can then fill detailText1 to detailText8 without knowing the
 * layout ids.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileDetailBase extends ViewDataBinding {

    protected ProfileDetailBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent, de.hdodenhof.circleimageview.CircleImageView ivProfile, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvName, android.view.View vDiv, com.symera.telranex.utils.views.TextViewFont tvLabel2, com.symera.telranex.utils.views.TextViewFont tvLabel3, com.symera.telranex.utils.views.TextViewFont tvLabel4, com.symera.telranex.utils.views.TextViewFont tvLabel5, com.symera.telranex.utils.views.TextViewFont tvLabel6, com.symera.telranex.utils.views.TextViewFont tvLabe7, com.symera.telranex.utils.views.TextViewFont tvLabel8, com.symera.telranex.utils.views.TextViewFont tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = clParent;
        this.avatarImage = ivProfile;
        // Renaming follows the code, not the ids: tvLabel becomes nameText and tvName becomes
        // emailText.
        this.nameText = tvLabel;
        this.emailText = tvName;
        this.vDiv = vDiv;
        // detailTextN takes the N-th of tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvLabe7,
        // tvLabel8 and tvSub. For example, detailText6 is tvLabe7 and detailText8 is tvSub, so
        // inserting a text in the layout means shifting this whole list.
        this.detailText1 = tvLabel2;
        this.detailText2 = tvLabel3;
        this.detailText3 = tvLabel4;
        this.detailText4 = tvLabel5;
        this.detailText5 = tvLabel6;
        this.detailText6 = tvLabe7;
        this.detailText7 = tvLabel8;
        this.detailText8 = tvSub;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final com.symera.telranex.utils.views.TextViewFont nameText;
    public final com.symera.telranex.utils.views.TextViewFont emailText;
    public final android.view.View vDiv;
    public final com.symera.telranex.utils.views.TextViewFont detailText1;
    public final com.symera.telranex.utils.views.TextViewFont detailText2;
    public final com.symera.telranex.utils.views.TextViewFont detailText3;
    public final com.symera.telranex.utils.views.TextViewFont detailText4;
    public final com.symera.telranex.utils.views.TextViewFont detailText5;
    public final com.symera.telranex.utils.views.TextViewFont detailText6;
    public final com.symera.telranex.utils.views.TextViewFont detailText7;
    public final com.symera.telranex.utils.views.TextViewFont detailText8;

}
