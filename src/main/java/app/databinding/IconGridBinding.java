package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Abstract binding for a row of icon and text actions. Every field is final and non-null, so a
 * subclass must resolve each view before calling this constructor.
 */
public abstract class IconGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final AppCompatImageView assignIcon;

  @NonNull
  public final AppCompatImageView ivAssign;

  @NonNull
  public final AppCompatImageView ivComments;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout morebuttonLayout;

  @NonNull
  public final TextViewFont tvAssignTo;

  @NonNull
  public final TextViewFont tvAssignType;

  @NonNull
  public final TextViewFont tvAssign_one;

  @NonNull
  public final TextViewFont tvAssign_two;

  @NonNull
  public final TextViewFont tvComments;

  @NonNull
  public final TextViewFont tvEmail;

  @NonNull
  public final TextViewFont tvMore;

  @NonNull
  public final TextViewFont tvRting;

  @NonNull
  public final TextViewFont tvRtingMsg;

  @NonNull
  public final TextViewFont tvScheduleAllocation;

  @NonNull
  public final View tvSep;

  /**
   * Arguments are matched by position, not name. Many are TextViewFont or AppCompatImageView, so
   * reordering them compiles but binds text or icons to the wrong view.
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
    this.actionImage = actionImage;
    this.assignIcon = assignIcon;
    this.ivAssign = ivAssign;
    this.ivComments = ivComments;
    this.ivEmail = ivEmail;
    this.ivMore = ivMore;
    this.mainContainer = mainContainer;
    this.morebuttonLayout = morebuttonLayout;
    this.tvAssignTo = tvAssignTo;
    this.tvAssignType = tvAssignType;
    // The underscore fields take the camel-case parameters: tvAssign_one from tvAssignOne,
    // tvAssign_two from tvAssignTwo.
    this.tvAssign_one = tvAssignOne;
    this.tvAssign_two = tvAssignTwo;
    this.tvComments = tvComments;
    this.tvEmail = tvEmail;
    this.tvMore = tvMore;
    this.tvRting = tvRting;
    this.tvRtingMsg = tvRtingMsg;
    this.tvScheduleAllocation = tvScheduleAllocation;
    this.tvSep = tvSep;
  }
}
