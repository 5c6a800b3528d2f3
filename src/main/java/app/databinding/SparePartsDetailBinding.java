/*
 * Abstract data-binding base for a spare-parts detail header. It forwards setup to ViewDataBinding
 * and stores an included RefreshListBinding, a circular avatar and two labels in public final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SparePartsDetailBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final RefreshListBinding includedInfo;
    @androidx.annotation.NonNull
    public final CircleImageView avatar;
    @androidx.annotation.NonNull
    public final TextViewFont nameText;
    @androidx.annotation.NonNull
    public final TextViewFont subtitleText;

    /**
     * nameText precedes subtitleText with the same type, so argument order alone decides which
     * label each field holds.
     */
    protected SparePartsDetailBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , RefreshListBinding includedInfo
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , com.symera.telranex.utils.views.TextViewFont nameText
        , com.symera.telranex.utils.views.TextViewFont subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includedInfo = includedInfo;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

}
