/*
 * Wraps a Category as a SelectionTarget; equality and hashing follow the wrapped category.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category

data class CategoryTarget(val category: Category) : SelectionTarget
