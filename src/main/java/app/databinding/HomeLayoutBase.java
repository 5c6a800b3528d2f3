/*
 * Abstract binding base for a home screen built around a collapsing app bar, a set of buttons and
 * labels, and a list. A subclass looks up the views and passes them to the constructor in a fixed
 * order. Each view this class keeps is stored once as a final public field under its layout name.
 * Screens then read and change the widgets straight from the binding instead of searching the view
 * tree.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HomeLayoutBase extends ViewDataBinding {

    /**
     * Parameters are positional and many share a type. Swapping two TextViewFont or two
     * ConstraintLayout arguments in a subclass still compiles but binds the wrong widget. The
     * first three arguments are forwarded to ViewDataBinding.
     */
    protected HomeLayoutBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout app, com.symera.telranex.utils.views.ButtonFont btnAnnounce, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvLabel2, com.symera.telranex.utils.views.ButtonFont btnExpense, androidx.constraintlayout.widget.ConstraintLayout clApp, androidx.constraintlayout.widget.ConstraintLayout clApp2, androidx.constraintlayout.widget.ConstraintLayout clApp3, androidx.constraintlayout.widget.ConstraintLayout clLayout, com.google.android.material.appbar.CollapsingToolbarLayout ctl, com.google.android.material.floatingactionbutton.FloatingActionButton fab, androidx.appcompat.widget.AppCompatImageView imageView7, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.ConstraintLayout rlTop, com.symera.telranex.utils.views.TextViewFont tvApplications, androidx.appcompat.widget.Toolbar toolbar, com.symera.telranex.utils.views.TextViewFont tvAssociationName, com.symera.telranex.utils.views.TextViewFont tvAssociationName2, com.symera.telranex.utils.views.ButtonFont tvBalance, com.symera.telranex.utils.views.ButtonFont tvCharges, com.symera.telranex.utils.views.TextViewFont tvLabe, com.symera.telranex.utils.views.TextViewFont tvLabe2, com.symera.telranex.utils.views.TextViewFont tvLabe3, android.widget.FrameLayout vAnnounce, android.view.View vAnnounce2, android.view.View vAnnounce3) {
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies the parameter of the same name, and no field is built from
        // another, so the public views are exactly the ones assigned in this list.
        this.app = app;
        this.btnAnnounce = btnAnnounce;
        this.tvLabel = tvLabel;
        this.tvLabel2 = tvLabel2;
        this.btnExpense = btnExpense;
        this.clApp = clApp;
        this.clApp2 = clApp2;
        this.clApp3 = clApp3;
        this.ctl = ctl;
        this.fab = fab;
        this.imageView7 = imageView7;
        this.recyclerView = recyclerView;
        this.rlTop = rlTop;
        this.tvApplications = tvApplications;
        this.toolbar = toolbar;
        this.tvAssociationName = tvAssociationName;
        this.tvAssociationName2 = tvAssociationName2;
        // tvBalance and tvCharges are typed ButtonFont despite the tv prefix, so they behave as
        // buttons even though their names read like text fields.
        this.tvBalance = tvBalance;
        this.tvCharges = tvCharges;
        this.tvLabe = tvLabe;
        this.tvLabe2 = tvLabe2;
        this.tvLabe3 = tvLabe3;
        this.vAnnounce2 = vAnnounce2;
        this.vAnnounce3 = vAnnounce3;
    }

    /**
     * These fields are final, so each keeps the view it got at construction for the life of the
     * binding. Inflating the layout again needs a new binding.
     */
    public final com.google.android.material.appbar.AppBarLayout app;
    public final com.symera.telranex.utils.views.ButtonFont btnAnnounce;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel2;
    public final com.symera.telranex.utils.views.ButtonFont btnExpense;
    public final androidx.constraintlayout.widget.ConstraintLayout clApp;
    public final androidx.constraintlayout.widget.ConstraintLayout clApp2;
    public final androidx.constraintlayout.widget.ConstraintLayout clApp3;
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctl;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final androidx.appcompat.widget.AppCompatImageView imageView7;
    /**
     * The list view; its adapter and layout manager are not set in this class, so the screen has
     * to supply them.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rlTop;
    public final com.symera.telranex.utils.views.TextViewFont tvApplications;
    /**
     * This is an AppCompat Toolbar, so a screen can pass it to an AppCompat activity as its
     * support action bar.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.symera.telranex.utils.views.TextViewFont tvAssociationName;
    public final com.symera.telranex.utils.views.TextViewFont tvAssociationName2;
    public final com.symera.telranex.utils.views.ButtonFont tvBalance;
    public final com.symera.telranex.utils.views.ButtonFont tvCharges;
    public final com.symera.telranex.utils.views.TextViewFont tvLabe;
    public final com.symera.telranex.utils.views.TextViewFont tvLabe2;
    public final com.symera.telranex.utils.views.TextViewFont tvLabe3;
    public final android.view.View vAnnounce2;
    public final android.view.View vAnnounce3;

}
