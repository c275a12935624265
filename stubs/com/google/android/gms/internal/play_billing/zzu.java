// Stand-in for the Play Billing library's internal immutable list: u copies a collection, v is
// the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzu<E> extends AbstractList<E> {
    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    public static <E> zzu<E> u(Collection<? extends E> items) {
        return new zzu<>(items.toArray());
    }

    public static <E> zzu<E> v() {
        return new zzu<>(new Object[0]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
