package app.commands

import app.brarevel.domain.model.Favorite

/** Favorite::groupId as the function FavoriteCategoriesBuilder maps the favourites with. */
class FavoriteGroupIdProperty : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as Favorite).groupId

    companion object {
        @JvmField val GROUP_ID = FavoriteGroupIdProperty()
    }
}

/** Favorite::contentId as the function FavoriteCategoriesBuilder maps the favourites with. */
class FavoriteContentIdProperty : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as Favorite).contentId

    companion object {
        @JvmField val CONTENT_ID = FavoriteContentIdProperty()
    }
}
