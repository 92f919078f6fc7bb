/*
 * Collects the flow built from source through d0.r_2.I and E.m_2, passing each value to a kind 0
 * ChannelHistoryCollector.
 */
package app.brarevel.playback2

import kotlinx.coroutines.CoroutineScope

class ScopedCollectJob(cleanup : K.V_2, source : d0.X, streamInteractionHandler : h1.x_2, tag : V.j0_2, numFavoriteProfiles : h1.j_2)
{
    private val cleanup = cleanup
    private val source = source
    private val streamInteractionHandler = streamInteractionHandler
    private val numFavoriteProfiles = numFavoriteProfiles
    private val tag = tag

     suspend operator fun invoke(coroutineScope: CoroutineScope) {
         val home = cleanup
         try {
             val recentItems = d0.r_2.I(E.m_2(source, 4))
             val v = ChannelHistoryCollector(home, streamInteractionHandler, tag, numFavoriteProfiles, 0)
             recentItems.b(v)
         }
         finally {
             K.m_2.l(home)
         }
     }
}
