/*
 * Holds a shared property reference that reads a movie's id.
 */
package app.brarevel.home

import app.brarevel.domain.model.Movie

object MovieIdProperty {
    val idProperty = Movie::id
}
