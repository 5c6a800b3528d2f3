/*
 * Stores the views a subclass passes to its constructor, one final field for each, and adds no
 * behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;

/**
 * Holds the ticket comments screen's views (ticket_comments_activity), supplied by a subclass: the
 * included ticket header, the comments list and its empty text, and the comment box.
 */
public abstract class AbstractCommentsBinding extends ViewDataBinding {

    /**
     * The included ticket header is held as its own binding, FiveTextBase, not as a plain view.
     */
    public final FiveTextBase layoutTicketHeader;
    public final RecyclerView rvComments;
    public final TextViewFont noDataView;
    public final ConstraintLayout layoutComment;
    public final CheckBox cbCommentType;
    public final EditTextFont etComment;
    public final ImageView ivComment;

    /**
     * Parameters map one-to-one onto the fields of the same name. Several share a type, so a
     * subclass that swaps two of them still compiles but wires the wrong views.
     */
    protected AbstractCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FiveTextBase layoutTicketHeader,
            RecyclerView rvComments,
            TextViewFont noDataView,
            ConstraintLayout layoutComment,
            CheckBox cbCommentType,
            EditTextFont etComment,
            ImageView ivComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTicketHeader = layoutTicketHeader;
        this.rvComments = rvComments;
        this.noDataView = noDataView;
        this.layoutComment = layoutComment;
        this.cbCommentType = cbCommentType;
        this.etComment = etComment;
        this.ivComment = ivComment;
    }
}
