/*
 * Abstract binding base for a row of action icons with captions inside a constraint container,
 * along with a button row and a separator. The subclass hands over the views in a fixed positional
 * order, and the constructor stores them under numbered icon and label field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class IconGridBinding extends ViewDataBinding {
  /**
   * This is the only icon typed as plain ImageView; iconTwo to iconSix are AppCompatImageView.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextViewFont labelOne;

  @NonNull
  public final TextViewFont labelTwo;

  @NonNull
  public final TextViewFont labelThree;

  @NonNull
  public final TextViewFont labelFour;

  @NonNull
  public final TextViewFont labelFive;

  @NonNull
  public final TextViewFont labelSix;

  @NonNull
  public final TextViewFont labelSeven;

  @NonNull
  public final TextViewFont labelEight;

  @NonNull
  public final TextViewFont labelNine;

  @NonNull
  public final TextViewFont labelTen;

  @NonNull
  public final View tvSep;

  /**
   * Icons map in argument order: iconOne comes from actionImage, and iconTwo to iconSix come from
   * assignIcon, ivAssign, ivComments, ivEmail and ivMore. container comes from mainContainer and
   * buttonRow from morebuttonLayout. labelOne to labelTen take tvAssignTo, tvAssignType,
   * tvAssignOne, tvAssignTwo, tvComments, tvEmail, tvMore, tvRting, tvRtingMsg and
   * tvScheduleAllocation in that order. Each label number therefore follows argument position, not
   * what the view shows.
   */
  protected IconGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionImage, AppCompatImageView assignIcon, AppCompatImageView ivAssign,
      AppCompatImageView ivComments, AppCompatImageView ivEmail, AppCompatImageView ivMore,
      LinearLayout llBtn, LinearLayout llBtn1, ConstraintLayout mainContainer,
      LinearLayout morebuttonLayout, TextViewFont tvAssignTo, TextViewFont tvAssignType,
      TextViewFont tvAssignOne, TextViewFont tvAssignTwo, TextViewFont tvComments,
      TextViewFont tvEmail, TextViewFont tvMore, TextViewFont tvRting, TextViewFont tvRtingMsg,
      TextViewFont tvScheduleAllocation, View tvSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = actionImage;
    this.iconTwo = assignIcon;
    this.iconThree = ivAssign;
    this.iconFour = ivComments;
    this.iconFive = ivEmail;
    this.iconSix = ivMore;
    this.container = mainContainer;
    this.buttonRow = morebuttonLayout;
    this.labelOne = tvAssignTo;
    this.labelTwo = tvAssignType;
    this.labelThree = tvAssignOne;
    this.labelFour = tvAssignTwo;
    this.labelFive = tvComments;
    this.labelSix = tvEmail;
    this.labelSeven = tvMore;
    this.labelEight = tvRting;
    this.labelNine = tvRtingMsg;
    this.labelTen = tvScheduleAllocation;
    this.tvSep = tvSep;
  }
}
