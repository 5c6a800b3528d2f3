/*
 * Abstract binding base for a profile header inside a collapsing app bar. It has a logo, an
 * avatar, a close icon, a nested calendar binding and a block of address and id labels. The
 * subclass passes the views in constructor order, and this class republishes them under
 * descriptive names. Screens can then set the header and its ten numbered labels without using
 * layout ids.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBase extends ViewDataBinding {

    /**
     * There are twenty-five positional view parameters after the first three, twelve of them
     * TextViewFont. A subclass that swaps two of the same type still compiles but binds the wrong
     * widget.
     */
    protected ProfileHeaderBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout app, com.symera.telranex.utils.views.TextViewFont appTitle, com.symera.telranex.utils.views.TextViewFont appVersion, androidx.constraintlayout.widget.ConstraintLayout clApp, androidx.constraintlayout.widget.ConstraintLayout clApp2, androidx.constraintlayout.widget.ConstraintLayout clOwner, androidx.constraintlayout.widget.ConstraintLayout clProperty, com.google.android.material.appbar.CollapsingToolbarLayout ctl, android.widget.FrameLayout flImage, app.databinding.CalendarBinding ilLayout, android.widget.ImageView ivClose, android.widget.ImageView ivLogo, de.hdodenhof.circleimageview.CircleImageView ivProfile, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAddress, com.symera.telranex.utils.views.TextViewFont tvAddressd, com.symera.telranex.utils.views.TextViewFont tvAddressds, com.symera.telranex.utils.views.TextViewFont tvAddressdss, com.symera.telranex.utils.views.TextViewFont tvDomainInstruction, com.symera.telranex.utils.views.TextViewFont tvIdNumber, com.symera.telranex.utils.views.TextViewFont tvInternationContact, com.symera.telranex.utils.views.TextViewFont tvNaiGranDistric, com.symera.telranex.utils.views.TextViewFont tvNaiTalukaIna, com.symera.telranex.utils.views.TextViewFont tvPinocdeIna, com.symera.telranex.utils.views.TextViewFont tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = app;
        this.titleText = appTitle;
        this.subtitleText = appVersion;
        this.clApp = clApp;
        // Renames follow the code: clOwner becomes secondLayout, clProperty becomes userLayout and
        // ivClose becomes iconImage, which is easy to misread from the ids alone.
        this.secondLayout = clOwner;
        this.userLayout = clProperty;
        this.collapsingToolbar = ctl;
        // A nested binding, so the calendar's own views are reached through its fields rather than
        // found on this root.
        this.includedHeader = ilLayout;
        this.iconImage = ivClose;
        this.logoImage = ivLogo;
        this.avatarImage = ivProfile;
        this.toolbar = toolbar;
        // tvAddress keeps its layout name and is a plain TextView, unlike the TextViewFont labels
        // that follow.
        this.tvAddress = tvAddress;
        // labelText1 to labelText10 follow parameter order: tvAddressd, tvAddressds, tvAddressdss,
        // tvDomainInstruction, tvIdNumber, tvInternationContact, tvNaiGranDistric, tvNaiTalukaIna,
        // tvPinocdeIna, tvSub. For example, labelText5 is tvIdNumber.
        this.labelText1 = tvAddressd;
        this.labelText2 = tvAddressds;
        this.labelText3 = tvAddressdss;
        this.labelText4 = tvDomainInstruction;
        this.labelText5 = tvIdNumber;
        this.labelText6 = tvInternationContact;
        this.labelText7 = tvNaiGranDistric;
        this.labelText8 = tvNaiTalukaIna;
        this.labelText9 = tvPinocdeIna;
        this.labelText10 = tvSub;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.symera.telranex.utils.views.TextViewFont titleText;
    public final com.symera.telranex.utils.views.TextViewFont subtitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout clApp;
    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final app.databinding.CalendarBinding includedHeader;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView logoImage;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvAddress;
    public final com.symera.telranex.utils.views.TextViewFont labelText1;
    public final com.symera.telranex.utils.views.TextViewFont labelText2;
    public final com.symera.telranex.utils.views.TextViewFont labelText3;
    public final com.symera.telranex.utils.views.TextViewFont labelText4;
    public final com.symera.telranex.utils.views.TextViewFont labelText5;
    public final com.symera.telranex.utils.views.TextViewFont labelText6;
    public final com.symera.telranex.utils.views.TextViewFont labelText7;
    public final com.symera.telranex.utils.views.TextViewFont labelText8;
    public final com.symera.telranex.utils.views.TextViewFont labelText9;
    public final com.symera.telranex.utils.views.TextViewFont labelText10;

}
