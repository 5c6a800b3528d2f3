/*
 * Abstract binding base for the defect layout that keeps the toolbar view and the three value
 * texts for defect, root cause and solution; the three label texts are accepted and dropped. Each
 * kept field takes the parameter of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class DefectBaseBinding extends ViewDataBinding {

    public final View toolBar;
    public final TextViewFont defectText;
    public final TextViewFont rootCauseText;
    public final TextViewFont solutionText;

    // the label views are passed in but not kept
    protected DefectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View toolBar
        , TextViewFont defectText
        , TextViewFont labelDefect
        , TextViewFont labelRootCause
        , TextViewFont labelSolution
        , TextViewFont rootCauseText
        , TextViewFont solutionText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.toolBar = toolBar;
        this.defectText = defectText;
        this.rootCauseText = rootCauseText;
        this.solutionText = solutionText;
    }

}
