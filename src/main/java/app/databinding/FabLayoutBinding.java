/*
 * Abstract binding base that exposes a floating action button and an overlay view from a
 * frame-based layout, filled by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabLayoutBinding extends ViewDataBinding {
  public final FloatingActionButton actionButton;

  public final View overlay;

  protected FabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FloatingActionButton actionButton, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.overlay = overlay;
  }
}
