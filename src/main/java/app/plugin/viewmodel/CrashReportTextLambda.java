package app.plugin.viewmodel;

import app.brarevel.compose.ComposerCallsKt;
import app.brarevel.ui3.PlayerKeyHandler;
import app.brarevel.ui4.CrashReportUiModel;
import app.brarevel.ui.theme.AppColorsKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The crash report dialog's text: the report in a box of at most 420 dp, focusable, scrolled by the D-pad's up and
 * down keys (PlayerKeyHandler 2) while it can scroll that way. Case 3 of ComposableContentLambda, moved unchanged.
 */
public final class CrashReportTextLambda implements Function2 {
    public final Object callback;
    public final Object content;
    public final Object label;
    public final Object modifier;
    public final Object state;
    public final Object theme;

    public CrashReportTextLambda(CrashReportUiModel theme, FocusRequester state, CoroutineScope callback, ScrollState label, State modifier, State content) {
        this.theme = theme;
        this.state = state;
        this.callback = callback;
        this.label = label;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer crashComposer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Same skip check as the other lambdas: draws unless nothing changed and skipping
        // is allowed.
        if ((changed & 3) != 2 || !crashComposer.getSkipping()) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier boxModifier = SizeKt.fillMaxWidth(ComposerCallsKt.heightInMax(modifierCompanion, 420), 1.0F);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = crashComposer.getCompoundKeyHash();
            CompositionLocalMap localMap = crashComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(crashComposer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Inline layout node creation: the node is created only while inserting,
            // otherwise the existing node is reused; the setters below must run before the
            // children are emitted.
            crashComposer.startReusableNode();
            if (crashComposer.getInserting()) {
                crashComposer.createNode(nodeFactory);
            } else {
                crashComposer.useNode();
            }
            ComposerCallsKt.setNodeValue(crashComposer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerCallsKt.setNodeValue(crashComposer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            // Stores the composite key hash on the node so saved state can be restored at
            // this position.
            ComposerCallsKt.setNodeValue(crashComposer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposerCallsKt.setNodeValue(crashComposer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            CrashReportUiModel crashReport = (CrashReportUiModel) this.theme;
            long textColor = AppColorsKt.TEXT_SECONDARY;
            Modifier focusModifier = FocusableKt.focusable(FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), (FocusRequester) this.state), true, null);
            CoroutineScope coroutineScope = (CoroutineScope) this.callback;
            boolean scopeChanged = crashComposer.changed(coroutineScope);
            ScrollState interactionState = (ScrollState) this.label;
            boolean invalid = scopeChanged | crashComposer.changed(interactionState);
            Object rememberedValue = crashComposer.rememberedValue();
            // The key handler is rebuilt only when the scope or interaction source
            // changes, or on first composition; otherwise the remembered one is reused.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                PlayerKeyHandler keyHandler = new PlayerKeyHandler(coroutineScope, (State) this.modifier, interactionState, (State) this.content, 2);
                crashComposer.updateRememberedValue(keyHandler);
                rememberedValue = keyHandler;
            }
            Modifier textModifier = ScrollKt.verticalScroll(KeyInputModifierKt.onKeyEvent(focusModifier, (Function1) rememberedValue), interactionState, true, null, false);
            // Flag value 384 marks the color argument as static for the callee.
            ComposerCallsKt.text(crashReport.getContent(), textModifier, textColor, crashComposer, 384);
            // Closes the node opened by f0 above; true ends a node and not a plain group.
            crashComposer.endNode();
        } else {
            crashComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
