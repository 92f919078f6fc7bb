package app.guide

import app.brarevel.domain.model.Category

/// User selected a category.
data class SelectCategory(val category: Category) : GuideAction
