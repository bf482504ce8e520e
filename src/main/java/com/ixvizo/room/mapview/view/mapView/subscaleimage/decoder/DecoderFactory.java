package com.ixvizo.room.mapview.view.mapView.subscaleimage.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * Provides a new instance of the decoder class.
 */
public interface DecoderFactory<T> {

    /**
     * Create a new instance of the decoder class.
     * @return a new instance of your decoder.
     * @throws IllegalAccessException if the class or its nullary
     * constructor is not accessible.
     * @throws  InstantiationException if the class cannot be instantiated.
     * @throws NoSuchMethodException if a matching method is not found.
     * @throws InvocationTargetException if the underlying constructor throws an exception.
     */
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
