/*
 * Shows a feedback dialog with a single rating row and a comment field, and returns the chosen
 * rating with the comment to a RatingListener. onCreateView seeds the ratings list with one
 * RatingModel starting at 0.0 and gives that list to a RatingAdapter. The adapter and onClick
 * therefore share the same model, and onClick reads the rating back from element 0. On the confirm
 * id the comment rule is checked, the listener is called if present, and the dialog closes; the
 * cancel id only dismisses.
 */
package app.appointment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.RatingAdapter;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.ScrollListBinding;

import com.symera.telranex.feature.common.model.RatingModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

public final class TechRatingDialogFragment extends DialogFragment implements View.OnClickListener {
    private final RatingListener listener;
    private ScrollListBinding techRatingDialogBinding;
    /**
     * Shared with the RatingAdapter. onClick relies on element 0 existing, which onCreateView
     * ensures before any button is wired.
     */
    private final ArrayList<RatingModel> ratings = new ArrayList<>();

    public TechRatingDialogFragment() {
        this(null);
    }

    public TechRatingDialogFragment(RatingListener myDialogCloseListener) {
        listener = myDialogCloseListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    /**
     * Carries over this instance's listener but sets no arguments, since nothing reads them.
     */
    public final TechRatingDialogFragment newInstance() {
        return new TechRatingDialogFragment(listener);
    }

    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : view.getId();
        if (id == null || id != R.id.btn_yes) {
            if (id != null && id == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) dialog.dismiss();
            }
        } else {
            // A rating below five needs a non-blank comment
            if (ratings.get(0).getRating() < 5.0d && String.valueOf(techRatingDialogBinding.inputField.getText()).trim().length() == 0) {
                // Example: a rating of 3.0 with a comment of only spaces trims to length 0, so
                // this toast shows and the dialog stays open. A rating of 5.0 skips the check and
                // submits even an empty comment. The untouched starting value 0.0 also counts as
                // below five.
                AssistUtils2.Companion.showToast(requireContext(), AssistUtils.Companion.getLocalizedString(requireContext(), "ASSIST_PLEASE_ENTER_THE_COMMENT"));
                return;
            }
            // The comment is passed untrimmed, and the rating is taken straight from the shared
            // model.
            if (listener != null) listener.onRatingSubmit(ratings.get(0).getRating(), String.valueOf(techRatingDialogBinding.inputField.getText()));
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding =  DataBindingUtil.inflate(inflater, R.layout.tech_rating_dialog, container, false);
        techRatingDialogBinding = (ScrollListBinding) binding;
        ratings.add(new RatingModel(AssistUtils.Companion.getLocalizedString(requireContext(),"ASSIST_RATE_CUSTOMER_AND_SERVICE"), 0.0d));
        techRatingDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        techRatingDialogBinding.recyclerView.setAdapter(new RatingAdapter(ratings, true));
        techRatingDialogBinding.labelText.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_FEEDBACK"));
        techRatingDialogBinding.inputField.setHint(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(),"ASSIST_COMMENTS"));
        techRatingDialogBinding.buttonOne.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_NO"));
        techRatingDialogBinding.buttonTwo.setText(getContext() == null ? null : AssistUtils.Companion.getLocalizedString(getContext(), "ASSIST_SUBMIT"));

        // Hides the included content section, leaving the rating list, the comment field and the
        // buttons.
        techRatingDialogBinding.contentBinding.getRoot().setVisibility(View.GONE);

        techRatingDialogBinding.buttonOne.setOnClickListener(this);
        techRatingDialogBinding.buttonTwo.setOnClickListener(this);
        View view =  techRatingDialogBinding.getRoot();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Width fills the screen while height follows the content.
            if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface RatingListener {
        void onRatingSubmit(Object rating, String comment);
    }
}
