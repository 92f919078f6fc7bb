/*
 * Ways to sort categories: default, by title, or by count.
 */
package app.brarevel.domain.model

enum class CategorySortMode {
    DEFAULT,
    TITLE_ASC,
    TITLE_DESC,
    COUNT_DESC,
    COUNT_ASC,
}
