/*
 * Abstract binding base for a row of five text views. Each view is exposed under its layout name
 * and also under several screen-specific alias fields that point at the same five objects. Every
 * alias is final and set once, so text set through any name shows on the shared view. For example,
 * tvLabelllss is reachable under seven names, so setting scheduleDate and then raisedDateText on
 * one binding leaves only the second value on screen.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FiveTextBase extends ViewDataBinding {

    protected FiveTextBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clLayout, androidx.constraintlayout.widget.ConstraintLayout clLayouts, com.symera.telranex.utils.views.TextViewFont tvLabel, com.symera.telranex.utils.views.TextViewFont tvLabells, com.symera.telranex.utils.views.TextViewFont tvLabelllss, com.symera.telranex.utils.views.TextViewFont tvLabelss, com.symera.telranex.utils.views.TextViewFont tvLabelsss) {
        super(bindingComponent, root, localFieldCount);
        this.tvLabel = tvLabel;
        this.tvLabells = tvLabells;
        this.tvLabelllss = tvLabelllss;
        this.tvLabelss = tvLabelss;
        this.tvLabelsss = tvLabelsss;
        // Aliases are assigned from the constructor parameters, not from each other, so the
        // pairing is fixed here. tvLabelsss backs five names, tvLabelss five, tvLabelllss seven,
        // and tvLabells and tvLabel three each.
        this.maintenanceName = tvLabelsss;
        this.referenceId = tvLabelss;
        this.scheduleDate = tvLabelllss;
        this.scheduleIdLabel = tvLabells;
        this.scheduleIdText = tvLabelss;
        this.scheduleDateLabel = tvLabel;
        this.scheduleDateText = tvLabelllss;
        // The ticket header names (SolutionBankActivity, TicketViewSelfDiagnosis) of the same five views.
        this.titleText = tvLabelsss;
        this.ticketIdLabel = tvLabells;
        this.ticketIdText = tvLabelss;
        this.raisedDateLabel = tvLabel;
        this.raisedDateText = tvLabelllss;
        this.titleView = tvLabelsss;
        this.ticketIdValue = tvLabelss;
        this.assignedDateValue = tvLabelllss;
        this.defectText = tvLabelsss; this.raisedDateValue = tvLabelllss; this.assignedDateText = tvLabelllss;
    }

    /**
     * These are the fields named after the layout; every other field in this class is one of these
     * five objects.
     */
    public final com.symera.telranex.utils.views.TextViewFont tvLabel;
    public final com.symera.telranex.utils.views.TextViewFont tvLabells;
    public final com.symera.telranex.utils.views.TextViewFont tvLabelllss;
    public final com.symera.telranex.utils.views.TextViewFont tvLabelss;
    public final com.symera.telranex.utils.views.TextViewFont tvLabelsss;
    /** The name, id and date texts under the names their callers use. */
    public final com.symera.telranex.utils.views.TextViewFont maintenanceName;
    public final com.symera.telranex.utils.views.TextViewFont referenceId;
    public final com.symera.telranex.utils.views.TextViewFont scheduleDate;
    /** The id and date labels and texts under the names the schedule comments screen uses. */
    public final com.symera.telranex.utils.views.TextViewFont scheduleIdLabel;
    public final com.symera.telranex.utils.views.TextViewFont scheduleIdText;
    public final com.symera.telranex.utils.views.TextViewFont scheduleDateLabel;
    public final com.symera.telranex.utils.views.TextViewFont scheduleDateText;
    /**
     * Further aliases: titleText and titleView are tvLabelsss, ticketIdText and ticketIdValue are
     * tvLabelss, and raisedDateText and assignedDateValue are tvLabelllss.
     */
    public final com.symera.telranex.utils.views.TextViewFont titleText, ticketIdLabel, ticketIdText, raisedDateLabel, raisedDateText,
            titleView, ticketIdValue, assignedDateValue;

    /** The ticket attend screens' names (TicketFixed/TicketInstallationFixed/TicketReqForSupport) of the title and date texts. */
    public final com.symera.telranex.utils.views.TextViewFont defectText, raisedDateValue, assignedDateText;
}
