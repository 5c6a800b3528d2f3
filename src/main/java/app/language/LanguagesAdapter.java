/*
 * Shows a list of LanguagesModel entries, inflating one language_list_item row for each and
 * writing its name into txt_language_name. The holder finds that TextView once, when the row is
 * created, so each bind only sets text and a click handler. The list is kept as passed, not
 * copied, so any change the caller makes shows only after the adapter is notified.
 */
package app.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.maplesupport.R;
import com.symera.telranex.feature.profile.model.LanguagesModel;

import java.util.ArrayList;

/**
 * The languages of the settings screen's language sheet, one name a row; a tapped row goes to the
 * listener.
 */
public final class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder> {

    public interface OnLanguageClickListener {
        void onLanguageClick(LanguagesModel languageModel, View view);
    }

    /**
     * getItemCount and onBindViewHolder both read this list, so its size and order decide the
     * rows.
     */
    private final ArrayList<LanguagesModel> languages;
    private final OnLanguageClickListener listener;

    public LanguagesAdapter(ArrayList<LanguagesModel> languages, OnLanguageClickListener listener) {
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguagesModel language = languages.get(position);
        holder.name.setText(language.getName());
        // The lambda captures the model bound at this position, so a recycled row reports the
        // language it currently shows, along with the tapped row view.
        holder.itemView.setOnClickListener(view -> listener.onLanguageClick(language, view));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        LanguageViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_language_name);
        }
    }
}
