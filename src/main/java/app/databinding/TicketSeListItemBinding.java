package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.symera.maplesupport.R;
import com.symera.telranex.utils.views.TextViewFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a service engineer row of a ticket (ticket_se_list_item): photo, name, team, status,
 * estimate and trial texts, and the accept, reject and reassign actions. It binds no variables.
 * The team text is the row's track-location link: TicketsViewActivity tells the row's clicks
 * apart by id and opens SELocTrackActivity for txt_track_loc.
 */
public class TicketSeListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_se_image, 1);
        sViewsWithIds.put(R.id.txt_se_name, 2);
        sViewsWithIds.put(R.id.txt_track_loc, 3);
        sViewsWithIds.put(R.id.txt_se_details, 4);
        sViewsWithIds.put(R.id.txt_se_status, 5);
        sViewsWithIds.put(R.id.txt_se_estimate, 6);
        sViewsWithIds.put(R.id.txt_se_trial, 7);
        sViewsWithIds.put(R.id.iv_se_profile, 8);
        sViewsWithIds.put(R.id.iv_se_badge, 9);
        sViewsWithIds.put(R.id.txt_se_accept, 10);
        sViewsWithIds.put(R.id.txt_se_reject, 11);
        sViewsWithIds.put(R.id.txt_se_reassign, 12);
    }

    public final ConstraintLayout rootLayout;
    public final CircleImageView circleImage;
    public final TextViewFont nameText;
    public final TextViewFont teamText;
    public final TextViewFont detailsText;
    public final TextViewFont statusText;
    public final TextViewFont estimateText;
    public final TextViewFont trialText;
    public final ImageView imageProfile;
    public final ImageView badgeView;
    public final TextViewFont acceptButton;
    public final TextViewFont rejectButton;
    public final TextViewFont reassignButton;

    private long mDirtyFlags = -1L;

    public TicketSeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TicketSeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.circleImage = (CircleImageView) bindings[1];
        this.nameText = (TextViewFont) bindings[2];
        this.teamText = (TextViewFont) bindings[3];
        this.detailsText = (TextViewFont) bindings[4];
        this.statusText = (TextViewFont) bindings[5];
        this.estimateText = (TextViewFont) bindings[6];
        this.trialText = (TextViewFont) bindings[7];
        this.imageProfile = (ImageView) bindings[8];
        this.badgeView = (ImageView) bindings[9];
        this.acceptButton = (TextViewFont) bindings[10];
        this.rejectButton = (TextViewFont) bindings[11];
        this.reassignButton = (TextViewFont) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
