package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

/**
 * Base for a schedule task row: the task's name, type, sequence and SLA texts, the assign and
 * view actions, an icon and the view shown when no user is assigned.
 */
public abstract class MoTaskListItemBinding extends ViewDataBinding {

    public final TextViewFont assistView;
    public final TextViewFont emptyUsersView;
    public final ImageView imageView;
    public final TextViewFont sequenceText;
    public final TextViewFont slaText;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;
    public final TextViewFont textThird;
    public final TextViewFont typeText;

    protected MoTaskListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewFont assistView
        , TextViewFont emptyUsersView
        , ImageView imageView
        , TextViewFont sequenceText
        , TextViewFont slaText
        , TextViewFont textFirst
        , TextViewFont textSecond
        , TextViewFont textThird
        , TextViewFont typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assistView = assistView;
        this.emptyUsersView = emptyUsersView;
        this.imageView = imageView;
        this.sequenceText = sequenceText;
        this.slaText = slaText;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.typeText = typeText;
    }

}
