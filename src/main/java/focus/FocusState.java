/*
 * Three focus states; their ordinals 0 to 2 are the indexes used by FocusStateMapping's table.
 */
package focus;

public enum FocusState {

    Focused,

    UnfocusedEmpty,

    UnfocusedNotEmpty,
    ;
}
