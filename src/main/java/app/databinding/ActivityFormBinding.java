/*
 * Holds typed references to a form layout's views so callers reach them as fields instead of
 * looking them up by id. A subclass passes the inflated views into the protected constructor. The
 * constructor hands the binding component, root and local field count to ViewDataBinding, then
 * stores the views this class exposes. Every field is final, so each reference is fixed once
 * construction ends and stays tied to that one view hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ActivityFormBinding extends ViewDataBinding {
    @NonNull
    public final ButtonFont btnAdd;
    @NonNull
    public final ButtonFont btnNext;
    @NonNull
    public final ConstraintLayout clSignature;
    @NonNull
    public final EditTextFont signingName;
    @NonNull
    public final EditTextFont signingOrganisation;
    @NonNull
    public final TextViewsBinding textLayout2;
    public final RecyclerView attachmentsRecycler;
    @NonNull
    public final RecyclerView rvSignatures;

    protected ActivityFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ButtonFont btnAdd, @NonNull ButtonFont btnNext, @NonNull CheckBox cbTermsAndCondition,
             @NonNull ConstraintLayout clSignature, @NonNull ConstraintLayout mainLayout2,
             @NonNull NestedScrollView nestedScrollView2, @NonNull EditTextFont signingName,
             @NonNull EditTextFont signingOrganisation, @NonNull TextViewsBinding textLayout2,
             RecyclerView attachmentsRecycler, @NonNull RecyclerView rvSignatures, @NonNull View view4
             , @NonNull TextViewFont tvFilePath) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnNext = btnNext;
        this.clSignature = clSignature;
        this.signingName = signingName;
        this.signingOrganisation = signingOrganisation;
        this.textLayout2 = textLayout2;
        this.attachmentsRecycler = attachmentsRecycler;
        this.rvSignatures = rvSignatures;
        // The header field takes the view passed as view4, so the field and parameter names
        // differ. A caller who orders arguments by name must still put that view in the view4
        // position.
        this.header = view4;
        this.tvFilePath = tvFilePath;
    }

    @NonNull
    public final View header;
    @NonNull
    public final TextViewFont tvFilePath;
}
