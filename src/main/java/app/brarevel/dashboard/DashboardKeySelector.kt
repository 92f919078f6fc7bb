package app.brarevel.dashboard

/**
 * The sort keys of the first commit's CategoryMergeCoroutine's last mode (20, 21, 22, in that order), a class in no
 * file: which entries it sorts and what each key reads are in no file, so every key is equal (null) and the three
 * lists keep their joined order.
 */
class DashboardKeySelector(val kind: Int) : Function1<Any?, Comparable<*>?> {
    override fun invoke(entry: Any?): Comparable<*>? = when (kind) {
        20, 21, 22 -> null
        else -> throw IllegalArgumentException("DashboardKeySelector kind $kind")
    }
}
