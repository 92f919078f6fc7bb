/*
 * Builds a DelegateNode around a suspend lambda and, on update, swaps in the current lambda.
 * Equality and hashing depend on the lambda alone.
 */
package node

import nodes.NodeElement

internal class DelegateElement(
    val delegate: suspend () -> Unit
) : NodeElement<DelegateNode>() {

    override fun create(): DelegateNode {
        return DelegateNode(delegate)
    }

    override fun update(node: DelegateNode) {
        node.delegate = delegate
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is DelegateElement) return false
        // The lambdas are compared by reference, so two separate but identical-looking lambdas
        // make the elements unequal.
        if(this.delegate !== other.delegate) return false
        return true
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
