package app.validation;

import z8.d_2;

/**
 * Adds writing to Deserializer, so one implementation covers both directions.
 */
public interface Serializer extends Deserializer {
    void apply(d_2 encoder, Object obj);

}
