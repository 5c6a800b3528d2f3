/*
 * Builds a LoginBinding from the inflated login layout. The public constructor has mapBindings
 * fill a fourteen-slot array, with the root at slot 0 and then the thirteen id'd views listed in
 * the static block. The private constructor casts the slots into the base constructor's parameter
 * order. No variables are declared, so the binding work reduces to setting and clearing a dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide where each view lands in the bindings array. The highest is
        // 13, so mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_ip, 1);
        sViewsWithIds.put(R.id.edt_ip, 2);
        sViewsWithIds.put(R.id.iv_company_logo, 3);
        sViewsWithIds.put(R.id.txt_welcome, 4);
        sViewsWithIds.put(R.id.txt_maintanace_services, 5);
        sViewsWithIds.put(R.id.edt_email_id, 6);
        sViewsWithIds.put(R.id.edt_password, 7);
        sViewsWithIds.put(R.id.icon_password_visbility, 8);
        sViewsWithIds.put(R.id.chk_remember_me, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
        sViewsWithIds.put(R.id.forgot_password, 11);
        sViewsWithIds.put(R.id.rl_bottom, 12);
        sViewsWithIds.put(R.id.iv_app_logo, 13);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here. For example, the first argument is the login button from
        // slot 10, and edtEmailId reads slot 6 while edtIp reads slot 2. Where neighbouring types
        // match, a wrong index would not be caught by the compiler.
        super(bindingComponent, root, 0
            , (TextViewFont) bindings[10]
            , (CheckBox) bindings[9]
            , (EditTextFont) bindings[6]
            , (EditTextFont) bindings[2]
            , (EditTextFont) bindings[7]
            , (TextViewFont) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[13]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[12]
            , (MaterialSpinner) bindings[1]
            , (TextViewFont) bindings[5]
            , (TextViewFont) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first pass still runs even though
        // it binds nothing.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
