/*
 * Presents the values of an IndexedStore as a live Collection. Reads, removals and clear go
 * straight to the store, while add and addAll always throw UnsupportedOperationException.
 * Membership is checked through the store's indexOf. Every value read, the iterator and the typed
 * array copy pass the same selector 1 to the store.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class StoreCollectionView implements Collection {

    public final IndexedStore store;

    public StoreCollectionView(IndexedStore store) {
        this.store = store;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.store.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return store.indexOf(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {

        // Stops at the first missing element, and an empty argument returns true.
        for (Object element : elements) {

            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return store.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ElementIterator(store, 1);
    }

    @Override
    public final boolean remove(Object element) {
        // Only the first index that indexOf reports is removed, so any duplicates stay in the
        // store.
        IndexedStore storeRef = store;
        int index = storeRef.indexOf(element);

        if (index >= 0) {
            storeRef.removeAt(index);
            return true;
        }

        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        IndexedStore storeRef = store;
        int count = storeRef.size();
        boolean modified = false;
        int i = 0;

        while (i < count) {
            Object element = storeRef.valueAt(i, 1);

            if (elements.contains(element)) {
                // After a removal the index is stepped back and the cached size is cut by one, so
                // the same slot is read again on the next pass. With three entries and a hit at 0,
                // the loop resumes at 0 with count 2.
                storeRef.removeAt(i);
                --i;
                count -= 1;
                modified = true;
            }

            i += 1;
        }

        return modified;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        boolean flag = false;
        IndexedStore objectStore = this.store;
        int i = objectStore.size();
        int idx = 0;

        while (idx < i) {
            Object it = objectStore.valueAt(idx, 1);

            // Mirror of removeAll: entries absent from the argument are removed, with the same
            // index rewind.
            if (!elements.contains(it)) {
                objectStore.removeAt(idx);
                idx -= 1;
                i -= 1;
                flag = true;
            }

            idx += 1;
        }

        return flag;
    }

    @Override
    public final int size() {
        return this.store.size();
    }

    @Override
    public final Object[] toArray() {
        IndexedStore objectStore = this.store;
        int i = objectStore.size();
        // Always a new array sized to the store and filled in index order.
        Object[] array = new Object[i];
        int index = 0;

        while (index < i) {
            array[index] = objectStore.valueAt(index, 1);
            index += 1;
        }

        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return this.store.toArrayInto(array, 1);
    }
}
