/*
 * Keeps the nine views of a technician solution row as final fields: four text inputs, four
 * TextInputLayout views and the engineer name label. A subclass looks the views up and passes them
 * once. This class neither reads nor writes their contents.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the problem, solution, root cause and completion notes fields of a technician solution row
 * (technician_solution_list_item), supplied by a subclass.
 */
public abstract class ProblemFormBindingBase extends ViewDataBinding {

    public final TextInputEditText etCompletionNotes;
    public final TextInputEditText etProblem;
    public final TextInputEditText etRootCause;
    public final TextInputEditText etSolution;
    public final TextInputLayout tilCompletionNotes;
    public final TextInputLayout tilProblem;
    public final TextInputLayout tilRootCause;
    public final TextInputLayout tilSolution;
    public final TextViewFont tvEngineerName;

    /**
     * The four edit texts come first and the four layouts follow, each group in the order
     * completion notes, problem, root cause, solution. Same-typed arguments passed out of order
     * still compile but pair a field with the wrong box.
     */
    protected ProblemFormBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextInputEditText etCompletionNotes,
            TextInputEditText etProblem,
            TextInputEditText etRootCause,
            TextInputEditText etSolution,
            TextInputLayout tilCompletionNotes,
            TextInputLayout tilProblem,
            TextInputLayout tilRootCause,
            TextInputLayout tilSolution,
            TextViewFont tvEngineerName) {
        super(bindingComponent, root, localFieldCount);
        this.etCompletionNotes = etCompletionNotes;
        this.etProblem = etProblem;
        this.etRootCause = etRootCause;
        this.etSolution = etSolution;
        this.tilCompletionNotes = tilCompletionNotes;
        this.tilProblem = tilProblem;
        this.tilRootCause = tilRootCause;
        this.tilSolution = tilSolution;
        this.tvEngineerName = tvEngineerName;
    }
}
