package unnamed;

/** A custom attribute of a constraint; c names its type as the layout does (see w30). */
public final class pb {
   public final String c;

   public pb(String type) {
      this.c = type;
   }
}
