// Replacement for AndroidEventBus (org.simple.eventbus), which no registry serves: delivers an
// event posted under a tag to every registered @Subscriber method of that tag whose parameter
// takes the event (boxed and primitive types alike), in the subscriber's thread mode.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(float.class, Float.class);
    }

    private final List<Object[]> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    subscriptions.add(new Object[]{subscriber, method, annotation});
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(s -> s[0] == subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Object[]> matching = new ArrayList<>();
        synchronized (this) {
            for (Object[] s : subscriptions) {
                Method method = (Method) s[1];
                Class<?> type = method.getParameterTypes()[0];
                Class<?> boxed = BOXES.containsKey(type) ? BOXES.get(type) : type;
                if (((Subscriber) s[2]).tag().equals(tag) && (event == null ? !type.isPrimitive() : boxed.isInstance(event))) {
                    matching.add(s);
                }
            }
        }
        for (Object[] s : matching) {
            Runnable call = () -> {
                try {
                    ((Method) s[1]).invoke(s[0], event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            };
            ThreadMode mode = ((Subscriber) s[2]).mode();
            if (mode == ThreadMode.ASYNC) {
                new Thread(call).start();
            } else if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(call);
            } else {
                call.run();
            }
        }
    }
}
