package app.databinding;

import databinding.ActivityRecyclerViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;

/**
 * Exposes an action button, its button container and an included binding. includedToolbar is an
 * ActivityRecyclerViewBinding, so its views are reached through that binding's fields.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnAssign;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ActivityRecyclerViewBinding includedToolbar;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContainer, ButtonFont btnAction, ConstraintLayout clButtons
        , ActivityRecyclerViewBinding includedToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAssign = btnAction;
        this.clParent = clButtons;
        this.includedToolbar = includedToolbar;
    }
}
