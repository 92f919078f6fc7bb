/*
 * Exposes MovieEntity's streamId as a property reference that only this file can see.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.MovieEntity
import kotlin.reflect.KProperty1

private val streamIdProperty: KProperty1<MovieEntity, Long>
    get() = MovieEntity::streamId
