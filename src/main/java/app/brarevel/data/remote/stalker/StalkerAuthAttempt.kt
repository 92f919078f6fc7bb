/*
 * Records one login attempt: the recipe, its position, and the load URL.
 */
package app.brarevel.data.remote.stalker

internal data class StalkerAuthAttempt(
    val recipeIndex: Int,
    val recipe: StalkerLoginRecipe,
    val loadUrl: String
)
