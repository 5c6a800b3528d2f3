/*
 * Abstract binding base for the splash screen. It keeps the version text, the app and company
 * logos, the powered-by layout and two welcome texts as final fields with descriptive names.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBindingBase extends ViewDataBinding {

    protected SplashBindingBase(Object bindingComponent, View root, int localFieldCount, com.symera.telranex.utils.views.TextViewFont appVersion, android.widget.ImageView ivAppLogo, android.widget.ImageView ivCompanyLogo, android.widget.LinearLayout llPoweredBy, com.symera.telranex.utils.views.TextViewFont txtMaintanaceServices, com.symera.telranex.utils.views.TextViewFont txtWelcome) {
        super(bindingComponent, root, localFieldCount);
        // Renames follow parameter order, so a subclass must pass the views in this exact
        // sequence. For example, txtMaintanaceServices is stored as maintenanceServicesText and
        // llPoweredBy as poweredByLayout.
        this.appVersionText = appVersion;
        this.appLogoImage = ivAppLogo;
        this.companyLogoImage = ivCompanyLogo;
        this.poweredByLayout = llPoweredBy;
        this.maintenanceServicesText = txtMaintanaceServices;
        this.welcomeText = txtWelcome;
    }

    public final com.symera.telranex.utils.views.TextViewFont appVersionText;
    public final android.widget.ImageView appLogoImage;
    public final android.widget.ImageView companyLogoImage;
    public final android.widget.LinearLayout poweredByLayout;
    public final com.symera.telranex.utils.views.TextViewFont maintenanceServicesText;
    public final com.symera.telranex.utils.views.TextViewFont welcomeText;
}
