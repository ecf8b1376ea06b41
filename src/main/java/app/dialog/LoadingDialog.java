/*
 * A progress dialog with a custom layout whose message can be set before or after it is shown.
 * setMessage caches the text, and onCreate applies the cached text once the view exists.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wonderful.app.R;

public class LoadingDialog extends ProgressDialog {

    public TextView messageView;
    public String message;

    public LoadingDialog(Context context) {
        super(context);
    }


    /**
     * Before onCreate messageView is null, so the text is only stored; onCreate then applies it.
     */
    public void setMessage(String msg) {
        this.message = msg;
        if (messageView != null) {
            messageView.setText(message);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progress_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.progress_text);
        // An empty or null cached message is skipped, which leaves the layout's default text in
        // place.
        if (!TextUtils.isEmpty(message)) {
            setMessage(this.message);
        }
    }
}
