/*
 * Lists VMModel entries in a RecyclerView with two row kinds: a detail row filled from the model,
 * or a progress row for entries whose meeting date formats to "--". The parent's context is
 * captured when a holder is created, along with two localized labels, and onBindViewHolder uses
 * all three to format five text lines from string resources. updateList diffs the held list
 * against a new one, copies the new entries into the same list object and dispatches the changes.
 * A tap on a detail row passes the model at the row's current position to OnItemClickListener.
 */
package app.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgressViewHolder;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.TextRowBinding;
import app.diffcallback.VMDiffCallback;

import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

public final class VMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private ArrayList<VMModel> list;
  private final OnItemClickListener listener;
  /**
   * View type for detail rows. onCreateViewHolder builds a detail holder only for this value and a
   * progress holder for any other.
   */
  private final int itemViewType = 1;
  /**
   * Never assigned, so it stays 0 and marks progress rows. It must differ from itemViewType for
   * the two kinds to split.
   */
  private int progressViewType;
  /**
   * These labels start empty and are filled in onCreateViewHolder, so they are set by the time any
   * row is bound.
   */
  private String requestBy = "";
  private String companyName = "";
  /**
   * Set from the parent in onCreateViewHolder. onBindViewHolder reads it, which works because
   * RecyclerView creates a holder before binding it.
   */
  private Context context;

  public final ArrayList<VMModel> getList() {
    return this.list;
  }

  public VMAdapter(ArrayList<VMModel> list, OnItemClickListener onItemClickListener) {
    super();
    Intrinsics.checkNotNullParameter(list, "list");
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    this.list = list;
    this.listener = onItemClickListener;
  }

  // Entries without a usable meeting date are shown as progress rows.
  @Override public int getItemViewType(int position) {
    // A progress row binds nothing from the model, so such entries show only the progress layout.
    return Intrinsics.areEqual(AssistUtils2.Companion.formatDateOrDash(this.list.get(position).getMeeting_date()), "--") ? this.progressViewType : this.itemViewType;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Context parentContext = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
    // Refreshed on each holder creation, so later bindings use the context of the most recent
    // parent.
    this.context = parentContext;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    AssistUtils.Companion assistUtils = AssistUtils.Companion;
    Context currentContext = this.context;
    if(currentContext==null){
      // The call throws, so the null assignment after it never runs and the lookup below only sees
      // a context.
      Intrinsics.throwUninitializedPropertyAccessException("context");
      currentContext=null;
    }
    // Both labels are fetched again on each holder creation, not once per adapter.
    this.requestBy = assistUtils.getLocalizedString(currentContext, "ASSIST_REQUEST_BY");
    assistUtils = AssistUtils.Companion;
    currentContext = this.context;
    if(currentContext==null){
      Intrinsics.throwUninitializedPropertyAccessException("context");
      currentContext=null;
    }
    this.companyName = assistUtils.getLocalizedString(currentContext,"ASSIST_COMPANY_NAME");
    Object holder;
    if (viewType == this.itemViewType) {
      TextRowBinding approvalListItemBinding = (TextRowBinding) DataBindingUtil.inflate(inflater, R.layout.vm_approval_request_list_item, parent, false);
      Intrinsics.checkNotNullExpressionValue(approvalListItemBinding, "approvalListItemBinding");
      holder = (new VMAdapter.VMViewHolder(approvalListItemBinding, this.listener));
    } else {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent,
          false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      ProgressViewHolder progressHolder = new ProgressViewHolder(v);
      holder = (RecyclerView.ViewHolder)progressHolder;
    }
    return (RecyclerView.ViewHolder)holder;
  }

  @Override public int getItemCount() {
    return this.list.size();

  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    if (holder instanceof VMAdapter.VMViewHolder) {
      TextView textView = ((VMAdapter.VMViewHolder) holder).getBinding().labelFive;
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      Context currentContext = this.context;
      if(currentContext==null){
        Intrinsics.throwUninitializedPropertyAccessException("context");
        currentContext=null;

      }
      // The name line fills the resource's format with the first name and then the last name.
      Object text = currentContext.getResources().getString(R.string.dashboard_username_concat);
      Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…ashboard_username_concat)");
      String first_name = this.list.get(position).getFirst_name();
      String last_name = this.list.get(position).getLast_name();
      text = String.format((String) text, Arrays.copyOf(new Object[]{first_name, last_name}, 2));
      Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
      textView.setText((CharSequence) text);
      textView = ((VMAdapter.VMViewHolder) holder).getBinding().labelTwo;
      currentContext = this.context;
      if(currentContext==null){
        Intrinsics.throwUninitializedPropertyAccessException("context");
        currentContext=null;

      }
      text = currentContext.getResources().getString(R.string.vm_email_concat);
      Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…R.string.vm_email_concat)");
      // Email and mobile number are passed as the first and second format arguments.
      text = String.format((String) text, Arrays.copyOf(new Object[]{this.list.get(position).getEmail_id(), this.list.get(position).getMobile_no()}, 2));
      Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
      textView.setText((CharSequence) text);
      textView = ((VMAdapter.VMViewHolder) holder).getBinding().labelOne;
      currentContext = this.context;
      if(currentContext==null){
        Intrinsics.throwUninitializedPropertyAccessException("context");
        currentContext=null;

      }
      text = currentContext.getResources().getString(R.string.details_concat);
      Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.details_concat)");
      // details_concat is shared by the company and requester lines: its first argument is the
      // localized label, its second the model's value.
      text = String.format((String) text, Arrays.copyOf(new Object[]{this.companyName, this.list.get(position).getCompany()}, 2));
      Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
      textView.setText((CharSequence) text);
      textView = ((VMAdapter.VMViewHolder) holder).getBinding().labelFour;
      currentContext = this.context;
      if(currentContext==null){
        Intrinsics.throwUninitializedPropertyAccessException("context");
        currentContext=null;

      }
      text = currentContext.getResources().getString(R.string.vm_time_concat);
      Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.vm_time_concat)");
      // The meeting date is rewritten from yyyy-MM-dd to dd-MMM-yyyy, and each dash is then
      // replaced by a space. The line shows the day, month abbreviation and year separated by
      // spaces, followed by the start and end times.
      String meetingDate = AssistUtils2.Companion.convertDateFormat(this.list.get(position).getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
      String time_from = this.list.get(position).getTime_from();
      String time_to = this.list.get(position).getTime_to();
      text = String.format((String) text, Arrays.copyOf(new Object[]{StringsKt.replace(meetingDate, "-", " ", false), time_from, time_to}, 3));
      Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
      textView.setText((CharSequence) text);
      textView = ((VMAdapter.VMViewHolder) holder).getBinding().labelThree;
      currentContext = this.context;
      if(currentContext==null){
        Intrinsics.throwUninitializedPropertyAccessException("context");
        currentContext=null;

      }
      text = currentContext.getResources().getString(R.string.details_concat);
      Intrinsics.checkNotNullExpressionValue(text, "context.resources.getStr…(R.string.details_concat)");
      text = String.format((String) text, Arrays.copyOf(new Object[]{this.requestBy, this.list.get(position).getRequest_by()}, 2));
      Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
      textView.setText((CharSequence) text);
    }
  }

  public final void updateList( ArrayList<VMModel> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    // The diff is computed against the held list before it is cleared. calculateDiff finishes at
    // once, so the result describes the old contents.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VMDiffCallback(this.list, list));
    Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(VMModelDif…allback(this.list, list))");
    // The new entries are copied into the same list object rather than replacing it, so getList
    // and anyone holding that list see the update.
    this.list.clear();
    this.list.addAll(list);
    // Dispatching after the copy means the adapter's size and items already match the new list
    // when RecyclerView applies the changes.
    diffResult.dispatchUpdatesTo(this);
  }

  public interface OnItemClickListener {
    void onItemClick(VMModel vmModel, View view);
  }


  public final class VMViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextRowBinding binding;
    private final OnItemClickListener listener;

    public final TextRowBinding getBinding() {
      return this.binding;
    }

    public VMViewHolder( TextRowBinding itemBinding, OnItemClickListener listener) {
      super(itemBinding.getRoot());
      Intrinsics.checkNotNullParameter(itemBinding, "vmApprovalRequestListItemBinding");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.binding = itemBinding;
      this.listener = listener;
      // Only the row's container is clickable, and the listener is attached once per holder.
      itemBinding.container.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
      OnItemClickListener itemClickListener = this.listener;
      // Looks the model up by adapter position, so the tap goes to the row's item in the current
      // list even before the next layout.
      int position = this.getAdapterPosition();
      // NO_POSITION means the holder is no longer tied to a row, so the tap is dropped.
      if (position == RecyclerView.NO_POSITION) return;
      Object item = VMAdapter.this.getList().get(position);
      Intrinsics.checkNotNullExpressionValue(item, "list[layoutPosition]");
      Intrinsics.checkNotNull(view);
      itemClickListener.onItemClick((VMModel) item, view);
    }
  }
}
