/*
 * Abstract binding base for a constraint layout holding two images and a font label. A subclass
 * such as ImageDateBinding passes the views, and they become final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /** The image under the name another caller uses. */
  public final ImageView rightImage;

  @NonNull
  public final TextViewFont label;

  /**
   * imageLeft is set from icClose, and both imageRight and rightImage are set from ivImage. The
   * two image fields therefore refer to one view object, and a change made through either affects
   * that same view.
   */
  protected ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView icClose, ImageView ivImage, TextViewFont txtDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = container;
    this.imageLeft = icClose;
    this.imageRight = ivImage;
    this.rightImage = ivImage;
    this.label = txtDate;
  }
}
