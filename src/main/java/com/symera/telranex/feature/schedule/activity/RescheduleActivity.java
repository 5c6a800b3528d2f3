/*
 * Lets the user pick a new date and time for a maintenance schedule and submits them. onCreate
 * maps the "json_object" extra onto a ScheduleModel with Gson, fills the header and the reschedule
 * history, routes the date, time and submit views to onClick, and computes the one-year-ahead
 * limit for the date picker. The picker callbacks onDateSet and onTimeSet store rescheduleDate and
 * rescheduleTime as text, and submit is refused with a toast while either is still empty.
 * submitReschedule then sends the original schedule fields, the new date and time and the chosen
 * schedule type through the view model. The reply shows its message and finishes the activity with
 * RESULT_OK.
 */
package com.symera.telranex.feature.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.RadioBaseBinding;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;

import telranex.viewmodel.MaintenanceViewModel;

import app.picker.TimeSelectionListener;

public final class RescheduleActivity extends BaseActivity implements View.OnClickListener, TimeSelectionListener {

    private RadioBaseBinding scheduleRescheduleLayoutBinding;
    private MaintenanceViewModel scheduleViewModel;
    /**
     * One year ahead as an unpadded day-month-year string, set at the end of onCreate and read
     * only when the date picker opens.
     */
    private String maxRescheduleDate = "";
    /**
     * Holds the picked date as dd/MM/yyyy; while it keeps the empty default, onClick refuses to
     * submit.
     */
    private String rescheduleDate = "";
    private ScheduleModel scheduleModel;
    /**
     * Holds the picked time as HH:mm; while empty it blocks submission the same way.
     */
    private String rescheduleTime = "";

    private final void submitReschedule() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("actual_schedule_date", (scheduleModel).getActual_schedule_date());
            jSONObject.put("schedule_date", (scheduleModel).getSchedule_date());
            jSONObject.put("is_rescheduled", (scheduleModel).is_rescheduled());
            jSONObject.put("schedule_reference_id", (scheduleModel).getSchedule_reference_id());
            jSONObject.put("maintenance_based_on", (scheduleModel).getMaintenance_based_on());
            // The reference id and schedule date go out a second time under these unseparated
            // keys.
            jSONObject.put("scheduleid", (scheduleModel).getSchedule_reference_id());
            jSONObject.put("scheduledate", (scheduleModel).getSchedule_date());
            // Sent in the dd/MM/yyyy form built by onDateSet, not in the yyyy-MM-dd form used only
            // for the label.
            jSONObject.put("re_scheduled_date", rescheduleDate);
            jSONObject.put("re_scheduled_time", rescheduleTime);
            jSONObject.put("id", (scheduleModel).getId());
            View findViewById = scheduleRescheduleLayoutBinding.rgScheduleType.findViewById(scheduleRescheduleLayoutBinding.rgScheduleType.getCheckedRadioButtonId());
            // The type is the 1-based position of the checked radio button in its group: the third
            // button has index 2 and gives type 3. With nothing checked the id is -1, findViewById
            // returns null, indexOfChild gives -1 and the type becomes 0.
            jSONObject.put("scheduletype", scheduleRescheduleLayoutBinding.rgScheduleType.indexOfChild(findViewById) + 1);
            // Each emission of the observed result runs onRescheduleResponse, which ends the
            // activity.
            scheduleViewModel.fetchRecordDetail(this, jSONObject).observe(this, response -> onRescheduleResponse(this, response));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Expects {"response": {"message": ...}}; a missing key throws JSONException, rethrown
     * unchecked, before the result is set. The result intent carries no extras.
     */
    private static final void onRescheduleResponse(RescheduleActivity rescheduleActivity, JSONObject jSONObject) {
        try {
            AssistUtils2.Companion.showToast(rescheduleActivity, jSONObject.getJSONObject("response").getString("message"));
            rescheduleActivity.setResult(RESULT_OK, new Intent());
            rescheduleActivity.finish();
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        // month arrives zero-based, so day 7 with month 1 stores "07/02/" followed by the year in
        // rescheduleDate.
        String dayText = String.format("%02d", Arrays.copyOf(new Object[]{dayOfMonth}, 1));
        String monthText = String.format("%02d", Arrays.copyOf(new Object[]{month + 1}, 1));
        StringBuilder sb = new StringBuilder();
        sb.append(dayText).append("/").append(monthText).append("/").append(year);
        this.rescheduleDate = sb.toString();
        TextView textView = scheduleRescheduleLayoutBinding.tvRescheduleDate;
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String displayMonth = String.format("%02d", Arrays.copyOf(new Object[]{month + 1}, 1));
        String displayDay = String.format("%02d", Arrays.copyOf(new Object[]{dayOfMonth}, 1));
        // The label is built from a second string in year-month-day order because
        // convertDateFormat is told to read it as yyyy-MM-dd before turning it into dd-MMM-yyyy.
        StringBuilder isoDate = new StringBuilder();
        isoDate.append(year).append("-").append(displayMonth).append("-").append(displayDay);
        textView.setText(companion.convertDateFormat(isoDate.toString(), "yyyy-MM-dd", "dd-MMM-yyyy"));
    }

    @Override
    public void onClick(View view) {
        // A null view leaves num null, so none of the branches below run.
        Integer num = null;
        if (view != null) {
            num = view.getId();
        }
        if (num != null && num == R.id.btn_submit) {
            // The date is checked before the time, so with both missing only the date toast
            // appears.
            if ("".equals(rescheduleDate)) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_DATE"));
            } else if ("".equals(rescheduleTime)) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_THE_RESCHEDULE_TIME"));
            } else {
                submitReschedule();
            }
        } else if (num != null && num == R.id.tv_reschedule_date) {
            Calendar calendar = Calendar.getInstance();
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            // Passes the current moment and the one-year-ahead string from onCreate, parsed back
            // into a Calendar, with this activity as listener so the chosen date comes back
            // through onDateSet.
            companion.showDatePicker(calendar, companion.parseDateToCalendar(this.maxRescheduleDate), RescheduleActivity.this, this);
        } else if (num != null && num == R.id.tv_reschedule_time) {
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            Calendar calendar = Calendar.getInstance();
            Calendar timeCalendar = Calendar.getInstance();
            // Both calendars start at the current moment; the picked time comes back through
            // onTimeSet.
            companion.showTimePicker(calendar, timeCalendar, RescheduleActivity.this, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RESCHEDULE"));
        String stringExtra = getIntent().getStringExtra("json_object");
        Object parsed = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(stringExtra, new TypeToken<ScheduleModel>() {}.getType());
        scheduleModel = (ScheduleModel) parsed;
        // Built straight from the factory rather than through a ViewModelProvider bound to this
        // activity, so a new instance is made on each onCreate instead of being kept across
        // configuration changes.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
        scheduleViewModel = (MaintenanceViewModel) viewModel;
        RadioBaseBinding baseBinding = (RadioBaseBinding) DataBindingUtil.setContentView(this, R.layout.schedule_reschedule_layout);
        scheduleRescheduleLayoutBinding = baseBinding;
        RadioBaseBinding binding = scheduleRescheduleLayoutBinding;
        binding.layoutHeader.maintenanceName.setText((scheduleModel).getMaintenance_name());
        binding = scheduleRescheduleLayoutBinding;
        binding.layoutHeader.scheduleIdLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID"));
        binding = scheduleRescheduleLayoutBinding;
        binding.layoutHeader.scheduleIdText.setText((scheduleModel).getSchedule_reference_id());
        binding = scheduleRescheduleLayoutBinding;
        binding.layoutHeader.scheduleDateLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"));
        binding = scheduleRescheduleLayoutBinding;
        // The schedule date is read as yyyy-MM-dd HH:mm:ss and shown as month, day and weekday
        // name.
        binding.layoutHeader.scheduleDateText.setText(AssistUtils2.Companion.convertDateFormat((scheduleModel).getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
        binding = scheduleRescheduleLayoutBinding;
        binding.btnSubmit.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
        binding = scheduleRescheduleLayoutBinding;
        binding.btnSubmit.setOnClickListener(this);
        binding = scheduleRescheduleLayoutBinding;
        binding.tvRescheduleDate.setOnClickListener(this);
        binding = scheduleRescheduleLayoutBinding;
        binding.tvRescheduleTime.setOnClickListener(this);
        binding = scheduleRescheduleLayoutBinding;
        binding.tvRescheduleDate.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DATE"));
        binding = scheduleRescheduleLayoutBinding;
        binding.tvRescheduleTime.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TIME"));
        binding = scheduleRescheduleLayoutBinding;
        binding.tvRescheduleDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        binding = scheduleRescheduleLayoutBinding;
        binding.tvRescheduleTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        binding = scheduleRescheduleLayoutBinding;
        binding.tvCurrentSchedule.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CURRENT_SCHEDULE"));
        binding = scheduleRescheduleLayoutBinding;
        binding.tvUpcomingSchedule.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_UPCOMING_SCHEDULE"));
        // is_rescheduled is treated as a count: above zero, the count and the actual schedule date
        // rows are filled and shown; zero or less hides both.
        if ((scheduleModel).is_rescheduled() > 0) {
            binding = scheduleRescheduleLayoutBinding;
            // details_concat is formatted with two arguments, the localized label and the value.
            binding.tvRescheduleCount.setText(String.format(getResources().getString(R.string.details_concat), new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_RESCHEUDLE_COUNT"), (scheduleModel).is_rescheduled()}));
            binding = scheduleRescheduleLayoutBinding;
            binding.tvRescheduleCount.setVisibility(View.VISIBLE);
            binding = scheduleRescheduleLayoutBinding;
            binding.tvActualScheduleDate.setText(String.format(getResources().getString(R.string.details_concat), new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACTUAL_SCHEDULE_DATE"), (scheduleModel).getActual_schedule_date()}));
            binding = scheduleRescheduleLayoutBinding;
            binding.tvActualScheduleDate.setVisibility(View.VISIBLE);
        } else {
            binding = scheduleRescheduleLayoutBinding;
            binding.tvRescheduleCount.setVisibility(View.GONE);
            binding = scheduleRescheduleLayoutBinding;
            binding.tvActualScheduleDate.setVisibility(View.GONE);
        }
        Calendar calendar = Calendar.getInstance();
        // The limit is one year from today.
        calendar.add(Calendar.YEAR, 1);
        int currentyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        StringBuilder sb = new StringBuilder();
        // The fields are not padded, so day 7 of February gives "7-2-" followed by the year. This
        // is the string later handed to parseDateToCalendar.
        sb.append(day).append("-").append(month).append("-").append(currentyear);
        this.maxRescheduleDate = sb.toString();
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute, int second) {
        if (minute < 10) {
            String string = String.format("%03d", Arrays.copyOf(new Object[]{minute}, 1));
            minute = Integer.parseInt(string);
        }
        // Hour and minute are left-padded to two digits, so hour 9 with minute 5 gives "09:05" and
        // hour 14 with minute 30 gives "14:30".
        StringBuilder sb = new StringBuilder();
        sb.append(hourOfDay <= 9 ? "0" + hourOfDay : "" + hourOfDay).append(":");
        sb.append(minute <= 9 ? "0" + minute : "" + minute);
        this.rescheduleTime = sb.toString();
        RadioBaseBinding binding = scheduleRescheduleLayoutBinding;
        // The label shows the same HH:mm text that is later sent as re_scheduled_time.
        binding.tvRescheduleTime.setText(this.rescheduleTime);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception object propagate unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }
}
