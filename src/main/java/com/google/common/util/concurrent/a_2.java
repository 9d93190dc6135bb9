package com.google.common.util.concurrent;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

/**
 * The kind picks the behaviour: 0 tests whether a parameter-type list holds String, 1 tests for
 * Throwable, and any other value maps a Constructor to its parameter types. Input of the wrong
 * type throws ClassCastException.
 */
public final class a_2 implements Function<Object, Object> {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.a) {
            case 0: {
                Ordering ordering = FuturesGetChecked.a;
                return Boolean.valueOf(((List) input).contains(String.class));
            }
            case 1: {
                Ordering ordering = FuturesGetChecked.a;
                return Boolean.valueOf(((List) input).contains(Throwable.class));
            }
            default: {
                Ordering ordering = FuturesGetChecked.a;
                return Arrays.asList(((Constructor) input).getParameterTypes());
            }
        }
    }
}
