/*
 * Click action that hands its stored episode to the onSelect callback and returns Unit.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Episode;

public final class EpisodeClickAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Episode episode;
    public final int kind;

    public EpisodeClickAction(kotlin.jvm.functions.Function1 onSelect, Episode episode, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.episode = episode;
    }

    @Override
    public final Object invoke() {
        // Every value of kind, including any outside 0 and 1, reaches the same call, so kind does
        // not change the outcome. onSelect receives the same Episode instance on each click.
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.onSelect;
                Episode episode = this.episode;
                callback.invoke(episode);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlin.jvm.functions.Function1 callback = this.onSelect;
                Episode episode = this.episode;
                callback.invoke(episode);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function1 callback = this.onSelect;
                Episode episode = this.episode;
                callback.invoke(episode);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
