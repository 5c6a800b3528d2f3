package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * listBinding is a nested RefreshListBinding, not a view. Its list is reached through it.
 */
public abstract class ContactFormBinding extends ViewDataBinding {
  public final TextViewFont nameLabel;

  public final TextViewFont emailLabel;

  public final ConstraintLayout leftPanel;

  public final ConstraintLayout centerPanel;

  public final ConstraintLayout rightPanel;

  public final EditTextFont messageInput;

  public final RefreshListBinding listBinding;

  public final TextViewFont submitText;

  /**
   * itemContainer sits between rightPanel and messageInput. Subclasses must keep that position
   * even though no field takes it.
   */
  protected ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont nameLabel, TextViewFont emailLabel, ConstraintLayout leftPanel,
      ConstraintLayout centerPanel, ConstraintLayout rightPanel,
      ConstraintLayout itemContainer, EditTextFont messageInput,
      RefreshListBinding listBinding, TextViewFont submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.messageInput = messageInput;
    this.listBinding = listBinding;
    this.submitText = submitText;
  }
}
