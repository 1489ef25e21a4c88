/*
 * Binds a ModalDialogUiModel to a scrollable dialog layout. The model's message goes through a
 * plain HTML text setter, and the primary and secondary buttons get fixed labels from string
 * resources. invalidateAll sets bit 0x2, and only that bit rewrites the button labels; the message
 * is rewritten when bit 0x1 or 0x2 is set. The model is read from the inherited mDialog field at
 * bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ResourceIds;
import app.ids.ResourceIds2;
import com.google.android.material.button.MaterialButton;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class DialogModalScrollBinding extends DialogScrollBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ResourceIds.scrollView, 4);
        // The scroll view and container have no binding tag and are found by id into slots 4 and
        // 5; the tagged root, the buttons and the message text take slots 0 to 3.
        VIEW_IDS.put(ResourceIds.container, 5);
    }

    public DialogModalScrollBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private DialogModalScrollBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots reach the superclass as container, scroll view, then slots 3 and 2 for the two
        // buttons and slot 1 for the message text, so changes to VIEW_IDS or the layout tags must
        // keep these casts in step.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (NestedScrollView) bindings[4], (MaterialButton) bindings[3], (MaterialButton) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dialogMessage = null;
        ModalDialogUiModel dialog = this.mDialog;

        // A null model leaves the message null, and setPlainHtmlText receives it as is.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dialog != null) {
                    dialogMessage = dialog.getMessage();
                }
        }
        // Example: the first pass after construction sees flags 2, so 2 & 2 writes the button
        // labels and 2 & 3 writes the message.
        if ((dirtyFlags & 0x2L) != 0) {

            TextBindingsKt.setTranslatedButtonText(this.primaryButton, this.primaryButton.getResources().getString(ResourceIds2.scrollDialogPrimaryButton));
            TextBindingsKt.setTranslatedButtonText(this.secondaryButton, this.secondaryButton.getResources().getString(ResourceIds2.scrollDialogSecondaryButton));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingsKt.setPlainHtmlText(this.messageText, dialogMessage);
        }
    }

    // dirty flag
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

}
