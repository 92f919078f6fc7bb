/*
 * Gson type token carrying the generic type Map<String, List<Long>> for parsing.
 */
package app.brarevel.recording2

import com.google.gson.reflect.TypeToken

private class LongListMapType : TypeToken<Map<String, List<Long>>>()
