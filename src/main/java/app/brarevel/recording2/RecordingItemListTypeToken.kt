/*
 * Gson type token that captures List<RecordingItem> despite generic type erasure.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.RecordingItem
import com.google.gson.reflect.TypeToken

class RecordingItemListTypeToken : TypeToken<List<RecordingItem>>()
