/*
 * Sorts observer classes into callback kind 1 or 2 through reflection and caches the result per
 * class. For each kind-2 class it also caches the callback collection used for it. A class is kind
 * 2 when a generated adapter class for it exists, or when it declares no event-annotated method
 * and has at least one observer supertype, all of which resolve to kind 2; in that case their
 * callback collections are merged. In every other case it is kind 1. Superclasses and interfaces
 * are resolved first, so their cache entries exist before the subclass reads them.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ObserverResolver {

    /**
     * Cache from Class to its resolved kind as an Integer, checked before any reflection is done.
     */
    public static final HashMap observerKinds = new HashMap();
    /**
     * Holds a callback collection for every class that resolves to kind 2. Subclass resolution
     * copies from these entries, so they must be present before a subclass reads them.
     */
    public static final HashMap callbackInfo = new HashMap();

    /**
     * Each reflective failure is wrapped in a RuntimeException. The constructor must accept a
     * single GenericObserver argument.
     */
    public static Object instantiate(final Constructor constructor, final GenericObserver observer) {
        try {
            return constructor.newInstance(observer);
        } catch (IllegalAccessException iae) {
            throw new RuntimeException(iae);
        } catch (InstantiationException ie1) {
            throw new RuntimeException(ie1);
        } catch (InvocationTargetException ie2) {
            throw new RuntimeException(ie2);
        }
    }

    /**
     * Returns 1 or 2, and every computed result is stored in observerKinds before returning,
     * including the early kind-1 returns from supertypes.
     */
    public static int resolveCallbackKind(Class klass) {
        Integer kind = (Integer) observerKinds.get(klass);
        if (kind != null) {
            return kind.intValue();
        }

        String name = null;
        int type = 1;

        // Classes with no canonical name, such as anonymous or local classes, skip all checks and
        // stay kind 1.
        boolean nameIsNotNull = ((name = klass.getCanonicalName()) != null);
        if (nameIsNotNull) {
            List callbackList = null;
            Constructor implCtor = null;

            try {
                Package pkg = klass.getPackage();
                String canonicalName = klass.getCanonicalName();

                String fullPackage = pkg != null ? pkg.getName() : "";

                if (fullPackage.length() != 0) {
                    // Strips the package and its dot but keeps nested class names. For
                    // com.a.Outer.Inner this leaves Outer.Inner, which becomes
                    // com.a.Outer_Inner_LifecycleAdapter below.
                    canonicalName = canonicalName.substring(fullPackage.length() + 1);
                }

                String adapterName = kotlin.text.StringsKt.replace(canonicalName, ".", "_", false).concat("_LifecycleAdapter");
                String fullClassName = fullPackage.length() != 0 ? fullPackage + "." + adapterName
                        : adapterName;

                Class implClass = Class.forName(fullClassName);
                // The adapter must declare a constructor that takes the observer class itself. If
                // the adapter class exists but lacks that constructor, the NoSuchMethodException
                // is rethrown as a RuntimeException.
                implCtor = implClass.getDeclaredConstructor(klass);

                if (!implCtor.isAccessible()) {
                    // Made accessible so a non-public generated constructor can still be invoked
                    // later.
                    implCtor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // No annotation processor generated proxy, continue resolution normally
            } catch (NoSuchMethodException ie) {
                throw new RuntimeException(ie);
            }

            if (implCtor != null) {
                // A generated adapter takes priority over annotation scanning and supertype
                // resolution.
                callbackInfo.put(klass, LifecycleEmojiHelpers.adapterCallbacks(implCtor));
                type = 2;
            } else {
                ObserverRegistry registry = ObserverRegistry.instance;
                HashMap hasEventCache = registry.hasEventMethods;
                Boolean cached = (Boolean) hasEventCache.get(klass);
                boolean hasOnEvent;

                // The scan stops at the first annotated method. A class with none is recorded as
                // FALSE in the registry cache, so the scan is not repeated.
                if (cached == null) {
                    Method[] methods;
                    try {
                        methods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }

                    // Look for any method carrying the event annotation
                    int methodIdx = 0;
                    while (true) {
                        if (methodIdx >= methods.length) {
                            hasEventCache.put(klass, Boolean.FALSE);
                            hasOnEvent = false;
                            break;
                        }
                        if (methods[methodIdx].getAnnotation(OnEventHandler.class) != null) {
                            // Annotated methods are handed to the registry, and the class keeps
                            // kind 1.
                            registry.createInfo(klass, methods);
                            hasOnEvent = true;
                            break;
                        }
                        methodIdx++;
                    }
                } else {
                    hasOnEvent = cached;
                }

                // Only classes without annotated methods can inherit kind 2 from their supertypes.
                if (!hasOnEvent) {
                    Class parent = klass.getSuperclass();
                    Class[] interfaces = klass.getInterfaces();

                    // Handle parent class resolution
                    if (parent != null && GenericObserver.class.isAssignableFrom(parent)) {
                        int parentKind = resolveCallbackKind(parent);

                        // One kind-1 supertype makes the whole class kind 1, which is cached and
                        // returned at once.
                        if (parentKind == 1) {
                            observerKinds.put(klass, Integer.valueOf(1));
                            return 1;
                        }

                        Object parentCallbacks = callbackInfo.get(parent);
                        // Copied into a fresh list so interface callbacks can be appended without
                        // changing the parent's cached collection.
                        callbackList = new ArrayList((Collection) parentCallbacks);
                    }

                    // Handle interface resolution
                    int ifCount = interfaces.length;
                    int ifIdx = 0;

                    while (ifIdx < ifCount) {
                        Class iface = interfaces[ifIdx];

                        if (iface != null && GenericObserver.class.isAssignableFrom(iface)) {
                            int ifaceKind = resolveCallbackKind(iface);
                            if (ifaceKind == 1) {
                                observerKinds.put(klass, Integer.valueOf(1));
                                return 1;
                            }

                            if (callbackList == null) {
                                callbackList = new ArrayList();
                            }

                            Object ifaceCallbacks = callbackInfo.get(iface);
                            callbackList.addAll((Collection) ifaceCallbacks);
                        }
                        ifIdx++;
                    }

                    // Store resolved callbacks if any found
                    if (callbackList != null) {
                        callbackInfo.put(klass, callbackList);
                        type = 2;
                    }
                }
            }
        }

        observerKinds.put(klass, Integer.valueOf(type));
        return type;
    }
}
