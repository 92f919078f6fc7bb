/*
 * Abstract base that declares Serializer but implements none of its methods.
 */
package app.validation;

    public  abstract class BaseChannel implements Serializer {
    }
