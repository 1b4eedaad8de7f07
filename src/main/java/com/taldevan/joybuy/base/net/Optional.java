package com.taldevan.joybuy.base.net;

/**
 * Carries a value that may be null through RxJava 2, which cannot emit null.
 */
public final class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    /**
     * The value, or null; callers check it.
     */
    public T get() {
        return value;
    }

    public T getIncludeNull() {
        return value;
    }
}
