package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the splash views. A subclass supplies them from its bindings array.
 */
public abstract class SplashBindingBase extends ViewDataBinding {

    /**
     * Parameters are positional. The three TextViewFont and two ImageView parameters share types,
     * so a reordered call compiles but fills the wrong field. All fields are final and are set
     * only here.
     */
    protected SplashBindingBase(Object bindingComponent, View root, int localFieldCount, com.symera.telranex.utils.views.TextViewFont appVersion, android.widget.ImageView ivAppLogo, android.widget.ImageView ivCompanyLogo, android.widget.LinearLayout llPoweredBy, com.symera.telranex.utils.views.TextViewFont txtMaintanaceServices, com.symera.telranex.utils.views.TextViewFont txtWelcome) {
        super(bindingComponent, root, localFieldCount);
        this.appVersion = appVersion;
        this.ivCompanyLogo = ivCompanyLogo;
        this.llPoweredBy = llPoweredBy;
        this.txtMaintanaceServices = txtMaintanaceServices;
        this.txtWelcome = txtWelcome;
    }

    public final com.symera.telranex.utils.views.TextViewFont appVersion;
    public final android.widget.ImageView ivCompanyLogo;
    public final android.widget.LinearLayout llPoweredBy;
    public final com.symera.telranex.utils.views.TextViewFont txtMaintanaceServices;
    public final com.symera.telranex.utils.views.TextViewFont txtWelcome;
}
