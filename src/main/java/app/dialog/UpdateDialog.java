/*
 * Shows an app-update prompt built from an UpdateBean. A forced update, marked by isForce equal to
 * 1, hides the cancel option. Tapping update notifies the listener and swaps the button row for a
 * progress row. The caller then drives that row through setProgress and setProgressText, and can
 * call showButtons to bring the buttons back. All view fields are bound in onCreate, so the public
 * helpers must only run after the dialog has been shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalneren.app.bean.UpdateBean;
import com.wonderful.app.R;

public class UpdateDialog extends Dialog {

    public TextView versionText;
    public TextView messageText;
    public TextView progressText;
    public ProgressBar progressBar;
    public LinearLayout cancelLayout;
    public LinearLayout updateButton;
    public LinearLayout progressLayout;
    public LinearLayout buttonLayout;

    /**
     * Must be non-null by onCreate, which reads isForce, versionCode and appendInformation from
     * it.
     */
    public UpdateBean updateBean;

    public UpdateListener listener;

    public UpdateDialog(@NonNull Context context, UpdateBean updateBean) {
        super(context);
        this.updateBean = updateBean;
    }

    public interface UpdateListener {

        void onUpdate();

        void onCancel();
    }


    /**
     * Restores the button row and hides the progress row. This reverses the swap made when update
     * is tapped, for example after a download fails.
     */
    public void showButtons() {
        buttonLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public UpdateDialog setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Throws a NullPointerException if called before onCreate has bound progressBar.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Formats a bare integer with a percent sign, so 42 shows as 42%.
     */
    public void setProgressText(int progress) {
        progressText.setText(progress + "%");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);

        cancelLayout = findViewById(R.id.ll_qx);
        updateButton = findViewById(R.id.ll_update);
        progressLayout = findViewById(R.id.ll_progress);
        buttonLayout = findViewById(R.id.ll_btn);
        versionText = findViewById(R.id.tv_version);
        messageText = findViewById(R.id.tv_msg);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);


        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }

            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUpdate();
                    // The swap to the progress row happens only when a listener exists, so with no
                    // listener the tap leaves the buttons in place.
                    buttonLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the value 1 counts as forced; any other value leaves the cancel layout visible.
        // Both branches make the button row visible, and the progress row keeps its visibility
        // from the layout.
        if (updateBean.getIsForce() == 1) {
            // 强制
            buttonLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
        } else {
            // 不强制
            buttonLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
        }

        versionText.setText("v" + updateBean.getVersionCode());
        // Below API 24 this branch is skipped, so the message keeps the layout's text. Wrapping
        // the Spanned in String.valueOf discards its styling, leaving plain text with the HTML
        // tags stripped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageText.setText(String.valueOf(Html.fromHtml(updateBean.getAppendInformation(), Html.FROM_HTML_MODE_LEGACY)));
        }

    }


}
