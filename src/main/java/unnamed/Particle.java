/*
 * Plain mutable fields with no logic; whatever animates a particle reads and writes them directly.
 */
package unnamed;

/** One piece of the mascot's burst: position, speed per frame, opacity and size. */
public final class Particle {
   public float x;
   public float y;
   public float velX;
   public float velY;
   public float alpha;
   public float radius;
}
