package app.channel.ui

/**
 * The content lambda the category options dialog (CategoryOptionsDialogs) names CategoryOptionsContent: the first
 * commit's compiled CategoryRowContent (the same fifteen captured values: the dialog's key handler, the category, the
 * options, the close and the shown flag), which lays out CategoryLayout's card.
 */
typealias CategoryOptionsContent = CategoryRowContent
