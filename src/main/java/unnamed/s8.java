package unnamed;

/** One list a t8 shows: its window and its menu. */
public final class s8 {
    public final ListPopup window;
    public final MenuBuilder b;

    public s8(ListPopup window, MenuBuilder b) {
        this.window = window;
        this.b = b;
    }
}
