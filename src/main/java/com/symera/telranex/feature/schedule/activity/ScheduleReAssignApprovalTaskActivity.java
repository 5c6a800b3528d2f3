/*
 * Lets the user pick a new approver for one task of a schedule and posts the reassignment.
 * onCreate reads the schedule id, task id, maintenance id and current task user from the launching
 * intent, then routes the assigned-to field and the submit button to onClick. Tapping the field
 * starts ScheduleAssignUserSelectActivity for a result. onActivityResult keeps the chosen user's
 * id in reassignedUserId and shows a summary line. Tapping submit requires that id to be non-zero
 * and builds the request in submitReassignApprover; onReassignResponse then shows the server
 * message, returns RESULT_OK to the caller and finishes.
 */
package com.symera.telranex.feature.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.ScheduleReassignApproverLayoutBinding;
import app.assist.text.ApiEndpoints;
import telranex.viewmodel.MaintenanceViewModel;

import com.symera.telranex.feature.schedule.model.AssignUserModel;
import com.symera.telranex.feature.schedule.model.TaskUserModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleReAssignApprovalTaskActivity extends BaseActivity implements View.OnClickListener {
    private ScheduleReassignApproverLayoutBinding scheduleReassignApproverLayoutBinding;
    private MaintenanceViewModel scheduleViewModel;
    public TaskUserModel taskUserModel;
    /**
     * Holds the untyped value of "id", so it is sent back with the JSON type it arrived with;
     * stays null if parsing the extra failed.
     */
    private Object scheduleId;
    private String taskId = "";
    /**
     * Zero when the caller passes no fk_preventive_maintenance_id extra.
     */
    private int maintenanceId;
    /**
     * Zero means no user has been picked yet; onClick refuses to submit until onActivityResult
     * sets it.
     */
    private int reassignedUserId;

    /**
     * Collects every field of the reassignment into one JSON body, with the comment taken from
     * editText1 as typed, possibly empty. If onCreate could not parse a schedule id, this throws
     * UninitializedPropertyAccessException before anything is posted.
     */
    private final void submitReassignApprover() throws JSONException {
        JSONObject requestJson = new JSONObject();
        Object scheduleId = this.scheduleId;
        if (scheduleId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
        }
        requestJson.put("scheduleID", scheduleId);
        requestJson.put("taskID", this.taskId);
        requestJson.put("task_users_id", getTaskUserModel().getTask_users_id());
        requestJson.put("userID", getTaskUserModel().getUserID());
        requestJson.put("maintenance_id", this.maintenanceId);
        ScheduleReassignApproverLayoutBinding editFormBinding = this.scheduleReassignApproverLayoutBinding;
        MaintenanceViewModel maintenanceViewModel = null;
        if (editFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleReassignApproverLayoutBinding");
            editFormBinding = null;
        }
        requestJson.put("comments", String.valueOf(editFormBinding.editText1.getText()));
        requestJson.put("reassignedUserID", this.reassignedUserId);
        MaintenanceViewModel currentViewModel = this.scheduleViewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
        } else {
            maintenanceViewModel = currentViewModel;
        }
        ScheduleReAssignApprovalTaskActivity activity = this;
        // Posts to the URL from ApiEndpoints.getInstance(false, this); the reply is handled in
        // onReassignResponse.
        maintenanceViewModel.postToUrl(this, requestJson, ApiEndpoints.getInstance(false, this).getUrl()).observe(this, responseInfo -> onReassignResponse(activity, responseInfo));
    }

    /**
     * Expects the reply to contain response.message; if either key is missing, the JSONException
     * is rethrown and no result is set.
     */
    private static final void onReassignResponse(ScheduleReAssignApprovalTaskActivity activity, JSONObject responseInfo) {
        try {
            AssistUtils2.Companion.showToast(activity, responseInfo.getJSONObject("response").getString("message"));
            // RESULT_OK with an empty intent only signals success; the caller gets no data back.
            activity.setResult(RESULT_OK, new Intent());
            activity.finish();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if onCreate's extra parsing failed before the
     * task user was set.
     */
    public final TaskUserModel getTaskUserModel() {
        TaskUserModel model = this.taskUserModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskUserModel");
        return null;
    }

    public final void setTaskUserModel(TaskUserModel model) {
        this.taskUserModel = model;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AssignUserModel user;
        super.onActivityResult(requestCode, resultCode, data);
        // 22 must match the request code passed to startActivityForResult in
        // onClick.
        if (resultCode == RESULT_OK && requestCode == 22) {
            // A null intent or a missing selected_user extra leaves user null, and checkNotNull
            // then throws NullPointerException.
            if (data == null) {
                user = null;
            } else {
                user = (AssignUserModel) data.getParcelableExtra("selected_user");
            }
            Intrinsics.checkNotNull(user);
            this.reassignedUserId = user.getId();
            ScheduleReassignApproverLayoutBinding editFormBinding = this.scheduleReassignApproverLayoutBinding;
            if (editFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleReassignApproverLayoutBinding");
                editFormBinding = null;
            }
            // editText2 only displays the summary; reassignedUserId is what the request sends.
            EditText assignedToField = editFormBinding.editText2;
            String string = getResources().getString(R.string.schedule_assign_user_concat);
            Object[] objArr = new Object[6];
            objArr[0] = user.getFname() + " " + user.getLname();
            objArr[1] = user.getRole_name();
            AssistUtils.Companion companion = AssistUtils.Companion;
            objArr[2] = companion.getLocalizedString(this, "ASSIST_TICKET");
            objArr[3] = user.getTicketcount();
            objArr[4] = companion.getLocalizedString(this, "ASSIST_SCHEDULE");
            objArr[5] = user.getTaskcount();
            // Six arguments fill the schedule_assign_user_concat resource in order: full name,
            // role, localized ticket label, ticket count, localized schedule label and task count.
            String format = String.format(string, Arrays.copyOf(objArr, 6));
            assignedToField.setText(format);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
            if (valueOf != null && valueOf.intValue() == R.id.btn_assign) {
                // The guard relies on reassignedUserId staying at its default 0 until a user is
                // chosen.
                if (this.reassignedUserId == 0) {
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_USER"));
                    return;
                }
                submitReassignApprover();
            } else if (valueOf != null && valueOf.intValue() == R.id.tv_assigned_to) {
                Intent intent = new Intent(this, ScheduleAssignUserSelectActivity.class);
                intent.putExtra("assign_re_approval", true);
                JSONObject idJson = new JSONObject();
                Object scheduleId = this.scheduleId;
                if (scheduleId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
                }
                // The schedule id is wrapped again as {"id": ...}, the same shape onCreate parses
                // from the schedule_id extra.
                intent.putExtra("schedule_id", idJson.put("id", scheduleId).toString());
                intent.putExtra("task_id", this.taskId);
                intent.putExtra("user_type", getTaskUserModel().getUser_type());
                intent.putExtra("role_id", getTaskUserModel().getRole_id());
                startActivityForResult(intent, 22);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REASSIGN_APPROVER"));
        // The binding is assigned before the try, so the view setup below still runs if reading
        // the extras fails.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.schedule_reassign_approver_layout);
        this.scheduleReassignApproverLayoutBinding = (ScheduleReassignApproverLayoutBinding) contentView;
        try {
            String stringExtra = getIntent().getStringExtra("schedule_id");
            // A missing extra becomes "{}", which has no "id", so get throws. The catch then logs
            // it, leaving scheduleId null and, because the later assignments are skipped,
            // taskUserModel unset.
            if (stringExtra == null) {
                stringExtra = "{}";
            }
            this.scheduleId = new JSONObject(stringExtra).get("id");
            String taskIdExtra = getIntent().getStringExtra("task_id");
            if (taskIdExtra == null) {
                taskIdExtra = "";
            }
            this.taskId = taskIdExtra;
            this.maintenanceId = getIntent().getIntExtra("fk_preventive_maintenance_id", 0);
            TaskUserModel parcelableExtra = (TaskUserModel) getIntent().getParcelableExtra("selected_users");
            // Without a selected_users extra an empty TaskUserModel is used, so getTaskUserModel
            // works even when the caller sent no user.
            setTaskUserModel(parcelableExtra == null ? new TaskUserModel() : parcelableExtra);
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
        this.scheduleViewModel = (MaintenanceViewModel) viewModel;
        ScheduleReassignApproverLayoutBinding editFormBinding = this.scheduleReassignApproverLayoutBinding;
        ScheduleReassignApproverLayoutBinding submitBinding = null;
        if (editFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleReassignApproverLayoutBinding");
            editFormBinding = null;
        }
        // The field and the button both route to onClick, which tells them apart by view id.
        editFormBinding.editText2.setOnClickListener(this);
        ScheduleReassignApproverLayoutBinding buttonBinding = this.scheduleReassignApproverLayoutBinding;
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleReassignApproverLayoutBinding");
            buttonBinding = null;
        }
        buttonBinding.button.setOnClickListener(this);
        ScheduleReassignApproverLayoutBinding currentBinding = this.scheduleReassignApproverLayoutBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleReassignApproverLayoutBinding");
        } else {
            submitBinding = currentBinding;
        }
        submitBinding.button.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
