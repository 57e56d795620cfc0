package com.vs.data.util;

import java.io.InputStream;

/**
 * Turns the body of an HTTP answer into its result.
 */
interface HandleStream<T> {

    /**
     * Gets the body of the answer as a stream and returns the result made from it.
     */
    T handle(InputStream in);
}
