package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wonderful.app.R;

import java.math.BigDecimal;

/**
 * 奖励页面dialog
 */
public class RewardDialog extends Dialog {

    public TextView rewardText;

    public BigDecimal reward;

    public RewardDialog(@NonNull Context context, BigDecimal reward) {
        super(context);
        this.reward = reward;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        rewardText = findViewById(R.id.tv_reward);
        // BigDecimal.toString keeps the scale, so 0.50 shows "0.50元". Values such as new
        // BigDecimal("1E+3") show "1E+3元", and a null reward shows "null元".
        rewardText.setText(reward + "元");

    }
}
