// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry): the members the app calls.
// No Dart UI is drawn: the fragment shows an empty Flutter area (and the host's splash) and reports
// the first frame once it is started.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;
    private SplashScreen splashScreen;
    private View splashView;
    private boolean uiDisplayed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity host = getActivity();
        if (host instanceof FlutterEngineProvider) {
            flutterEngine = ((FlutterEngineProvider) host).provideFlutterEngine(context);
        }
        if (flutterEngine == null) flutterEngine = new FlutterEngine(context);
        if (host instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) host).configureFlutterEngine(flutterEngine);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.addView(new FrameLayout(requireContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getActivity() instanceof SplashScreenProvider) {
            splashScreen = ((SplashScreenProvider) getActivity()).provideSplashScreen();
        }
        if (splashScreen != null) {
            splashView = splashScreen.createSplashView(requireContext(), savedInstanceState);
            if (splashView != null) root.addView(splashView);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null && !uiDisplayed) {
            view.post(() -> {
                if (!uiDisplayed && isAdded()) {
                    uiDisplayed = true;
                    onFlutterUiDisplayed();
                }
            });
        }
    }

    public void onFlutterUiDisplayed() {
        if (splashScreen != null && splashView != null) {
            final View shown = splashView;
            splashScreen.transitionToFlutter(() -> {
                if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
            });
        }
        if (getActivity() instanceof FlutterUiDisplayListener) {
            ((FlutterUiDisplayListener) getActivity()).onFlutterUiDisplayed();
        }
    }

    public void onFlutterUiNoLongerDisplayed() {
        if (getActivity() instanceof FlutterUiDisplayListener) {
            ((FlutterUiDisplayListener) getActivity()).onFlutterUiNoLongerDisplayed();
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof FlutterEngineConfigurator && flutterEngine != null) {
            ((FlutterEngineConfigurator) getActivity()).cleanUpFlutterEngine(flutterEngine);
        }
        Bundle args = getArguments();
        if (flutterEngine != null && (args == null || args.getBoolean("destroy_engine_with_fragment", true))) {
            flutterEngine.destroy();
        }
        super.onDetach();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPostResume() {
    }

    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }
}
