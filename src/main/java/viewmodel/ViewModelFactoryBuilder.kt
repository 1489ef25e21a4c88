/*
 * Collects initializers in order, storing each KClass as its Java class; build copies them into a
 * ViewModelFactory, where a class's last-added initializer wins.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers: MutableList<Initializer> = mutableListOf()

    fun addInitializer(clazz: KClass<*>, initializer: (extras: CreationExtras) -> Any) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())
}
