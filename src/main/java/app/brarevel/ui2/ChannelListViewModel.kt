package app.brarevel.ui2

/**
 * The Live TV view model and its state under the names the channel-list pieces use: they are
 * [HomeViewModel] and [CategoryListState].
 */
typealias ChannelListViewModel = HomeViewModel

typealias ChannelListUiState = CategoryListState
