// Stand-in for fr.ganfra.materialspinner.MaterialSpinner (the "MaterialSpinner" library by ganfra,
// not served on Maven Central): a spinner with a material look, here a plain AppCompatSpinner. The
// layouts inflate it by name, so it keeps the inflater's constructors.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {
    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
