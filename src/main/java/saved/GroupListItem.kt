package saved

/** A group's row (written from playback3/GroupRowCollector, which makes it): its key, name, kind label and bound providers. */
data class GroupListItem(
    val groupKey: String,
    val groupName: String,
    val text: String,
    val boundProviders: List<*>,
    val isMulti: Boolean,
)
