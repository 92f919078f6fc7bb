package app.brarevel.ui3;

import app.brarevel.domain.model.Episode;

/**
 * Click action that passes the captured episode to onSelect; all kinds behave the same.
 */
public final class EpisodeClickAction implements b8.a_2 {
    public final b8.c_2 onSelect;
    public final Episode episode;
    public final int kind;

    public EpisodeClickAction(b8.c_2 onSelect, Episode episode, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.episode = episode;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                b8.c_2 callback = this.onSelect;
                Episode episode = this.episode;
                callback.invoke(episode);
                return M7.A_2.a;
            }
            case 1: {
                b8.c_2 callback = this.onSelect;
                Episode episode = this.episode;
                callback.invoke(episode);
                return M7.A_2.a;
            }
            default: {
                b8.c_2 callback = this.onSelect;
                Episode episode = this.episode;
                callback.invoke(episode);
                return M7.A_2.a;
            }
        }
    }

}
