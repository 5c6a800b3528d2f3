/*
 * Abstract data-binding base shared by question screens. A concrete subclass passes in the views
 * it located. After ViewDataBinding takes the binding component, root and local field count, the
 * constructor keeps these as public final fields: the top and bottom containers, the included
 * asset heading binding, the bottom bar, the options recycler view, the toolbar, the question and
 * type texts and the two issue-status labels.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuestionLayoutBinding extends ViewDataBinding {
    public final android.widget.LinearLayout containerBottom;
    public final android.widget.LinearLayout containerTop;
    /**
     * Arguments are positional and many share a type; QuestionFragmentBinding depends on this
     * exact order when casting its binding slots.
     */
    protected QuestionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
                          , android.widget.LinearLayout containerTop, android.widget.LinearLayout containerBottom, TextViewsBinding assetHeading
                          , android.widget.LinearLayout llBottom, android.widget.LinearLayout navBtnContainer
                          , android.widget.RelativeLayout qstnContainer, android.widget.LinearLayout qstnHeaderContainer
                          , android.widget.ImageView qstnIndexDots, androidx.recyclerview.widget.RecyclerView recyclerOptions
                          , android.view.View toolBar, com.symera.telranex.utils.views.TextViewFont tvNext
                          , com.symera.telranex.utils.views.TextViewFont tvPrevious, android.widget.TextView txtDefectType
                          , com.symera.telranex.utils.views.TextViewFont txtIssueFixed, com.symera.telranex.utils.views.TextViewFont txtIssueStillExist
                          , android.widget.TextView txtQuestion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.assetHeading = assetHeading;
        this.llBottom = llBottom;
        this.recyclerOptions = recyclerOptions;
        this.toolBar = toolBar;
        // txtQuestion is exposed as questionText and txtDefectType as questionType.
        this.questionText = txtQuestion;
        this.questionType = txtDefectType;
        this.issueFixed = txtIssueFixed;
        this.issueStillExist = txtIssueStillExist;
    }

    public final TextViewsBinding assetHeading;

    public final android.widget.LinearLayout llBottom;

    public final androidx.recyclerview.widget.RecyclerView recyclerOptions;

    public final android.view.View toolBar;

    public final android.widget.TextView questionType;

    public final com.symera.telranex.utils.views.TextViewFont issueFixed;

    public final com.symera.telranex.utils.views.TextViewFont issueStillExist;

    public final android.widget.TextView questionText;

}
