package browse2

/** Where [NavigationScaffold] puts the top-level navigation: a rail beside the content, or a bar above it. */
enum class NavigationLayout {
    Rail,
    Top,
}
