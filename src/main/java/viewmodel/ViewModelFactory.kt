/*
 * Scans every Initializer whose class equals the requested one exactly, keeping the last match's
 * result; no match throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private vararg val initializers: Initializer) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        return initializers.fold<Initializer, T?>(null) { acc, initializer ->
            if (initializer.clazz == modelClass) {
                // Every matching lambda runs, though only the final result survives the fold.
                initializer.initializer(extras) as? T
            } else {
                acc
            }
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
