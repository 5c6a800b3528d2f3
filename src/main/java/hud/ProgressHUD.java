/*
 * Builds and shows a modal progress dialog in one static call. show() stacks a ProgressBar and,
 * when there is a message, a TextView below it in a centered vertical layout. It clears the window
 * background, applies the cancel settings, shows the dialog and returns it so the caller can close
 * it.
 */
package hud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress dialog: a spinner and an optional message, shown at once by
 * {@link #show}; {@code cancel()} (Dialog's) closes it.
 */
public final class ProgressHUD extends Dialog {

    /**
     * Private, so show() is the only way to get an instance.
     */
    private ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (message != null && message.length() > 0) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        // getWindow() can return null, and then the background is left as it is.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // When cancelable is false, back presses and outside touches do not close the dialog, and
        // it closes only through the returned object.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
