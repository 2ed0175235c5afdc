package bu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Native text views that Flutter places by view type; the creation arguments carry the "text".
 */
public class NativeTextViewFactory extends PlatformViewFactory {
    private final Context context;
    private final String viewType;

    public NativeTextViewFactory(Context context, MessageCodec<Object> codec, String viewType) {
        super(codec);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public PlatformView create(Context ctx, int viewId, Object args) {
        final TextView textView = new TextView(ctx != null ? ctx : context);
        textView.setTag(viewType);
        if (args instanceof Map && ((Map<?, ?>) args).get("text") != null) {
            textView.setText(String.valueOf(((Map<?, ?>) args).get("text")));
        }
        return new PlatformView() {
            @Override
            public View getView() {
                return textView;
            }

            @Override
            public void dispose() {
            }
        };
    }
}
