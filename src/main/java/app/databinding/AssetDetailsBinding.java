/*
 * Holds the views of an asset card as final public fields that a subclass sets once through the
 * protected constructor. It keeps no state and binds no data, so callers write to the views
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes an asset list header card: the asset image and texts, the expand arrow and the list of
 * serial numbers it opens.
 */
public abstract class AssetDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CircleImageView imgAsset;

    @NonNull
    public final ImageView imgArrow;

    /**
     * No adapter or layout manager is set here, so the caller must attach them before any rows
     * appear.
     */
    @NonNull
    public final RecyclerView rvSerialNumbers;

    @NonNull
    public final TextViewFont txtSerialCount;

    @NonNull
    public final TextViewFont txtEquipmentName;

    @NonNull
    public final TextViewFont txtCategory;

    @NonNull
    public final TextViewFont txtManufacture;

    @NonNull
    public final TextViewFont txtAssetType;

    @NonNull
    public final TextViewFont txtModel;

    /**
     * Arguments arrive under their layout names, which differ from the field names: ivIndicator
     * becomes imgArrow, txtAssetCount becomes txtSerialCount and txtMeasuringEquipment becomes
     * txtAssetType. Six TextViewFont parameters share a type, so a caller that swaps two of them
     * still compiles.
     */
    protected AssetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clAssetDetails, CardView cvParent, CircleImageView equipImage
        , ImageView ivIndicator, RecyclerView rvSerialList, TextViewFont txtAssetCount
        , TextViewFont txtAssetName, TextViewFont txtCategory, TextViewFont txtManufacturer
        , TextViewFont txtMeasuringEquipment, TextViewFont txtModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = clAssetDetails;
        this.cardView = cvParent;
        this.imgAsset = equipImage;
        this.imgArrow = ivIndicator;
        this.rvSerialNumbers = rvSerialList;
        this.txtSerialCount = txtAssetCount;
        this.txtEquipmentName = txtAssetName;
        this.txtCategory = txtCategory;
        this.txtManufacture = txtManufacturer;
        this.txtAssetType = txtMeasuringEquipment;
        this.txtModel = txtModel;
    }
}
