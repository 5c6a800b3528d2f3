package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

import app.databinding.SingleTextBinding;
import app.databinding.TitleValueBinding;

/**
 * Abstract holder for the ticket general details screen's view references (ticket_general_details). A subclass maps the inflated
 * layout and passes each view into the constructor; this class only stores them.
 */
public abstract class TicketGeneralDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The row fields hold nested bindings rather than views, so a row's own views are reached
   * through that binding.
   */
  @NonNull
  public final TitleValueBinding statusRow;

  @NonNull
  public final TitleValueBinding dateRow;

  @NonNull
  public final TitleValueBinding assetRow;

  @NonNull
  public final TitleValueBinding ownerRow;

  @NonNull
  public final TitleValueBinding locationRow;

  @NonNull
  public final TitleValueBinding modelRow;

  @NonNull
  public final TitleValueBinding serialRow;

  /**
   * These three use a different nested binding type from the title and value rows. Swapping a
   * field between the two groups changes which views a caller can reach.
   */
  @NonNull
  public final SingleTextBinding remarksText;

  @NonNull
  public final SingleTextBinding noteRow;

  @NonNull
  public final SingleTextBinding attachmentRow;

  @NonNull
  public final TitleValueBinding costRow;

  @NonNull
  public final TitleValueBinding vendorRow;

  @NonNull
  public final TitleValueBinding categoryRow;

  @NonNull
  public final TitleValueBinding warrantyRow;

  @NonNull
  public final TitleValueBinding purchaseRow;

  @NonNull
  public final TitleValueBinding lifeRow;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final ButtonFont actionButton;

  @NonNull
  public final TextViewFont labelText;

  @NonNull
  public final TextViewFont idText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final TextViewFont detailText;

  @NonNull
  public final TextViewFont noteText;

  @NonNull
  public final TextViewFont dateText;

  @NonNull
  public final TextViewFont amountText;

  @NonNull
  public final TextViewFont codeText;

  protected TicketGeneralDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout secondConstraintLayout, ConstraintLayout footerLayout,
      ConstraintLayout fourthConstraintLayout, ConstraintLayout fifthConstraintLayout, TitleValueBinding statusRow,
      TitleValueBinding dateRow, TitleValueBinding assetRow, TitleValueBinding ownerRow,
      TitleValueBinding locationRow, TitleValueBinding modelRow, TitleValueBinding serialRow,
      SingleTextBinding remarksText, SingleTextBinding noteRow, SingleTextBinding attachmentRow,
      TitleValueBinding costRow, TitleValueBinding vendorRow, TitleValueBinding categoryRow,
      TitleValueBinding warrantyRow, TitleValueBinding purchaseRow, TitleValueBinding lifeRow,
      ImageView photoView, ImageView editIcon, ImageView deleteIcon, ImageView shareIcon,
      ImageView statusIcon, ImageView thumbnailIcon, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout, LinearLayout fifthLinearLayout, TextViewFont firstTextView,
      TextViewFont secondTextView, TextViewFont thirdTextView, TextViewFont fourthTextView, TextViewFont fifthTextView,
      TextViewFont titleText, ButtonFont actionButton, TextViewFont labelText, TextViewFont idText,
      TextViewFont subtitleText, TextViewFont detailText, TextViewFont noteText, TextViewFont dateText,
      TextViewFont amountText, TextViewFont codeText) {
    // _localFieldCount tells the base class how many observable slots it tracks for change events.
    // The concrete bindings pass 0 when nothing is observed and one per included layout otherwise.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain copies of the references passed in; no view is looked up or created here.
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.statusRow = statusRow;
    this.dateRow = dateRow;
    this.assetRow = assetRow;
    this.ownerRow = ownerRow;
    this.locationRow = locationRow;
    this.modelRow = modelRow;
    this.serialRow = serialRow;
    this.remarksText = remarksText;
    this.noteRow = noteRow;
    this.attachmentRow = attachmentRow;
    this.costRow = costRow;
    this.vendorRow = vendorRow;
    this.categoryRow = categoryRow;
    this.warrantyRow = warrantyRow;
    this.purchaseRow = purchaseRow;
    this.lifeRow = lifeRow;
    this.photoView = photoView;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.shareIcon = shareIcon;
    this.statusIcon = statusIcon;
    this.thumbnailIcon = thumbnailIcon;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.idText = idText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.codeText = codeText;
  }
}
