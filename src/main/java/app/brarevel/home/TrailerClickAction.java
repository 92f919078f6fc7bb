/*
 * Opens a movie's trailer link in an external app when invoked as a no-argument callback. Both
 * label branches run the same steps: pass getYoutubeTrailer through LanguageOption.sanitizeUrl,
 * stop if that gives null, and otherwise start an ACTION_VIEW intent for the parsed URI.
 */
package app.brarevel.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.brarevel.domain.model.Movie;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrailerClickAction implements Function0 {
    /**
     * Chooses the branch in invoke, but every value leads to the same behaviour.
     */
    public final int label;
    public final Movie movie;
    public final Context context;

    public TrailerClickAction(Movie movie, Context context, int label) {
        this.label = label;
        this.movie = movie;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.label) {
            case 0:
                {
                    Context context = this.context;
                    String url = LanguageOption.sanitizeUrl(this.movie.getYoutubeTrailer());
                    // A null from sanitizeUrl means nothing is launched and Unit is returned.
                    if (url != null) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Throwable th) {
                            // Any Throwable from startActivity, such as ActivityNotFoundException
                            // when no app handles the URI, is caught and wrapped by createFailure.
                            // The result is dropped, so the click then has no visible effect.
                            kotlin.ResultKt.createFailure(th);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Context context2 = this.context;
                    String url2 = LanguageOption.sanitizeUrl(this.movie.getYoutubeTrailer());
                    if (url2 != null) {
                        try {
                            context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url2)));
                        } catch (Throwable th2) {
                            // Same handling as the other branch: the failure is wrapped, then
                            // discarded, and invoke still returns Unit.
                            kotlin.ResultKt.createFailure(th2);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
