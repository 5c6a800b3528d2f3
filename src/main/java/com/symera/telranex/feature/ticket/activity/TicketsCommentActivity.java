/*
 * Shows the comment thread of one ticket and posts new comments to it. onCreate reads the ticket
 * JSON passed in the intent, fills the header, sets up the list and asks the view model for
 * existing comments. Results come back later through observer callbacks that replace the shared
 * comments list and hand it to the adapter. Tapping the send icon trims the input and, if anything
 * is left, builds one of two payloads depending on the attend flag. It posts the payload, and on a
 * successful response appends a local copy of the comment to that same list.
 */
package com.symera.telranex.feature.ticket.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AbstractCommentsBinding;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.ticket.model.CommentsModel;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.telranex.utils.views.ListDividerDecoration;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.SessionPrefs;
import app.assist.text.ApiEndpoints;

import ticket.adapter.CommentsAdapter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;

import app.assist.ticket.MaintenanceViewModel;

/**
 * The parent class supplies getLatitude, getLongitude and isLocationSettingsResolved, which only
 * the attend payload uses.
 */
public final class TicketsCommentActivity extends LocationUpdateListener implements View.OnClickListener {

    private AbstractCommentsBinding layoutBinding;
    private MaintenanceViewModel ticketsViewModel;
    /**
     * Kept as Object because json.get returns whatever type the JSON holds, and that value is sent
     * back unchanged in every request.
     */
    private Object ticketId;
    /**
     * Status 4 or 5 hides the comment input, and status 2 is sent as 5 by the attend payload.
     */
    private int ticketStatus;
    private boolean attendScreen;
    private CommentsAdapter commentsAdapter;
    /**
     * Replaced wholesale by each fetch result and appended to after each successful post, so the
     * adapter always receives whichever list is current.
     */
    private ArrayList<CommentsModel> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setUseToolbar(true);
            setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_COMMENTS"));
            layoutBinding = DataBindingUtil.setContentView(this, R.layout.ticket_comments_activity);
            ticketsViewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            // A missing extra falls back to an empty object, so json.get("id") then throws
            // JSONException, which sneakyThrow rethrows unchecked and onCreate fails.
            JSONObject json = new JSONObject(
                    getIntent().getStringExtra("json_object") != null ? getIntent().getStringExtra("json_object")
                            : "{}");
            ticketId = json.get("id");
            ticketStatus = json.getInt("ticket_status");
            attendScreen = getIntent().getBooleanExtra("attend_screen", false);
            if (TicketHelper.Companion.isExternalTicket(json.getInt("ticket_type"))) {
                layoutBinding.layoutTicketHeader.maintenanceName.setText(json.getString("equip_name"));
            } else {
                layoutBinding.layoutTicketHeader.maintenanceName.setText(String.format(getResources().getString(R.string.dashboard_string_concat),
                        json.getString("equip_name"), json.getString("equip_model_name")));
            }
            layoutBinding.layoutTicketHeader.referenceId.setText(json.getString("ticket_id"));
            String dateFormat;
            // Type 1 tickets store a date with time, while every other type stores only a date;
            // both are shown as dd-MMM-yyyy.
            if (json.getInt("ticket_type") == 1) {
                dateFormat = "yyyy-MM-dd HH:mm:ss";
            } else {
                dateFormat = "yyyy-MM-dd";
            }
            layoutBinding.layoutTicketHeader.scheduleDate.setText(
                    AssistUtils2.Companion.convertDateFormat(json.getString("ticket_date"), dateFormat, "dd-MMM-yyyy"));
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Stacking from the end keeps the bottom of the list in view, where posted comments
            // are appended.
            layoutManager.setStackFromEnd(true);
            layoutBinding.rvComments.setLayoutManager(layoutManager);
            layoutBinding.rvComments.setHasFixedSize(true);
            layoutBinding.rvComments.addItemDecoration(new ListDividerDecoration.ListDividerBuilder(this)
                    .setColor(ContextCompat.getColor(this, android.R.color.transparent))
                    .setSizeRes(R.dimen.size_1)
                    .build());
            comments = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", ticketId);
            // This only registers the observer. Its callback calls commentsAdapter, so it must not
            // run before the adapter is assigned below.
            fetchComments(jsonObject);
            commentsAdapter = new CommentsAdapter(comments, this);
            layoutBinding.rvComments.setAdapter(commentsAdapter);
            layoutBinding.ivComment.setOnClickListener(this);
            // The input row is hidden when the user isn't permitted for this ticket or the status
            // is 4 or 5.
            if (!TicketHelper.Companion.isPermittedFor(json.getInt("fk_users_id"), this)
                    || ticketStatus == 4
                    || ticketStatus == 5) {
                layoutBinding.layoutComment.setVisibility(View.GONE);
            }
            // Hidden here, yet its checked state still sets comment_type in the attend payload.
            layoutBinding.cbCommentType.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private void fetchComments(JSONObject jsonObject) {
        ticketsViewModel.fetchQuotes(this, jsonObject)
                .observe(this, newJsonObject -> {
                    try {
                        // A list that is not an array, such as null or a string, is treated as no
                        // comments.
                        if (newJsonObject.getJSONObject("response").get("list") instanceof JSONArray) {
                            JSONArray jsonArray = newJsonObject.getJSONObject("response")
                                    .getJSONArray("list");
                            // The factory turns null strings into empty ones while Gson maps each
                            // array entry to a CommentsModel.
                            comments = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                                    .fromJson(jsonArray.toString(),
                                            new TypeToken<ArrayList<CommentsModel>>() {
                                            }.getType());
                            // On an empty result the adapter is not updated, so it keeps the list
                            // it already had.
                            if (comments.isEmpty()) {
                                layoutBinding.noDataView.setVisibility(View.VISIBLE);
                                layoutBinding.rvComments.setVisibility(View.GONE);
                            } else {
                                commentsAdapter.setFeedBacks(comments);
                                layoutBinding.etComment.setText("");
                                layoutBinding.noDataView.setVisibility(View.GONE);
                                layoutBinding.rvComments.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layoutBinding.noDataView.setVisibility(View.VISIBLE);
                            layoutBinding.rvComments.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A missing response key or a parse failure is only logged, and the views
                        // stay as they were.
                        AssistUtils.Companion.logException(e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_comment) {
            CharSequence charSequence = String.valueOf(layoutBinding.etComment.getText());
            int length = charSequence.length();
            boolean startFound = false;
            int start = 0;
            // Manual trim that treats any char at or below a space as whitespace. For "  hi ",
            // start stops at 2 and end falls from 4 to 3, leaving "hi". All-space input ends with
            // start one past end, so the subsequence is empty. An empty field gives end = -1, the
            // loop never runs and the subsequence is empty.
            int end = length - 1;

            // Trim leading and trailing whitespace
            while (start <= end) {
                int index = startFound ? end : start;
                boolean whitespace = charSequence.charAt(index) <= ' ';
                if (startFound) {
                    if (!whitespace) {
                        break;
                    }
                    end--;
                } else if (!whitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            }
            boolean isEmpty = charSequence.subSequence(start, end + 1).toString().length() <= 0;
            if (!isEmpty)
                sendComment();
            else
                AssistUtils2.Companion.showToast(this,
                        AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
        }
    }

    /**
     * Posts the raw field text, untrimmed, so the trimming in onClick only decides whether to
     * send.
     */
    private void sendComment() {
        try {
            JSONObject jsonObject;
            String URL;
            if (attendScreen) {
                jsonObject = new JSONObject();
                jsonObject.put("id", ticketId);
                jsonObject.put("comments",
                        String.valueOf(layoutBinding.etComment.getText()));
                jsonObject.put("ticket_status", ticketStatus);
                jsonObject.put("check_lat", getLatitude());
                jsonObject.put("check_long", getLongitude());
                int ticketStatusFinal = ticketStatus;
                // When the status is 2, the later put of ticket_status replaces the first, so the
                // attend endpoint receives 5 instead of 2.
                if (ticketStatus == 2) {
                    ticketStatusFinal = 5;
                }
                jsonObject.put("ticket_status", ticketStatusFinal);
                jsonObject.put("comment_type", layoutBinding.cbCommentType.isChecked() ? 1 : 0);
                // Sends 1 when the location settings check resolved and 0 otherwise.
                jsonObject.put("location_disable", isLocationSettingsResolved()? 1 : 0);
                URL = ApiEndpoints.getInstance(false, this).getAttendCommentUrl();
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("id", ticketId);
                jsonObject.put("comments",
                        String.valueOf(layoutBinding.etComment.getText()));
                jsonObject.put("ticket_status", ticketStatus);
                URL = ApiEndpoints.getInstance(false, this).getAddCommentUrl();
            }

            postComment(jsonObject, URL);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Posts the payload and updates the list only when the response's status is true; a false
     * status shows nothing and leaves the input text in place.
     */
    private void postComment(JSONObject jsonObject, String URL) {
        try {
            ticketsViewModel
                    .fetchUrlWithCode(this, jsonObject, URL)
                    .observe(this, newJsonObject -> {
                        try {
                            if (newJsonObject.getBoolean("status")) {
                                AssistUtils2.Companion.showResponseMessage(this, newJsonObject);
                                layoutBinding.cbCommentType.setChecked(false);
                                // The text is read from the field now, at response time, and the
                                // field is cleared only afterwards, so this order must stay. The
                                // time is formatted with a zone offset, and the user fields come
                                // from the session prefs.
                                comments.add(new CommentsModel(
                                        "",
                                        0,
                                        StringsKt.trim(String.valueOf(layoutBinding.etComment.getText())).toString(),
                                        AssistUtils2.Companion.formatDate(
                                                new Date(),
                                                "yyyy-MM-dd HH:mm:ssZ"),
                                        new SessionPrefs(this).getUserType(),
                                        new SessionPrefs(this).getUserName(),
                                        new SessionPrefs(this).getProfileImage()));
                                commentsAdapter.setFeedBacks(comments);
                                layoutBinding.noDataView.setVisibility(View.GONE);
                                layoutBinding.rvComments.setVisibility(View.VISIBLE);
                                // The size is at least 1 here because a comment was just added, so
                                // the scroll target is never negative.
                                layoutBinding.rvComments.smoothScrollToPosition(comments.size() - 1);
                                layoutBinding.etComment.setText("");
                            }
                        } catch (Exception e) {
                            AssistUtils.Companion.logException(e);
                        }
                    });
        } catch (Exception e) {
            // Non-JSON exceptions are rethrown unchanged, while JSON ones are only logged. Because
            // the try body throws no checked exception, Java allows rethrowing e without declaring
            // it.
            if (!(e instanceof JSONException)) {
                throw e;
            }
            AssistUtils.Companion.logException(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates as is and this
        // method never returns. Callers write "throw sneakyThrow(e)" so the compiler treats that
        // statement as ending the method.
        throw (T) thrown;
    }

}
