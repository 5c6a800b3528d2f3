/*
 * Base binding for a card with a round profile image and three text views, storing the card and
 * the three texts once in final fields from the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractProfileCardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextViewFont txtTitle;
    public final TextViewFont txtSubtitle;
    public final TextViewFont txtValue;

    /**
     * Texts are matched by position, so the subclass must pass title, subtitle and value in that
     * order; the compiler cannot tell them apart.
     */
    protected AbstractProfileCardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView cardView,
            CircleImageView imgProfile,
            TextViewFont txtTitle,
            TextViewFont txtSubtitle,
            TextViewFont txtValue) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.txtValue = txtValue;
    }
}
