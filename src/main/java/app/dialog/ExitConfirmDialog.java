/*
 * Shows a confirmation dialog from out_dialog over a transparent window background. Tapping
 * outside does not close it. Of its two clickable layouts, the one bound to ll_ok only dismisses
 * the dialog. The one bound to ll_un_ok exits the app.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.wonderful.app.R;

public class ExitConfirmDialog extends Dialog {

    /**
     * Both button fields stay null until onCreate runs findViewById, so callers must not touch
     * them before the dialog is shown.
     */
    public LinearLayout cancelButton;
    public LinearLayout confirmButton;


    public ExitConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);

        cancelButton = findViewById(R.id.ll_un_ok);
        confirmButton = findViewById(R.id.ll_ok);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the dialog and leaves the app and the current screen
                // running.
                dismiss();
            }
        });

        // This handler does not dismiss the dialog; the dialog stays open unless AppUtils.exitApp() closes
        // it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.exitApp();
            }
        });
    }


}
