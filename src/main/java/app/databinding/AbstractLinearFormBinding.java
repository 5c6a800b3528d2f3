/*
 * Base binding for a form with one text input, a frame and two linear sections, storing the input
 * and both sections once in final fields from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearFormBinding extends ViewDataBinding {

    public final EditText edtInput;
    /** The same field as edtInput, under the name the search screen uses. */
    public final EditText edSearch;
    public final LinearLayout llFirst;
    public final LinearLayout llSecond;

    protected AbstractLinearFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clFormTypes,
            EditText  name,
            FrameLayout frameLayout,
            LinearLayout llFirst,
            LinearLayout llSecond) {
        super(bindingComponent, root, localFieldCount);

        this.edtInput = name;
        // Both fields get the same EditText, so text, listeners or visibility set through either
        // one show in the other.
        this.edSearch = name;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
    }
}
