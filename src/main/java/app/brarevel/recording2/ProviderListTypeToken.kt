/*
 * Gson type token that captures List<Provider> despite generic type erasure.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.Provider
import com.google.gson.reflect.TypeToken

class ProviderListTypeToken : TypeToken<List<Provider>>()
