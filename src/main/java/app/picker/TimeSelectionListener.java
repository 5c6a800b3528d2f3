package app.picker;

/**
 * Receives the time picked in AssistUtils2.showDurationPicker: hour, minute and the picker's type
 * (the number the screen opened it with). Screens that read onTimeSelected get the same values.
 */
public interface TimeSelectionListener {
    default void onTimeSet(int hour, int minute, int type) {
        onTimeSelected(hour, minute, type);
    }

    default void onTimeSelected(int hour, int minute, int type) {
    }

    default void onTimeChanged(int hour, int minute, int type) {
    }

    default void onTimeCleared(int hour, int minute, int type) {
    }

    /** The day picked in AssistUtils2.showDatePicker; month is zero-based. */
    default void onDateSet(int year, int month, int dayOfMonth) {
    }
}
