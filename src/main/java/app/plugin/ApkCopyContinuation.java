package app.plugin;

import android.net.Uri;

import app.brarevel.domain.model.Result;

import M7.Unit;

import Q7.Continuation;

import R7.CoroutineSingletons;

import S7.SuspendLambda;

import b8.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import m8.CoroutineScope;

/**
 * Copies a picked APK into a uniquely named local file and then installs it from there.
 */
public final class ApkCopyContinuation extends SuspendLambda implements Function2 {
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
        return ((ApkCopyContinuation) create((Continuation) continuation, m8Scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object params) {
        ApkCopyContinuation coroutine = new ApkCopyContinuation(this.owner, this.uri, completion);
        coroutine.capturedScope = params;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        StringBuilder nameBuilder;
        CoroutineScope scope = (CoroutineScope) this.capturedScope;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        h4.K_2.A(arg);
        // The file name is stamped with the current time in milliseconds, for example
        // local-1700000000000.apk, so separate picks get separate files.
        nameBuilder = new StringBuilder("local-");
        nameBuilder.append(System.currentTimeMillis());
        nameBuilder.append(".apk");
        PluginManager manager = this.owner;
        File target = PluginManager.resolveFile(manager, nameBuilder.toString());
        Uri uri = this.uri;
        // Copy the selected APK into the target file, closing both streams.
        Object result;
        try {
            File parent = target.getParentFile();
            // Creates missing parent directories first, since opening the output stream would fail
            // without them.
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream inputReader = manager.context.getContentResolver().openInputStream(uri);
            long copied;
            try {
                // The content resolver may return null for a uri it cannot open; this is turned
                // into a failure.
                if (inputReader == null) {
                    throw new IllegalArgumentException("Cannot open selected APK");
                }
                FileOutputStream output = new FileOutputStream(target);
                try {
                    copied = C6.e_2.c0(inputReader, output, 8192);
                } catch (Throwable thrown) {
                    F5.l.l(output, thrown);
                    throw thrown;
                }
                output.close();
            } catch (Throwable readError) {
                F5.l.l(inputReader, readError);
                throw readError;
            }
            inputReader.close();
            result = new Long(copied);
        } catch (Throwable copyFailure) {
            result = h4.K_2.f(copyFailure);
        }
        Throwable failure = M7.Result.a(result);
        if (failure != null) {
            // Installation is attempted only after a complete copy; otherwise the error result
            // carries the cause.
            return Result.Companion.error("Could not copy selected plugin APK", failure);
        }
        return PluginManager.installApk(manager, target);
    }
}
