package app.di;

import com.selsarix.link.MyApplication;

@bt.e_2
@ls.e_2(at.a_2.class)
@zs.a_2(topLevelClass = MyApplication.class)
public interface ApplicationInjector {
    /**
     * Called once per application instance, from HiltBaseApplication.injectIfNeeded().
     */
    void injectApplication(MyApplication application);
}
