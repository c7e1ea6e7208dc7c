/*
 * Sets up the Umeng analytics and push SDKs and sends errors to Umeng's crash manager. init always
 * pre-initialises the SDK, but only proceeds to initPush when PolicyState reports that the policy
 * is accepted; otherwise initPush is left for a later call. initPush runs the full SDK init and
 * push agent setup on a computation thread in the main process and on the calling thread in any
 * other process. The reporting and app-start methods use the SDK that these steps configured.
 */
package dym.unique.mindmap.push;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.internal.crash.UMCrashManager;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import dym.unique.mindmap.App;
import dym.unique.mindmap.prefs.PolicyState;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;

public final class PushHelper {
    /**
     * Throws an Error rather than an Exception, so ordinary catch (Exception) blocks do not
     * intercept it.
     */
    public static void throwTestError() {
        throw new UmengTestError();
    }

    public static void init(Application application) {
        UMConfigure.setLogEnabled(false);
        // Pre-initialises with the same key and channel that initPushAgent later passes to
        // UMConfigure.init.
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", "ONLINE");
        PushAgent.setup(application, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        if (PolicyState.INSTANCE.isPolicyAccepted()) {
            initPush(application);
        }
    }

    public static void initPush(Context context) {
        if (UMUtils.isMainProgress(context)) {
            // The emitted value only completes the Single. subscribe() is given no handlers, so a
            // failure inside initPushAgent goes to RxJava's global error handler.
            Single.create((SingleOnSubscribe<Object>) emitter -> {
                initPushAgent(context);
                emitter.onSuccess(EmptyDisposable.INSTANCE);
            }).subscribeOn(Schedulers.computation()).subscribe();
        } else {
            // Outside the main process, setup runs on the calling thread.
            initPushAgent(context);
        }
    }

    public static void reportCrash(Throwable throwable) {
        // Uses App's application context, so callers need no Context of their own.
        UMCrashManager.reportCrash(App.getContext(), throwable);
    }

    /**
     * Reports a caught, non-fatal error the same way as reportCrash.
     */
    public static void collectException(Throwable throwable) {
        reportCrash(throwable);
    }

    public static void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    private static void initPushAgent(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "ONLINE", 1, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("dym.unique.mindmap");
        pushAgent.setDisplayNotificationNumber(0);
        pushAgent.setMessageHandler(new UmengMessageHandler());
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler());
        // Registers the device for push; the callback ignores both the token and any failure.
        pushAgent.register(new PushRegisterCallback());
    }
}
