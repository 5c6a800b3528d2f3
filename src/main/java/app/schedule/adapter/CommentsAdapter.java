/*
 * Shows schedule comments in a RecyclerView, one card per ScheduleCommentsModel.
 * onCreateViewHolder inflates comments_list_item through data binding and wraps it in a
 * CommentViewHolder. onBindViewHolder copies the username, a reformatted creation date and the
 * comment text into the card's three text views. setComments swaps the backing list and forces a
 * full redraw. The context given to the constructor is only null-checked and never stored.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractProfileCardBinding;

import com.symera.telranex.feature.schedule.model.ScheduleCommentsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.assist3.AssistUtils2;

public final class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
   /**
    * Held by reference and replaced wholesale by setComments, so changes made to this same list
    * object elsewhere appear on the next bind.
    */
   private ArrayList<ScheduleCommentsModel> comments;

   public CommentsAdapter(ArrayList<ScheduleCommentsModel> commentsList, Context ctx) {
      super();
      Intrinsics.checkNotNullParameter(commentsList, "commentsList");
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      this.comments = commentsList;
   }

   @Override
   public void onBindViewHolder(CommentsAdapter.CommentViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.comments.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "commentsList[position]");
      ScheduleCommentsModel comment = (ScheduleCommentsModel)item;
      holder.getBinding().txtValue.setText(comment.getUsername());
      // The created date is read with the pattern dd/MM/yyyy HH:mm:ss and shown with dd-MMM-yyyy
      // HH:mm:ss, so only the day and month rendering changes.
      holder.getBinding().txtSubtitle.setText(AssistUtils2.Companion.convertDateFormat(comment.getCreated_date(), "dd/MM/yyyy HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
      holder.getBinding().txtTitle.setText(comment.getComments());
   }

   @Override
   public CommentsAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      AbstractProfileCardBinding view = (AbstractProfileCardBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.comments_list_item, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new CommentsAdapter.CommentViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.comments.size();
   }

   public final void setComments(ArrayList<ScheduleCommentsModel> commentsList) {
      Intrinsics.checkNotNullParameter(commentsList, "commentsList");
      this.comments = commentsList;
      // A full refresh is needed because the new list can differ in size and order; without it the
      // view would keep rows from the old list and could bind positions past the end of the new
      // one.
      this.notifyDataSetChanged();
   }

   /**
    * Inner class so it can reach the adapter; it only keeps the binding that onBindViewHolder
    * fills.
    */
   public final class CommentViewHolder extends RecyclerView.ViewHolder {
      private AbstractProfileCardBinding binding;

      public CommentViewHolder(AbstractProfileCardBinding commentsListItemBinding) {
         super(commentsListItemBinding.getRoot());
         Intrinsics.checkNotNullParameter(CommentsAdapter.this, "adapter");
         Intrinsics.checkNotNullParameter(commentsListItemBinding, "commentsListItemBinding");
         this.binding = commentsListItemBinding;
      }

      public final AbstractProfileCardBinding getBinding() {
         return this.binding;
      }
   }
}
