/*
 * Shows a paged, pull-to-refresh list of scheduled tasks for one schedule type and runs accept,
 * reject and start actions on a tapped task. onViewCreated turns the arguments into requestParams,
 * which loadTasks, refreshData, searchTasks and the scroll listener send through
 * AssistTaskViewModel.fetchTasks; loaded pages reach the adapter in handleTasksLoaded. A tap
 * stores the task in taskModel and goes through requestAction and handleActionClick, which open
 * dialogs or pickers. Their listener callbacks call the view model, and each response writes the
 * new status back through updateTaskStatus. Every later callback reads the shared taskModel, so
 * all of them act on the most recently tapped task.
 */
package app.task.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.appointment.AttendanceUpdateDialog;
import app.appointment.CancelDialogFragment;
import app.appointment.RejectTaskDialog;
import app.appointment.SignatureDialogFragment;
import app.fenritor.TaskScheduleAdapter;
import app.fenritor.TaskScheduleAdapter.OnTaskClickListener;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.NetworkChecker;
import app.assist2.AssistTaskViewModel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.ScheduleDisplayHelper;
import app.assist3.TaskHelper;
import app.attachment.ui.AttachmentUploadDialog;
import app.database.TelranexDao;
import app.databinding.RefreshListBinding;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import app.picker.DateSelectionListener;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.common.activity.QRCodeSearchActivity;
import com.symera.telranex.feature.task.activity.AssetTrackingCheckListActivity;
import com.symera.telranex.feature.task.activity.TaskDetailsActivity;
import com.symera.telranex.feature.task.activity.TaskViewCheckListActivity;
import com.symera.telranex.feature.task.model.CheckListModel;
import com.symera.telranex.feature.task.model.RejectPreviousTaskModel;
import com.symera.telranex.feature.task.model.TaskModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.maplesupport.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EndlessScrollListener;

public final class TaskListFragment extends Fragment implements OnTaskClickListener, DateSelectionListener, CancelDialogFragment.DialogCloseListener, RejectTaskDialog.RejectDialogCloseListener, SignatureDialogFragment.SignatureListener, AttendanceUpdateDialog.DialogCloseListener {
  /**
   * Holds the newInstance factory, so callers can write
   * TaskListFragment.Companion.newInstance(...) as well as the static form below.
   */
  public static final Companion Companion = new Companion();

  /**
   * The factory as a static member of this class, the form SearchActivity calls.
   */
  public static TaskListFragment newInstance(int scheduleType, String qrCode, String dayCode, boolean dashboard, String filterValues) {
    // Delegates, so both call forms build the same argument Bundle.
    return Companion.newInstance(scheduleType, qrCode, dayCode, dashboard, filterValues);
  }
  
  /**
   * -1 means no start flow is pending. startQrVerification sets it to scheduleType, and
   * setMenuVisibility clears it. onActivityResult handles requests 13 and 56 only while it equals
   * scheduleType.
   */
  private int pendingScheduleType = -1;
  
  /**
   * True while a next-page request from onLoadMore is outstanding, which blocks further page
   * requests. handleTasksLoaded clears it for pages above 1, and refreshData and searchTasks reset
   * it.
   */
  private boolean loading;
  
  private RefreshListBinding binding;
  
  /**
   * Created in onViewCreated directly by NewInstanceFactory.create rather than through a
   * ViewModelProvider store, so each view creation gets a fresh instance.
   */
  private AssistTaskViewModel taskViewModel;
  
  /**
   * Comes from the schedule_type argument, default 0. A value of 0 also selects the task_search
   * search type and forces an initial load.
   */
  private int scheduleType;
  
  private int equipmentTraceabilityId;
  
  private boolean dashboard;
  
  private TaskScheduleAdapter taskAdapter;
  
  /**
   * Typed as Object and cast at each use. It is assigned in onViewCreated, so refreshData and
   * searchTasks must not run before that, because they call reset on it.
   */
  private Object endlessScrollListener;
  
  /**
   * A public no-argument constructor lets the framework recreate the fragment. Arguments must come
   * through Companion.newInstance.
   */
  public TaskListFragment(){}
  
  /**
   * When non-empty, onViewCreated starts with searchTasks(qrCode), and searchTasks sends its term
   * under qr_searchdata instead of searchdata.
   */
  private String qrCode = "";
  
  /**
   * The 1-based page number sent as "page". refreshData and searchTasks reset it to 1, and
   * onLoadMore increments it.
   */
  private int page = 1;
  
  private String dayCode = "";
  
  /**
   * One mutable object shared by every list request; page and search keys are written into it in
   * place. A search term put by searchTasks therefore stays in later refresh and load-more
   * requests.
   */
  private JSONObject requestParams = new JSONObject();
  
  /**
   * handleAcceptAction fills in scheduleID and taskID, and updateTentativeDate then adds
   * tentative_date_time before sending it.
   */
  private JSONObject actionParams = new JSONObject();
  
  /**
   * This initializer runs before the fragment is attached; onViewCreated replaces it with one
   * built from the attached activity before the RecyclerView uses it.
   */
  private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
  
  /**
   * A JSON string whose searchfilter object is sent as filterdata. If it is non-empty but lacks
   * that key, onViewCreated fails with the JSONException rethrown through sneakyThrow.
   */
  private String filterValues = "";
  
  /**
   * The last tapped task, set in onItemClick before any action starts. It is null until the first
   * tap, and every action callback and updateTaskStatus read it.
   */
  private TaskModel taskModel;
  
  private String searchType = "";
  
  /**
   * Deserializes the previous-task list and removes only the first entry whose id is "0". The
   * break stops iteration right after the removal, which avoids a ConcurrentModificationException
   * from the for-each loop. A null array shows no dialog; otherwise the choice comes back through
   * onConfirmed.
   */
  private void showRejectPreviousTasks(JSONArray array) {
    if (array != null) {
      ArrayList tasks = (ArrayList) new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
          .fromJson(array.toString(), new TypeToken<ArrayList<RejectPreviousTaskModel>>() {}.getType());
      for (RejectPreviousTaskModel model : (ArrayList<RejectPreviousTaskModel>) tasks) {
        if (Objects.equals(model.getId(), "0")) {
          tasks.remove(model);
          break;
        }
      }
      new RejectTaskDialog(this).newInstance(tasks).show(getChildFragmentManager(), "");
    }
  }
  
  /**
   * Restarts the list from page 1: it resets the scroll listener and loading flag, clears locally
   * stored tasks for this schedule type, empties the adapter and requests again. The returned
   * LiveData is not observed here. When offline, it only stops the spinner and shows the
   * no-connection toast.
   */
  private void refreshData() {
    try {
      if (new NetworkChecker(requireActivity()).isConnected()) {
        binding.swipeRefreshLayout.setRefreshing(true);
        ((EndlessScrollListener) this.endlessScrollListener).reset();
        this.page = 1;
        this.requestParams.put("page", 1);
        this.loading = false;
        TaskHelper.actions.clearTasksForUser(requireContext(), this.scheduleType);
        this.taskAdapter.updateList(new ArrayList<>());
        this.taskViewModel.fetchTasks(requireContext(), this.requestParams, this.searchType, this.scheduleType);
      } else {
        binding.swipeRefreshLayout.setRefreshing(false);
        AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), "ASSIST_NO_INTERNET_CONNECTION"));
      } 
    } catch (Throwable $ex) {
      // Rethrows any checked JSONException unchanged, without declaring it.
      throw sneakyThrow($ex);
    } 
  }
  
  /**
   * Works like refreshData but skips the network check and adds the search term to requestParams.
   * It then attaches the progress and task observers through observeTasks and loadTasks.
   */
  public final void searchTasks(String searchData) {
    try {
      this.binding.swipeRefreshLayout.setRefreshing(true);
      ((EndlessScrollListener) this.endlessScrollListener).reset();
      TaskHelper.actions.clearTasksForUser(requireActivity(), this.scheduleType);
      this.taskAdapter.updateList(new ArrayList<>());
      this.page = 1;
      this.requestParams.put("page", 1);
      // For example, with qrCode "A1" the term goes under qr_searchdata; with an empty qrCode it
      // goes under searchdata.
      String key = this.qrCode.length() > 0 ? "qr_searchdata" : "searchdata";
      this.requestParams.put(key, searchData);
      this.loading = false;
      this.taskViewModel.fetchTasks(requireContext(), this.requestParams, this.searchType, this.scheduleType);
      observeTasks();
      loadTasks();
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }
  
  @Override
  public void onItemClick(TaskModel model, View view) throws JSONException {
    // Stored first, so dialog and activity callbacks that arrive later act on this task.
    this.taskModel = model;
    int action;
    // A tap on the card opens the details screen. Accept, reject and start map to action codes
    // 101, 102 and 105, and any other view id is ignored.
    switch (view.getId()) {
      case R.id.cv_parent: {
        Intent intent = new Intent(requireActivity(), TaskDetailsActivity.class);
        intent.putExtra("task_list", model);
        startActivity(intent);
        return;
      }
      case R.id.txt_accept:
        action = 101;
        break;
      case R.id.txt_reject:
        action = 102;
        break;
      case R.id.txt_start_task:
        action = 105;
        break;
      default:
        return;
    } 
    requestAction(action);
  }
  
  @Override
  public void onDialogClosed(boolean validation, boolean isTaskStartCheckList, int taskStatus) throws JSONException {
    if (validation && isTaskStartCheckList)
      handleActionClick(taskStatus); 
  }
  
  @Override
  public void onReasonSubmitted(int taskId, String reason) {
    // taskId is not used; cancelTask acts on taskModel.
    cancelTask(reason);
  }
  
  @Override
  public void onDateSelected(Date selectedDate) {
    // Formats the date with pattern yyyy-MM-dd HH:mm:ssZ, which includes the zone offset, before
    // the accept request is sent.
    updateTentativeDate(AssistUtils2.Companion.formatDate(selectedDate, "yyyy-MM-dd HH:mm:ssZ"));
  }
  
  @Override
  public void onConfirmed(String reason, Object rejectId) {
    rejectTask(reason, rejectId);
  }
  
  @Override
  public void onSignatureSubmit(Bitmap bitmap, String comments) {
    // Without a bitmap, the comments are submitted with an empty attachment list, so no
    // user_signature key is sent.
    if (bitmap != null) {
      saveSignatureAndSubmit(bitmap, comments);
    } else {
      submitTaskComments(this.taskModel, comments, new ArrayList<>());
    } 
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For request 13 the status is written back only when the activity
    // did not report attachments_uploaded. Null data or a missing task_status extra writes status
    // 0.
    if (resultCode == Activity.RESULT_OK && this.pendingScheduleType == this.scheduleType) {
      // For request 56, the scanned text is compared with the task's qrcode. A match continues
      // into startTaskEdit, and a mismatch shows a toast. Null data gives null text, which matches
      // only a null qrcode.
      if (requestCode == 13) {
        if (data == null || !data.getBooleanExtra("attachments_uploaded", false))
          updateTaskStatus((data != null) ? data.getIntExtra("task_status", 0) : 0); 
      } else if (requestCode == 56) {
        String scannedText = (data == null) ? null : data.getStringExtra("scanned_text");
        if (this.taskModel != null) {
          if (Objects.equals(scannedText, this.taskModel.getQrcode())) {
            startTaskEdit();
          } else {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null)
              AssistUtils2.Companion.showToast(fragmentActivity, AssistUtils.Companion.getLocalizedString(fragmentActivity, "ASSIST_QR_CODE_DOES_NOT_MATCH")); 
          } 
        } 
      } 
    } else if (requestCode == 1000) {
      // This branch belongs to the outer if, so request 1000 reaches child fragments only when the
      // result is not OK or no start flow is pending.
      List<Fragment> fragments = getChildFragmentManager().getFragments();
      for (Fragment fragment : fragments) {
        if (fragment != null)
          fragment.onActivityResult(requestCode, resultCode, data); 
      } 
    } 
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates fragment_recyclerview and casts the result to RefreshListBinding. Every later view
    // access goes through this binding.
    ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
    this.binding = (RefreshListBinding)viewDataBinding;
    return this.binding.getRoot();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AssistTaskViewModel.class);
      this.taskViewModel = (AssistTaskViewModel)viewModel;
      Bundle bundle = getArguments();
      this.scheduleType = (bundle == null) ? 0 : bundle.getInt("schedule_type", 0);
      Bundle qrArgs = getArguments();
      String qr = (qrArgs != null) ? qrArgs.getString("qr_code") : null;
      this.qrCode = (qr == null) ? "" : qr;
      Bundle dayArgs = getArguments();
      String day = (dayArgs != null) ? dayArgs.getString("day_code") : null;
      this.dayCode = (day == null) ? "" : day;
      Bundle dashboardArgs = getArguments();
      this.dashboard = (dashboardArgs == null) ? false : dashboardArgs.getBoolean("dashboard");
      Bundle filterArgs = getArguments();
      String filter = (filterArgs != null) ? filterArgs.getString("filter_values", "") : null;
      this.filterValues = (filter == null) ? "" : filter;
      if (this.scheduleType == 0)
        this.searchType = "task_search"; 
      this.requestParams.put("count", 10);
      this.requestParams.put("page", this.page);
      this.requestParams.put("schedule_type", this.scheduleType);
      if (!Objects.equals(this.filterValues, "")) {
        this.requestParams.put("filterdata", new JSONObject(this.filterValues).getJSONObject("searchfilter"));
      } 
      if (this.equipmentTraceabilityId != 0)
        this.requestParams.put("fk_equipment_traceability_id", String.valueOf(this.equipmentTraceabilityId)); 
      if (!Objects.equals(this.dayCode, ""))
        this.requestParams.put("date_range", this.dayCode); 
      this.layoutManager = new LinearLayoutManager(getActivity());
      this.binding.recyclerView.setLayoutManager(this.layoutManager);
      this.binding.recyclerView.setHasFixedSize(true);
      this.taskAdapter = new TaskScheduleAdapter(new ArrayList<TaskModel>(), this);
      this.binding.recyclerView.setAdapter(this.taskAdapter);
      this.binding.recyclerView.addItemDecoration(new StickyHeaderDecoration(this.taskAdapter));
      // Requests the next page only while no page request is in flight. With 20 tasks loaded, 20 %
      // 10 == 0, so page 2 is requested and loading becomes true. With 15 tasks, nothing is
      // requested. An empty list also passes the test.
      this.endlessScrollListener = new EndlessScrollListener(this.layoutManager) {
        @Override
        public void onLoadMore(int pageNumber, int itemCount) {
          try {
            if (!loading) {
              // a full last page means more tasks may follow
              if (taskAdapter.getTasks().size() % 10 == 0) {
                page = page + 1;
                requestParams.put("page", page);
                taskViewModel.fetchTasks(requireContext(), requestParams, searchType, scheduleType);
                loading = true;
              } 
            } 
          } catch (Throwable $ex) {
            throw sneakyThrow($ex);
          } 
        }
      };
      this.binding.recyclerView.addOnScrollListener((EndlessScrollListener) this.endlessScrollListener);
      this.binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
      // A QR code starts a search. A day code, schedule type 0 or dashboard mode loads at once.
      // Otherwise nothing loads here, and loading waits for setMenuVisibility.
      if (this.qrCode.length() > 0) {
        searchTasks(this.qrCode);
      } else if (!Objects.equals(this.dayCode, "") || this.scheduleType == 0 || this.dashboard) {
        this.binding.swipeRefreshLayout.setRefreshing(true);
        observeTasks();
        TaskHelper.actions.clearTasksForUser(requireActivity(), this.scheduleType);
        loadTasks();
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }
  
  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    if (menuVisible) {
      // reload only when the list has not been filled yet
      if (this.taskAdapter == null || this.taskAdapter.getTasks().isEmpty()) {
        // The Handler uses the current thread's Looper. onDelayedMenuVisible rechecks the activity
        // and view, because either may be gone when it runs.
        new Handler().postDelayed(() -> onDelayedMenuVisible(), 250L);
        return;
      } 
      this.pendingScheduleType = -1;
      return;
    } 
    this.pendingScheduleType = -1;
  }
  
  /**
   * If attendance is required, the action code goes to AttendanceUpdateDialog and resumes in
   * onDialogClosed. Otherwise it runs at once.
   */
  private void requestAction(int action) throws JSONException {
    if (AssistUtils.Companion.isAttendanceRequired(requireActivity())) {
      new AttendanceUpdateDialog(this).newInstance(action).show(getChildFragmentManager(), "");
    } else {
      handleActionClick(action);
    } 
  }
  
  /**
   * 101 accepts, 102 rejects and 105 starts; any other code does nothing.
   */
  private void handleActionClick(int action) throws JSONException {
    if (action != 101) {
      if (action != 102) {
        if (action == 105)
          startQrVerification(); 
      } else {
        handleRejectAction(this.taskModel);
      } 
    } else {
      handleAcceptAction(this.taskModel);
    } 
  }
  
  /**
   * Offline, it shows message 4000 and leaves pendingScheduleType unchanged. Online, it marks a
   * start as pending. A QR scan (request 56, launched from the activity) is required only when all
   * three task conditions hold; otherwise it goes straight to startTaskEdit.
   */
  private void startQrVerification() {
    if (new NetworkChecker(requireActivity()).isConnected()) {
      this.pendingScheduleType = this.scheduleType;
      FragmentActivity fragmentActivity = getActivity();
      if (fragmentActivity != null) {
        if (AssistUtils.Companion.shouldShowSyncBanner(fragmentActivity, this.taskModel.is_service_based_on())
            && Objects.equals(AssistUtils2.Companion.displayValue(this.taskModel.getVisitorId()), "--")
            && !ScheduleDisplayHelper.Companion.isFlagSet(this.taskModel.getSchedule_system_type())) {
          Intent intent = new Intent(fragmentActivity, QRCodeSearchActivity.class);
          intent.putExtra("search_type", 4);
          fragmentActivity.startActivityForResult(intent, 56);
          return;
        } 
        startTaskEdit();
      } 
    } else {
      AssistUtils.Companion.showOfflineMessage(requireContext(), 4000);
    } 
  }
  
  /**
   * Task type 4 needs a signature dialog, which requires a connection and resumes in
   * onSignatureSubmit. Other types fill actionParams: managers choose a date through the picker,
   * which resumes in onDateSelected, and others send schedule_date as it stands.
   */
  private void handleAcceptAction(TaskModel model) throws JSONException {
    if (model.getTask_type() == 4) {
      if (new NetworkChecker(requireActivity()).isConnected()) {
        new SignatureDialogFragment(this).newInstance().show(getChildFragmentManager(), "");
      } else {
        AssistUtils.Companion.showOfflineMessage(requireContext(), 4001);
      } 
    } else {
      this.actionParams = new JSONObject();
      this.actionParams.put("scheduleID", model.getUsers_schedule_id());
      this.actionParams.put("taskID", model.getId());
      if (AssistUtils.Companion.isManager(requireContext())) {
        AssistUtils2.Companion.showTentativeDatePicker(requireActivity(), this);
      } else {
        updateTentativeDate(model.getSchedule_date());
      } 
    } 
  }
  
  /**
   * Task type 4 loads previous tasks into RejectTaskDialog, which resumes in onConfirmed and then
   * rejectTask. Other types open CancelDialogFragment, which resumes in onReasonSubmitted and then
   * cancelTask.
   */
  private void handleRejectAction(TaskModel model) throws JSONException {
    if (model.getTask_type() == 4) {
      if (new NetworkChecker(requireActivity()).isConnected()) {
        fetchRejectPreviousTasks();
      } else {
        AssistUtils.Companion.showOfflineMessage(requireContext(), 4002);
      } 
    } else {
      new CancelDialogFragment(this).newInstance(4).show(getChildFragmentManager(), "");
    } 
  }
  
  /**
   * Without the system-type flag, it asks the server to start the task and continues in
   * handleStartTaskResponse. With the flag, it sets status 4 first, so the task_status and
   * attachment_add_options extras read the new status. It then opens the asset tracking checklist
   * for request 13.
   */
  private void startTaskEdit() {
    try {
      if (!ScheduleDisplayHelper.Companion.isFlagSet(this.taskModel.getSchedule_system_type())) {
        try {
          JSONObject startParams = new JSONObject();
          startParams.put("scheduleID", this.taskModel.getUsers_schedule_id());
          startParams.put("taskID", this.taskModel.getId());
          // Observed with the fragment itself as owner, not the view lifecycle.
          this.taskViewModel.fetchDataWithTimeout(requireActivity(), startParams).observe(this, response -> handleStartTaskResponse(response));
        } catch (JSONException jsonException) {
          AssistUtils.Companion.logException(jsonException);
        } 
      } else {
        updateTaskStatus(4);
        JSONObject taskJson = new JSONObject();
        taskJson.put("id", this.taskModel.getUsers_schedule_id());
        taskJson.put("taskid", this.taskModel.getId());
        Intent intent1 = new Intent(requireContext(), AssetTrackingCheckListActivity.class);
        intent1.putExtra("task_type", this.taskModel.getTask_type());
        intent1.putExtra("task_status", this.taskModel.getTask_status());
        intent1.putExtra("json_data", taskJson.toString());
        intent1.putExtra("model_data", serializeTaskModel(this.taskModel));
        intent1.putExtra("attachment_add_options", TaskHelper.actions.isStatusActive(this.taskModel.getTask_status()));
        intent1.putExtra("problem_identified_options", Objects.equals(AssistUtils2.Companion.displayValue(this.taskModel.getVisitorId()), "--"));
        intent1.putExtra("edit_type", true);
        startActivityForResult(intent1, 13);
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }
  
  /**
   * Applies the returned status before the intent extras read taskModel, so they reflect it.
   * checklist_list wins over spareparts if both are present. The chosen array is moved out of the
   * JSON and passed separately as a CheckListModel list, which is empty when neither key exists.
   */
  private void handleStartTaskResponse(JSONObject responseJSON) {
    try {
      if (responseJSON != null) {
        AssistUtils2.Companion.showToast(requireActivity(), responseJSON.getString("message"));
        JSONObject taskJson = responseJSON.getJSONObject("schedule");
        updateTaskStatus(taskJson.getInt("task_status"));
        taskJson.put("tab_type", this.scheduleType);
        JSONArray jSONArray = new JSONArray();
        if (taskJson.has("checklist_list")) {
          jSONArray = taskJson.getJSONArray("checklist_list");
          taskJson.remove("checklist_list");
        } else if (taskJson.has("spareparts")) {
          jSONArray = taskJson.getJSONArray("spareparts");
          taskJson.remove("spareparts");
        } 
        ArrayList checkList = (ArrayList) new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
            .fromJson(jSONArray.toString(), new com.google.gson.reflect.TypeToken<ArrayList<CheckListModel>>() {}.getType());
        Intent intent = new Intent(getActivity(), TaskViewCheckListActivity.class);
        intent.putExtra("json_data", taskJson.toString());
        intent.putExtra("check_list", checkList);
        intent.putExtra("attachment_add_options", TaskHelper.actions.isStatusActive(this.taskModel.getTask_status()));
        intent.putExtra("edit_type", true);
        intent.putExtra("problem_identified_options", Objects.equals(AssistUtils2.Companion.displayValue(this.taskModel.getVisitorId()), "--"));
        intent.putExtra("task_type", this.taskModel.getTask_type());
        intent.putExtra("task_status", this.taskModel.getTask_status());
        startActivityForResult(intent, 13);
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  /**
   * Changes the in-memory task first, so it stays changed even when the database or DAO is null.
   * The Room row is matched by task id and users_schedule_id, and its label and color are derived
   * from the new status. taskModel must be non-null.
   */
  private void updateTaskStatus(int status) {
    this.taskModel.setTask_status(status);
    TelranexDatabase telranexDatabase = TelranexDatabase.Companion.getDatabase(requireActivity());
    if (telranexDatabase != null) {
      TelranexDao telranexDao = telranexDatabase.getDao();
      if (telranexDao != null) {
        telranexDao.updateTaskStatus(this.taskModel.getId(), this.taskModel.getUsers_schedule_id(), this.taskModel.getTask_status(),
            TaskHelper.actions.getStatusLabel(requireContext(), this.taskModel.getTask_status()),
            TaskHelper.actions.getTaskColor(requireContext(), this.taskModel.getTask_status()));
      } 
    } 
  }

  private void updateTentativeDate(String tentativeDate) {
    try {
      // For example, a non-manager sends the task's schedule_date string verbatim as
      // tentative_date_time.
      this.actionParams.put("tentative_date_time", tentativeDate);
      try {
        this.taskViewModel.acceptTask(requireActivity(), this.actionParams, this.taskModel).observe(this, response -> handleTentativeDateResponse(response));
      } catch (JSONException jsonException) {
        AssistUtils.Companion.logException(jsonException);
      }
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  private void handleTentativeDateResponse(JSONObject responseJSON) {
    try {
      if (responseJSON != null) {
        AssistUtils2.Companion.showToast(requireActivity(), responseJSON.getString("message"));
        updateTaskStatus(responseJSON.getInt("task_status"));
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  private void rejectTask(String reason, Object rejectId) {
    try {
      JSONObject rejectParams = new JSONObject();
      rejectParams.put("scheduleID", this.taskModel.getUsers_schedule_id());
      rejectParams.put("taskID", this.taskModel.getId());
      rejectParams.put("reason", reason);
      rejectParams.put("skipTaskID", rejectId);
      // rejectType is 1 only when rejectId equals the String "0". An Integer 0 compares unequal
      // and gives 0.
      rejectParams.put("rejectType", Objects.equals(rejectId, "0") ? 1 : 0);
      try {
        // keeps the JSONException handler below valid for the compiler
        if (false) {
          throw (JSONException) null;
        }
        this.taskViewModel.fetchTaskStatus(requireContext(), rejectParams).observe(this, response -> handleRejectTaskResponse(response));
      } catch (JSONException jsonException) {
        AssistUtils.Companion.logException(jsonException);
      }
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  private void handleRejectTaskResponse(JSONObject responseJSON) {
    try {
      if (responseJSON != null) {
        AssistUtils2.Companion.showToast(requireContext(), responseJSON.getString("message"));
        updateTaskStatus(responseJSON.getInt("task_status"));
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  /**
   * Called with the reason from CancelDialogFragment. Unlike the other requests, its response is
   * observed with the view lifecycle owner.
   */
  private void cancelTask(String reason) {
    try {
      JSONObject cancelParams = new JSONObject();
      cancelParams.put("scheduleID", this.taskModel.getUsers_schedule_id());
      cancelParams.put("taskID", this.taskModel.getId());
      cancelParams.put("reason", reason);
      try {
        this.taskViewModel.rejectTask(requireContext(), cancelParams, this.taskModel).observe(getViewLifecycleOwner(), response -> handleCancelTaskResponse(response));
      } catch (JSONException jsonException) {
        AssistUtils.Companion.logException(jsonException);
      }
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  private void handleCancelTaskResponse(JSONObject responseJSON) {
    try {
      if (responseJSON != null) {
        AssistUtils2.Companion.showToast(requireActivity(), responseJSON.getString("message"));
        updateTaskStatus(responseJSON.getInt("task_status"));
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  private void saveSignatureAndSubmit(Bitmap signature, String comments) {
    ArrayList<AttachmentsModel> attachments = new ArrayList<AttachmentsModel>();
    // The signature is written to SIGN_<millis>.jpg in the file returned by createImageFile. The
    // single attachment goes through AttachmentUploadDialog with request code 1002, and the list
    // it hands back is what submitTaskComments sends.
    String fileName = "SIGN_" + System.currentTimeMillis() + ".jpg";
    File imageFile = AssistUtils2.Companion.createImageFile(requireContext(), fileName);
    String imagePath = imageFile.getAbsolutePath();
    attachments.add(createSignatureAttachment(signature, imagePath));
    new AttachmentUploadDialog(new AttachmentUploadDialog.DialogCloseListener() {
      @Override
      public void onAttachmentsReady(int requestCode, String savedPath, ArrayList<AttachmentsModel> attachmentList) {
        submitTaskComments(taskModel, comments, attachmentList);
      }
    }).newInstance(1002, "", attachments).show(getChildFragmentManager(), "");
  }

  private AttachmentsModel createSignatureAttachment(Bitmap bitmap, String imagePath) {
    // If saveBitmap returns null, the attachment is built from File(""). Its name is a separate
    // IMG<millis>.jpg, and its type is image/jpeg.sign.
    String savedPath = AssistUtils2.Companion.saveBitmap(bitmap, imagePath);
    File file = new File(savedPath == null ? "" : savedPath);
    String fileName = "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg";
    String fileSize = String.valueOf(AssistUtils2.Companion.getFileSize(file));
    String uploadDate = AssistUtils2.Companion.getCurrentDate("yyyy-MM-dd HH:mm:ssZ");
    return new AttachmentsModel(file.getAbsolutePath(), fileName, "image/jpeg.sign", fileSize, uploadDate);
  }

  private void submitTaskComments(TaskModel task, String comments, ArrayList<AttachmentsModel> attachments) {
    try {
      JSONObject submitParams = new JSONObject();
      submitParams.put("scheduleID", task.getUsers_schedule_id());
      submitParams.put("taskID", task.getId());
      // Empty comments are left out of the request. With attachments present, only the first one's
      // files_location is sent, as user_signature.
      if (!Objects.equals(comments, "")) {
        submitParams.put("comments", comments);
      } 
      if (!attachments.isEmpty()) {
        submitParams.put("user_signature", attachments.get(0).getFiles_location());
      } 
      try {
        // keeps the JSONException handler below valid for the compiler
        if (false) {
          throw (JSONException) null;
        }
        this.taskViewModel.fetchTaskDetails(requireActivity(), submitParams).observe(this, response -> handleSubmitCommentsResponse(response));
      } catch (JSONException jsonException) {
        AssistUtils.Companion.logException(jsonException);
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  private void handleSubmitCommentsResponse(JSONObject responseJSON) {
    try {
      if (responseJSON != null) {
        AssistUtils2.Companion.showToast(requireActivity(), responseJSON.getString("message"));
        updateTaskStatus(responseJSON.getInt("task_status"));
      } 
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    } 
  }

  /**
   * Reacts to progress changes for as long as the view lifecycle lasts. It must run after
   * onCreateView, because getViewLifecycleOwner throws before then.
   */
  private void observeTasks() {
    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
    this.taskViewModel.getProgress().observe(lifecycleOwner, isLoading -> handleLoadingState(isLoading));
  }

  private void handleLoadingState(Boolean isLoading) {
    // Handles only the end of a page-1 load with no tasks: it stops the spinner and swaps the list
    // for the empty view. Non-empty results are handled by handleTasksLoaded.
    if (!isLoading && this.page == 1) {
      if (this.taskAdapter.getTasks().isEmpty()) {
        this.binding.swipeRefreshLayout.setRefreshing(false);
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.emptyView.setVisibility(View.VISIBLE);
      } 
    } 
  }

  /**
   * Produces the JSON sent as the model_data extra to the asset tracking checklist.
   */
  private String serializeTaskModel(TaskModel model) {
    return new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
        .toJson(model, new TaskModelTypeToken().getType());
  }

  private void loadTasks() {
    try {
      // keeps the JSONException handler below valid for the compiler
      if (false) {
        throw (JSONException) null;
      }
      // A detached fragment has no context, so nothing is requested. Results are observed with the
      // view lifecycle owner, so this must run after view creation.
      Context context = getContext();
      if (context != null) {
        LiveData liveData = this.taskViewModel.fetchTasks(context, this.requestParams, this.searchType, this.scheduleType);
        if (liveData != null) {
          liveData.observe(getViewLifecycleOwner(), (Observer<List>) responseJSON -> handleTasksLoaded(responseJSON));
        } 
      } 
    } catch (JSONException jsonException) {
      AssistUtils.Companion.logException(jsonException);
    } 
  }

  private void handleTasksLoaded(List responseJSON) {
    // An empty page changes nothing, so a load-more that returns no tasks leaves loading true and
    // stops further paging until a refresh or search resets it.
    if (!responseJSON.isEmpty()) {
      if (this.page > 1 && this.loading)
        this.loading = false; 
      this.taskAdapter.updateList((ArrayList)responseJSON);
      this.binding.recyclerView.setVisibility(View.VISIBLE);
      this.binding.emptyView.setVisibility(View.GONE);
      if (this.binding.swipeRefreshLayout.isRefreshing()) {
        this.binding.swipeRefreshLayout.setRefreshing(false);
      } 
    } 
  }

  /**
   * Requests the task's previous tasks, and shows them through showRejectPreviousTasks.
   */
  private void fetchRejectPreviousTasks() throws JSONException {
    JSONObject requestParams = new JSONObject();
    requestParams.put("scheduleID", this.taskModel.getUsers_schedule_id());
    requestParams.put("taskID", this.taskModel.getId());
    try {
      // keeps the JSONException handler below valid for the compiler
      if (false) {
        throw (JSONException) null;
      }
      this.taskViewModel.fetchPreviousDetails(requireContext(), requestParams).observe(this, responseJSON -> showRejectPreviousTasks(responseJSON));
    } catch (JSONException jSONException) {
      AssistUtils.Companion.logException(jSONException);
    } 
  }

  private void onDelayedMenuVisible() {
    if (getActivity() != null && getView() != null) {
      Integer integer;
      Bundle bundle = getArguments();
      if (bundle == null) {
        integer = null;
      } else {
        integer = Integer.valueOf(bundle.getInt("schedule_type", 0));
      }
      // Reads schedule_type again from the arguments before clearing local tasks and reloading.
      // loadTasks runs before observeTasks.
      this.scheduleType = integer;
      TaskHelper.actions.clearTasksForUser(requireActivity(), this.scheduleType);
      this.binding.swipeRefreshLayout.setRefreshing(true);
      loadTasks();
      observeTasks();
    } 
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception propagates unchanged. The
    // RuntimeException return type only lets call sites write throw sneakyThrow(...), and the
    // method never returns.
    throw (T) thrown;
  }

  /**
   * Builds fragments whose argument keys match those read in onViewCreated; null strings are read
   * back there as "".
   */
  public static final class Companion {
    private Companion() {}
    
    public final TaskListFragment newInstance(int scheduleType, String qrCode, String dayCode, boolean dashboard, String filterValues) {
      TaskListFragment fragment = new TaskListFragment();
      Bundle args = new Bundle();
      args.putInt("schedule_type", scheduleType);
      args.putString("qr_code", qrCode);
      args.putString("day_code", dayCode);
      args.putString("filter_values", filterValues);
      args.putBoolean("dashboard", dashboard);
      fragment.setArguments(args);
      return fragment;
    }
  }
}
