// Stand-in for the unserved dialog library (AwesomeDialog, imported under disguised names): the callback a
// dialog button runs when it is tapped.
package lib.dialogs.builder.base.interfaces;

public interface ConfirmCallback {
    void execute();
}
