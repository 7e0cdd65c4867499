/*
 * Stand-in for Butter Knife (6.x inject and 8.2.x bind at once): no annotation processor; it finds
 * the checked-in X$$ViewInjector and X_ViewBinder classes by name and runs them.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** The 6.x finder that the X$$ViewInjector classes take. */
    public static final class Finder extends butterknife.internal.Finder {
        static final Finder VIEW = new Finder();
        static final Finder ACTIVITY = new Finder();
    }

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    private static void inject(Object target, Object source, Finder finder) {
        try {
            // Only the target's own class is tried, and when it has no injector this throws,
            // whereas Butter Knife tries the superclasses and does nothing for framework classes.
            Class<?> injector = Class.forName(target.getClass().getName() + "$$ViewInjector", true,
                    target.getClass().getClassLoader());
            injector.getMethod("inject", Finder.class, target.getClass(), Object.class)
                    .invoke(null, finder, target, source);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException("Unable to inject views for " + target, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to inject views for " + target, e);
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, butterknife.internal.Finder.ACTIVITY);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, butterknife.internal.Finder.VIEW);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, butterknife.internal.Finder.VIEW);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Object source, butterknife.internal.Finder finder) {
        Class<?> type = target.getClass();
        try {
            Class<?> binder = Class.forName(type.getName() + "_ViewBinder", true, type.getClassLoader());
            return ((butterknife.internal.ViewBinder<Object>) binder.newInstance()).bind(finder, target, source);
        } catch (ClassNotFoundException e) {
            // A missing binder gives EMPTY at once here, whereas Butter Knife first tries the
            // binders of the target's superclasses.
            return Unbinder.EMPTY;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target, e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }
}
