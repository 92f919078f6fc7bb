/*
 * Gson type token that captures List<ProtectedCategoryBackup> despite generic type erasure.
 */
package app.brarevel.recording2

import app.backup.ProtectedCategoryBackup
import com.google.gson.reflect.TypeToken

class ProviderRunListToken : TypeToken<List<ProtectedCategoryBackup>>()
