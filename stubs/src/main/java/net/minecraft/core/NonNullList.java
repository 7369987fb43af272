// Stand-in for Minecraft's NonNullList: clear() refills with the default.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Null elements are accepted here, while Minecraft's NonNullList rejects null in add and set.
 */
public class NonNullList<E> extends ArrayList<E> {
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) {
        super(Collections.nCopies(size, defaultValue));
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> create() { return new NonNullList<>(0, null); }
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) { return new NonNullList<>(size, defaultValue); }

    @Override
    public void clear() {
        if (defaultValue == null) {
            super.clear();
        } else {
            Collections.fill(this, defaultValue);
        }
    }
}
