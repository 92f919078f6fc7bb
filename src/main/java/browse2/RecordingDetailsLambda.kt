package browse2

import graphics.Brush
import layout.Arrangements
import layout.BoxScope
import layout.ColumnLayout
import layout.LayoutFunctions
import layout.SizeModifiers
import foundation.FoundationModifiers
import material.Texts
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import node.NodeSetters
import runtime.Composer
import runtime.RuntimeFunctions
import style.LabelText
import text.TextStyle

/**
 * Two stacked full-width texts with an optional brush background; each text gets its own color,
 * label index and style.
 */
class RecordingDetailsLambda(
    @JvmField val player: Brush?,
    @JvmField val label: String,
    @JvmField val duration: Long,
    @JvmField val index: Int,
    @JvmField val firstTextStyle: TextStyle,
    @JvmField val secondLabel: String,
    @JvmField val secondDuration: Long,
    @JvmField val secondIndex: Int,
    @JvmField val secondTextStyle: TextStyle,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as BoxScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = EmptyModifier
            val brush = player
            // Fundo opcional desenhado com o pincel, quando presente
            val columnModifier = LayoutFunctions.paddingSymmetric(
                if (brush != null) FoundationModifiers.background(modifier, brush, null, 6) else modifier, 18f, 16f
            )
            // The column is spaced 8f apart, with 18f horizontal and 16f vertical padding applied
            // outside the background.
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(8f), Alignments.start, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, columnModifier)
            val factory = NodeSetters.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
            RuntimeFunctions.set(NodeSetters.setCompositionLocalMap, composer, locals)
            RuntimeFunctions.setKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
            RuntimeFunctions.initNode(composer, NodeSetters.initializer)
            RuntimeFunctions.set(NodeSetters.setModifier, composer, materialized)
            val theme = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            // LabelText is built from the index and passed in the text call's seventh argument
            // slot.
            val appVersionName = LabelText(index)
            val style = firstTextStyle
            // duration is passed in the text call's color argument slot.
            Texts.text(label, theme, duration, 0L, null, 0L, appVersionName, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016)
            val uvSpline = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val routeType = LabelText(secondIndex)
            val secondStyle = secondTextStyle
            Texts.text(secondLabel, uvSpline, secondDuration, 0L, null, 0L, routeType, 0L, 0, false, 0, 0, null, secondStyle, composer, 48, 0, 65016)
            // Grupo substituível sem conteúdo
            composer.startReplaceGroup(-307554952)
            // end(false) closes the empty replace group and end(true) closes the column node.
            composer.end(false)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
