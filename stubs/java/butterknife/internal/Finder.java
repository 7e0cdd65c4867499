/* Stand-in for Butter Knife 8.2.x's Finder (see butterknife.ButterKnife): looks views up by id. */
package butterknife.internal;

import android.app.Activity;
import android.view.View;

/**
 * Unlike Butter Knife's Finder, an enum that also has DIALOG, both instances here behave alike and
 * choose the lookup by the source's type.
 */
public class Finder {
    public static final Finder VIEW = new Finder();
    public static final Finder ACTIVITY = new Finder();

    public View findOptionalView(Object source, int id) {
        return source instanceof Activity ? ((Activity) source).findViewById(id)
                : ((View) source).findViewById(id);
    }

    public View findRequiredView(Object source, int id, String who) {
        View view = findOptionalView(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
