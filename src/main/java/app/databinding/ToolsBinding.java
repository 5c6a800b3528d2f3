/*
 * An abstract binding base that takes eight views from a subclass constructor and keeps them as
 * public final fields, after passing the binding component, root view and local field count up to
 * ViewDataBinding. It holds no binding logic of its own, so callers read the views straight from
 * these fields once construction has finished.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.ButtonFont;

/**
 * Holds the tools step of a visitor appointment request (vm_appointment_request_tools): the tools
 * check box, the tool name and description fields, the add button and the tools list, supplied by a
 * subclass.
 */
public abstract class ToolsBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, so it holds whatever the subclass
     * passed; nothing checks for null.
     */
    public final ButtonFont btnToolsAdd;
    public final CheckBox showToolsCheckBox;
    public final ConstraintLayout toolsContainer;
    public final TextInputEditText toolDescInput;
    public final TextInputEditText toolNameInput;
    public final RecyclerView toolsRecyclerView;
    public final TextInputLayout toolDescLayout;
    public final TextInputLayout toolNameLayout;

    /**
     * Arguments are matched by position. The two TextInputEditText parameters share a type, as do
     * the two TextInputLayout ones, so a subclass that swaps either pair still compiles but binds
     * each name to the other view.
     */
    protected ToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonFont btnToolsAdd,
            CheckBox showToolsCheckBox,
            ConstraintLayout toolsContainer,
            TextInputEditText toolDescInput,
            TextInputEditText toolNameInput,
            RecyclerView toolsRecyclerView,
            TextInputLayout toolDescLayout,
            TextInputLayout toolNameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnToolsAdd = btnToolsAdd;
        this.showToolsCheckBox = showToolsCheckBox;
        this.toolsContainer = toolsContainer;
        this.toolDescInput = toolDescInput;
        this.toolNameInput = toolNameInput;
        this.toolsRecyclerView = toolsRecyclerView;
        this.toolDescLayout = toolDescLayout;
        this.toolNameLayout = toolNameLayout;
    }
}
