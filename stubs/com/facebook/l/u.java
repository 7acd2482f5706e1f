package com.facebook.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's spring chain (com.facebook.l.u), outside code that no registry serves.
 * Each spring of the chain follows its neighbour nearer to the control spring (index c): when a
 * spring moves, the next one outward gets its position as end value, so a move of the control
 * spring ripples down the chain.
 */
public final class u implements h {
    /** The springs' system. */
    public final a a = v.c();
    /** The springs, in the order they were added. */
    public final List<e> b = new ArrayList<>();
    /** The index of the control spring. */
    public int c = -1;
    /** The configuration of the control spring. */
    public final f d = f.a(40.0, 6.0);
    /** The configuration of the springs that follow. */
    public final f e = f.a(70.0, 10.0);

    /** Adds a spring to the end of the chain, with the listener. */
    public u a(h listener) {
        e spring = a.a().a(this).a(e);
        spring.a(listener);
        b.add(spring);
        return this;
    }

    @Override
    public void a(e spring) {
        int index = b.indexOf(spring);
        int next = index > c ? index + 1 : index < c ? index - 1 : -1;
        if (index == c) {
            setEnd(index - 1, spring.d.a);
            setEnd(index + 1, spring.d.a);
        } else {
            setEnd(next, spring.d.a);
        }
    }

    private void setEnd(int index, double value) {
        if (index >= 0 && index < b.size()) {
            b.get(index).b(value);
        }
    }

    @Override
    public void b(e spring) {
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }
}
