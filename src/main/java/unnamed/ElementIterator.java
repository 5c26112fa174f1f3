/*
 * Iterates one column of an IndexedStore by position, reading each value through valueAt and
 * deleting through removeAt. The size is taken once at construction and only shrinks through this
 * iterator's own remove, so other changes to the store during iteration are not seen.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator {
    public final int columnIndex;
    public int cursor = 0;
    public final IndexedStore collection;
    public boolean mCanRemove;
    public int size;

    public ElementIterator(IndexedStore collection, int columnIndex) {
        this.collection = collection;
        this.mCanRemove = false;
        this.columnIndex = columnIndex;
        this.size = collection.size();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object entry = this.collection.valueAt(this.cursor, this.columnIndex);
        this.cursor++;
        this.mCanRemove = true;
        return entry;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.mCanRemove) {
            throw new IllegalStateException();
        }
        // The entry after the removed one shifts into its slot, so the cursor steps back to visit
        // it next. For example, after reading position 2 the cursor is 3; remove deletes 2 and
        // sets the cursor to 2. Clearing mCanRemove makes a second remove without next throw.
        int i = this.cursor - 1;
        this.cursor = i;
        this.size--;
        this.mCanRemove = false;
        this.collection.removeAt(i);
    }
}
