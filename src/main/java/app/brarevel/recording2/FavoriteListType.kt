/*
 * Gson type token carrying the generic type List<Favorite> for parsing.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.Favorite
import com.google.gson.reflect.TypeToken

private class FavoriteListType : TypeToken<List<Favorite>>()
