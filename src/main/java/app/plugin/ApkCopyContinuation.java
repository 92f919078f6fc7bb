/*
 * Copies the APK at the given content Uri into a cache file named "local-" plus the current
 * milliseconds plus ".apk". It then returns the result of PluginManager.installFromFile for that
 * file. A failure while making directories, opening or copying becomes an error Result instead of
 * being thrown. create builds a fresh instance holding the scope, and invoke runs it at once with
 * Unit.
 */
package app.plugin;

import android.net.Uri;

import app.brarevel.domain.model.Result;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

public final class ApkCopyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object capturedScope;
    public final PluginManager owner;
    public final Uri uri;

    public ApkCopyContinuation(PluginManager owner, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope m8Scope = (CoroutineScope) scope;
        return ((ApkCopyContinuation) create(m8Scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object params, Continuation completion) {
        ApkCopyContinuation coroutine = new ApkCopyContinuation(this.owner, this.uri, completion);
        coroutine.capturedScope = params;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        StringBuilder nameBuilder;
        CoroutineScope scope = (CoroutineScope) this.capturedScope;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any work starts.
        kotlin.ResultKt.throwOnFailure(arg);
        nameBuilder = new StringBuilder("local-");
        nameBuilder.append(System.currentTimeMillis());
        nameBuilder.append(".apk");
        PluginManager manager = this.owner;
        File target = manager.cacheFile(nameBuilder.toString());
        Uri uri = this.uri;
        // Copy the selected APK into the target file, closing both streams.
        Object result;
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                // mkdirs creates any missing parents. Its result is not checked, so a failure
                // surfaces when the output stream is opened.
                parent.mkdirs();
            }
            InputStream inputReader = manager.context.getContentResolver().openInputStream(uri);
            long copied;
            try {
                if (inputReader == null) {
                    // A null stream from the resolver becomes an exception, so the outer catch
                    // reports it like any other copy failure.
                    throw new IllegalArgumentException("Cannot open selected APK");
                }
                FileOutputStream output = new FileOutputStream(target);
                try {
                    // copyTo uses an 8192-byte buffer and returns the number of bytes copied.
                    copied = kotlin.io.ByteStreamsKt.copyTo(inputReader, output, 8192);
                } catch (Throwable thrown) {
                    // closeFinally closes the stream and adds any close error to the original
                    // failure as suppressed, before that failure is rethrown.
                    kotlin.io.CloseableKt.closeFinally(output, thrown);
                    throw thrown;
                }
                output.close();
            } catch (Throwable readError) {
                kotlin.io.CloseableKt.closeFinally(inputReader, readError);
                throw readError;
            }
            inputReader.close();
            result = Long.valueOf(copied);
        } catch (Throwable copyFailure) {
            // Wrapping the failure as a kotlin Result value lets the check below take the error
            // path without rethrowing.
            result = kotlin.ResultKt.createFailure(copyFailure);
        }
        Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (failure != null) {
            return Result.Companion.error("Could not copy selected plugin APK", failure);
        }
        return manager.installFromFile(target);
    }
}
