/*
 * Abstract holder for a task list row's views. A subclass fills it through one long constructor,
 * and callers read the views from public final fields. The constructor receives layouts, images,
 * twelve numbered text labels and a divider in a fixed order, then copies them into fields named
 * for their role. A field's content therefore depends on the argument position it is assigned
 * from, not on the parameter name. TaskListItemBindingImpl supplies the arguments from its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a ticket detail view: an icon, back and close images, a details layout, twelve numbered
 * labels and a divider.
 */
public abstract class TaskListItemBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    /**
     * TaskListItemBindingImpl passes bindings[10], the iv_attachment view.
     */
    @androidx.annotation.NonNull
    public final ImageView iconImage;
    /**
     * Receives bindings[11], iv_overdue, in TaskListItemBindingImpl.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView backImage;
    /**
     * Receives bindings[9], iv_warranty, in TaskListItemBindingImpl.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView closeImage;
    /**
     * Filled from bindings[19], the ll_options view, which TaskListItemBindingImpl casts to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout detailsLayout;
    /**
     * Set from textLabel1, which TaskListItemBindingImpl takes from bindings[20], txt_accept.
     */
    @androidx.annotation.NonNull
    public final TextViewFont acceptButton;
    /**
     * Set from textLabel2, which is bindings[15], txt_asset_location.
     */
    @androidx.annotation.NonNull
    public final TextViewFont locationText;
    /**
     * Set from textLabel3, which is bindings[14], txt_company_name.
     */
    @androidx.annotation.NonNull
    public final TextViewFont companyName;
    /**
     * Set from textLabel4, which is bindings[21], txt_reject.
     */
    @androidx.annotation.NonNull
    public final TextViewFont declineButton;
    /**
     * Set from textLabel5, which is bindings[6], txt_schedule_id.
     */
    @androidx.annotation.NonNull
    public final TextViewFont scheduleIdText;
    /**
     * Set from textLabel6, which is bindings[5], txt_schedule_name.
     */
    @androidx.annotation.NonNull
    public final TextViewFont maintenanceName;
    @androidx.annotation.NonNull
    public final TextViewFont checklistText;
    @androidx.annotation.NonNull
    public final TextViewFont textLabel8;
    /**
     * Set from textLabel9, which is bindings[17], txt_task_sequence.
     */
    @androidx.annotation.NonNull
    public final TextViewFont taskSequence;
    /**
     * Set from textLabel10, which is bindings[4], txt_task_status.
     */
    @androidx.annotation.NonNull
    public final TextViewFont taskStatusText;
    /**
     * Set from textLabel11, which is bindings[8], txt_ticket_equip_title.
     */
    @androidx.annotation.NonNull
    public final TextViewFont equipTitleText;
    /**
     * Set from textLabel12, which is bindings[18], txt_time.
     */
    @androidx.annotation.NonNull
    public final TextViewFont taskTimeText;
    @androidx.annotation.NonNull
    public final View footerView;

    /**
     * Parameter order is binding order. Four LinearLayouts, two AppCompatImageViews and twelve
     * TextViewFonts share types, so any slip compiles yet points a field at the wrong view.
     * textLabel1 to textLabel12 must arrive in their numbered order.
     */
    protected TaskListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.ImageView iconImage
        , androidx.appcompat.widget.AppCompatImageView backImage
        , androidx.appcompat.widget.AppCompatImageView closeImage
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout middleLayout
        , androidx.constraintlayout.widget.ConstraintLayout detailsLayout
        , android.widget.RelativeLayout bottomLayout
        , android.widget.LinearLayout actionLayout
        , com.symera.telranex.utils.views.TextViewFont textLabel1
        , com.symera.telranex.utils.views.TextViewFont textLabel2
        , com.symera.telranex.utils.views.TextViewFont textLabel3
        , com.symera.telranex.utils.views.TextViewFont textLabel4
        , com.symera.telranex.utils.views.TextViewFont textLabel5
        , com.symera.telranex.utils.views.TextViewFont textLabel6
        , com.symera.telranex.utils.views.TextViewFont textLabel7
        , com.symera.telranex.utils.views.TextViewFont textLabel8
        , com.symera.telranex.utils.views.TextViewFont textLabel9
        , com.symera.telranex.utils.views.TextViewFont textLabel10
        , com.symera.telranex.utils.views.TextViewFont textLabel11
        , com.symera.telranex.utils.views.TextViewFont textLabel12
        , android.view.View dividerView
    ) {
        // Each field is final and set exactly once here, so textLabelN always holds the Nth label
        // argument, for example textLabel7 the seventh.
        super(bindingComponent, root, localFieldCount);
        // TaskListItemBindingImpl passes bindings[1], the cv_parent view, as rootLayout. That
        // class keeps its own root from bindings[0] in a separate field.
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.detailsLayout = detailsLayout;
        this.acceptButton = textLabel1;
        this.locationText = textLabel2;
        this.companyName = textLabel3;
        this.declineButton = textLabel4;
        this.scheduleIdText = textLabel5;
        this.maintenanceName = textLabel6;
        this.checklistText = textLabel8;
        this.textLabel8 = textLabel8;
        this.taskSequence = textLabel9;
        this.taskStatusText = textLabel10;
        this.equipTitleText = textLabel11;
        this.taskTimeText = textLabel12;
        this.footerView = textLabel7;
    }

}
