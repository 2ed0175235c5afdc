/*
 * Shows a dialog-style text editor whose every edit is wrapped in a Payload with type
 * TYPE_INPUT_METHOD, turned into JSON and sent through DeviceSender. Incoming text arrives as a
 * JSON Payload in the EXTRA_CONTENT extra, both at creation and in onNewIntent, and updateView
 * writes its text into the editor. Both directions also report a keyboard linkage event. Tapping
 * the root view dismisses the dialog with the same animation used on entry.
 */
package com.selsarix.link.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selsarix.link.R;

import util.WindowUtils;

import cyridex.sender.DeviceSender;

import app.analytics.LinkageTracker;

import com.google.gson.Gson;

public class InputDialogActivity extends AppCompatActivity {
    public static final String TAG = "InputDialogActivity";

    /**
     * The value is a JSON string that parses as Payload.
     */
    public static final String EXTRA_CONTENT = "content";

    public static final String TYPE_INPUT_METHOD = "input_method_content";

    public EditText editText;

    public String content;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, InputDialogActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition must follow super.finish() to apply to the closing animation.
        overridePendingTransition(R.anim.bottom_dialog_fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate (Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.bottom_dialog_fade_in, R.anim.fade_out);
        WindowUtils.setupWindow(this);
        WindowUtils.setupSystemBars(this);
        setContentView(R.layout.activity_input_dialog);

        // Views must be set up first, because parseIntent may call updateView, which writes into
        // editText.
        setupViews();
        parseIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    public final void setupViews() {
        // A tap on the root view closes the dialog.
        findViewById(R.id.input_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editText = findViewById(R.id.editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            // Sends the whole current text on every change, not just the edited part.
            String content = editText.getText().toString();
            Log.d(TAG, "afterTextChanged: " + content);
            Payload payload = new Payload();
            payload.b = content;
            payload.a = TYPE_INPUT_METHOD;
            DeviceSender.send((new Gson()).toJson(payload));
            // Shrinks the text to 12sp when the field is empty and uses 16sp once it has text.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (TextUtils.isEmpty(content) ? 12 : 16));
            LinkageTracker.reportLinkage("键盘");
          }
        });
    }

    public final void parseIntent(Intent intent) {
        if (intent == null) {
            Log.d(TAG, "parseIntent: intent is null !");
            return;
        }

        // Without the extra, the previous content and the editor text stay as they are.
        if (intent.hasExtra(EXTRA_CONTENT)) {
            Log.d(TAG, "parseIntent: 有内容更新");
            content = intent.getStringExtra(EXTRA_CONTENT);
            updateView();
        }
    }

    public final void updateView() {
        Log.d(TAG, "updateView: mContent = " + content);
        // Null or empty content has nothing to parse, so the editor is left untouched.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Gson throws on malformed JSON, and this method does not catch it.
        Payload payload = (new Gson()).fromJson(content, Payload.class);
        if (payload != null) {
            String content = payload.b;
            editText.setText(content);
            // Places the cursor after the last character, or at 0 when the text is null.
            editText.setSelection(content == null ? 0 : content.length());
            LinkageTracker.reportLinkage("键盘");
        }
    }

    // The field names are the JSON keys.
    public static class Payload {
    // message type
    public String a;
    // text content
    public String b;
    public InputDialogActivity.Span c;
    }

    // The field names are the JSON keys.
    public static class Span {
        public int a;
        public int b;
    }
}
