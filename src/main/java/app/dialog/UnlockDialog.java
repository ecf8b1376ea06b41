/*
 * Shows a dialog that offers to unlock an episode of the given DPDrama. It fills the title with
 * the drama title and subtitle and states a reward of half the drama's total. Neither button
 * closes the dialog; both only notify the UnlockListener, which must dismiss it itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPDrama;
import com.wonderful.app.R;

public class UnlockDialog extends Dialog {

    public TextView titleText;
    public TextView luckText;
    public ImageView closeButton;
    public LinearLayout unlockButton;
    /**
     * A null listener makes both the unlock and close buttons do nothing.
     */
    public UnlockListener listener;

    public DPDrama drama;
    public String subtitle;


    public UnlockDialog(@NonNull Context context, DPDrama drama, String subtitle) {
        super(context);
        this.drama = drama;
        this.subtitle = subtitle;
    }

    public interface UnlockListener {
        void close();

        void unlock();
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);

        titleText = findViewById(R.id.tv_title_count);
        TextView unlockCountText = findViewById(R.id.tv_unlock_count);
        luckText = findViewById(R.id.tv_luck);
        closeButton = findViewById(R.id.iv_close);
        unlockButton = findViewById(R.id.ll_unlock);

        // With a null drama, the title and reward texts keep whatever the layout defines.
        if (drama != null) {
            titleText.setText(drama.title + "·" + subtitle);
            // The multiplication by 0.5 produces a double, so a total of 20 prints as 10.0 and a
            // total of 15 prints as 7.5.
            luckText.setText("并获得最高" + drama.total * 0.5 + "元奖励");
        }

        // Clicks only forward to the listener; the dialog stays visible.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.unlock();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.close();
                }
            }
        });


    }


}
