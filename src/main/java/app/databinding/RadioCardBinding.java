/*
 * Abstract binding base for a selectable card with a radio button, a constraint container, seven
 * font text fields and three divider views. All of them are taken positionally from a subclass and
 * held as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RadioCardBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton cbButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextViewFont head;

  @NonNull
  public final TextViewFont head2;

  @NonNull
  public final TextViewFont head3;

  @NonNull
  public final TextViewFont head4;

  @NonNull
  public final TextViewFont head5;

  @NonNull
  public final TextViewFont head6;

  @NonNull
  public final TextViewFont head7;

  @NonNull
  public final View view1;

  @NonNull
  public final View view21;

  @NonNull
  public final View view31;

  /**
   * Fields do not all line up with same-named parameters. containerLayout takes cl_brief3, and
   * head4 to head7 take head5, head7, head8 and head10, while head, head2 and head3 match by name.
   * The head4 parameter is a CircleImageView, so a subclass must pass views in exactly this
   * parameter order.
   */
  protected RadioCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton cbButton, ConstraintLayout cl_brief, ConstraintLayout cl_brief2,
      ConstraintLayout cl_brief3, TextViewFont head, TextViewFont head2, TextViewFont head3,
      CircleImageView head4, TextViewFont head5, TextViewFont head6, TextViewFont head7,
      TextViewFont head8, TextViewFont head9, TextViewFont head10, TextViewFont head11, View view1,
      View view21, View view31) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbButton = cbButton;
    this.containerLayout = cl_brief3;
    this.head = head;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head5;
    this.head5 = head7;
    this.head6 = head8;
    this.head7 = head10;
    this.view1 = view1;
    this.view21 = view21;
    this.view31 = view31;
  }
}
