package app.validation;

import y8.f_2;

import z8.c_2;

/**
 * Builds an object from decoder input. getSpec returns the f_2 that goes with this reader.
 */
public interface Deserializer {
    Object resolve(c_2 decoder);

    f_2 getSpec();

}
