package common

/**
 * A remembered click that hands a value to [onChange] (in no file; `sync2/ComposableContent` makes it, and its case 10
 * moved to `sync2/SyncOffsetItems`): [kind] 12, the A/V sync panel's decrease, a step of -50 ms; 2, the update card's
 * dismissal (`sync2/UpdateCardSlot`), no value: the card shown no more.
 */
class ValueAction(private val kind: Int, private val onChange: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> onChange(null)
            12 -> onChange(-50)
        }
    }
}
