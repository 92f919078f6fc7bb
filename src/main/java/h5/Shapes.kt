package h5

/** Written for browse2.ChannelListContent (found nowhere): the width in dp of the classic category card's focused border. */
object Shapes {
    @JvmField val rawButtonShape: Float = 2f
}
