/*
 * A bottom sheet with a colour row and two seek bars, one for opacity and one for brush size, that
 * forwards each change to a PropertiesListener set by the host. The fragment itself receives both
 * seek bars' events and routes them by view id. Colour taps come from a ColorPickerAdapter built
 * in onViewCreated, and the sheet dismisses itself before reporting the colour. With no listener
 * set, seek bar changes are dropped and a colour tap leaves the sheet open.
 */
package com.symera.telranex.utils.image_utils.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assist3.AssistUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.symera.maplesupport.R;

public class PropertiesBottomSheetFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {


    /**
     * Null until the host calls setPropertiesListener, and every callback below checks for that.
     */
    private PropertiesListener listener;

    public void setPropertiesListener(final PropertiesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars share this callback, and fromUser is not checked, so changes made in code
        // are forwarded as well.
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                if (listener != null)
                    listener.onOpacityChanged(progress);
                break;
            case R.id.sbSize:
                if (listener != null)
                    listener.onBrushSizeChanged(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvColors = view.findViewById(R.id.rvColors);
        SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
        SeekBar sbBrushSize = view.findViewById(R.id.sbSize);
        TextView txtOpacity = view.findViewById(R.id.txtOpacity);
        TextView txtBrushSize = view.findViewById(R.id.txtBrushSize);

        // Labels are set in code from localized strings, replacing any text the layout supplies.
        txtOpacity.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_OPACITY"));
        txtBrushSize.setText(AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_BRUSH"));

        // This fragment implements OnSeekBarChangeListener, so both bars report to
        // onProgressChanged above.
        sbOpacity.setOnSeekBarChangeListener(this);
        sbBrushSize.setOnSeekBarChangeListener(this);

        LinearLayoutManager llmColors = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvColors.setLayoutManager(llmColors);
        // Fixed size tells the RecyclerView that adapter changes never resize it, so it skips
        // re-measuring itself.
        rvColors.setHasFixedSize(true);
        // The one-argument constructor fills the row with the default palette.
        ColorPickerAdapter mColorAdapter = new ColorPickerAdapter(getActivity());
        mColorAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPicked(int colorCode) {
                if (listener != null) {
                    // The sheet closes before the colour is reported, so one tap both picks the
                    // colour and dismisses it.
                    dismiss();
                    listener.onColorChanged(colorCode);
                }
            }
        });
        rvColors.setAdapter(mColorAdapter);
    }

    // Callbacks to the host activity
    public interface PropertiesListener {
        /**
         * Receives the resolved colour int of the tapped swatch.
         */
        void onColorChanged(int colorCode);

        /**
         * Receives the raw progress of the opacity seek bar.
         */
        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }
}
