/* Stand-in for Butter Knife 8.2.x's Unbinder (see butterknife.ButterKnife). */
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
