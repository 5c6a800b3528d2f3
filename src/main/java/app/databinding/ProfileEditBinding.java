/*
 * Concrete binding that maps the profile edit layout's views into an array and passes them, cast
 * to their widget types, to ActivityProfileBinding. The public constructor calls mapBindings with
 * sViewsWithIds, whose values give each id's slot in the returned array. The private constructor
 * then passes those slots up in ActivityProfileBinding's parameter order and keeps slot 0 as the
 * root. The only mutable state is mDirtyFlags: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import databinding.ActivityProfileBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.maplesupport.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Concrete binding for the profile edit layout. The root is a RelativeLayout with sixteen id'd
 * views, passed up to ActivityProfileBinding.
 */
public class ProfileEditBinding extends ActivityProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.fab_camera maps to 5,
     * so bindings[5] is passed on as fabCamera.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    /**
     * A non-zero value means a binding pass is pending. The field starts at -1, and the
     * constructor's invalidateAll resets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.rl_profile_image, 2);
        sViewsWithIds.put(R.id.iv_profile_image, 3);
        sViewsWithIds.put(R.id.profile_image, 4);
        sViewsWithIds.put(R.id.fab_camera, 5);
        sViewsWithIds.put(R.id.edt_user_login_name, 6);
        sViewsWithIds.put(R.id.edt_first_name, 7);
        sViewsWithIds.put(R.id.edt_last_name, 8);
        sViewsWithIds.put(R.id.edt_company_name, 9);
        sViewsWithIds.put(R.id.edt_email, 10);
        sViewsWithIds.put(R.id.edt_phone, 11);
        sViewsWithIds.put(R.id.verifyButton, 12);
        sViewsWithIds.put(R.id.edt_address, 13);
        sViewsWithIds.put(R.id.btn_change_password, 14);
        sViewsWithIds.put(R.id.btn_change_document, 15);
        sViewsWithIds.put(R.id.fab_save, 16);
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 17 slots: slot 0 for the root and slots 1 to 16 for the ids in sViewsWithIds.
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[15]
                , (ButtonFont) bindings[14]
                , (EditTextFont) bindings[13]
                , (EditTextFont) bindings[9]
                , (EditTextFont) bindings[10]
                , (EditTextFont) bindings[7]
                , (EditTextFont) bindings[8]
                , (EditTextFont) bindings[11]
                , (EditTextFont) bindings[6]
                , (FloatingActionButton) bindings[5]
                , (FloatingActionButton) bindings[16]
                , (ImageView) bindings[3]
                , (CircleImageView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (View) bindings[1]
                , (ButtonFont) bindings[12]
        );
        // Slot 0 holds the root view. Its tag is cleared once mapBindings has read the view tags,
        // and then setRootTag attaches this binding to the root.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // After the constructor, mDirtyFlags is 1 and a rebind is requested; that later pass
        // clears the flag through executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; only the pending state is cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags happens under this binding's monitor, so the value
        // set by invalidateAll and cleared by executeBindings is seen consistently here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
