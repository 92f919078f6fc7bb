/*
 * Binds one fixed argument to a one-argument callback, so the result can be passed wherever a
 * no-argument action is needed. switching_field picks the argument, and every call returns Unit.
 */
package app.brarevel.async;

import app.backup.ActionResult;
import app.brarevel.sync4.PlaylistType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsCallbackAction implements Function0 {
    /**
     * Cases 0 to 28 each pick a fixed value. Every other value, negative ones included, falls to
     * the default branch, which passes false, the same as cases 5 to 7 and 26 to 28.
     */
    public final int switching_field;
    /**
     * Stored as a raw Function1, so nothing here checks that it accepts the argument its index
     * supplies. The caller must pair index and callback so the types match, for example index 14
     * with a callback that takes a PlaylistType.
     */
    public final Function1 receiver;

    public SettingsCallbackAction(int i, Function1 function1) {
        this.switching_field = i;
        this.receiver = function1;
    }

    /**
     * Groups of indexes share a value. Cases 2 to 4 pass "settings", 9 and 10 pass "epg", and 8,
     * 11 and 21 pass null. Cases 12 and 13 pass the boxed Integer -50 or 50, and 14 to 18 pass one
     * PlaylistType each. Cases 19 and 20 pass the strings Ethernet or WiFi, 22 and 23 pass fixed
     * link strings, and 24 and 25 pass an ActionResult.
     */
    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.receiver.invoke(LockType.PROTECTION);
                return Unit.INSTANCE;
            case 1:
                this.receiver.invoke(LockType.VISIBILITY);
                return Unit.INSTANCE;
            case 2:
                this.receiver.invoke("settings");
                return Unit.INSTANCE;
            case 3:
                this.receiver.invoke("settings");
                return Unit.INSTANCE;
            case 4:
                this.receiver.invoke("settings");
                return Unit.INSTANCE;
            case 5:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
            case 6:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
            case 7:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
            case 8:
                this.receiver.invoke(null);
                return Unit.INSTANCE;
            case 9:
                this.receiver.invoke("epg");
                return Unit.INSTANCE;
            case 10:
                this.receiver.invoke("epg");
                return Unit.INSTANCE;
            case 11:
                this.receiver.invoke(null);
                return Unit.INSTANCE;
            case 12:
                this.receiver.invoke(-50);
                return Unit.INSTANCE;
            case 13:
                this.receiver.invoke(50);
                return Unit.INSTANCE;
            case 14:
                this.receiver.invoke(PlaylistType.XTREAM);
                return Unit.INSTANCE;
            case 15:
                this.receiver.invoke(PlaylistType.STALKER);
                return Unit.INSTANCE;
            case 16:
                this.receiver.invoke(PlaylistType.M3U_URL);
                return Unit.INSTANCE;
            case 17:
                this.receiver.invoke(PlaylistType.M3U_FILE);
                return Unit.INSTANCE;
            case 18:
                this.receiver.invoke(PlaylistType.JELLYFIN);
                return Unit.INSTANCE;
            case 19:
                this.receiver.invoke("Ethernet");
                return Unit.INSTANCE;
            case 20:
                this.receiver.invoke("WiFi");
                return Unit.INSTANCE;
            case 21:
                this.receiver.invoke(null);
                return Unit.INSTANCE;
            case 22:
                this.receiver.invoke("https://homepage.example/");
                return Unit.INSTANCE;
            case 23:
                this.receiver.invoke("https://github.com/sample-dev/media-player");
                return Unit.INSTANCE;
            case 24:
                this.receiver.invoke(ActionResult.KEEP_EXISTING);
                return Unit.INSTANCE;
            case 25:
                this.receiver.invoke(ActionResult.REPLACE_EXISTING);
                return Unit.INSTANCE;
            case 26:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
            case 27:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
            case 28:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
            default:
                this.receiver.invoke(false);
                return Unit.INSTANCE;
        }
    }
}
