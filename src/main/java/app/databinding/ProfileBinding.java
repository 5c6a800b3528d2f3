/*
 * Abstract base that gives one set of passed views many field names at once: a profile screen's
 * names plus two sets of names for visitor details. The constructor stores most arguments in
 * several fields, so different screens can read the same TextViewFont under the name they expect.
 * A change made through one name shows through all the others. Every field is final and set only
 * in the constructor, from views that subclasses supply positionally.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class ProfileBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CircleImageView avatarImage;
    public final TextViewFont nameText;
    public final TextViewFont emailText;
    public final TextViewFont phoneText;
    public final TextViewFont roleText;
    public final TextViewFont addressText;
    public final TextViewFont cityText;
    public final TextViewFont countryText;
    public final TextViewFont zipText;
    public final TextViewFont tvPhoneno;
    public final TextViewFont tvCountry;
    public final TextViewFont tvCity;
    public final TextViewFont tvState;
    public final TextViewFont tvEmail;
    public final TextViewFont tvAddress;
    // The visitor screens' names for the views of the visitor details layout (VisitorDetailsBinding,
    // the one subclass), by the ids its slots map: request id, status, photo, "to meet" label, the
    // host's block, name and designation, purpose, date and time with their labels.
    public final TextViewFont detailsText, requestIdText, statusText, usernameText, mobileText, toMeetLabel;
    public final TextViewFont hostName, hostNameText, hostDesignation, hostDesignationText, purposeText;
    public final TextViewFont dateLabel, meetingDateText, timeLabel, timeText;
    public final CircleImageView photoImage;
    public final ConstraintLayout hostContainer, hostHeaderView;
    public final View hostDesignationView;
    // The same views as VMApproveDetailsActivity names them.
    public final TextViewFont tvStatus, tvRequestId, tvVisitorName, tvMobile, tvToMeetLabel, tvHostName, tvHostDesignation;
    public final TextViewFont tvPurpose, tvDateLabel, tvTimeLabel, tvMeetingDate, tvMeetingTime;
    public final CircleImageView imgPhoto;
    public final ConstraintLayout layoutExtraInfo;

    /**
     * Parameters are positional and mostly share one type, so a subclass passing views out of
     * order still compiles but rewires every alias built from them.
     */
    protected ProfileBinding(Object bindingComponent, View view,
            int localFieldCount, ConstraintLayout contentContainer,
            ConstraintLayout phoneContainer, ConstraintLayout nameContainer,
            ConstraintLayout imagePropicContainer, ConstraintLayout parentLayout,
            CircleImageView popupEditRename, CircleImageView avatarPhoto,
            ImageView imageClose, ImageView backBtn,
            TextViewFont userName, TextViewFont userEmail,
            TextViewFont userMobile, TextViewFont tvProfile,
            TextViewFont address, TextViewFont city,
            TextViewFont state, TextViewFont zip,
            TextViewFont tvPhoneno, TextViewFont tvCountry,
            TextViewFont tvCity, TextViewFont tvState,
            TextViewFont tvEmail, TextViewFont tvAddress,
            ConstraintLayout extraInfoContainer) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = parentLayout;
        // avatarPhoto is stored three times, as avatarImage, photoImage and imgPhoto.
        this.avatarImage = avatarPhoto;
        this.roleText = tvProfile;
        this.addressText = address;
        this.cityText = city;
        this.countryText = state;
        this.zipText = zip;
        this.tvPhoneno = tvPhoneno;
        this.tvCountry = tvCountry;
        this.tvCity = tvCity;
        this.tvState = tvState;
        // tvEmail is the visitor's e-mail (txt_visitor_email, passed as tvCity), as the screens write it.
        this.tvEmail = tvCity;
        this.tvAddress = tvAddress;
        // txt_visitor_id, txt_visitor_status, txt_visitor_name, txt_visitor_email,
        // txt_visitor_contact_no, txt_to_meet, img_visitor, cl_contact_person,
        // txt_contact_person_name, txt_contact_email (the host's designation), txt_contact_person_no,
        // txt_purpose_of_visit, txt_label_date, txt_date, txt_label_time, txt_time.
        this.detailsText = this.requestIdText = tvState;
        this.statusText = tvAddress;
        // Unqualified tvEmail here is the parameter, which shadows the field, so nameText,
        // usernameText and tvVisitorName get the tvEmail argument while the tvEmail field holds
        // the tvCity argument.
        this.usernameText = this.nameText = tvEmail;
        this.emailText = tvCity;
        this.mobileText = this.phoneText = tvCountry;
        this.toMeetLabel = tvPhoneno;
        this.photoImage = avatarPhoto;
        // contentContainer serves as both hostContainer and hostHeaderView.
        this.hostContainer = this.hostHeaderView = contentContainer;
        this.hostName = this.hostNameText = userEmail;
        this.hostDesignation = this.hostDesignationText = userName;
        // hostDesignationView is typed View but receives the userMobile TextViewFont.
        this.hostDesignationView = userMobile;
        this.purposeText = state;
        this.dateLabel = address;
        this.meetingDateText = tvProfile;
        this.timeLabel = city;
        this.timeText = zip;
        // The tv-prefixed visitor fields repeat the assignments above from the same arguments, so
        // each equals its counterpart; for example tvStatus and statusText both hold the tvAddress
        // argument.
        this.tvStatus = tvAddress;
        this.tvRequestId = tvState;
        this.tvVisitorName = tvEmail;
        this.tvMobile = tvCountry;
        this.tvToMeetLabel = tvPhoneno;
        this.tvHostName = userEmail;
        this.tvHostDesignation = userName;
        this.tvPurpose = state;
        this.tvDateLabel = address;
        this.tvTimeLabel = city;
        this.tvMeetingDate = tvProfile;
        this.tvMeetingTime = zip;
        this.imgPhoto = avatarPhoto;
        // The host block's own extra part (cl_contact_extra_info), not the block itself.
        this.layoutExtraInfo = extraInfoContainer;
    }

}
