/*
 * Exposes the Category id property reference as one shared value.
 */
package app.brarevel.async

import app.brarevel.domain.model.Category

object CategoryIdProperty { val idProperty = Category::id }
