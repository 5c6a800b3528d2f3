/*
 * Abstract data-binding base with no view fields of its own. Its constructor forwards only the
 * binding component, the root view and the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class ItemActionBinding extends ViewDataBinding
{

    protected ItemActionBinding(Object obj, View view, int i, ImageView icon, LinearLayout layout, TextViewFont label)
    {
        super(obj, view, i);
    }
}
