package common

import app.brarevel.domain.model.RecordingItem

/**
 * An item's text, which the first-commit pieces remember as a transform by [kind]; only kind 8 is called: a recording
 * in the guide's conflict message, its programme's title, else its channel's name.
 */
class ItemTextLambda(@JvmField val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = (item as RecordingItem).let { it.programTitle ?: it.channelName }
}
