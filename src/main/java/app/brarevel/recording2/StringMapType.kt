package app.brarevel.recording2

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic Map<String, String> type for Gson, which erasure would lose.
 */
private class StringMapType : TypeToken<Map<String, String>>()
