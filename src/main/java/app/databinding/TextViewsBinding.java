/*
 * Abstract base holding three text views, first, second and third. It also exposes each of them
 * again under the additional field names its callers use. The constructor stores the three views
 * and then points every alias at one of them. No new views are created, and the class binds
 * nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /** The model, serial and warranty texts under the other names their callers use. */
    public final TextView txtModel;
    public final TextView txtModelName;
    public final TextView listContent;
    public final TextView txtSerial;
    public final TextView txtSerialName;
    /**
     * Another reference to secondText, typed as TextView like the rest.
     */
    public final TextView divider;
    public final TextView txtWarranty;

    //Cons
    protected TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        // The aliases below share the same view objects. Setting text through txtModel therefore
        // also changes firstText, txtModelName and listContent. Any of the three may be null if a
        // subclass passes null.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.txtModel = firstText;
        this.txtModelName = firstText;
        this.listContent = firstText;
        this.txtSerial = secondText;
        this.txtSerialName = secondText;
        this.divider = secondText;
        // thirdText has just one alias. firstText and secondText have three each.
        this.txtWarranty = thirdText;
    }
}
