/*
 * Stores, as public final fields, the views that a concrete binding passes to the protected
 * constructor after it inflates the installation completion layout. The superclass constructor
 * runs first. Each argument is then copied into one field by position, so callers reach the
 * downtime, trial, OTP, attachment and signature views through these fields without looking them
 * up by id. Because the fields are final, they cannot be reassigned after construction, and
 * nothing here binds data or changes a view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the views of the installation ticket completion screen (tech_ticket_fixed_installation_layout),
 * supplied by a subclass: downtime, monitoring time and notes fields, attachments, the OTP check, the
 * signature include and the bottom buttons. Field names follow the screen that uses them.
 */
public abstract class TechTicketFixedInstallationLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout layoutBottom;
    public final ButtonFont buttonOne;
    public final ButtonFont buttonTwo;
    public final ConstraintLayout layoutRoot;
    public final LinearLayout linearSecond;
    public final LinearLayout linearFirst;
    public final ConstraintLayout clVerifyOtp;
    public final EditTextFont completionNotes;
    public final EditTextFont edtDownTimeHours;
    public final EditTextFont edtDownTimeMins;
    public final EditTextFont trialPeriodInput;
    public final EditTextFont otpInput;
    /**
     * Typed as FiveTextBase, the same type the comments screen casts its included header slot to.
     * It is filled from the includedHeader argument.
     */
    public final FiveTextBase ticketInfo;
    public final SignatureBinding signatureSection;
    public final TextViewFont labelCompletionNotes;
    public final TextViewFont trialDurationLabel;
    /**
     * Two RecyclerView fields sit side by side: attachmentsRecycler takes the attachmentsRecycler
     * argument and installationDocsRecycler takes rvDoc.
     */
    public final RecyclerView attachmentsRecycler;
    public final RecyclerView installationDocsRecycler;
    public final MaterialSpinner trialDurationSpinner;
    /**
     * Declared as a plain View, so toolbar-specific methods need a cast at the call site.
     */
    public final View toolBar;
    public final TextViewFont attachmentsMaxLabel;
    public final TextViewFont trialNote;
    public final TextViewFont tvDowntimeHours;
    public final TextViewFont tvDowntimeMins;
    public final TextViewFont verifyOtpLabel;

    /**
     * Arguments are matched by position only. Four EditTextFont parameters and the last five
     * TextViewFont parameters are adjacent with the same type, so a subclass that passes two of
     * them in the wrong order still compiles and runs, with each view stored in the other's field.
     */
    protected TechTicketFixedInstallationLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout layoutBottom,
            ButtonFont resendButton,
            ButtonFont buttonOne,
            ConstraintLayout clAttachments,
            LinearLayout clDowntime,
            LinearLayout clMonitoringTime,
            ConstraintLayout clVerifyOtp,
            EditTextFont completionNotes,
            EditTextFont edtDownTimeHours,
            EditTextFont edtDownTimeMins,
            EditTextFont trialPeriodInput,
            EditTextFont otpInput,
            FiveTextBase includedHeader,
            SignatureBinding signatureSection,
            TextViewFont labelCompletionNotes,
            TextViewFont labelTicketMonitor,
            RecyclerView attachmentsRecycler,
            RecyclerView rvDoc,
            MaterialSpinner trialDurationSpinner,
            View toolBar,
            TextViewFont tvAttachment,
            TextViewFont tvDowntime,
            TextViewFont tvDowntimeHours,
            TextViewFont tvDowntimeMins,
            TextViewFont tvVerifyOtp) {
        // Java requires this call to come first. localFieldCount is handed to ViewDataBinding
        // unchanged as the number of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        // The resendButton argument goes into buttonOne and the buttonOne argument goes into
        // buttonTwo, so here field names and parameter names are shifted by one.
        this.buttonOne = resendButton;
        this.buttonTwo = buttonOne;
        // clAttachments, clDowntime and clMonitoringTime are stored as layoutRoot, linearSecond
        // and linearFirst. Code that reads these fields gets the views passed under those
        // parameter names.
        this.layoutRoot = clAttachments;
        this.linearSecond = clDowntime;
        this.linearFirst = clMonitoringTime;
        this.clVerifyOtp = clVerifyOtp;
        this.completionNotes = completionNotes;
        this.edtDownTimeHours = edtDownTimeHours;
        this.edtDownTimeMins = edtDownTimeMins;
        this.trialPeriodInput = trialPeriodInput;
        this.otpInput = otpInput;
        this.ticketInfo = includedHeader;
        this.signatureSection = signatureSection;
        this.labelCompletionNotes = labelCompletionNotes;
        // labelTicketMonitor is exposed as trialDurationLabel.
        this.trialDurationLabel = labelTicketMonitor;
        this.attachmentsRecycler = attachmentsRecycler;
        this.installationDocsRecycler = rvDoc;
        this.trialDurationSpinner = trialDurationSpinner;
        this.toolBar = toolBar;
        // tvAttachment becomes attachmentsMaxLabel and the next argument, tvDowntime, becomes
        // trialNote.
        this.attachmentsMaxLabel = tvAttachment;
        this.trialNote = tvDowntime;
        this.tvDowntimeHours = tvDowntimeHours;
        this.tvDowntimeMins = tvDowntimeMins;
        this.verifyOtpLabel = tvVerifyOtp;
    }
}
