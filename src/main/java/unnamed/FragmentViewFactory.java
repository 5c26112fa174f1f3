/*
 * Acts as a LayoutInflater factory that handles two element names during inflation and returns
 * null for all others, so the inflater falls back to its default handling for them. For a
 * FragmentContainerView it builds the view and reads a class name and tag. When a class is named,
 * it creates that fragment through the manager's factory and adds it to the store's added list.
 * For a "fragment" element it loads the named class, checks that it is a BaseFragment and that ids
 * and tags are usable, then creates the fragment, records it and returns the fragment's own view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FragmentViewFactory implements LayoutInflater.Factory2 {
    public final HostFragmentManager mFragmentManager;

    public FragmentViewFactory(HostFragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    @Override // android.view.LayoutInflater.Factory2
    public final View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        HostFragmentManager fragmentManager = this.mFragmentManager;
        FragmentCollection fragments = fragmentManager.fragmentStore;
        FragmentClassFactory factory = fragmentManager.fragmentFactory;
        int parentId = 0;
        if (FragmentContainerView.class.getName().equals(name)) {
            FragmentContainerView fragmentContainerView = new FragmentContainerView(context, attrs, 0, 0);
            fragmentContainerView.drawDisappearingViewsFirst = true;
            String classAttribute = attrs.getClassAttribute();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, FragmentStyleable.FRAGMENT_CONTAINER_VIEW);
            // The element's class attribute wins, and the first styled attribute is read only as a
            // fallback.
            if (classAttribute == null) {
                classAttribute = obtainStyledAttributes.getString(0);
            }
            String tag = obtainStyledAttributes.getString(1);
            // The TypedArray is recycled once both values are read and is not touched afterwards.
            obtainStyledAttributes.recycle();
            int id = fragmentContainerView.getId();
            fragmentManager.findFragments();
            if (classAttribute != null) {
                // A container without an id reports a non-positive id and is rejected with an
                // exception whose message names the class, plus the tag when one is set.
                if (id > 0) {
                    context.getClassLoader();
                    BaseFragment fragment = factory.instantiate(classAttribute);
                    fragment.tag = tag;
                    fragments.added.add(fragment);
                    return fragmentContainerView;
                }
                String str = tag != null ? " with tag ".concat(tag) : "";
                throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + classAttribute + str);
            }
            // With no class named, any fragment already in the store is an error, and the result
            // of unexpectedElement is thrown.
            Iterator iterator = fragments.getFragments().iterator();
            if (iterator.hasNext()) {
                throw ElementErrors.unexpectedElement(iterator);
            }
            return fragmentContainerView;
        }
        if (!"fragment".equals(name)) {
            return null;
        }
        String attributeValue = attrs.getAttributeValue(null, "class");
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, FragmentStyleable.FRAGMENT);
        if (attributeValue == null) {
            attributeValue = obtainStyledAttributes2.getString(0);
        }
        // A resource id of -1 marks a missing android:id.
        int resourceId = obtainStyledAttributes2.getResourceId(1, -1);
        String tag = obtainStyledAttributes2.getString(2);
        obtainStyledAttributes2.recycle();
        if (attributeValue == null) {
            return null;
        }
        ClassLoader classLoader = context.getClassLoader();
        try {
            // A class that cannot be found, or one that is not a BaseFragment, makes the method
            // return null instead of inflating anything.
            if (BaseFragment.class.isAssignableFrom(FragmentClassFactory.loadClass(classLoader, attributeValue))) {
                if (view != null) {
                    // With no parent view, parentId stays 0 rather than -1. The check below can
                    // therefore fail only when a parent's id is -1 and the element has neither an
                    // id nor a tag.
                    parentId = view.getId();
                }
                if (parentId == -1 && resourceId == -1 && tag == null) {
                    throw new IllegalArgumentException(attrs.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + attributeValue);
                }
                if (resourceId != -1) {
                    fragmentManager.findFragments();
                }
                if (tag != null) {
                    // The added list is scanned from newest to oldest. A fragment with the same
                    // tag stops inflation with null after onDuplicateTag runs, and no new fragment
                    // is created.
                    ArrayList arrayList = (ArrayList) fragments.added;
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) != null && tag.equals(((BaseFragment) arrayList.get(size)).tag)) {
                            MultiFunction.onDuplicateTag();
                            return null;
                        }
                    }
                    HashMap hashMap = (HashMap) fragments.active;
                    // Every active fragment is passed to checkElement before the new fragment is
                    // made.
                    for (Object fragment : hashMap.values()) {
                        ElementErrors.checkElement(fragment);
                    }
                }
                if (parentId != -1) {
                    fragmentManager.findFragments();
                }
                context.getClassLoader();
                BaseFragment fragment = factory.instantiate(attributeValue);
                fragment.tag = tag;
                fragments.added.add(fragment);
                // The fragment's created view becomes the inflated view in place of the fragment
                // element.
                return fragment.onCreateView(context);
            }
            return null;
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }

    @Override // android.view.LayoutInflater.Factory
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // The parentless form delegates with a null parent, which leaves parentId at 0.
        return onCreateView(null, name, context, attrs);
    }
}
