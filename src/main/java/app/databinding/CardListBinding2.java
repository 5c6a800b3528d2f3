/*
 * Abstract binding base for a card list layout that exposes the card view as its only public
 * field. The other views arrive through the constructor in order, and the library receives the
 * component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class CardListBinding2 extends ViewDataBinding {
  public final CardView cardView;

  protected CardListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, CardView cardView, RecyclerView listView,
      TextViewFont textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }
}
