/*
 * Builds a two-button confirmation dialog with a centered message on top of the outside-tap
 * dismissal from OutsideTouchDialog. The constructor inflates the layout, captures the content
 * views and wires the buttons, in that order. Callers then chain setCenterText, setButtonTexts and
 * setListener before show.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsarix.tvpi.library.R;

public class ConfirmDialog extends OutsideTouchDialog implements View.OnClickListener{
    public TextView titleText, leftButton, rightButton;
    public ButtonListener listener;

    /**
     * setContentView must come first, because findContentViews and initButtons both look up views
     * inside the inflated layout.
     */
    public ConfirmDialog(Context context){
        super(context, R.style.dialog_style_dim_3);
        setContentView(R.layout.videocall_common_dialog);
        findContentViews();
        initButtons();
    }

    public final void initButtons(){
        titleText = findViewById(R.id.center_tpis);
        leftButton = findViewById(R.id.btnL);
        rightButton = findViewById(R.id.btnR);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Each setter returns this, so calls can be chained, for example
     * setCenterText(msg).setListener(l).show().
     */
    public ConfirmDialog setCenterText(String titleMsg){
        this.titleText.setText(titleMsg);
        return this;
    }
    public ConfirmDialog setButtonTexts(String leftMsg, String rightMsg){
        this.leftButton.setText(leftMsg);
        this.rightButton.setText(rightMsg);
        return this;
    }

    public ConfirmDialog setListener(ButtonListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * Both buttons share this handler and are told apart by view id. The listener is null-checked
     * because setListener is optional.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnL){
            dismiss();
            if(this.listener != null) this.listener.onRightClick(this);
        }else {
            if(this.listener != null) this.listener.onLeftClick(this);
        }
    }

    @Override
    public void show() {
        super.show();
        // The background is replaced only after super.show(), when the window exists. It is
        // guarded because getWindow() can return null.
        if(getWindow() != null){
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }


    public interface ButtonListener{
        void onLeftClick(Dialog dialog);
        void onRightClick(Dialog dialog);
    }
}
