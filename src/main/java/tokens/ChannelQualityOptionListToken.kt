/*
 * Captures the List<ChannelQualityOption> generic type for Gson despite erasure.
 */
package tokens

import app.brarevel.domain.model.ChannelQualityOption

import com.google.gson.reflect.TypeToken

class ChannelQualityOptionListToken : TypeToken<List<ChannelQualityOption>>()
