/*
 * Wraps a ContentLambda in a ComposeNode. create also attaches a SourceNode whose handler is a
 * MultiCaseFunction bound to that same node. Equality and hashing follow the request, compared by
 * reference.
 */
package node

import app.brarevel.async.ContentLambda
import app.brarevel.async.MultiCaseFunction
import nodes.NodeElement

internal class ImageRequestElement(
    val request: ContentLambda
) : NodeElement<ComposeNode>() {

    override fun create(): ComposeNode {
        val node = ComposeNode()
        node.content = request
        // The function is built with the node itself, so the source attached below holds a handler
        // that refers back to the node it is attached to.
        val function : MultiCaseFunction = MultiCaseFunction(22, node)
        val source = SourceNode()
        source.handler = function
        node.attachDelegate(source)
        return node
    }

    /**
     * The source and handler wired in create stay in place; only the content is replaced.
     */
    override fun update(node: ComposeNode) {
        node.content = request
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is ImageRequestElement) {
            return false
        }
        if(request !== other.request) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = request.hashCode()

}
