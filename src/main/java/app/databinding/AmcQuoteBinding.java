/*
 * Stores the AMC quote screen's eleven views, passed in by a subclass, with no behaviour of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes the AMC quote screen's views: save and submit buttons, their bar, the details block, the
 * quote list and four header labels.
 */
public abstract class AmcQuoteBinding extends ViewDataBinding {

    /**
     * The two buttons are plain Button, unlike the ButtonFont buttons in the renew dialog binding.
     */
    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ConstraintLayout layoutButtons;

    @NonNull
    public final ConstraintLayout clDetails;

    @NonNull
    public final RecyclerView rvAmcQuoteList;

    @NonNull
    public final View toolBar;

    @NonNull
    public final TextViewFont tvContractName;

    @NonNull
    public final TextViewFont tvCustomerName;

    @NonNull
    public final TextViewFont tvLocationName;

    @NonNull
    public final TextViewFont tvRequestNumber;

    @NonNull
    public final View vwLine;

    /**
     * Views are matched by position, and several fields are renamed from their parameters:
     * clBottom becomes layoutButtons, rvServiceQuote becomes rvAmcQuoteList, tvLocation becomes
     * tvLocationName and tvRequestno becomes tvRequestNumber, while tvContractname and
     * tvCustomername only change case. The four header labels share a type, so swapping two of
     * them compiles but shows text in the wrong place.
     */
    protected AmcQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSave, Button btnSubmit, ConstraintLayout clBottom
        , ConstraintLayout clDetails, RecyclerView rvServiceQuote, View toolBar
        , TextViewFont tvContractname, TextViewFont tvCustomername, TextViewFont tvLocation
        , TextViewFont tvRequestno, View vwLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnSubmit = btnSubmit;
        this.layoutButtons = clBottom;
        this.clDetails = clDetails;
        this.rvAmcQuoteList = rvServiceQuote;
        this.toolBar = toolBar;
        this.tvContractName = tvContractname;
        this.tvCustomerName = tvCustomername;
        this.tvLocationName = tvLocation;
        this.tvRequestNumber = tvRequestno;
        this.vwLine = vwLine;
    }
}
