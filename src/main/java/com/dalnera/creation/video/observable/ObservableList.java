/*
 * Wraps a LinkedList so that each add also reports the new element to the listeners of the
 * notifier's owning manager. With no notifier set, add is a plain list add. Iteration goes through
 * ObservableListIterator.
 */
package com.dalnera.creation.video.observable;

import com.bririnix.video.clip.Clip;
import com.dalnera.creation.video.ChangeListener;
import com.dalnera.creation.video.ChangeNotifier;

import java.util.Iterator;
import java.util.LinkedList;

public class ObservableList<T> implements Iterable<T> {
    public ChangeNotifier dispatcher;
    public LinkedList<T> items = new LinkedList();

    public final boolean add(T t) {
        boolean add = this.items.add(t);
        if (this.dispatcher != null) {
            ChangeNotifier changeNotifier = this.dispatcher;
            // Elements are cast to Clip here, so a list with a notifier must hold clips.
            Clip clip = (Clip) t;
            Iterator it = changeNotifier.owner.listeners.iterator();
            while (it.hasNext()) {
                ((ChangeListener) it.next()).onItemAdded(clip);
            }
        }
        return add;
    }

    @Override
    public Iterator<T> iterator() {
        return new ObservableListIterator(this);
    }
}
