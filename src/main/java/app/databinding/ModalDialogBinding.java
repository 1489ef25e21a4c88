/*
 * Binds a modal dialog inside a ScrollView to a ModalDialogUiModel. setModalModel stores the model
 * and raises flag 0x1, and invalidateAll raises 0x2. executeBindings then fills the title and
 * message as HTML from the model on either bit. It sets the two button labels from string
 * resources only on a full rebind, since they do not depend on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import ids.StringIds;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class ModalDialogBinding extends ModalDialogBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with IDs but no binding tag go to slots 5 to 8. Slots 0 to 4 hold the tagged
        // views: the scroll root, message, title, negative button and positive button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.closeIcon, 5);
        sViewsWithIds.put(ResourceIds.divider, 6);
        sViewsWithIds.put(ResourceIds.inputField, 7);
        sViewsWithIds.put(ResourceIds.secondInputField, 8);
    }

    @NonNull
    private final ScrollView scrollContainer;

    private long mDirtyFlags = -1L;

    public ModalDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ModalDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parent's parameter order: the positive button is slot 4 and
        // the negative slot 3, the message is slot 1 and the title slot 2.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[6]
        );
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        // Only the tagged views get their tag cleared; the four found by ID are left as they are.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setModalModel(@Nullable ModalDialogUiModel ModalModel) {
        this.mModalModel = ModalModel;
        synchronized (this) {
            // OR keeps a pending 0x2 set, so a full rebind queued before this call still redoes
            // the buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.modalModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter called during this pass
            // queue another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modalModelTitle = null;
        java.lang.String modalModelMessage = null;
        ModalDialogUiModel modalModel = mModalModel;

        // With a null model, the title and message stay null and both text views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (modalModel != null) {
                    // read modalModel.title
                    modalModelTitle = modalModel.getTitle();
                    // read modalModel.message
                    modalModelMessage = modalModel.getMessage();
                }
        }
        // After setModalModel on an already bound dialog, the flags are 0x1. So 0x1 & 0x2 = 0
        // skips the button labels, while 0x1 & 0x3 = 1 rewrites the title and message.
        if ((dirtyFlags & 0x2L) != 0) {
            TextBindingsKt.setTranslatedButtonText(this.positiveButton,
                    this.positiveButton.getResources().getString(StringIds.modalButtonPositive));
            java.lang.String negativeButtonText = this.negativeButton.getResources().getString(StringIds.modalButtonNegative);
            TextBindingsKt.setTranslatedButtonText(this.negativeButton, negativeButtonText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingsKt.setHtmlText(this.titleText, modalModelTitle);
            TextBindingsKt.setHtmlText(this.messageText, modalModelMessage);
        }
    }
}
