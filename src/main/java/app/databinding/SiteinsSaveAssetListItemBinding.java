package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the views of a site inspection asset row (siteins_save_asset_list_item): three
 * ConstraintLayout sections, the asset id field and its label, all supplied by a subclass.
 */
public abstract class SiteinsSaveAssetListItemBinding extends ViewDataBinding {

    public final ConstraintLayout topLayout;
    public final ConstraintLayout imgDeleteAssetId;
    public final ConstraintLayout tvQrSearch;
    public final EditTextFont edtAssetId;
    public final TextViewFont tvEnterOrScan;

    protected SiteinsSaveAssetListItemBinding(Object bindingComponent, View view,
            int localFieldCount, ConstraintLayout bottomNavContainer,
            ConstraintLayout locationContainer, ConstraintLayout barcodeLayout,
            EditTextFont commentsField, TextViewFont messageText) {
        super(bindingComponent, view, localFieldCount);
        // The three layouts are matched by position: the first argument goes to topLayout, the
        // second to imgDeleteAssetId and the third to tvQrSearch.
        this.topLayout = bottomNavContainer;
        this.imgDeleteAssetId = locationContainer;
        this.tvQrSearch = barcodeLayout;
        this.edtAssetId = commentsField;
        this.tvEnterOrScan = messageText;
    }

}
