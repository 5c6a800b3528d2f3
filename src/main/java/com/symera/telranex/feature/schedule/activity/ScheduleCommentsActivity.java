/*
 * Shows the comments of one schedule and lets the user add new ones. onCreate parses the schedule
 * JSON from the "json_object" extra, fills the header, sets up the list and requests existing
 * comments through AssistTaskViewModel; onCommentsLoaded appends them to commentList. A click on
 * the comment control checks that the entered text is not blank and calls submitComment. Its
 * observer appends the new comment to the same commentList instead of reloading from the server.
 * commentList is the one list handed to the adapter after every change. The binding, adapter and
 * view model must be assigned in onCreate before their getters are used, or the getters throw.
 */
package com.symera.telranex.feature.schedule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.schedule.adapter.CommentsAdapter;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.ScheduleCommentsActivityBinding;
import app.assist.text.SessionPrefs;
import app.assist2.AssistTaskViewModel;

import com.symera.telranex.feature.schedule.model.ScheduleCommentsModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ScheduleCommentsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only backing list for the adapter, holding loaded comments and comments posted on this
     * screen; entries are only ever added, never removed or cleared.
     */
    private ArrayList<ScheduleCommentsModel> commentList = new ArrayList<>();
    public ScheduleCommentsActivityBinding scheduleCommentsActivityBinding;
    public CommentsAdapter scheduleCommentsAdapter;
    /**
     * Replaced in onCreate by the parsed extra; its "id" is sent with both the load request and
     * the submit request.
     */
    private JSONObject scheduleJson = new JSONObject();
    public AssistTaskViewModel taskViewModel;

    /**
     * Sends the schedule id and the field text as one JSON object; the reply reaches
     * onCommentSubmitted through LiveData, which delivers only while this activity is at least
     * started.
     */
    private final void submitComment(String comments) {
        try {
            JSONObject commentsJson = new JSONObject();
            // get rather than getString keeps the id's JSON type, number or string, unchanged; a
            // missing "id" throws JSONException, which sneakyThrow rethrows unchecked.
            commentsJson.put("id", this.scheduleJson.get("id"));
            commentsJson.put("comments", comments);
            ScheduleCommentsActivity activity = this;
            getTaskViewModel().fetchInfo(this, commentsJson).observe(this, responseJSON -> onCommentSubmitted(activity, comments, responseJSON));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null response changes nothing, so the typed text stays in the field. Otherwise the
     * server's "message" is localized and shown as a toast. The comment is then appended locally
     * with the current time in dd/MM/yyyy HH:mm:ss and the stored user name, rather than fetched
     * back from the server.
     */
    private static final void onCommentSubmitted(ScheduleCommentsActivity activity, String comments, JSONObject responseJSON) {
        try {
            if (responseJSON != null) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                String string = responseJSON.getString("message");
                companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, string));
                activity.getCommentList().add(new ScheduleCommentsModel(comments, companion.formatCurrentDate("dd/MM/yyyy HH:mm:ss"), new SessionPrefs(activity).getUserName()));
                // The list is shown and the empty text hidden because this may be the first
                // comment, after onCommentsLoaded hid the list for an empty result.
                activity.getScheduleCommentsAdapter().setComments(activity.getCommentList());
                activity.getScheduleCommentsActivityBinding().itemList.setVisibility(View.VISIBLE);
                activity.getScheduleCommentsActivityBinding().emptyText.setVisibility(View.GONE);
                // Clearing the field is the last step, so an exception in any earlier step leaves
                // the typed text in place.
                activity.getScheduleCommentsActivityBinding().searchField.setText("");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setUseToolbar(true);
            AssistUtils.Companion companion = AssistUtils.Companion;
            setTitle(companion.getLocalizedString(this, "ASSIST_COMMENTS"));
            // The parsed object must hold id, maintenance_name, schedule_reference_id and
            // schedule_date, which the steps below read with get or getString; a missing key
            // throws JSONException.
            this.scheduleJson = new JSONObject(getIntent().getStringExtra("json_object"));
            ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.schedule_comments_activity);
            setScheduleCommentsActivityBinding((ScheduleCommentsActivityBinding) contentView);
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AssistTaskViewModel.class);
            setTaskViewModel((AssistTaskViewModel) viewModel);
            getScheduleCommentsActivityBinding().headerDetails.maintenanceName.setText(this.scheduleJson.getString("maintenance_name"));
            getScheduleCommentsActivityBinding().headerDetails.scheduleIdLabel.setText(companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"));
            getScheduleCommentsActivityBinding().headerDetails.scheduleIdText.setText(this.scheduleJson.getString("schedule_reference_id"));
            getScheduleCommentsActivityBinding().headerDetails.scheduleDateLabel.setText(companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"));
            // schedule_date must be in yyyy-MM-dd HH:mm:ss form; it is shown as abbreviated month,
            // day of month and weekday name.
            getScheduleCommentsActivityBinding().headerDetails.scheduleDateText.setText(AssistUtils2.Companion.convertDateFormat(this.scheduleJson.getString("schedule_date"), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            getScheduleCommentsActivityBinding().itemList.setLayoutManager(linearLayoutManager);
            // Stacking from the end anchors the rows to the bottom, which is where comments
            // appended to commentList appear.
            linearLayoutManager.setStackFromEnd(true);
            getScheduleCommentsActivityBinding().itemList.setHasFixedSize(true);
            // A transparent divider of size_1 adds only spacing between rows.
            getScheduleCommentsActivityBinding().itemList.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(this).setColor(ContextCompat.getColor(this, android.R.color.transparent)).setSizeRes(R.dimen.size_1).build());
            JSONObject idJSON = new JSONObject();
            idJSON.put("id", this.scheduleJson.get("id"));
            // Only the schedule id is sent to fetch the existing comments.
            loadComments(idJSON);
            getScheduleCommentsActivityBinding().fab.setOnClickListener(this);
            // The adapter starts with its own empty list; it is filled later through setComments
            // with commentList.
            setScheduleCommentsAdapter(new CommentsAdapter(new ArrayList<>(), this));
            getScheduleCommentsActivityBinding().itemList.setAdapter(getScheduleCommentsAdapter());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate assigns the binding;
     * the trailing return null is never reached.
     */
    public final ScheduleCommentsActivityBinding getScheduleCommentsActivityBinding() {
        ScheduleCommentsActivityBinding binding = this.scheduleCommentsActivityBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleCommentsActivityBinding");
        return null;
    }

    public final void setScheduleCommentsActivityBinding(ScheduleCommentsActivityBinding binding) {
        this.scheduleCommentsActivityBinding = binding;
    }

    /**
     * Same rule as the binding getter: throws until onCreate has set the adapter.
     */
    public final CommentsAdapter getScheduleCommentsAdapter() {
        CommentsAdapter commentsAdapter = this.scheduleCommentsAdapter;
        if (commentsAdapter != null) {
            return commentsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleCommentsAdapter");
        return null;
    }

    public final void setScheduleCommentsAdapter(CommentsAdapter commentsAdapter) {
        this.scheduleCommentsAdapter = commentsAdapter;
    }

    /**
     * Throws until onCreate has created the view model.
     */
    public final AssistTaskViewModel getTaskViewModel() {
        AssistTaskViewModel assistTaskViewModel = this.taskViewModel;
        if (assistTaskViewModel != null) {
            return assistTaskViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskViewModel");
        return null;
    }

    public final void setTaskViewModel(AssistTaskViewModel assistTaskViewModel) {
        this.taskViewModel = assistTaskViewModel;
    }

    private final void loadComments(JSONObject idJSON) {
        ScheduleCommentsActivity activity = this;
        getTaskViewModel().fetchScheduleComments(this, idJSON).observe(this, response -> onCommentsLoaded(activity, response));
    }

    /**
     * Results are added to commentList, which also holds comments posted on this screen. An empty
     * result hides the list and shows the empty text.
     */
    private static final void onCommentsLoaded(ScheduleCommentsActivity activity, ArrayList response) {
        // Each emission appends the whole response after whatever commentList already holds, so
        // earlier entries are kept.
        if (!response.isEmpty()) {
            activity.getCommentList().addAll(response);
            activity.getScheduleCommentsAdapter().setComments(activity.getCommentList());
            activity.getScheduleCommentsActivityBinding().itemList.setVisibility(View.VISIBLE);
            activity.getScheduleCommentsActivityBinding().emptyText.setVisibility(View.GONE);
            return;
        }
        activity.getScheduleCommentsActivityBinding().itemList.setVisibility(View.GONE);
        activity.getScheduleCommentsActivityBinding().emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A null view, or any id other than iv_comment, is ignored.
        Integer valueOf = v == null ? null : Integer.valueOf(v.getId());
        if (valueOf != null && valueOf.intValue() == R.id.iv_comment) {
            // Trim the entered text to make sure the comment is not blank
            CharSequence text = String.valueOf(getScheduleCommentsActivityBinding().searchField.getText());
            int notBlank = 0;
            int startIndex = 0;
            // Two-phase scan: startIndex first moves right past leading characters with code 32 or
            // below (space and control characters), then endIndex moves left past trailing ones.
            int endIndex = text.length() - 1;
            boolean startFound = false;
            while (true) {
                if (startIndex <= endIndex) {
                    int index = !startFound ? startIndex : endIndex;
                    // Example: for "  hi " the start stops at 2 and the end at 3, giving "hi". For
                    // "   " startIndex passes endIndex, and for empty text endIndex starts at -1,
                    // so both give an empty subsequence and the toast below.
                    boolean isWhitespace = Intrinsics.compare((int) text.charAt(index), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else if (!isWhitespace) {
                        break;
                    } else {
                        endIndex--;
                    }
                } else {
                    break;
                }
            }
            if (text.subSequence(startIndex, endIndex + 1).toString().length() > 0) {
                notBlank = 1;
            }
            if (notBlank != 0) {
                // The field is read again here, so the posted comment keeps any leading or
                // trailing spaces; trimming only decided whether it was blank.
                submitComment(String.valueOf(getScheduleCommentsActivityBinding().searchField.getText()));
            } else {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
            }
        }
    }

    public final ArrayList<ScheduleCommentsModel> getCommentList() {
        return this.commentList;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
