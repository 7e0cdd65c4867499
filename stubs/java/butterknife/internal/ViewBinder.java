/* Stand-in for Butter Knife 8.2.x's ViewBinder (see butterknife.ButterKnife). */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
