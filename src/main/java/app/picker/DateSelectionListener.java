package app.picker;

import java.util.Date;

/**
 * Receives the day picked in AssistUtils2.showBottomDatePicker. Each screen overrides the form it
 * reads.
 */
public interface DateSelectionListener {
    default void onDateSelected(Date date) {
    }

    default void onDatePicked(int year, int month, int dayOfMonth) {
    }
}
