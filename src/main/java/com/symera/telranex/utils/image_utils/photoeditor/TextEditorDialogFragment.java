/*
 * The static show methods put the starting text and colour into the arguments and show the dialog.
 * onViewCreated reads them back into the field and colorCode. Each palette pick updates colorCode
 * and the text colour together. The listener has to be set on the returned fragment with
 * setOnTextEditorListener; without it, Done only closes the dialog.
 */
package com.symera.telranex.utils.image_utils.photoeditor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;

import app.assist3.AssistUtils;

/**
 * Full-screen text entry for the image editor: the text, a colour from the palette, and Done,
 * which hands both to the listener (unless the text is empty) and closes.
 */
public class TextEditorDialogFragment extends DialogFragment {
    /**
     * These are argument keys. Because fragment arguments survive recreation, the starting text
     * and colour do too.
     */
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";

    /**
     * This is held in a plain field, not in the arguments. While it is null, Done dismisses
     * without reporting.
     */
    private TextEditorListener textEditorListener;
    /**
     * This is the colour passed to onDone: first the one from the arguments, then the last palette
     * pick.
     */
    private int colorCode;

    public interface TextEditorListener {
        void onDone(String inputText, int colorCode);
    }

    /** Opens the editor on the given text and colour (editing an existing text). */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity activity, @NonNull String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        // The transaction is committed asynchronously, so the view does not exist yet when this
        // returns. Setting the listener right after is still in time for Done.
        fragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return fragment;
    }

    /** Opens the editor empty, in white (adding a new text). */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity activity) {
        return show(activity, "", ContextCompat.getColor(activity, R.color.white));
    }

    public void setOnTextEditorListener(TextEditorListener textEditorListener) {
        this.textEditorListener = textEditorListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The size is set in onStart, once the dialog's window exists, so the editor covers
            // the whole screen instead of the default dialog size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText editText = view.findViewById(R.id.add_text_edit_text);
        TextView doneText = view.findViewById(R.id.add_text_done_tv);
        RecyclerView colors = view.findViewById(R.id.add_text_color_picker_recycler_view);
        // Done's label is looked up in the localized strings under ASSIST_DONE.
        doneText.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_DONE"));

        colors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colors.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(requireActivity());
        // A tap replaces colorCode and recolours the typed text at once.
        colorPickerAdapter.setOnColorPickerClickListener(color -> {
            colorCode = color;
            editText.setTextColor(color);
        });
        colors.setAdapter(colorPickerAdapter);

        // requireArguments throws when the fragment has no arguments, so the fragment must be
        // created through show.
        Bundle args = requireArguments();
        editText.setText(args.getString(EXTRA_INPUT_TEXT));
        colorCode = args.getInt(EXTRA_COLOR_CODE);
        editText.setTextColor(colorCode);

        doneText.setOnClickListener(v -> {
            // The dialog is dismissed first, but editText is still referenced, so its text can be
            // read afterwards. Empty text closes without calling the listener.
            dismiss();
            String inputText = editText.getText().toString();
            if (!inputText.isEmpty() && textEditorListener != null) {
                textEditorListener.onDone(inputText, colorCode);
            }
        });
    }
}
