/*
 * Base binding for a form screen with header and footer views, a content container, two text
 * inputs, an image view, a RecyclerView and title texts. The subclass passes thirteen views by
 * position, and the constructor stores nine of them, several under names that differ from their
 * parameter names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class TextInputFormBinding extends ViewDataBinding {

    @NonNull
    public final View viewHeader;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextInputEditText edtUsername;

    @NonNull
    public final TextInputEditText edtPassword;

    @NonNull
    public final ImageView txtHint;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final View viewFooter;

    @NonNull
    public final TextViewFont txtTitle;

    @NonNull
    public final TextViewFont tvTotalPrice;

    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewHeader, ConstraintLayout clHeader, ConstraintLayout clContent
        , TextInputEditText edtPhone, TextInputEditText edtPassword, ImageView ivToggle
        , RecyclerView rvItems, View viewFooter, TextInputLayout tilPhone
        , TextInputLayout tilPassword, TextViewFont txtSubtitle, TextViewFont txtTitle
        , TextViewFont txtHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewHeader = viewHeader;
        this.clContent = clContent;
        // edtUsername holds the input passed as edtPhone.
        this.edtUsername = edtPhone;
        this.edtPassword = edtPassword;
        // The txtHint field holds the ImageView passed as ivToggle, not the text parameter that is
        // also named txtHint.
        this.txtHint = ivToggle;
        this.rvItems = rvItems;
        this.viewFooter = viewFooter;
        this.txtTitle = txtTitle;
        // tvTotalPrice receives the TextViewFont parameter named txtHint.
        this.tvTotalPrice = txtHint;
    }
}
