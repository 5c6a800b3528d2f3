/*
 * Holds a ticket list row's views for subclasses in public final fields: two images, two panels,
 * twelve text views and two dividers. The constructor takes the layout's views in a fixed order
 * and copies a selection of them into fields whose names differ from the parameter names. Callers
 * then read the views straight from the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Field names differ from the constructor's parameter names, so check the assignments before
 * reordering arguments.
 */
public abstract class SeTicketListItemBinding extends ViewDataBinding {
  public final View topDivider;

  /**
   * avatarImage and badgeImage are both AppCompatImageView, so swapping profileImage and
   * profileBadge at the call site compiles without error.
   */
  public final AppCompatImageView avatarImage;

  public final AppCompatImageView badgeImage;

  public final ConstraintLayout firstPanel;

  public final ConstraintLayout secondPanel;

  /**
   * The twelve text fields appear in the same order as their user parameters, from name through
   * extra.
   */
  public final TextViewFont nameText;

  public final TextViewFont roleText;

  public final TextViewFont emailText;

  public final TextViewFont phoneText;

  public final TextViewFont addressText;

  public final TextViewFont zipText;

  public final TextViewFont countryText;

  public final TextViewFont stateText;

  public final TextViewFont cityText;

  public final TextViewFont companyText;

  public final TextViewFont departmentText;

  public final TextViewFont extraText;

  public final View bottomDivider;

  /**
   * topDivider takes divider and avatarImage takes profileImage. badgeImage takes profileBadge.
   * firstPanel takes profileSection, not leftPanel, and secondPanel takes rightPanel.
   */
  protected SeTicketListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuHolder, View divider, ImageView clockIcon,
      AppCompatImageView profileImage, AppCompatImageView profileBadge,
      ConstraintLayout leftPanel, ConstraintLayout profileSection,
      ConstraintLayout rightPanel, RelativeLayout badgeContainer,
      RelativeLayout addressContainer, TextViewFont userName, TextViewFont userRole,
      TextViewFont userEmail, TextViewFont userPhone, TextViewFont userTitle,
      TextViewFont userAddress, TextViewFont userZip, TextViewFont userCountry,
      TextViewFont userState, TextViewFont userCity, TextViewFont userCompany,
      TextViewFont userDepartment, TextViewFont userExtra, View actionDivider) {
    // super runs before any field is assigned, so the base class sees none of these views during
    // its own construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = divider;
    this.avatarImage = profileImage;
    this.badgeImage = profileBadge;
    this.firstPanel = profileSection;
    this.secondPanel = rightPanel;
    // Each text field takes the user parameter with the same suffix, for example userZip to
    // zipText. bottomDivider takes actionDivider.
    this.nameText = userName;
    this.roleText = userRole;
    this.emailText = userEmail;
    this.phoneText = userPhone;
    // userTitle sits between userPhone and userAddress in the parameter list, and there is no
    // titleText field, so addressText takes the argument that comes after it.
    this.addressText = userAddress;
    this.zipText = userZip;
    this.countryText = userCountry;
    this.stateText = userState;
    this.cityText = userCity;
    this.companyText = userCompany;
    this.departmentText = userDepartment;
    this.extraText = userExtra;
    this.bottomDivider = actionDivider;
  }
}
