package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a meeting detail screen: an action button, header and content layouts, a comment field,
 * three lists, seven text views and two embedded child bindings.
 */
public abstract class MeetDetailBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ButtonFont actionButton;
    @androidx.annotation.NonNull
    public final ConstraintLayout headerLayout;
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final EditTextFont commentsEdit;
    public final WorkOrderHeadingBinding includedHeader;
    public final SignatureBinding includedToolbar;
    @androidx.annotation.NonNull
    public final RecyclerView listView;
    @androidx.annotation.NonNull
    public final RecyclerView dateList;
    @androidx.annotation.NonNull
    public final RecyclerView timeList;
    @androidx.annotation.NonNull
    public final View dividerView;
    @androidx.annotation.NonNull
    public final TextViewFont titleText;
    @androidx.annotation.NonNull
    public final TextViewFont statusText;
    @androidx.annotation.NonNull
    public final TextViewFont dateText;
    @androidx.annotation.NonNull
    public final TextViewFont timeText;
    @androidx.annotation.NonNull
    public final TextViewFont labelText;
    @androidx.annotation.NonNull
    public final TextViewFont valueText;
    @androidx.annotation.NonNull
    public final TextViewFont footerText;

    /**
     * Parameters are positional and many share a type: three RecyclerViews, seven TextViewFonts
     * and several ConstraintLayouts. A subclass passing them out of order still compiles but
     * exposes the wrong view under each name.
     */
    protected MeetDetailBinding(Object bindingComponent, View root, int localFieldCount
        , com.symera.telranex.utils.views.ButtonFont actionButton
        , androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout subtitleLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.symera.telranex.utils.views.EditTextFont commentsEdit
        , WorkOrderHeadingBinding includedHeader
        , SignatureBinding includedToolbar
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.recyclerview.widget.RecyclerView dateList
        , androidx.recyclerview.widget.RecyclerView timeList
        , android.view.View dividerView
        , com.symera.telranex.utils.views.TextViewFont titleText
        , com.symera.telranex.utils.views.TextViewFont statusText
        , com.symera.telranex.utils.views.TextViewFont dateText
        , com.symera.telranex.utils.views.TextViewFont timeText
        , com.symera.telranex.utils.views.TextViewFont labelText
        , com.symera.telranex.utils.views.TextViewFont valueText
        , com.symera.telranex.utils.views.TextViewFont footerText
    ) {
        // The base receives localFieldCount as given. Every field is final and set only in this
        // constructor.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.commentsEdit = commentsEdit;
        this.includedHeader = includedHeader;
        this.includedToolbar = includedToolbar;
        this.listView = listView;
        this.dateList = dateList;
        this.timeList = timeList;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

}
