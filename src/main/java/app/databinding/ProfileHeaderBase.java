package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the profile header views. Each reference is assigned once here and never
 * replaced.
 */
public abstract class ProfileHeaderBase extends ViewDataBinding {

    /**
     * This list is long and positional. Most parameters are TextViewFont or ConstraintLayout, so
     * passing two of one type in swapped order compiles cleanly and only shows as the wrong view
     * on screen. Keep each subclass's casts in the same order as this list.
     */
    protected ProfileHeaderBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout app, com.symera.telranex.utils.views.TextViewFont appTitle, com.symera.telranex.utils.views.TextViewFont appVersion, androidx.constraintlayout.widget.ConstraintLayout clApp, androidx.constraintlayout.widget.ConstraintLayout clApp2, androidx.constraintlayout.widget.ConstraintLayout clOwner, androidx.constraintlayout.widget.ConstraintLayout clProperty, com.google.android.material.appbar.CollapsingToolbarLayout ctl, android.widget.FrameLayout flImage, app.databinding.CalendarBinding ilLayout, android.widget.ImageView ivClose, android.widget.ImageView ivLogo, de.hdodenhof.circleimageview.CircleImageView ivProfile, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAddress, com.symera.telranex.utils.views.TextViewFont tvAddressd, com.symera.telranex.utils.views.TextViewFont tvAddressds, com.symera.telranex.utils.views.TextViewFont tvAddressdss, com.symera.telranex.utils.views.TextViewFont tvDomainInstruction, com.symera.telranex.utils.views.TextViewFont tvIdNumber, com.symera.telranex.utils.views.TextViewFont tvInternationContact, com.symera.telranex.utils.views.TextViewFont tvNaiGranDistric, com.symera.telranex.utils.views.TextViewFont tvNaiTalukaIna, com.symera.telranex.utils.views.TextViewFont tvPinocdeIna, com.symera.telranex.utils.views.TextViewFont tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.app = app;
        this.appTitle = appTitle;
        this.appVersion = appVersion;
        this.clApp = clApp;
        this.clOwner = clOwner;
        this.clProperty = clProperty;
        this.ctl = ctl;
        // ilLayout is typed CalendarBinding, not a View. Callers reach its views through that
        // object's own fields.
        this.ilLayout = ilLayout;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.ivProfile = ivProfile;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvAddressd = tvAddressd;
        this.tvAddressds = tvAddressds;
        this.tvAddressdss = tvAddressdss;
        this.tvDomainInstruction = tvDomainInstruction;
        this.tvIdNumber = tvIdNumber;
        this.tvInternationContact = tvInternationContact;
        this.tvNaiGranDistric = tvNaiGranDistric;
        this.tvNaiTalukaIna = tvNaiTalukaIna;
        this.tvPinocdeIna = tvPinocdeIna;
        this.tvSub = tvSub;
    }

    public final com.google.android.material.appbar.AppBarLayout app;
    public final com.symera.telranex.utils.views.TextViewFont appTitle;
    public final com.symera.telranex.utils.views.TextViewFont appVersion;
    public final androidx.constraintlayout.widget.ConstraintLayout clApp;
    public final androidx.constraintlayout.widget.ConstraintLayout clOwner;
    public final androidx.constraintlayout.widget.ConstraintLayout clProperty;
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctl;
    /**
     * This field holds the CalendarBinding passed in, so it shares that object's lifetime and
     * state rather than owning a separate copy.
     */
    public final app.databinding.CalendarBinding ilLayout;
    public final android.widget.ImageView ivClose;
    public final android.widget.ImageView ivLogo;
    public final de.hdodenhof.circleimageview.CircleImageView ivProfile;
    /**
     * toolbar and ctl belong to the same collapsing app bar held in app. Code that changes one
     * usually has to account for the others.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvAddress;
    public final com.symera.telranex.utils.views.TextViewFont tvAddressd;
    public final com.symera.telranex.utils.views.TextViewFont tvAddressds;
    public final com.symera.telranex.utils.views.TextViewFont tvAddressdss;
    public final com.symera.telranex.utils.views.TextViewFont tvDomainInstruction;
    public final com.symera.telranex.utils.views.TextViewFont tvIdNumber;
    public final com.symera.telranex.utils.views.TextViewFont tvInternationContact;
    public final com.symera.telranex.utils.views.TextViewFont tvNaiGranDistric;
    public final com.symera.telranex.utils.views.TextViewFont tvNaiTalukaIna;
    public final com.symera.telranex.utils.views.TextViewFont tvPinocdeIna;
    public final com.symera.telranex.utils.views.TextViewFont tvSub;

}
