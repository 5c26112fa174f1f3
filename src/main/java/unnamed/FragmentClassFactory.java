/*
 * Turns a fragment class name into a new instance by reflection, using this factory's own class
 * loader.
 */
package unnamed;

/** Makes fragments from their class names. */
public final class FragmentClassFactory {

   /** Loads the named class without initialising it. */
   public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
      // Passing false defers the class's static initialisers until it is first used.
      return Class.forName(className, false, classLoader);
   }

   /** A new instance of the named fragment class, made by its public no-argument constructor. */
   public BaseFragment instantiate(String className) {
      try {
         // Any reflective failure, or a class that is not a BaseFragment, becomes one
         // IllegalStateException carrying the name and the cause.
         return (BaseFragment) loadClass(getClass().getClassLoader(), className).getConstructor().newInstance();
      } catch (ReflectiveOperationException | ClassCastException e) {
         throw new IllegalStateException("Unable to instantiate fragment " + className, e);
      }
   }
}
