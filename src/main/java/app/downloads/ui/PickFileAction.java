/*
 * Holds an ActivityResultLauncher and, when invoked, launches it with an input chosen by kind,
 * then returns Unit. The input takes one of three forms: null, an array of MIME type strings, or a
 * fixed file-name string. The launcher handed in must therefore accept the form that its kind
 * passes.
 */
package app.downloads.ui;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Starts the file launcher; {@code kind} selects the accepted MIME types or the suggested file name.
 */
public final class PickFileAction implements Function0 {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public PickFileAction(final ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 4, 7, 8 and any value outside 0 to 10 pass null. Kind 1 passes package-archive
        // types, kinds 2 and 3 pass a single wildcard, kinds 5 and 6 pass JSON types, and kinds 9
        // and 10 pass a file name.
        switch (this.kind) {
            case 0: {
                this.launcher.launch(null);
                return Unit.INSTANCE;
            }
            case 1: {
                this.launcher.launch(new String[]{"application/vnd.android.package-archive", "application/octet-stream", "*/*"});
                return Unit.INSTANCE;
            }
            case 2: {
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            }
            case 3: {
                this.launcher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            }
            case 4: {
                this.launcher.launch(null);
                return Unit.INSTANCE;
            }
            case 5: {
                this.launcher.launch(new String[]{"application/json", "text/json", "application/x-json", "application/octet-stream", "*/*"});
                return Unit.INSTANCE;
            }
            case 6: {
                this.launcher.launch(new String[]{"application/json", "text/json", "application/x-json", "application/octet-stream", "*/*"});
                return Unit.INSTANCE;
            }
            case 7: {
                this.launcher.launch(null);
                return Unit.INSTANCE;
            }
            case 8: {
                this.launcher.launch(null);
                return Unit.INSTANCE;
            }
            case 9: {
                // This input is a String, not an array, so the launcher built for kinds 9 and 10
                // must be typed for a String input.
                this.launcher.launch("streamvault_backup.json");
                return Unit.INSTANCE;
            }
            case 10: {
                this.launcher.launch("streamvault_backup.json");
                return Unit.INSTANCE;
            }
            default: {
                this.launcher.launch(null);
                return Unit.INSTANCE;
            }
        }
    }
}
