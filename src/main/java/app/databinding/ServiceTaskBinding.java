/*
 * Base binding for a service task form. It exposes frequency, asset count and price edit fields,
 * an asset model spinner, a set of labels and a RecyclerView of service tasks as public final
 * fields. ServiceTaskBindingImpl passes twenty-two views after the three base arguments. Eighteen
 * are stored under their own names, and two of those are also stored under alias fields. Four
 * ConstraintLayouts are dropped.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ServiceTaskBinding extends ViewDataBinding {

    /**
     * Three of the seven ConstraintLayout arguments are kept. The first argument, clNoOfFreq, clSe
     * and clServicePrice have no field here, so they cannot be reached through this type.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clAssetModel;
    public final androidx.constraintlayout.widget.ConstraintLayout clNoOfAsset;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.symera.telranex.utils.views.EditTextFont edtNoOfAsset;
    public final com.symera.telranex.utils.views.EditTextFont edtNoOfFreq;
    public final com.symera.telranex.utils.views.EditTextFont edtServicePrice;
    public final androidx.recyclerview.widget.RecyclerView rvServiceTask;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerAssetModel;
    /** The price field and the model spinner under the names another caller uses. */
    public final com.symera.telranex.utils.views.EditTextFont edtServiceprice;
    /**
     * This field refers to the same spinner instance as spinnerAssetModel, because both are
     * assigned from one argument. A change made through either name is seen through the other.
     */
    public final androidx.appcompat.widget.AppCompatSpinner sprAssetmodel;
    public final com.symera.telranex.utils.views.TextViewFont tvAssetModel;
    /**
     * This field is filled from the slot that ServiceTaskBindingImpl maps for the
     * tv_assign_site_inspection id, so the field name and the id differ.
     */
    public final com.symera.telranex.utils.views.TextViewFont tvAssignRenbeVex;
    public final com.symera.telranex.utils.views.TextViewFont tvNoOfAsset;
    public final com.symera.telranex.utils.views.TextViewFont tvNoOfFreq;
    public final com.symera.telranex.utils.views.TextViewFont tvReassign;
    public final com.symera.telranex.utils.views.TextViewFont tvSeName;
    public final com.symera.telranex.utils.views.TextViewFont tvSeStatus;
    public final com.symera.telranex.utils.views.TextViewFont tvServiceName;
    public final com.symera.telranex.utils.views.TextViewFont tvServicePrice;
    public final com.symera.telranex.utils.views.TextViewFont tvView;
    /**
     * The argument order must match ServiceTaskBindingImpl's casts one for one. The labels all
     * share the TextViewFont type, so a misordered pair still compiles and simply points a field
     * at the wrong view.
     */
    protected ServiceTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl
        , androidx.constraintlayout.widget.ConstraintLayout clAssetModel
        , androidx.constraintlayout.widget.ConstraintLayout clNoOfAsset
        , androidx.constraintlayout.widget.ConstraintLayout clNoOfFreq
        , androidx.constraintlayout.widget.ConstraintLayout clSe
        , androidx.constraintlayout.widget.ConstraintLayout clServicePrice
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.symera.telranex.utils.views.EditTextFont edtNoOfAsset
        , com.symera.telranex.utils.views.EditTextFont edtNoOfFreq
        , com.symera.telranex.utils.views.EditTextFont edtServicePrice
        , androidx.recyclerview.widget.RecyclerView rvServiceTask
        , androidx.appcompat.widget.AppCompatSpinner spinnerAssetModel
        , com.symera.telranex.utils.views.TextViewFont tvAssetModel
        , com.symera.telranex.utils.views.TextViewFont tvAssignRenbeVex
        , com.symera.telranex.utils.views.TextViewFont tvNoOfAsset
        , com.symera.telranex.utils.views.TextViewFont tvNoOfFreq
        , com.symera.telranex.utils.views.TextViewFont tvReassign
        , com.symera.telranex.utils.views.TextViewFont tvSeName
        , com.symera.telranex.utils.views.TextViewFont tvSeStatus
        , com.symera.telranex.utils.views.TextViewFont tvServiceName
        , com.symera.telranex.utils.views.TextViewFont tvServicePrice
        , com.symera.telranex.utils.views.TextViewFont tvView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAssetModel = clAssetModel;
        this.clNoOfAsset = clNoOfAsset;
        // rootLayout receives slot 0, the root of the mapped tree. Its tag is cleared by the
        // subclass afterwards.
        this.rootLayout = rootLayout;
        this.edtNoOfAsset = edtNoOfAsset;
        this.edtNoOfFreq = edtNoOfFreq;
        this.edtServicePrice = edtServicePrice;
        this.rvServiceTask = rvServiceTask;
        this.spinnerAssetModel = spinnerAssetModel;
        // The two alias fields take the same arguments as edtServicePrice and spinnerAssetModel.
        // Each pair refers to one view object, not to a copy.
        this.edtServiceprice = edtServicePrice;
        this.sprAssetmodel = spinnerAssetModel;
        this.tvAssetModel = tvAssetModel;
        this.tvAssignRenbeVex = tvAssignRenbeVex;
        this.tvNoOfAsset = tvNoOfAsset;
        this.tvNoOfFreq = tvNoOfFreq;
        this.tvReassign = tvReassign;
        this.tvSeName = tvSeName;
        this.tvSeStatus = tvSeStatus;
        this.tvServiceName = tvServiceName;
        this.tvServicePrice = tvServicePrice;
        this.tvView = tvView;
    }

}
