/*
 * Shows a numbered list of questions, each with five tappable rating cells whose icons are
 * selected to reflect the model's rating. onCreateViewHolder stores the parent's Context, which
 * onBindViewHolder needs in order to load the format string. Binding therefore depends on a holder
 * having been created first. Each holder listens on its five cells. When the adapter is editable,
 * a tap writes the cell's tag value into the RatingModel for that row and asks for the row to be
 * rebound, which redraws the icons from the new rating.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RatingBarListItemBinding;

import com.symera.telranex.feature.common.model.RatingModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder and read through getContext, which throws while it is still null.
     */
    public Context context;
    /**
     * Fixed at construction; when false, taps on the cells change nothing and ratings are display
     * only.
     */
    private boolean editable;
    private ArrayList<RatingModel> ratings;

    public RatingAdapter(ArrayList<RatingModel> ratingArrayList, boolean editable) {
        super();
        Intrinsics.checkNotNullParameter(ratingArrayList, "ratingArrayList");
        this.ratings = ratingArrayList;
        this.editable = editable;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final Context getContext() {
        Context current = this.context;
        if (current == null) {
            // This call throws, so the return null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        } else {
            return current;
        }
    }

    public final ArrayList<RatingModel> getRatings() {
        return this.ratings;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public int getItemCount() {
        return this.ratings.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof RatingAdapter.RatingViewHolder) {
            TextView questionText = (TextView)((RatingAdapter.RatingViewHolder) holder).getBinding().footerText;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

            Context context = this.getContext();
            String format = context.getResources().getString(R.string.integer_rating_concat);
            Intrinsics.checkNotNullExpressionValue(format,"context.resources.getStr…ng.integer_rating_concat)");
            // Fills integer_rating_concat with the 1-based row number and the question. For
            // example, position 0 with the question "Speed" passes 1 and "Speed".
            format = String.format(format, Arrays.copyOf(new Object[]{position + 1, this.ratings.get(position).getQuestion()}, 2));
            Intrinsics.checkNotNullExpressionValue(format,"java.lang.String.format(format, *args)");
            CharSequence text = format;
            questionText.setText(text);
            ((RatingAdapter.RatingViewHolder) holder).getBinding().iconFour.setSelected(false);
            ((RatingAdapter.RatingViewHolder) holder).getBinding().iconOne.setSelected(false);
            ((RatingAdapter.RatingViewHolder) holder).getBinding().iconThree.setSelected(false);
            ((RatingAdapter.RatingViewHolder) holder).getBinding().iconFive.setSelected(false);
            ((RatingAdapter.RatingViewHolder) holder).getBinding().iconTwo.setSelected(false);
            // Each threshold passed adds one more selected icon. A rating of 3.0 selects three
            // icons, 2.5 selects two, and anything below 1 leaves all five cleared.
            if (this.ratings.get(position).getRating() >= (double)1.0F) {
                ((RatingAdapter.RatingViewHolder) holder).getBinding().iconFour.setSelected(true);
            }

            if (this.ratings.get(position).getRating() >= (double)2.0F) {
                ((RatingAdapter.RatingViewHolder) holder).getBinding().iconOne.setSelected(true);
            }

            if (this.ratings.get(position).getRating() >= (double)3.0F) {
                ((RatingAdapter.RatingViewHolder) holder).getBinding().iconThree.setSelected(true);
            }

            if (this.ratings.get(position).getRating() >= (double)4.0F) {
                ((RatingAdapter.RatingViewHolder) holder).getBinding().iconFive.setSelected(true);
            }

            if (this.ratings.get(position).getRating() >= (double)5.0F) {
                ((RatingAdapter.RatingViewHolder) holder).getBinding().iconTwo.setSelected(true);
            }
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context parentContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext,"parent.context");
        this.setContext(parentContext);
        RatingBarListItemBinding ratingBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.rating_bar_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(ratingBinding,"ratingBarListItemBinding");
        RatingAdapter.RatingViewHolder ratingViewHolder = new RatingAdapter.RatingViewHolder(ratingBinding);
        return ratingViewHolder;
    }

    public final class RatingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RatingBarListItemBinding binding;

        public RatingViewHolder(RatingBarListItemBinding ratingBarListItemBinding) {
            super(ratingBarListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(ratingBarListItemBinding, "ratingBarListItemBinding");
            this.binding = ratingBarListItemBinding;
            // The holder is the single listener for all five cells, and onClick tells them apart
            // only by their tags.
            ratingBarListItemBinding.cellFour.setOnClickListener(this);
            ratingBarListItemBinding.cellOne.setOnClickListener(this);
            ratingBarListItemBinding.cellThree.setOnClickListener(this);
            ratingBarListItemBinding.cellFive.setOnClickListener(this);
            ratingBarListItemBinding.cellTwo.setOnClickListener(this);
        }

        public final RatingBarListItemBinding getBinding() {
            return this.binding;
        }

        public void onClick(View view) {
            if (RatingAdapter.this.isEditable()) {
                // getLayoutPosition indexes ratings directly, so the model updated is the one this
                // row currently shows.
                RatingModel model = RatingAdapter.this.getRatings().get(this.getLayoutPosition());
                Intrinsics.checkNotNull(view);
                // The clicked cell's tag holds its rating value
                model.setRating( Double.parseDouble(view.getTag().toString()));
                // Rebinding runs onBindViewHolder again, which recomputes the selected icons from
                // the new rating.
                RatingAdapter.this.notifyItemChanged(this.getLayoutPosition());
            }

        }
    }
}
