/*
 * Application subclass that stores itself in a static context field during onCreate and passes
 * itself to PushHelper.init. It also reports a fixed version string.
 */
package dym.unique.mindmap;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import dym.unique.mindmap.push.PushHelper;

public final class App extends MultiDexApplication{
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    public static String getVersion(){
        return "3.2.4";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set before PushHelper.init runs, so getContext already returns this
        // application during that call.
        context = this;
        PushHelper.init(this);
    }
}
