package views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A warning with two buttons: "取消" reports checked = true, "继续" reports checked = false and
 * closes the dialog. iconRes (0: none) is shown above the text; theme 0 is the default.
 */
public class TipDialog extends Dialog {
    public interface OnTipClickListener {
        void onTipClick(boolean isChecked, View v);
    }

    public TipDialog(Context context, String text, int iconRes, int theme, OnTipClickListener listener) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        root.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        if (iconRes != 0) message.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onTipClick(true, v);
        });
        Button go = new Button(context);
        go.setText("继续");
        go.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onTipClick(false, v);
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(go, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
