package datetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the date-and-time picker dialog library the app used (not served): a DialogFragment
 * with a title, a date picker and a time picker, whose positive and negative buttons report the
 * picked date and time to the OnButtonClickListener. Members are those the app calls.
 */
public class DateTimePickerDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    public static final class Companion {
        private Companion() {
        }

        /** defaultDate null starts at now. */
        public DateTimePickerDialog newInstance(Date defaultDate, String title, String positiveButton, String negativeButton) {
            DateTimePickerDialog dialog = new DateTimePickerDialog();
            dialog.defaultDate = defaultDate;
            dialog.title = title;
            dialog.positiveButton = positiveButton;
            dialog.negativeButton = negativeButton;
            return dialog;
        }
    }

    private Date defaultDate;
    private String title;
    private String positiveButton;
    private String negativeButton;
    private OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        if (defaultDate != null) {
            calendar.setTime(defaultDate);
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(requireContext());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveButton, (d, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClick(picked(datePicker, timePicker));
                    }
                })
                .setNegativeButton(negativeButton, (d, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClick(picked(datePicker, timePicker));
                    }
                })
                .create();
    }

    private static Date picked(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
