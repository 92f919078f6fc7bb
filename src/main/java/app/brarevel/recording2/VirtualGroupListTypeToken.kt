/*
 * Gson type token that captures List<VirtualGroup> despite generic type erasure.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.VirtualGroup
import com.google.gson.reflect.TypeToken

class VirtualGroupListTypeToken : TypeToken<List<VirtualGroup>>()
