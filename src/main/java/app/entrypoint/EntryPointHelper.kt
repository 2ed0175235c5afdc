/*
 * Looks up Hilt entry point interfaces from Android components, so code that Hilt cannot inject
 * can still get dependencies. The Class-taking methods pass straight to EntryPoints.get, and the
 * reified inline versions supply T::class.java for Kotlin callers. Activity, Fragment and View
 * lookups go through that component's own Hilt component, while the Context lookup always uses the
 * application component.
 */
package app.entrypoint

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.Contexts
import dagger.hilt.EntryPoints

object EntryPointHelper {
    
    /**
     * 从Activity获取实例
     */
    @JvmStatic
    fun <T> getFromActivity(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }
    
    /**
     * 从Context获取实例
     */
    @JvmStatic
    fun <T> getFromContext(context: Context, entryPoint: Class<T>): T {
        // Contexts.getApplication resolves the application context to the Application, so even an
        // Activity passed here yields only application-scoped bindings and the entry point must be
        // installed in SingletonComponent.
        val applicationContext = Contexts.getApplication(context.applicationContext)
        return EntryPoints.get(applicationContext, entryPoint)
    }
    
    /**
     * 从Fragment获取实例
     */
    @JvmStatic
    fun <T> getFromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }
    
    /**
     * 从View获取实例
     */
    @JvmStatic
    fun <T> getFromView(view: View, entryPoint: Class<T>): T {
        // The view must be one Hilt generates a component for, or EntryPoints.get throws.
        return EntryPoints.get(view, entryPoint)
    }
    
    /**
     * Kotlin内联函数 - Activity
     */
    inline fun <reified T> resolveFromActivity(activity: Activity): T {
        return getFromActivity(activity, T::class.java)
    }
    
    /**
     * Kotlin内联函数 - Fragment
     */
    inline fun <reified T> resolveFromFragment(fragment: Fragment): T {
        return getFromFragment(fragment, T::class.java)
    }
    
    /**
     * Kotlin内联函数 - View
     */
    inline fun <reified T> resolveFromView(view: View): T {
        return getFromView(view, T::class.java)
    }
    
    /**
     * Kotlin内联函数 - Context
     */
    inline fun <reified T> resolveFromContext(context: Context): T {
        return getFromContext(context, T::class.java)
    }
}
