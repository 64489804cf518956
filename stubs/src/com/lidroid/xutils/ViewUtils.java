// Replacement of xUtils 2 written for this project: fills @ViewInject fields and wires @OnClick methods from a view tree.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Looks each id up under root; an id the layout lacks leaves its field null and wires nothing. */
    public static void inject(Object target, View root) {
        // Only @ViewInject fields and @OnClick methods are handled here, unlike xUtils, which also
        // reads its other annotations, such as @ResInject and @OnItemClick.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                View view = inject == null ? null : root.findViewById(inject.value());
                if (view == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    throw new IllegalStateException("cannot inject " + view + " into " + field, e);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) continue;
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) view.setOnClickListener(v -> call(method, target, v));
                }
            }
        }
    }

    private static void call(Method method, Object target, View view) {
        try {
            method.invoke(target, view);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
