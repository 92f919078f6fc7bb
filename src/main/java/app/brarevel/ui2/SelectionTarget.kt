package app.brarevel.ui2

/**
 * What the browse screen's remote shortcuts act on: a focused channel ([ChannelTarget]) or a focused
 * category ([CategoryTarget]).
 */
sealed interface SelectionTarget
