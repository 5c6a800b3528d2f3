/*
 * A text view that turns off all-caps styling and then fills in text from the AssistText maps
 * keyed by its view id. A primary entry becomes the localized text; otherwise a secondary entry
 * becomes the localized hint.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.symera.maplesupport.R;
import app.assist.text.AssistTextMaps;
import app.assist3.AssistUtils;

/**
 * this TextView uses extended AssistTexts property
 */
public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context context,  AttributeSet attrs) {
        super(context, attrs);

        this.disableAllCaps(context, attrs);

        // Only one of the two is applied. A view with entries in both maps gets its text only, and
        // a view with neither keeps its XML text and hint.
        if(AssistTextMaps.Companion.getPrimaryAssistTexts().get(getId()) != null)
        this.setText(AssistUtils.Companion.getLocalizedString(context, AssistTextMaps.Companion.getPrimaryAssistTexts().get(getId())));
        else if(AssistTextMaps.Companion.getSecondaryAssistTexts().get(getId()) != null)
            this.setHint(AssistUtils.Companion.getLocalizedString(context, AssistTextMaps.Companion.getSecondaryAssistTexts().get(getId())));

    }

    private void disableAllCaps( Context context,  AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customfont);
        this.setAllCaps(false);
        a.recycle();
    }
}
