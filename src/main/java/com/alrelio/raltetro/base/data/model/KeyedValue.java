package com.alrelio.raltetro.base.data.model;

/**
 * A value of type T paired with the string key that names it.
 */
public interface KeyedValue<T> {

    String getKey();

    T getValue();

}
