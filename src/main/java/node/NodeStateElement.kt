/*
 * Creates and refreshes a LayoutNode from a holder, enter and exit actions and a switch map. On
 * update the holder link is moved: the old holder loses its owner, and the new one gets the node
 * as owner plus an attach state copied from the node. Equality compares the four inputs by
 * reference, and the hash combines their hashes with the usual 31 multiplier.
 */
package node

import app.media.codec.DatabaseHelperFactory
import nodes.NodeElement
import state.ContentTypeSwitchMap

internal class NodeStateElement(
    val node: DatabaseHelperFactory,
    val enterAction: suspend () -> Unit,
    val exitAction: suspend () -> Unit,
    val stateHolder: ContentTypeSwitchMap,
) : NodeElement<LayoutNode>() {
    override fun create(): LayoutNode =
        LayoutNode(
            holder = node,
            onEnter = enterAction,
            onExit = exitAction,
            switchMap = stateHolder
        )

    /**
     * Unlinking must come before the reassignment. Clearing afterwards would detach the new
     * holder. If the holder is unchanged, it is simply cleared and relinked below.
     */
    override fun update(layoutNode: LayoutNode) {
        // Unlink the previous holder from this node.
        layoutNode.holder.owner = null

        layoutNode.apply {
            holder = node
            onEnter = enterAction
            onExit = exitAction
            switchMap = stateHolder

            // Link the new holder back to this node
            holder.owner = layoutNode
            // The attach state follows the node's current isAttached flag, so a holder swapped in
            // while the node is attached does not read as detached.
            holder.attachState = if (isAttached) AttachState.Attached else AttachState.Detached

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeStateElement) return false

        if (node !== other.node) return false
        if (enterAction !== other.enterAction) return false
        if (exitAction !== other.exitAction) return false
        if (stateHolder !== other.stateHolder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = node.hashCode()
        result = 31 * result + enterAction.hashCode()
        result = 31 * result + exitAction.hashCode()
        result = 31 * result + stateHolder.hashCode()
        return result
    }
}
