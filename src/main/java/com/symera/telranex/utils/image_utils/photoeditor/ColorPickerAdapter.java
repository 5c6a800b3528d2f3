/*
 * Shows a horizontal row of colour swatches, each item's background filled with one colour, and
 * reports the colour of a tapped swatch to a listener. The colours come either from the caller or
 * from the fixed palette that getDefaultColors builds from colour resources. Each view holder
 * installs its click handler once, when it is created. The handler reads the colour at tap time
 * from the holder's current adapter position, so a recycled holder needs no new handler when it is
 * rebound. Taps made before setOnColorPickerClickListener is called are ignored.
 */
package com.symera.telranex.utils.image_utils.photoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {


    /**
     * Swatch order follows this list: item n shows colors.get(n), and a tap on it reports that
     * same value.
     */
    private List<Integer> colors;

    private OnColorPickerClickListener listener;

    private LayoutInflater inflater;

    ColorPickerAdapter(Context context) {
        // This delegates to the two-argument constructor, which already creates the inflater, so
        // the next line only replaces it with an equal one from the same context.
        this(context, getDefaultColors(context));
        inflater = LayoutInflater.from(context);
    }

    ColorPickerAdapter(Context context, List<Integer> colors) {
        inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    /**
     * Builds a new list of twelve resolved colour ints on every call, and their order is the order
     * of the swatches on screen.
     */
    public static List<Integer> getDefaultColors(Context context) {
        ArrayList<Integer> colorPallets = new ArrayList<>();

        colorPallets.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.black));
        colorPallets.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.white));
        colorPallets.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorPallets.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));

        return colorPallets;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Only the background colour changes per item, so binding a recycled holder is just this
        // one call.
        holder.colorView.setBackgroundColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * The value passed on is the resolved colour int, not a resource id.
     */
    public interface OnColorPickerClickListener {
        void onColorPicked(@ColorInt int color);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so a listener set after the
                    // holders exist still receives taps.
                    if (listener != null)
                        listener.onColorPicked(colors.get(getAdapterPosition()));
                }
            });
        }
    }
}
