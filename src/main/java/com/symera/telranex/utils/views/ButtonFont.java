/*
 * A button that turns off all-caps styling once inflated. If the primary AssistText map has an
 * entry for its view id, the button's text is replaced with the localized string for that entry.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.symera.maplesupport.R;
import app.assist.text.AssistTextMaps;
import app.assist3.AssistUtils;

/**
 * this button uses extended AssistTexts property
 */
public class ButtonFont extends AppCompatButton {
    public ButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);


        //if layout viewer does not run
        if (!isInEditMode()) {
            disableAllCaps(context, attrs);
        }

        // getId() holds the id set from the layout attributes by the super constructor. With no
        // primary entry for it, the text from XML is kept.
        if(AssistTextMaps.Companion.getPrimaryAssistTexts().get(getId()) != null)
        this.setText(
                AssistUtils.Companion.
                        getLocalizedString(context, AssistTextMaps.Companion.getPrimaryAssistTexts().get(getId())));

    }

    private void disableAllCaps(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customfont);
        this.setAllCaps(false);
        a.recycle();
    }
}
