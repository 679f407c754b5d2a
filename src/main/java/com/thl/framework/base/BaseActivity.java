package com.thl.framework.base;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Activity base of the framework. It registers a screen with EventBus when the screen declares
 * Subscribe methods (EventBus refuses a subscriber without any) and unregisters it when the screen
 * is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Registers this screen with the default EventBus if its class (or a superclass) has a method
     * annotated with Subscribe. Calling it twice is harmless.
     */
    protected void registerEventBus() {
        if (hasSubscribeMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * True when cls or one of its superclasses, up to the framework's and Android's own classes,
     * declares a method annotated with Subscribe.
     */
    public static boolean hasSubscribeMethod(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
