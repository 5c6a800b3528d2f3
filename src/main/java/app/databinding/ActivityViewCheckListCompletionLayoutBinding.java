/*
 * Stores the checklist completion views a subclass passes in. Each pair of field names refers to
 * one object taken from one parameter, so hiding layoutOtp also hides otpLayout, and text typed
 * into etOtp is read back from otpInput. edtDownTimeHours, edtDownTimeMins, layoutFooter and
 * dividerView are the only fields with a single name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

import databinding.SignaturePadBinding;

/**
 * Base for the checklist completion form: problems identified and status texts, downtime hours
 * and minutes, comments, the OTP block with its resend button, and the signature include. Most
 * views stand under two names, the ones the two checklist screens use.
 */
public abstract class ActivityViewCheckListCompletionLayoutBinding extends ViewDataBinding
{

    /**
     * btnResend and resendOtpButton are one button, so a click listener set through either field
     * replaces one set through the other.
     */
    public final ButtonFont btnResend;
    public final ButtonFont resendOtpButton;
    public final LinearLayout downtimeFieldsLayout;
    /**
     * downtimeFieldsLayout and rowHiddenOnSubmit are the same LinearLayout, just as downtimeLabel
     * and sectionHiddenOnSubmit are the same label.
     */
    public final LinearLayout rowHiddenOnSubmit;
    public final ConstraintLayout layoutOtp;
    public final ConstraintLayout otpLayout;
    public final EditTextFont etComments;
    public final EditTextFont completedComments;
    public final EditTextFont edtDownTimeHours;
    public final EditTextFont edtDownTimeMins;
    public final EditTextFont etOtp;
    public final EditTextFont otpInput;
    /**
     * The signature pad is an included layout, held as its SignaturePadBinding under both names.
     */
    public final SignaturePadBinding layoutSignature;
    public final SignaturePadBinding signatureContainer;
    public final ConstraintLayout layoutFooter;
    public final TextViewFont downtimeLabel;
    public final TextViewFont sectionHiddenOnSubmit;
    public final TextViewFont tvVerifyOtp;
    public final TextViewFont otpTitle;
    public final TextViewFont tvProblemsIdentified;
    public final TextViewFont problemsIdentifiedText;
    public final TextViewFont tvTaskStatus;
    public final TextViewFont taskStatusText;
    public final View dividerView;

    /**
     * The argument order differs from the field order. Subclasses must pass views in exactly this
     * order or the fields receive the wrong views.
     */
    protected ActivityViewCheckListCompletionLayoutBinding(Object obj, View view, int i, ButtonFont actionButton, LinearLayout rowLayout, ConstraintLayout fieldsLayout, EditTextFont firstEdit, EditTextFont secondEdit, EditTextFont thirdEdit,
            EditTextFont fourthEdit, SignaturePadBinding headerBinding, ConstraintLayout footerLayout, TextViewFont firstLabel, TextViewFont extraLabelFirst, TextViewFont extraLabelSecond, TextViewFont secondLabel, TextViewFont thirdLabel, TextViewFont fourthLabel,
            View divider)
    {
        super(obj, view, i);
        btnResend = actionButton;
        resendOtpButton = actionButton;
        downtimeFieldsLayout = rowLayout;
        rowHiddenOnSubmit = rowLayout;
        layoutOtp = fieldsLayout;
        otpLayout = fieldsLayout;
        // The first edit box becomes both etComments and completedComments. The second and third
        // become only the downtime hours and minutes fields, in that order, so swapping them in a
        // subclass swaps hours and minutes.
        etComments = firstEdit;
        completedComments = firstEdit;
        edtDownTimeHours = secondEdit;
        edtDownTimeMins = thirdEdit;
        etOtp = fourthEdit;
        otpInput = fourthEdit;
        layoutSignature = headerBinding;
        signatureContainer = headerBinding;
        layoutFooter = footerLayout;
        // firstLabel goes to the downtime label. secondLabel, thirdLabel and fourthLabel then go
        // to the OTP title, problems identified and task status, in that order.
        downtimeLabel = firstLabel;
        sectionHiddenOnSubmit = firstLabel;
        tvVerifyOtp = secondLabel;
        otpTitle = secondLabel;
        tvProblemsIdentified = thirdLabel;
        problemsIdentifiedText = thirdLabel;
        tvTaskStatus = fourthLabel;
        taskStatusText = fourthLabel;
        dividerView = divider;
    }
}
