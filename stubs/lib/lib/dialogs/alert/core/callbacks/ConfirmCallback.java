// Stand-in for the unserved dialog library (AwesomeDialog, imported under disguised names): the same button
// callback under its other imported name, whose single method is onConfirm(); it is accepted wherever the
// builders take a callback, and running it runs onConfirm().
package lib.dialogs.alert.core.callbacks;

public interface ConfirmCallback extends lib.dialogs.builder.base.interfaces.ConfirmCallback {
    void onConfirm();

    @Override
    default void execute() {
        onConfirm();
    }
}
