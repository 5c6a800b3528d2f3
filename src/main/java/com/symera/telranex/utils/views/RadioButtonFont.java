/*
 * A radio button that turns off all-caps styling on creation. If the primary AssistText map has an
 * entry for its view id, its text is replaced with that entry's localized string.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.symera.maplesupport.R;
import app.assist.text.AssistTextMaps;
import app.assist3.AssistUtils;

/**
 * this button uses extended AssistTexts property
 */
public class RadioButtonFont extends AppCompatRadioButton {
    public RadioButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);

            // There is no isInEditMode() check here, so this also runs in the layout editor
            // preview.
            disableAllCaps(context, attrs);

        // With no primary entry the text from XML is kept; the secondary map is not consulted for
        // this view.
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
