/*
 * Shows a privacy-consent dialog built from user_dialog. Two fixed character ranges in the
 * agreement text become tappable links, and each opens CommActivity with a different commType
 * extra. The confirm and cancel layouts do not close the dialog themselves. They only forward the
 * tap to the PrivacyListener, so whoever sets the listener decides what happens next, such as
 * dismissing, saving consent or exiting.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalneren.app.activity.CommActivity;
import com.wonderful.app.R;

public class PrivacyDialog extends ProgressDialog {

    public LinearLayout confirmButton;
    public LinearLayout cancelButton;
    public TextView messageText;
    /**
     * When no listener is set, taps on either button do nothing at all.
     */
    public PrivacyListener listener;

    /**
     * Kept so the link spans can build their Intents against the dialog's context.
     */
    public Context context;

    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public interface PrivacyListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a SpannableString and puts a ClickableSpan on each of two hard-coded index ranges.
     * Those indices are raw character offsets into the text literal, so any edit to the wording
     * shifts which characters are linked. setSpan throws an IndexOutOfBoundsException if an end
     * offset passes the string length.
     */
    public void setAgreementText(TextView v) {
        String text = "    请你务必审慎阅读、充分理解《用户协议》和《隐私政策》各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志、设备存储读取等信息用于使用、分析、优化应用性能。\n" +
                "    你可阅读《用户协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。";
        SpannableString mSpannableString = new SpannableString(text);
        //文本点击事件
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // Launched through ActivityUtils rather than the stored context, so the activity
                // is started from whatever activity that utility resolves.
                Intent intent = new Intent(context, CommActivity.class);
                intent.putExtra("commType", "yhxy");
                ActivityUtils.startActivity(intent);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the link color and underline, and the next line then
                // turns the underline off, so the links keep the color only.
                super.updateDrawState(ds);
                //此处设置文本下划线
                ds.setUnderlineText(false);
            }
        };

        //文本点击事件
        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Intent intent = new Intent(context, CommActivity.class);
                intent.putExtra("commType", "yszc");
                ActivityUtils.startActivity(intent);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //此处设置文本下划线
                ds.setUnderlineText(false);
            }
        };
        //添加点击跳转事件
        mSpannableString.setSpan(agreementClick, 104, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset is exclusive, so the range 111 to 117 covers six characters.
        mSpannableString.setSpan(policyClick, 111, 117, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //必须设置TextView的MovementMethod对象
        v.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击的时候的背景颜色
        v.setHighlightColor(Color.TRANSPARENT);
        // The text is set after the movement method, and without LinkMovementMethod the
        // ClickableSpans would never receive taps.
        v.setText(mSpannableString);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);

        cancelButton = findViewById(R.id.ll_un_ok);
        confirmButton = findViewById(R.id.ll_ok);
        messageText = findViewById(R.id.tv_msg);

        // Neither handler calls dismiss, so the dialog stays open until the listener closes it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onCancel();
                }
            }
        });


        // Runs after findViewById, because setAgreementText dereferences the TextView it is given.
        setAgreementText(messageText);

    }


}
