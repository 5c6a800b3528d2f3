/*
 * Abstract data-binding base that exposes one progress bar and two custom-font text views as final
 * public fields. Code holding the binding can update them directly, without looking them up in the
 * view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.symera.telranex.utils.views.TextViewFont;

public abstract class AttachmentUploadDialogBinding extends ViewDataBinding
{

    public final ProgressBar progressBar;
    public final TextViewFont textFirst;
    public final TextViewFont textSecond;

    protected AttachmentUploadDialogBinding(Object obj, View view, int i, ProgressBar progress, TextViewFont firstText, TextViewFont secondText)
    {
        super(obj, view, i);
        progressBar = progress;
        textFirst = firstText;
        textSecond = secondText;
    }
}
