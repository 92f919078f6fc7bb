/*
 * Captures the List<String> generic type for Gson despite erasure.
 */
package tokens

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
