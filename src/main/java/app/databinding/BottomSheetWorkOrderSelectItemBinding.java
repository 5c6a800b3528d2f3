package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Exposes the work order "add item" sheet: its header (an included details_header_item), the two
 * choices and the area that closes the sheet.
 */
public abstract class BottomSheetWorkOrderSelectItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final SingleTextBinding includedHeader;

    @NonNull
    public final TextViewFont textFirst;

    @NonNull
    public final TextViewFont textSecond;

    protected BottomSheetWorkOrderSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clClose, SingleTextBinding header, TextViewFont txtAddSpare
        , TextViewFont txtAddEstimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = clClose;
        this.includedHeader = header;
        this.textFirst = txtAddSpare;
        this.textSecond = txtAddEstimation;
    }
}
