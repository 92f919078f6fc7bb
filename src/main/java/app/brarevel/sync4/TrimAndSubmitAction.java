/*
 * A click callback that trims leading and trailing whitespace from the current name and url text
 * and passes both to ProviderSetupViewModel.submitTrimmed. mode picks a branch, but both branches
 * do the same thing.
 */
package app.brarevel.sync4;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class TrimAndSubmitAction implements Function0 {
    
    public final int mode;
    
    public final ProviderSetupViewModel viewModel;
    
    public final MutableState nameState;
    
    public final MutableState urlState;
    
    public TrimAndSubmitAction(ProviderSetupViewModel viewModel, MutableState nameState, MutableState urlState, int w) {
        this.mode = w;
        this.viewModel = viewModel;
        this.nameState = nameState;
        this.urlState = urlState;
    }
    
    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            // Example: a name of "  News  " is submitted as "News". Text that is only whitespace
            // becomes empty, and interior spaces are kept.
            String name = StringsKt.trim((CharSequence) (String)this.nameState.getValue()).toString();
            String url = StringsKt.trim((CharSequence) (String)this.urlState.getValue()).toString();
            // Values are read when the callback runs, so edits made after construction are
            // submitted.
            this.viewModel.submitTrimmed(name, url);
        } else {

            String name = StringsKt.trim((CharSequence) (String)this.nameState.getValue()).toString();
            String target = StringsKt.trim((CharSequence) (String)this.urlState.getValue()).toString();
            this.viewModel.submitTrimmed(name, target);
        }
        
        return Unit.INSTANCE;
    }
}
