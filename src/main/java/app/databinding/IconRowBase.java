/*
 * Abstract binding base for a list row with logos, menu icons, two date blocks and a column of
 * labels. The subclass passes the views in constructor order. This class keeps the icons, divider,
 * line, date blocks and numbered labels as final public fields under their layout names. A row can
 * then fill texts and images directly from the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBase extends ViewDataBinding {

    /**
     * With more than twenty positional parameters, many of them TextViewFont, a subclass must
     * match this order exactly. A swap still compiles but puts text on the wrong label.
     */
    protected IconRowBase(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout clBg, android.view.View divOne, android.widget.ImageView ivLogo, androidx.appcompat.widget.AppCompatImageView ivLogo2, androidx.appcompat.widget.AppCompatImageView ivMenu, androidx.appcompat.widget.AppCompatImageView ivMenuss, androidx.constraintlayout.widget.ConstraintLayout clLayout, androidx.constraintlayout.widget.ConstraintLayout llEventDate, androidx.constraintlayout.widget.ConstraintLayout llEventDates, android.widget.RelativeLayout tvLabe, android.widget.RelativeLayout tvLabeld, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvText, com.symera.telranex.utils.views.TextViewFont tvText2, com.symera.telranex.utils.views.TextViewFont tvLabel2, com.symera.telranex.utils.views.TextViewFont tvLabel3, com.symera.telranex.utils.views.TextViewFont tvLabel4, com.symera.telranex.utils.views.TextViewFont tvLabel5, com.symera.telranex.utils.views.TextViewFont tvLabel6, com.symera.telranex.utils.views.TextViewFont tvLabel7, com.symera.telranex.utils.views.TextViewFont tvLabel8, com.symera.telranex.utils.views.TextViewFont tvLabe9, android.view.View vLine) {
        super(bindingComponent, root, localFieldCount);
        this.divOne = divOne;
        this.ivLogo = ivLogo;
        this.ivLogo2 = ivLogo2;
        this.ivMenu = ivMenu;
        this.ivMenuss = ivMenuss;
        // llEventDate and llEventDates are ConstraintLayouts despite the ll prefix, so their
        // children are placed by constraints, not linear weights.
        this.llEventDate = llEventDate;
        this.llEventDates = llEventDates;
        // The numbered labels run tvLabel, then tvLabel2 to tvLabel8, then tvLabe9 as spelled.
        // Code that handles them as a sequence must list that last name separately.
        this.tvLabel = tvLabel;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
        this.tvLabel7 = tvLabel7;
        this.tvLabel8 = tvLabel8;
        this.tvLabe9 = tvLabe9;
        this.vLine = vLine;
    }

    public final android.view.View divOne;
    /**
     * ivLogo is a plain ImageView, while ivLogo2, ivMenu and ivMenuss are AppCompatImageView; only
     * those three have the AppCompat type.
     */
    public final android.widget.ImageView ivLogo;
    public final androidx.appcompat.widget.AppCompatImageView ivLogo2;
    public final androidx.appcompat.widget.AppCompatImageView ivMenu;
    public final androidx.appcompat.widget.AppCompatImageView ivMenuss;
    public final androidx.constraintlayout.widget.ConstraintLayout llEventDate;
    public final androidx.constraintlayout.widget.ConstraintLayout llEventDates;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel2;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel3;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel4;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel5;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel6;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel7;
    public final com.symera.telranex.utils.views.TextViewFont tvLabel8;
    public final com.symera.telranex.utils.views.TextViewFont tvLabe9;
    public final android.view.View vLine;

}
