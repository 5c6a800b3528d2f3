/*
 * An editable text field whose constructor sets its hint from the AssistText maps, keyed by its
 * view id. The primary map is tried first and then the secondary one; the localized string for the
 * entry found becomes the hint. When neither map has the id, the constructor returns early and any
 * hint from XML stays. The draw, size and compound-drawable overrides only call the base class,
 * and actionX, actionY and the drawable click listener are values held for callers to set.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.symera.maplesupport.R;
import app.assist.text.AssistTextMaps;
import app.assist3.AssistUtils;

public final class EditTextFont extends AppCompatEditText {
    private  EditTextFont.DrawableClickListener drawableClickListener;
    private  int actionX;
    private  int actionY;

    @Override
    protected final void finalize() {
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setCompoundDrawables( Drawable left,  Drawable top,  Drawable right,  Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final void setDrawableClickListener( EditTextFont.DrawableClickListener listener) {
        this.drawableClickListener = listener;
    }

    public final int getActionX() {
        return this.actionX;
    }

    public final void setActionX(int actionX) {
        this.actionX = actionX;
    }

    public final int getActionY() {
        return this.actionY;
    }

    public final void setActionY(int actionY) {
        this.actionY = actionY;
    }

    public EditTextFont( Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);

        String translatingString;
        // The primary entry wins. The secondary map is consulted only when the primary map has no
        // entry for this id.
        if(AssistTextMaps.Companion.getPrimaryAssistTexts().get(getId()) != null)
            translatingString = AssistUtils.Companion.getLocalizedString(context, AssistTextMaps.Companion.getPrimaryAssistTexts().get(getId()));
         else {
             if(AssistTextMaps.Companion.getSecondaryAssistTexts().get(getId()) != null)
             translatingString = AssistUtils.Companion.getLocalizedString(context, AssistTextMaps.Companion.getSecondaryAssistTexts().get(getId()));
             else return;
         }
        // Reached only when one of the two maps had an entry, so translatingString is always
        // assigned here. It sets the hint, never the text.
        this.setHint(translatingString);
    }

    private final void readAttributes( Context context,  AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customfont);
        a.recycle();
    }

    public interface DrawableClickListener {
    }
}
