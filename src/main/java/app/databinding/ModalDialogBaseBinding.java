/*
 * Base for the modal dialog layout binding. It keeps the two action buttons, close icon, two input
 * fields, title and message texts, and a divider as public final fields. Storing the dialog's
 * ModalDialogUiModel is left to a subclass through setModalModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;

public abstract class ModalDialogBaseBinding extends ViewDataBinding {

    /**
     * Model for a subclass to store and read; this class only declares it.
     */
    protected ModalDialogUiModel mModalModel;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final EditText secondInputField;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final View divider;

    /**
     * The two EditText parameters, and likewise the two AppCompatTextView parameters, share types,
     * so a subclass passing them in the wrong order still compiles.
     */
    protected ModalDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialButton positiveButton
    , MaterialButton negativeButton
    , AppCompatImageView closeIcon
    , EditText inputField
    , EditText secondInputField
    , AppCompatTextView titleText
    , AppCompatTextView messageText
    , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeIcon = closeIcon;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }

    public abstract void setModalModel(ModalDialogUiModel ModalModel);
}
