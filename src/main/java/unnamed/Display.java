/*
 * Walks a NodeQueue's entries array from the first slot, returns each entry's value, and fails
 * fast when the queue's modCount no longer matches the value captured at construction. The
 * constructor snapshots list.modCount into expectedModCount. next and the advance methods compare
 * the two through their multipliers, read the entry at the current index, and then step index by a
 * fixed constant. The static fields hold shared window, archive and event-target references. The
 * two static helpers look up definitions: one checks a mode against a loaded location, and the
 * other fills and reuses a PropertyDef cache.
 */
package unnamed;

import java.awt.Frame;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A raw Iterator, so next returns Object and callers must cast the value.
 */
public class Display implements Iterator {

    /**
     * Position in list.entries, read everywhere as -1917537603 * index; it starts at zero, so
     * iteration begins at slot 0.
     */
    int index;
    NodeQueue list;
    /**
     * Snapshot of list.modCount taken in the constructor; any later change to the queue's modCount
     * makes next and the advance methods throw ConcurrentModificationException.
     */
    int expectedModCount;
    static String LABEL;

    public static Frame frame;
    /** Archive 20, opened in the loader's TARGET_OBJECT stage. */
    public static Archive activeSession;
    public static Canvas3 eventTarget;

    Display(NodeQueue list) {
        try {
            this.index = 0;
            this.list = list;
            // Taking the snapshot here ties the iterator to the queue's state at creation, so
            // changing the queue after this point invalidates the iterator.
            this.expectedModCount = this.list.modCount * 69542687;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kb.<init>(" + ')');
        }
    }

    @Override
    public boolean hasNext() {
        try {
            // True while the read index is below the queue's read size; an empty queue gives false
            // at once.
            return -1917537603 * this.index < -39056509 * this.list.size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kb.hasNext(" + ')');
        }
    }

    @Override
    public void remove() {
        try {
            // Removal is never supported; the exception is caught below and rethrown through
            // ErrorWrapper.wrapException with the kb.remove tag.
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kb.remove(" + ')');
        }
    }

    @Override
    public Object next() {
        try {
            // The modCount check comes first, so a changed queue throws even when entries remain
            // or the iterator is already exhausted.
            if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
                throw new ConcurrentModificationException();
            } else if (-1917537603 * this.index < -39056509 * this.list.size) {
                Object value = this.list.entries[-1917537603 * this.index].value;
                // The index is stepped only after the value is read, so the first call returns
                // entries[0].value.
                this.index -= 912303979;
                return value;
            } else {
                // Past the end a NoSuchElementException is raised, and the handler below wraps it
                // like any other RuntimeException.
                throw new NoSuchElementException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kb.next(" + ')');
        }
    }

    public void unsupportedRemove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same bound test as hasNext, but without the ErrorWrapper handler.
     */
    public boolean hasNextEntry() {
        return -1917537603 * this.index < -39056509 * this.list.size;
    }

    /**
     * Same checks and step as next, but exceptions propagate unwrapped; advanceEntry,
     * advanceValue, advanceItem, advanceElement and advanceSlot repeat these steps exactly and
     * share this iterator's index, so mixing any of them with next advances one common position.
     */
    public Object advanceNode() {
        if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-1917537603 * this.index < -39056509 * this.list.size) {
            Object value = this.list.entries[-1917537603 * this.index].value;
            this.index -= 912303979;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }

    public Object advanceEntry() {
        if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-1917537603 * this.index < -39056509 * this.list.size) {
            Object value = this.list.entries[-1917537603 * this.index].value;
            this.index -= 912303979;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }

    public Object advanceValue() {
        if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-1917537603 * this.index < -39056509 * this.list.size) {
            Object value = this.list.entries[-1917537603 * this.index].value;
            this.index -= 912303979;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }

    public Object advanceItem() {
        if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-1917537603 * this.index < -39056509 * this.list.size) {
            Object value = this.list.entries[-1917537603 * this.index].value;
            this.index -= 912303979;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }

    public Object advanceElement() {
        if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-1917537603 * this.index < -39056509 * this.list.size) {
            Object value = this.list.entries[-1917537603 * this.index].value;
            this.index -= 912303979;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }

    public Object advanceSlot() {
        if (1021898793 * this.list.modCount != 760581047 * this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (-1917537603 * this.index < -39056509 * this.list.size) {
            Object value = this.list.entries[-1917537603 * this.index].value;
            this.index -= 912303979;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }

    static final boolean canUseMode(DefinitionCache3 definitions, int id, int mode, int dummy) {
        try {
            // If loadEntryWithFlags yields null, supportsMode throws NullPointerException, which
            // is wrapped with the kb.cq tag.
            TileLocation location = definitions.loadEntryWithFlags(id, 526507985);
            // Mode 11 shares mode 10's rules, modes 5 to 8 share mode 4's
            if (mode == 11) {
                mode = 10;
            }

            if (mode >= 5 && mode <= 8) {
                mode = 4;
            }

            // Modes outside 5 to 8 and other than 11 reach supportsMode unchanged, negative values
            // included.
            return location.supportsMode(mode, (byte) 7);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kb.cq(" + ')');
        }
    }

    public static PropertyDef getCachedDefinition(int id, int dummy) {
        try {
            // A cache hit returns the shared instance, so callers get the same object on every
            // lookup of an id.
            PropertyDef definition = (PropertyDef) PropertyDef.cache.get(id);
            if (definition != null) {
                return definition;
            } else {
                // On a miss the file at group 0, entry id is fetched; a null result leaves the new
                // PropertyDef with its constructor defaults.
                byte[] data = PropertyDef.loader.getFile(0, id, -1877435511);
                definition = new PropertyDef();
                if (null != data) {
                    definition.readAllProperties(new ByteStream(data), id, (byte) 3);
                }

                // The object is cached even when no data was found, so a missing id is not fetched
                // again while its entry stays cached.
                PropertyDef.cache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kb.b(" + ')');
        }
    }

}
