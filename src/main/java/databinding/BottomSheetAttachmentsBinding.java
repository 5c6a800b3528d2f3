package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

import app.databinding.RecyclerLayoutBase;

/**
 * The bottom_sheet_attachments layout's binding under the name some screens use; its views are
 * those of RecyclerLayoutBase.
 */
public abstract class BottomSheetAttachmentsBinding extends RecyclerLayoutBase {

    protected BottomSheetAttachmentsBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clParent, RecyclerView recyclerView, TextViewFont tvTitle) {
        super(bindingComponent, root, localFieldCount, clParent, recyclerView, tvTitle);
    }
}
