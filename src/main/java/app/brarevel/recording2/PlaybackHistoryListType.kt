/*
 * Gson type token carrying the generic type List<PlaybackHistory> for parsing.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.PlaybackHistory
import com.google.gson.reflect.TypeToken

private class PlaybackHistoryListType : TypeToken<List<PlaybackHistory>>()
