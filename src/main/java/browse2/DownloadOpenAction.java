package browse2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.brarevel.domain.model.DownloadItem;

import app.downloads.ui.DownloadsViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import manager.DownloadManager;

/**
 * Case 4 of the R8-merged {@link DispatchLambda}, moved here unchanged: a finished download's open
 * action (the downloads screen's card), which reconciles the downloads on the repository's scope
 * and opens the download's file in a video viewer when one is installed.
 */
public final class DownloadOpenAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DownloadOpenAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
            Intent intent = null;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object argument = this.argument;
            Object target = this.target;
            switch (kind) {
                case 4:
                    {
                        DownloadsViewModel viewModel = (DownloadsViewModel) target;
                        DownloadItem item = (DownloadItem) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "download");
                        // Without an output URI no intent is built, so nothing is launched.
                        String outputUri = item.getOutputUri();
                        if (outputUri != null) {
                            DownloadManager downloadsRepository = viewModel.getDownloadManager();
                            downloadsRepository.getClass();
                            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                            kotlin.jvm.functions.Function2 reconcile = (scope, c) -> downloadsRepository.reconcile((kotlin.coroutines.Continuation) c);
                            BuildersKt.launch(downloadsRepository.scope, ioDispatcher, CoroutineStart.DEFAULT, reconcile);
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.setDataAndType(Uri.parse(outputUri), "video/*");
                            // Flag 1 grants the viewer read access to the URI.
                            viewIntent.setFlags(1);
                            // The intent is only used when some activity resolves it; this avoids
                            // an ActivityNotFoundException.
                            if (viewModel.getApplication().getPackageManager().resolveActivity(viewIntent, 65536) != null) {
                                intent = viewIntent;
                            }
                        }
                        if (intent != null) {
                            ((Context) argument).startActivity(intent);
                        }
                        return unit;
                    }
                default:
                    return unit;
            }
    }
}
