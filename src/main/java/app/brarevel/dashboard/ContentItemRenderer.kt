/*
 * Renders one dashboard row item as a Compose card, acting itself as a function of (item,
 * composer, changed). The kind given at construction picks both the card shape and the type the
 * item must have: kinds 0 and 2 draw series cards, while kinds 1, 3, 4 and every other value draw
 * movie cards. Each branch casts the item, keeps a click action built from onSelect and that item
 * in the composer's remembered slot, and hands the action to the ContentSection card. Series
 * branches first resolve a release date for display.
 */
package app.brarevel.dashboard

import androidx.compose.runtime.Composer
import app.chip.ContentSection
import app.brarevel.R
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.util.BuilderUtils

/**
 * Item content for the dashboard rows: renders a series or movie card whose click is
 * reported to [onSelect]. [kind] selects the row the content belongs to.
 */
class ContentItemRenderer<Item>(
    private val kind: Int,
    private val onSelect: (Any) -> Any?,
) : (Item, Composer, Int) -> Unit {

    /**
     * Suppresses the warning from casting the remembered click action to the () -> Unit that the
     * card functions take.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Item, composer: Composer, changed: Int) {
        // kind never changes for an instance, so one renderer always takes the same branch; the
        // item casts below throw ClassCastException when an item's type does not match its kind.
        when (kind) {
            0 -> {
                val seriesItem = item as Series
                var releaseDate = seriesItem.releaseDate
                if (releaseDate == null) {
                    // A series without a release date gets text read from R.string.unknown through
                    // BuilderUtils.textOrDefault instead, and that text is passed to the card.
                    releaseDate = BuilderUtils.textOrDefault(
                        composer,
                        -33751741,
                        R.string.unknown,
                        composer,
                        false
                    )
                } else {
                    // An empty replace group gives the known-date path a group of its own, so a
                    // date switching between known and null replaces that group rather than
                    // shifting the slots that follow.
                    composer.startReplaceGroup(-33752423)
                    composer.endReplaceGroup()
                }
                // Non-short-circuit or makes both checks run on every composition, since each
                // changed call reads and records a value in its slot and skipping one would
                // misalign later slots.
                val invalid = composer.changed(onSelect) or composer.changedInstance(seriesItem)
                var onClick = composer.rememberedValue()
                // The action is rebuilt when onSelect or the item changed, or when the slot is
                // still Composer.Empty on first composition; otherwise the stored action is
                // reused, so a click always reports the item currently shown.
                if (invalid || onClick === Composer.Empty) {
                    onClick = SeriesSelectionAction(onSelect, seriesItem, 0)
                    composer.updateRememberedValue(onClick)
                }
                // The card receives the resolved date, never the raw null.
                ContentSection.seriesItem(
                    seriesItem,
                    onClick as () -> Unit,
                    null,
                    null,
                    false,
                    releaseDate,
                    false,
                    false,
                    0.0f,
                    0.0f,
                    composer,
                    changed and 0xe,
                    1980,
                )
            }

            // Movie cards take no release date, so this branch goes straight to the remembered
            // click action.
            1 -> {
                val movieItem = item as Movie
                val invalid = composer.changed(onSelect) or composer.changedInstance(movieItem)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = MovieSelectionAction(onSelect, movieItem, 0)
                    composer.updateRememberedValue(onClick)
                }
                ContentSection.movieItem(
                    movieItem,
                    onClick as () -> Unit,
                    null,
                    null,
                    false,
                    false,
                    false,
                    0.0f,
                    0.0f,
                    composer,
                    changed and 0xe,
                    1020,
                )
            }

            // Same steps as kind 0, apart from its group keys and the third argument passed to
            // SeriesSelectionAction.
            2 -> {
                val series = item as Series
                var releaseDate = series.releaseDate
                if (releaseDate == null) {
                    releaseDate = BuilderUtils.textOrDefault(
                        composer,
                        353407489,
                        R.string.unknown,
                        composer,
                        false
                    )
                } else {
                    composer.startReplaceGroup(353406807)
                    composer.endReplaceGroup()
                }
                val invalid = composer.changed(onSelect) or composer.changedInstance(series)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = SeriesSelectionAction(onSelect, series, 1)
                    composer.updateRememberedValue(onClick)
                }
                ContentSection.seriesItem(
                    series,
                    onClick as () -> Unit,
                    null,
                    null,
                    false,
                    releaseDate,
                    false,
                    false,
                    0.0f,
                    0.0f,
                    composer,
                    changed and 0xe,
                    1980,
                )
            }

            // Same steps as kind 1; only the third argument passed to MovieSelectionAction
            // differs.
            3 -> {
                val movie = item as Movie
                val invalid = composer.changed(onSelect) or composer.changedInstance(movie)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = MovieSelectionAction(onSelect, movie, 1)
                    composer.updateRememberedValue(onClick)
                }
                ContentSection.movieItem(
                    movie,
                    onClick as () -> Unit,
                    null,
                    null,
                    false,
                    false,
                    false,
                    0.0f,
                    0.0f,
                    composer,
                    changed and 0xe,
                    1020,
                )
            }

            // Same as kind 3, passing 2 as the action's third argument.
            4 -> {
                val movie = item as Movie
                val invalid = composer.changed(onSelect) or composer.changedInstance(movie)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = MovieSelectionAction(onSelect, movie, 2)
                    composer.updateRememberedValue(onClick)
                }
                ContentSection.movieItem(
                    movie,
                    onClick as () -> Unit,
                    null,
                    null,
                    false,
                    false,
                    false,
                    0.0f,
                    0.0f,
                    composer,
                    changed and 0xe,
                    1020,
                )
            }

            else -> {
                // Catches every kind outside 0 to 4, so for example a kind of 7 still casts to
                // Movie and passes 3 as the action's third argument.
                val movie = item as Movie
                val invalid = composer.changed(onSelect) or composer.changedInstance(movie)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = MovieSelectionAction(onSelect, movie, 3)
                    composer.updateRememberedValue(onClick)
                }
                ContentSection.movieItem(
                    movie,
                    onClick as () -> Unit,
                    null,
                    null,
                    false,
                    false,
                    false,
                    0.0f,
                    0.0f,
                    composer,
                    changed and 0xe,
                    1020,
                )
            }
        }
    }
}
