/*
 * Registers one mapper per module in the constructor, and MergedDataBinderMapper then asks the
 * registered mappers in turn for a layout's binding. The package and class name are fixed, so
 * moving or renaming the class stops DataBindingUtil from finding it.
 */
package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads by this name: it hands each layout on to
 * the mapper of the module that holds it (and, through collectDependencies, of the modules those
 * depend on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new pl.draribex.mobile.app.DataBinderMapperImpl());
    addMapper(new pl.draribex.mobile.tv.DataBinderMapperImpl());
    addMapper(new pl.galverex.androidtv.catalog.DataBinderMapperImpl());
    addMapper(new pl.draribex.mobile.data.DataBinderMapperImpl());
    addMapper(new pl.draribex.mobile.device.DataBinderMapperImpl());
    addMapper(new pl.draribex.mobile.domain.DataBinderMapperImpl());
    addMapper(new pl.draribex.mobile.res.DataBinderMapperImpl());
    addMapper(new pl.draribex.mobile.utils.DataBinderMapperImpl());
  }
}
