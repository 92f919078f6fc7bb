package app.brarevel.ui3

class PlayerOverlay(
    @JvmField val state: E.E_2,
    @JvmField val channels: List<*>,
    @JvmField val query: String,
    @JvmField val onBack: b8.a_2,
    @JvmField val onSearch: b8.a_2,
    @JvmField val categories: List<*>,
    @JvmField val onChannelSelect: b8.c_2,
    @JvmField val onClose: b8.a_2,
    @JvmField val counts: Map<*, *>,
    @JvmField val channelId: Long,
    @JvmField val shape: w0.y_2
) : b8.f_2 {
    override fun e(scope: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        val composer = composerValue as d0.q_2
        val flags = flagsValue as Int
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            val fillSize = C.v0_2.c
            val padding = C.c_2.f(0.0f, 10f, 0.0f, 20f, 5)
            val arrangement = C.i.g(6f)
            val channels = this.channels
            // Each input is compared in turn and the results are combined with a non-short-circuit
            // "or", so every input is recorded on every pass.
            val channelsChanged = composer.h(channels)
            val query = this.query
            val queryChanged = channelsChanged or composer.f(query)
            val onBack = this.onBack
            val backChanged = queryChanged or composer.f(onBack)
            val onSearch = this.onSearch
            val searchChanged = backChanged or composer.f(onSearch)
            val categories = this.categories
            val categoriesChanged = searchChanged or composer.h(categories)
            val onChannelSelect = this.onChannelSelect
            val selectChanged = categoriesChanged or composer.f(onChannelSelect)
            val onClose = this.onClose
            val closeChanged = selectChanged or composer.f(onClose)
            val counts = this.counts
            val countsChanged = closeChanged or composer.h(counts)
            val channelId = this.channelId
            val channelIdChanged = countsChanged or composer.e(channelId)
            val shape = this.shape
            val anyChanged = channelIdChanged or composer.f(shape)
            var rememberedValue = composer.P()
            // The list content is rebuilt only if one of the eleven inputs changed or nothing is
            // stored yet; otherwise the stored lambda is reused.
            if (anyChanged || rememberedValue === d0.l.a) {
                val listContent = ChannelListContent(query, categories, channels, onBack, onSearch, onChannelSelect, onClose, counts, channelId, shape)
                composer.m0(listContent)
                rememberedValue = listContent
            }
            val content = rememberedValue as b8.c_2
            C6.e_2.b(fillSize, state, padding, arrangement, null, null, false, null, content, composer, 24966, 488)
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
