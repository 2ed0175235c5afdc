package app.di;

import com.selsarix.link.MyApplication;
import com.selsarix.link.base.BaseApplication;

public abstract class HiltBaseApplication extends BaseApplication implements bt.d_2 {
    /**
     * The factory passes the application itself as the context module and leaves apiModule to
     * build2's default.
     */
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.f_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new us.c_2(HiltBaseApplication.this))
                    .build2();
        }
    });
    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            injected = true;
            ((ApplicationInjector) g())
                    .injectApplication((MyApplication) bt.i_2.a(this));
        }
    }

    @j.i_2
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so BaseApplication's onCreate already sees
        // injected members.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final dagger.hilt.android.internal.managers.d_2 j() {
        return componentManager;
    }

    @Override
    public final Object g() {
        return j().g();
    }
}
