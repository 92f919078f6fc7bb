package app.brarevel.sync2

import app.brarevel.domain.model.Channel

/** The live channels of a category-by-category sync that wait to be written. */
class PageCache {
    val channels = ArrayList<Channel>()
}
