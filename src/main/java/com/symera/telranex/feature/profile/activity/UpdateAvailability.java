/*
 * Lets the user submit an unavailability request, either as a date range or as a time range, and
 * posts it to the availability endpoint. The spinner's selected index decides which input section
 * is visible, which fields submitUnavailability checks and which keys go into the JSON body.
 * Tapping a date or time field opens a picker. Before the user answers it, dateTarget or
 * timeTarget is set to say which field the picked value goes into. The post uses request code 31,
 * and onResponse handles only that code: it clears the inputs when the server reports success and
 * always toasts the server's message.
 */
package com.symera.telranex.feature.profile.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import app.assist.text.ApiEndpoints;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.network2.ApiClient;
import app.network2.UploadListener;

import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.views.EditTextFont;
import com.symera.telranex.utils.views.TextViewFont;
import com.symera.maplesupport.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import datetimepicker.DateTimePickerDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own date-picker, click and upload listener, so every callback is routed back
 * into its methods and fields.
 */
public final class UpdateAvailability extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, UploadListener {
    /**
     * 1 routes the next picked date to startDate; any other value, including the initial 0, routes
     * it to endDate.
     */
    private int dateTarget;
    private EditTextFont edtReason;
    private TextViewFont endDate;
    private TextViewFont endTime;
    private TextViewFont labelDate;
    private TextViewFont labelTime;
    private LinearLayout dateLayout;
    private LinearLayout permissionLayout;
    private MaterialSpinner spinner;
    private TextViewFont startDate;
    private TextViewFont startTime;
    /**
     * 1 routes the next picked date-time to startTime; any other value routes it to endTime.
     */
    private int timeTarget;

    static {
        // Lets vector drawables be used as compound drawables on pre-Lollipop devices
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Index 1 shows the time range section, any other index shows the date section
    private static final void toggleSectionVisibility(UpdateAvailability activity, MaterialSpinner materialSpinner, int position, long id, Object item) {
        if (position == 1) {
            // The hidden section is GONE, so it takes no space.
            activity.labelDate.setVisibility(View.GONE);
            activity.dateLayout.setVisibility(View.GONE);
            activity.labelTime.setVisibility(View.VISIBLE);
            activity.permissionLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.labelTime.setVisibility(View.GONE);
        activity.permissionLayout.setVisibility(View.GONE);
        activity.labelDate.setVisibility(View.VISIBLE);
        activity.dateLayout.setVisibility(View.VISIBLE);
    }

    private final void showDatePicker() {
        // Calendar.getInstance uses the device's default time zone and locale, so "today" is
        // local.
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Checks run in a fixed order and the first empty field shows its toast and returns, so one
     * tap reports at most one problem and nothing is sent.
     */
    private final void submitUnavailability() {
        try {
            if (this.spinner.getSelectedIndex() == 1) {
                if (this.startTime.getText().toString().length() == 0) {
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_PERMISSION_START_TIME"));
                    return;
                }
                if (this.endTime.getText().toString().length() == 0) {
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_PERMISSION_END_TIME"));
                    return;
                }
            } else {
                if (this.startDate.getText().toString().length() == 0) {
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_START_DATE"));
                    return;
                }
                if (this.endDate.getText().toString().length() == 0) {
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_END_DATE"));
                    return;
                }
            }
            // The null check comes first so that String.valueOf never turns a null Editable into
            // the non-empty text "null".
            if (this.edtReason.getText() == null || String.valueOf(this.edtReason.getText()).length() == 0) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_REASON"));
                return;
            }
            JSONObject jSONObject = new JSONObject();
            // The type is the spinner index plus one: index 0 (date range) sends 1 and index 1
            // (time range) sends 2.
            jSONObject.put("unavailability_type", this.spinner.getSelectedIndex() + 1);
            // The start and end dates are sent in both modes, so in time-range mode they may be
            // empty strings.
            jSONObject.put("unavailability_date", this.startDate.getText().toString());
            jSONObject.put("unavailability_date_to", this.endDate.getText().toString());
            jSONObject.put("unavailability_reason", String.valueOf(this.edtReason.getText()));
            // The time keys are added only in time-range mode, so a date-range request carries no
            // time fields at all.
            if (this.spinner.getSelectedIndex() == 1) {
                jSONObject.put("unavailability_time_from", this.startTime.getText().toString());
                jSONObject.put("unavailability_time_to", this.endTime.getText().toString());
            }
            // Passing this as the listener, with request code 31, is what routes the reply to
            // onResponse; that method ignores any other code.
            ApiClient.Companion.postJsonRequest(this, ApiEndpoints.getInstance(false, this).availabilityUrl, jSONObject, true, this, 31, "");
        } catch (JSONException e) {
            // The error is only logged, so the user sees no toast and the form stays as it was.
            AssistUtils.Companion.logException(e);
        }
    }

    private final void showDateTimePicker() {
        DateTimePickerDialog.Companion pickerFactory = DateTimePickerDialog.Companion;
        AssistUtils.Companion companion = AssistUtils.Companion;
        String message = companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_DATE_AND_TIME_FOR_APPLY_PERMISSION");
        String okLabel = companion.getLocalizedString(this, "ASSIST_OK");
        String cancelLabel = companion.getLocalizedString(this, "ASSIST_CANCEL");
        // timeTarget is not set here; onClick sets it right after this returns, and the button
        // callbacks read it only once the user taps, so they see the updated value.
        DateTimePickerDialog dialog = pickerFactory.newInstance(null, message, okLabel, cancelLabel);
        dialog.setOnButtonClickListener(new DateTimePickerDialog.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {
                TextViewFont textViewFont;
                if (UpdateAvailability.this.timeTarget == 1) {
                    textViewFont = UpdateAvailability.this.startTime;
                } else {
                    textViewFont = UpdateAvailability.this.endTime;
                }
                // Cancelling empties the targeted field. Cancelling on the start time therefore
                // clears it, and the end time cannot be picked again until a start time is chosen.
                textViewFont.setText("");
            }

            @Override
            public void onPositiveButtonClick(Date date) {
                TextViewFont textViewFont;
                if (UpdateAvailability.this.timeTarget == 1) {
                    textViewFont = UpdateAvailability.this.startTime;
                } else {
                    textViewFont = UpdateAvailability.this.endTime;
                }
                // A null date would throw NullPointerException here instead of writing text into
                // the field.
                Objects.requireNonNull(date);
                // The stored text includes the date as well as a 24-hour time with seconds, and it
                // is sent to the server unchanged.
                textViewFont.setText(AssistUtils2.Companion.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }
        });
        dialog.show(getSupportFragmentManager(), "SwitchDateTime");
    }

    @Override
    public void onProgress(int progress) {
        // Progress updates are handed to the interface's default handling.
        UploadListener.DefaultMethods.onProgressDefault(this, progress);
    }

    @Override
    public void onResponse(int requestCode, JSONObject newJsObj) {
        if (requestCode == 31) {
            try {
                // getBoolean throws if "status" is missing, which skips the toast and only logs.
                // On success the five inputs are cleared but the spinner keeps its selection.
                if (newJsObj.getBoolean("status")) {
                    this.startTime.setText("");
                    this.endTime.setText("");
                    this.startDate.setText("");
                    this.endDate.setText("");
                    this.edtReason.setText("");
                }
                // The server's message is shown whether the status is true or false; a missing
                // "response" object or "message" string ends in the catch block.
                AssistUtils2.Companion.showToast(this, newJsObj.getJSONObject("response").getString("message"));
            } catch (JSONException e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    @Override
    public void onError(int requestCode, Throwable error) {
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear from the picker is zero-based, so March arrives as 2 and is formatted as 3.
        // The three values fill the availability_time_concat string resource in year, month, day
        // order.
        String string = getResources().getString(R.string.availability_time_concat);
        Integer yearValue = Integer.valueOf(year);
        Integer monthValue = Integer.valueOf(monthOfYear + 1);
        Integer dayValue = Integer.valueOf(dayOfMonth);
        String formatted = String.format(string, Arrays.copyOf(new Object[]{yearValue, monthValue, dayValue}, 3));
        // The picker shares one callback for both fields, so dateTarget, set in onClick, picks the
        // destination.
        if (this.dateTarget == 1) {
            this.startDate.setText(formatted);
            return;
        }
        this.endDate.setText(formatted);
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        // The nested checks dispatch by view id: btn_update submits, the two date fields open the
        // date picker, and the two time fields open the date-time picker. Any other id does
        // nothing.
        int id = v.getId();
        if (id != R.id.btn_update) {
            if (id != R.id.end_date) {
                if (id != R.id.end_time) {
                    if (id != R.id.start_date) {
                        if (id == R.id.start_time) {
                            showDateTimePicker();
                            // Setting the target after show() still works because the dialog's
                            // callbacks fire only after later user input on the main thread.
                            this.timeTarget = 1;
                            return;
                        }
                        return;
                    }
                    showDatePicker();
                    // Unlike the time fields, an end date can be picked with no start date; the
                    // submit checks are what require both.
                    this.dateTarget = 1;
                    return;
                }
                // An end time can be picked only once a start time is present; otherwise the user
                // gets the start-time prompt and no picker opens.
                if (this.startTime.getText().toString().length() != 0) {
                    showDateTimePicker();
                    this.timeTarget = 2;
                    return;
                }
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_PERMISSION_START_TIME"));
                return;
            }
            showDatePicker();
            // Targets 1 and 2 must match the checks in onDateSet and in the date-time dialog
            // callbacks.
            this.dateTarget = 2;
            return;
        }
        submitUnavailability();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUseToolbar(true);
        AssistUtils.Companion companion = AssistUtils.Companion;
        setToolbarTitle(companion.getLocalizedString(this, "ASSIST_STATUS"));
        setContentView(R.layout.se_activity_update_availability);
        this.permissionLayout = (LinearLayout) findViewById(R.id.permission_layout);
        this.dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        this.spinner = (MaterialSpinner) findViewById(R.id.spinner);
        this.startDate = (TextViewFont) findViewById(R.id.start_date);
        this.endDate = (TextViewFont) findViewById(R.id.end_date);
        this.edtReason = (EditTextFont) findViewById(R.id.edt_reason);
        this.startTime = (TextViewFont) findViewById(R.id.start_time);
        this.endTime = (TextViewFont) findViewById(R.id.end_time);
        this.labelDate = (TextViewFont) findViewById(R.id.label_date);
        this.labelTime = (TextViewFont) findViewById(R.id.label_permission_time);
        // The update button is kept only as a local, since it needs a click listener and nothing
        // else.
        TextViewFont button = (TextViewFont) findViewById(R.id.btn_update);
        this.startDate.setOnClickListener(this);
        this.endDate.setOnClickListener(this);
        this.startTime.setOnClickListener(this);
        this.endTime.setOnClickListener(this);
        button.setOnClickListener(this);
        // The icons sit at the right-hand (end) position of each field; the two date fields get a
        // calendar icon and the two time fields a clock icon.
        this.startDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        this.endDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0);
        this.startTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.se_ic_clock, 0);
        this.endTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.se_ic_clock, 0);
        this.spinner.setBackgroundResource(R.drawable.se_textview_normal_bg);
        // The lambda adapts the spinner callback to the static method, passing this activity so
        // the method can reach its views.
        this.spinner.setOnItemSelectedListener((materialSpinner, position, itemId, item) ->
                toggleSectionVisibility(this, materialSpinner, position, itemId, item));
        this.spinner.setTextColor(Color.parseColor("#808080"));
        this.spinner.setArrowColor(Color.parseColor("#808080"));
        // The order of this array resource fixes what spinner index 1 means, and so which section
        // is shown and what unavailability_type is sent.
        String[] stringArray = getResources().getStringArray(R.array.user_availability);
        this.spinner.setItems(Arrays.copyOf(stringArray, stringArray.length));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and super is still called so the base class
        // sees the same event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
