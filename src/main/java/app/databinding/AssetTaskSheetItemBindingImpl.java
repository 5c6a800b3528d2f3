/*
 * Builds the binding for one task sheet row. mapBindings collects twelve views by id plus the
 * root, and the private constructor passes all thirteen to SettingsFormBinding. The constructor
 * clears the root's tag after reading it, setRootTag records the binding on the root, and
 * invalidateAll queues the first pass. The dirty flags are the only state. invalidateAll and
 * executeBindings write them under the binding's monitor, and hasPendingBindings reads them the
 * same way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;

/**
 * Binds asset_task_sheet_list_item, one task sheet row. The root is the item container. No
 * variables, so executeBindings only clears the dirty state.
 */
public class AssetTaskSheetItemBindingImpl extends SettingsFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.layout2, 3);
        sViewsWithIds.put(R.id.toggle_switch, 4);
        sViewsWithIds.put(R.id.check_box, 5);
        sViewsWithIds.put(R.id.input_field, 6);
        sViewsWithIds.put(R.id.voice_input, 7);
        sViewsWithIds.put(R.id.image_icon, 8);
        sViewsWithIds.put(R.id.text_view21, 9);
        sViewsWithIds.put(R.id.value_text, 10);
        sViewsWithIds.put(R.id.hint_text, 11);
        sViewsWithIds.put(R.id.footer_text, 12);
    }
    /**
     * All bits are set at the start, so a pending binding is reported from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AssetTaskSheetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 and the twelve ids at 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AssetTaskSheetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsFormBinding's parameter order, not slot order. The switch (slot
        // 4) and check box (slot 5) come first and the root (slot 0) third, while the texts from
        // slots 1, 9 and 2 are interleaved. Several TextViewFont and ConstraintLayout arguments
        // share a type, so a slot mix-up still compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[4]
            , (CheckBox) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (EditTextFont) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextViewFont) bindings[1]
            , (TextViewFont) bindings[9]
            , (TextViewFont) bindings[2]
            , (TextViewFont) bindings[10]
            , (TextViewFont) bindings[11]
            , (TextViewFont) bindings[12]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
