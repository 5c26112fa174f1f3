/*
 * Keeps a process-wide map of observer classes already scanned, and collects the methods of a
 * class annotated with OnEventHandler. Each collected method is made accessible, so reflection can
 * invoke it whatever its visibility.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Per observer class: whether it declares OnEventHandler methods, and which they are. */
public final class ObserverRegistry {
   public static final ObserverRegistry instance = new ObserverRegistry();

   /** Class to Boolean: whether the class itself declares an OnEventHandler method. */
   public final HashMap hasEventMethods = new HashMap();

   /** Records that klass has event methods and returns its OnEventHandler methods, made callable. */
   public List createInfo(Class klass, Method[] methods) {
      List handlers = new ArrayList();
      for (Method method : methods) {
         if (method.getAnnotation(OnEventHandler.class) != null) {
            // setAccessible lets private handler methods be called later through Method.invoke.
            method.setAccessible(true);
            handlers.add(method);
         }
      }
      hasEventMethods.put(klass, Boolean.TRUE);
      return handlers;
   }
}
