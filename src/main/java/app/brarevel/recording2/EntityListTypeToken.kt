/*
 * Gson type token that captures List<EntityKey> despite generic type erasure.
 */
package app.brarevel.recording2

import app.backup.EntityKey
import com.google.gson.reflect.TypeToken

class EntityListTypeToken : TypeToken<List<EntityKey>>()
