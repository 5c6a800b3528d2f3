/*
 * Base binding for a search screen with a text input inside a TextInputLayout, a text view named
 * txtEmpty and an included recycler-view layout binding. The subclass passes these in, and the
 * constructor stores each one in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.telranex.utils.views.TextViewFont;

public abstract class SearchFieldBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText edtSearch;

    /**
     * Holds a nested binding, through which the included layout's own views are reached.
     */
    @NonNull
    public final FragmentRecyclerviewBinding includedRecycler;

    @NonNull
    public final TextInputLayout tilSearch;

    @NonNull
    public final TextViewFont txtEmpty;

    protected SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText edtSearch, FragmentRecyclerviewBinding includedRecycler, TextInputLayout tilSearch
        , TextViewFont txtEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.includedRecycler = includedRecycler;
        this.tilSearch = tilSearch;
        this.txtEmpty = txtEmpty;
    }
}
