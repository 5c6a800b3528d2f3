package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.telranex.utils.views.ButtonFont;
import com.symera.telranex.utils.views.TextViewFont;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Keeps the apply button, the close area, undo and redo icons, the editor view, the root layout,
 * the tool strip and the title.
 */
public abstract class PhotoEditorBaseBinding extends ViewDataBinding {

    public final ButtonFont btnApply;
    public final ConstraintLayout clCloseLayout;
    public final ImageView imgRedo;
    public final ImageView imgUndo;
    public final PhotoEditorView photoEditorView;
    public final ConstraintLayout rootView;
    public final RecyclerView rvTools;
    public final TextViewFont txtTitle;

    // clTopLayout is passed in but not kept. The arguments come in the alphabetical order of the
    // layout's ids, so the redo icon comes before the undo icon.
    protected PhotoEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont btnApply
        , ConstraintLayout clCloseLayout
        , ConstraintLayout clTopLayout
        , ImageView imgRedo
        , ImageView imgUndo
        , PhotoEditorView photoEditorView
        , ConstraintLayout rootView
        , RecyclerView rvConstraintTools
        , TextViewFont txtHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.btnApply = btnApply;
        this.clCloseLayout = clCloseLayout;
        this.imgRedo = imgRedo;
        this.imgUndo = imgUndo;
        this.photoEditorView = photoEditorView;
        this.rootView = rootView;
        this.rvTools = rvConstraintTools;
        this.txtTitle = txtHeading;
    }

}
