/*
 * Renders one entry of a lazy list of live channel variants as a focusable tile. The four-argument
 * invoke unboxes the item scope, index, composer and change flags. The typed invoke then looks up
 * the variant at that index and builds a title from its original name and attribute labels. It
 * also works out whether the tile is the channel's selected variant and whether it should take
 * focus, and passes all of this to PlayerOverlays.FocusableTile. The click callback is kept in the
 * composer's remembered slot and rebuilt only when its inputs change.
 */
package app.brarevel.ui3;

import app.channel.ui.ChannelActionCallback;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.LiveChannelVariant;

import java.util.Collection;
import java.util.List;

public final class ChannelVariantItemContent implements kotlin.jvm.functions.Function4 {
    public final List variants;
    public final Channel channel;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Id of the variant whose tile receives the focus requester; null means no tile here takes
     * focus. Separate from channel.getSelectedVariantId, which only marks a tile as selected.
     */
    public final Long selectedVariantId;
    public final androidx.compose.ui.focus.FocusRequester modifier;

    public ChannelVariantItemContent(List variants, Channel channel, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, Long selectedVariantId, androidx.compose.ui.focus.FocusRequester focusRequester) {
        this.variants = variants;
        this.channel = channel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.selectedVariantId = selectedVariantId;
        this.modifier = focusRequester;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The index arrives boxed and is read through Number, and the result is always Unit.
        this.invoke((androidx.compose.foundation.lazy.LazyItemScope)scope, ((Number)index).intValue(), (androidx.compose.runtime.Composer)composer, ((Number)changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope lazyItemScope, int index, androidx.compose.runtime.Composer composer, int changed) {
        int fps;
        int dirty;
        // Compose change tracking for the item scope and index
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146 and the composer is skipping.
        // That needs the scope to report 2 and the index 16, both unchanged. Otherwise the tile is
        // rebuilt.
        if (((dirty & 0x93) != 146 || !composer.getSkipping())) {
            LiveChannelVariant variant = (LiveChannelVariant)this.variants.get(index);
            // Must be closed by endReplaceGroup on the same path before returning.
            composer.startReplaceGroup(375363576);
            // Labels are gathered in a fixed order: resolution, codec, frame rate, HDR, transport,
            // source, region, language, then at most two raw tags. Null attributes are skipped.
            List labels = kotlin.collections.CollectionsKt.createListBuilder();
            if (variant.getAttributes().getResolutionLabel() != null) {
                labels.add(variant.getAttributes().getResolutionLabel());
            }
            if (variant.getAttributes().getCodecLabel() != null) {
                labels.add(variant.getAttributes().getCodecLabel());
            }
            // A missing frame rate, or one at or below zero, adds nothing; 50 becomes "50fps".
            if (variant.getAttributes().getFrameRate() != null && (fps = variant.getAttributes().getFrameRate().intValue()) > 0) {
                labels.add(fps + "fps");
            }
            if (variant.getAttributes().isHdr()) {
                labels.add("HDR");
            }
            if (variant.getAttributes().getTransportLabel() != null) {
                labels.add(variant.getAttributes().getTransportLabel());
            }
            if (variant.getAttributes().getSourceHint() != null) {
                labels.add(variant.getAttributes().getSourceHint());
            }
            if (variant.getAttributes().getRegionHint() != null) {
                labels.add(variant.getAttributes().getRegionHint());
            }
            if (variant.getAttributes().getLanguageHint() != null) {
                labels.add(variant.getAttributes().getLanguageHint());
            }
            labels.addAll(kotlin.collections.CollectionsKt.take(variant.getAttributes().getRawTags(), 2));
            // distinct keeps the first copy of a repeated label, so a raw tag equal to an earlier
            // label shows once.
            Collection parts = kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.build(labels));
            StringBuilder builder = new StringBuilder();
            builder.append(variant.getOriginalName());
            // With no labels the title is the bare original name. A name News with 1080p, 50fps
            // and HDR gives "News • 1080p • 50fps • HDR"; limit -1 joins every part.
            if (!parts.isEmpty()) {
                builder.append(" \u2022 ");
                builder.append(kotlin.collections.CollectionsKt.joinToString(parts, " \u2022 ", "", "", -1, "...", null));
            }
            String title = builder.toString();
            boolean isSelected = variant.getRawChannelId() == this.channel.getSelectedVariantId();
            Long focusedVariantId = this.selectedVariantId;
            boolean isFocused = focusedVariantId != null && variant.getRawChannelId() == focusedVariantId.longValue();
            kotlin.jvm.functions.Function1 selectCallback = this.onSelect;
            kotlin.jvm.functions.Function0 dismissCallback = this.onDismiss;
            // The callback is rebuilt when onSelect or onDismiss is a new instance, the variant
            // changed, or nothing is stored yet.
            boolean invalid = composer.changedInstance(selectCallback) | composer.changed(variant) | composer.changedInstance(dismissCallback);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new ChannelActionCallback(selectCallback, variant, dismissCallback, 3);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0)remembered;
            androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.Modifier.Companion;
            // Only the focused tile gets the requester; all others get the plain Modifier.
            PlayerOverlays.FocusableTile(title, isFocused ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(baseModifier, this.modifier) : baseModifier, isSelected, false, onClick, composer, 0, 8);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
    }
}
