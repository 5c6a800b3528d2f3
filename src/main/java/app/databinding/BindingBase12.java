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
public abstract class BindingBase12 extends ViewDataBinding {

    public final ConstraintLayout layoutBottom;
    public final ButtonFont resendButton;
    public final ButtonFont buttonOne;
    public final ConstraintLayout clAttachments;
    public final LinearLayout clDowntime;
    public final LinearLayout clMonitoringTime;
    public final ConstraintLayout clVerifyOtp;
    public final EditTextFont completionNotes;
    public final EditTextFont edtDownTimeHours;
    public final EditTextFont edtDownTimeMins;
    public final EditTextFont trialPeriodInput;
    public final EditTextFont otpInput;
    public final FiveTextBase includedHeader;
    public final SignatureBinding signatureSection;
    public final TextViewFont labelCompletionNotes;
    public final TextViewFont labelTicketMonitor;
    public final RecyclerView attachmentsRecycler;
    public final RecyclerView rvDoc;
    public final MaterialSpinner trialDurationSpinner;
    public final View toolBar;
    public final TextViewFont tvAttachment;
    public final TextViewFont tvDowntime;
    public final TextViewFont tvDowntimeHours;
    public final TextViewFont tvDowntimeMins;
    public final TextViewFont tvVerifyOtp;

    protected BindingBase12(Object bindingComponent, View root, int localFieldCount,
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
        super(bindingComponent, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.resendButton = resendButton;
        this.buttonOne = buttonOne;
        this.clAttachments = clAttachments;
        this.clDowntime = clDowntime;
        this.clMonitoringTime = clMonitoringTime;
        this.clVerifyOtp = clVerifyOtp;
        this.completionNotes = completionNotes;
        this.edtDownTimeHours = edtDownTimeHours;
        this.edtDownTimeMins = edtDownTimeMins;
        this.trialPeriodInput = trialPeriodInput;
        this.otpInput = otpInput;
        this.includedHeader = includedHeader;
        this.signatureSection = signatureSection;
        this.labelCompletionNotes = labelCompletionNotes;
        this.labelTicketMonitor = labelTicketMonitor;
        this.attachmentsRecycler = attachmentsRecycler;
        this.rvDoc = rvDoc;
        this.trialDurationSpinner = trialDurationSpinner;
        this.toolBar = toolBar;
        this.tvAttachment = tvAttachment;
        this.tvDowntime = tvDowntime;
        this.tvDowntimeHours = tvDowntimeHours;
        this.tvDowntimeMins = tvDowntimeMins;
        this.tvVerifyOtp = tvVerifyOtp;
    }
}
