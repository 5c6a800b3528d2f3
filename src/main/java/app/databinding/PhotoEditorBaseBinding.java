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
 * Keeps the save button, the editor area, undo and redo icons, the editor view, the tool strip and
 * the title.
 */
public abstract class PhotoEditorBaseBinding extends ViewDataBinding {

    public final ButtonFont saveButton;
    public final ConstraintLayout editorLayout;
    public final ImageView undoIcon;
    public final ImageView redoIcon;
    public final PhotoEditorView photoEditorView;
    public final ConstraintLayout toolsLayout;
    public final RecyclerView toolsList;
    public final TextViewFont titleText;

    // clImages is passed in but not kept
    protected PhotoEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonFont buttonSave
        , ConstraintLayout clEditor
        , ConstraintLayout clImages
        , ImageView imgUndo
        , ImageView imgRedo
        , PhotoEditorView photoEditorView
        , ConstraintLayout rlOptions
        , RecyclerView rvEditor
        , TextViewFont tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.saveButton = buttonSave;
        this.editorLayout = clEditor;
        this.undoIcon = imgUndo;
        this.redoIcon = imgRedo;
        this.photoEditorView = photoEditorView;
        // toolsLayout holds rlOptions, a ConstraintLayout. toolsList holds rvEditor.
        this.toolsLayout = rlOptions;
        this.toolsList = rvEditor;
        this.titleText = tvTitle;
    }

}
